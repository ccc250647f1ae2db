// Stand-in for the casting library's answer type (Cling "AndroidUPnPDemo" code; not in this tree).
package com.dorvidor.sinzar.dlna.domain;

public interface IResponse<T> {
    T getResponse();
}
