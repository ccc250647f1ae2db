package com.dorvidor.sinzar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.layer.DlnaLayer;
import com.bytedance.playerkit.player.ui.layer.DorvidorControlLayer;
import com.bytedance.playerkit.player.ui.layer.FullScreenLayer;
import com.bytedance.playerkit.player.ui.layer.GestureLayer;
import com.bytedance.playerkit.player.ui.layer.SubtitleLayer;
import com.dorvidor.server.AiApiAccess;
import com.dorvidor.server.Json;
import com.dorvidor.server.LoginApi;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.sinzar.adapter.CommentsAdapter;
import com.dorvidor.sinzar.bean.CommentsBean;
import com.dorvidor.sinzar.bean.HomeBean;
import com.dorvidor.sinzar.bean.HomeBeanSection;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.dlna.ScreenCosting;
import com.dorvidor.sinzar.dlna.callback.ControlReceiveCallback;
import com.dorvidor.sinzar.dlna.domain.IResponse;
import com.dorvidor.sinzar.dlna.service.ClingUpnpService;
import com.dorvidor.sinzar.dlna.service.LoopbackRenderer;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weikaiyun.fragmentation.SupportFragment;

import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.fourthline.cling.support.model.TransportState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The title detail page and the short-drama player, opened as a list row opens them, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /** The Uyghur pack's d_not_install_wechat: the toast where WeChat is missing. */
    private static final String NO_WECHAT = "ئاۋۋال ئۈندىدارنى قاچىلاڭ";
    private Server server;
    private BigFragment big;
    /** The channels page nextChannel turned on. */
    private TVFragment tv;

    @Before
    public void start() throws Exception {
        server = startAgreed();
    }

    /** The stub server, the app pointed at it, and what the consent dialog (InitActivity) does once the user agrees. */
    static Server startAgreed() throws Exception {
        Server server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
        Constants.isXieyiOk = true;
        SPUtils.saveBoolean(App.getInstance(), "xieyi", "isNow", true);
        App.getInstance().init();
        Constants.initAll();
        return server;
    }

    @After
    public void stop() {
        Constants.isNeidi = false;
        System.clearProperty("sinzar.server");
        server.stop();
    }

    private void login(String mobile) {
        signIn(server, mobile, false);
    }

    /** The user of that mobile signed in with the token the server issued (VIP: a day of VIP left). */
    static UserModle signIn(Server server, String mobile, boolean vip) {
        String token = LoginApi.loginOn(server, mobile, "detail-device", "robolectric");
        JsonObject stored = server.store().userByMobile(mobile);
        if (vip) stored.addProperty("vip_until", System.currentTimeMillis() + 86_400_000L);
        UserModle user = GsonUtils.parseJsonWithGson(stored.toString(), UserModle.class);
        user.token = token;
        user.isVip = vip;
        App.getInstance().setUser(user);
        return user;
    }

    /** The main screen, then the page opened from it with its arguments (key, value, ...), as the list rows do. */
    private <T extends SupportFragment> T open(T page, String... args) {
        main();
        // goFragment opens at most one page a second by the wall clock (BaseFragment.isFastClick keeps the
        // last time in a static, which earlier tests' pages set too): a user taps after that second
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        android.os.Bundle b = new android.os.Bundle();
        for (int i = 0; i + 1 < args.length; i += 2) b.putString(args[i], args[i + 1]);
        big.goFragment(big, page, b);
        await(() -> page.getView() != null);
        return page;
    }

    private BigFragment main() {
        return big = mainScreen();
    }

    /** The main screen mainScreen opened (the device's configuration changes go through it). */
    static ActivityController<MainActivity> shown;

    /** The main screen once its config is in. */
    static BigFragment mainScreen() {
        Constants.ConfigRequestOk = false;
        MainActivity a = (shown = Robolectric.buildActivity(MainActivity.class).setup()).get();
        await(() -> Constants.ConfigRequestOk && a.findFragment(BigFragment.class) != null);
        return a.findFragment(BigFragment.class);
    }

    private boolean requested(String start) {
        return server.requests().stream().anyMatch(r -> r.startsWith(start));
    }

    static void await(BooleanSupplier done) {
        for (int i = 0; i < 750 && !ready(done); i++) {
            // the clock moves on in bounded steps: a page's enter animation ends on a delayed message, and
            // idle() never ends while an endless animation runs (the TV page's)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** A page binds its views once its enter animation ends: until then its binding is not set. */
    private static boolean ready(BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (kotlin.UninitializedPropertyAccessException e) {
            return false;
        }
    }

    // the detail (title) and its first episode playing from the address the server gives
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

    // the page's gates: signed out, the login layer stands in front and nothing is asked for; a VIP episode gives no address
    @Test
    public void loginAndVipGatesStayInForce() {
        DetailFragment out = open(new DetailFragment(), "id", "101");
        await(() -> requested("GET /api/MovieController/getDanmuList"));
        assertFalse(requested("GET /api/MovieController/getUrlV4"));
        assertNull(out.videoView.getDataSource());

        login("13900000302");
        DetailFragment vip = open(new DetailFragment(), "id", "204");
        await(() -> requested("GET /api/MovieController/getUrlV4"));
        await(() -> vip.videoView != null && vip.videoView.layerHost() != null && vip.videoView.layerHost().isShowVip());
        assertTrue(vip.videoView.layerHost().isShowVip());
        assertNull(vip.videoView.getDataSource());
    }

    // error path: a title the server does not hold closes the page again
    @Test
    public void unknownTitleClosesThePage() {
        login("13900000303");
        DetailFragment d = open(new DetailFragment(), "id", "999");
        await(() -> big.getTopFragment() != d);
        assertTrue(big.getTopFragment() != d);
    }

    // a comment written on the comments tab is stored by the server; an empty one is not sent
    @Test
    public void commentIsPostedAndAnEmptyOneIsNot() {
        login("13900000304");
        DetailFragment d = open(new DetailFragment(), "id", "101");
        await(() -> requested("GET /api/MovieController/getUrlV4"));
        AppStart.tap(d.getView().findViewById(R.id.commontsBtn));
        await(() -> requested("GET /api/MovieController/getCommentsV3"));
        EditText edt = d.getView().findViewById(R.id.commentsEdt);
        edt.setText("   ");
        AppStart.tap(d.getView().findViewById(R.id.commentsSendImg));
        assertFalse(requested("POST /api/MovieController/sendCommit"));
        edt.setText("Loved the ending");
        AppStart.tap(d.getView().findViewById(R.id.commentsSendImg));
        await(() -> edt.getText().length() == 0);
        assertTrue(requested("POST /api/MovieController/sendCommit"));
        assertTrue(server.store().obj("detail").toString().contains("Loved the ending"));
    }

    // the comments tab of a title nobody has written on shows its empty view's picture and word
    @Test
    public void commentsTabWithoutCommentsShowsItsEmptyView() {
        login("13900000350");
        DetailFragment d = open(new DetailFragment(), "id", "102");
        await(() -> requested("GET /api/MovieController/getUrlV4"));
        AppStart.tap(d.getView().findViewById(R.id.commontsBtn));
        RecyclerView list = d.getView().findViewById(R.id.commentsRecycle);
        await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getEmptyLayout() != null
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getEmptyLayout().isShown());
        View empty = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getEmptyLayout();
        assertTrue(((ImageView) empty.findViewById(R.id.img)).getDrawable() != null);
        assertFalse(((TextView) empty.findViewById(R.id.tv)).getHint().toString().isEmpty());
    }

    // the comments tab's AI button asks the server for the title's question; AiContext.send signs it
    // (Sign) and asks the chat socket, and the whole answer is typed into the comment box, also when it streams
    // slower than it is typed
    @Test
    public void aiButtonTypesTheChatsAnswerIntoTheCommentBox() throws Exception {
        // AiContext keeps the chat socket it first built (an earlier test's server); a new process has none
        java.lang.reflect.Field socket = com.dorvidor.ai.AiContext.class.getDeclaredField("socket");
        socket.setAccessible(true);
        socket.set(null, null);
        login("13900000305");
        DetailFragment d = open(new DetailFragment(), "id", "101");
        await(() -> requested("GET /api/MovieController/getUrlV4"));
        d.getView().findViewById(R.id.commontsBtn).performClick();
        EditText edt = d.getView().findViewById(R.id.commentsEdt);
        String answer = AiApiAccess.answerText(server, "请为《Tengritagh Eagle》写一条简短的观后感");
        View ai = d.getView().findViewById(R.id.aiCommentsSendImg);
        ai.performClick();
        await(() -> answer.contentEquals(edt.getText()));
        assertEquals(answer, edt.getText().toString());
        // 600 ms between the chunks: the typing catches up before each next one
        AiApiAccess.chunkMs(600);
        try {
            await(() -> ai.isEnabled() && !d.isAiEditing);
            ai.performClick();
            await(() -> !answer.contentEquals(edt.getText()));
            await(() -> answer.contentEquals(edt.getText()));
        } finally {
            AiApiAccess.chunkMs(5);
        }
        assertEquals(answer, edt.getText().toString());
    }

    // the favourite button adds the title to the user's collected list on the server; a second tap takes it out
    @Test
    public void favouriteButtonTogglesTheCollectedTitle() {
        login("13900000306");
        DetailFragment d = open(new DetailFragment(), "id", "101");
        await(() -> requested("GET /api/MovieController/getUrlV4"));
        String mine = "\"" + server.store().userByMobile("13900000306").get("id").getAsString() + "\":{\"collect\":[101]";
        AppStart.tap(d.getView().findViewById(R.id.collectBtn));
        await(() -> server.store().obj("user_movies").toString().contains(mine));
        assertTrue(server.store().obj("user_movies").toString().contains(mine));
        AppStart.tap(d.getView().findViewById(R.id.collectBtn));
        await(() -> !server.store().obj("user_movies").toString().contains(mine));
        assertFalse(server.store().obj("user_movies").toString().contains(mine));
    }

    // a series still airing offers the follow button; following keeps it in the user's subscribed titles
    @Test
    public void followingASeriesStillAiring() {
        login("13900000309");
        DetailFragment d = open(new DetailFragment(), "id", "201");
        View follow = d.getView().findViewById(R.id.zhuijuBtn);
        await(() -> follow.getVisibility() == View.VISIBLE);
        follow.performClick();
        String mine = "\"" + server.store().userByMobile("13900000309").get("id").getAsString() + "\":{\"collect\":[],\"want\":[201]";
        await(() -> server.store().obj("user_movies").toString().contains(mine));
        assertTrue(server.store().obj("user_movies").toString().contains(mine));
        assertTrue(follow.isSelected());
    }

    // the player's watch-history beacon (/api/v1/playing/) puts the episode played in the user's recent list
    @Test
    public void playedEpisodeGoesToTheWatchHistory() throws Exception {
        login("13900000320");
        DetailFragment d = open(new DetailFragment(), "id", "201");
        RecyclerView episodes = d.getView().findViewById(R.id.kisimLinearRec);
        await(() -> d.videoView.getDataSource() != null && episodes.getAdapter() != null);
        // the row shows one episode at a time here: the user scrolls to the third
        tapThirdEpisode(episodes);
        await(() -> requested("POST /api/v1/playing") && d.videoView.getDataSource().getUrl().contains("/201/3/")
                && server.store().obj("user_movies").toString().contains("{\"id\":201,\"set_index\":3"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/UserMovieControl/getRecentList").openConnection();
        c.setRequestProperty("token", App.getInstance().getUser_2().token);
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject row = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("tiyatir")
                    .getAsJsonArray("list").get(0).getAsJsonObject();
            assertEquals(201, row.get("id").getAsInt());
            assertEquals(3, row.get("set_index").getAsInt());
        }
    }

    // a film watched 20 s and left (its history entry says so) opens again where it was left: the detail
    // carries the history's episode and second, and the player starts there, not at 0
    @Test
    public void watchedFilmOpensWhereItWasLeft() {
        login("13900000380");
        DetailFragment d = open(new DetailFragment(), "id", "101");
        await(() -> d.videoView.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        AppStart.tap(d.getView().findViewById(R.id.left_img));
        await(() -> d.getView() == null && server.store().obj("user_movies").toString().contains("\"action\":4"));
        DetailFragment again = open(new DetailFragment(), "id", "101");
        await(() -> again.videoView.isPlaying());
        long at = again.videoView.getCurrentPosition();
        assertTrue("at " + at + ", left at 20 s", at >= 19_000 && at < 25_000);
    }

    // danmu: the player's comment box opens the danmu input; the text sent is stored for the episode
    @Test
    public void danmuIsSentForTheEpisode() {
        login("13900000307");
        DetailFragment d = open(new DetailFragment(), "id", "101");
        await(() -> d.videoView.getDataSource() != null);
        // the controls as a tap on the video shows them
        VideoLayer controls = d.videoView.layerHost().findLayer(DorvidorControlLayer.class);
        controls.show();
        controls.getView().findViewById(R.id.commentsTvBox).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.commentsEdt)).setText("What a view");
        input.findViewById(R.id.danmuSendImg).performClick();
        String uid = server.store().userByMobile("13900000307").get("id").getAsString();
        await(() -> server.store().obj("detail").toString().contains("What a view"));
        assertTrue(server.store().obj("detail").toString().contains("\"mid\":101,\"set_index\":1,\"uid\":" + uid));
    }

    // the danmu input opened again shows one input bar, whose box takes and sends the new text
    @Test
    public void danmuInputOpenedAgainSendsFromItsOneBar() {
        login("13900000343");
        DetailFragment d = open(new DetailFragment(), "id", "101");
        await(() -> d.videoView.getDataSource() != null);
        VideoLayer controls = d.videoView.layerHost().findLayer(DorvidorControlLayer.class);
        controls.show();
        controls.getView().findViewById(R.id.commentsTvBox).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.backImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controls.show();
        controls.getView().findViewById(R.id.commentsTvBox).performClick();
        assertTrue(input.isShowing());
        EditText box = input.findViewById(R.id.commentsEdt);
        assertTrue(box.isEnabled());
        box.setText("Once more");
        input.findViewById(R.id.danmuSendImg).performClick();
        await(() -> server.store().obj("detail").toString().contains("Once more"));
    }

    // the comments tab lists the title's comments, then its danmu (getDanmuV2, newest first) as danmu rows
    @Test
    public void commentsTabListsTheDanmuAfterTheComments() {
        login("13900000341");
        DetailFragment d = open(new DetailFragment(), "id", "101");
        await(() -> requested("GET /api/MovieController/getUrlV4"));
        d.getView().findViewById(R.id.commontsBtn).performClick();
        RecyclerView rows = d.getView().findViewById(R.id.commentsRecycle);
        await(() -> rows.getAdapter() != null && ((CommentsAdapter) rows.getAdapter()).getData().size() == 4);
        java.util.List<CommentsBean> list = ((CommentsAdapter) rows.getAdapter()).getData();
        assertEquals("The music stays with you.", list.get(1).content);
        assertEquals(0, list.get(1).commentsType);
        assertEquals("The eagle!", list.get(2).content);
        assertEquals("Here it starts", list.get(3).content);
        assertEquals(1, list.get(3).commentsType);
    }

    // a reloaded list binds its row again for another comment: the box under a comment whose replies are not
    // all loaded asks the page for more (its child-click handler), also in a row that showed all of another
    // comment's replies
    @Test
    public void recycledCommentRowAsksForMoreReplies() {
        CommentsBean first = comment(1, 1, 1);
        CommentsAdapter adapter = new CommentsAdapter(new ArrayList<>(Arrays.asList(first)));
        List<Integer> asked = new ArrayList<>();
        adapter.setOnItemChildClickListener((a, v, position) -> asked.add(position));
        RecyclerView rows = commentsList(adapter);
        BaseViewHolder row = shownRow(rows, adapter, comment(2, 3, 1));
        row.getView(R.id.moreCommentsBox).performClick();
        assertEquals(Arrays.asList(0), asked);
        assertTrue(first.isAllShow);
    }

    // a row bound again for another comment shows that comment's own replies: all of them after another
    // comment's collapse had shut the row's reply box, and none under a comment whose replies are not loaded
    @Test
    public void recycledCommentRowShowsItsOwnReplies() {
        CommentsAdapter adapter = new CommentsAdapter(new ArrayList<>(Arrays.asList(comment(1, 2, 2))));
        RecyclerView rows = commentsList(adapter);
        ((BaseViewHolder) rows.findViewHolderForAdapterPosition(0)).getView(R.id.moreCommentsBox).performClick();
        await(() -> ((BaseViewHolder) rows.findViewHolderForAdapterPosition(0)).getView(R.id.callBox).getHeight() == 0);
        LinearLayout box = shownRow(rows, adapter, comment(3, 1, 1)).getView(R.id.callBox);
        assertEquals(1, box.getChildCount());
        assertTrue(box.getHeight() > 0);
        shownRow(rows, adapter, comment(2, 2, -1));
        assertEquals(0, box.getChildCount());
    }

    /** A comment with count replies, of which loaded (none: -1) have come. */
    private static CommentsBean comment(int id, int count, int loaded) {
        CommentsBean c = new CommentsBean();
        c.id = id;
        c.name = "Viewer " + id;
        c.content = "Comment " + id;
        c.replay_count = count;
        if (loaded >= 0) c.child = new ArrayList<>();
        for (int i = 0; i < loaded; i++) {
            CommentsBean reply = new CommentsBean();
            reply.id = id * 10 + i;
            reply.name = "Viewer " + reply.id;
            reply.content = "Reply " + reply.id;
            c.child.add(reply);
        }
        return c;
    }

    /** A comments list laid out as the comments tab lays it out. */
    private static RecyclerView commentsList(CommentsAdapter adapter) {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RecyclerView rows = new RecyclerView(host);
        rows.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(rows);
        rows.setAdapter(adapter);
        await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        return rows;
    }

    /** The list reloaded with only that comment, as a new first page comes: the row it had, bound again. */
    private static BaseViewHolder shownRow(RecyclerView rows, CommentsAdapter adapter, CommentsBean comment) {
        RecyclerView.ViewHolder before = rows.findViewHolderForAdapterPosition(0);
        adapter.setNewInstance(new ArrayList<>(Arrays.asList(comment)));
        await(() -> !rows.isLayoutRequested() && rows.findViewHolderForAdapterPosition(0) != null);
        assertSame(before, rows.findViewHolderForAdapterPosition(0));
        return (BaseViewHolder) before;
    }

    // the danmu input offers the texts sent most often (getHotDanmu) as chips; a tap on one sends it for the episode
    @Test
    public void hotDanmuChipIsSentOnATap() {
        login("13900000342");
        DetailFragment d = open(new DetailFragment(), "id", "101");
        await(() -> d.videoView.getDataSource() != null);
        // the comment box stands in the full-screen controls
        VideoLayer controls = d.videoView.layerHost().findLayer(DorvidorControlLayer.class);
        GestureLayer touch = d.videoView.layerHost().findLayer(GestureLayer.class);
        touch.showController();
        AppStart.tap(controls.getView().findViewById(R.id.fullScrenImg));
        touch.showController();
        AppStart.tap(controls.getView().findViewById(R.id.commentsTvBox));
        Dialog input = ShadowDialog.getLatestDialog();
        ViewGroup chips = input.findViewById(R.id.recommendDanmuBox);
        await(() -> chips.getChildCount() == 2);
        TextView first = (TextView) ((ViewGroup) chips.getChildAt(0)).getChildAt(0);
        assertEquals("The eagle!", first.getText().toString());
        // a finger on the chip, in its strip above the input
        AppStart.tap(chips.getChildAt(0));
        await(() -> server.store().obj("detail").get("danmu").toString().split("The eagle!").length == 3);
        assertFalse(input.isShowing());
        assertEquals(3, server.store().obj("detail").get("danmu").toString().split("The eagle!").length);
    }

    // the music tab's first song plays from the server's address in the mini player; its page shows the song's lyrics
    @Test
    public void soundtrackPlaysAndItsPageShowsTheLyrics() {
        DetailFragment d = open(new DetailFragment(), "id", "101");
        View musicBtn = d.getView().findViewById(R.id.musicBtn);
        // the layout shows the button before the detail comes: the detail's songs fill its list
        ViewGroup songs = d.getView().findViewById(R.id.musicContentBox);
        await(() -> musicBtn.getVisibility() == View.VISIBLE && songs.getChildCount() > 0);
        // the player's engine takes each song as a 10-minute track
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 10));
        try {
            musicBtn.performClick();
            songs.getChildAt(0).performClick();
            await(() -> MusicPlayer.getInstance().isPlaying());
            assertTrue(MusicPlayer.getInstance().isThisPlaying(server.url() + "/media/music/1.wav"));
            d.getView().findViewById(R.id.musicView).performClick();
            await(() -> big.findFragment(PlayMusicFragment.class) != null && big.findFragment(PlayMusicFragment.class).getView() != null);
            View page = big.findFragment(PlayMusicFragment.class).getView();
            page.findViewById(R.id.musicImgBox).performClick();
            ArrayList<View> line = new ArrayList<>();
            await(() -> {
                page.findViewsWithText(line, "白色山峰上的翅膀", View.FIND_VIEWS_WITH_TEXT);
                return !line.isEmpty();
            });
            assertTrue(requested("GET /api/MovieController/getLyric"));
            assertEquals("Wings above the white peaks", ((TextView) ((View) line.get(0).getParent()).findViewById(R.id.tv)).getText().toString());
        } finally {
            MusicPlayer.getInstance().destory();
        }
    }

    // a song whose lyric times have no hundredths ([mm:ss]) still shows its lyrics
    @Test
    public void lyricsWithWholeSecondTimesShow() {
        synchronized (server.store()) {
            JsonArray lyric = server.store().obj("detail").getAsJsonObject("music").getAsJsonArray("101")
                    .get(0).getAsJsonObject().getAsJsonArray("lyric");
            lyric.set(1, new com.google.gson.JsonPrimitive("[00:01]Wings above the white peaks"));
            lyric.set(2, new com.google.gson.JsonPrimitive("[00:06]The wind carries my name"));
        }
        DetailFragment d = open(new DetailFragment(), "id", "101");
        View musicBtn = d.getView().findViewById(R.id.musicBtn);
        ViewGroup songs = d.getView().findViewById(R.id.musicContentBox);
        await(() -> musicBtn.getVisibility() == View.VISIBLE && songs.getChildCount() > 0);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 10));
        try {
            musicBtn.performClick();
            songs.getChildAt(0).performClick();
            await(() -> MusicPlayer.getInstance().isPlaying());
            d.getView().findViewById(R.id.musicView).performClick();
            await(() -> big.findFragment(PlayMusicFragment.class) != null && big.findFragment(PlayMusicFragment.class).getView() != null);
            View page = big.findFragment(PlayMusicFragment.class).getView();
            page.findViewById(R.id.musicImgBox).performClick();
            ArrayList<View> line = new ArrayList<>();
            await(() -> {
                page.findViewsWithText(line, "Wings above the white peaks", View.FIND_VIEWS_WITH_TEXT);
                return !line.isEmpty();
            });
            assertFalse(line.isEmpty());
            // the translation of 00:01 stands under its line
            assertEquals("\u767d\u8272\u5c71\u5cf0\u4e0a\u7684\u7fc5\u8180",
                    ((TextView) ((View) line.get(0).getParent()).findViewById(R.id.t_tv)).getText().toString());
        } finally {
            MusicPlayer.getInstance().destory();
        }
    }

    // the page of the song already playing shows its pause button, not the loading circle
    @Test
    public void playingSongsPageShowsItsButton() {
        DetailFragment d = open(new DetailFragment(), "id", "101");
        ViewGroup songs = d.getView().findViewById(R.id.musicContentBox);
        await(() -> songs.getChildCount() > 0);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 10));
        try {
            d.getView().findViewById(R.id.musicBtn).performClick();
            songs.getChildAt(0).performClick();
            await(() -> MusicPlayer.getInstance().isPlaying());
            d.getView().findViewById(R.id.musicView).performClick();
            await(() -> big.findFragment(PlayMusicFragment.class) != null && big.findFragment(PlayMusicFragment.class).getView() != null);
            View page = big.findFragment(PlayMusicFragment.class).getView();
            assertEquals(View.VISIBLE, page.findViewById(R.id.playImg).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.playProgress).getVisibility());
        } finally {
            MusicPlayer.getInstance().destory();
        }
    }

    // a song broken off by a playback error plays again from its page's play button
    @Test
    public void songBrokenOffByAnErrorPlaysAgainFromItsButton() {
        DetailFragment d = open(new DetailFragment(), "id", "101");
        ViewGroup songs = d.getView().findViewById(R.id.musicContentBox);
        await(() -> songs.getChildCount() > 0);
        // the player's engine refuses a call in a wrong state as Android's does (an error, not a start)
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "EMULATE");
        // the first play breaks off 5 seconds in (the connection drops); played again, the song goes on
        AtomicInteger plays = new AtomicInteger();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(600000, 10);
            if (plays.getAndIncrement() == 0) info.scheduleErrorAtOffset(5000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            return info;
        });
        try {
            d.getView().findViewById(R.id.musicBtn).performClick();
            songs.getChildAt(0).performClick();
            await(() -> MusicPlayer.getInstance().isPlaying());
            d.getView().findViewById(R.id.musicView).performClick();
            await(() -> big.findFragment(PlayMusicFragment.class) != null && big.findFragment(PlayMusicFragment.class).getView() != null);
            View page = big.findFragment(PlayMusicFragment.class).getView();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertFalse(MusicPlayer.getInstance().isPlaying());
            page.findViewById(R.id.playImg).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            SeekBar seek = page.findViewById(R.id.seekBar);
            int at = seek.getProgress();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(seek.getProgress() >= at + 1500);
        } finally {
            MusicPlayer.getInstance().destory();
            System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior");
        }
    }

    // live TV: the TV tab's channel wheel from the server; powered on, the next channel plays its title's episode
    // from getUrlV4; the VIP channel after it shows its title's subtitles, and its forward button opens the title
    @Test
    public void tvTabPlaysTheNextChannel() {
        login("13900000308");
        VideoView player = nextChannel();
        await(() -> player.getDataSource() != null);
        assertTrue(player.getDataSource().getUrl().endsWith("/media/hls/102/1/720p/index.m3u8"));
        assertTrue(requested("GET /api/MovieController/getUrlV4"));
        signIn(server, "13900000308", true);
        AppStart.tap(tv.getView().findViewById(R.id.pgUpBtn));
        await(() -> player.isPlaying() && player.layerHost().findLayer(SubtitleLayer.class) != null
                && player.layerHost().findLayer(SubtitleLayer.class).getView() instanceof ViewGroup
                && ((ViewGroup) player.layerHost().findLayer(SubtitleLayer.class).getView()).getChildAt(0).getVisibility() == View.VISIBLE);
        ViewGroup lines = (ViewGroup) player.layerHost().findLayer(SubtitleLayer.class).getView();
        assertEquals(" Laugh with us ", ((TextView) lines.getChildAt(0)).getText().toString());
        assertEquals("Sinzar VIP(Kashgar Laughs)", player.layerHost().getTitleStr());
        onScreen(tv.getView(), R.id.tvPlayer);
        DorvidorControlLayer controls = player.layerHost().findLayer(DorvidorControlLayer.class);
        controls.show();
        controls.getView().findViewById(R.id.forwardIv).performClick();
        await(() -> big.findFragment(DetailFragment.class) != null);
        assertEquals("103", big.findFragment(DetailFragment.class).getArguments().getString("id"));
    }

    // the TV's full screen turns the device to landscape and its close button back to portrait; the main
    // screen takes both changes itself (not made again), so the page's handler puts its full-screen light back and a
    // finger on the light enters full screen again
    @Test
    public void tvFullScreenAndBackToPortraitKeepsThePage() {
        login("13900000371");
        VideoView player = nextChannel();
        await(player::isPlaying);
        MainActivity main = shown.get();
        AppStart.tap(tv.getView().findViewById(R.id.fullScreenBtnLight));
        await(() -> FullScreenLayer.isFullScreen(player));
        RuntimeEnvironment.setQualifiers("+land");
        assertSame(main, shown.configurationChange().get());
        DorvidorControlLayer controls = player.layerHost().findLayer(DorvidorControlLayer.class);
        controls.show();
        AppStart.tap(controls.getView().findViewById(R.id.closeImg_f));
        RuntimeEnvironment.setQualifiers("+port");
        assertSame(main, shown.configurationChange().get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppStart.tap(tv.getView().findViewById(R.id.fullScreenBtnLight));
        await(() -> FullScreenLayer.isFullScreen(player));
        assertTrue(FullScreenLayer.isFullScreen(player));
    }

    // the TV page's cast played to its end (the TV put at its media's end) ends the cast on the main thread:
    // the remote's button goes, the next cast syncs again, the channel plays on
    @Test
    public void tvCastPlayedToItsEndEndsTheCast() {
        LoopbackRenderer.get().setOn(true);
        signIn(server, "13900000375", true);
        VideoView player = nextChannel();
        await(player::isPlaying);
        // its cast button is the full screen's
        AppStart.tap(tv.getView().findViewById(R.id.fullScreenBtnLight));
        await(() -> FullScreenLayer.isFullScreen(player));
        castToTheTv(player, R.id.touPingImg_f);
        View remote = tv.getView().findViewById(R.id.controlBtn);
        await(() -> remote.getVisibility() == View.VISIBLE && !tv.isFirstDlnaPlay);
        LoopbackRenderer.get().seek(LoopbackRenderer.get().getDurationMs());
        await(() -> remote.getVisibility() == View.GONE);
        assertEquals(View.GONE, remote.getVisibility());
        assertTrue(tv.isFirstDlnaPlay);
        assertTrue(player.isPlaying());
    }

    /** The video's controls shown, a finger on their cast button, then on the loopback TV's row once the cast list
     *  shows it, once, after this phone: the controls. */
    private static DorvidorControlLayer castToTheTv(VideoView video, int castButton) {
        DorvidorControlLayer controls = video.layerHost().findLayer(DorvidorControlLayer.class);
        controls.animateShow(true);
        AppStart.tap(controls.getView().findViewById(castButton));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dlnaBox) != null
                && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dlnaBox)).getChildCount() == 2);
        searchesAnswered();
        assertEquals(2, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dlnaBox)).getChildCount());
        AppStart.tap(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dlnaBox)).getChildAt(1));
        return controls;
    }

    /** The channels (qanal) page of the main screen's exquisite tab, powered on, turned to the next channel: its player. */
    private VideoView nextChannel() {
        server.store().obj("app_config").getAsJsonObject("config").addProperty("JUJI_TAB_ENABLED", 1);
        AppStart.tap(main().getView().findViewById(R.id.tab_exquisite));
        await(() -> big.findChildFragment(ExquisiteBigFragment.class) != null
                && big.findChildFragment(ExquisiteBigFragment.class).findChildFragment(TVFragment.class) != null);
        tv = big.findChildFragment(ExquisiteBigFragment.class).findChildFragment(TVFragment.class);
        await(() -> tv.getView() != null && ((RecyclerView) tv.getView().findViewById(R.id.channelRec)).getAdapter().getItemCount() > 0);
        // the wheel turns to the default channel
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the set is scaled to the page, its controls on screen
        assertTrue(tv.getView().findViewById(R.id.bigBox).getScaleX() > 0 && tv.getView().findViewById(R.id.bgImg).getScaleY() > 0);
        onScreen(tv.getView(), R.id.powerBtn, R.id.micBtn, R.id.playStopBtn, R.id.volumeUpBtn, R.id.volumeDownBtn,
                R.id.pgUpBtn, R.id.pgDownBtn, R.id.fullScreenBtnLight, R.id.channelRec, R.id.tvTimeTv);
        AppStart.tap(tv.getView().findViewById(R.id.powerBtn));
        AppStart.tap(tv.getView().findViewById(R.id.pgUpBtn));
        return tv.getView().findViewById(R.id.tvPlayer);
    }

    /** Each view shown with a size, wholly inside the window as drawn (the set's scale applied). */
    private static void onScreen(View page, int... ids) {
        RectF window = drawn(page.getRootView());
        for (int id : ids) {
            View v = page.findViewById(id);
            RectF box = drawn(v);
            assertTrue(v.getResources().getResourceEntryName(id) + " at " + box,
                    v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && !box.isEmpty() && window.contains(box));
        }
    }

    private static RectF drawn(View v) {
        Matrix toWindow = new Matrix();
        v.transformMatrixToGlobal(toWindow);
        RectF box = new RectF(0, 0, v.getWidth(), v.getHeight());
        toWindow.mapRect(box);
        return box;
    }

    // error path: a channel's source that does not play is reported with the channel and kept; after
    // five tries the page shows its error picture and the reports stop
    @Test
    public void tvSourceThatFailsIsReported() {
        login("13900000330");
        // the next channel is an outside stream whose address answers 404
        JsonObject source = server.store().obj("detail").getAsJsonArray("tv").get(1).getAsJsonObject().getAsJsonArray("sources").get(0).getAsJsonObject();
        source.addProperty("from", "live");
        source.addProperty("play_url", "{http}/_cdn/upload/live/none.m3u8");
        nextChannel();
        JsonArray reports = server.store().obj("detail").getAsJsonArray("play_errors");
        await(() -> reports.size() > 0);
        assertEquals(2, reports.get(0).getAsJsonObject().get("tv_id").getAsInt());
        assertTrue(reports.get(0).getAsJsonObject().getAsJsonObject("item").get("play_url").getAsString().endsWith("/none.m3u8"));
        ImageView error = tv.getView().findViewById(R.id.errtvImg);
        await(() -> error.getVisibility() == View.VISIBLE && error.getDrawable() != null);
        onScreen(tv.getView(), R.id.errtvImg);
        assertTrue(requested("GET /static/images/tv/no_no_source_ug.jpg"));
        long later = System.currentTimeMillis() + 2000;
        await(() -> System.currentTimeMillis() > later);
        assertEquals(5, reports.size());
    }

    // casting a title with subtitles shows the server's subtitle help first; its link opens the help page
    @Test
    public void castWithSubtitlesShowsTheHelpSheet() {
        login("13900000331");
        DetailFragment d = open(new DetailFragment(), "id", "103");
        await(() -> d.subMap != null && !d.subMap.isEmpty());
        d.videoView.layerHost().getShowTouping().show();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.box) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) sheet.findViewById(R.id.infoTv)).getText().toString().contains("drawn by the phone"));
        ViewGroup links = sheet.findViewById(R.id.box);
        assertEquals(2, links.getChildCount());
        links.getChildAt(0).performClick();
        await(() -> big.findFragment(HelpFragment.class) != null);
        assertTrue(big.findFragment(HelpFragment.class) != null);
    }

    // a cast played to its end (the TV reports STOPPED, its remote's +15 s by finger to get there) ends
    // the cast on the main thread: the cast strip goes and the phone plays on
    @Test
    public void castPlayedToItsEndLetsThePhonePlayOn() {
        LoopbackRenderer.get().setOn(true);
        login("13900000374");
        DetailFragment d = open(new DetailFragment(), "id", "101");
        await(d.videoView::isPlaying);
        castToTheTv(d.videoView, R.id.touPingImg_p);
        VideoLayer strip = d.videoView.layerHost().findLayer(DlnaLayer.class);
        await(() -> strip.isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.rightTimeTv) != null
                && "01:00".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.rightTimeTv)).getText()));
        // the remote's bar shows the TV's position: +15 s again once it has moved, until the TV reaches the end
        SeekBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.seek);
        View next15 = ShadowDialog.getLatestDialog().findViewById(R.id.next15Img);
        for (int i = 0; i < 8 && LoopbackRenderer.get().getTransportState() == TransportState.PLAYING; i++) {
            int at = bar.getProgress();
            AppStart.tap(next15);
            await(() -> bar.getProgress() >= at + 10 || LoopbackRenderer.get().getTransportState() != TransportState.PLAYING);
        }
        await(() -> !strip.isShowing() && d.videoView.isPlaying());
        assertFalse(strip.isShowing());
        assertTrue(d.videoView.isPlaying());
    }

    // a second cast from the same page: after the remote's exit the cast list, opened again, lists the TV
    // once, and picking it casts again (the TV plays)
    @Test
    public void secondCastFromThePageListsTheTvAndCasts() {
        LoopbackRenderer.get().setOn(true);
        login("13900000380");
        DetailFragment d = open(new DetailFragment(), "id", "101");
        await(d.videoView::isPlaying);
        VideoLayer strip = d.videoView.layerHost().findLayer(DlnaLayer.class);
        for (int cast = 0; cast < 2; cast++) {
            castToTheTv(d.videoView, R.id.touPingImg_p);
            await(() -> strip.isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.closeImg) != null
                    && LoopbackRenderer.get().getTransportState() == TransportState.PLAYING);
            assertEquals(TransportState.PLAYING, LoopbackRenderer.get().getTransportState());
            exitTheCast(ShadowDialog.getLatestDialog());
            await(() -> !strip.isShowing());
        }
    }

    // a series episode played to 5 s before its end, then cast: the TV plays it from the phone's position
    // (the cast's first report seeks it there), and the phone and the TV give the episode one length
    @Test
    public void seriesEpisodeCastNearItsEndPlaysOnFromThere() {
        LoopbackRenderer.get().setOn(true);
        login("13900000383");
        DetailFragment d = open(new DetailFragment(), "id", "201");
        await(() -> d.videoView.isPlaying() && d.videoView.getDuration() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(d.videoView.getDuration() - 5000 - d.videoView.getCurrentPosition()));
        long at = d.videoView.getCurrentPosition();
        castToTheTv(d.videoView, R.id.touPingImg_p);
        await(() -> LoopbackRenderer.get().getTransportState() == TransportState.PLAYING && LoopbackRenderer.get().getPositionMs() >= at - 1000);
        long tvAt = LoopbackRenderer.get().getPositionMs();
        assertEquals(TransportState.PLAYING, LoopbackRenderer.get().getTransportState());
        assertTrue("TV at " + tvAt + ", phone at " + at, tvAt >= at - 1000 && tvAt < at + 3000);
        assertEquals(LoopbackRenderer.get().getDurationMs(), d.videoView.getDuration());
        exitTheCast(ShadowDialog.getLatestDialog());
    }

    // the player's cast remote: a tap on its "-" steps the TV's volume once, a hold on "+" until the lift
    @Test
    public void castRemoteVolumeStepsOncePerTapAndUntilTheLift() {
        LoopbackRenderer.get().setOn(true);
        LoopbackRenderer.get().setVolume(50);
        login("13900000377");
        DetailFragment d = open(new DetailFragment(), "id", "101");
        await(d.videoView::isPlaying);
        castToTheTv(d.videoView, R.id.touPingImg_p);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.volume_jian) != null);
        volumeStepsOncePerTapAndUntilTheLift(ShadowDialog.getLatestDialog());
    }

    // the same on the TV page's remote (its button once the channel is cast)
    @Test
    public void tvCastRemoteVolumeStepsOncePerTapAndUntilTheLift() {
        LoopbackRenderer.get().setOn(true);
        LoopbackRenderer.get().setVolume(50);
        signIn(server, "13900000378", true);
        VideoView player = nextChannel();
        await(player::isPlaying);
        AppStart.tap(tv.getView().findViewById(R.id.fullScreenBtnLight));
        await(() -> FullScreenLayer.isFullScreen(player));
        DorvidorControlLayer controls = castToTheTv(player, R.id.touPingImg_f);
        View remote = tv.getView().findViewById(R.id.controlBtn);
        await(() -> remote.getVisibility() == View.VISIBLE);
        // the button is the page's, out of full screen
        controls.show();
        AppStart.tap(controls.getView().findViewById(R.id.closeImg_f));
        AppStart.tap(remote);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.volume_jian) != null);
        volumeStepsOncePerTapAndUntilTheLift(ShadowDialog.getLatestDialog());
    }

    // on the TV page's cast remote, a press on "+" that the system cancels (no lift comes) steps the TV's
    // volume once and stops there (it kept stepping every 500 ms up to 100)
    @Test
    public void tvCastRemoteVolumePressCancelledStopsStepping() {
        LoopbackRenderer.get().setOn(true);
        LoopbackRenderer.get().setVolume(50);
        signIn(server, "13900000388", true);
        VideoView player = nextChannel();
        await(player::isPlaying);
        AppStart.tap(tv.getView().findViewById(R.id.fullScreenBtnLight));
        await(() -> FullScreenLayer.isFullScreen(player));
        DorvidorControlLayer controls = castToTheTv(player, R.id.touPingImg_f);
        View remote = tv.getView().findViewById(R.id.controlBtn);
        await(() -> remote.getVisibility() == View.VISIBLE);
        controls.show();
        AppStart.tap(controls.getView().findViewById(R.id.closeImg_f));
        AppStart.tap(remote);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.volume_jia) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View plus = dialog.findViewById(R.id.volume_jia);
        await(() -> plus.isShown() && plus.getWidth() > 0);
        // the remote asks the TV's volume as it opens; the answer comes from the cast worker
        await(() -> tv.currentDlnaVolume == 50);
        float[] at = AppStart.centre(plus);
        long down = SystemClock.uptimeMillis();
        plus.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        plus.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(56, tvVolume());
        exitTheCast(dialog);
    }

    /** On a cast remote just shown, the TV at 50: "-" tapped (80 ms) steps it by 6 once; "+" held 1.2 s steps it at
     *  the touch and every 500 ms while held, three times, and not after the lift; then the remote's exit. */
    private static void volumeStepsOncePerTapAndUntilTheLift(Dialog remote) {
        assertEquals(50, tvVolume());
        press(remote.findViewById(R.id.volume_jian), 80);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(44, tvVolume());
        press(remote.findViewById(R.id.volume_jia), 1200);
        assertEquals(62, tvVolume());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(62, tvVolume());
        exitTheCast(remote);
    }

    /**
     * Until the cast list's searches (the page's binding and the list's opening each ask one; the stand-in searches
     * on one worker) have answered and their rows are laid: each answer lays the rows anew, and a finger goes to the
     * rows the user sees once they stay.
     */
    private static void searchesAnswered() {
        try {
            java.lang.reflect.Field searcher = ClingUpnpService.class.getDeclaredField("searcher");
            searcher.setAccessible(true);
            ((java.util.concurrent.ExecutorService) searcher.get(null)).submit(() -> { }).get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** A finger on the cast remote's exit: the cast ends (its poll with it) and the TV stops. */
    private static void exitTheCast(Dialog remote) {
        AppStart.tap(remote.findViewById(R.id.closeImg));
        await(() -> LoopbackRenderer.get().getTransportState() == TransportState.STOPPED);
        assertEquals(TransportState.STOPPED, LoopbackRenderer.get().getTransportState());
    }

    /** A finger down on v's drawn centre through its window, held ms of the looper's clock, and lifted. */
    private static void press(View v, long ms) {
        await(() -> v.isShown() && v.getWidth() > 0);
        float[] at = AppStart.centre(v);
        long down = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0], at[1], 0));
    }

    /** The TV's volume once the commands the pages sent it before are done (the casting stand-in sends one at a time). */
    private static int tvVolume() {
        CompletableFuture<Integer> volume = new CompletableFuture<>();
        new ScreenCosting(App.getInstance()).getVolume(new ControlReceiveCallback() {
            @Override
            public void receive(IResponse<?> response) {
                volume.complete((Integer) response.getResponse());
            }

            @Override
            public void success(IResponse<?> response) {
            }

            @Override
            public void fail(IResponse<?> response) {
                volume.completeExceptionally(new AssertionError("no TV: " + response.getResponse()));
            }
        });
        return volume.orTimeout(10, TimeUnit.SECONDS).join();
    }

    // an episode sold one by one (past the free ones): a non-VIP's Alipay purchase makes an order at its price, which stays unpaid
    @Test
    public void soldEpisodeOrderStaysUnpaid() {
        login("13900000332");
        DetailFragment d = open(new DetailFragment(), "id", "202");
        RecyclerView episodes = d.getView().findViewById(R.id.kisimLinearRec);
        await(() -> d.videoView.getDataSource() != null && episodes.getAdapter() != null);
        tapThirdEpisode(episodes);
        // the episode's buy button (its price): a non-VIP pays the full one
        await(() -> d.buyBox.getVisibility() == View.VISIBLE && d.buyVideo.getVisibility() == View.VISIBLE);
        d.buyVideo.performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.alipayBox).performClick();
        pay.findViewById(R.id.btn).performClick();
        JsonArray orders = server.store().arr("pay_orders");
        await(() -> orders.size() > 0);
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals("kisim", order.get("kind").getAsString());
        assertEquals("3.00", order.get("amount").getAsString());
        assertEquals(3, order.get("set_index").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(View.VISIBLE, d.buyBox.getVisibility());
    }

    // an actor's page: its collect button keeps the actor in the user's collected list; its poster
    // share fetches the actor's poster (WeChat is missing here); for a user with rule 1 (kept with the saved user,
    // which the main screen reloads) the header image's long press brings up the admin sheet, whose action is kept
    @Test
    public void actorPageCollectAndPoster() {
        UserModle admin = signIn(server, "13900000334", false);
        server.store().userByMobile("13900000334").addProperty("rule", 1);
        admin.rule = 1;
        App.getInstance().setUser(admin);
        StudioFragment f = open(new StudioFragment(), "type", "actor", "id", "903");
        await(() -> requested("GET /api/actor/getDetailV3") && f.getView().findViewById(R.id.top_img).isLongClickable());
        f.getView().findViewById(R.id.collectBtn).performClick();
        await(() -> server.store().obj("user_movies").toString().contains("903"));
        assertTrue(server.store().obj("user_movies").toString().contains("\"collect\":[903]"));

        f.getView().findViewById(R.id.circleBtn).performClick();
        await(() -> NO_WECHAT.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requested("GET /media/poster/actor/903_1.png"));
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());

        f.getView().findViewById(R.id.top_img).performLongClick();
        Dialog[] sheet = new Dialog[1];
        await(() -> (sheet[0] = ShadowDialog.getShownDialogs().stream().filter(g -> g.isShowing() && g.findViewById(R.id.itemBox) != null)
                .findFirst().orElse(null)) != null);
        ((ViewGroup) sheet[0].findViewById(R.id.itemBox)).getChildAt(0).performClick();
        JsonArray kept = server.store().arr("admin_actions");
        await(() -> kept.size() == 1);
        assertEquals(903, kept.get(0).getAsJsonObject().get("actor_id").getAsInt());
        assertEquals("setPoster", kept.get(0).getAsJsonObject().get("action").getAsString());
    }

    // the review variant (a config without IS_XJ) reports the position played when the page closes
    @Test
    public void reviewVariantReportsThePlayedPosition() {
        server.store().obj("app_config").getAsJsonObject("config").addProperty("IS_XJ", false);
        login("13900000333");
        DetailFragment d = open(new DetailFragment(), "id", "101");
        await(() -> Constants.isNeidi && d.videoView.getCurrentPosition() > 2000);
        d.pop();
        await(() -> requested("POST /api/UserMovieControl/savePlayData"));
        assertTrue(server.store().obj("user_movies").toString().contains("{\"id\":101,\"set_index\":1,\"cur_sec\":"));
    }

    // the review variant's home is the films page of the shown home tab (its second home tab, the programmes
    // page, stays hidden); the top card's detail button asks getForHomeMvDetail and shows the title's sheet
    @Test
    @SuppressWarnings("unchecked")
    public void reviewVariantHomeDetailSheet() {
        server.store().obj("app_config").getAsJsonObject("config").addProperty("IS_XJ", false);
        login("13900000333");
        main();
        RecyclerView[] rows = new RecyclerView[1];
        await(() -> Constants.isNeidi && (rows[0] = shownHome()) != null && rows[0].getAdapter() != null);
        int[] at = {-1};
        await(() -> {
            java.util.List<HomeBeanSection> feed = ((BaseQuickAdapter<HomeBeanSection, ?>) rows[0].getAdapter()).getData();
            for (at[0] = 0; at[0] < feed.size(); at[0]++) if (feed.get(at[0]).getItemType() == 1 && !feed.get(at[0]).data.data.isEmpty()) return true;
            return false;
        });
        HomeBean.Data top = ((BaseQuickAdapter<HomeBeanSection, ?>) rows[0].getAdapter()).getData().get(at[0]).data.data.get(0);
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        int i = at[0];
        await(() -> {
            rows[0].scrollToPosition(i);
            return (row[0] = rows[0].findViewHolderForAdapterPosition(i)) != null;
        });
        row[0].itemView.findViewById(R.id.detailBtn).performClick();
        Dialog[] sheet = new Dialog[1];
        await(() -> (sheet[0] = ShadowDialog.getShownDialogs().stream().filter(g -> g.isShowing() && g.findViewById(R.id.name_tv) != null)
                .findFirst().orElse(null)) != null);
        assertTrue(requested("GET /api/MovieController/getForHomeMvDetail"));
        assertTrue(((TextView) sheet[0].findViewById(R.id.name_tv)).getText().toString().contains(top.name));
    }

    /** The feed of the home tab that shows (a page of a KinoBigFragment not hidden). */
    private RecyclerView shownHome() {
        for (Fragment f : big.getChildFragmentManager().getFragments()) {
            if (!(f instanceof KinoBigFragment) || f.isHidden()) continue;
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof NewKinoFragment && page.getView() != null) return page.getView().findViewById(R.id.mRec);
            }
        }
        return null;
    }

    // the report button's dialog lists the server's reasons for a title; the one tapped is stored with the title and episode
    @Test
    public void reportOnTheTitleIsStoredWithItsReason() {
        login("13900000310");
        DetailFragment d = open(new DetailFragment(), "id", "101");
        TextView title = d.getView().findViewById(R.id.titleTv);
        await(() -> "Tengritagh Eagle".contentEquals(title.getText()));
        d.getView().findViewById(R.id.jubaoBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup reasons = dialog.findViewById(R.id.reportBox);
        ArrayList<View> reason = new ArrayList<>();
        await(() -> {
            reasons.findViewsWithText(reason, "Broken video", View.FIND_VIEWS_WITH_TEXT);
            return !reason.isEmpty();
        });
        ArrayList<View> otherKind = new ArrayList<>();
        reasons.findViewsWithText(otherKind, "Wrong picture", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(otherKind.isEmpty());
        ((View) reason.get(0).getParent()).performClick();
        assertFalse(dialog.isShowing());
        await(() -> server.store().arr("reports").size() == 1);
        JsonObject report = server.store().arr("reports").get(0).getAsJsonObject();
        assertEquals("Broken video", report.get("reason").getAsString());
        assertEquals("101", report.getAsJsonObject("params").get("mid").getAsString());
        assertEquals("1", report.getAsJsonObject("params").get("si").getAsString());
        assertEquals(server.store().userByMobile("13900000310").get("id").getAsLong(), report.get("user").getAsLong());
    }

    // the detail's banner ad from the server opens the page it links to; closed, it stays away on the next visit
    @Test
    public void bannerAdOpensItsPageAndStaysClosed() {
        login("13900000311");
        DetailFragment d = open(new DetailFragment(), "id", "101");
        ViewGroup ads = d.getView().findViewById(R.id.advBox);
        // the layout's own advImg stands in advBox until the page's data puts the closeable banner there
        await(() -> ads.getVisibility() == View.VISIBLE && ads.getChildCount() == 1
                && ads.getChildAt(0).findViewById(R.id.btn_close) != null);
        View banner = ads.getChildAt(0);
        // the page was opened less than a second ago, and goFragment opens one page a second
        long later = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > later);
        AppStart.tap(banner);
        await(() -> big.findFragment(RecommentFragment.class) != null && big.findFragment(RecommentFragment.class).getView() != null);
        RecommentFragment page = big.findFragment(RecommentFragment.class);
        assertEquals("Films", ((TextView) page.getView().findViewById(R.id.title_tv)).getText().toString());
        page.pop();
        await(() -> big.findFragment(RecommentFragment.class) == null);
        banner.findViewById(R.id.btn_close).performClick();
        await(() -> ads.getChildCount() == 0);
        assertTrue(SPUtils.getBoolean(App.getInstance(), "Ad", "hide_811", false));

        DetailFragment again = open(new DetailFragment(), "id", "101");
        TextView title = again.getView().findViewById(R.id.titleTv);
        await(() -> "Tengritagh Eagle".contentEquals(title.getText()));
        assertEquals(View.GONE, again.getView().findViewById(R.id.advBox).getVisibility());
    }

    // a title with seasons shows the server's season tabs; picking Season 2 lists that season's episodes
    @Test
    public void pickingSeasonTwoListsItsEpisodes() {
        login("13900000312");
        DetailFragment d = open(new DetailFragment(), "id", "301");
        ViewGroup seasons = d.getView().findViewById(R.id.infoToplamSlider);
        RecyclerView episodes = d.getView().findViewById(R.id.kisimLinearRec);
        await(() -> seasons.getVisibility() == View.VISIBLE && episodes.getAdapter() != null && episodes.getAdapter().getItemCount() == 52);
        assertEquals(52, episodes.getAdapter().getItemCount());
        // the tabs select the season shown once laid out: a user taps after that
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ArrayList<View> tab = new ArrayList<>();
        seasons.findViewsWithText(tab, "Season 2", View.FIND_VIEWS_WITH_TEXT);
        ((View) tab.get(0).getParent()).performClick();
        TextView title = d.getView().findViewById(R.id.titleTv);
        await(() -> "Sky Kite".contentEquals(title.getText()) && episodes.getAdapter().getItemCount() == 26);
        assertEquals("Sky Kite", title.getText().toString());
        assertEquals(26, episodes.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, seasons.getVisibility());
    }

    // the short-drama player: its episodes in the vertical pager, the first one asked for; a long press tips its speed
    @Test
    public void shortDramaListsItsEpisodes() {
        login("13900000305");
        DuanjuDetailFragment s = open(new DuanjuDetailFragment(), "param", "401");
        await(() -> s.getBinding().mRec.getAdapter() != null && s.getBinding().mRec.getAdapter().getItemCount() == 60);
        assertEquals(60, s.getBinding().mRec.getAdapter().getItemCount());
        assertEquals("One Minute Bride", s.getBinding().titleTv.getText().toString());
        await(() -> requested("GET /api/MovieController/getUrlV4"));
        assertTrue(requested("GET /api/MovieController/getUrlV4"));
        // a finger held on the playing episode (above the play mark) plays it at 2.5x, and the tip says so
        await(() -> s.getView().findViewById(R.id.videoView) != null
                && ((PlayerView) s.getView().findViewById(R.id.videoView)).getPlayer() != null);
        View video = s.getView().findViewById(R.id.videoView);
        TextView tip = video.findViewById(R.id.tipsTv);
        int[] at = new int[2];
        video.getLocationInWindow(at);
        float x = at[0] + video.getWidth() / 2f, y = at[1] + video.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        video.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("2.5x تېز ئالغا", tip.getText().toString());
        // its lift hides the tip and plays at the chosen speed again; a tap pauses, a second plays
        Player player = ((PlayerView) video).getPlayer();
        assertEquals(2.5f, player.getPlaybackParameters().speed, 0);
        video.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(1f, player.getPlaybackParameters().speed, 0);
        assertTrue(player.getPlayWhenReady());
        for (boolean plays : new boolean[]{false, true}) {
            long tap = SystemClock.uptimeMillis();
            video.getRootView().dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, x, y, 0));
            video.getRootView().dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, x, y, 0));
            assertEquals(plays, player.getPlayWhenReady());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
        }
    }

    // the short-drama comment sheet: a comment sent from it is stored by the server and listed back when the sheet opens again
    @Test
    public void shortDramaCommentIsStoredAndListedBack() {
        login("13900000310");
        DuanjuDetailFragment s = open(new DuanjuDetailFragment(), "param", "401");
        await(() -> s.getView().findViewById(R.id.imgComments) != null);
        s.getView().findViewById(R.id.imgComments).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        await(() -> comments() == 1);
        ((EditText) sheet.findViewById(R.id.commentsEdt)).setText("Short and sweet");
        sheet.findViewById(R.id.commentsSendImg).performClick();
        await(() -> server.store().obj("detail").toString().contains("Short and sweet"));
        assertTrue(server.store().obj("detail").toString().contains("\"mid\":401,\"set_index\":1,\"uid\":"
                + server.store().userByMobile("13900000310").get("id").getAsString()));
        // the sheet's list (its rows are not laid out here): the comment the server answered, then the server's list again
        CommentsAdapter list = (CommentsAdapter) ((RecyclerView) sheet.findViewById(R.id.commentsRecycle)).getAdapter();
        await(() -> !list.getData().isEmpty());
        CommentsBean sent = list.getData().get(0);
        assertEquals("Short and sweet", sent.content);
        sheet.findViewById(R.id.closeTv).performClick();
        s.getView().findViewById(R.id.imgComments).performClick();
        await(() -> comments() == 2 && !list.getData().isEmpty() && list.getData().get(0) != sent);
        assertEquals(1, list.getData().size());
        assertEquals("Short and sweet", list.getData().get(0).content);
    }

    // the short drama closed while its episode's address is on its way: the address that comes after starts no player
    @Test
    public void shortDramaClosedBeforeItsAddressStartsNoPlayer() throws Exception {
        login("13900000316");
        CountDownLatch answer = new CountDownLatch(1);
        server.route("/api/MovieController/getUrlV4", r -> {
            answer.await(10, TimeUnit.SECONDS);
            return Json.ok(Json.obj("url", server.url() + "/media/hls/401/1/480p/index.m3u8"));
        });
        DuanjuDetailFragment s = open(new DuanjuDetailFragment(), "param", "401");
        await(() -> requested("GET /api/MovieController/getUrlV4"));
        s.pop();
        await(() -> !s.isAdded());
        assertFalse(s.isAdded());
        answer.countDown();
        long until = System.currentTimeMillis() + 2000;
        await(() -> s.getPlayer() != null || System.currentTimeMillis() > until);
        assertNull(s.getPlayer());
    }

    /** Scrolls the episode row to the third episode and taps it. */
    private static void tapThirdEpisode(RecyclerView episodes) {
        episodes.scrollToPosition(2);
        RecyclerView.ViewHolder[] third = new RecyclerView.ViewHolder[1];
        await(() -> (third[0] = episodes.findViewHolderForAdapterPosition(2)) != null);
        AppStart.tap(third[0].itemView);
    }

    private long comments() {
        return server.requests().stream().filter(r -> r.startsWith("GET /api/MovieController/getCommentsV3")).count();
    }

    // the share button opens the share sheet (WeChat, Moments; the system sheet's button stays hidden); without WeChat a tap says so
    @Test
    public void shareSheetSaysWechatIsMissing() {
        DetailFragment d = open(new DetailFragment(), "id", "101");
        await(() -> requested("GET /api/MovieController/getDetailV5"));
        d.getView().findViewById(R.id.shareWechatBtn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.wechatBtn).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.qitaBtn).getVisibility());
        sheet.findViewById(R.id.wechatBtn).performClick();
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(d.getActivity()).getNextStartedActivity());
    }

    // the system share of an image (the app's files) hands the chooser a content Uri that the picked app can read
    @Test
    public void imageShareHandsAReadableUri() throws Exception {
        BigFragment page = main();
        File image = new File(Constants.FILE_PATH, "share.png");
        image.getParentFile().mkdirs();
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        shadowOf(page.getActivity()).clearNextStartedActivities();
        page.xitongShareTupian(image.getPath());
        Intent send = shadowOf(page.getActivity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // the app's file provider answers for it with the file's name and size
        try (Cursor file = page.getActivity().getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("share.png", file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(3, file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }
}
