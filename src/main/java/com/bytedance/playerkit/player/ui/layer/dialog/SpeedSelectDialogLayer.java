/*
 * Builds a dialog listing seven fixed playback rates, highlights the one equal to the cached
 * currentSpeed, and applies a tapped rate to the player. createDialogView inflates the layout,
 * keeps the FlowLayout in speedFlow and calls addSpeedFlow, which adds a divider and a row for
 * each rate and remembers the highlighted row's views. show compares the cache with the player's
 * live speed and rebuilds the rows when they differ, so it relies on createDialogView having set
 * speedFlow first. When the dismiss animation ends, the gesture controller is shown again unless a
 * tip is on screen.
 */
package com.bytedance.playerkit.player.ui.layer.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.GestureLayer;
import com.bytedance.playerkit.player.ui.layer.Layers;
import com.bytedance.playerkit.player.ui.layer.TipsLayer;
import com.bytedance.playerkit.player.ui.layer.base.DialogLayer;
import com.bytedance.playerkit.player.ui.scene.PlayScene;
import com.bytedance.playerkit.player.ui.utils.UIUtils;
import com.bytedance.playerkit.utils.L;
import com.nex3z.flowlayout.FlowLayout;

public class SpeedSelectDialogLayer extends DialogLayer {

    /**
     * The text and check icon of the row that is currently highlighted. They are assigned only
     * when a row's rate matches currentSpeed, or when a row is tapped.
     */
    private TextView speedSelectTv;
    private ImageView speedSelectImg;
    /**
     * The rate the rows were last built or tapped with. It is compared with the list by exact
     * float equality, so a player speed outside the list leaves no row highlighted.
     */
    private float currentSpeed = 1.0f;
    private FlowLayout speedFlow;
    private SpeedClick speedClick;

    /**
     * Callback for a rate change made from the dialog. It receives the new rate only after the
     * player and the rows have been updated.
     */
    public interface SpeedClick {
        void click(float speed);
    }


    public SpeedSelectDialogLayer() {
        // Once the dismiss animation finishes, the controller is brought back only when no
        // TipsLayer is showing. This keeps the controller hidden while a speed tip is on screen.
        setAnimateDismissListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                VideoLayerHost host = layerHost();
                if (host == null) {
                    return;
                }
                TipsLayer tipsLayer = host.findLayer(TipsLayer.class);
                if (tipsLayer == null || !tipsLayer.isShowing()) {
                    GestureLayer gestureLayer = host.findLayer(GestureLayer.class);
                    if (gestureLayer != null) {
                        gestureLayer.showController();
                    }
                }
            }
        });
    }

    @Override
    protected View createDialogView(ViewGroup container) {
        L.d(this, "createDialogView");
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.speed_dialog_list_layer, null);
        TextView titleTv = view.findViewById(R.id.speedDialogtitleTv);
        speedFlow = view.findViewById(R.id.speedFlow);
        if (layerHost() != null) {
            titleTv.setText(layerHost().getSpeedTitle());
            if (layerHost().getTypeface() != null) {
                titleTv.setTypeface(layerHost().getTypeface());
            }
        }

        // A tap on the dialog's background closes it with animation. Rows have their own
        // listeners, so a tap on a row goes to that row's handler instead.
        view.setOnClickListener(v -> animateDismiss());

        addSpeedFlow();
        return view;
    }

    private void addSpeedFlow() {
        // The rows appear in this order. Labels come from mapSpeed, so for example 0.67f becomes
        // "0.67x".
        float[] sSpeedList = {
                0.5f,
                0.67f,
                0.8f,
                1f,
                1.25f,
                1.5f,
                2f
        };
        int len = sSpeedList.length;
        for (int i = 0; i < len; i++) {
            Context context = speedFlow.getContext();
            View speedView = LayoutInflater.from(context).inflate(R.layout.speed_layout_item, speedFlow, false);
            TextView tv = speedView.findViewById(R.id.tv);
            ImageView img = speedView.findViewById(R.id.img);
            // Exact float match, so a currentSpeed of 1.0f selects the fourth entry (1f) and turns
            // that row green.
            if (sSpeedList[i] == currentSpeed) {
                tv.setTextColor(ContextCompat.getColor(context, R.color.green_2FC122));
                img.setVisibility(View.VISIBLE);
                speedSelectTv = tv;
                speedSelectImg = img;
            } else {
                tv.setTextColor(ContextCompat.getColor(context, R.color.white_60p));
                img.setVisibility(View.INVISIBLE);
            }
            tv.setText(mapSpeed(sSpeedList[i]));
            final int index = i;
            speedView.setOnClickListener(v->{
                Player player = player();
                if (player == null){
                    return;
                }
                // This local variable shadows the field and holds the player's live speed. Tapping
                // the rate that is already active therefore does nothing.
                float currentSpeed = player.getSpeed();
                if (sSpeedList[index] != currentSpeed){
                    this.currentSpeed = sSpeedList[index];
                    player.setSpeed(this.currentSpeed);
                    // Dismissal starts before the tip is shown. The dismiss listener checks
                    // TipsLayer only when the animation ends, so the tip shown below keeps the
                    // controller hidden.
                    animateDismiss();
                    VideoLayerHost host = layerHost();
                    if (host == null) {
                        return;
                    }
                    TipsLayer tipsLayer =host.findLayer(TipsLayer.class);
                    if (tipsLayer != null){
                        // getSpeedTipsTitle() is used as a format pattern, and the tapped row's
                        // label (such as "1.5x") is its argument.
                        tipsLayer.show(String.format(host.getSpeedTipsTitle(), tv.getText().toString()));
                    }
                    // The previous row is switched back to grey before the tapped row turns green,
                    // so only one row stays highlighted.
                    if (speedSelectTv !=null){
                        speedSelectTv.setTextColor(ContextCompat.getColor(context, R.color.white_60p));
                        speedSelectImg.setVisibility(View.INVISIBLE);
                    }
                    tv.setTextColor(ContextCompat.getColor(context, R.color.green_2FC122));
                    img.setVisibility(View.VISIBLE);

                    speedSelectTv = tv;
                    speedSelectImg = img;
                    if (speedClick != null){
                        speedClick.click(sSpeedList[index]);
                    }
                }
            });
            // A divider 0.5dp tall and as wide as its parent. It is added before each row, so
            // every row, the first included, has a line above it.
            View line = new View(context);
            line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UIUtils.dip2Px(context, 0.5f)));
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.player_line_color_2D2F31));
            speedFlow.addView(line);
            speedFlow.addView(speedView);
        }
    }

    /**
     * Applies a rate and shows the tip without touching currentSpeed or the highlight. The next
     * show() notices the player's speed differs from the cache and rebuilds the rows.
     */
    public void setSpeed(float speed) {
        Player player = player();
        if (player == null){
            return;
        }
        player.setSpeed(speed);
        VideoLayerHost host = layerHost();
        if (host == null) {
            return;
        }
        TipsLayer tipsLayer =host.findLayer(TipsLayer.class);
        if (tipsLayer != null){
            tipsLayer.show(String.format(host.getSpeedTipsTitle(), speed+"x"));
        }
    }

    @Override
    public void show() {
        super.show();
        L.d(this, "show");
        Player player = player();
        if (player == null){
            return;
        }
        // Reapplies the green colour and icon to the remembered row. This happens before any
        // rebuild below can replace that row.
        if (speedSelectTv !=null){
            speedSelectTv.setTextColor(ContextCompat.getColor(speedSelectTv.getContext(), R.color.green_2FC122));
            speedSelectImg.setVisibility(View.VISIBLE);
        }
        Log.d("SpeedLayer:::", "show: currentSpeed="+currentSpeed+" getSpeed="+player.getSpeed());
        // Example: the cache holds 1.0 and setSpeed applied 2.0. The values differ, so the cache
        // becomes 2.0, the rows are cleared and rebuilt, and the "2.0x" row is highlighted.
        if (currentSpeed != player.getSpeed()){
            currentSpeed = player.getSpeed();
            speedFlow.removeAllViews();
            addSpeedFlow();
        }
    }

    @Override
    public String tag() {
        return "speed_select";
    }

    @Override
    protected int backPressedPriority() {
        return Layers.BackPriority.SPEED_SELECT_DIALOG_LAYER_BACK_PRIORITY;
    }

    /**
     * Closes the dialog without animation whenever the new scene is anything other than
     * fullscreen.
     */
    @Override
    public void onVideoViewPlaySceneChanged(int preScene, int newScene) {
        // 5: full screen scene
        if (newScene != PlayScene.SCENE_FULLSCREEN) {
            dismiss();
        }
    }

    public static String mapSpeed(float speed) {
        return speed + "x";
    }

    /**
     * Reads the player's live speed, not the cached field, and returns 1.0f when no player is
     * attached.
     */
    public float getSpeed(){
        Player player = player();
        if (player != null){
            return player.getSpeed();
        }
        return 1.0f;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnSpeedClickListener(SpeedClick speedClick){
        this.speedClick = speedClick;
    }
}
