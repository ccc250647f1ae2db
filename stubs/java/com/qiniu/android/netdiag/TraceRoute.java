// Stands in for Qiniu's android-netdiag TraceRoute: TraceRoute.start(host, output, callback). Best
// effort: runs the system's traceroute where there is one, passing its lines on; otherwise reports
// the one hop it can measure (the resolved address and its echo time).
package com.qiniu.android.netdiag;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.Locale;

public final class TraceRoute {

    public interface Callback {
        void complete(Result r);
    }

    public static final class Result {
        public final String ip;
        public final String content;

        Result(String ip, String content) {
            this.ip = ip;
            this.content = content;
        }
    }

    private TraceRoute() {
    }

    public static void start(String address, Output output, Callback complete) {
        Probe.run("traceroute", () -> {
            String host = Probe.host(address);
            String ip = null;
            StringBuilder content = new StringBuilder();
            try {
                ip = InetAddress.getByName(host).getHostAddress();
            } catch (Exception e) {
                Probe.write(output, "traceroute: unknown host " + host);
                complete.complete(new Result(null, "unknown host " + host));
                return;
            }
            boolean ran = false;
            try {
                Process p = new ProcessBuilder("traceroute", "-n", "-m", "16", "-w", "1", ip)
                        .redirectErrorStream(true).start();
                try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                    for (String line; (line = r.readLine()) != null; ) {
                        Probe.write(output, line);
                        content.append(line).append('\n');
                    }
                }
                ran = Probe.exitOk(p, 60) == 0;
            } catch (Exception ignored) {
                // no traceroute on this system
            }
            if (!ran) {
                long t0 = System.nanoTime();
                boolean ok;
                try {
                    ok = InetAddress.getByName(ip).isReachable(1000);
                } catch (Exception e) {
                    ok = false;
                }
                String line = ok
                        ? String.format(Locale.ROOT, " 1  %s  %.3f ms", ip, (System.nanoTime() - t0) / 1e6)
                        : " 1  * * *";
                Probe.write(output, line);
                content.append(line).append('\n');
            }
            complete.complete(new Result(ip, content.toString()));
        });
    }
}
