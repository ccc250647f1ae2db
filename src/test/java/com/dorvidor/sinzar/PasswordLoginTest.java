package com.dorvidor.sinzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorvidor.login.LoginConstants;
import com.dorvidor.login.ui.DeviceListActivity;
import com.dorvidor.login.ui.PwdLoginLoginActivity;
import com.dorvidor.login.ui.QuickLoginLoginActivity;
import com.dorvidor.login.ui.SmsLoginLoginActivity;
import com.dorvidor.server.LoginApi;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.UserFragment;
import com.dorvidor.sinzar.fragment.UserInfoFragment;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** From the app's start: the me tab's sign-in, the SMS screen's "password login"; a wrong password, then the right one; the
 * login devices after a new start. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    /**
     * A next start of the process, consent stored, as a new process has the login module: no ApiSourceKt yet (an
     * earlier test's keeps its server) and no token; the me tab's header, tapped.
     */
    private static UserFragment me() throws Exception {
        java.lang.reflect.Field api = com.dorvidor.login.net.ApiSourceKt.class.getDeclaredField("instance");
        api.setAccessible(true);
        api.set(null, null);
        LoginConstants.token = "";
        AppStart.nextStart();
        MainActivity main = (MainActivity) AppStart.next(AppStart.launch());
        BigFragment big = AppStart.await(() -> Constants.ConfigRequestOk ? main.findFragment(BigFragment.class) : null);
        AppStart.tap(big.getView().findViewById(R.id.tab_me));
        UserFragment me = AppStart.await(() -> big.findChildFragment(UserFragment.class));
        AppStart.tap(me.getView().findViewById(R.id.headerBox));
        return me;
    }

    @Test
    public void passwordLoginSignsTheAppIn() throws Exception {
        Server server = AppStart.server();
        LoginApi.addUser(server, "13900000071", "Secret1234");
        App.getInstance().logout();
        UserFragment me = me(); // signed out
        MainActivity main = (MainActivity) me.getActivity();

        // the device's accounts (earlier tests' sign-ins) or none: "other way" leads to one-key, which is not available here
        QuickLoginLoginActivity quick = (QuickLoginLoginActivity) AppStart.next(main);
        AppStart.await(() -> shadowOf(quick).peekNextStartedActivity() != null || quick.binding.accountContainer.getChildCount() > 0);
        if (shadowOf(quick).peekNextStartedActivity() == null) AppStart.tap(quick.binding.btnOtherWay);
        SmsLoginLoginActivity sms = (SmsLoginLoginActivity) AppStart.next(AppStart.next(quick));
        // the agreement line: the pack's pieces joined plain, link, plain, link, plain
        assertEquals("已阅读并同意《服务协议》和《隐私政策》", sms.binding.tvAgreement.getText().toString());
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

    // a user signed in before this start: the profile's login devices lists the account's devices (the login
    // module sends the restored user's token), the user still signed in
    @Test
    public void loginDevicesAfterANewStartListTheDevices() throws Exception {
        Server server = AppStart.server();
        String token = LoginApi.loginOn(server, "13900000072", "p-device", "robolectric");
        UserModle user = GsonUtils.parseJsonWithGson(server.store().userByMobile("13900000072").toString(), UserModle.class);
        user.token = token;
        App.getInstance().setUser(user);
        MainActivity main = (MainActivity) me().getActivity();
        AppStart.tap(AppStart.top(main, UserInfoFragment.class).getView().findViewById(R.id.deviceBox));
        DeviceListActivity devices = (DeviceListActivity) AppStart.next(main);
        assertNotNull(AppStart.await(() -> devices.getListAdapter()));
        assertEquals(1, devices.getListAdapter().getItemCount());
        assertTrue(App.getInstance().isLogin());
    }
}
