// Stand-in for the Shanyan one-key login SDK (not served; plain stand-in): the auth page's creation and destruction (the page is never shown here).
package com.chuanglan.shanyan_sdk.listener;

import android.app.Activity;

public interface LoginActivityStatusListener {
    void onActivityCreated(Activity activity);

    void onActivityDestroyed(Activity activity);
}
