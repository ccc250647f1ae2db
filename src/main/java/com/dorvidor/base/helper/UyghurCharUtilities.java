/*
 * Applies one bundled asset font to text views, either to a single widget through the static
 * overloads or to the TextViews under a view tree through the instance method. The static path
 * loads the font once and keeps it in a Hashtable keyed by its asset path. The tree walk loads the
 * asset again for each TextView it finds, and it also sets a shadow, centers the text and resizes
 * dialog titles.
 */
package com.dorvidor.base.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Hashtable;

public class UyghurCharUtilities {
    /**
     * 字体名称
     */
    private final static String FONT_NAME = "fonts/normal.ttf";
    private static UyghurCharUtilities utils;

    /**
     * Each overload ignores a null view and uses the view's own context to reach the assets.
     */
    public static void setTypeFace(TextView textView) {
        if (textView == null) return;
        textView.setTypeface(getTypeFace(textView.getContext()));
    }

    public static void setTypeFace(Button button) {
        if (button == null) return;
        button.setTypeface(getTypeFace(button.getContext()));
    }
    public static void setTypeFace(RadioButton radioButton) {
        if (radioButton == null) return;
        radioButton.setTypeface(getTypeFace(radioButton.getContext()));
    }

    public static void setTypeFace(EditText editText) {
        if (editText == null) return;
        editText.setTypeface(getTypeFace(editText.getContext()));
    }


    /**
     * Holds at most one entry, keyed by FONT_NAME.
     */
    private static Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();

    public static Typeface getTypeFace(Context context) {
        Typeface tf = fontCache.get(FONT_NAME);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), FONT_NAME);
            } catch (Exception e) {
                // On a load failure null is returned and nothing is cached, so the next call tries
                // the asset again.
                return null;
            }
            fontCache.put(FONT_NAME, tf);
        }
        return tf;
    }

    /**
     * Lazily creates the shared instance on the first call and returns that same instance
     * afterwards.
     */
    public static UyghurCharUtilities getUtilities() {
        if (utils == null) {
            utils = new UyghurCharUtilities();
        }
        return utils;
    }

    /**
     * 递归组件树设置字体
     */
    public void setSystemViewText(View view, Context ctx) {
        // Only children are styled, so a root that is itself a TextView, or any non-ViewGroup
        // root, is left untouched. TextView subclasses such as Button and EditText are styled and
        // not descended into; every other child is recursed into.
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof TextView) {
                    TextView viewChild = (TextView) parent.getChildAt(i);
                    Typeface uig = Typeface.createFromAsset(ctx.getAssets(),
                            FONT_NAME);
                    viewChild.setTypeface(uig);
                    viewChild.setShadowLayer(1.0f, 1.2f, 1.2f, android.R.color.white);
                    viewChild.setGravity(Gravity.CENTER);
                    Class<?> clsDialogTitle;
                    try {
                        clsDialogTitle = Class
                                .forName("com.android.internal.widget.DialogTitle");
                        // The exact class is compared, so subclasses of DialogTitle keep their
                        // size. If the class cannot be found, the trace is printed and the child
                        // keeps the styling already applied.
                        if (viewChild.getClass() == clsDialogTitle) {
                            viewChild.setTextSize(16);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    setSystemViewText(parent.getChildAt(i), ctx);
                }
            }
        }
    }
}
