/*
 * Hands out one shared HttpProxyCacheServer for the whole process, created on first request and
 * reused afterwards.
 */
package com.dorvidor.sinzar.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * 视频缓存代理: 整个应用共用一个 HttpProxyCacheServer (首页预览和详情页片头都经过它)
 */
public class ProxyVideoCacheManager {
    private static HttpProxyCacheServer proxy;

    private ProxyVideoCacheManager() {
    }

    /**
     * synchronized so two threads cannot both build a server. The application context is used so
     * the long-lived server does not hold on to an Activity.
     */
    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
