// Stand-in for the TV that Cling talks to (a UPnP media renderer; a device, not reachable here): one renderer in this
// process. It takes a URL only if the URL answers (an HLS playlist also tells it the media length), then plays,
// pauses, seeks and stops with the clock, and keeps a volume.
package com.dorvidor.sinzar.dlna.service;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.support.model.TransportState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class LoopbackRenderer {
    private static final LoopbackRenderer instance = new LoopbackRenderer();

    private final Device device = new Device(new DeviceDetails("Loopback TV"));
    private boolean on = true;
    private String url;
    private TransportState state = TransportState.NO_MEDIA_PRESENT;
    private long durationMs;
    private long positionMs;
    private long playingSince;
    private int volume = 50;

    public static LoopbackRenderer get() {
        return instance;
    }

    public Device getDevice() {
        return device;
    }

    public synchronized boolean isOn() {
        return on;
    }

    /** Switching the TV off stops what it plays; searches then no longer find it. */
    public synchronized void setOn(boolean on) {
        this.on = on;
        if (!on) {
            url = null;
            state = TransportState.NO_MEDIA_PRESENT;
        }
    }

    public synchronized String getUrl() {
        return url;
    }

    /**
     * Loads the URL (network access: call off the main thread). Returns null when taken, else the reason.
     */
    public String setUrl(String newUrl) {
        if (!isOn()) return "device off";
        if (newUrl == null || newUrl.isEmpty()) return "no url";
        long duration;
        try {
            duration = probe(newUrl, 0);
        } catch (IOException | IllegalArgumentException e) {
            return e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage();
        }
        synchronized (this) {
            url = newUrl;
            durationMs = duration;
            positionMs = 0;
            state = TransportState.STOPPED;
        }
        return null;
    }

    /** Fetches the URL; for an HLS playlist sums its segments (following the first variant of a master list). */
    private long probe(String address, int depth) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        try {
            int code = conn.getResponseCode();
            if (code >= 400) throw new IOException("HTTP " + code);
            String type = conn.getContentType() == null ? "" : conn.getContentType().toLowerCase();
            if (!address.contains(".m3u8") && !type.contains("mpegurl")) return 0;
            long totalMs = 0;
            String variant = null;
            boolean nextIsVariant = false;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.startsWith("#EXTINF:")) {
                        String value = line.substring(8);
                        int comma = value.indexOf(',');
                        if (comma >= 0) value = value.substring(0, comma);
                        totalMs += (long) (Double.parseDouble(value.trim()) * 1000);
                    } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                        nextIsVariant = true;
                    } else if (nextIsVariant && !line.isEmpty() && !line.startsWith("#")) {
                        if (variant == null) variant = new URL(new URL(address), line).toString();
                        nextIsVariant = false;
                    }
                }
            }
            if (totalMs == 0 && variant != null && depth < 3) return probe(variant, depth + 1);
            return totalMs;
        } finally {
            conn.disconnect();
        }
    }

    public synchronized boolean play() {
        if (url == null) return false;
        if (state != TransportState.PLAYING) {
            if (state == TransportState.STOPPED) positionMs = 0;
            playingSince = System.currentTimeMillis();
            state = TransportState.PLAYING;
        }
        return true;
    }

    public synchronized void pause() {
        if (state == TransportState.PLAYING) {
            positionMs = currentPosition();
            state = TransportState.PAUSED_PLAYBACK;
        }
    }

    public synchronized void stop() {
        if (url != null) state = TransportState.STOPPED;
        positionMs = 0;
    }

    public synchronized void seek(long ms) {
        if (url == null) return;
        positionMs = Math.max(0, durationMs > 0 ? Math.min(ms, durationMs) : ms);
        playingSince = System.currentTimeMillis();
    }

    private long currentPosition() {
        long p = positionMs;
        if (state == TransportState.PLAYING) p += System.currentTimeMillis() - playingSince;
        return durationMs > 0 ? Math.min(p, durationMs) : p;
    }

    /** The position now; media played to its end leaves the renderer STOPPED. */
    public synchronized long getPositionMs() {
        long p = currentPosition();
        if (state == TransportState.PLAYING && durationMs > 0 && p >= durationMs) {
            state = TransportState.STOPPED;
            positionMs = 0;
        }
        return p;
    }

    public synchronized long getDurationMs() {
        return durationMs;
    }

    public synchronized TransportState getTransportState() {
        getPositionMs();
        return state;
    }

    public synchronized int getVolume() {
        return volume;
    }

    public synchronized void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }
}
