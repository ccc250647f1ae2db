package com.dorvidor.sinzar.http.dns;

import com.alibaba.pdns.DNSResolver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * OkHttp's resolver for the app's clients: asks Alibaba's DNS client first (Constants.initAll sets it
 * up, MainActivity.requestConfig pre-loads the hosts) and falls back to the system resolver when it
 * has no answer.
 */
public class OkHttpDns implements Dns {
    private static OkHttpDns instance;

    public static synchronized OkHttpDns getInstance() {
        if (instance == null) {
            instance = new OkHttpDns();
        }
        return instance;
    }

    private OkHttpDns() {
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String[] ips = null;
        try {
            ips = DNSResolver.getInstance().getIpsByHost(hostname);
        } catch (RuntimeException ignored) {
            // not initialised yet: the system resolver answers
        }
        if (ips != null && ips.length > 0) {
            List<InetAddress> addresses = new ArrayList<>();
            for (String ip : ips) {
                addresses.add(InetAddress.getByName(ip));
            }
            return addresses;
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
