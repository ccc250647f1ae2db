package com.dorvidor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dorvidor.login.ui.QuickLoginLoginActivity;
import com.dorvidor.server.LoginApi;
import com.dorvidor.server.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;

/** L1/L1a: the accounts used on this device; one tap logs in with the stored token hash. */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {
    private Server server;
    private SharedPreferences user;

    @Before
    public void setUp() throws Exception {
        server = LoginServer.start();
        user = RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        LoginServer.device("device-q" + System.nanoTime());
    }

    private QuickLoginLoginActivity tapAccount() throws Exception {
        QuickLoginLoginActivity a = Robolectric.buildActivity(QuickLoginLoginActivity.class).setup().get();
        LoginServer.await(() -> a.binding.accountContainer.getChildCount() > 0);
        assertEquals(1, a.binding.accountContainer.getChildCount());
        a.binding.cbCheck.setChecked(true);
        View row = a.binding.accountContainer.getChildAt(0);
        row.findViewById(R.id.btn_login).performClick();
        return a;
    }

    @Test
    public void accountWithTheStoredTokenHashLogsIn() throws Exception {
        String token = LoginApi.loginOn(server, "13700000001", user.getString("a_id", ""), "Phone Q");
        long id = server.store().userByMobile("13700000001").get("id").getAsLong();
        // what LoginConstants.storageToken keeps after a login: MD5 of the token under "<id>_tenc"
        String md5 = String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest(token.getBytes("UTF-8"))));
        user.edit().putString(id + "_tenc", md5).commit();

        QuickLoginLoginActivity a = tapAccount();
        LoginServer.await(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals(server.store().userByMobile("13700000001").get("token").getAsString(), LoginConstants.token);
    }
}
