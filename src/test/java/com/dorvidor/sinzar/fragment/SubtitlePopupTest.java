package com.dorvidor.sinzar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontFaceDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontStyleDialogLayer;
import com.bytedance.playerkit.player.ui.utils.SubtitleColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.lang.LangManager;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.ModeTest;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * From the main screen: the drawer's CC button opens the subtitle settings popup with the saved
 * style; a size chosen on its size page is saved and shown when going back; its font names, styles
 * and colours are the pack's words.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitlePopupTest {
    private Server server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = Server.start(0);
        // no newer version on the server, so no update dialog covers the main screen
        server.store().obj("update").getAsJsonObject("latest").addProperty("versioncode", 18849);
        System.setProperty("sinzar.server", server.url());
        // consent given, as InitActivity's accept does, before the main screen opens
        SPUtils.saveBoolean(App.getInstance(), "xieyi", "isNow", true);
        App.getInstance().init();
        Constants.initAll();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        System.clearProperty("sinzar.server");
        server.stop();
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T v = null;
        for (int i = 0; i < 300 && (v = value.get()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        if (v == null) throw new AssertionError("timed out");
        return v;
    }

    /** The drawer's CC button tapped: the popup's content. */
    private View openPopup() throws InterruptedException {
        BigFragment big = await(() -> main.findFragment(BigFragment.class));
        await(() -> big.getView());
        AppStart.tap(ModeTest.drawerButton(big, R.id.btnCC));
        return await(() -> {
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return w != null && w.isShowing() ? w.getContentView() : null;
        });
    }

    /** The start's pack (Uyghur): the word of that name. */
    private String word(String name) {
        return server.store().obj("lang_ug").getAsJsonObject("lang").get(name).getAsString();
    }

    /** A list's rows as its adapter binds them. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<String> rows(View popup, int list) throws InterruptedException {
        RecyclerView rec = popup.findViewById(list);
        BaseQuickAdapter a = await(() -> (BaseQuickAdapter) rec.getAdapter());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            BaseViewHolder h = (BaseViewHolder) a.createViewHolder(rec, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            out.add(((TextView) h.getView(R.id.tv)).getText().toString());
        }
        return out;
    }

    /** The style list's mark of a row, as its adapter binds it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static ImageView styleMark(View popup, int position) throws InterruptedException {
        RecyclerView rec = popup.findViewById(R.id.fontStyle_orgRec);
        BaseQuickAdapter a = await(() -> (BaseQuickAdapter) rec.getAdapter());
        BaseViewHolder h = (BaseViewHolder) a.createViewHolder(rec, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.getView(R.id.selectImg);
    }

    /** A horizontal list laid out: its first two items stand side by side, each narrower than the list. */
    private static void sideBySide(View popup, int list) throws InterruptedException {
        RecyclerView rec = popup.findViewById(list);
        await(() -> rec.getChildCount() > 0 && rec.getWidth() > 0 ? true : null);
        assertTrue(rec.getChildCount() > 1);
        int w0 = rec.getChildAt(0).getWidth(), w1 = rec.getChildAt(1).getWidth();
        assertTrue(w0 + "+" + w1 + " in " + rec.getWidth(), w0 > 0 && w1 > 0 && w0 + w1 <= rec.getWidth());
    }

    /** A list's row at a position, brought into the list's window as a finger's swipe would. */
    private static View row(View popup, int list, int position) throws InterruptedException {
        RecyclerView rec = popup.findViewById(list);
        // a page scrolls its chosen row to the centre 100 ms after it opens; a finger on a moving list only stops it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        rec.scrollToPosition(position);
        return await(() -> {
            RecyclerView.ViewHolder h = rec.findViewHolderForAdapterPosition(position);
            return h == null || rec.getScrollState() != RecyclerView.SCROLL_STATE_IDLE ? null : h.itemView;
        });
    }

    @Test
    public void ccPopupShowsAndSavesTheSubtitleSize() throws Exception {
        SPUtils.saveInt(main, "SubTitle", "down_fontsize", 75);
        View popup = openPopup();
        TextView sizeTv = popup.findViewById(R.id.fontsizeValTv);
        await(() -> "100%,75%".equals(sizeTv.getText().toString()) ? true : null);

        // the colour page: a finger on the original's third colour sets the original's colour, not the translation's
        AppStart.tap(popup.findViewById(R.id.btnFontColor));
        sideBySide(popup, R.id.fontColor_orgRec);
        AppStart.tap(row(popup, R.id.fontColor_orgRec, 2));
        assertEquals(SubtitleColorUtils.getInstance().getColors()[2], SPUtils.getString(main, "SubTitle", "org_fontcolor", "none"));
        assertEquals("none", SPUtils.getString(main, "SubTitle", "down_fontcolor", "none"));
        AppStart.tap(popup.findViewById(R.id.fontColor_btnBack));

        // the size page: the original's 150%
        AppStart.tap(popup.findViewById(R.id.btnFontSize));
        sideBySide(popup, R.id.fontSize_orgRec);
        AppStart.tap(row(popup, R.id.fontSize_orgRec, 5));
        AppStart.tap(popup.findViewById(R.id.fontSize_btnBack));

        assertEquals(150, SPUtils.getInt(main, "SubTitle", "org_fontsize", 100));
        assertEquals("150%,75%", sizeTv.getText().toString());
        // the preview shows a line of the original and one of the translation, in the sizes chosen
        TextView ug = popup.findViewById(R.id.ug_sample_tv), en = popup.findViewById(R.id.en_sample_tv);
        assertTrue(ug.isShown() && ug.getText().length() > 0 && en.isShown() && en.getText().length() > 0);
        assertEquals(2 * en.getTextSize(), ug.getTextSize(), 0.5f);
    }

    // the font page's rows span their list, so a finger anywhere on a row picks its font; the words stand
    // dim on the popup's dark surface, the chosen one green
    @Test
    public void fontRowTakesItsWholeLineAndShowsTheChoice() throws Exception {
        View popup = openPopup();
        AppStart.tap(popup.findViewById(R.id.btnFontFace));
        RecyclerView rec = popup.findViewById(R.id.fontFace_orgRec);
        View second = row(popup, R.id.fontFace_orgRec, 1);
        assertEquals(rec.getWidth() - rec.getPaddingLeft() - rec.getPaddingRight(), second.getWidth());
        AppStart.tap(second);
        assertEquals(SubtitleFontFaceDialogLayer.ugFonts[1], SPUtils.getString(main, "SubTitle", "fontface_ug", ""));
        TextView first = row(popup, R.id.fontFace_orgRec, 0).findViewById(R.id.tv);
        assertEquals(main.getColor(R.color.white_60p), first.getCurrentTextColor());
        assertEquals(main.getColor(R.color.green_2FC122), ((TextView) row(popup, R.id.fontFace_orgRec, 1).findViewById(R.id.tv)).getCurrentTextColor());
    }

    // the saved style's values (the defaults) and the font and style lists in the pack's words; a colour picked too
    @Test
    public void ccPopupNamesFontsStylesAndColoursInThePacksWords() throws Exception {
        await(() -> LangManager.getInstance().isLoadSkinSuccess() ? true : null);
        View popup = openPopup();
        TextView colourTv = popup.findViewById(R.id.fontcolorValTv);
        await(() -> colourTv.getText().length() > 1 ? true : null);
        assertEquals(word("sub_title_color_white") + "," + word("sub_title_color_cyan"), colourTv.getText().toString());
        assertEquals(word("sub_title_color_black"), ((TextView) popup.findViewById(R.id.bgcolorValTv)).getText().toString());
        assertEquals(word("sub_title_fontstyle_normal"), ((TextView) popup.findViewById(R.id.fontStyleValTv)).getText().toString());

        List<String> fonts = new ArrayList<>(), styles = new ArrayList<>();
        for (String f : SubtitleFontFaceDialogLayer.ugFonts) fonts.add(word(f));
        for (String f : SubtitleFontFaceDialogLayer.enFonts) fonts.add(word(f));
        for (String s : SubtitleFontStyleDialogLayer.fontStyles) styles.add(word("sub_title_" + s));
        List<String> shown = rows(popup, R.id.fontFace_orgRec);
        shown.addAll(rows(popup, R.id.fontFace_downRec));
        assertEquals(fonts, shown);
        assertEquals(styles, rows(popup, R.id.fontStyle_orgRec));
        // the saved style's row (normal, the first) is marked with a picture, the others are not
        assertEquals(View.VISIBLE, styleMark(popup, 0).getVisibility());
        assertNotNull(styleMark(popup, 0).getDrawable());
        assertEquals(View.GONE, styleMark(popup, 1).getVisibility());

        AppStart.tap(popup.findViewById(R.id.btnBgColor));
        AppStart.tap(row(popup, R.id.bgColor_bgRec, SubtitleColorUtils.getInstance().getColors().length - 1));
        AppStart.tap(popup.findViewById(R.id.bg_btnBack));
        assertEquals(word("sub_title_color_brown"), ((TextView) popup.findViewById(R.id.bgcolorValTv)).getText().toString());
    }
}
