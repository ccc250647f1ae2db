package com.dorvidor.netdiag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorvidor.lang.LangManager;
import com.dorvidor.netdiag.ui.BugActivity;
import com.dorvidor.netdiag.ui.NetTestActivity;
import com.dorvidor.netdiag.ui.NetTestStep2Fragment;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.sinzar.SignedInMain;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.server.NetDiagApi;
import com.dorvidor.sinzar.fragment.UpdateFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The network test screen, opened from the about page, with its Hilt-built speed tab. */
@RunWith(RobolectricTestRunner.class)
public class NetTestActivityTest {
    private SignedInMain app;

    @Before
    public void setUp() throws Exception {
        app = SignedInMain.start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void aboutPageOpensTheNetworkTestWithBothTabs() {
        ShowFragAct page = Robolectric.buildActivity(ShowFragAct.class, new Intent().putExtra("type", "start_update")).setup().get();
        UpdateFragment about = page.findFragment(UpdateFragment.class);
        assertTrue(SignedInMain.await(() -> about.getView() != null));
        about.getView().findViewById(R.id.netBox).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(NetTestActivity.class.getName(), started.getComponent().getClassName());

        NetTestActivity net = Robolectric.buildActivity(NetTestActivity.class, started).setup().get();
        net.findViewById(com.dorvidor.dict.netdiag.R.id.toggle_speed).performClick();
        NetTestStep2Fragment speed = (NetTestStep2Fragment) net.getFragments()[1];
        assertTrue(SignedInMain.await(() -> speed.getView() != null && speed.getView().getVisibility() == View.VISIBLE && !speed.isHidden()));
        // the view model comes from the app's Hilt component: the plain factory cannot make it
        assertTrue(speed.getMViewModel().getMTimeOut() > 0);
    }

    // signed out, the user types the key of a debug task; an empty key asks nothing, an unknown one shows the
    // server's word; signed in, the bug button asks no key: the task issued to the user's token runs, and its
    // report carries the user's id and token
    @Test
    public void theTypedKeyOrTheSignedInUsersTaskIsFetched() {
        UserModle user = App.getInstance().getUser_2();
        // signed out once the start's user refresh is in (its answer asks the unread count), as a user signs out later
        SignedInMain.await(() -> app.server.requests().stream().anyMatch(r -> r.contains("getKefuUnreadCount")));
        App.getInstance().logout();
        NetDiagApi.putTask(app.server, "k-77", JsonParser.parseString("{\"type\":\"debug-request\",\"actions\":[]}").getAsJsonObject());
        NetTestActivity net = Robolectric.buildActivity(NetTestActivity.class).setup().get();
        assertEquals(null, ask(net, "  "));
        assertTrue(app.server.requests().stream().noneMatch(r -> r.contains("/api/other/getDebugCodeData")));
        assertEquals(null, ask(net, "k-00"));
        assertEquals("no debug task for this key", ShadowToast.getTextOfLatestToast());
        Intent bug = ask(net, "k-77");
        assertEquals(BugActivity.class.getName(), bug.getComponent().getClassName());
        assertEquals("k-77", bug.getStringExtra("key"));
        assertTrue(NetDiagApi.dec(bug.getStringExtra("data")).contains("debug-request"));

        App.getInstance().setUser(user);
        NetDiagApi.putTask(app.server, user.token, JsonParser.parseString("{\"type\":\"debug-request\",\"actions\":[]}").getAsJsonObject());
        AppStart.tap(net.findViewById(com.dorvidor.dict.netdiag.R.id.btn_bug));
        assertNull(ShadowDialog.getLatestDialog().findViewById(com.dorvidor.dict.netdiag.R.id.edt));
        SignedInMain.await(() -> shadowOf(net).peekNextStartedActivity() != null);
        Robolectric.buildActivity(BugActivity.class, shadowOf(net).getNextStartedActivity()).setup();
        SignedInMain.await(() -> NetDiagApi.reports(app.server).size() == 1);
        JsonObject sent = NetDiagApi.reports(app.server).get(0).getAsJsonObject();
        assertEquals(user.token, sent.get("token").getAsString());
        assertEquals(user.id, sent.getAsJsonObject("report").getAsJsonObject("info").get("userId").getAsInt());
    }

    private Intent ask(NetTestActivity net, String key) {
        ShadowToast.reset();
        net.findViewById(com.dorvidor.dict.netdiag.R.id.btn_bug).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // the key's field says what goes in it
        assertEquals(LangManager.getString("lb_hint_bug_key"), String.valueOf(((EditText) d.findViewById(com.dorvidor.dict.netdiag.R.id.edt)).getHint()));
        ((EditText) d.findViewById(com.dorvidor.dict.netdiag.R.id.edt)).setText(key);
        d.findViewById(com.dorvidor.dict.netdiag.R.id.start).performClick();
        SignedInMain.await(() -> key.isBlank() || shadowOf(net).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
        d.dismiss();
        return shadowOf(net).getNextStartedActivity();
    }
}
