// Stands in for Qiniu's android-netdiag HttpPing: HttpPing.start(url, output, callback). One GET of
// the URL, timed; writes the status, the headers and the time, and reads the head of the body.
package com.qiniu.android.netdiag;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class HttpPing {

    public interface Callback {
        void complete(Result r);
    }

    public static final class Result {
        public final int code;
        public final Map<String, List<String>> headers;
        public final byte[] body;
        public final int duration;
        public final String errorMessage;

        Result(int code, Map<String, List<String>> headers, byte[] body, int duration, String errorMessage) {
            this.code = code;
            this.headers = headers;
            this.body = body;
            this.duration = duration;
            this.errorMessage = errorMessage;
        }
    }

    private HttpPing() {
    }

    public static void start(String url, Output output, Callback complete) {
        Probe.run("httpping", () -> {
            long t0 = System.nanoTime();
            HttpURLConnection c = null;
            try {
                c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                int code = c.getResponseCode();
                Map<String, List<String>> headers = c.getHeaderFields();
                byte[] body;
                try (InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream()) {
                    body = in == null ? new byte[0] : in.readNBytes(64 * 1024);
                }
                int ms = (int) ((System.nanoTime() - t0) / 1_000_000);
                Probe.write(output, "GET " + url + ": " + code);
                for (Map.Entry<String, List<String>> h : headers.entrySet()) {
                    if (h.getKey() != null) Probe.write(output, h.getKey() + ": " + String.join(", ", h.getValue()));
                }
                Probe.write(output, String.format(Locale.ROOT, "%d bytes in %d ms", body.length, ms));
                complete.complete(new Result(code, headers, body, ms, null));
            } catch (Exception e) {
                int ms = (int) ((System.nanoTime() - t0) / 1_000_000);
                Probe.write(output, "GET " + url + " failed: " + e);
                complete.complete(new Result(-1, null, null, ms, String.valueOf(e)));
            } finally {
                if (c != null) c.disconnect();
            }
        });
    }
}
