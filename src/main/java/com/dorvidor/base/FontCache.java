/*
 * Loads typefaces from the app's assets under fonts/ and caches them in a static map shared by
 * every instance, keyed by the full asset path. The overload taking a Context works on its own,
 * while the other getTypeface overloads use the context stored by init, so init has to run first.
 * toCharTypeface gives runs of digits a font named by a string resource and runs of Latin letters
 * the system sans-serif face within one text. getFontName maps font setting keys to display
 * labels.
 */
package com.dorvidor.base;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import com.qmuiteam.qmui.span.QMUICustomTypefaceSpan;

import java.util.HashMap;
import java.util.regex.Pattern;

public class FontCache {
    /**
     * Eagerly created shared instance returned by getInstance.
     */
    static FontCache instance = new FontCache();

    /**
     * Static, so loaded faces are shared by all lookups and outlive any instance.
     */
    private static HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();

    private Context ctx;

    public void init(Context ctx) {
        this.ctx = ctx;
    }

    public static FontCache getInstance() {
        return instance;
    }


    public Typeface getTypeface(String fontname, Context context) {
        // A name such as "x.ttf" becomes "fonts/x.ttf", and that full path is the cache key, so
        // both spellings share one entry.
        if (!fontname.startsWith("fonts/"))
            fontname = "fonts/" + fontname;

        Typeface typeface = fontCache.get(fontname);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontname);
            } catch (Exception e) {
                // A failed load returns null without caching anything, so the next call tries the
                // asset again.
                return null;
            }
            fontCache.put(fontname, typeface);
        }
        return typeface;
    }

    public Typeface getTypeface(String fontname) {
        if (!fontname.startsWith("fonts/"))
            fontname = "fonts/" + fontname;

        Typeface typeface = fontCache.get(fontname);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(this.ctx.getAssets(), fontname);
            } catch (Exception e) {
                return null;
            }
            fontCache.put(fontname, typeface);
        }
        return typeface;
    }

    /**
     * The int is a string resource id whose value names the asset; with no stored context it
     * returns null instead of loading.
     */
    public Typeface getTypeface(int fontname) {

        if (ctx == null)
            return null;

        String resStr = ctx.getResources().getString(fontname);
        if (!resStr.startsWith("fonts/"))
            resStr = "fonts/" + resStr;

        Typeface typeface = fontCache.get(resStr);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(this.ctx.getAssets(), resStr);
            } catch (Exception e) {
                return null;
            }
            fontCache.put(resStr, typeface);
        }
        return typeface;
    }

    /**
     * @param text       文字内容
     * @param textView   填入控件
     */
    public void toCharTypeface(String text, TextView textView) {
        // Start indexes of the open digit run (chIdx) and the open Latin letter run (engIdx); -1
        // means no run is open.
        int chIdx = -1;
        int engIdx = -1;
        char[] txtArr = text.toCharArray();
        SpannableStringBuilder sp = new SpannableStringBuilder(text);
        for (int i = 0; i < txtArr.length; i++) {
            boolean isChange = false;
            String charStr = String.valueOf(txtArr[i]);
            Pattern p = Pattern.compile("[a-zA-Z]+");
            boolean isMatch = p.matcher(charStr).matches();
            // A non-letter after an open letter run closes it at i; on the last character an open
            // run is closed too, reaching the end of the text if that character is a letter. For
            // "ab1", the letter run becomes 0..2 with sans-serif at i=2, and the digit run
            // starting at 2 closes at once as 2..3 with the resource font.
            if (!isMatch && engIdx > -1 && engIdx != i) {
                isChange = true;
            } else {
                if (i == txtArr.length - 1) {
                    if (engIdx == -1 && isMatch) {
                        engIdx = i;
                        isChange = true;
                    }
                    //填入区间文字
                    if (engIdx > -1) {
                        isChange = true;
                    }
                } else {
                    if (engIdx == -1 && isMatch) {
                        engIdx = i;
                    }
                }
            }
            if (isChange) {
                if (i == txtArr.length - 1 && isMatch) {
                    sp.setSpan(new QMUICustomTypefaceSpan("", Typeface.SANS_SERIF), engIdx, txtArr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    sp.setSpan(new QMUICustomTypefaceSpan("", Typeface.SANS_SERIF), engIdx, i, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                engIdx = -1;
            }
            isChange = false;
            // isInteger on a single character matches a digit, "+" or "-", so sign characters join
            // digit runs.
            boolean isInt = isInteger(charStr);
            if (!isInt && chIdx > -1 && chIdx != i) {
                isChange = true;
            } else {
                if (i == txtArr.length - 1) {
                    if (chIdx == -1 && isInt) {
                        chIdx = i;
                        isChange = true;
                    }
                    //填入区间文字
                    if (chIdx > -1) {
                        isChange = true;
                    }
                } else {
                    if (chIdx == -1 && isInt) {
                        chIdx = i;
                    }
                }
            }
            if (isChange) {
                if (i == txtArr.length - 1 && isInt) {
                    sp.setSpan(new QMUICustomTypefaceSpan("", getTypeface(R.string.font_name_san)), chIdx, txtArr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    sp.setSpan(new QMUICustomTypefaceSpan("", getTypeface(R.string.font_name_san)), chIdx, i, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                chIdx = -1;
            }
        }
        // For an empty text the loop never runs and the text is set without spans.
        textView.setText(sp);
    }

    public boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    public String getFontName(String key) {
        // Unknown keys return the empty string; every known label has one space on each side.
        String result = "";
        switch (key) {
            case "sub_font_gezit":
                result = " \u0626\u06d5\u0644\u0643\u0627\u062a\u0649\u067e \u06af\u06d0\u0632\u0649\u062a ";
                break;
            case "sub_font_talik":
                result = " \u0626\u06d5\u0644\u0643\u0627\u062a\u0649\u067e \u062a\u0627\u0644\u0649\u0642 ";
                break;
            case "sub_font_basma":
                result = " \u0626\u06d5\u0644\u0643\u0627\u062a\u0649\u067e \u0628\u0627\u0633\u0645\u0627 ";
                break;
            case "sub_font_osmaniy":
                result = " \u0626\u06d5\u0644\u0643\u0627\u062a\u0649\u067e \u0626\u0648\u0633\u0645\u0627\u0646\u0649\u064a\u06d5 ";
                break;
            case "sub_font_dorvidor":
                result = " \u0626\u06d5\u0644\u0643\u0627\u062a\u0649\u067e \u0626\u06d0\u0644\u0649\u067e\u0628\u06d5 ";
                break;
            case "sub_font_sf":
                result = " SF Pro Regular ";
                break;
            case "sub_font_arial":
                result = " Arial ";
                break;
            case "sub_font_crimson":
                result = " Crismon Text ";
                break;
            case "sub_font_handlee":
                result = " Handlee ";
                break;
            case "sub_font_american":
                result = " American Typewrite ";
                break;
        }
        return result;
    }
}
