package com.dorvidor.sinzar.download.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An HLS media playlist as read: its address, its segments (absolute URLs and durations) and the
 * AES-128 key URL when the segments are encrypted.
 */
public class M3U8 {
    public static class Ts {
        public final String url;
        public final float duration;

        public Ts(String url, float duration) {
            this.url = url;
            this.duration = duration;
        }
    }

    private final String url;
    private final List<Ts> tsList = new ArrayList<>();
    private float targetDuration;
    private String keyUrl;
    private String keyIv;

    public M3U8(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public List<Ts> getTsList() {
        return tsList;
    }

    public float getTargetDuration() {
        return targetDuration;
    }

    public void setTargetDuration(float targetDuration) {
        this.targetDuration = targetDuration;
    }

    public String getKeyUrl() {
        return keyUrl;
    }

    public String getKeyIv() {
        return keyIv;
    }

    public void setKey(String keyUrl, String keyIv) {
        this.keyUrl = keyUrl;
        this.keyIv = keyIv;
    }

    /** Total length in seconds. */
    public float getDuration() {
        float total = 0;
        for (Ts ts : tsList) total += ts.duration;
        return total;
    }
}
