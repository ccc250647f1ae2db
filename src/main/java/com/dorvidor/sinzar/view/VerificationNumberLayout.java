/*
 * Builds six inflated items in a horizontal row, each holding a one-character MyEditText whose id
 * is set to its index, and keeps them in editViews in order. Three hooks per box drive the input.
 * A text watcher advances focus and checks the code. A key listener handles delete on an empty
 * box. The setZTListener callback spreads its text across the boxes. getCode joins the trimmed box
 * texts, and verify passes the result to the listener only when it is six characters long.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvidor.sinzar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Six one-character boxes for a room number: typing moves to the next box, delete on an empty box
 * goes back, a paste fills the boxes, and the listener gets the code once all boxes are filled.
 * Box i has the view id i.
 */
public class VerificationNumberLayout extends LinearLayout {
    private static final int CODE_NUMBER = 6;
    private final List<MyEditText> editViews = new ArrayList<>();
    private onInputListener onInputListener;

    public interface onInputListener {
        void onSucess(String codes);
    }

    public VerificationNumberLayout(Context context) {
        this(context, null);
    }

    public VerificationNumberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < CODE_NUMBER; i++) {
            View item = LayoutInflater.from(context).inflate(R.layout.verifation_code_item, this, false);
            MyEditText edt = item.findViewById(R.id.tv_code);
            edt.setId(i);
            edt.setGravity(Gravity.CENTER);
            edt.setInputType(InputType.TYPE_CLASS_TEXT);
            // The length filter keeps each box to one character.
            edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            final int index = i;
            edt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a box also fires this watcher with empty text. That case is
                    // ignored, so deletes neither move focus forward nor report a code.
                    if (s.length() > 0) {
                        // The last box has no next box, so typing there only checks the code.
                        if (index + 1 < CODE_NUMBER) focus(index + 1);
                        verify();
                    }
                }
            });
            edt.setOnKeyListener((v, keyCode, event) -> {
                // Only a delete press on an already empty box is taken over: it clears the
                // previous box and moves focus there, so one press steps back and erases. A
                // non-empty box keeps the normal delete, and box 0 has nowhere to go back to.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && edt.getText() != null && edt.getText().length() == 0 && index > 0) {
                    editViews.get(index - 1).setText("");
                    focus(index - 1);
                    return true;
                }
                return false;
            });
            edt.setZTListener((id, text) -> {
                // Empty text returns false and leaves the boxes unchanged.
                if (text.isEmpty()) return false;
                // All boxes are cleared first, so their watchers see empty text and do nothing.
                // Then each character is placed in turn. For text 12345678 only 123456 is used,
                // and filling the sixth box reports the code.
                for (MyEditText e : editViews) e.setText("");
                for (int j = 0; j < Math.min(text.length(), CODE_NUMBER); j++) showCode(j, text.substring(j, j + 1));
                return true;
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            editViews.add(edt);
        }
    }

    public void setOnInputListener(onInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public void showCode(int i, String s) {
        focus(i);
        editViews.get(i).setText(s);
    }

    /**
     * Makes the box focusable, including in touch mode, before asking for focus, since
     * requestFocus does nothing on a view that cannot take focus.
     */
    private void focus(int i) {
        MyEditText e = editViews.get(i);
        e.setFocusable(true);
        e.setFocusableInTouchMode(true);
        e.requestFocus();
    }

    public String getCode() {
        StringBuilder sb = new StringBuilder();
        // Empty or blank boxes add nothing, so the result stays shorter than six characters until
        // every box is filled.
        for (MyEditText e : editViews) sb.append(e.getText() == null ? "" : e.getText().toString().trim());
        return sb.toString();
    }

    public List<MyEditText> getEditViews() {
        return editViews;
    }

    private void verify() {
        String code = getCode();
        if (code.length() == CODE_NUMBER && onInputListener != null) onInputListener.onSucess(code);
    }
}
