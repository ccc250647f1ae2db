/*
 * A WeChat callback result whose three values are set once in the constructor; it has no setters,
 * only getters.
 */
package com.dorvidor.sinzar.bean;

/**
 * 微信回调结果(登录/分享/支付)
 */
public class WeiXin {
    private int type;
    private int errCode;
    private String code;

    public WeiXin(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
