/*
 * A popup built from a data-binding layout that switches between four recording tips. Each show
 * method toggles which of the status icon, volume icon and countdown text are visible and sets the
 * status line. The constructor sizes the popup to full width, leaves it unfocusable and not
 * outside-touchable, and starts it in the recording state. Callers switch tips with the show
 * methods and feed loudness to updateCurrentVolume while recording.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.databinding.CommunityPopRecordVoiceBinding;

/**
 * The tip shown while a voice message is recorded: recording (with the loudness), release to
 * cancel, too short, and the last seconds before the time limit.
 */
public class RecordVoicePopWindow extends PopupWindow {
    private final Context context;
    private final CommunityPopRecordVoiceBinding binding;

    public RecordVoicePopWindow(Context context) {
        super(context);
        this.context = context;
        binding = CommunityPopRecordVoiceBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);
        showRecordingTipView();
    }

    /**
     * Takes the text from LangManager and falls back to the app's own string resource when that
     * text is empty.
     */
    private String text(int resId) {
        String s = LangManager.getString(resId);
        return s.isEmpty() ? context.getString(resId) : s;
    }

    public void showRecordingTipView() {
        binding.ivRcStatus.setVisibility(View.GONE);
        binding.ivRcVolume.setVisibility(View.VISIBLE);
        binding.tvRcTime.setVisibility(View.GONE);
        binding.tvRcStatus.setText(text(R.string.d_record_recording));
    }

    public void showCancelTipView() {
        binding.ivRcStatus.setVisibility(View.VISIBLE);
        binding.ivRcVolume.setVisibility(View.GONE);
        binding.tvRcTime.setVisibility(View.GONE);
        binding.tvRcStatus.setText(text(R.string.d_record_cancel));
    }

    public void showRecordTooShortTipView() {
        binding.ivRcStatus.setVisibility(View.VISIBLE);
        binding.ivRcVolume.setVisibility(View.GONE);
        binding.tvRcTime.setVisibility(View.GONE);
        binding.tvRcStatus.setText(text(R.string.d_record_too_short));
    }

    /**
     * Shows counter in place of the volume icon and keeps the recording status text beside it.
     */
    public void showTimeOutTipView(int counter) {
        binding.ivRcStatus.setVisibility(View.GONE);
        binding.ivRcVolume.setVisibility(View.GONE);
        binding.tvRcTime.setVisibility(View.VISIBLE);
        binding.tvRcTime.setText(String.valueOf(counter));
        binding.tvRcStatus.setText(text(R.string.d_record_recording));
    }

    /** db: the loudness from RecordManager (0 to about 90). */
    public void updateCurrentVolume(int db) {
        // Maps loudness linearly to the volume icon's opacity, clamped to 0.2..1. For example, db
        // 45 gives 0.5; db 0 or below gives 0.2, so the icon never fully disappears; db 90 or more
        // gives 1.
        binding.ivRcVolume.setAlpha(Math.max(0.2f, Math.min(1f, db / 90f)));
    }
}
