/*
 * Shows the quality selection dialog in full screen and turns video track events from the playback
 * controller into short tips. The playback listener is added when a controller is bound and
 * removed when it is unbound. TRACK_INFO_READY stores the track list and sets isRedy. The next
 * video TRACK_CHANGED only clears that flag, and later ones show the host's changed string through
 * TipsLayer. Callers fill qualityFlow through its getter. When the dismiss animation ends, the
 * controller comes back through GestureLayer unless a tip is on screen, and leaving full screen
 * closes the dialog.
 */
package com.bytedance.playerkit.player.ui.layer.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.playerkit.player.PlayerEvent;
import com.bytedance.playerkit.player.event.InfoTrackChanged;
import com.bytedance.playerkit.player.event.InfoTrackInfoReady;
import com.bytedance.playerkit.player.event.InfoTrackWillChange;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.GestureLayer;
import com.bytedance.playerkit.player.ui.layer.Layers;
import com.bytedance.playerkit.player.ui.layer.TipsLayer;
import com.bytedance.playerkit.player.ui.layer.base.DialogLayer;
import com.bytedance.playerkit.player.ui.scene.PlayScene;
import com.bytedance.playerkit.utils.L;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class QualitySelectDialogLayer extends DialogLayer {


    /**
     * Null until createDialogView has run, so callers of getQualityFlow must wait for the dialog
     * view to exist.
     */
    private FlowLayout qualityFlow;
    /**
     * True from a video TRACK_INFO_READY until the next video TRACK_CHANGED; while it is true,
     * neither the changing tip nor the changed tip is shown.
     */
    private boolean isRedy = false;
    /**
     * The last video track list reported by TRACK_INFO_READY; it is null before any report, which
     * getTracks hides behind an empty list.
     */
    private List<Track> tracks;
    /**
     * Gates the changing tip in TRACK_WILL_CHANGE: while false, that tip is skipped whatever else
     * holds.
     */
    private boolean mUserQualitySwitching;

    public FlowLayout getQualityFlow() {
        return qualityFlow;
    }

    public QualitySelectDialogLayer() {
        // A visible TipsLayer keeps the controller hidden after the dialog fades out; with no
        // host, nothing happens.
        setAnimateDismissListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                VideoLayerHost host = layerHost();
                if (host == null) return;
                TipsLayer tipsLayer = host.findLayer(TipsLayer.class);
                boolean tipsShowing = tipsLayer != null && tipsLayer.isShowing();
                if (tipsShowing) return;
                GestureLayer gestureLayer = host.findLayer(GestureLayer.class);
                if (gestureLayer != null) {
                    gestureLayer.showController();
                }
            }
        });
    }

    @Override
    protected View createDialogView(ViewGroup parent) {
        // The parent only supplies layout params here, because attachToRoot is false and the view
        // is not added to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quality_layout, parent, false);
        TextView titleTv = view.findViewById(R.id.titleTv);
        qualityFlow = view.findViewById(R.id.qualityFlow);
        // Without a host at creation time, the title and typeface keep the layout's defaults.
        if (layerHost() != null) {
              titleTv.setText(layerHost().getQualityTitle());
            if (layerHost().getTypeface() != null) {
                titleTv.setTypeface(layerHost().getTypeface());
            }
        }
        // A tap that no child view handles reaches the root and starts the animated dismiss, which
        // ends in the listener set in the constructor.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateDismiss();
            }
        });
        return view;
    }

    @Override
    protected int backPressedPriority() {
        return Layers.BackPriority.QUALITY_SELECT_DIALOG_LAYER_BACK_PRIORITY;
    }

    @Override
    public String tag() {
        return "quality_select";
    }

    @Override
    public void onVideoViewPlaySceneChanged(int previous, int playScene) {
        // Reads the layer's current playScene() rather than the argument, and any scene other than
        // full screen closes the dialog without the animation.
        if (playScene() != PlayScene.SCENE_FULLSCREEN) {
            dismiss();
        }
    }


    @Override
    protected void onBindPlaybackController(PlaybackController controller) {
        // Paired with the removal in onUnbindPlaybackController, so only the bound controller's
        // events reach this layer.
        controller.addPlaybackListener(mPlaybackListener);
    }

    @Override
    protected void onUnbindPlaybackController(PlaybackController controller) {
        controller.removePlaybackListener(mPlaybackListener);
    }

    /**
     * Stops early when there is no host or context. In every case, events for tracks other than
     * video end at their type check.
     */
    private final Dispatcher.EventListener mPlaybackListener = new Dispatcher.EventListener() {
        @Override
        public void onEvent(Event e) {
            final VideoLayerHost host = layerHost();
            if (host == null) return;
            final Context context = context();
            if (context == null) return;
            switch (e.code()) {

                // Only video tracks are handled. The reported list is stored, and isRedy is set so
                // the next changed event can be told apart from a user switch.
                case PlayerEvent.Info.TRACK_INFO_READY:
                    InfoTrackInfoReady eTi = e.cast(InfoTrackInfoReady.class);
                    if (eTi.trackType != Track.TRACK_TYPE_VIDEO) break;
                    QualitySelectDialogLayer.this.tracks = eTi.tracks;
                    L.d(QualitySelectDialogLayer.this, "TRACK_INFO_READY:::", "  e.tracks=" + tracks);
                    isRedy = true;
                    break;
                case PlayerEvent.Info.TRACK_WILL_CHANGE:
                    InfoTrackWillChange eTw = e.cast(InfoTrackWillChange.class);
                    if (eTw.trackType != Track.TRACK_TYPE_VIDEO) break;
                    L.d(QualitySelectDialogLayer.this, "TRACK_WILL_CHANGE:::", "  e.target=" + eTw.target.dump());
                    // The changing tip needs three things: the switching flag set, isRedy false,
                    // and a non-empty changing string from the host.
                    if (!mUserQualitySwitching) break;
                    if (isRedy) {
                        break;
                    }
                    if (layerHost() == null) {
                        break;
                    }
                    // A null or empty string from the host turns the changing tip off.
                    if (TextUtils.isEmpty(layerHost().getQualityChangingStr())) {
                        break;
                    }
                    TipsLayer tipsLayer = host.findLayer(TipsLayer.class);
                    if (tipsLayer != null) {
                        tipsLayer.show(layerHost().getQualityChangingStr());
                    }
                    break;
                case PlayerEvent.Info.TRACK_CHANGED:
                    InfoTrackChanged eTc = e.cast(InfoTrackChanged.class);
                    if (eTc.trackType != Track.TRACK_TYPE_VIDEO) break;
                    L.d(QualitySelectDialogLayer.this, "TRACK_CHANGED:::", "current=" + eTc.current.dump());
                    if (layerHost() == null) {
                        break;
                    }
                    // The first video change after info is ready is taken as the initial pick and
                    // consumed silently. For example, READY, then CHANGED gives no tip and clears
                    // isRedy, and a later CHANGED shows the changed string.
                    if (isRedy) {
                        isRedy = false;
                        break;
                    }


                    // As with the changing tip, an empty changed string from the host means no tip
                    // is shown.
                    if (TextUtils.isEmpty(layerHost().getQualityChangedStr())) {
                        break;
                    }
                    TipsLayer tipsLayer2 = host.findLayer(TipsLayer.class);
                    if (tipsLayer2 != null) {
                        tipsLayer2.show(layerHost().getQualityChangedStr());
                    }


                    break;

            }
        }
    };

    /**
     * Returns the known tracks, or an empty list if none have been reported yet.
     */
    public List<Track> getTracks() {
        // Returns the stored list itself. When nothing has been stored, it returns a new empty
        // list on each call, so items added to that list are not kept.
        return tracks == null ? new ArrayList<>() : tracks;
    }

    @Override
    public void show() {
        // After the base show, the host's showQualityDialog() is asked twice, and the second
        // result is shown only when the first was non-null.
        super.show();
        VideoLayerHost host = layerHost();
        if (host.showQualityDialog() != null){
            host.showQualityDialog().show();
        }
    }
}
