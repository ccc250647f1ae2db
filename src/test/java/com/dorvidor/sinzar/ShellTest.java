package com.dorvidor.sinzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dorvidor.lang.Tool.LangTool;
import com.dorvidor.netdiag.ui.BugActivity;
import com.dorvidor.server.Json;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.DetailFragment;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.view.SplashView;
import com.dorvidor.sinzar.wxapi.WXEntryActivity;
import com.google.gson.JsonArray;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main shell of a returning user: the splash ad, inbound links and pending jumps, the language, the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    private Server server;

    @Before
    public void start() throws Exception {
        server = AppStart.nextStart();
    }

    @After
    public void stop() {
        App.getInstance().getSharedPreferences("app_provider", 0).edit().clear().commit();
        App.getInstance().getSharedPreferences("SplashConfig", 0).edit().clear().commit();
        synchronized (server.store()) {
            server.store().obj("app_config").add("splash", new JsonArray());
        }
        App.getInstance().setLang("zh", null);
        // the main screen's language pack request, landed in this test
        AppStart.await(() -> LangTool.getLangJson("zh").length() > 2 ? "pack" : null);
    }

    /** The detail page on top of the main screen, when it shows title id. */
    private static DetailFragment detail(MainActivity main, String id) {
        return AppStart.await(() -> {
            DetailFragment d = main.findFragment(DetailFragment.class);
            return d != null && d.getArguments() != null && id.equals(d.getArguments().getString("id")) ? d : null;
        });
    }

    // a widget's tap starts the app through its link and the main screen opens the widget's movie
    @Test
    public void widgetLinkOpensItsMovie() {
        App app = App.getInstance();
        Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse("post://sinzar/params?widget_type=widget_kino&id=101"));
        tap.setComponent(tap.resolveActivity(app.getPackageManager()));
        Activity main = AppStart.next(AppStart.launch(tap));
        assertTrue(main instanceof MainActivity);
        assertNotNull(detail((MainActivity) main, "101"));
        assertEquals("", SPUtils.getString(app, "widget", "widget_type", ""));
    }

    // the app config's splash ad shows the image the server serves; a tap on it opens the ad's page
    @Test
    public void splashAdTapOpensItsPage() {
        splashAd();
        MainActivity main = (MainActivity) AppStart.next(AppStart.launch());
        FrameLayout box = main.findViewById(R.id.splashContent);
        // the tap is taken once the image is in and its zoom has ended
        View ad = AppStart.await(() -> box.getChildCount() > 0 && ((SplashView) box.getChildAt(0)).getSplashImg().hasOnClickListeners()
                ? ((SplashView) box.getChildAt(0)).getSplashImg() : null);
        assertNotNull(ad);
        ad.performClick();
        assertNotNull(detail(main, "101"));
        assertEquals("", SPUtils.getString(main, "SplashConfig", "click", ""));
    }

    /** The app config's splash ad (the server's image, 3 s), tapped: the detail page of title 101. */
    private void splashAd() {
        synchronized (server.store()) {
            server.store().obj("app_config").getAsJsonArray("splash").add(Json.parse("{\"image_path\":\"" + server.url()
                    + "/upload/splash/1.png\",\"delay\":\"3\",\"open_type\":1,\"link_path\":\"com.dorvidor.sinzar.fragment.DetailFragment?id=101\"}"));
        }
    }

    // a WeChat "open the app" message brings the running app forward at the message's page;
    // error path: a link to a page the app does not have opens nothing and is used up
    @Test
    public void wechatMessageOpensItsPageAndAnUnknownLinkNothing() {
        MainActivity main = (MainActivity) AppStart.next(AppStart.launch());
        BigFragment big = AppStart.await(() -> main.findFragment(BigFragment.class));
        AppStart.await(() -> Constants.isStopSplashAnim);

        message(main, "com.dorvidor.sinzar.fragment.NoSuchFragment?id=101");
        AppStart.settle(1500);
        assertEquals("empty", SPUtils.getString(main, "app_provider", "jump_json", ""));
        assertEquals(big, main.getTopFragment());

        message(main, "com.dorvidor.sinzar.fragment.DetailFragment?id=102");
        assertNotNull(detail(main, "102"));
    }

    /** WeChat hands its message to the app's entry activity, which brings the app forward. */
    private static void message(MainActivity main, String page) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = page;
        entry.onReq(req);
        assertTrue(entry.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
    }

    // a debug request copied before the app opens: while the splash ad shows (before the main screen's pages read
    // the clipboard themselves), the main screen offers it; yes opens the bug page with its data
    @Test
    public void clipboardDebugRequestOpensTheBugPage() {
        splashAd();
        ClipboardManager clip = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("", "#sinzar-debug-request#{\"trace\":42}"));
        MainActivity main = (MainActivity) AppStart.next(AppStart.launch());
        Dialog ask = AppStart.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof YesNoDialog && d.isShowing()) return d;
            return null;
        });
        assertEquals("", String.valueOf(clip.getPrimaryClip().getItemAt(0).getText()));
        ask.findViewById(R.id.rightBtn).performClick();
        Intent bug;
        do {
            bug = shadowOf(main).getNextStartedActivity();
        } while (bug != null && !BugActivity.class.getName().equals(bug.getComponent().getClassName()));
        assertEquals("{\"trace\":42}", bug.getStringExtra("data"));
    }

    // the drawer's language button, Uyghur chosen: the pack fetched and the main screen's texts in it
    @Test
    public void drawerSwitchesTheLanguage() {
        MainActivity main = (MainActivity) AppStart.next(AppStart.launch());
        BigFragment big = AppStart.await(() -> main.findFragment(BigFragment.class));
        assertNotNull(AppStart.await(() -> big.getView() != null && AppStart.texts(big.getView()).contains("首页")));
        big.getView().findViewById(R.id.btnLang).performClick();
        View ug = AppStart.await(() -> {
            PopupWindow w = shadowOf(App.getInstance()).getLatestPopupWindow();
            return w != null && w.isShowing() ? w.getContentView().findViewById(R.id.ugBtn) : null;
        });
        ug.performClick();
        assertNotNull(AppStart.await(() -> AppStart.texts(big.getView()).contains("باش بەت")));
        assertEquals("ug", LangTool.getLang());
        assertFalse(AppStart.texts(big.getView()).contains("首页"));
    }
}
