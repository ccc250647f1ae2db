// Stand-in for the Douyin open SDK (not served; plain stand-in): turns a Bundle of one event context into a request or response for the handler.
package com.bytedance.sdk.open.aweme.common.handler;

import android.os.Bundle;

public interface IDataHandler {
    boolean handle(int eventContext, Bundle data, IApiEventHandler handler);
}
