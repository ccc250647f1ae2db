// Stand-in for the casting library's callback (Cling "AndroidUPnPDemo" code; not in this tree): a renderer came or went.
package com.dorvidor.sinzar.dlna.callback;

import com.dorvidor.sinzar.dlna.domain.IDevice;

public interface DeviceListChangedListener {
    void onDeviceAdded(IDevice device);

    void onDeviceRemoved(IDevice device);
}
