/*
 * Turns an incoming Bundle into a share-to-contact request or response, chosen by the event
 * context. The object is validated with checkArgs and then passed to the handler. True means the
 * handler was called; false means nothing was delivered.
 */
package com.bytedance.sdk.open.douyin.handler;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.handler.IDataHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.ShareToContact;

public class ShareToContactDataHandler implements IDataHandler {

    @Override
    public boolean handle(int eventContext, Bundle data, IApiEventHandler handler) {
        // A missing Bundle or handler is refused before any model object is built.
        if (data == null || handler == null) {
            return false;
        }

        BaseReq req;
        BaseResp resp;
        switch (eventContext) {
            // Context 5 carries a request; if it fails checkArgs, control breaks out and reaches
            // the false return.
            case 5:
                req = new ShareToContact.Request(data);
                if (req.checkArgs()) {
                    handler.onReq(req);
                    return true;
                }
                break;
            // Context 6 carries a response and follows the same check-then-dispatch rule.
            case 6:
                resp = new ShareToContact.Response(data);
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
