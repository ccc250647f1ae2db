// Stand-in for the casting library's manager (Cling "AndroidUPnPDemo" code; not in this tree): the bound UPnP service,
// its registry, and the chosen renderer.
package com.dorvidor.sinzar.dlna.manager;

import com.dorvidor.sinzar.dlna.domain.IDevice;
import com.dorvidor.sinzar.dlna.service.ClingUpnpService;

import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryImpl;

public class ClingManager implements IClingManager {
    private static ClingManager instance;
    private ClingUpnpService upnpService;
    private IDeviceManager deviceManager;
    /** Used while no service is bound, so callers always get a registry to (un)register listeners on. */
    private final Registry idleRegistry = new RegistryImpl();

    public static synchronized ClingManager getInstance() {
        if (instance == null) instance = new ClingManager();
        return instance;
    }

    @Override
    public void searchDevices() {
        if (upnpService != null) upnpService.search();
    }

    @Override
    public Registry getRegistry() {
        return upnpService != null ? upnpService.getRegistry() : idleRegistry;
    }

    @Override
    public void setDeviceManager(IDeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    @Override
    public void setUpnpService(ClingUpnpService upnpService) {
        this.upnpService = upnpService;
    }

    @Override
    public void setSelectedDevice(IDevice device) {
        if (deviceManager == null) deviceManager = new DeviceManager();
        deviceManager.setSelectedDevice(device);
    }

    @Override
    public IDevice getSelectedDevice() {
        return deviceManager == null ? null : deviceManager.getSelectedDevice();
    }

    @Override
    public void destroy() {
        if (deviceManager != null) deviceManager.destroy();
        deviceManager = null;
        upnpService = null;
    }
}
