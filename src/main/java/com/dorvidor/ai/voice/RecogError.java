package com.dorvidor.ai.voice;

/**
 * A failed recognition: the server's status (or -1 for a local/network failure, 40023 for a
 * filtered text) and a message.
 */
public class RecogError {

    private final int code;
    private final String msg;

    public RecogError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "RecogError{" + code + ", " + msg + "}";
    }
}
