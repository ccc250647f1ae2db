/*
 * Lists the subtitle typefaces of one language, each row labelled with its language-pack name and
 * previewed in that typeface. convert makes the row full width and delegates to the static
 * setFontFace. setFontFace maps a "sub_font_..." key to a FontCache typeface for "ug", to the
 * default face for "zh", and to a Latin table for any other language. The selection flag comes
 * from SelectableAdapter.
 */
package com.bytedance.playerkit.player.ui.layer.adapter;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.playerkit.player.ui.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.base.FontCache;
import com.dorvidor.lang.LangManager;

import java.util.List;

/**
 * Subtitle typefaces of one language ("ug" or "en"), each named in the language pack and drawn in
 * its own typeface, the chosen one marked.
 */
public class FontFaceAdapter extends SelectableAdapter<String> {

    /**
     * Language whose font table setFontFace uses for every row; fixed at construction.
     */
    private final String mLang;

    public FontFaceAdapter(List<String> data, String lang) {
        super(R.layout.sub_fontsize_item, data);
        mLang = lang;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item, boolean selected) {
        // the fonts stand one below the other: a row takes its line's width (and tap); the size lists' chips stay narrow
        holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        TextView tv = holder.getView(R.id.tv);
        String name = LangManager.getString(item);
        // An empty language-pack entry falls back to the raw key, so the row shows
        // "sub_font_gezit" rather than a blank.
        tv.setText(name.isEmpty() ? item : name);
        tv.setSelected(selected);
        setFontFace(item, tv, mLang);
        holder.setGone(R.id.selectImg, !selected);
    }

    /** Draws {@code textView} in the subtitle typeface {@code fontFace} (a "sub_font_..." key) of {@code lang}. */
    public static void setFontFace(String fontFace, TextView textView, String lang) {
        // A null view, or a null or empty language, leaves the typeface as it was, so a recycled
        // row keeps its previous face.
        if (textView == null || lang == null || lang.isEmpty()) return;
        FontCache fonts = FontCache.getInstance();
        if (lang.equals("ug")) {
            // String.valueOf turns a null key into "null", which matches no case and lands on the
            // default branch instead of throwing.
            switch (String.valueOf(fontFace)) {
                case "sub_font_basma":
                    textView.setTypeface(fonts.getTypeface(R.string.font_name_alkatip_basma));
                    break;
                case "sub_font_gezit":
                    textView.setTypeface(fonts.getTypeface(R.string.font_name_alkatip_gezit));
                    break;
                case "sub_font_talik":
                    textView.setTypeface(fonts.getTypeface(R.string.font_name_alkatip_talik));
                    break;
                case "sub_font_osmaniy":
                    textView.setTypeface(fonts.getTypeface(R.string.font_name_alkatip_osmaniy));
                    break;
                default:
                    // Any unknown "ug" key, including "null", gets the dorvidor face.
                    textView.setTypeface(fonts.getTypeface(R.string.font_name_alkatip_dorvidor));
                    break;
            }
        } else if (lang.equals("zh")) {
            // Chinese ignores the key and always uses the system default typeface.
            textView.setTypeface(Typeface.DEFAULT);
        } else {
            // Every language other than "ug" and "zh" uses this Latin font table.
            switch (String.valueOf(fontFace)) {
                case "sub_font_handlee":
                    textView.setTypeface(fonts.getTypeface(R.string.font_name_handlee));
                    break;
                case "sub_font_crimson":
                    textView.setTypeface(fonts.getTypeface(R.string.font_name_crimson));
                    break;
                case "sub_font_american":
                    textView.setTypeface(fonts.getTypeface(R.string.font_name_american));
                    break;
                case "sub_font_sf":
                    // This key maps to the platform sans-serif rather than a cached font.
                    textView.setTypeface(Typeface.SANS_SERIF);
                    break;
                default:
                    textView.setTypeface(Typeface.DEFAULT);
                    break;
            }
        }
    }
}
