/*
 * Gesture dialog that shows the volume as a percentage and as an icon level. It also turns a
 * gesture offset into a target volume clamped to the range 0 to 100.
 */
package com.dorvidor.sinzar.player.dialog;

import android.app.Activity;

import com.dorvidor.sinzar.R;

/**
 * 音量控制的对话框,继承自自定义基类
 */
public class VolumeDialog extends BaseGestureDialog {

    private static final String TAG = "VolumeDialog";
    /**
     * Fixed at construction, so every offset is measured from the volume when the dialog opened.
     */
    private float initVolume;

    public VolumeDialog(Activity context, float avg) {
        super(context);
        this.initVolume = avg;
        mImageView.setImageResource(R.drawable.alivc_volume_img);
        updateVolume(avg);
    }

    /**
     * 更新音量
     *
     * @param avg 音量百分比
     */
    public void updateVolume(float avg) {
        mTextView.setText((int)avg + "%");
        mImageView.setImageLevel((int)avg);
    }

    /**
     * For example, an initial 40 with offset 70 gives -30, which is returned as 0.
     */
    public float getTargetVolume(int offset){
        float targetVolume = initVolume - offset;
        if (targetVolume > 100) {
            targetVolume = 100;
        } else if (targetVolume < 0) {
            targetVolume = 0;
        }
        return targetVolume;
    }
}
