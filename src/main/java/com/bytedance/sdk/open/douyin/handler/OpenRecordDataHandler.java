/*
 * Turns an incoming Bundle into an open-record request or response, chosen by the event context.
 * The object is checked with checkArgs and then passed to the handler. The boolean result tells
 * the caller whether the handler received anything.
 */
package com.bytedance.sdk.open.douyin.handler;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.handler.IDataHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.model.OpenRecord;

public class OpenRecordDataHandler implements IDataHandler {

    @Override
    public boolean handle(int eventContext, Bundle data, IApiEventHandler handler) {
        // A missing Bundle or handler is refused before any model object is built.
        if (data == null || handler == null) {
            return false;
        }

        BaseReq req;
        BaseResp resp;
        switch (eventContext) {
            // Context 7 carries a request; if it fails checkArgs, control breaks out and reaches
            // the false return.
            case 7:
                req = new OpenRecord.Request(data);
                if (req.checkArgs()) {
                    handler.onReq(req);
                    return true;
                }
                break;
            // Context 8 carries a response and follows the same check-then-dispatch rule.
            case 8:
                resp = new OpenRecord.Response(data);
                if (resp.checkArgs()) {
                    handler.onResp(resp);
                    return true;
                }
                break;
        }
        // Reached for unknown contexts and for objects that failed checkArgs.
        return false;
    }
}
