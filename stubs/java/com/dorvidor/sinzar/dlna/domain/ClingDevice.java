// Stand-in for the casting library's device wrapper (Cling "AndroidUPnPDemo" code; not in this tree): a Cling device
// as the screens list it.
package com.dorvidor.sinzar.dlna.domain;

import org.fourthline.cling.model.meta.Device;

public class ClingDevice implements IDevice<Device> {
    private final Device device;

    public ClingDevice(Device device) {
        this.device = device;
    }

    @Override
    public Device getDevice() {
        return device;
    }
}
