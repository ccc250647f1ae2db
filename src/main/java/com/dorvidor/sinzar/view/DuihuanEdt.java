/*
 * Nine-character code entry built as three MyEditText boxes that each take three characters, with
 * short gap views between them. Typing a third character into a box moves focus to the next box
 * and checks whether the code is complete; Delete on a non-empty box removes its last character,
 * while Delete on an empty box moves focus back. A paste through the context menu clears every box
 * and spreads the text across them in groups of three. Each box's view id equals its index in
 * editViews, and every handler and helper finds boxes by that index. Once the trimmed boxes join
 * to exactly nine characters, the OnInputListener receives the code.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class DuihuanEdt extends RelativeLayout {


    private Context context;
    private LinearLayout ll_content;
    /**
     * Holds the boxes in screen order; index i is the box whose id was set to i.
     */
    List<MyEditText> editViews;
    private int codeNumber;
    private int textColor;

    private OnInputListener onInputListener;

    public DuihuanEdt(Context context) {
        this(context, null);
    }

    public DuihuanEdt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DuihuanEdt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadView(attrs);
    }

    private void loadView(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.verification_code, this);
        ll_content = view.findViewById(R.id.ll_code_content);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Verificationcode);
        // Styled attribute index 1 is read as the text color, falling back to the teal_200
        // resource; the TypedArray is recycled once the color is read.
        textColor = a.getColor(R.styleable.Verificationcode_verificationcode1TextColor, getResources().getColor(R.color.teal_200));
        a.recycle();
        // Fixed at 9 whatever the attributes say; initView divides it by 3, giving three boxes.
        codeNumber = 9;
        initView();
    }

    private void initView() {
        editViews = new ArrayList<>();
        final LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        final int itemSize = codeNumber / 3;
        for (int index = 0; index < itemSize; index++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            View childView = LayoutInflater.from(context).inflate(R.layout.duihuan_code_item, null);
            MyEditText code_child = childView.findViewById(R.id.tv_code);
            code_child.setTextColor(textColor);
            // The handlers read this id back to find the box's position, so ids 0, 1 and 2 must
            // keep matching the order in editViews.
            code_child.setId(index);
            code_child.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null && s.length() > 0) {
                        String num = s.toString();
                        int id = code_child.getId();
                        // For example, "ABC" typed into box 0 gives id 1, which is below 3, so
                        // focus moves to box 1; in box 2, ++id is 3 and focus stays put, but
                        // verifyCode runs in both cases.
                        if (num.length() >= 3) {
                            if (++id < itemSize) {
                                showCode(id);
                            }
                            verifyCode();
                        }
                    }
                }
            });

            code_child.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    // Only key-down of Delete is handled, so the matching key-up does not delete a
                    // second character.
                    if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        int id = code_child.getId();
                        String num = code_child.getText().toString();
                        if (!num.equals("")) {
                            // Consumed here so the box does not also apply its own delete.
                            removeCode(id);
                            return true;
                        } else if (id == 0) {
                            return false;
                        } else {
                            // Not consumed, so the key still goes on to default handling after
                            // focus moves back.
                            showCode(id - 1);
                        }
                    }
                    return false;
                }
            });

            code_child.setZTListener(new MyEditText.onTextContextMenuItemListener() {
                @Override
                public boolean onTextContextMenuItem(int id, String text) {
                    // Example: pasting "ABCDEFGH" (8 characters) clears all boxes, then i = 0, 3
                    // and 6 put "ABC", "DEF" and "GH" into boxes 0, 1 and 2. Text longer than 9
                    // shows a toast and returns false, and so does empty text.
                    if (text.length() > codeNumber) {
                        Toast.makeText(context, "长度超过" + codeNumber + "，请检查", Toast.LENGTH_SHORT).show();
                    } else if (text.length() > 0) {
                        for (int i = 0; i < editViews.size(); i++) {
                            editViews.get(i).setText("");
                        }//清除全部输入框的内容
                        // Clearing fires afterTextChanged with empty text, which does nothing;
                        // this focuses box 0 before the groups are written.
                        showCode(0, "");
                        // Pasted text is split into groups of three characters, one group per box.
                        for (int i = 0; i < text.length(); i += 3) {
                            String ss = text.substring(i, Math.min(i + 3, text.length()));
                            showCode(i / 3, ss);
                        }
                        // Puts the cursor after the characters just placed in the last box used.
                        int last = (text.length() - 1) / 3;
                        // For 8 characters, last is (8 - 1) / 3 = 2; for 3 characters it is 0.
                        editViews.get(last).setSelection(editViews.get(last).getText().length());
                        // The paste is taken here, so the box does not paste it a second time.
                        return true;
                    }
                    return false;
                }
            });

            layout.addView(childView, params);
            if (index < itemSize - 1) {
                View vGap = new View(getContext());
                int width = DensityUtil.dip2px(getContext(), 5);
                LinearLayout.LayoutParams Gapparams = new LinearLayout.LayoutParams(width, DensityUtil.dip2px(getContext(), 2));
                Gapparams.leftMargin = width;
                Gapparams.rightMargin = width;
                vGap.setLayoutParams(Gapparams);
                vGap.setBackgroundColor(Color.parseColor("#99EBEBF5"));
                layout.addView(vGap);
            }

            editViews.add(code_child);
        }

        ll_content.addView(layout);

        // Caps the last box at three characters, so typing there stops once nine have been entered
        // in all.
        InputFilter[] lastFilters = {new InputFilter.LengthFilter(3)};
        editViews.get(itemSize - 1).setFilters(lastFilters);
        editViews.get(0).setFocusable(true);
        editViews.get(0).setFocusableInTouchMode(true);
        editViews.get(0).requestFocus();
    }

    /**
     * 校验验证码输入是否完整
     */
    private void verifyCode() {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < editViews.size(); i++) {
            content.append(editViews.get(i).getText().toString().trim());
        }
        // The literal 9 matches codeNumber. Because each box is trimmed, spaces are not counted,
        // so "AB " plus six more characters gives only 8 and the listener is not called.
        if (content.length() == 9) {
            if (onInputListener != null) {
                onInputListener.onSuccess(content.toString().trim());
            }
        }
    }


    /**
     * Unlike showCode(int), this does not move the cursor after setText, so the paste handler sets
     * the selection itself. Setting a full group also fires that box's afterTextChanged, so a
     * nine-character paste reaches verifyCode.
     */
    private void showCode(int i, String s) {
        editViews.get(i).setFocusable(true);
        editViews.get(i).setFocusableInTouchMode(true);
        editViews.get(i).requestFocus();
        editViews.get(i).setText(s);
    }

    /**
     * 聚焦指定输入框，并把光标移到末尾
     */
    private void showCode(int id) {
        editViews.get(id).setFocusable(true);
        editViews.get(id).setFocusableInTouchMode(true);
        editViews.get(id).requestFocus();
        editViews.get(id).setSelection(editViews.get(id).getText().toString().length());
    }


    /**
     * Example: box 1 holding "D" becomes empty, so focus moves back to box 0; box 0 never moves
     * focus further back.
     */
    private void removeCode(int id) {
        editViews.get(id).setFocusable(true);
        editViews.get(id).setFocusableInTouchMode(true);
        editViews.get(id).requestFocus();

        String text = editViews.get(id).getText().toString();
        MyLogger.printStr("DUIHUANEDT","removeCode.s="+text);
        if (!text.isEmpty()) {
            text = text.substring(0, text.length() - 1);
        }
        editViews.get(id).setText(text);
        editViews.get(id).setSelection(text.length());
        if (text.isEmpty()
                && id != 0) {
            showCode(id - 1);
        }
    }


    /**
     * 获取已拼接的值
     */
    public String getCode() {
        // Joins each box's text without trimming, unlike verifyCode, which trims each box.
        StringBuilder builder = new StringBuilder();
        try {
            for (int i = 0; i < codeNumber; i++) {
                EditText editText = editViews.get(i);
                builder.append(editText.getText());
            }
        } catch (Exception e) {
        }
        return builder.toString();
    }


    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /**
     * Called from verifyCode with the joined nine-character code.
     */
    public interface OnInputListener {
        void onSuccess(String code);
    }
}
