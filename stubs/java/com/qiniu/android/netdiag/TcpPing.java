// Stands in for Qiniu's android-netdiag TcpPing: TcpPing.start(host, output, callback). Connects to
// the host's port (the one named after it, else 80) three times and times each connect.
package com.qiniu.android.netdiag;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Locale;

public final class TcpPing {
    static final int COUNT = 3;

    public interface Callback {
        void complete(Result r);
    }

    public static final class Result {
        public final int code;
        public final String ip;
        public final int port;
        public final int maxTime;
        public final int minTime;
        public final int avgTime;
        public final int count;
        public final int dropped;

        Result(int code, String ip, int port, int maxTime, int minTime, int avgTime, int count, int dropped) {
            this.code = code;
            this.ip = ip;
            this.port = port;
            this.maxTime = maxTime;
            this.minTime = minTime;
            this.avgTime = avgTime;
            this.count = count;
            this.dropped = dropped;
        }

        @Override
        public String toString() {
            return String.format(Locale.ROOT, "tcp connect %s:%d: %d sent, %d dropped, min/avg/max = %d/%d/%d ms",
                    ip, port, count, dropped, minTime, avgTime, maxTime);
        }
    }

    private TcpPing() {
    }

    public static void start(String address, Output output, Callback complete) {
        Probe.run("tcpping", () -> {
            String host = Probe.host(address);
            int port = Probe.port(address, 80);
            InetAddress addr;
            try {
                addr = InetAddress.getByName(host);
            } catch (Exception e) {
                Probe.write(output, "tcp ping: unknown host " + host);
                complete.complete(new Result(-1, null, port, 0, 0, 0, 0, 0));
                return;
            }
            String ip = addr.getHostAddress();
            int ok = 0, min = Integer.MAX_VALUE, max = 0, sum = 0;
            for (int i = 0; i < COUNT; i++) {
                long t0 = System.nanoTime();
                try (Socket s = new Socket()) {
                    s.connect(new InetSocketAddress(addr, port), 3000);
                    int ms = (int) ((System.nanoTime() - t0) / 1_000_000);
                    ok++;
                    sum += ms;
                    min = Math.min(min, ms);
                    max = Math.max(max, ms);
                    Probe.write(output, String.format(Locale.ROOT, "connected to %s:%d, %d ms", ip, port, ms));
                } catch (Exception e) {
                    Probe.write(output, String.format(Locale.ROOT, "connect to %s:%d failed: %s", ip, port, e.getMessage()));
                }
            }
            complete.complete(new Result(ok > 0 ? 0 : -1, ip, port, max, ok > 0 ? min : 0, ok > 0 ? sum / ok : 0,
                    COUNT, COUNT - ok));
        });
    }
}
