/*
 * Captures microphone PCM on a worker thread into a file that starts with a 44-byte placeholder,
 * then fills in the WAV header once capture stops. Each recording has its own Take flags;
 * stopRecord and cancelRecord only clear the current Take's recording flag. The thread notices
 * this after its next read, then releases the recorder, writes or deletes the file, and reports
 * the result through finish. Level updates and the final path are posted to the main thread, where
 * the single listener receives them.
 */
package com.dorvidor.ai.voice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone (16 kHz, 16-bit mono PCM) into a WAV file under the directory given to
 * init, reporting the sound level in dB with the elapsed time while recording. stopRecord hands
 * the file's path to onStop; cancelRecord deletes the file and hands on an empty path.
 */
public class AudioRecordUtil {

    public interface OnAudioStatusUpdateListener {
        void onUpdate(double db, long time);

        void onStop(String filePath);
    }

    /**
     * 16 kHz mono at 2 bytes per sample is 32000 bytes of audio a second.
     */
    private static final int SAMPLE_RATE = 16000;
    /**
     * The folder for recordings; if init was never called, startRecord uses temp under the app's
     * files directory.
     */
    private static String dir;
    private static AudioRecordUtil instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAudioStatusUpdateListener listener;
    /** One recording's state: each recording's thread reads its own, so a new press leaves the last one's alone. */
    private static final class Take {
        volatile boolean recording;
        volatile boolean cancelled;
    }
    /**
     * The current recording's flags; each successful start replaces them, and finish compares
     * against this to tell whether a take is still the current one.
     */
    private volatile Take take = new Take();
    private Thread thread;

    public static void init(String path) {
        dir = path;
    }

    public static synchronized AudioRecordUtil getInstance() {
        if (instance == null) {
            instance = new AudioRecordUtil();
        }
        return instance;
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void startRecord(Context context) {
        // A press while the current take is still capturing is ignored.
        if (take.recording) {
            return;
        }
        File folder = new File(dir == null ? context.getFilesDir() + "/temp/" : dir);
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + ".wav");
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // At least a tenth of a second of audio, 1600 samples × 2 bytes = 3200 bytes, or the
        // platform minimum if that is larger.
        int bufferSize = Math.max(minBuffer, SAMPLE_RATE / 10 * 2);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record.startRecording();
        } catch (Exception e) {
            // Creating or starting the recorder failed: an empty path is reported for the current
            // take so the listener ends its recording.
            finish(take, "");
            return;
        }
        // The new Take is captured in t, so this thread keeps reading its own flags after a later
        // press replaces take.
        Take t = take = new Take();
        t.recording = true;
        long start = System.currentTimeMillis();
        thread = new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            boolean ok = true;
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Reserves the 44 header bytes, which are written once the data length is known.
                out.write(new byte[44]);
                while (t.recording) {
                    int n = record.read(buffer, 0, buffer.length);
                    // Reads that return nothing or an error code are skipped, and the loop checks
                    // the flag again.
                    if (n <= 0) {
                        continue;
                    }
                    out.write(buffer, 0, n);
                    double db = level(buffer, n);
                    long time = System.currentTimeMillis() - start;
                    // The level and elapsed time are posted to the listener on the main thread,
                    // once per buffer read.
                    handler.post(() -> {
                        if (listener != null) listener.onUpdate(db, time);
                    });
                }
            } catch (IOException e) {
                ok = false;
            } finally {
                // Errors from stop are ignored so that release always runs.
                try {
                    record.stop();
                } catch (Exception ignored) {
                }
                record.release();
            }
            // The header is written only for a kept file whose data was fully written; a failed
            // header write also marks the take as failed.
            if (ok && !t.cancelled) {
                ok = writeHeader(file);
            }
            if (t.cancelled || !ok) {
                file.delete();
            }
            // Cancelled or failed takes report an empty path; a kept take reports the WAV file's
            // absolute path.
            finish(t, t.cancelled || !ok ? "" : file.getAbsolutePath());
        }, "AudioRecordUtil");
        thread.start();
    }

    public void stopRecord(Context context) {
        // cancelled is cleared before recording, so when the thread leaves its loop it sees a take
        // to keep.
        take.cancelled = false;
        take.recording = false;
    }

    public void cancelRecord(Context context) {
        // cancelled is set before recording is cleared, so the thread sees it after the loop; if
        // capture is not running, only the flag is set.
        take.cancelled = true;
        if (!take.recording) {
            return;
        }
        take.recording = false;
    }

    private void finish(Take t, String path) {
        handler.post(() -> {
            // an empty path cancels the listener's recording: once a new press has begun, that is no longer t
            if (listener != null && (t == take || !path.isEmpty())) listener.onStop(path);
        });
    }

    /** Sound level of a buffer of 16-bit little-endian samples, in dB of its mean amplitude. */
    static double level(byte[] buffer, int length) {
        long sum = 0;
        // Only whole byte pairs count as samples, and an odd trailing byte is ignored.
        int samples = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            // The low byte is masked to unsigned and the high byte sign-extends, giving the signed
            // sample; the bytes 0x18, 0xFC give -1000.
            sum += Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8)));
        }
        double mean = samples == 0 ? 0 : (double) sum / samples;
        // A mean amplitude of 1 or less gives 0; a mean of 1000 gives 60 dB, and the full-scale
        // 32767 gives about 90.3.
        return mean > 1 ? 20 * Math.log10(mean) : 0;
    }

    private static boolean writeHeader(File file) {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // The audio byte count is the file length less the 44-byte header.
            long dataLen = raf.length() - 44;
            int byteRate = SAMPLE_RATE * 2;
            raf.seek(0);
            raf.writeBytes("RIFF");
            // RandomAccessFile writes big-endian but WAV fields are little-endian, hence
            // reverseBytes; the RIFF size is the data plus the 36 header bytes after this field.
            raf.writeInt(Integer.reverseBytes((int) (dataLen + 36)));
            raf.writeBytes("WAVEfmt ");
            raf.writeInt(Integer.reverseBytes(16));
            // Format 1 (PCM), then a channel count of one.
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            // Byte rate is 16000 × 2 = 32000.
            raf.writeInt(Integer.reverseBytes(byteRate));
            // Block align is 2 bytes, then 16 bits per sample.
            raf.writeShort(Short.reverseBytes((short) 2));
            raf.writeShort(Short.reverseBytes((short) 16));
            raf.writeBytes("data");
            raf.writeInt(Integer.reverseBytes((int) dataLen));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
