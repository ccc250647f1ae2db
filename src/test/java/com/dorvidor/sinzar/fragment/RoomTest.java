/*
 * Robolectric tests of watch-together rooms, each run against a local Server that is started
 * before the test and stopped after it. Each test signs a user in through DetailTest helpers and
 * opens the main screen into the shared field big. It then drives the UI with clicks and typed
 * text and polls with await until the screen or the server's request log matches. othersRoom
 * creates a room for a second user straight over HTTP so that the signed-in user can join it as a
 * guest, and guestIn checks that joined page.
 */
package com.dorvidor.sinzar.fragment;

import static com.dorvidor.sinzar.fragment.DetailTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.ui.bean.YiqikanBean;
import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.server.LoginApi;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.YiqikanAdapter;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.view.VerificationNumberLayout;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Watch together: a room hosted from the detail page, joined by its code from the drawer or the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {
    private Server server;
    /**
     * Set only by main(), so guestIn and find need main() to have run first.
     */
    private BigFragment big;

    @Before
    public void start() throws Exception {
        server = DetailTest.startAgreed();
    }

    @After
    public void stop() {
        // These are static fields, reset here so a later test starts with empty values instead of
        // this test's room token or copied text.
        Constants.yiqikanToken = "";
        GlobalConstants.lastUICopyText = "";
        // The property points the app at this test's server; it is cleared before that server
        // stops.
        System.clearProperty("sinzar.server");
        server.stop();
    }

    private UserModle login(String mobile, boolean vip) {
        return DetailTest.signIn(server, mobile, vip);
    }

    /** Another user's room on title 101, made as that user's createRoom makes it: its six-digit number. */
    private String othersRoom(String mobile) throws Exception {
        // The room is made with its own login token, sent below as the "token" header, so it
        // belongs to that mobile and not to the user the test signs in afterwards.
        String token = LoginApi.loginOn(server, mobile, "host-device", "robolectric");
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/YiQiKan/createRoom?movie_id=101&set_index=1&quality=480p").openConnection();
        c.setRequestProperty("token", token);
        // The reply's data.num is read as a string: a body {"data":{"num":"123456"}} returns
        // "123456". getInputStream throws on an error status, which fails the test.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").get("num").getAsString();
        }
    }

    private void main() {
        big = DetailTest.mainScreen();
    }

    private boolean requested(String start) {
        // This is a prefix match on the logged request lines, so "GET /api/YiQiKan/checkRoom" also
        // matches the same path with any query string.
        return server.requests().stream().anyMatch(r -> r.startsWith(start));
    }

    /** The detail page on top once it shows the room of that number as a guest's. */
    private DetailFragment guestIn(String num) {
        // contentEquals compares the TextView's CharSequence with num without building a String on
        // each poll.
        await(() -> big.getTopFragment() instanceof DetailFragment && ((DetailFragment) big.getTopFragment()).getView() != null
                && num.contentEquals(((TextView) ((DetailFragment) big.getTopFragment()).getView().findViewById(R.id.yiqikan_num_tv)).getText()));
        DetailFragment d = (DetailFragment) big.getTopFragment();
        TextView users = d.getView().findViewById(R.id.room_count_tv);
        // The asserts that follow repeat the awaited conditions, so a failure names which part did
        // not hold.
        await(() -> "1".contentEquals(users.getText()) && requested("GET /api/MovieController/getUrlInfoV2"));
        assertEquals(num, ((TextView) d.getView().findViewById(R.id.yiqikan_num_tv)).getText().toString());
        assertEquals("1", users.getText().toString());
        assertTrue(requested("GET /api/MovieController/getUrlInfoV2"));
        return d;
    }

    // host: the detail page's watch-together button makes a room; in it a comment goes over the room socket and comes back
    @Test
    public void hostOpensARoomAndItsChatComesBack() {
        login("13900000401", true);
        main();
        try {
            // A real second passes on the test thread before the detail page is pushed.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        DetailFragment d = new DetailFragment();
        // Title 101 is also the title othersRoom uses.
        big.goFragment(big, d, "id", "101");
        // The button is clicked only after the page has asked for getUrlV4.
        await(() -> d.getView() != null && requested("GET /api/MovieController/getUrlV4"));
        d.getView().findViewById(R.id.yiqikanBtn).performClick();
        TextView users = d.getView().findViewById(R.id.room_count_tv);
        await(() -> "1".contentEquals(users.getText()));
        assertEquals(View.GONE, d.getView().findViewById(R.id.infoBtns).getVisibility());
        String num = ((TextView) d.getView().findViewById(R.id.yiqikan_num_tv)).getText().toString();
        // The server keeps the room in its "detail" object, so the shown number must appear there
        // as "num":"<number>".
        assertTrue(server.store().obj("detail").toString().contains("\"num\":\"" + num + "\""));

        ((EditText) d.getView().findViewById(R.id.commentsEdt)).setText("Ready when you are");
        d.getView().findViewById(R.id.commentsSendImg).performClick();
        // the room's chat list (the player's control layer holds a list of the same id)
        RecyclerView chat = d.yiqikanRec;
        // This polls the adapter's data, not its views, because rows are bound only after layout.
        await(() -> ((YiqikanAdapter) chat.getAdapter()).getData().stream().anyMatch(b -> "Ready when you are".equals(b.text)));
        YiqikanBean last = ((YiqikanAdapter) chat.getAdapter()).getData().get(((YiqikanAdapter) chat.getAdapter()).getData().size() - 1);
        assertEquals("Ready when you are", last.text);
        assertEquals(1, last.ui_type);
        // The comment went over the room socket, so no sendCommit POST may appear.
        assertFalse(requested("POST /api/MovieController/sendCommit"));
        // one's own message is drawn at the row's end, the name above it
        int at = chat.getAdapter().getItemCount() - 1;
        // The last row may not be bound yet, so the test waits for its holder.
        await(() -> chat.findViewHolderForAdapterPosition(at) != null);
        View row = chat.findViewHolderForAdapterPosition(at).itemView, message = row.findViewById(R.id.messageTv);
        int[] r = new int[2], m = new int[2];
        row.getLocationInWindow(r);
        message.getLocationInWindow(m);
        // The message's centre, measured from the row's left edge, must lie right of the row's
        // middle. For example, in a 1080-wide row a 200-wide message at offset 700 has its centre
        // at 800, which is greater than 540.
        assertTrue(m[0] - r[0] + message.getWidth() / 2f > row.getWidth() / 2f);
        assertTrue(row.findViewById(R.id.nameTv).getBottom() <= message.getTop());
    }

    // join by code: the drawer's watch-together button, a code typed; an unknown one keeps the code page
    @Test
    public void drawerJoinsARoomByItsCode() throws Exception {
        // The room exists before the guest signs in, under a different mobile.
        String num = othersRoom("13900000402");
        login("13900000403", false);
        main();
        big.getView().findViewById(R.id.btnYiqikan).performClick();
        await(() -> big.getTopFragment() instanceof RoomCodeFragment && ((RoomCodeFragment) big.getTopFragment()).getView() != null);
        RoomCodeFragment page = (RoomCodeFragment) big.getTopFragment();
        VerificationNumberLayout boxes = page.getView().findViewById(R.id.verification_code);
        // Six nines make the code that checkRoom gets; the page must stay after its reply.
        for (int i = 0; i < 6; i++) boxes.getEditViews().get(i).setText("9");
        await(() -> requested("GET /api/YiQiKan/checkRoom"));
        // About a second of real time, with await called each round, gives a late reply the chance
        // to change the top page before the assert.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            await(() -> true);
        }
        assertSame(page, big.getTopFragment());

        // the wrong code deleted, then the room's typed
        for (int i = 5; i >= 0; i--) boxes.getEditViews().get(i).setText("");
        // Each box gets one digit of num, in order.
        for (int i = 0; i < 6; i++) boxes.getEditViews().get(i).setText(num.substring(i, i + 1));
        guestIn(num);
    }

    // clipboard: a copied room-code message offers its title on the next page shown; joining opens the room
    @Test
    public void clipboardRoomCodeOffersTheRoom() throws Exception {
        String num = othersRoom("13900000404");
        login("13900000405", false);
        // Both saved values are reset before the clip is placed.
        SPUtils.saveLong(App.getInstance(), "app_config", "clipboard_time", 0L);
        GlobalConstants.lastUICopyText = "";
        App.getInstance().getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newPlainText("", "Sinzar 一起看，房间号：" + num + "，快来！"));
        main();
        Fragment[] sheet = new Fragment[1];
        // The one-slot array lets the lambda keep the fragment it found; the sheet may sit in a
        // child manager, so find searches nested managers.
        await(() -> (sheet[0] = find(big.getActivity().getSupportFragmentManager(), "bottom_frag")) != null && sheet[0].getView() != null);
        View v = sheet[0].getView();
        assertEquals(num, ((TextView) v.findViewById(R.id.codeTv)).getText().toString());
        // The tip names the room's title, fetched by getMovieInfoByRoom.
        assertTrue(((TextView) v.findViewById(R.id.tipsTv)).getText().toString().contains("Tengritagh Eagle"));
        assertTrue(requested("GET /api/YiQiKan/getMovieInfoByRoom"));
        v.findViewById(R.id.btn_submit).performClick();
        guestIn(num);
    }

    // the code page from the me tab's last row (its page scrolled to the end, above the bottom bar); its help: the
    // server's watch-together help page (help id 19) opens in the app's web page
    @Test
    public void codePageHelpOpensTheServersHelpPage() {
        login("13900000406", false);
        main();
        AppStart.tap(big.getView().findViewById(R.id.tab_me));
        await(() -> big.findChildFragment(UserFragment.class) != null && big.findChildFragment(UserFragment.class).getView() != null);
        View me = big.findChildFragment(UserFragment.class).getView();
        // The scroll view is two parents above the row. scrollTo takes the content's full height
        // and is clamped to the scroll end, which brings the last row into view before the tap.
        NestedScrollView scroll = (NestedScrollView) me.findViewById(R.id.yiqikanBgBox).getParent().getParent();
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        AppStart.tap(me.findViewById(R.id.yiqikanBgBox));
        await(() -> big.getTopFragment() instanceof RoomCodeFragment && ((RoomCodeFragment) big.getTopFragment()).getView() != null);
        View help = ((RoomCodeFragment) big.getTopFragment()).getView().findViewById(R.id.helpBtn);
        await(() -> help.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, help.getVisibility());
        help.performClick();
        await(() -> big.getTopFragment() instanceof UpdateWebFragment && ((UpdateWebFragment) big.getTopFragment()).getView() != null);
        // The expected address is the server's URL followed by help page 19's path from the store.
        String page = server.url() + server.store().obj("help_pages").getAsJsonObject("19").get("url").getAsString();
        UpdateWebFragment web = (UpdateWebFragment) big.getTopFragment();
        assertEquals(page, web.getArguments().getString("url"));
        ViewGroup box = web.getView().findViewById(R.id.webView_container);
        // The WebView is the first child of the container's first child; its last loaded URL must
        // equal the address passed in the arguments.
        assertEquals(page, org.robolectric.Shadows.shadowOf((WebView) ((ViewGroup) box.getChildAt(0)).getChildAt(0)).getLastLoadedUrl());
    }

    /**
     * Depth-first search: each fragment's own tag is checked before its children. Child managers
     * are searched only for added fragments. The first match is returned, or null if there is
     * none.
     */
    private static Fragment find(FragmentManager fm, String tag) {
        for (Fragment f : fm.getFragments()) {
            if (tag.equals(f.getTag())) return f;
            Fragment in = f.isAdded() ? find(f.getChildFragmentManager(), tag) : null;
            if (in != null) return in;
        }
        return null;
    }
}
