// Stands in for Qiniu's android-netdiag Ping: Ping.start(host, count, output, callback). Resolves the
// host and sends `count` echo probes (InetAddress.isReachable: ICMP where allowed, else the TCP echo
// port), writing one line per probe; the Result carries the address and the summary line.
package com.qiniu.android.netdiag;

import java.net.InetAddress;
import java.util.Locale;

public final class Ping {

    public interface Callback {
        void complete(Result r);
    }

    public static final class Result {
        public final String result;
        public final String ip;
        public final int sent;
        public final int received;
        public final float avg;

        Result(String result, String ip, int sent, int received, float avg) {
            this.result = result;
            this.ip = ip;
            this.sent = sent;
            this.received = received;
            this.avg = avg;
        }
    }

    private Ping() {
    }

    public static void start(String address, int count, Output output, Callback complete) {
        Probe.run("ping", () -> {
            String host = Probe.host(address);
            InetAddress addr;
            try {
                addr = InetAddress.getByName(host);
            } catch (Exception e) {
                Probe.write(output, "ping: unknown host " + host);
                complete.complete(new Result("ping: unknown host " + host, null, 0, 0, 0));
                return;
            }
            String ip = addr.getHostAddress();
            Probe.write(output, "PING " + host + " (" + ip + ")");
            int received = 0;
            float min = Float.MAX_VALUE, max = 0, sum = 0;
            for (int i = 0; i < count; i++) {
                long t0 = System.nanoTime();
                boolean ok;
                try {
                    // Each probe here is one InetAddress.isReachable call with a 1000 ms timeout;
                    // Qiniu's Ping instead runs the system ping command and parses what it prints.
                    ok = addr.isReachable(1000);
                } catch (Exception e) {
                    ok = false;
                }
                float ms = (System.nanoTime() - t0) / 1e6f;
                if (ok) {
                    received++;
                    sum += ms;
                    min = Math.min(min, ms);
                    max = Math.max(max, ms);
                    Probe.write(output, String.format(Locale.ROOT, "from %s: seq=%d time=%.3f ms", ip, i, ms));
                } else {
                    Probe.write(output, String.format(Locale.ROOT, "from %s: seq=%d timeout", ip, i));
                }
            }
            float avg = received == 0 ? 0 : sum / received;
            String summary = String.format(Locale.ROOT, "%d packets transmitted, %d received, %d%% packet loss",
                    count, received, count == 0 ? 0 : (count - received) * 100 / count);
            if (received > 0) {
                summary += String.format(Locale.ROOT, "\nrtt min/avg/max = %.3f/%.3f/%.3f ms", min, avg, max);
            }
            complete.complete(new Result(summary, ip, count, received, avg));
        });
    }
}
