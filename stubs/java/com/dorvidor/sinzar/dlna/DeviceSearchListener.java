// Stand-in for the casting library's registry listener (Cling "AndroidUPnPDemo" code; not in this tree): hands the
// devices the registry finds or loses on to the screen as ClingDevices, on the main thread: a search's loss and find
// of the same TV reach a screen's device list in order, never while that screen reads the list.
package com.dorvidor.sinzar.dlna;

import com.dorvidor.sinzar.dlna.callback.DeviceListChangedListener;
import com.dorvidor.sinzar.dlna.domain.ClingDevice;
import com.dorvidor.sinzar.dlna.domain.ClingDeviceList;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

public class DeviceSearchListener extends DefaultRegistryListener {
    private DeviceListChangedListener listener;

    public void setOnDeviceListChangedListener(DeviceListChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        ClingDevice clingDevice = ClingDeviceList.getInstance().addDevice(device);
        ThreadUtils.runOnUiThread(() -> {
            if (listener != null) listener.onDeviceAdded(clingDevice);
        });
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        ClingDevice clingDevice = ClingDeviceList.getInstance().removeDevice(device);
        ThreadUtils.runOnUiThread(() -> {
            if (listener != null && clingDevice != null) listener.onDeviceRemoved(clingDevice);
        });
    }
}
