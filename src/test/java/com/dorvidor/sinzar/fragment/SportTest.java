package com.dorvidor.sinzar.fragment;

import static com.dorvidor.sinzar.fragment.DetailTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.bean.YiqikanBean;
import com.bytedance.playerkit.player.ui.layer.DlnaLayer;
import com.bytedance.playerkit.player.ui.layer.FullScreenLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.FullScreenView;
import com.bytedance.playerkit.player.ui.layer.dialog.ToupingView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvidor.lang.LangManager;
import com.dorvidor.server.LoginApi;
import com.dorvidor.server.MatchApi;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.ExquisiteBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.dlna.service.LoopbackRenderer;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.fourthline.cling.support.model.TransportState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The sports page's league and day tabs; the live match room, opened from the sports page's match, and its chat socket (the server's MatchApi). */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class SportTest {
    private Server server;
    private WebSocket viewer;
    private BigFragment big;

    @Before
    public void start() throws Exception {
        server = DetailTest.startAgreed();
    }

    @After
    public void stop() {
        if (big != null && big.getTopFragment() instanceof LiveDetailFragment) {
            // leaving the room closes its socket (left open, its late frames reach the next test's start)
            LiveDetailFragment room = (LiveDetailFragment) big.getTopFragment();
            room.pop();
            await(() -> room.getView() == null);
        }
        if (viewer != null) viewer.disconnect();
        Constants.JUJI_TAB_ENABLED = 0;
        System.clearProperty("sinzar.server");
        server.stop();
    }

    /** The main screen, its channels tab (on in the config), the sports tab's page: its match list once it has rows. */
    private RecyclerView sportsList() {
        server.store().obj("app_config").getAsJsonObject("config").addProperty("JUJI_TAB_ENABLED", 1);
        big = DetailTest.mainScreen();
        big.getView().findViewById(R.id.tab_exquisite).performClick();
        await(() -> big.findChildFragment(ExquisiteBigFragment.class) != null && big.findChildFragment(ExquisiteBigFragment.class).getView() != null);
        ExquisiteBigFragment channels = big.findChildFragment(ExquisiteBigFragment.class);
        await(() -> ((ViewPager2) channels.getView().findViewById(R.id.pager)).getAdapter() != null);
        ((ViewPager2) channels.getView().findViewById(R.id.pager)).setCurrentItem(3, false);
        RecyclerView[] list = new RecyclerView[1];
        await(() -> channels.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ExquisiteFragment
                && f.getView() != null && "tenterbiya".equals(f.getArguments().getString("type"))
                && (list[0] = f.getView().findViewById(R.id.mRec)).findViewHolderForAdapterPosition(1) != null));
        return list[0];
    }

    /** The sources sheet that a tap on the sports page's match opens. */
    private Dialog sourcesSheet() {
        sportsList().findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sourceBox) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** A VIP inspector signed in; the sports page's match, its VIP source: the room. */
    private LiveDetailFragment openRoom(String mobile) {
        LoginApi.loginOn(server, mobile, "s-device", "robolectric");
        JsonObject u = server.store().userByMobile(mobile);
        u.addProperty("is_inspector", 1);
        u.addProperty("vip_until", System.currentTimeMillis() + 86_400_000L);
        UserModle user = GsonUtils.parseJsonWithGson(u.toString(), UserModle.class);
        user.isVip = true;
        App.getInstance().setUser(user);
        Dialog sources = sourcesSheet();
        // by a finger: the VIP source (rows and lines: the third row), then the button under the sources
        AppStart.tap(((ViewGroup) sources.findViewById(R.id.sourceBox)).getChildAt(4));
        AppStart.tap(sources.findViewById(R.id.btn));
        await(() -> big.getTopFragment() instanceof LiveDetailFragment && ((LiveDetailFragment) big.getTopFragment()).getView() != null);
        return (LiveDetailFragment) big.getTopFragment();
    }

    // a sports tab with leagues: the first league's match day is listed; the second league's
    // tab lists its day; its match has ended, so a tap shows the ended notice and asks for no sources
    @Test
    public void leagueTabsListTheirDaysAndAnEndedMatchOpensNothing() {
        JsonObject sports = server.store().obj("home").getAsJsonObject("jingcai").getAsJsonArray("tabs").get(3).getAsJsonObject();
        sports.addProperty("child_def_tab_id", 31);
        sports.add("child_tabs", JsonParser.parseString("[{\"id\":31,\"text\":\"Cup\"},{\"id\":32,\"text\":\"League\"}]"));
        RecyclerView list = sportsList();
        // the strip names the sports tab in the start's pack (Uyghur)
        View strip = big.findChildFragment(ExquisiteBigFragment.class).getView().findViewById(R.id.exquisiteTab);
        assertEquals(server.store().obj("lang_ug").getAsJsonObject("lang").get("tenterbiya").getAsString(),
                ((TextView) strip.findViewById(3)).getText().toString());
        BaseQuickAdapter<ExquisiteBean, ?> rows = (BaseQuickAdapter<ExquisiteBean, ?>) list.getAdapter();
        assertEquals(1, rows.getData().size());
        assertEquals(12, rows.getData().get(0).id);
        // the header: the league tabs over the day strip
        ViewGroup header = (ViewGroup) rows.getHeaderLayout().getChildAt(0);
        assertEquals(2, header.getChildCount());
        settle(); // the league tabs select their first one by themselves first
        header.getChildAt(0).findViewById(1).performClick();
        await(() -> rows.getData().size() == 1 && rows.getData().get(0).id == 13 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(13, rows.getData().get(0).id);
        Dialog before = ShadowDialog.getLatestDialog();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("GET /api/Sport/getSportSourceList")));
    }

    // a default league that no league tab has: the first league's tab shows, and its match day is listed
    @Test
    public void unknownDefaultLeagueListsTheFirstLeague() {
        JsonObject sports = server.store().obj("home").getAsJsonObject("jingcai").getAsJsonArray("tabs").get(3).getAsJsonObject();
        sports.addProperty("child_def_tab_id", 39);
        sports.add("child_tabs", JsonParser.parseString("[{\"id\":31,\"text\":\"Cup\"},{\"id\":32,\"text\":\"League\"}]"));
        BaseQuickAdapter<ExquisiteBean, ?> rows = (BaseQuickAdapter<ExquisiteBean, ?>) sportsList().getAdapter();
        assertEquals(1, rows.getData().size());
        assertEquals(12, rows.getData().get(0).id);
    }

    // the sources sheet asks for a choice and names its button before a source is picked, with no
    // price sign and a plain button; a paid source shows its sign by its price and the button
    // selected, which opens the pay sheet under its title
    @Test
    public void sourcesSheetAndPaySheetShowTheirWords() {
        LoginApi.loginOn(server, "13900000503", "s-device", "robolectric");
        App.getInstance().setUser(GsonUtils.parseJsonWithGson(server.store().userByMobile("13900000503").toString(), UserModle.class));
        Dialog sources = sourcesSheet();
        assertEquals(LangManager.getString(R.string.qingxuanze), ((TextView) sources.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(LangManager.getString(R.string.koriman), ((TextView) sources.findViewById(R.id.btnTextTv)).getText().toString());
        // no source picked: no price sign, the button plain
        assertFalse(sources.findViewById(R.id.dollarTv).isShown());
        Drawable plain = sources.findViewById(R.id.btn).getBackground().getCurrent();
        AppStart.tap(((ViewGroup) sources.findViewById(R.id.sourceBox)).getChildAt(2)); // the paid HD source
        TextView price = sources.findViewById(R.id.priceTv);
        assertTrue(sources.findViewById(R.id.dollarTv).isShown() && price.isShown() && price.length() > 0);
        assertEquals("￥", ((TextView) sources.findViewById(R.id.dollarTv)).getText().toString());
        assertNotSame(plain, sources.findViewById(R.id.btn).getBackground().getCurrent());
        AppStart.tap(sources.findViewById(R.id.btn));
        await(() -> ShadowDialog.getLatestDialog() != sources && ShadowDialog.getLatestDialog().findViewById(R.id.wechatBox) != null);
        assertEquals(LangManager.getString(R.string.goumai), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleTv)).getText().toString());
    }

    // the free source (a web page's source) opens its full address, a stream the server serves, in the in-app web page
    @Test
    public void freeSourceOpensItsServedStreamInTheWebPage() throws Exception {
        LoginApi.loginOn(server, "13900000504", "s-device", "robolectric");
        App.getInstance().setUser(GsonUtils.parseJsonWithGson(server.store().userByMobile("13900000504").toString(), UserModle.class));
        Dialog sources = sourcesSheet();
        AppStart.tap(((ViewGroup) sources.findViewById(R.id.sourceBox)).getChildAt(0));
        AppStart.tap(sources.findViewById(R.id.btn));
        await(() -> big.getTopFragment() instanceof UpdateWebFragment && ((UpdateWebFragment) big.getTopFragment()).getView() != null);
        ViewGroup box = ((UpdateWebFragment) big.getTopFragment()).getView().findViewById(R.id.webView_container);
        String url = shadowOf((WebView) ((ViewGroup) box.getChildAt(0)).getChildAt(0)).getLastLoadedUrl();
        assertEquals(server.url() + "/_cdn/upload/live/12_free.m3u8", url);
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).startsWith("#EXTM3U"));
        }
    }

    /** About a second of the app's time, for what should change nothing. */
    private static void settle() {
        int[] steps = {0};
        await(() -> ++steps[0] > 50);
    }

    // joined, the user's chat comes back into the room's list; another viewer's too, until the
    // inspector mutes that viewer: the viewer's messages leave the list and new ones are not relayed
    @Test
    public void chatIsRelayedToTheRoomAndAMutedViewerIsHeardNoMore() throws Exception {
        LiveDetailFragment room = openRoom("13900000501");
        View v = room.getView();
        assertEquals("r12v", room.getArguments().getString("id"));
        // joined: the room's member count comes (users_change; shown a second later), the input stays open (not muted)
        TextView count = v.findViewById(R.id.countTv);
        await(() -> count.length() > 0);
        assertTrue(count.length() > 0);
        assertEquals(View.VISIBLE, v.findViewById(R.id.inputBox).getVisibility());
        BaseQuickAdapter<YiqikanBean, ?> chat = (BaseQuickAdapter<YiqikanBean, ?>) ((RecyclerView) v.findViewById(R.id.mRec)).getAdapter();
        ((EditText) v.findViewById(R.id.commentsEdt)).setText("What a goal");
        AppStart.tap(v.findViewById(R.id.commentsSendImg));
        await(() -> chat.getData().size() == 1);
        assertEquals("What a goal", chat.getData().get(0).text);
        assertEquals(1, chat.getData().get(0).ui_type);

        List<String> heard = new CopyOnWriteArrayList<>();
        viewer = new WebSocketFactory().createSocket(MatchApi.wsUrl(server)).addListener(new WebSocketAdapter() {
            @Override
            public void onTextMessage(WebSocket ws, String text) {
                heard.add(text);
            }
        }).connect();
        viewer.sendText("{\"type\":\"init\",\"data\":{\"user_id\":9001,\"user_name\":\"Viewer\",\"user_avatar\":\"\"}}");
        viewer.sendText("{\"type\":\"join_room\",\"data\":{\"room_id\":\"r12v\"}}");
        viewer.sendText("{\"type\":\"msg\",\"data\":{\"room_id\":\"r12v\",\"text\":\"Offside!\"}}");
        // the viewer's own socket hears its message back on its own thread
        await(() -> chat.getData().size() == 2 && heard.stream().anyMatch(t -> t.contains("Offside!")));
        assertEquals("Viewer", chat.getData().get(1).user.user_name);
        assertEquals(0, chat.getData().get(1).ui_type);
        assertTrue(heard.stream().anyMatch(t -> t.contains("\"type\":\"msg\"") && t.contains("Offside!")));

        // the inspector's long press on team A edits its score: the server sends it to the room
        v.findViewById(R.id.aBox).performLongClick();
        Dialog score = ShadowDialog.getLatestDialog();
        ((EditText) score.findViewById(R.id.edt)).setText("2");
        score.findViewById(R.id.rightBtn).performClick();
        await(() -> "2".contentEquals(((TextView) v.findViewById(R.id.fs_a_tv)).getText()) && heard.stream().anyMatch(t -> t.contains("score_change")));
        assertEquals("2", ((TextView) v.findViewById(R.id.fs_a_tv)).getText().toString());
        assertTrue(heard.stream().anyMatch(t -> t.contains("score_change") && t.contains("\"fs_A\":\"2\"")));

        // the inspector's long press on the viewer's message, then the mute button of the admin sheet
        RecyclerView rec = v.findViewById(R.id.mRec);
        await(() -> rec.findViewHolderForAdapterPosition(1) != null);
        rec.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        room.jinyan.performClick();
        await(() -> chat.getData().size() == 1 && heard.stream().anyMatch(t -> t.contains("jinyan_action")));
        assertEquals("What a goal", chat.getData().get(0).text);
        assertTrue(heard.stream().anyMatch(t -> t.contains("jinyan_action") && t.contains("Muted for: Offside!")));
        viewer.sendText("{\"type\":\"msg\",\"data\":{\"room_id\":\"r12v\",\"text\":\"Still offside\"}}");
        settle();
        assertEquals(1, chat.getData().size());
    }

    // the room's VIP source cast to the TV: the server's full URL of it, which the TV plays
    @Test
    public void vipSourceIsCastToTheTv() {
        LoopbackRenderer.get().setOn(true);
        LiveDetailFragment room = openRoom("13900000502");
        VideoView video = room.getView().findViewById(R.id.videoView);
        video.layerHost().getShowTouping().show();
        ViewGroup devices = ShadowDialog.getLatestDialog().findViewById(R.id.dlnaBox);
        await(() -> devices.getChildCount() == 2);
        devices.getChildAt(1).performClick();
        await(() -> LoopbackRenderer.get().getTransportState() == TransportState.PLAYING);
        assertEquals(server.url() + "/_cdn/upload/live/12_vip.m3u8", LoopbackRenderer.get().getUrl());
        assertEquals(30_000, LoopbackRenderer.get().getDurationMs());
        // the cast strip's power button ends the cast, as a user does
        AppStart.tap(video.layerHost().findLayer(DlnaLayer.class).getView().findViewById(R.id.controlImg));
        await(() -> LoopbackRenderer.get().getTransportState() == TransportState.STOPPED);
        assertEquals(TransportState.STOPPED, LoopbackRenderer.get().getTransportState());
    }

    // a finger on the room's video opens no cast list; the cast button opens it, the full-screen button goes full screen
    @Test
    public void videoButtonsCastAndGoFullScreen() {
        VideoView video = openRoom("13900000505").getView().findViewById(R.id.videoView);
        BooleanSupplier castList = () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.dlnaBox) != null;
        AppStart.tap(video);
        settle();
        assertFalse(castList.getAsBoolean());
        AppStart.tap(video.layerHost().findLayer(ToupingView.class).getView());
        await(castList);
        assertTrue(castList.getAsBoolean());
        ShadowDialog.getLatestDialog().dismiss();
        AppStart.tap(video.layerHost().findLayer(FullScreenView.class).getView());
        await(() -> FullScreenLayer.isFullScreen(video));
        assertTrue(FullScreenLayer.isFullScreen(video));
    }
}
