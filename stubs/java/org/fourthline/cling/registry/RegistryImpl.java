// Stand-in for Cling (UPnP/DLNA; not served; plain stand-in): a registry kept in memory.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Calls listeners synchronously on the adding or removing thread; Cling's RegistryImpl hands those
 * notifications to its registry listener executor.
 */
public class RegistryImpl implements Registry {
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Device> devices = new ArrayList<>();

    @Override
    public void addListener(RegistryListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    @Override
    public synchronized Collection<Device> getDevices() {
        return Collections.unmodifiableList(new ArrayList<>(devices));
    }

    @Override
    public void addDevice(Device device) {
        synchronized (this) {
            if (device == null || devices.contains(device)) return;
            devices.add(device);
        }
        for (RegistryListener l : listeners) l.deviceAdded(this, device);
    }

    @Override
    public boolean removeDevice(Device device) {
        synchronized (this) {
            if (!devices.remove(device)) return false;
        }
        for (RegistryListener l : listeners) l.deviceRemoved(this, device);
        return true;
    }
}
