// Stand-in for the Shanyan one-key login SDK (not served; plain stand-in): receives the auth page's actions (the page is never shown here).
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void onAction(int type, int code, String message);
}
