// Stand-in for xUtils3 (org.xutils, not served by Maven Central):
// an HTTP answer whose status is not a success; carries the status code and the answer body.
package org.xutils.ex;

public class HttpException extends Exception {
    private final int code;
    private String result;

    public HttpException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "errorCode: " + code + ", msg: " + getMessage() + ", result: " + result;
    }
}
