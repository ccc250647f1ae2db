package com.bytedance.playerkit.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * The media (music stream) volume, read and set in the stream's own steps (0..max) without the
 * system volume panel; the player's volume sliders and the TV remote use it.
 */
public class AudioUtil {

    private static volatile AudioUtil sInstance;

    private final AudioManager mAudioManager;

    private AudioUtil(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioUtil getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AudioUtil.class) {
                if (sInstance == null) {
                    sInstance = new AudioUtil(context);
                }
            }
        }
        return sInstance;
    }

    public int getMediaMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMediaVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** Sets the stream volume to {@code volume} steps, clamped to 0..max. */
    public void setMediaVolumeOrigin(int volume) {
        int max = getMediaMaxVolume();
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(volume, max)), 0);
    }
}
