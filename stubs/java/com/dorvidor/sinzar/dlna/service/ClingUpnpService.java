// Stand-in for the casting library's UPnP service (Cling "AndroidUPnPDemo" code over Cling's AndroidUpnpService; not
// in this tree): a bound service holding the device registry; a search finds the loopback renderer while it is on.
package com.dorvidor.sinzar.dlna.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryImpl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ClingUpnpService extends Service {
    private final LocalBinder binder = new LocalBinder();
    private final Registry registry = new RegistryImpl();
    private static final ExecutorService searcher = Executors.newSingleThreadExecutor();

    public class LocalBinder extends Binder {
        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public Registry getRegistry() {
        return registry;
    }

    /**
     * Searches off the caller's thread, as a network search would: the renderer goes from the registry and comes again
     * if on, so each search brings it to the listeners (a cast list clears its rows and searches at each opening).
     */
    public void search() {
        searcher.execute(() -> {
            LoopbackRenderer renderer = LoopbackRenderer.get();
            registry.removeDevice(renderer.getDevice());
            if (renderer.isOn()) registry.addDevice(renderer.getDevice());
        });
    }
}
