/*
 * Intercepts the context-menu paste: the first clipboard item is read as trimmed text and offered
 * to the listener. The normal paste runs only when no listener is set or the listener returns
 * false. Other menu actions pass straight through.
 */
package com.dorvidor.sinzar.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that hands a paste to its listener (the code boxes spread a pasted code over all
 * boxes); when the listener takes it, the box itself does not paste.
 */
public class MyEditText extends AppCompatEditText {
    /**
     * Set through setZTListener. While it is null, paste works as usual.
     */
    private onTextContextMenuItemListener listener;

    public interface onTextContextMenuItemListener {
        boolean onTextContextMenuItem(int id, String text);
    }

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setZTListener(onTextContextMenuItemListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && listener != null) {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Empty text is passed when the clipboard holds no text, so the listener must handle
            // an empty string.
            String text = "";
            if (cm != null && cm.hasPrimaryClip()) {
                ClipData clip = cm.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                    text = clip.getItemAt(0).getText().toString().trim();
                }
            }
            // Returning true consumes the paste, so nothing is inserted into this box.
            if (listener.onTextContextMenuItem(id, text)) return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
