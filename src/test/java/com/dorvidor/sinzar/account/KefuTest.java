package com.dorvidor.sinzar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.server.Json;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.KefuFragment;
import com.dorvidor.sinzar.fragment.UserFragment;
import com.dorvidor.sinzar.fragment.VipFragment;
import com.dorvidor.sinzar.utils.Constants;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Customer-service chat: a message goes over the service's socket and its answer comes back; the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class KefuTest {

    /** The page has taken the history batch that follows userInit (it replaces the list once). */
    private static boolean historyTaken(KefuFragment kefu) {
        try {
            Field f = KefuFragment.class.getDeclaredField("isFrist");
            f.setAccessible(true);
            return !f.getBoolean(kefu);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void messageIsAnsweredByTheService() throws Exception {
        Server server = AccountApp.server();
        long userId = AccountApp.login("13900000031").id;
        int before = server.store().arr("kefu_messages").size();
        BigFragment big = AccountApp.main();
        KefuFragment kefu = AccountApp.open(big, new KefuFragment());
        AccountApp.await(() -> historyTaken(kefu));
        ((EditText) kefu.getView().findViewById(R.id.edt)).setText("how do I buy VIP?");
        AppStart.tap(kefu.getView().findViewById(R.id.send_btn));
        RecyclerView rows = kefu.getView().findViewById(R.id.recycleView);
        AccountApp.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(before + 2, server.store().arr("kefu_messages").size());
        assertEquals(userId, server.store().arr("kefu_messages").get(before).getAsJsonObject().get("user_id").getAsLong());
        // the typing/voice switch shows the starting (typing) state's image, the keyboard's after a tap
        ImageView key = kefu.getView().findViewById(R.id.key_img);
        assertEquals(R.drawable.ic_fanyi_voice, shadowOf(key.getDrawable()).getCreatedFromResId());
        View audio = kefu.getView().findViewById(R.id.bottom_bar).findViewById(R.id.audio_box);
        assertEquals(View.GONE, audio.getVisibility());
        AppStart.tap(key);
        assertEquals(R.drawable.ic_keyboard, shadowOf(key.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, audio.getVisibility());
    }

    /** A message of the service to the user (message_type 1), read (status 1) or not, as the service keeps it. */
    private static void serviceMessage(Server server, long userId, String text, int status) {
        synchronized (server.store()) {
            server.store().arr("kefu_messages").add(Json.obj("message_id", System.nanoTime(), "user_id", userId,
                    "content", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)),
                    "content_type", 1, "message_type", 1, "status", status, "insert_time", "2025-01-01 10:00:00"));
        }
    }

    @Test
    public void unreadServiceMessagesShowOnTheMainScreen() throws Exception {
        Server server = AccountApp.server();
        long userId = AccountApp.login("13900000032").id;
        serviceMessage(server, userId, "Your order has shipped.", 1);
        serviceMessage(server, userId, "Is there anything else?", 0);
        serviceMessage(server, userId, "We are here until 23:00.", 0);
        // as in a new process: the splash has not run, no count is known
        Constants.isStopSplashAnim = false;
        Constants.kefuUnReadCount = 0;
        BigFragment big = AccountApp.main();
        View badge = big.getView().findViewById(R.id.userCountView);
        // the end of the splash refreshes the signed-in user, and with it the count
        AccountApp.await(() -> AccountApp.requested("GET /api/userCenter/getKefuUnreadCount") && badge.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, badge.getVisibility());

        // the me tab shows the count
        big.getView().findViewById(R.id.tab_me).performClick();
        AccountApp.await(() -> big.findChildFragment(UserFragment.class) != null && big.findChildFragment(UserFragment.class).getView() != null);
        View me = big.findChildFragment(UserFragment.class).getView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.numBox).getVisibility());
        assertEquals("2", ((TextView) me.findViewById(R.id.numTv)).getText().toString());
    }

    // the main tabs share the bottom bar (the me tab was squeezed out by the tabs' words): at 320dp the
    // unread dot stands over the me tab, and a finger on the me tab opens the me page
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void unreadDotStandsOverTheMeTabAFingerOpens() throws Exception {
        Server server = AccountApp.server();
        serviceMessage(server, AccountApp.login("13900000034").id, "Is there anything else?", 0);
        Constants.isStopSplashAnim = false;
        Constants.kefuUnReadCount = 0;
        BigFragment big = AccountApp.main();
        View dot = big.getView().findViewById(R.id.userCountView);
        View me = big.getView().findViewById(R.id.tab_me);
        AccountApp.await(() -> dot.getVisibility() == View.VISIBLE);
        Rect tab = new Rect(), mark = new Rect();
        me.getGlobalVisibleRect(tab);
        dot.getGlobalVisibleRect(mark);
        assertTrue(tab + " " + mark, mark.centerX() > tab.left && mark.centerX() < tab.right);
        AppStart.tap(me);
        AccountApp.await(() -> big.findChildFragment(UserFragment.class) != null && big.findChildFragment(UserFragment.class).isSupportVisible());
        assertTrue(big.findChildFragment(UserFragment.class).isSupportVisible());
    }

    // the VIP page's customer-service box opens the cooperation page: the server's two numbers
    @Test
    public void cooperationPageShowsTheNumbers() throws Exception {
        AccountApp.server();
        AccountApp.login("13900000033");
        BigFragment big = AccountApp.main();
        VipFragment vip = AccountApp.open(big, new VipFragment());
        AccountApp.await(() -> vip.getView().findViewById(R.id.kefuBgBox) != null);
        AppStart.tap(vip.getView().findViewById(R.id.kefuBgBox));
        AccountApp.await(() -> {
            TextView film = AccountApp.topView(big) == null ? null : AccountApp.topView(big).findViewById(R.id.filim_phone_tv);
            return film != null && film.length() > 0;
        });
        View page = AccountApp.topView(big);
        assertEquals("400-800-1001", ((TextView) page.findViewById(R.id.progrem_phone_tv)).getText().toString());
        assertEquals("400-800-1002", ((TextView) page.findViewById(R.id.filim_phone_tv)).getText().toString());
    }
}
