// Stand-in for JPush (not served; plain stand-in): receives the result of turning push on or off.
package cn.jpush.android.ups;

public interface UPSTurnCallBack {
    void onResult(TokenResult tokenResult);
}
