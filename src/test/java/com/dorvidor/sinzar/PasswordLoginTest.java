package com.dorvidor.sinzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorvidor.lang.Tool.LangTool;
import com.dorvidor.login.ui.PwdLoginLoginActivity;
import com.dorvidor.login.ui.QuickLoginLoginActivity;
import com.dorvidor.login.ui.SmsLoginLoginActivity;
import com.dorvidor.server.LoginApi;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.UserFragment;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** U3/L6 from the app's start: the me tab's sign-in, the SMS screen's "password login"; a wrong password, then the right one. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Test
    public void passwordLoginSignsTheAppIn() throws Exception {
        Server server = AppStart.server();
        LoginApi.addUser(server, "13900000071", "Secret1234");
        // ApiSourceKt keeps the base URL it was first built with (an earlier test's server); a new process has none
        java.lang.reflect.Field api = com.dorvidor.login.net.ApiSourceKt.class.getDeclaredField("instance");
        api.setAccessible(true);
        api.set(null, null);
        Constants.ConfigRequestOk = false;
        Constants.isStopSplashAnim = false;
        SPUtils.saveBoolean(App.getInstance(), "xieyi", "isNow", true);
        LangTool.setLangJson("zh", "{}");
        LangTool.setLang("zh");
        App.getInstance().logout();
        App.getInstance().onCreate(); // a next start of the process, consent stored, signed out

        MainActivity main = (MainActivity) AppStart.next(AppStart.launch());
        BigFragment big = AppStart.await(() -> Constants.ConfigRequestOk ? main.findFragment(BigFragment.class) : null);
        AppStart.tap(big.getView().findViewById(R.id.tab_me));
        UserFragment me = AppStart.await(() -> big.findChildFragment(UserFragment.class));
        AppStart.tap(me.getView().findViewById(R.id.headerBox));

        // the device's accounts (earlier tests' sign-ins) or none: "other way" leads to one-key, which is not available here
        QuickLoginLoginActivity quick = (QuickLoginLoginActivity) AppStart.next(main);
        AppStart.await(() -> shadowOf(quick).peekNextStartedActivity() != null || quick.binding.accountContainer.getChildCount() > 0);
        if (shadowOf(quick).peekNextStartedActivity() == null) AppStart.tap(quick.binding.btnOtherWay);
        SmsLoginLoginActivity sms = (SmsLoginLoginActivity) AppStart.next(AppStart.next(quick));
        AppStart.tap(sms.binding.cbCheck);
        AppStart.tap(sms.binding.btnPasswordLogin);
        PwdLoginLoginActivity pwd = (PwdLoginLoginActivity) AppStart.next(sms);

        pwd.binding.editTextPhone.setText("13900000071");
        pwd.binding.editTextPassword.setText("Secret12345");
        AppStart.tap(pwd.binding.btnSubmit);
        AppStart.settle(1500);
        assertFalse(pwd.isFinishing());
        assertFalse(App.getInstance().isLogin());
        assertEquals("", SPUtils.getString(App.getInstance(), "user", "user", ""));

        pwd.binding.editTextPassword.setText("Secret1234");
        AppStart.tap(pwd.binding.btnSubmit);
        assertNotNull(AppStart.await(() -> App.getInstance().isLogin() && pwd.isFinishing()));
        assertTrue(SPUtils.getString(App.getInstance(), "user", "user", "").contains("13900000071"));
        TextView name = me.getView().findViewById(R.id.nameTv);
        String given = server.store().userByMobile("13900000071").get("name").getAsString();
        assertNotNull(AppStart.await(() -> given.contentEquals(name.getText())));
        ShadowChoreographer.setPaused(false);
    }
}
