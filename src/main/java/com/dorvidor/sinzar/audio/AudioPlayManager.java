/*
 * Keeps one MediaPlayer behind a lazily created singleton. startPlay stops any current clip,
 * builds a new player and prepares it asynchronously. The prepared callback starts playback, and
 * completion, errors and stopPlay all end in reset, which releases the player and clears the
 * listener and URI, so a later stopPlay finds nothing to stop.
 */
package com.dorvidor.sinzar.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one voice clip at a time (chat and feedback voice messages). Starting a clip stops the
 * one playing; the listener hears onStart when playback begins, onComplete at its end and onStop
 * when it is stopped or fails.
 */
public class AudioPlayManager {

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built object.
     */
    private static volatile AudioPlayManager instance;

    private MediaPlayer mediaPlayer;
    private IAudioPlayListener playListener;
    private Uri playingUri;

    public static AudioPlayManager getInstance() {
        if (instance == null) {
            synchronized (AudioPlayManager.class) {
                if (instance == null) {
                    instance = new AudioPlayManager();
                }
            }
        }
        return instance;
    }

    public void startPlay(Context context, Uri uri, IAudioPlayListener listener) {
        if (context == null || uri == null) return;
        // Stopping first reports onStop to the previous clip's listener before the new listener
        // replaces it.
        stopPlay();
        playListener = listener;
        playingUri = uri;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        player.setOnPreparedListener(mp -> {
            // Compares the player with the current one so callbacks from a player that has since
            // been replaced or stopped are ignored.
            if (mp != mediaPlayer) return;
            mp.start();
            if (playListener != null) playListener.onStart(playingUri);
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mediaPlayer) return;
            IAudioPlayListener l = playListener;
            Uri u = playingUri;
            // The listener and URI are read before reset clears them, and resetting first lets
            // onComplete start another clip without that clip being torn down.
            reset();
            if (l != null) l.onComplete(u);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            if (mp == mediaPlayer) stopPlay();
            return true;
        });
        try {
            player.setDataSource(context.getApplicationContext(), uri);
            // Playback does not start here; it starts in the prepared callback.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stopPlay();
        }
    }

    public void stopPlay() {
        if (mediaPlayer == null) return;
        IAudioPlayListener l = playListener;
        Uri u = playingUri;
        try {
            // isPlaying or stop can throw IllegalStateException in some player states, and
            // ignoring it lets release still run.
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
        } catch (IllegalStateException ignored) {
        }
        reset();
        if (l != null) l.onStop(u);
    }

    /**
     * Releases the player and clears all three fields but notifies no one; callers fire the
     * listener themselves.
     */
    private void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        playListener = null;
        playingUri = null;
    }
}
