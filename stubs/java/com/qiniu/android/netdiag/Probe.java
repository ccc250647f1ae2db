// Stands in for Qiniu's android-netdiag: shared helpers of the probes below (not a class of the
// library). Each probe runs on its own thread, as the library's do, and answers through its callback.
package com.qiniu.android.netdiag;

final class Probe {
    private Probe() {
    }

    static void run(String name, Runnable r) {
        Thread t = new Thread(r, "netdiag-" + name);
        t.setDaemon(true);
        t.start();
    }

    static void write(Output out, String line) {
        if (out != null) out.write(line);
    }

    /** "host", "host:port" or "host:port..." (the app strips slashes off its URLs): the host part. */
    static String host(String hostPort) {
        if (hostPort == null) return "";
        int c = hostPort.lastIndexOf(':');
        return c > 0 && hostPort.indexOf(':') == c ? hostPort.substring(0, c) : hostPort;
    }

    /** The port named after the host (its leading digits), or def. */
    static int port(String hostPort, int def) {
        if (hostPort == null) return def;
        int c = hostPort.lastIndexOf(':');
        if (c <= 0 || hostPort.indexOf(':') != c) return def;
        int i = c + 1;
        while (i < hostPort.length() && Character.isDigit(hostPort.charAt(i))) i++;
        return i > c + 1 ? Integer.parseInt(hostPort.substring(c + 1, i)) : def;
    }

    static int exitOk(Process p, long seconds) throws InterruptedException {
        if (!p.waitFor(seconds, java.util.concurrent.TimeUnit.SECONDS)) {
            p.destroyForcibly();
            return -1;
        }
        return p.exitValue();
    }
}
