// Stand-in for xUtils3 (org.xutils, not served by Maven Central):
// the entry point: x.Ext.init(app) keeps the application; x.app(), x.view(), x.http() and
// x.getDb(config) give the application, the view injector, the HTTP client and a database.
package org.xutils;

import android.app.Application;

public final class x {
    private static Application app;
    private static boolean debug;
    private static final ViewInjector VIEW_INJECTOR = new ViewInjector();
    private static volatile HttpManager httpManager;

    private x() {
    }

    public static Application app() {
        if (app == null) {
            throw new IllegalStateException("please call x.Ext.init(application) first");
        }
        return app;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static ViewInjector view() {
        return VIEW_INJECTOR;
    }

    public static HttpManager http() {
        if (httpManager == null) {
            synchronized (x.class) {
                if (httpManager == null) {
                    httpManager = new HttpManager();
                }
            }
        }
        return httpManager;
    }

    public static DbManager getDb(DbManager.DaoConfig daoConfig) {
        return org.xutils.db.DbManagerImpl.getInstance(daoConfig);
    }

    public static class Ext {
        private Ext() {
        }

        public static void init(Application application) {
            app = application;
        }

        public static void setDebug(boolean isDebug) {
            debug = isDebug;
        }
    }
}
