// Stand-in for the player kit core (not in this tree): the progress bar view of the time-progress layouts.
package com.bytedance.playerkit.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bytedance.playerkit.player.ui.R;

/**
 * Shows media_player_seekbar (a SeekBar with its two time labels) inside itself. Nothing in this app
 * drives it beyond the layouts that place it (time_progress_bar_layer, simple_progress_layer).
 */
public class MediaSeekBar extends FrameLayout {

    public MediaSeekBar(Context context) {
        this(context, null);
    }

    public MediaSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.media_player_seekbar, this, true);
    }
}
