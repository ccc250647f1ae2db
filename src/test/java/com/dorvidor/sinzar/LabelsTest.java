package com.dorvidor.sinzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvidor.constants.GlobalContext;
import com.dorvidor.lang.Tool.LangTool;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.SelectDefTabFragment;
import com.dorvidor.sinzar.fragment.SettingsFragment;
import com.dorvidor.sinzar.fragment.UpdateFragment;
import com.dorvidor.sinzar.fragment.UserFragment;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Relabelling on the app's screens: the labels the layouts give as @string/name read the loaded pack's words. */
@RunWith(RobolectricTestRunner.class)
public class LabelsTest {
    private SignedInMain app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    // a first start with notifications off: the language screen's buttons name their languages before any
    // pack is there, the notifications step and the main tabs read the chosen pack's words
    @Test
    public void startShowsTheLanguageNotificationAndTabWords() throws Exception {
        AppStart.server();
        Constants.ConfigRequestOk = false;
        GlobalContext.getInstance().getSharedPreferences("AppConfig", 0).edit().clear().commit();
        NotificationManager nm = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setImportance(NotificationManager.IMPORTANCE_NONE);

        Activity init = AppStart.launch();
        AppStart.await(ShadowDialog::getLatestDialog).findViewById(R.id.rightBtn).performClick();
        Activity lang = AppStart.next(init);
        assertEquals("ئۇيغۇرچە", label(lang, R.id.ugBtn));
        assertEquals("中文", label(lang, R.id.zhBtn));

        AppStart.tap(lang.findViewById(R.id.ugBtn));
        assertNotNull(AppStart.await(() -> "ئۇقتۇرۇشنى ئاچىمەن".equals(label(lang, R.id.intentNotifyBtn))));
        assertEquals("ھازىرچە ياق", label(lang, R.id.cancelNotifyBtn));
        assertEquals("ئۇقتۇرۇشنى ئېچىپ، يېڭىلىنىشلاردىن ۋاقتىدا خەۋەردار بولۇڭ", label(lang, R.id.lang_title_right_box));
        // the step waits a screen width to the right and slides in
        View step = lang.findViewById(R.id.btn_right_box);
        assertEquals(lang.getWindow().getDecorView().getWidth(), step.getLeft());
        assertNotNull(AppStart.await(() -> step.getLeft() + step.getTranslationX() == 0));
        AppStart.tap(lang.findViewById(R.id.cancelNotifyBtn));

        MainActivity main = (MainActivity) AppStart.next(lang);
        BigFragment big = AppStart.await(() -> main.findFragment(BigFragment.class));
        assertNotNull(big);
        assertEquals("تىياتىر", label(main, R.id.tab_tiyatir));
        assertEquals("تېلېۋىزور", label(main, R.id.tab_tv));
        assertEquals("چۈشۈرىمەن", label(main, R.id.tab_download));
        assertEquals("مېنىڭ", label(main, R.id.tab_me));

        // the me tab's rows and its VIP button (hidden without a user) read the pack's words too
        big.getView().findViewById(R.id.tab_me).performClick();
        assertNotNull(AppStart.await(() -> big.findChildFragment(UserFragment.class) != null
                && big.findChildFragment(UserFragment.class).getView() != null));
        assertEquals("ئالىي ئەزا بولىمەن", label(main, R.id.buyVipBtn));
        assertEquals("تەڭشەك", label(main, R.id.settinsBgBox));
        assertEquals("مۇلازىمەت كېلىشىمى", label(main, R.id.xieyiBox));
    }

    // the drawer's language popup names both languages; a switch relabels the main tabs and the open drawer;
    // the drawer's switch popup names its switches in the chosen language
    @Test
    public void drawerLanguageSwitchRelabelsTheScreen() throws Exception {
        app = SignedInMain.start();
        BigFragment big = app.main.findFragment(BigFragment.class);
        switchTo(big, "zh");
        assertNotNull(AppStart.await(() -> "我的".equals(label(app.main, R.id.tab_me))));
        assertEquals("下载", label(app.main, R.id.tab_download));
        assertEquals("设置", label(app.main, R.id.btnSettings));
        assertEquals("语言", label(app.main, R.id.btnLang));
        assertEquals("声音|跳过片头|自动连播|新版界面|移动网络下载|开启通知", switches(big));

        switchTo(big, "ug");
        assertNotNull(AppStart.await(() -> "مېنىڭ".equals(label(app.main, R.id.tab_me))));
        assertEquals("چۈشۈرىمەن", label(app.main, R.id.tab_download));
        assertEquals("تەڭشەك", label(app.main, R.id.btnSettings));
        assertEquals("تىل", label(app.main, R.id.btnLang));
        assertEquals(UG_SWITCHES, switches(big));
        assertEquals("ug", LangTool.getLang());
    }

    // the settings page's switches name what they switch, and a finger on two of them turns those two; the
    // about page (drawer, settings, about) names each row it listens on, its update button and shows its back
    // button; a switch from the drawer's language popup relabels them; with no newer version the update
    // button's box hides it
    @Test
    public void aboutPageRowsNameWhatTheyDo() throws Exception {
        app = SignedInMain.start();
        BigFragment big = app.main.findFragment(BigFragment.class);
        big.getView().findViewById(R.id.logoImg).performClick();
        big.getView().findViewById(R.id.btnSettings).performClick();
        View settings = AppStart.top(app.main, SettingsFragment.class).getView();
        assertEquals(UG_SWITCHES, rows(settings, SWITCHES));
        // the update row shows the manifest's version
        assertEquals("1.9.1.9", ((TextView) settings.findViewById(R.id.versionTv)).getText().toString());
        AppStart.tap(settings.findViewById(R.id.muteSwitch));
        AppStart.tap(settings.findViewById(R.id.pushSwitch));
        assertTrue(SPUtils.getBoolean(app.main, "Settings", "isMute", false));
        assertFalse(SPUtils.getBoolean(app.main, "Settings", "isPush", true));
        assertFalse(SPUtils.getBoolean(app.main, "Settings", "mobilDownload", false));
        AppStart.tap(settings.findViewById(R.id.updateBgBox));
        View about = AppStart.top(app.main, UpdateFragment.class).getView();
        assertNotNull(((ImageView) about.findViewById(R.id.left_img)).getDrawable());
        assertNotNull(AppStart.await(() -> about.findViewById(R.id.updateTv).isShown()));
        assertEquals("دەرھال يېڭىلاش|باھا بېرىش|مۇلازىمەت|تور تەكشۈرۈش|يېڭى ئىقتىدارلار|يېڭىلانمىنى تەكشۈرۈش"
                + "|ئىشلەتكۈچى ID سىنى كۆچۈرۈش|مۇلازىمەت كېلىشىمى|مەخپىيەتلىك سىياسىتى", rows(about));
        switchTo(big, "zh");
        assertNotNull(AppStart.await(() -> "立即更新|打分评价|客服|网络检测|新功能|检查更新|复制用户ID|服务协议|隐私政策".equals(rows(about))));
        app.server.store().obj("update").getAsJsonObject("latest").addProperty("versioncode", 18849);
        about.findViewById(R.id.updateBox).performClick();
        assertNotNull(AppStart.await(() -> !about.findViewById(R.id.updateTv).isShown()));
    }

    // a finger on the settings page's language row switches the language as the drawer's popup does
    // (the page's words follow); its quality and start tab rows open their choices; each row shows what is stored
    @Test
    public void settingsRowsSwitchTheLanguageAndShowTheStoredValues() throws Exception {
        app = SignedInMain.start();
        BigFragment big = app.main.findFragment(BigFragment.class);
        big.getView().findViewById(R.id.logoImg).performClick();
        big.getView().findViewById(R.id.btnSettings).performClick();
        View settings = AppStart.top(app.main, SettingsFragment.class).getView();
        assertEquals("ئۇيغۇرچە", rows(settings, R.id.langValTv));
        AppStart.tap(settings.findViewById(R.id.langBgBox));
        AppStart.tap(shown().findViewById(R.id.zhBtn));
        assertNotNull(AppStart.await(() -> "中文".equals(rows(settings, R.id.langValTv))));
        AppStart.settle(300);
        int[] back = new int[2];
        settings.findViewById(R.id.left_img).getLocationOnScreen(back);
        assertTrue("back at " + back[1], back[1] >= com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(app.main));
        assertEquals("声音|跳过片头|自动连播|新版界面|移动网络下载|开启通知", rows(settings, SWITCHES));
        assertEquals("480P", rows(settings, R.id.qualityValTv));
        AppStart.tap(settings.findViewById(R.id.qualityBox));
        AppStart.tap(shown().findViewById(R.id.btn1080p));
        assertEquals("1080P", rows(settings, R.id.qualityValTv));
        shadowOf(App.getInstance()).getLatestPopupWindow().dismiss();
        AppStart.tap(settings.findViewById(R.id.splashTabBox));
        ViewGroup tabs = AppStart.top(app.main, SelectDefTabFragment.class).getView().findViewById(R.id.box);
        assertNotNull(AppStart.await(() -> tabs.getChildCount() > 3 && tabs.getChildAt(0).findViewById(R.id.img).isShown()));
        String word = rows(tabs.getChildAt(3), R.id.tv);
        AppStart.tap(tabs.getChildAt(3));
        assertNotNull(AppStart.top(app.main, SettingsFragment.class));
        assertEquals(word, rows(settings, R.id.splashValTv));
    }

    private static final int[] SWITCHES = {R.id.muteSwitch, R.id.mukaddimaSwitch, R.id.playSwitch, R.id.newUISwitch,
            R.id.wifiSwitch, R.id.pushSwitch};
    private static final String UG_SWITCHES =
            "ئاۋاز|مۇقەددىمىدىن ئاتلاش|ئاپتوماتىك ئۇلاپ قويۇش|يېڭى كۆرۈنۈش|كۆچمە تور بىلەن چۈشۈرۈش|ئۇقتۇرۇشنى ئاچىمەن";

    private static String rows(View about) {
        return rows(about, R.id.updateTv, R.id.commentsBox, R.id.kefuBox, R.id.netBox, R.id.newBox, R.id.updateBox,
                R.id.userIdBox, R.id.xieyiBox, R.id.yinsiBox);
    }

    private static String rows(View page, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() > 0 ? "|" : "").append(AppStart.texts(page.findViewById(id)).trim());
        }
        return s.toString();
    }

    /** The home logo opens the drawer, its button the popup it shows. */
    private static View popup(BigFragment big, int button) {
        big.getView().findViewById(R.id.logoImg).performClick();
        big.getView().findViewById(button).performClick();
        return shown();
    }

    /** The content of the popup shown. */
    private static View shown() {
        return AppStart.await(() -> {
            PopupWindow w = shadowOf(App.getInstance()).getLatestPopupWindow();
            return w != null && w.isShowing() ? w.getContentView() : null;
        });
    }

    /** The words of the drawer's switch popup, which is closed again. */
    private static String switches(BigFragment big) {
        String words = rows(popup(big, R.id.btnSwitch), SWITCHES);
        shadowOf(App.getInstance()).getLatestPopupWindow().dismiss();
        return words;
    }

    /** The drawer's language popup, where lang's button is tapped. */
    private static void switchTo(BigFragment big, String lang) {
        View popup = popup(big, R.id.btnLang);
        assertEquals("ئۇيغۇرچە\n中文\n", AppStart.texts(popup));
        AppStart.tap(popup.findViewById("zh".equals(lang) ? R.id.zhBtn : R.id.ugBtn));
        assertTrue(AppStart.await(() -> !popup.isShown() || !popup.isAttachedToWindow()) != null);
    }

    /** A label's text (a tab the config hides keeps one too), or the words a box's children show. */
    private static String label(Activity a, int id) {
        View v = a.findViewById(id);
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        return v == null ? null : AppStart.texts(v).trim();
    }
}
