package com.dorvidor.sinzar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvidor.server.LoginApi;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.weikaiyun.fragmentation.SupportFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Part J: the title detail page and the short-drama player, opened as a list row opens them, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    private Server server;
    private BigFragment big;

    @Before
    public void start() throws Exception {
        server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
        // what the consent dialog (InitActivity) does once the user agrees
        Constants.isXieyiOk = true;
        SPUtils.saveBoolean(App.getInstance(), "xieyi", "isNow", true);
        App.getInstance().init();
        Constants.initAll();
    }

    @After
    public void stop() {
        System.clearProperty("sinzar.server");
        server.stop();
    }

    private void login(String mobile) {
        String token = LoginApi.loginOn(server, mobile, "j-device", "robolectric");
        UserModle user = GsonUtils.parseJsonWithGson(server.store().userByMobile(mobile).toString(), UserModle.class);
        user.token = token;
        App.getInstance().setUser(user);
    }

    /** The main screen, then the page opened from it with its id argument, as the list rows do. */
    private <T extends SupportFragment> T open(T page, String key, String id) {
        Constants.ConfigRequestOk = false;
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> Constants.ConfigRequestOk && a.findFragment(BigFragment.class) != null);
        big = a.findFragment(BigFragment.class);
        big.goFragment(big, page, key, id);
        await(() -> page.getView() != null);
        return page;
    }

    private boolean requested(String start) {
        return server.requests().stream().anyMatch(r -> r.startsWith(start));
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 750 && !ready(done); i++) {
            // the clock moves on too: a page's enter animation ends on a delayed message
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A page binds its views once its enter animation ends: until then its binding is not set. */
    private static boolean ready(BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (kotlin.UninitializedPropertyAccessException e) {
            return false;
        }
    }

    // D1, D2: the detail (title) and its first episode playing from the address the server gives
    @Test
    public void detailShowsTheTitleAndPlaysTheFirstEpisode() {
        login("13900000301");
        DetailFragment d = open(new DetailFragment(), "id", "101");
        TextView title = d.getView().findViewById(R.id.titleTv);
        await(() -> "Tengritagh Eagle".contentEquals(title.getText()));
        assertEquals("Tengritagh Eagle", title.getText().toString());
        await(() -> d.videoView.getDataSource() != null);
        assertTrue(d.videoView.getDataSource().getUrl().endsWith("/media/hls/101/1/480p/index.m3u8"));
    }

    // error path: a title the server does not hold closes the page again
    @Test
    public void unknownTitleClosesThePage() {
        login("13900000303");
        DetailFragment d = open(new DetailFragment(), "id", "999");
        await(() -> big.getTopFragment() != d);
        assertTrue(big.getTopFragment() != d);
    }

    // D14: the short-drama player: its episodes in the vertical pager, the first one asked for
    @Test
    public void shortDramaListsItsEpisodes() {
        login("13900000305");
        DuanjuDetailFragment s = open(new DuanjuDetailFragment(), "param", "401");
        await(() -> s.getBinding().mRec.getAdapter() != null && s.getBinding().mRec.getAdapter().getItemCount() == 60);
        assertEquals(60, s.getBinding().mRec.getAdapter().getItemCount());
        assertEquals("One Minute Bride", s.getBinding().titleTv.getText().toString());
        await(() -> requested("GET /api/MovieController/getUrlV4"));
        assertTrue(requested("GET /api/MovieController/getUrlV4"));
    }
}
