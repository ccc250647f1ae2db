/*
 * Static helpers find this layer through the VideoView's layer host and hand over to
 * enterFullScreen or exitFullScreen, and the back press and the orientation listener call the same
 * two methods. Enter records the previous scene, the original parent, the child index, the layout
 * params and the content's top padding; exit uses and then clears them. Exit undoes the move only
 * when enter actually moved the view, otherwise it just shows the bars and restores the scene. The
 * orientation listener is built lazily by setEnableToggleFullScreenBySensor and stays off until
 * that call.
 */
package com.bytedance.playerkit.player.ui.layer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.scene.PlayScene;
import com.bytedance.playerkit.player.ui.layer.base.BaseLayer;

/**
 * Full screen for its VideoView: the view moves from its place in the page to the whole window
 * (android.R.id.content), the play scene becomes full screen and the system bars hide; leaving puts everything
 * back. With {@code requestOrientation} the activity is also turned to landscape (and back to
 * portrait); without it only the view follows an orientation change that has already happened.
 * With toggling by sensor enabled, turning the device sideways or upright enters or leaves full
 * screen. A back press in full screen leaves it.
 */
public class FullScreenLayer extends BaseLayer {

    /**
     * Public alias of the play scene value; isFullScreen compares the VideoView's scene against
     * it, so the scene, not any field here, decides whether the view is full screen.
     */
    public static final int SCENE_FULLSCREEN = PlayScene.SCENE_FULLSCREEN;
    private static final int SCENE_DEFAULT = PlayScene.SCENE_NORMAL;

    /**
     * The scene restored on exit; it starts as the normal scene.
     */
    private int mSceneBeforeFullScreen = SCENE_DEFAULT;
    /**
     * Non-null only between an enter that moved the view and the matching exit; exit reads it to
     * decide whether the move must be undone.
     */
    private ViewGroup mOriginalParent;
    /**
     * Saved so the view goes back to the same position among its siblings, which keeps the drawing
     * order.
     */
    private int mOriginalIndex;
    private int mContentPaddingTop;
    private ViewGroup.LayoutParams mOriginalLayoutParams;
    private boolean mEnableToggleBySensor;
    private OrientationEventListener mOrientationListener;

    /**
     * Returns null when the view or its host is missing, so every static helper below then does
     * nothing.
     */
    public static FullScreenLayer fullScreenLayer(VideoView videoView) {
        if (videoView == null || videoView.layerHost() == null) return null;
        return videoView.layerHost().findLayer(FullScreenLayer.class);
    }

    public static boolean isFullScreen(VideoView videoView) {
        return videoView != null && videoView.getPlayScene() == SCENE_FULLSCREEN;
    }

    /**
     * Always requests landscape, unlike toggle, which lets the caller choose.
     */
    public static void enterFullScreen(VideoView videoView) {
        FullScreenLayer layer = fullScreenLayer(videoView);
        if (layer != null) layer.enterFullScreen(true);
    }

    public static void exitFullScreen(VideoView videoView) {
        FullScreenLayer layer = fullScreenLayer(videoView);
        if (layer != null) layer.exitFullScreen(true);
    }

    /**
     * The direction comes from the VideoView's current scene, so a scene changed from outside is
     * followed too.
     */
    public static void toggle(VideoView videoView, boolean requestOrientation) {
        FullScreenLayer layer = fullScreenLayer(videoView);
        if (layer == null) return;
        if (isFullScreen(videoView)) {
            layer.exitFullScreen(requestOrientation);
        } else {
            layer.enterFullScreen(requestOrientation);
        }
    }

    public void enterFullScreen() {
        enterFullScreen(true);
    }

    public void enterFullScreen(boolean requestOrientation) {
        VideoView videoView = videoView();
        Activity activity = activity();
        if (videoView == null || activity == null) return;
        // The orientation is requested before the full-screen check, so calling enter again while
        // already full screen still asks for landscape.
        if (requestOrientation) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        if (isFullScreen(videoView)) return;
        // Remembers the scene the view is leaving so exit can put it back.
        mSceneBeforeFullScreen = videoView.getPlayScene() == SCENE_FULLSCREEN ? SCENE_DEFAULT : videoView.getPlayScene();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The view is moved only when its parent is some ViewGroup other than the window content;
        // if it already sits in the content nothing is saved and mOriginalParent stays null.
        if (content != null && videoView.getParent() instanceof ViewGroup && videoView.getParent() != content) {
            mOriginalParent = (ViewGroup) videoView.getParent();
            mOriginalIndex = mOriginalParent.indexOfChild(videoView);
            mOriginalLayoutParams = videoView.getLayoutParams();
            // Removed before being added, because an Android view can have only one parent and
            // adding it while attached throws.
            mOriginalParent.removeView(videoView);
            // the window's content may be padded below the status bar (fitsSystemWindows): the video takes the whole window
            mContentPaddingTop = content.getPaddingTop();
            content.setPadding(content.getPaddingLeft(), 0, content.getPaddingRight(), content.getPaddingBottom());
            // Added last with MATCH_PARENT, so it fills the content and is drawn above the page's
            // own views.
            content.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setSystemBarsHidden(activity, true);
        // The scene changes last, so isFullScreen turns true only after the move and the bar
        // change.
        videoView.setPlayScene(SCENE_FULLSCREEN);
    }

    public void exitFullScreen(boolean requestOrientation) {
        VideoView videoView = videoView();
        Activity activity = activity();
        // A null activity is tolerated here: the view still moves back and the scene is restored,
        // but the orientation and the bars are left alone.
        if (videoView == null) return;
        if (requestOrientation && activity != null) {
            // Asks for portrait, not for whatever orientation was requested before entering.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Like enter, the orientation is requested before the state check, so exit while not full
        // screen still turns the activity to portrait.
        if (!isFullScreen(videoView)) return;
        if (mOriginalParent != null) {
            if (videoView.getParent() instanceof ViewGroup) {
                ViewGroup content = (ViewGroup) videoView.getParent();
                content.removeView(videoView);
                // Puts back the top padding that enter cleared.
                content.setPadding(content.getPaddingLeft(), mContentPaddingTop, content.getPaddingRight(), content.getPaddingBottom());
            }
            // The saved index is clamped to the current child count, e.g. index 3 with only 2
            // children left inserts at 2, the end; the original layout params are reused.
            mOriginalParent.addView(videoView, Math.min(mOriginalIndex, mOriginalParent.getChildCount()), mOriginalLayoutParams);
            // Cleared so a later exit without a preceding move does not reparent again.
            mOriginalParent = null;
            mOriginalLayoutParams = null;
        }
        if (activity != null) setSystemBarsHidden(activity, false);
        videoView.setPlayScene(mSceneBeforeFullScreen);
    }

    /**
     * Disabling keeps the listener object, and enabling again reuses it; the flag is also checked
     * inside the callback.
     */
    public void setEnableToggleFullScreenBySensor(boolean enable) {
        mEnableToggleBySensor = enable;
        if (enable) {
            startOrientationListener();
        } else if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    /**
     * Built once from the host view's context; with no host yet nothing is created or enabled, and
     * a later enable call must try again.
     */
    private void startOrientationListener() {
        if (mOrientationListener == null) {
            VideoLayerHost host = layerHost();
            if (host == null) return;
            mOrientationListener = new OrientationEventListener(host.hostView().getContext()) {
                @Override
                public void onOrientationChanged(int degrees) {
                    // ORIENTATION_UNKNOWN is reported when the device lies roughly flat, so no
                    // toggle happens then.
                    if (!mEnableToggleBySensor || degrees == ORIENTATION_UNKNOWN) return;
                    VideoView videoView = videoView();
                    if (videoView == null) return;
                    // Sideways means 61–119 or 241–299 degrees, upright means within 20 degrees of
                    // 0; e.g. 90 enters, 10 exits, and 45 or 180 do nothing, the gaps between
                    // bands keeping it from flipping back and forth.
                    boolean sideways = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
                    boolean upright = degrees < 20 || degrees > 340;
                    if (sideways && !isFullScreen(videoView)) {
                        // Passes true, so sensor toggling also requests landscape or portrait.
                        enterFullScreen(true);
                    } else if (upright && isFullScreen(videoView)) {
                        exitFullScreen(true);
                    }
                }
            };
        }
        // Enabled only when the device can report orientation; otherwise sensor toggling stays off
        // without notice.
        if (mOrientationListener.canDetectOrientation()) mOrientationListener.enable();
    }

    private static void setSystemBarsHidden(Activity activity, boolean hidden) {
        WindowInsetsController controller = activity.getWindow().getInsetsController();
        if (controller == null) return;
        if (hidden) {
            controller.hide(WindowInsets.Type.systemBars());
            // While hidden, a swipe from a screen edge shows the bars briefly instead of bringing
            // them back for good.
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            controller.show(WindowInsets.Type.systemBars());
        }
    }

    /**
     * Returns true only when it left full screen, consuming the back press; otherwise the press
     * goes on to others.
     */
    @Override
    protected boolean onBackPressed() {
        VideoView videoView = videoView();
        if (isFullScreen(videoView)) {
            exitFullScreen(true);
            return true;
        }
        return false;
    }

    @Override
    protected void onUnBindVideoView(VideoView videoView) {
        // Only the sensor listener is stopped; a view still full screen is not taken out of it
        // here.
        if (mOrientationListener != null) mOrientationListener.disable();
    }

    /**
     * Has no view of its own; it works by moving the VideoView.
     */
    @Override
    protected View createView(ViewGroup parent) {
        // no view of its own
        return null;
    }

    @Override
    public String tag() {
        return "full_screen";
    }
}
