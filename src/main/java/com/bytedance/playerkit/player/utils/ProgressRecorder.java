/*
 * Keeps the last playback position for each media id in one process-wide static map, so a later
 * player can resume from it. Negative positions are never stored.
 */
package com.bytedance.playerkit.player.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放进度记录器
 */
public class ProgressRecorder {

    private static final Map<String, Long> map = new HashMap<>();

    public static void recordProgress(String mediaId, long progress) {
        if (progress < 0) {
            return;
        }
        map.put(mediaId, progress);
    }

    public static void removeProgress(String mediaId) {
        if (mediaId == null) {
            return;
        }
        map.remove(mediaId);
    }

    public static long getProgress(String mediaId) {
        if (mediaId == null) {
            return -1L;
        }

        // "intro" 不返回记录的进度
        if (mediaId.equals("intro")) {
            return -1L;
        }
        Long progress = map.get(mediaId);
        // -1 means nothing is stored for this id.
        return progress == null ? -1 : progress;
    }
}
