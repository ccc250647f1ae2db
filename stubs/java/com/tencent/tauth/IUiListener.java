// Stand-in for the QQ connect SDK (not served; plain stand-in): receives the outcome of a QQ login.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
