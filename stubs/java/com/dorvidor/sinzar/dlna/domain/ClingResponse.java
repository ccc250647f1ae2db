// Stand-in for the casting library's answer type (Cling "AndroidUPnPDemo" code; not in this tree): one value.
package com.dorvidor.sinzar.dlna.domain;

public class ClingResponse<T> implements IResponse<T> {
    private final T response;

    public ClingResponse(T response) {
        this.response = response;
    }

    @Override
    public T getResponse() {
        return response;
    }
}
