// Stand-in for Cling (UPnP/DLNA; not served; plain stand-in): the devices known on the network and the listeners told
// when one appears or goes; whoever finds a device (the app's DLNA layer) adds it here.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.Collection;

public interface Registry {
    void addListener(RegistryListener listener);

    void removeListener(RegistryListener listener);

    Collection<Device> getDevices();

    /** Adds the device (if new) and tells the listeners. */
    void addDevice(Device device);

    /** Removes the device (if known) and tells the listeners. */
    boolean removeDevice(Device device);
}
