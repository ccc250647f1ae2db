// Stands in for Qiniu's android-netdiag NsLookup: NsLookup.start(domain, serverIp, output, callback).
// Asks the given DNS server for the domain's A records (a UDP query to port 53); with no server, or
// when that server does not answer, asks the system resolver. Result.code 0 when addresses came back.
package com.qiniu.android.netdiag;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public final class NsLookup {

    public interface Callback {
        void complete(Result r);
    }

    public static final class Result {
        public final int code;
        public final List<String> records;

        Result(int code, List<String> records) {
            this.code = code;
            this.records = records;
        }
    }

    private NsLookup() {
    }

    public static void start(String domain, String serverIp, Output output, Callback complete) {
        Probe.run("nslookup", () -> {
            String host = Probe.host(domain);
            List<String> records = new ArrayList<>();
            if (serverIp != null && !serverIp.isEmpty()) {
                Probe.write(output, "Server: " + serverIp);
                try {
                    records.addAll(query(host, serverIp));
                } catch (Exception e) {
                    Probe.write(output, "no answer from " + serverIp + ": " + e.getMessage());
                }
            }
            if (records.isEmpty()) {
                Probe.write(output, "Server: system resolver");
                try {
                    for (InetAddress a : InetAddress.getAllByName(host)) records.add(a.getHostAddress());
                } catch (Exception e) {
                    Probe.write(output, "can't find " + host + ": " + e.getMessage());
                }
            }
            for (String r : records) Probe.write(output, "Name: " + host + "  Address: " + r);
            complete.complete(new Result(records.isEmpty() ? -1 : 0, records));
        });
    }

    /** One A query over UDP; the addresses of the answer's A records. */
    static List<String> query(String host, String server) throws Exception {
        ByteArrayOutputStream q = new ByteArrayOutputStream();
        int id = (int) (System.nanoTime() & 0xffff);
        q.write(id >> 8);
        q.write(id);
        q.write(1); // recursion desired
        q.write(0);
        q.write(new byte[]{0, 1, 0, 0, 0, 0, 0, 0});
        for (String label : host.split("\\.")) {
            byte[] b = label.getBytes("US-ASCII");
            q.write(b.length);
            q.write(b);
        }
        q.write(new byte[]{0, 0, 1, 0, 1});
        byte[] req = q.toByteArray();
        byte[] buf = new byte[1500];
        try (DatagramSocket s = new DatagramSocket()) {
            s.setSoTimeout(2000);
            s.send(new DatagramPacket(req, req.length, new InetSocketAddress(InetAddress.getByName(server), 53)));
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            s.receive(p);
        }
        int an = ((buf[6] & 0xff) << 8) | (buf[7] & 0xff);
        int pos = req.length; // the question is echoed back as sent
        List<String> out = new ArrayList<>();
        for (int i = 0; i < an; i++) {
            pos = skipName(buf, pos);
            int type = ((buf[pos] & 0xff) << 8) | (buf[pos + 1] & 0xff);
            int len = ((buf[pos + 8] & 0xff) << 8) | (buf[pos + 9] & 0xff);
            pos += 10;
            if (type == 1 && len == 4) {
                out.add((buf[pos] & 0xff) + "." + (buf[pos + 1] & 0xff) + "." + (buf[pos + 2] & 0xff) + "." + (buf[pos + 3] & 0xff));
            }
            pos += len;
        }
        return out;
    }

    private static int skipName(byte[] b, int pos) {
        while (true) {
            int n = b[pos] & 0xff;
            if (n == 0) return pos + 1;
            if ((n & 0xc0) == 0xc0) return pos + 2;
            pos += n + 1;
        }
    }
}
