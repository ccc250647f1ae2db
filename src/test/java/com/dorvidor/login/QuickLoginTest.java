/*
 * Tests the quick-login screen and two edge cases of its request path. The screen lists the
 * accounts used on this device and logs one in with a stored token hash. Each test sets a fresh
 * device id with a nanoTime suffix, so accounts that earlier tests created on the shared stub
 * server are not listed. tapAccount opens the screen and waits for the account rows. It then ticks
 * the agreement box and taps the login button of the single row.
 */
package com.dorvidor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dorvidor.login.net.ApiSourceKt;
import com.dorvidor.login.net.response.BaseResponse;
import com.dorvidor.login.ui.QuickLoginLoginActivity;
import com.dorvidor.login.ui.QuickLoginLoginActivityLoginRequest;
import com.dorvidor.server.Json;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.AppStart;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;

/** The accounts used on this device; one tap logs in with the stored token hash. */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {
    private Server server;
    private SharedPreferences user;

    @Before
    public void setUp() throws Exception {
        server = LoginServer.start();
        // The same user preferences the app keeps token hashes in, read here to check what an SMS
        // login stored.
        user = RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        LoginServer.device("device-q" + System.nanoTime());
    }

    private QuickLoginLoginActivity tapAccount() throws Exception {
        QuickLoginLoginActivity a = Robolectric.buildActivity(QuickLoginLoginActivity.class).setup().get();
        LoginServer.await(() -> a.binding.accountContainer.getChildCount() > 0);
        // Exactly one row, since the fresh device id has only this test's account.
        assertEquals(1, a.binding.accountContainer.getChildCount());
        // Ticked as a user would do before tapping login.
        a.binding.cbCheck.setChecked(true);
        View row = a.binding.accountContainer.getChildAt(0);
        AppStart.tap(row.findViewById(R.id.btn_login));
        return a;
    }

    // after an SMS login the account is listed (this device's accounts) and signs in again with the
    // token hash LoginConstants.storageToken kept
    @Test
    public void accountSignedInBySmsLogsInFromTheList() throws Exception {
        SmsLoginTest.smsLogin(server, "13700000001");
        long id = server.store().userByMobile("13700000001").get("id").getAsLong();
        // The hash is kept under the user's id followed by _tenc, as 32 lowercase hex characters.
        assertTrue(user.getString(id + "_tenc", "").matches("[0-9a-f]{32}"));
        String first = LoginConstants.token;
        // Cleared, so any token seen after the tap comes from the quick login.
        LoginConstants.token = "";

        QuickLoginLoginActivity a = tapAccount();
        LoginServer.await(a::isFinishing);
        assertTrue(a.isFinishing());
        String token = server.store().userByMobile("13700000001").get("token").getAsString();
        assertEquals(token, LoginConstants.token);
        // The quick login issues a new token, different from the one the SMS login got.
        assertNotEquals(first, token);
    }

    // a quick login answered with a page that is not JSON fails with the error marker -1 and the
    // parse error's text
    @Test
    public void quickLoginAnsweredWithoutJsonFailsWithTheErrorMarker() throws Exception {
        // The stub answers this path with HTML, so parsing fails inside the request.
        server.route("/api/loginV2/autoLoginPage", r -> "<html>busy</html>");
        // runBlocking runs the suspend request to completion on this thread and returns its
        // BaseResponse.
        BaseResponse<String> res = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new QuickLoginLoginActivityLoginRequest(ApiSourceKt.Companion.getInstance(RuntimeEnvironment.getApplication()),
                        "/api/loginV2/autoLoginPage", new HashMap<>()));
        assertEquals(Integer.valueOf(-1), res.getCode());
        assertFalse(res.getMsg().isEmpty());
    }

    // a device without accounts goes on to one-key login, but not from a screen left while the list
    // was on its way
    @Test
    public void accountsScreenLeftBeforeItsListOpensNothing() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // A path of its own, so the held route does not slow the account lists of other tests.
        LoginConstants.accountsUrl = "/api/loginV2/getAccountsHeld";
        server.route(LoginConstants.accountsUrl, r -> {
            // The answer is held until the latch opens, for at most ten seconds, so the screen can
            // be destroyed while the request is still in flight.
            answer.await(10, TimeUnit.SECONDS);
            return Json.ok(new JsonArray());
        });
        ActivityController<QuickLoginLoginActivity> page = Robolectric.buildActivity(QuickLoginLoginActivity.class).setup();
        LoginServer.await(() -> server.requests().contains("POST " + LoginConstants.accountsUrl));
        // The screen is destroyed before the empty list arrives.
        page.pause().stop().destroy();
        answer.countDown();
        // Waits until something starts or the wait runs out. getNextStartedActivity then returns
        // null because nothing was started.
        LoginServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
