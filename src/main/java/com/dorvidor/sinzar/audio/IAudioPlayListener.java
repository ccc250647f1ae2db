/*
 * Callbacks for playback start, stop and completion, each given the Uri of the audio.
 */
package com.dorvidor.sinzar.audio;

import android.net.Uri;

public interface IAudioPlayListener {
    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
