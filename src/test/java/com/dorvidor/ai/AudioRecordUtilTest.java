/*
 * Records about 300 ms with the assistant's recorder and reads back what it reports. Stopping must
 * yield a WAV file under filesDir/temp; cancelling must report an empty path and leave no file
 * behind. record() sets the output folder and the listener before starting, then waits for onStop.
 */
package com.dorvidor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorvidor.ai.voice.AudioRecordUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/** The assistant's recorder: a kept recording is a 16 kHz mono WAV in filesDir/temp; a cancelled one is deleted. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordUtilTest {

    private String record(boolean cancel) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AudioRecordUtil.init(app.getFilesDir() + "/temp/");
        // A one-element array lets the anonymous listener hand back the path.
        String[] stopped = {null};
        AudioRecordUtil.getInstance().setOnAudioStatusUpdateListener(new AudioRecordUtil.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
            }

            @Override
            public void onStop(String filePath) {
                stopped[0] = filePath;
            }
        });
        AudioRecordUtil.getInstance().startRecord(app);
        Thread.sleep(300);
        if (cancel) AudioRecordUtil.getInstance().cancelRecord(app);
        else AudioRecordUtil.getInstance().stopRecord(app);
        // onStop may arrive through the main looper, so the wait runs that looper for up to 5
        // seconds.
        assertTrue(AiTestSupport.await(() -> stopped[0] != null, 5000));
        return stopped[0];
    }

    @Test
    public void keptRecordingIsAWavAndACancelledOneIsGone() throws Exception {
        String path = record(false);
        byte[] wav = Files.readAllBytes(new File(path).toPath());
        assertTrue(path.contains("/temp/"));
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        // The standard 44-byte WAV header puts the sample rate at offset 24 and the data size at
        // offset 40, so the data size must equal the file length minus 44.
        assertEquals(16000, ByteBuffer.wrap(wav, 24, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
        assertEquals(wav.length - 44, ByteBuffer.wrap(wav, 40, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());

        assertEquals("", record(true));
        File[] left = new File(RuntimeEnvironment.getApplication().getFilesDir(), "temp").listFiles();
        // Only the kept recording remains; the cancelled one was deleted.
        assertEquals(1, left.length);
        assertFalse(left[0].getName().isEmpty());
    }
}
