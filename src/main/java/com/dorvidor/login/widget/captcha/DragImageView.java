package com.dorvidor.login.widget.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.dorvidor.login.databinding.CaptchaDragViewBinding;

/**
 * The block-puzzle slider: the background image with its gap (cover), the piece (block) and a
 * seek bar that moves the piece. On release the listener gets the piece's x in the background
 * image's own pixels, which is what the server checks.
 */
public class DragImageView extends FrameLayout {

    public interface DragListener {
        void onDrag(double position);
    }

    private final CaptchaDragViewBinding binding;
    private DragListener dragListener;
    private Bitmap cover;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = CaptchaDragViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.dragSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.dragIvBlock.setTranslationX(progress * scale());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                binding.dragTvTips.setText("");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (dragListener != null) dragListener.onDrag(seekBar.getProgress());
            }
        });
    }

    /** View pixels per image pixel (1 until the cover is laid out). */
    private float scale() {
        int w = binding.dragIvCover.getWidth();
        return cover == null || w == 0 ? 1f : (float) w / cover.getWidth();
    }

    public void setUp(Bitmap cover, Bitmap block) {
        this.cover = cover;
        binding.dragIvCover.setImageBitmap(cover);
        binding.dragIvBlock.setImageBitmap(block);
        int max = cover == null ? 0 : cover.getWidth() - (block == null ? 0 : block.getWidth());
        binding.dragSb.setMax(Math.max(max, 0));
        binding.dragSb.setProgress(0);
        binding.dragIvBlock.setTranslationX(0);
        binding.dragTvTips.setText("");
    }

    /** Whether the slider takes the user's drag. */
    public void setSBUnMove(boolean canMove) {
        binding.dragSb.setEnabled(canMove);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void ok() {
        binding.dragTvTips.setTextColor(Color.GREEN);
        binding.dragTvTips.setText("✓");
        setSBUnMove(false);
    }

    public void fail() {
        binding.dragTvTips.setTextColor(Color.RED);
        binding.dragTvTips.setText("✗");
        binding.dragSb.setProgress(0);
    }
}
