// Stand-in for xUtils3 (org.xutils, not served by Maven Central):
// a request: its URL, headers, query-string and body parameters (a body parameter may be a file,
// sent as multipart), and for a download the file to save to. x.http() sends it through OkHttp.
package org.xutils.http;

import org.xutils.common.util.KeyValue;
import org.xutils.http.body.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final String uri;
    private final List<Header> headers = new ArrayList<>();
    private final List<KeyValue> queryStringParams = new ArrayList<>();
    private final List<KeyValue> bodyParams = new ArrayList<>();
    private final List<String> bodyParamContentTypes = new ArrayList<>();
    private boolean multipart;
    private String saveFilePath;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /** Adds a header; an earlier header of the same name stays, and both are sent. */
    public void addHeader(String name, String value) {
        headers.add(new Header(name, value));
    }

    /** Sets a header; an earlier header of the same name is replaced. */
    public void setHeader(String name, String value) {
        for (int i = headers.size() - 1; i >= 0; i--) {
            if (headers.get(i).key.equals(name)) {
                headers.remove(i);
            }
        }
        headers.add(new Header(name, value));
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new KeyValue(name, value));
    }

    public void addBodyParameter(String name, String value) {
        addBodyParameter(name, value, null);
    }

    /** value is a String, or a File sent as a multipart part of that content type. */
    public void addBodyParameter(String name, Object value, String contentType) {
        bodyParams.add(new KeyValue(name, value));
        bodyParamContentTypes.add(contentType);
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public boolean isMultipart() {
        return multipart || hasFileParam();
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public List<KeyValue> getQueryStringParams() {
        return queryStringParams;
    }

    public List<KeyValue> getBodyParams() {
        return bodyParams;
    }

    /** The content type of a file body parameter, or null. */
    public String getBodyParamContentType(int index) {
        return bodyParamContentTypes.get(index);
    }

    private boolean hasFileParam() {
        for (KeyValue kv : bodyParams) {
            if (kv.value instanceof File) {
                return true;
            }
        }
        return false;
    }

    /** The body as sent: its content type is the Content-Type header if set, else form or multipart. */
    public RequestBody getRequestBody() {
        return () -> {
            for (Header header : headers) {
                if (header.key.equalsIgnoreCase("Content-Type")) {
                    return String.valueOf(header.value);
                }
            }
            return isMultipart() ? "multipart/form-data" : "application/x-www-form-urlencoded;charset=utf-8";
        };
    }

    @Override
    public String toString() {
        return uri;
    }

    public static final class Header extends KeyValue {
        public Header(String key, String value) {
            super(key, value);
        }
    }
}
