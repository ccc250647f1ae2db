/*
 * Runs one MediaRecorder session at a time from a singleton. startRecord prepares a microphone
 * recorder that writes AAC to a file named by time, then starts a main-thread tick. Every 150 ms
 * the tick reports loudness and remaining time, and it ends the take once the limit is reached.
 * stopRecord either deletes the file (cancelled or too short) or hands it to the listener.
 * willCancelRecord and continueRecord only flip the cancel flag and the tip view, and stopRecord
 * reads that flag at the end. A non-null recorder field is what marks a recording in progress.
 */
package com.dorvidor.sinzar.manager;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.dorvidor.sinzar.audio.IAudioRecordListener;

import java.io.File;

/**
 * Voice recording for search and customer service: an AAC clip in the audio save path, at most
 * the maximum duration (seconds; the last 10 seconds count down through setTimeoutTipView). The
 * listener is told of the tip views, the loudness (db) and the finished file with its duration.
 * A clip under one second is dropped (setAudioShortTipView).
 */
public class RecordManager {
    private static RecordManager instance;

    private final Context context;
    /**
     * Main-looper handler, so the tick, the delayed tip dismissal and the listener calls they make
     * all run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAudioRecordListener listener;
    private String audioSavePath;
    private int maxVoiceDuration = 60;
    private MediaRecorder recorder;
    private File audioFile;
    private long startTime;
    private boolean isCancel = false;

    private RecordManager(Context context) {
        // Keeps the application context, so the long-lived singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized RecordManager getInstance(Context context) {
        if (instance == null) instance = new RecordManager(context);
        return instance;
    }

    public void setAudioSavePath(String path) {
        audioSavePath = path;
    }

    public void setMaxVoiceDuration(int seconds) {
        maxVoiceDuration = seconds;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        // A recorder already exists, so a second start during a recording is ignored.
        if (recorder != null) return;
        // Without a save path, the clip goes into the app's cache directory.
        File dir = new File(audioSavePath == null ? context.getCacheDir().getAbsolutePath() : audioSavePath);
        dir.mkdirs();
        // Named by start time in milliseconds, so successive clips do not overwrite each other.
        audioFile = new File(dir, System.currentTimeMillis() + ".aac");
        isCancel = false;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(16000);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Any setup failure releases the half-built recorder and closes the tip view, leaving
            // recorder null so a later start can try again.
            release();
            if (listener != null) listener.destroyTipView();
            return;
        }
        startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.initTipView();
            listener.setRecordingTipView();
            listener.onStartRecord();
        }
        // The first tick runs at once; each tick then reschedules itself 150 ms later.
        handler.post(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) return;
            // Whole seconds, truncated, so 9.9 s counts as 9.
            int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
            if (seconds >= maxVoiceDuration) {
                stopRecord();
                return;
            }
            if (listener != null) {
                int amplitude = 0;
                try {
                    amplitude = recorder.getMaxAmplitude();
                } catch (Exception ignored) {
                }
                // Converts amplitude to decibels relative to 1: an amplitude of 1000 gives
                // 20·log10(1000) = 60, and 0 or 1 report 0.
                listener.onAudioDBChanged(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
                // The countdown shows only in the last 10 seconds and not while the cancel tip is
                // up; with a 60 s limit it starts at 50 s elapsed, showing 10.
                if (maxVoiceDuration - seconds <= 10 && !isCancel) listener.setTimeoutTipView(maxVoiceDuration - seconds);
            }
            handler.postDelayed(this, 150);
        }
    };

    public void willCancelRecord() {
        isCancel = true;
        if (listener != null) listener.setCancelTipView();
    }

    public void continueRecord() {
        isCancel = false;
        if (listener != null) listener.setRecordingTipView();
    }

    public void stopRecord() {
        if (recorder == null) return;
        // Removing the tick first stops it from calling stopRecord again.
        handler.removeCallbacks(tick);
        int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
        release();
        if (isCancel) {
            audioFile.delete();
            if (listener != null) listener.destroyTipView();
            return;
        }
        // The duration is truncated, so any take under 1000 ms is dropped.
        if (duration < 1) {
            audioFile.delete();
            if (listener != null) {
                listener.setAudioShortTipView();
                // The short-clip tip stays up for one second before the tip view is closed.
                handler.postDelayed(() -> listener.destroyTipView(), 1000);
            }
            return;
        }
        if (listener != null) {
            listener.destroyTipView();
            listener.onFinish(audioFile, duration);
        }
    }

    private void release() {
        if (recorder != null) {
            try {
                // stop can throw when nothing was captured; that is ignored so that release and
                // nulling still happen.
                recorder.stop();
            } catch (Exception ignored) {
            }
            recorder.release();
            recorder = null;
        }
    }
}
