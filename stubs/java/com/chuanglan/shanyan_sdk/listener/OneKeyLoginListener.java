// Stand-in for the Shanyan one-key login SDK (not served; plain stand-in): receives a result code and a result text.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
