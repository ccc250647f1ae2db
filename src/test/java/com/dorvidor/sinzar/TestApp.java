package com.dorvidor.sinzar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;

/**
 * The application under Robolectric (it takes a class named Test + the manifest's application class):
 * App itself, with what Android does around it and Robolectric does not. Android creates the
 * manifest's content providers before Application.onCreate (androidx.startup's provider initialises
 * WorkManager there, which the widget receiver uses); Robolectric creates them only on first use, so
 * this does it at the same point. Android's bindService creates the manifest's service and hands its
 * binder to the caller (the casting service the TV page binds); Robolectric hands over only binders
 * registered beforehand, so each manifest service is created here and its binder registered.
 * Android also starts each run in a new process; Robolectric keeps the static fields of the earlier
 * tests, so BaseFragment's last page-opening time (the test before's, well under a second ago) would
 * swallow the first page opened: it is set long before now, as in a new process. The default EventBus is a
 * new one too: the earlier tests' activities, never destroyed, stay registered on the old one and would
 * each answer every event (one login refresh became a request per earlier MainActivity).
 * The app's classes read the setting (sinzar.server) as they load (Constants' hosts, once per class loader,
 * in the first test's App.onCreate): AppStart's stub server is up and set until App.onCreate has run, as
 * in a process started with the setting; then the property is as the test had it. The stand-in's chat socket
 * listens on a port of its own: the setting sinzar.server.ws names it beside sinzar.server, and stays.
 * A new process never gets the answers of an earlier one's requests; here an ended test's requests still
 * answer, and RetrofitHelper hands each answer to the main thread, in a later test: a late refreshInfo
 * signed the earlier test's user in there (BaseObserver keeps any refreshInfo answer as the user). The
 * main thread takes an answer only in the test that asked for it.
 */
public class TestApp extends App {
    /** The tests ended so far. */
    private static volatile int ended;

    static {
        RxAndroidPlugins.setMainThreadSchedulerHandler(main -> new Scheduler() {
            @Override
            public Worker createWorker() {
                int asked = ended;
                Worker w = main.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return w.schedule(() -> {
                            if (asked == ended) run.run();
                        }, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        w.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return w.isDisposed();
                    }
                };
            }
        });
    }

    @Override
    public void onCreate() {
        String given = System.getProperty("sinzar.server");
        try {
            System.setProperty("sinzar.server.ws", com.dorvidor.server.AiApiAccess.wsUrl(AppStart.server()));
            java.lang.reflect.Field last = com.dorvidor.sinzar.fragment.BaseFragment.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (info.providers != null) {
            for (ProviderInfo p : info.providers) {
                ContentProviderClient client = getContentResolver().acquireContentProviderClient(p.authority);
                if (client != null) client.close();
            }
        }
        // nobody is signed in yet, as in a new process (App reads the stored user)
        com.dorvidor.constants.GlobalConstants.USERID = -1;
        com.dorvidor.constants.GlobalConstants.USERTOKEN = "";
        super.onCreate();
        // the splash has not ended in a new process (an earlier test's screen, never destroyed, ended it;
        // MainActivity.onDestroy clears it)
        com.dorvidor.sinzar.utils.Constants.isStopSplashAnim = false;
        com.dorvidor.utils.ConstantUtil.isStopSplashAnim = false;
        // and the files folder is this run's (Constants sets it as the class loads, in the first test)
        com.dorvidor.sinzar.utils.Constants.FILE_PATH = getFilesDir().getAbsolutePath() + "/Sinzar";
        if (given == null) System.clearProperty("sinzar.server");
        else System.setProperty("sinzar.server", given);
        if (info.services != null) {
            for (ServiceInfo s : info.services) {
                try {
                    Class<? extends Service> cls = Class.forName(s.name).asSubclass(Service.class);
                    ComponentName name = new ComponentName(this, cls);
                    Intent intent = new Intent().setComponent(name);
                    Service service = Robolectric.buildService(cls, intent).create().get();
                    shadowOf(this).setComponentNameAndServiceForBindService(name, service.onBind(intent));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * Robolectric ends each test here. Every window the test left (its activities', dialogs' and popups') is
     * taken away at once, as the end of a process takes them; what was still to run on the main looper goes
     * with Robolectric's reset. A window left behind laid out its rows again in the next test's set-up (an
     * answer that came in after the reset), starting their animations before the new application was there.
     */
    @Override
    public void onTerminate() {
        ended++;
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        // the top one first (a popup, a dialog); taking one may take others with it
        for (java.util.List<android.view.View> left = windows.getWindowViews(); !left.isEmpty(); left = windows.getWindowViews()) {
            windows.removeView(left.get(left.size() - 1), true);
        }
        super.onTerminate();
    }
}
