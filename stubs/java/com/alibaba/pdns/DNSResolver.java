// Stand-in for Alibaba's public DNS client (not served): resolves host names through the system
// resolver (java.net.InetAddress, so whatever the JVM/device resolves, e.g. hosts pointed at
// loopback, is used) and keeps answers in a small cache: good answers for maxTtlCache seconds,
// failures for maxNegativeCache seconds, at most maxCacheSize hosts (the oldest go first).
package com.alibaba.pdns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DNSResolver {
    private static final DNSResolver INSTANCE = new DNSResolver();

    private static volatile String accountId = "";
    private static volatile boolean enableCache = true;
    private static volatile boolean enableIPv6;
    private static volatile int maxTtlCacheSeconds = 3600;
    private static volatile int maxNegativeCacheSeconds = 30;

    private final Object lock = new Object();
    private final LinkedHashMap<String, Entry> cache = new LinkedHashMap<>(16, 0.75f, true);
    private final ExecutorService preloader = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "DNSResolver-preload");
        t.setDaemon(true);
        return t;
    });
    private int maxCacheSize = 100;

    private DNSResolver() {
    }

    public static DNSResolver getInstance() {
        return INSTANCE;
    }

    public static void Init(Context context, String account) {
        accountId = account == null ? "" : account;
    }

    /** Short answers (IPs only) are all this resolver gives, so the choice changes nothing. */
    public static void setEnableShort(boolean enable) {
    }

    public static void setEnableIPv6(boolean enable) {
        enableIPv6 = enable;
    }

    public static void setEnableCache(boolean enable) {
        enableCache = enable;
    }

    /** No speed test is made: the system resolver's order is kept. */
    public static void setEnableSpeedTest(boolean enable) {
    }

    public static void setSpeedPort(int port) {
    }

    /** Expired entries are resolved again when next asked for. */
    public static void setEnableSchedulePrefetch(boolean enable) {
    }

    public static void setMaxTtlCache(int seconds) {
        maxTtlCacheSeconds = seconds;
    }

    public static void setMaxNegativeCache(int seconds) {
        maxNegativeCacheSeconds = seconds;
    }

    /** Answers come from the system resolver, so the schema (https/udp) of the DNS query is not used. */
    public static void setSchemaType(String schemaType) {
    }

    public void setMaxCacheSize(int size) {
        synchronized (lock) {
            maxCacheSize = Math.max(1, size);
            trim();
        }
    }

    /** Resolves the hosts in the background so that later lookups are answered from the cache. */
    public void preLoadDomains(String[] hosts) {
        if (hosts == null) return;
        for (String host : hosts) {
            if (host == null || host.trim().isEmpty()) continue;
            preloader.execute(() -> getIpsByHost(host));
        }
    }

    /**
     * The IP addresses of the host (IPv4 first; IPv6 too when enabled), from the cache while it is
     * fresh. A ":port" after the host is ignored. An unknown host gives an empty array.
     */
    public String[] getIpsByHost(String host) {
        String name = hostOnly(host);
        if (name.isEmpty()) return new String[0];
        long now = System.currentTimeMillis();
        if (enableCache) {
            synchronized (lock) {
                Entry entry = cache.get(name);
                if (entry != null && entry.expiresAt > now) return entry.ips.clone();
            }
        }
        String[] ips = resolve(name);
        if (enableCache) {
            long ttl = (ips.length > 0 ? maxTtlCacheSeconds : maxNegativeCacheSeconds) * 1000L;
            synchronized (lock) {
                cache.put(name, new Entry(ips, now + ttl));
                trim();
            }
        }
        return ips.clone();
    }

    private static String[] resolve(String name) {
        try {
            List<String> v4 = new ArrayList<>();
            List<String> v6 = new ArrayList<>();
            for (InetAddress address : InetAddress.getAllByName(name)) {
                if (address instanceof Inet4Address) v4.add(address.getHostAddress());
                else if (enableIPv6) v6.add(address.getHostAddress());
            }
            v4.addAll(v6);
            return v4.toArray(new String[0]);
        } catch (UnknownHostException | SecurityException e) {
            return new String[0];
        }
    }

    private static String hostOnly(String host) {
        if (host == null) return "";
        String name = host.trim();
        if (name.startsWith("[")) {
            int end = name.indexOf(']');
            return end > 0 ? name.substring(1, end) : name;
        }
        int colon = name.indexOf(':');
        if (colon >= 0 && colon == name.lastIndexOf(':')) name = name.substring(0, colon);
        return name;
    }

    private void trim() {
        while (cache.size() > maxCacheSize) {
            Map.Entry<String, Entry> eldest = cache.entrySet().iterator().next();
            cache.remove(eldest.getKey());
        }
    }

    private static final class Entry {
        final String[] ips;
        final long expiresAt;

        Entry(String[] ips, long expiresAt) {
            this.ips = ips;
            this.expiresAt = expiresAt;
        }
    }
}
