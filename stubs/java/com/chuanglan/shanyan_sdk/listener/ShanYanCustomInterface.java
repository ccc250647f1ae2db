// Stand-in for the Shanyan one-key login SDK (not served; plain stand-in): a click on a custom view of the auth page (the page is never shown here).
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
