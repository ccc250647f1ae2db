package com.dorvidor.sinzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dorvidor.constants.GlobalContext;
import com.dorvidor.lang.Tool.LangTool;
import com.dorvidor.login.event.MessageEvent;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: from the launcher, as a user goes. The README's start command runs
 * firstStartConsentLanguageMainScreen, which prints each screen (and saves PNGs where native graphics run).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Server server;

    @Before
    public void start() throws Exception {
        server = AppStart.server();
        Constants.ConfigRequestOk = false;
        // a fresh install: no language pack (LangTool keeps it through the process's first application)
        GlobalContext.getInstance().getSharedPreferences("AppConfig", 0).edit().clear().commit();
    }

    @Test
    public void firstStartConsentLanguageMainScreen() {
        Activity init = AppStart.launch();
        assertTrue(init instanceof InitActivity);
        Dialog consent = AppStart.await(ShadowDialog::getLatestDialog);
        assertTrue(AppStart.show("1-consent", init, consent).contains("用户服务协议和隐私政策概要"));

        AppStart.tap(consent.findViewById(R.id.rightBtn));
        assertNotNull(AppStart.await(() -> SPUtils.getBoolean(App.getInstance(), "xieyi", "isNow", false)));
        assertNotNull(App.getInstance().api); // the start-up tasks ran

        Activity lang = AppStart.next(init);
        assertTrue(lang instanceof LangActivity);
        AppStart.show("2-language", lang, null);
        AppStart.tap(lang.findViewById(R.id.ugBtn));
        assertNotNull(server.requests().toString(), AppStart.await(() -> LangTool.getLangJson("ug").isEmpty() ? null : "pack"));
        assertTrue(server.requests().contains("GET /api/LangController/getLang"));
        assertEquals("ug", LangTool.getLang());
        // where notifications are off, the next step asks to turn them on: "not now"
        View notNow = lang.findViewById(R.id.cancelNotifyBtn);
        if (AppStart.await(() -> shadowOf(lang).peekNextStartedActivity() != null || notNow.isShown()) != null
                && shadowOf(lang).peekNextStartedActivity() == null) {
            AppStart.show("2b-notifications", lang, null);
            AppStart.settle(1000); // the panel's one-second slide in
            AppStart.tap(notNow);
        }
        Activity main = AppStart.next(lang);

        assertTrue(main instanceof MainActivity);
        BigFragment big = AppStart.await(() -> ((MainActivity) main).findFragment(BigFragment.class));
        assertNotNull(big);
        AppStart.await(() -> server.requests().contains("POST /api/index/getAppConfigV3"));
        AppStart.show("3-main", main, null);
        assertTrue(Constants.ConfigRequestOk);
    }

    // the language picked has a stored pack that is current: the server sends none, and the stored
    // pack is taken and the start goes on
    @Test
    public void languageWhoseStoredPackIsCurrentGoesOn() {
        LangTool.setLangJson("zh", "{\"app_name\":\"新展\"}");
        LangTool.setVersion("zh", 1);
        Activity init = AppStart.launch();
        AppStart.tap(AppStart.await(ShadowDialog::getLatestDialog).findViewById(R.id.rightBtn));
        Activity lang = AppStart.next(init);
        assertTrue(lang instanceof LangActivity);
        AppStart.tap(lang.findViewById(R.id.zhBtn));
        assertNotNull(AppStart.await(() -> "zh".equals(LangTool.getLang())));
        View title = lang.findViewById(R.id.lang_title_left_box);
        // on to the main screen, or the notifications step sliding in
        assertNotNull(AppStart.await(() -> shadowOf(lang).peekNextStartedActivity() != null || title.getTranslationX() != 0));
        assertEquals("{\"app_name\":\"新展\"}", LangTool.getLangJson("zh"));
    }

    @Test
    public void returningUserGoesStraightToTheMainScreen() {
        SPUtils.saveBoolean(App.getInstance(), "xieyi", "isNow", true);
        LangTool.setLangJson("zh", "{}");
        LangTool.setLang("zh");
        App.getInstance().onCreate(); // the next start of the process, consent stored

        Activity init = AppStart.launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(AppStart.next(init) instanceof MainActivity);
        assertTrue(init.isFinishing());
        packUpdated("zh");
    }

    /** The main screen brings the stored pack up to date; waited for, so it lands in this test. */
    private static void packUpdated(String lang) {
        assertNotNull(AppStart.await(() -> LangTool.getLangJson(lang).length() > 2 ? "pack" : null));
    }

    // the app-level events the main screen takes: a login answer, then a blocked account
    @Test
    public void mainScreenTakesLoginAndBlockedUserEvents() {
        SPUtils.saveBoolean(App.getInstance(), "xieyi", "isNow", true);
        LangTool.setLangJson("ug", "{}");
        App.getInstance().onCreate();
        Activity main = AppStart.next(AppStart.launch());
        assertNotNull(AppStart.await(() -> ((MainActivity) main).findFragment(BigFragment.class)));

        EventBus.getDefault().post(new MessageEvent(4, "{\"id\":5,\"token\":\"t5\"}", false));
        assertEquals("t5", App.getInstance().getToken());

        Constants.blackMessage = "{\"title\":\"Blocked\",\"reason\":\"spam\",\"btn_text\":\"OK\"}";
        EventBus.getDefault().post("black_user");
        Intent blocked;
        do {
            blocked = shadowOf(main).getNextStartedActivity();
        } while (blocked != null && !BlackActivity.class.getName().equals(blocked.getComponent().getClassName()));
        assertNotNull(blocked);
        assertEquals("spam", blocked.getStringExtra("content"));
        packUpdated("ug");
    }

    @Test
    public void agreementAndPrivacyPagesOpenFromTheConsent() {
        Activity init = AppStart.launch();
        Dialog consent = AppStart.await(ShadowDialog::getLatestDialog);
        // the summary's first link (the agreement), tapped
        TextView summary = consent.findViewById(R.id.contentTv);
        ClickableSpan[] links = ((Spanned) summary.getText()).getSpans(0, summary.length(), ClickableSpan.class);
        links[0].onClick(summary);
        Intent page = shadowOf(init).getNextStartedActivity();
        assertEquals(ShowFragAct.class.getName(), page.getComponent().getClassName());
        assertEquals("xieyi", page.getStringExtra("type"));
        Activity shown = AppStart.open(page);
        assertNotNull(((ShowFragAct) shown).findFragment(com.dorvidor.sinzar.fragment.XieyiFragment.class));
    }

    // error paths: consent refused closes the app; no network at the first language choice keeps the
    // language screen
    @Test
    public void consentRefusedClosesAndNoNetworkKeepsTheLanguageScreen() throws Exception {
        Activity init = AppStart.launch();
        Dialog consent = AppStart.await(ShadowDialog::getLatestDialog);
        AppStart.tap(consent.findViewById(R.id.leftBtn));
        assertNotNull(AppStart.await(init::isFinishing));
        assertFalse(SPUtils.getBoolean(App.getInstance(), "xieyi", "isNow", false));

        init = AppStart.launch();
        AppStart.tap(AppStart.await(ShadowDialog::getLatestDialog).findViewById(R.id.rightBtn));
        Activity lang = AppStart.next(init);
        server.stop();
        try {
            AppStart.tap(lang.findViewById(R.id.ugBtn));
            AppStart.settle(2000);
            assertNull(shadowOf(lang).getNextStartedActivity());
            assertFalse(lang.isFinishing());
            assertTrue(LangTool.getLangJson("ug").isEmpty());
        } finally {
            AppStart.serverStopped();
        }
    }
}
