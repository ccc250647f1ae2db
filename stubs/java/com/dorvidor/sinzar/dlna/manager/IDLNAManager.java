// Stand-in for the casting library's manager type (Cling "AndroidUPnPDemo" code; not in this tree).
package com.dorvidor.sinzar.dlna.manager;

import com.dorvidor.sinzar.dlna.domain.IDevice;

public interface IDLNAManager {
    /** Looks for renderers; those found reach the registry's listeners. */
    void searchDevices();

    void setSelectedDevice(IDevice device);

    IDevice getSelectedDevice();

    void destroy();
}
