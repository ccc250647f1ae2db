/*
 * Callbacks that move a recording tip view through its states and report when recording starts,
 * when loudness changes, and the finished file with its duration.
 */
package com.dorvidor.sinzar.audio;

import java.io.File;

public interface IAudioRecordListener {
    void initTipView();

    void setRecordingTipView();

    void setAudioShortTipView();

    void setCancelTipView();

    void setTimeoutTipView(int counter);

    void destroyTipView();

    void onStartRecord();

    void onFinish(File audioFile, int duration);

    void onAudioDBChanged(int db);
}
