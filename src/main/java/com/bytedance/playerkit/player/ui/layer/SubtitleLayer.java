/*
 * Shows subtitles over the video in one of two modes: plain text lines, or an HTML page in a
 * WebView that draws subtitles itself. subtitle() builds the box's children from the language
 * entries: a WebView when a file_type 1 entry comes before any file_type 0 entry, otherwise one
 * StrokeTextView per file_type 0 entry, tagged with its lang_code. Playback progress events then
 * drive notifyText, which either forwards the position to the page by JavaScript or looks up the
 * matching cue for each text line. Colour, size, style, face, background and the show flag are all
 * read from the "SubTitle" preferences group, and the notify* methods reapply them to existing
 * children. Playback completion clears the data, so subtitle() must run again before anything
 * shows.
 */
package com.bytedance.playerkit.player.ui.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.playerkit.player.PlayerEvent;
import com.bytedance.playerkit.player.event.InfoProgressUpdate;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;
import com.bytedance.playerkit.player.ui.scene.PlayScene;
import com.bytedance.playerkit.player.ui.widget.StrokeTextView;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.dorvidor.base.FontCache;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.dorvidor.utils.SPUtils;
import com.github.florent37.viewanimator.ViewAnimator;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;
import org.xutils.x;

/**
 * A player layer whose single view, the box, is created by createView and reused for the life of
 * the layer.
 */
public class SubtitleLayer extends AnimateLayer {

    @Override
    public String tag() {
        // The fully qualified class name is the tag, so every instance of this class reports the
        // same tag.
        return SubtitleLayer.class.getName();
    }

    /**
     * Cached copy of the "isShow" preference (default true), re-read on show, hide, dismiss and
     * subtitle(). It is separate from isShowing(), which reports the layer's own state.
     */
    private boolean isShow = false;
    /**
     * Captured in createView, so it is null until the view has been created.
     */
    private Context context;

    /**
     * Vertical container that holds either one WebView or the text lines. It is null until
     * createView runs, and most methods return early while it is null.
     */
    private QMUILinearLayout box;

    @Override
    protected View createView(ViewGroup parentView) {
        context = parentView.getContext();
        box = new QMUILinearLayout(context);
        box.setRadius(DensityUtil.dip2px(context, 10));
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // The background comes from the preferences before the layout params are set, so the box
        // is tinted from the start.
        notifyBgColor();
        int left = DensityUtil.dip2px(context, 10);
        int top = DensityUtil.dip2px(context, 5);
        int right = DensityUtil.dip2px(context, 10);
        int bottom = DensityUtil.dip2px(context, 5);
        box.setPadding(left, top, right, bottom);

        FrameLayout.LayoutParams layoutParams;
        // BOTTOM combined with CENTER leaves the vertical axis at bottom (its bits include
        // center's), so the box sits at the bottom and is centred horizontally.
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);

        left = DensityUtil.dip2px(parentView.getContext(), 16);
        right = DensityUtil.dip2px(parentView.getContext(), 16);
        bottom = DensityUtil.dip2px(parentView.getContext(), 16);
        // subtitle() restores these same 16dp margins when it returns to text mode after web mode
        // cleared them.
        layoutParams.bottomMargin = bottom;
        layoutParams.rightMargin = right;
        layoutParams.leftMargin = left;
        box.setLayoutParams(layoutParams);
        return box;
    }

    @Override
    public void onVideoViewPlaySceneChanged(int oldScene, int playScene) {
        super.onVideoViewPlaySceneChanged(oldScene, playScene);
        // Text size depends on the scene (a 14sp base in full screen, 8sp otherwise), so it is
        // reapplied on every scene change.
        notifyFontSize();

        MyLogger.printStr("onSurfaceSizeChanged", "onVideoViewPlaySceneChanged");
    }

    int videoW = 0;
    int videoH = 0;

    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        super.onSurfaceSizeChanged(surface, width, height);
        // The size is stored so onPageFinished can apply it later; a page that loads after the
        // surface reports its size would otherwise never be resized.
        videoW = width;
        videoH = height;
        sizeChange(width, height);
    }

    @Override
    protected void onBindPlaybackController(PlaybackController controller) {
        controller.addPlaybackListener(mPlaybackListener);
    }

    @Override
    protected void onUnbindPlaybackController(PlaybackController controller) {
        // Dismissing here means the layer stays hidden until something calls show() again.
        controller.removePlaybackListener(mPlaybackListener);
        dismiss();
    }

    /**
     * Last reported playback position, compared directly with cue start keys and end times, so
     * both must use the same unit.
     */
    private long currentPosition = 0;
    private final Dispatcher.EventListener mPlaybackListener = event -> {
        switch (event.code()) {
            // progress update
            case PlayerEvent.Info.PROGRESS_UPDATE:
                InfoProgressUpdate eventInfo = event.cast(InfoProgressUpdate.class);
                currentPosition = eventInfo.currentPosition;
                // notifyText does its own throttling in text mode, so every progress event can be
                // passed straight through.
                notifyText();
                break;
            case PlayerEvent.State.COMPLETED:
                // After completion, map and langObjs are null, so show() cannot rebuild the lines
                // until subtitle() is called with new data.
                clearData();
                break;
        }
    };

    /**
     * Wall-clock time of the last text-mode refresh that got past the throttle.
     */
    private long updateTime = 0;

    public void notifyText() {
        if (box == null) {
            return;
        }

        // Web mode forwards every progress event with no throttle, because the page finds the cue
        // itself.
        if (mWeb != null) {
            if (!isShow) {
                return;
            }
            if (!isShowing()) {
                // show() calls notifyText again; in web mode that nested call sends the position a
                // second time.
                show();
            }

            setWebScript("setVideoTime", currentPosition);

            return;
        }

        long updateTimeNow = System.currentTimeMillis();
        // Text mode refreshes at most once per 500 ms of wall-clock time. With events at 1000,
        // 1300 and 1600 ms, 1300 is skipped (300 < 500) and 1600 runs (600).
        if (updateTimeNow - updateTime < 500) {
            return;
        }

        // The timestamp is stored before the isShow check, so a refresh skipped while hidden still
        // counts toward the throttle. It also makes the nested notifyText call from show() return
        // at the throttle check.
        updateTime = updateTimeNow;
        if (!isShow) {
            return;
        }
        if (!isShowing()) {
            show();
        }
        // With no cue data, the box is emptied and hidden; show() can rebuild the lines only if
        // langObjs is still set.
        if (map == null) {
            if (box != null) {
                box.removeAllViews();
                box.setVisibility(View.GONE);
            }
            return;
        }

        // The box stays visible only if at least one line ended up showing text.
        boolean allTextEmpty = true;
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof StrokeTextView) {
                StrokeTextView textView = (StrokeTextView) box.getChildAt(i);
                // The tag is the lang_code that subtitle() set on every StrokeTextView, so it
                // selects that language's cues.
                HashMap<Long, SubTitleTimeBean> cues = map.get(textView.getTag().toString());
                if (cues == null) {
                    continue;
                }

                // -1 marks "no cue covers this position"; setSubTitle then finds no bean and hides
                // the line.
                long key = -1;
                for(Long start : cues.keySet()) {
                    // Both ends are inclusive, and time holds the cue's end. A cue from 1000 to
                    // 3000 matches at 3000 but not at 3001. HashMap key order is unspecified, so
                    // if cues overlap, whichever is met first wins.
                    if (currentPosition >= start && currentPosition <= cues.get(start).time) {
                        key = start;
                        break;
                    }
                }

                setSubTitle(key, cues, textView);

                if (textView.getVisibility() == View.VISIBLE) {
                    allTextEmpty = false;
                }
            }
        }

        box.setVisibility(allTextEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the cue stored under the given start time on one line, or hides and empties the line
     * when there is none. Visibility only changes when it differs, which avoids needless toggles.
     */
    private void setSubTitle(long time, HashMap<Long, SubTitleTimeBean> cues, TextView textView) {
        if (cues == null) {
            if (textView != null && textView.getVisibility() == View.VISIBLE) {
                textView.setVisibility(View.GONE);
                textView.setText("");
                textView.requestLayout();
            }

            return;
        }

        if (textView == null) {
            return;
        }

        SubTitleTimeBean bean = cues.get(time);
        if (bean == null) {
            if (textView.getVisibility() == View.VISIBLE) {
                textView.setVisibility(View.GONE);
                textView.setText("");
                textView.requestLayout();
            }
        } else {
            if (textView.getVisibility() == View.GONE) {
                textView.setVisibility(View.VISIBLE);
            }

            // Only lines whose cue language is "en" get tappable words; other languages are set as
            // plain text. Both are padded with one space on each side.
            if (bean.getLang().equals("en")) {
                setClickableText(textView, " " + bean.text + " ");
            } else {
                textView.setText(" " + bean.text + " ");
            }

            textView.requestLayout();
        }
    }

    @Override
    public void show() {
        super.show();

        // The preference is read before the null check, so the flag is current even when there is
        // no view yet.
        isShow = SPUtils.getBoolean(context, "SubTitle", "isShow", true);

        if (box == null) {
            return;
        }

        // An empty box is rebuilt from the stored data. If clearData has nulled langObjs, that
        // call returns at once and the box stays empty.
        if (box.getChildCount() == 0) {
            subtitle(langObjs, map);
        }

        if (isShow) {
            box.setVisibility(View.VISIBLE);
        } else {
            box.setVisibility(View.GONE);
        }

        // Refreshes the content right away instead of waiting for the next progress event.
        notifyText();
    }

    @Override
    public void hide() {
        super.hide();
        // Refreshing the flag here means a preference change takes effect at the next notifyText.
        isShow = SPUtils.getBoolean(context(), "SubTitle", "isShow", true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isShow = SPUtils.getBoolean(context(), "SubTitle", "isShow", true);
    }

    /**
     * Language code, then cue start time, then the cue. notifyText reads it on every refresh.
     */
    private HashMap<String, HashMap<Long, SubTitleTimeBean>> map;
    /**
     * JSON entries read by subtitle(): file_type, sub_ass_path, sub_html_url and lang_code.
     */
    private ArrayList<JSONObject> langObjs;
    /**
     * Overwritten for each entry the loop visits, then read later by onPageFinished. In web mode
     * it ends up holding the path from the entry that created the WebView.
     */
    String sub_ass_path = "";
    WebView mWeb = null;

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void subtitle(ArrayList<JSONObject> langObjs, HashMap<String, HashMap<Long, SubTitleTimeBean>> map) {
        if (langObjs == null) {
            return;
        }

        if (mWeb != null) {
            mWeb.destroy();
        }
        mWeb = null;
        this.langObjs = langObjs;

        this.map = map;

        if (box == null) {
            return;
        }

        box.removeAllViews();

        int index = 0;

        for (JSONObject data : langObjs) {
            int file_type = data.optInt("file_type");
            sub_ass_path = data.optString("sub_ass_path");
            String sub_html_url = data.optString("sub_html_url");
            // index counts only text lines added so far. Web mode is therefore chosen when a
            // file_type 1 entry appears before any file_type 0 entry, and the loop stops there. A
            // file_type 1 entry after a text line matches neither branch and is skipped.
            if (index == 0 && file_type == 1) {
                mWeb = new WebView(context);
                mWeb.setId(R.id.assWeb);
                mWeb.setBackgroundColor(Color.TRANSPARENT);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                mWeb.setLayoutParams(layoutParams);
                initSettings();
                MyLogger.printStr("TestPLayer:::", "sub_url=" + sub_html_url + ",sub_ass_path=" + sub_ass_path);
                mWeb.loadUrl(sub_html_url);
                box.addView(mWeb);
                break;
            }

            // The first text line uses the org_ colour and size preferences, and later ones use
            // down_. For [en, zh], en is org and zh is down.
            if (file_type == 0) {
                StrokeTextView textView = new StrokeTextView(context);
                textView.setTag(data.optString("lang_code"));
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                notifyFontColor(textView, index == 0);
                notifyFontSize(textView, index == 0);
                box.addView(textView);

                index++;
            }
        }

        // Text mode restores the padding, margins and wrap-content size that sizeChange overwrites
        // for web mode.
        if (mWeb == null) {
            int left = DensityUtil.dip2px(context, 10);
            int top = DensityUtil.dip2px(context, 5);
            int right = DensityUtil.dip2px(context, 10);
            int bottom = DensityUtil.dip2px(context, 5);
            box.setPadding(left, top, right, bottom);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) box.getLayoutParams();
            left = DensityUtil.dip2px(context, 16);
            right = DensityUtil.dip2px(context, 16);
            bottom = DensityUtil.dip2px(context, 16);
            layoutParams.bottomMargin = bottom;
            layoutParams.rightMargin = right;
            layoutParams.leftMargin = left;
            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            box.setLayoutParams(layoutParams);
            notifyBgColor();
        } else {
            // In web mode the margins and background are removed so the page covers the video
            // area; sizeChange later sets the exact size and clears the padding.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) box.getLayoutParams();
            layoutParams.bottomMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.leftMargin = 0;
            box.setLayoutParams(layoutParams);
            box.setBackgroundColor(Color.TRANSPARENT);
        }

        // Both calls touch only StrokeTextView children, so they have no effect in web mode.
        notifyFontStyle();
        notifyFontFace();
        isShow = SPUtils.getBoolean(context, "SubTitle", "isShow", true);
    }

    public void setShowDorvidorController(boolean isShow) {
        if (box == null) {
            return;
        }

        // The full-screen scene is checked here, in notifyFontSize and in the word click handler.
        // The box lifts higher there to clear the taller control bar.
        boolean isFullScreen = playScene() == PlayScene.SCENE_FULLSCREEN;

        // A negative translationY moves the box up; passing false animates it back to its resting
        // place in 250 ms.
        if (isShow) {
            ViewAnimator.animate(box)
                    .duration(250)
                    .translationY(-DensityUtil.dip2px(context, isFullScreen ? 44 : 34))
                    .start();
        } else {
            ViewAnimator.animate(box)
                    .duration(250)
                    .translationY(0)
                    .start();
        }
    }

    public static void notifyFontColor(StrokeTextView textView, boolean isOrg) {
        if (textView == null) {
            return;
        }
        // Reads a colour string and an alpha percentage. Color.parseColor throws
        // IllegalArgumentException if the stored string is not a valid colour.
        String fontcolor = SPUtils.getString(textView.getContext(), "SubTitle", isOrg ? "org_fontcolor" : "down_fontcolor", isOrg ? "#ffffff" : "#64D2FF");
        int fontcolor_alpha = SPUtils.getInt(textView.getContext(), "SubTitle", isOrg ? "org_fontcolor_alpha" : "down_fontcolor_alpha", 100);
        int rgb = Color.parseColor(fontcolor);
        int colorR = Color.red(rgb);
        int colorG = Color.green(rgb);
        int colorB = Color.blue(rgb);
        // Maps the 0 to 100 percentage onto 0 to 255 with integer division: 100 gives 255, 50
        // gives 127.
        int aideFontcolor = fontcolor_alpha * 255 / 100;
        textView.setTextColor(Color.argb(aideFontcolor, colorR, colorG, colorB));
    }

    public void notifyFontColor() {
        if (box != null) {
            for (int i = 0; i < box.getChildCount(); i++) {
                if (box.getChildAt(i) instanceof StrokeTextView) {
                    // Child index 0 is treated as the first language line, which matches the order
                    // subtitle() added the lines in.
                    notifyFontColor((StrokeTextView) box.getChildAt(i), i == 0);
                }
            }
        }
    }

    public void notifyFontSize(StrokeTextView textView, boolean isOrg) {
        // The preference is a percentage scale applied to the base size: 100 gives 14sp in full
        // screen and 8sp otherwise, and 150 gives 21sp and 12sp.
        int fontsize = SPUtils.getInt(context(), "SubTitle", isOrg ? "org_fontsize" : "down_fontsize", 100);
        if (playScene() == PlayScene.SCENE_FULLSCREEN) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize * 14f / 100);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize * 8f / 100);
        }
    }

    public void notifyFontSize() {
        if (box != null) {
            for (int i = 0; i < box.getChildCount(); i++) {
                if (box.getChildAt(i) instanceof StrokeTextView) {
                    notifyFontSize((StrokeTextView) box.getChildAt(i), i == 0);
                }
            }
        }
    }

    public void notifyFontStyle() {
        if (box != null) {
            // A single style preference applies to every line.
            String fontstyle = SPUtils.getString(context(), "SubTitle", "fontstyle", "fontstyle_normal");
            for (int i = 0; i < box.getChildCount(); i++) {
                if (box.getChildAt(i) instanceof StrokeTextView) {
                    setFontStyle(fontstyle, (StrokeTextView) box.getChildAt(i));
                }
            }
        }
    }

    /**
     * 设置字幕的字体样式（阴影或描边）
     */
    public static void setFontStyle(String fontstyle, StrokeTextView textView) {
        if (textView == null) {
            return;
        }

        // Both effects are cleared first so switching styles never stacks a stroke on a shadow. An
        // unknown value leaves plain text.
        textView.setStrokeEnable(false);
        textView.getPaint().setShadowLayer(0, 0, 0, 0);

        switch (fontstyle) {
            case "fontstyle_border":
                textView.setStrokeEnable(true);
                break;
            case "fontstyle_shadow":
                // A 1.5dp blur with zero offset draws an even black halo around the glyphs.
                textView.getPaint().setShadowLayer(DensityUtil.dip2px(textView.getContext(), 1.5f), 0, 0, Color.BLACK);
                break;
            case "fontstyle_shadow_up":
                //阴影向右上方偏移
                textView.getPaint().setShadowLayer(DensityUtil.dip2px(textView.getContext(), 1), DensityUtil.dip2px(textView.getContext(), 1), -DensityUtil.dip2px(textView.getContext(), 1), Color.BLACK);
                break;
            case "fontstyle_shadow_down":
                //向左下方移动
                textView.getPaint().setShadowLayer(DensityUtil.dip2px(textView.getContext(), 1), -DensityUtil.dip2px(textView.getContext(), 1), DensityUtil.dip2px(textView.getContext(), 1), Color.BLACK);
                break;
            default:
                break;
        }
    }

    public void notifyFontFace() {
        if (box != null) {
            // Lines tagged "ug" use the fontface_ug preference and every other tag uses
            // fontface_en; setFontFace then ignores the preference for "zh".
            String ug = SPUtils.getString(context(), "SubTitle", "fontface_ug", "sub_font_dorvidor");
            String en = SPUtils.getString(context(), "SubTitle", "fontface_en", "sub_font_arial");
            for (int i = 0; i < box.getChildCount(); i++) {
                if (box.getChildAt(i) instanceof StrokeTextView) {
                    StrokeTextView textView = (StrokeTextView) box.getChildAt(i);
                    String lang = (String) textView.getTag();
                    if (lang != null) {
                        setFontFace(lang, textView, lang.equals("ug") ? ug : en);
                    }
                }
            }
        }
    }

    public void notifyBgColor() {
        // Also called before the box exists; setBgColorValues returns on a null view.
        setBgColorValues(box);
    }

    public static void setBgColorValues(View v) {
        if (v == null) {
            return;
        }
        String bgcolor = SPUtils.getString(v.getContext(), "SubTitle", "bg_color", "#000000");
        // Defaults to black at 25 percent, which gives an alpha of 25 * 255 / 100 = 63.
        int bgcolor_alpha = SPUtils.getInt(v.getContext(), "SubTitle", "bg_color_alpha", 25);
        int rgb = Color.parseColor(bgcolor);
        int colorR = Color.red(rgb);
        int colorG = Color.green(rgb);
        int colorB = Color.blue(rgb);
        int aideBgcolor = bgcolor_alpha * 255 / 100;
        v.setBackgroundColor(Color.argb(aideBgcolor, colorR, colorG, colorB));
    }

    /**
     * 设置字体类型
     */
    public static void setFontFace(String lang_code, StrokeTextView textView, String fontface) {
        // An empty code returns without touching the typeface. Within each branch, unknown face
        // names fall back to that branch's default.
        if (lang_code.isEmpty()) {
            return;
        }
        if (lang_code.equals("ug")) {
            // Typefaces come from FontCache by font-name resource. The default branch gives the
            // same font as sub_font_dorvidor.
            switch (fontface) {
                case "sub_font_basma":
                    textView.setTypeface(FontCache.getInstance().getTypeface(R.string.font_name_alkatip_basma));
                    break;
                case "sub_font_gezit":
                    textView.setTypeface(FontCache.getInstance().getTypeface(R.string.font_name_alkatip_gezit));
                    break;
                case "sub_font_talik":
                    textView.setTypeface(FontCache.getInstance().getTypeface(R.string.font_name_alkatip_talik));
                    break;
                case "sub_font_dorvidor":
                    textView.setTypeface(FontCache.getInstance().getTypeface(R.string.font_name_alkatip_dorvidor));
                    break;
                case "sub_font_osmaniy":
                    textView.setTypeface(FontCache.getInstance().getTypeface(R.string.font_name_alkatip_osmaniy));
                    break;
                default:
                    textView.setTypeface(FontCache.getInstance().getTypeface(R.string.font_name_alkatip_dorvidor));
                    break;
            }
        } else {
            // "zh" lines always get the default typeface, whatever the preference says.
            if (lang_code.equals("zh")) {
                textView.setTypeface(Typeface.DEFAULT);
            } else {
                switch (fontface) {
                    case "sub_font_handlee":
                        textView.setTypeface(FontCache.getInstance().getTypeface(R.string.font_name_handlee));
                        break;
                    case "sub_font_arial":
                        textView.setTypeface(Typeface.DEFAULT);
                        break;
                    case "sub_font_sf":
                        textView.setTypeface(Typeface.SANS_SERIF);
                        break;
                    case "sub_font_crimson":
                        textView.setTypeface(FontCache.getInstance().getTypeface(R.string.font_name_crimson));
                        break;
                    case "sub_font_american":
                        textView.setTypeface(FontCache.getInstance().getTypeface(R.string.font_name_american));
                        break;
                    default:
                        textView.setTypeface(Typeface.DEFAULT);
                        break;
                }
            }
        }
    }

    public void notifyAllUi() {
        // Reapplies every preference-driven style to the existing lines without rebuilding them.
        notifyFontFace();
        notifyFontStyle();
        notifyBgColor();
        notifyFontColor();
        notifyFontSize();
    }

    public void clearData() {
        if (box != null) {
            // The isShow flag and currentPosition are left as they are; only the views and
            // subtitle data are dropped.
            box.removeAllViews();
        }
        if (mWeb != null) {
            mWeb.destroy();
        }
        mWeb = null;
        map = null;
        langObjs = null;
    }

    public HashMap<String, HashMap<Long, SubTitleTimeBean>> getMap() {
        // Returns the stored map itself, not a copy.
        return map;
    }

    public ArrayList<JSONObject> getLangObjs() {
        return langObjs;
    }

    //WebView

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        // Only reached from subtitle() right after the WebView is created.
        if (mWeb == null) {
            return;
        }
        //是否显示滚动条
        mWeb.setHorizontalScrollBarEnabled(false);
        mWeb.setVerticalScrollBarEnabled(false);

        WebSettings mWebSettings = mWeb.getSettings();
        // Cached copies are used whenever present, even if stale, and the network is used only
        // otherwise.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // JavaScript must be on because all communication with the page goes through
        // evaluateJavascript.
        mWebSettings.setJavaScriptEnabled(true);//启用js
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        mWebSettings.setSupportZoom(false);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持多窗口
        mWebSettings.supportMultipleWindows();
        mWebSettings.setSupportMultipleWindows(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        //支持文件读取
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setNeedInitialFocus(true);

        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setNeedInitialFocus(true);
        mWebSettings.setDefaultTextEncodingName("UTF-8");

        GestureLayer gestureLayer = layerHost().findLayer(GestureLayer.class);
        // Touches on the page are handed to the gesture layer, so player gestures keep working
        // while the WebView covers the video.
        mWeb.setOnTouchListener((view, motionEvent) -> gestureLayer.onTouchEvent(view, motionEvent));

        mWeb.setWebChromeClient(new WebChromeClient());
        mWeb.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                MyLogger.printStr("TestPLayer::", "onPageFinished");

                // The page cannot be sized until it has loaded, so the stored surface size is
                // applied here; sizeChange ignores it if it is still 0.
                sizeChange(videoW, videoH);
                File assFile = new File(sub_ass_path);
                // The ASS file is sent only once the page has finished loading, after the size. A
                // missing file is skipped silently.
                if (assFile.exists()) {
                    parseAssFile(assFile);
                }
            }
        });
    }

    private void parseAssFile(File assFile) {
        String text = readInputStream(assFile);
        // An empty result, whether from an empty file or a read failure, sends nothing to the
        // page.
        if (text.isEmpty()) {
            return;
        }
        // setWebScript wraps string data in single quotes without escaping, and hex digits contain
        // no quotes or newlines, so the encoded text fits safely in that literal.
        String content = str2HexStr(text);
        mWeb.post(() -> setWebScript("setAss", content));
    }

    public String readInputStream(File assFile) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(assFile);
        } catch (Exception e) {
            return "";
        }
        // If the file cannot be opened, or a read fails, an empty string is returned.
        BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream, StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // Every line, the last included, gets a trailing "\n", and readLine strips "\r",
                // so CRLF files come out with LF endings.
                sb.append(line).append("\n");
            }
        } catch (Exception e) {
            // A failed read discards any partial content, so callers see either the whole file or
            // an empty string.
            sb.setLength(0);
        }
        try {
            fileInputStream.close();
        } catch (Exception e) {
        }
        try {
            reader.close();
        } catch (Exception e) {
        }
        return sb.toString();
    }

    private void sizeChange(int width, int height) {
        // Zero sizes are ignored, which covers the stored 0x0 before the surface reports its size.
        if (width == 0 || height == 0) {
            return;
        }

        MyLogger.printStr("TestPLayer::", "sizeChange=" + width + ",height=" + height);

        //使用post方法，确保界面已加载
        if (mWeb == null) {
            return;
        }

        mWeb.post(() -> {
            // The WebView may have been destroyed and nulled between posting and running, so it is
            // checked again on the UI thread.
            if (mWeb == null) {
                return;
            }
            // The box and the WebView are set to the exact video size in pixels, while the page is
            // told the size in dp.
            box.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWeb.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mWeb.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) box.getLayoutParams();
            params.width = width;
            params.height = height;
            box.setLayoutParams(params);

            // px2dp returns an int, which widens to the (float, float) overload. At density 3,
            // 1920x1080 px is sent as setSize(640,360).
            setWebScript("setSize", px2dp(width), px2dp(height));
        });
    }

    public int px2dp(float pxVal) {
        // Uses the application's display density, so the result does not depend on which view is
        // attached.
        final float scale = x.app().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest dp: 1081 / 3 = 360.33, which becomes 360.
        return (int) (pxVal / scale + 0.5f);
    }

    private void script(String script) {
        if (mWeb == null) {
            return;
        }

        // Posting puts the evaluation on the WebView's thread; the result callback is null, so
        // return values are discarded.
        mWeb.post(() -> {
            if (mWeb != null) {
                mWeb.evaluateJavascript(script, null);
            }
        });
    }

    private void setWebScript(String method) {
        String script = "javascript:" + method + "()";
        script(script);
    }

    private void setWebScript(String method, String data) {
        // The data is placed in single quotes unescaped, so it must not contain a single quote or
        // a line break. Hex strings from str2HexStr meet that rule.
        String script = "javascript:" + method + "('" + data + "')";
        script(script);
    }

    private void setWebScript(String method, int data) {
        // Numbers go in unquoted: setWebScript("setVideoTime", 12345L) sends
        // javascript:setVideoTime(12345).
        String script = "javascript:" + method + "(" + data + ")";
        script(script);
    }

    private void setWebScript(String method, long data) {
        String script = "javascript:" + method + "(" + data + ")";
        script(script);
    }

    private void setWebScript(String method, boolean data) {
        String script = "javascript:" + method + "(" + data + ")";
        script(script);
    }

    private void setWebScript(String method, float width, float height) {
        // Both values are truncated toward zero before being placed in the call.
        String script = "javascript:" + method + "(" + (int) width + "," + (int) height + ")";
        script(script);
    }

    /**
     * 把内容转换为16进制的ASCII码
     */
    public String str2HexStr(String str) {
        // Each byte becomes two hex digits, high nibble first, so the output is twice the byte
        // count. 'A' (0x41) becomes "41", and the final toLowerCase turns digits like "4F" into
        // "4f".
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes();

        for (int i = 0; i < bs.length; i++) {
            sb.append(chars[(bs[i] & 0xf0) >> 4]);
            sb.append(chars[bs[i] & 0xf]);
        }

        return sb.toString().trim().toLowerCase();
    }

    private void setClickableText(final TextView textView, String sentence) {
        // Blank input clears the line and attaches no spans.
        if (sentence == null || sentence.trim().isEmpty()) {
            textView.setText("");
            return;
        }

        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        final int originalTextColor = textView.getCurrentTextColor();

        // Splitting a sentence with a leading space yields an empty first element: " hi you "
        // gives ["", "hi", "you"] (trailing empties are dropped), and the empty element is skipped
        // below.
        final String[] words = sentence.split("\\s+");
        final SpannableString spannableString = new SpannableString(sentence);
        int start = 0;

        for (int i = 0; i < words.length; i++) {
            final String word = words[i];
            if (word.trim().isEmpty()) {
                continue;
            }

            // Searching from the end of the previous match maps repeated words to successive
            // occurrences: "go go" gives spans 0 to 2 and 3 to 5.
            int index = sentence.indexOf(word, start);
            int end = index + word.length();
            if (index >= 0) {
                int finalI = i;
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Does nothing when the dictionary layer is absent. Otherwise it pauses
                        // playback, switches to full screen if needed, then opens the dictionary.
                        WordsDictLayer wdl = layerHost().findLayer(WordsDictLayer.class);
                        if (wdl == null) {
                            return;
                        }

                        if (!player().isPaused()) {
                            player().pause();
                        }

                        boolean isFullScreen = (playScene() == PlayScene.SCENE_FULLSCREEN);
                        if (!isFullScreen) {
                            FullScreenLayer.toggle(videoView(), true);
                        }

                        // The next word comes from the same split array; the last word passes "".
                        String nextWord = finalI < words.length - 1 ? words[finalI + 1] : "";

                        wdl.animateShow(false, word.trim(), nextWord);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the line's colour and drops the underline that ClickableSpan would
                        // normally draw, so tappable words look like the rest of the text.
                        ds.setColor(originalTextColor);
                        ds.setUnderlineText(false);
                    }
                }, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = end;
            }
        }

        textView.setText(spannableString);
        // ClickableSpan receives clicks only when the TextView has a movement method such as
        // LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showWordDefinitionDialog(View anchorView, String word) {
        // Returns without showing anything when the layer has no view context yet.
        if (context == null) return;

        // 获取单词解释
        String explanation = getWordDefinition(word);

        Balloon balloon = new Balloon.Builder(context)
                .setArrowSize(10)
                .setArrowPosition(0.5f)
                .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                .setWidth(Integer.MIN_VALUE)
                .setHeight(Integer.MIN_VALUE)
                .setTextSize(14f)
                .setCornerRadius(8f)
                .setAlpha(0.9f)
                .setText(explanation)
                .setTextColorResource(android.R.color.white)
                .setBackgroundColorResource(android.R.color.black)
                .setBalloonAnimation(BalloonAnimation.FADE)
                .setLifecycleOwner(null)
                .build();

        // The balloon shows above the anchor view with its arrow aligned to the anchor.
        balloon.showAlignTop(anchorView);
        balloon.dismissWithDelay(3000L); // 3秒后自动消失
    }

    private String getWordDefinition(String word) {
        // Builds the balloon text from the word and a fixed second line; no lookup is done here.
        return "单词: " + word + "\n点击查看详细释义";
    }
}
