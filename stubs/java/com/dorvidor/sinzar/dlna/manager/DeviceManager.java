// Stand-in for the casting library's device manager (Cling "AndroidUPnPDemo" code; not in this tree): keeps the
// renderer the user chose.
package com.dorvidor.sinzar.dlna.manager;

import android.content.Context;

import com.dorvidor.sinzar.dlna.domain.IDevice;

public class DeviceManager implements IDeviceManager {
    private IDevice selectedDevice;

    @Override
    public void setSelectedDevice(IDevice device) {
        selectedDevice = device;
    }

    @Override
    public IDevice getSelectedDevice() {
        return selectedDevice;
    }

    @Override
    public void cleanSelectedDevice() {
        selectedDevice = null;
    }

    /** The loopback renderer is asked for its state (ScreenCosting polls it); there are no events to subscribe to. */
    @Override
    public void registerAVTransport(Context ctx) {
    }

    @Override
    public void registerRenderingControl(Context ctx) {
    }

    @Override
    public void destroy() {
        selectedDevice = null;
    }
}
