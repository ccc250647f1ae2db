/*
 * Drives the VIP flows through the real fragments against a test server: buying a plan with
 * Alipay, listing the VIP orders, and redeeming a code typed or pasted into the three code boxes.
 * Each test logs in its own phone number so orders, VIP state and used codes on the server belong
 * to one user. Whether a purchase counts as paid depends on two switches, the PayTask test result
 * and the server's pay-at-once mode. Every test sets the switches it needs, and tearDown puts both
 * back.
 */
package com.dorvidor.sinzar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dorvidor.lang.LangManager;
import com.dorvidor.server.AccountApi;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.databinding.VipDuihuanFragmentBinding;
import com.dorvidor.sinzar.databinding.VipFragmentBinding;
import com.dorvidor.sinzar.view.MyEditText;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.VipDuihuanFragment;
import com.dorvidor.sinzar.fragment.VipFragment;
import com.dorvidor.sinzar.fragment.VipOrderFragment;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Buying VIP (Alipay answers unpaid unless the test pays), the VIP orders, redeeming a code. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private Server server;

    /**
     * A fresh handle on the app's test server for each test, used to read orders, requests and the
     * store.
     */
    @Before
    public void setUp() throws Exception {
        server = AccountApp.server();
    }

    /**
     * Resets both payment switches so the next test starts with Alipay giving no result and orders
     * left unpaid.
     */
    @After
    public void tearDown() {
        PayTask.setTestResult(null);
        AccountApi.payOrdersAtOnce(server, false);
    }

    /** The me tab's VIP row opens the VIP page; a plan is bought with Alipay. */
    private VipFragment buyWithAlipay(BigFragment big) {
        AppStart.tap(big.getView().findViewById(R.id.tab_me));
        AccountApp.await(() -> big.getView().findViewById(R.id.vipBgBox) != null);
        AppStart.tap(big.getView().findViewById(R.id.vipBgBox));
        AccountApp.await(() -> big.getTopFragment() instanceof VipFragment);
        VipFragment vip = (VipFragment) big.getTopFragment();
        VipFragmentBinding b = VipFragmentBinding.bind(vip.getView());
        // The page is usable only once all three price options have arrived.
        AccountApp.await(() -> b.priceBox.getChildCount() == 3);
        assertTrue(b.buyBtn.getHeight() > 0);
        assertEquals(b.buyBtn, b.buyBtnText.getParent());
        assertEquals(LangManager.getString(R.string.vip_boliman), b.buyBtnText.getText().toString());
        AppStart.tap(b.checkBox);
        assertTrue(b.checkBox.isChecked());
        AppStart.tap(b.buyBtn);
        AlertDialog methods = ShadowAlertDialog.getLatestAlertDialog();
        AppStart.tap(methods.getListView().getChildAt(1)); // Alipay
        // a list posts its item's click after the pressed state's time
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return vip;
    }

    @Test
    public void unpaidOrderLeavesVipOff() {
        UserModle user = AccountApp.login("13900000001");
        // Counts checkOrder requests before buying, so the later comparison shows the unpaid order
        // sent no new one.
        long checks = server.requests().stream().filter("POST /api/UserCenter/checkOrder"::equals).count();
        buyWithAlipay(AccountApp.main());
        AccountApp.await(() -> AccountApi.lastOrder(server, user.id) != null);
        // This condition never holds, so the call only lets time pass for late replies and
        // callbacks before the checks below.
        AccountApp.await(() -> false);
        JsonObject order = AccountApi.lastOrder(server, user.id);
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(checks, server.requests().stream().filter("POST /api/UserCenter/checkOrder"::equals).count());
        assertFalse(AccountApi.isVip(server, user.id));
        assertFalse(App.getInstance().getUser_2().isVip);
    }

    @Test
    public void paidOrderTurnsVipOnAsTheServerSays() {
        UserModle user = AccountApp.login("13900000002");
        // With the server paying orders at once and PayTask returning this result map, the buy
        // ends as paid.
        AccountApi.payOrdersAtOnce(server, true);
        PayTask.setTestResult(Collections.singletonMap("resultStatus", "9000"));
        BigFragment big = AccountApp.main();
        buyWithAlipay(big);
        // VIP is read from the app's user after the app refreshes it, so the test waits for the
        // flag rather than asserting right away.
        AccountApp.await(() -> App.getInstance().getUser_2().isVip);
        assertTrue(AccountApp.requested("POST /api/UserCenter/checkOrder"));
        assertTrue(AccountApi.isVip(server, user.id));
        // The day count the app shows comes from the server's answer, not from the client.
        assertEquals(31, App.getInstance().getUser_2().vip_day);

        // the order is in the VIP order history
        RecyclerView rows = AccountApp.open(big, new VipOrderFragment()).getView().findViewById(R.id.recyclerview);
        AccountApp.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /**
     * Types a nine-character code as three three-character parts into the boxes with ids 0, 1 and
     * 2; "AAABBBCCC" gives "AAA", "BBB", "CCC". A shorter code throws. The boxes are emptied first
     * so that, while they are refilled one by one, parts of the earlier code never sit beside new
     * ones.
     */
    private static void type(VipDuihuanFragmentBinding b, String code) {
        for (int i = 0; i < 3; i++) ((EditText) b.edt.findViewById(i)).setText("");
        for (int i = 0; i < 3; i++) {
            ((EditText) b.edt.findViewById(i)).setText(code.substring(i * 3, i * 3 + 3));
        }
    }

    @Test
    public void wrongCodeCountsDownAndAHeldCodeGivesVip() {
        UserModle user = AccountApp.login("13900000003");
        // the success animation plays a sound: any media answers as a one-second clip here
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BigFragment big = AccountApp.main();
        VipFragment vip = AccountApp.open(big, new VipFragment());
        AppStart.tap(VipFragmentBinding.bind(vip.getView()).btnDuihuan);
        AccountApp.await(() -> big.getTopFragment() instanceof VipDuihuanFragment);
        VipDuihuanFragmentBinding b = ((VipDuihuanFragment) big.getTopFragment()).getBinding();

        // Waits for the language pack, so the wrong-code tip is the pack's text and not an empty
        // string.
        AccountApp.await(() -> !LangManager.getString("duihuan_post_msg").isEmpty());
        type(b, "AAABBBCCC");
        // A red tip is how the page marks a rejected code.
        AccountApp.await(() -> b.tipsTv.getCurrentTextColor() == Color.RED);
        assertEquals(Color.RED, b.tipsTv.getCurrentTextColor());
        // the pack's wrong-code text with the tries left
        assertTrue(b.tipsTv.getText().toString(), b.tipsTv.getText().toString().matches(".*\\d.*"));
        // under the page's title, the tip stands under the code box, inside the window
        java.util.ArrayList<View> title = new java.util.ArrayList<>();
        // The page title is found by its pack text and must be on screen.
        b.getRoot().findViewsWithText(title, LangManager.getString("lb_duihuan"), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(!title.isEmpty() && title.get(0).isShown());
        int[] box = new int[2], tip = new int[2];
        b.edt.getLocationInWindow(box);
        b.tipsTv.getLocationInWindow(tip);
        // The tip's top must be at or below the code box's bottom edge (box top plus box height).
        assertTrue(tip[1] >= box[1] + b.edt.getHeight());
        assertTrue(b.tipsTv.getHeight() > 0 && tip[1] + b.tipsTv.getHeight() <= b.getRoot().getRootView().getHeight());
        // A wrong code must not grant VIP on the server.
        assertFalse(AccountApi.isVip(server, user.id));

        // A code the server's store holds; it should give VIP.
        type(b, "SZ7DAY001");
        AccountApp.await(() -> AccountApi.isVip(server, user.id));
        assertTrue(AccountApi.isVip(server, user.id));
        // The store's first redeem code must now record this user's id as the one who used it.
        assertNotNull(server.store().arr("redeem_codes").get(0).getAsJsonObject().get("used_by"));
        assertEquals(user.id, server.store().arr("redeem_codes").get(0).getAsJsonObject().get("used_by").getAsLong());
    }

    // a whole code copied from a message and pasted into the first box fills the three boxes and redeems
    @Test
    public void pastedCodeFillsTheBoxesAndGivesVip() {
        UserModle user = AccountApp.login("13900000004");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BigFragment big = AccountApp.main();
        VipFragment vip = AccountApp.open(big, new VipFragment());
        AppStart.tap(VipFragmentBinding.bind(vip.getView()).btnDuihuan);
        AccountApp.await(() -> big.getTopFragment() instanceof VipDuihuanFragment);
        VipDuihuanFragmentBinding b = ((VipDuihuanFragment) big.getTopFragment()).getBinding();

        ClipboardManager cm = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the whole code on the system clipboard, as a code copied from a message would be.
        cm.setPrimaryClip(ClipData.newPlainText("code", "SZ30DAY02"));
        ((MyEditText) b.edt.findViewById(0)).onTextContextMenuItem(android.R.id.paste);
        // Pasting into the first box alone must spread the nine characters over all three boxes.
        assertEquals("SZ30DAY02", b.edt.getCode());
        AccountApp.await(() -> AccountApi.isVip(server, user.id));
        assertTrue(AccountApi.isVip(server, user.id));
    }
}
