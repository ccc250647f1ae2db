/*
 * Builds a bare View whose touches go through onTouchEvent to a GestureDetector. Each down resets
 * the gesture state and captures the position, volume and brightness; the first scroll fixes one
 * mode for the rest of the gesture, and each later scroll applies the total offset from the down
 * point to those captured values, so every step sets an absolute value instead of adding
 * increments. ACTION_UP or ACTION_CANCEL ends the gesture and commits a pending seek. The
 * controller to show or hide is looked up in the host on every call.
 */
package com.bytedance.playerkit.player.ui.layer;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;
import com.bytedance.playerkit.player.ui.layer.base.BaseLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.TimeProgressDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.VolumeBrightnessDialogLayer;
import com.bytedance.playerkit.utils.AudioUtil;

/**
 * The touch surface under every other layer. A tap shows or hides the controller, a double tap plays
 * or pauses, a horizontal swipe seeks ({@link #SEEK_MS_PER_WIDTH} per view width, shown by the
 * TimeProgressDialogLayer, applied on release), a vertical swipe changes the screen brightness on the
 * left half and the media volume on the right half. While the host is locked only the tap works; a
 * watch-together guest cannot seek.
 */
public class GestureLayer extends BaseLayer {

    /**
     * Called on each confirmed single tap, before the controller is toggled, locked or not.
     */
    public interface OnSingleTabListener {
        void onSingleTab();
    }

    /**
     * Milliseconds of seek for a swipe across the whole view width, e.g. half the width moves 45
     * s.
     */
    static final long SEEK_MS_PER_WIDTH = 90_000;

    /**
     * A gesture keeps the mode set by its first scroll until endGesture resets it to MODE_NONE.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_SEEK = 1;
    private static final int MODE_VOLUME = 2;
    private static final int MODE_BRIGHTNESS = 3;

    private GestureDetector mDetector;
    private OnSingleTabListener mOnSingleTabListener;

    private int mMode = MODE_NONE;
    private long mStartPosition;
    /**
     * -1 means no seek is pending; endGesture seeks only to a value of 0 or more.
     */
    private long mSeekTarget = -1;
    private int mStartVolume;
    private float mStartBrightness;

    public void setOnSingleTabListener(OnSingleTabListener listener) {
        mOnSingleTabListener = listener;
    }

    @Override
    protected View createView(ViewGroup parent) {
        Context context = parent.getContext();
        // The detector exists only after createView, so onTouchEvent returns false before then.
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Runs on every down, so each gesture starts from fresh baselines.
                startGesture();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnSingleTabListener != null) mOnSingleTabListener.onSingleTab();
                toggleController();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double taps are ignored while the host is locked.
                if (isLocked()) return false;
                togglePlayPause();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Uses the total offset from the down event rather than the per-step distances, so
                // mode handlers can work from the captured starting values.
                if (e1 == null || isLocked()) return false;
                return onSwipe(e1, e2.getX() - e1.getX(), e2.getY() - e1.getY());
            }
        });
        View view = new View(context);
        view.setOnTouchListener(this::onTouchEvent);
        return view;
    }

    /**
     * Takes a touch of this layer's view or of a view over it (the subtitle page); true when the
     * touch was used as a player gesture.
     */
    public boolean onTouchEvent(View v, MotionEvent event) {
        if (mDetector == null) return false;
        // The detector runs first, so a down resets the state before the mode is read, and on
        // release the mode still shows whether this touch was a swipe before endGesture clears it.
        mDetector.onTouchEvent(event);
        boolean swiping = mMode != MODE_NONE;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            endGesture();
        }
        // Touches on this layer's own view are always consumed; touches from a view above it are
        // consumed only while swiping, so that view's taps still reach it.
        return v == getView() || swiping;
    }

    /** Shows the controller layer (the player controls, or the centre play/pause button). */
    public void showController() {
        AnimateLayer controller = controllerLayer();
        if (controller != null) controller.animateShow(true);
    }

    /** Takes the controller layer away at once (a dialog layer shows instead of it). */
    public void dismissController() {
        AnimateLayer controller = controllerLayer();
        // Dismissed only when showing, without animation.
        if (controller != null && controller.isShowing()) controller.dismiss();
    }

    private void toggleController() {
        AnimateLayer controller = controllerLayer();
        if (controller == null) return;
        if (controller.isShowing()) {
            controller.animateDismiss();
        } else {
            controller.animateShow(true);
        }
    }

    private AnimateLayer controllerLayer() {
        VideoLayerHost host = layerHost();
        if (host == null) return null;
        // the player controls (DorvidorControlLayer, tag "dorvidor_controller"), else the centre button
        VideoLayer controls = host.findLayer("dorvidor_controller");
        // The instanceof check also rejects a missing layer, falling back to the play/pause layer,
        // which may itself be null.
        if (controls instanceof AnimateLayer) return (AnimateLayer) controls;
        return host.findLayer(PlayPauseLayer.class);
    }

    /**
     * No player or an unrecognised state goes through startPlayback; a playing player pauses; a
     * paused, completed or prepared one starts.
     */
    private void togglePlayPause() {
        Player player = player();
        if (player == null) {
            startPlayback();
        } else if (player.isPlaying()) {
            player.pause();
        } else if (player.isPaused() || player.isCompleted() || player.isPrepared()) {
            player.start();
        } else {
            startPlayback();
        }
    }

    private boolean isLocked() {
        return layerHost() != null && layerHost().isLocked();
    }

    private void startGesture() {
        mMode = MODE_NONE;
        mSeekTarget = -1;
        Player player = player();
        // Without a player the seek baseline is 0.
        mStartPosition = player == null ? 0 : player.getCurrentPosition();
        Context context = context();
        // With no context the volume from the previous gesture is kept as the baseline.
        if (context != null) mStartVolume = AudioUtil.getInstance(context).getMediaVolume();
        mStartBrightness = currentBrightness();
    }

    private boolean onSwipe(MotionEvent down, float dx, float dy) {
        View view = getView();
        // Zero sizes are rejected because the offsets are divided by width and height below.
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) return false;
        if (mMode == MODE_NONE) {
            // The dominant axis of the first scroll picks the mode, and a tie counts as vertical;
            // e.g. in a 1080-wide view a vertical swipe starting at x=500 is below 540 and changes
            // brightness.
            if (Math.abs(dx) > Math.abs(dy)) {
                mMode = MODE_SEEK;
            } else {
                mMode = down.getX() < view.getWidth() / 2f ? MODE_BRIGHTNESS : MODE_VOLUME;
            }
        }
        switch (mMode) {
            case MODE_SEEK:
                return seekPreview(dx / view.getWidth());
            case MODE_VOLUME:
                // dy is negated because screen y grows downward, so swiping up raises the value; a
                // full-height swipe spans the whole range.
                return changeVolume(-dy / view.getHeight());
            case MODE_BRIGHTNESS:
                return changeBrightness(-dy / view.getHeight());
            default:
                return false;
        }
    }

    private boolean seekPreview(float fraction) {
        Player player = player();
        VideoLayerHost host = layerHost();
        // No preview without a player in a playback state or a host, or when host.isFangke() is
        // true; no seek target is set then, so release does not seek.
        if (player == null || !player.isInPlaybackState() || host == null || host.isFangke()) return false;
        long duration = player.getDuration();
        // An unknown or zero duration cannot bound the target, so no seek is offered.
        if (duration <= 0) return false;
        // E.g. start 60 000 ms and a quarter-width swipe right gives 82 500; start 10 000 and half
        // a width left gives -35 000, clamped to 0 below.
        long target = mStartPosition + (long) (fraction * SEEK_MS_PER_WIDTH);
        mSeekTarget = Math.max(0, Math.min(duration, target));
        TimeProgressDialogLayer dialog = host.findLayer(TimeProgressDialogLayer.class);
        // The last argument is true when the target is at or after the start, i.e. a forward seek.
        if (dialog != null) dialog.setProgress(mSeekTarget, duration, mSeekTarget >= mStartPosition);
        return true;
    }

    private boolean changeVolume(float fraction) {
        Context context = context();
        if (context == null) return false;
        AudioUtil audio = AudioUtil.getInstance(context);
        int max = audio.getMediaMaxVolume();
        if (max <= 0) return false;
        // E.g. max 15, start 5, an upward swipe of 0.4 height adds round(6) = 6, giving 11, shown
        // as 11*100/15 = 73 percent with integer division.
        int volume = Math.max(0, Math.min(max, mStartVolume + Math.round(fraction * max)));
        audio.setMediaVolumeOrigin(volume);
        VolumeBrightnessDialogLayer dialog = layerHost().findLayer(VolumeBrightnessDialogLayer.class);
        if (dialog != null) dialog.showVolume(volume * 100 / max);
        return true;
    }

    private boolean changeBrightness(float fraction) {
        Activity activity = activity();
        if (activity == null) return false;
        // Kept within 0.01–1; e.g. start 0.5 and a 0.3-height swipe up gives 0.8, shown as 80.
        float brightness = Math.max(0.01f, Math.min(1f, mStartBrightness + fraction));
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.screenBrightness = brightness;
        activity.getWindow().setAttributes(attrs);
        VolumeBrightnessDialogLayer dialog = layerHost().findLayer(VolumeBrightnessDialogLayer.class);
        if (dialog != null) dialog.showBrightness(Math.round(brightness * 100));
        return true;
    }

    /** The window's brightness, or half when the window follows the system setting. */
    private float currentBrightness() {
        Activity activity = activity();
        if (activity == null) return 0.5f;
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        // A negative window value means the window follows the system brightness, so 0.5 serves as
        // the baseline.
        return brightness < 0 ? 0.5f : brightness;
    }

    private void endGesture() {
        // Only a seek waits for release; volume and brightness were already applied during the
        // swipe.
        if (mMode == MODE_SEEK && mSeekTarget >= 0) {
            Player player = player();
            // Checked again because the player may have left its playback state during the swipe.
            if (player != null && player.isInPlaybackState()) player.seekTo(mSeekTarget);
            TimeProgressDialogLayer dialog = layerHost() == null ? null : layerHost().findLayer(TimeProgressDialogLayer.class);
            if (dialog != null) dialog.animateDismiss();
        }
        mMode = MODE_NONE;
        mSeekTarget = -1;
    }

    @Override
    protected void onBindVideoView(VideoView videoView) {
        // Becomes visible as soon as a video view is bound, since it is the surface that receives
        // the gestures.
        show();
    }

    @Override
    public String tag() {
        return "gesture";
    }
}
