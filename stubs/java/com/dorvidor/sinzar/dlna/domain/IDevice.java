// Stand-in for the casting library's device type (Cling "AndroidUPnPDemo" code; not in this tree).
package com.dorvidor.sinzar.dlna.domain;

public interface IDevice<T> {
    T getDevice();
}
