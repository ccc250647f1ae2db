/*
 * Shows one picture or one video full screen in a dialog, depending on the type string given to
 * the constructor. onCreate builds the content once: for "img" it loads the picture through Glide,
 * and for any other value it assembles a player with gesture, play/pause, loading and progress
 * layers, binds a URL source and starts playback. The host screen can call pauseVideo and
 * resumeVideo around its own lifecycle, and dismissing the dialog stops playback.
 */
package com.dorvidor.sinzar.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.ui.layer.GestureLayer;
import com.bytedance.playerkit.player.ui.layer.LoadingLayer;
import com.bytedance.playerkit.player.ui.layer.PlayPauseLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.TimeProgressDialogLayer;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzar.view.ZoomImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * 描述：单张图片或视频浏览
 */
public class ShowImgDialog extends QMUIDialog {
    /**
     * Both are fixed by the constructor. Only the exact string "img" selects the picture view;
     * every other value takes the video path.
     */
    private String url, type;
    /**
     * Set by pauseVideo and cleared only on dismiss, so resumeVideo restarts playback only after a
     * pause.
     */
    private boolean isPause = false;
    private VideoView player;
    private Activity _mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_img_lyt);
        ZoomImageView imageView = findViewById(R.id.img);
        player = findViewById(R.id.player);
        if (type.equals("img")) {
            imageView.setVisibility(View.VISIBLE);
            player.setVisibility(View.GONE);
            if (url != null && !url.isEmpty()) {
                GlideUtils.load(imageView, Constants.getUrl(url));
            }
        } else {
            imageView.setVisibility(View.GONE);
            // The layer host takes the activity passed to the constructor rather than the dialog's
            // own context.
            VideoLayerHost host = new VideoLayerHost(_mActivity);
            host.addLayer(new GestureLayer());
            host.addLayer(new PlayPauseLayer());
            host.addLayer(new LoadingLayer());
            host.addLayer(new TimeProgressDialogLayer());
            host.attachToVideoView(player);
            player.selectDisplayView(0);
            player.setDisplayMode(3);
            player.setPlayScene(2);
            new PlaybackController().bind(player);
            // Paths under /storage are played as given. Anything else is treated as a relative
            // path and expanded through Constants.getUrl.
            if (!url.startsWith("/storage")) {
                url = Constants.getUrl(url);
            }
            MediaSource source = MediaSource.createUrlSource("intro",url);
            player.bindDataSource(source);
            player.startPlayback();
        }
        View decorView = getWindow().getDecorView();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Stretches the window over the whole screen and clears the decor background, so only the
        // content layout is visible.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        decorView.setBackgroundColor(Color.TRANSPARENT);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    // Stops the player so video does not keep playing after the dialog closes; any
                    // exception from stopPlayback is ignored.
                    isPause = false;
                    if (player != null) {
                        player.stopPlayback();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public ShowImgDialog(Context context, String url, String type, Activity _mActivity) {
        super(context, R.style.MyDialog);
        this.url = url;
        this.type = type;
        this._mActivity = _mActivity;
    }

    /**
     * player is assigned in onCreate, so a call before the dialog is first shown throws inside the
     * try and is ignored.
     */
    public void pauseVideo() {
        try {
            isPause = true;
            player.stopPlayback();
        } catch (Exception e) {
        }
    }

    public void resumeVideo() {
        try {
            if (isPause) {
                player.startPlayback();
            }
        } catch (Exception e) {
        }
    }
}
