// Stand-in for the casting library's device list (Cling "AndroidUPnPDemo" code; not in this tree): one wrapper per
// Cling device, so the wrapper a screen got when the device came is the one it removes when the device goes.
package com.dorvidor.sinzar.dlna.domain;

import org.fourthline.cling.model.meta.Device;

import java.util.LinkedHashMap;
import java.util.Map;

public class ClingDeviceList {
    private static ClingDeviceList instance;
    private final Map<Device, ClingDevice> devices = new LinkedHashMap<>();

    public static synchronized ClingDeviceList getInstance() {
        if (instance == null) instance = new ClingDeviceList();
        return instance;
    }

    public synchronized ClingDevice addDevice(Device device) {
        ClingDevice clingDevice = devices.get(device);
        if (clingDevice == null) {
            clingDevice = new ClingDevice(device);
            devices.put(device, clingDevice);
        }
        return clingDevice;
    }

    /** The device's wrapper for each listener told of its removal; it stays, for the device coming again. */
    public synchronized ClingDevice removeDevice(Device device) {
        return devices.get(device);
    }

    public synchronized void destroy() {
        devices.clear();
    }
}
