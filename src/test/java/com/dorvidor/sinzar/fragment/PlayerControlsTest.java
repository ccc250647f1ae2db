package com.dorvidor.sinzar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.AdvLayer;
import com.bytedance.playerkit.player.ui.layer.DorvidorControlLayer;
import com.bytedance.playerkit.player.ui.layer.GestureLayer;
import com.bytedance.playerkit.player.ui.layer.SubtitleLayer;
import com.bytedance.playerkit.player.ui.layer.TipsLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.QualitySelectDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SpeedSelectDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontColorDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleLangDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleSettingDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleTextSettingDialogLayer;
import com.bytedance.playerkit.player.ui.utils.SubtitleColorUtils;
import com.dorvidor.server.Json;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.dialog.WeihuTsDialog;
import com.dorvidor.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The player of the detail page (DetailFragment's layer host), played from the stub server, driven by its controls. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {
    private Server server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = DetailTest.startAgreed();
    }

    @After
    public void stop() {
        System.clearProperty("sinzar.server");
        server.stop();
    }

    /** A logged-in user (VIP or not) opens a title from the main screen, as DetailTest does. */
    private DetailFragment page(String mobile, boolean vip, String id) {
        DetailTest.signIn(server, mobile, vip);
        BigFragment big = DetailTest.mainScreen();
        main = (MainActivity) big.getActivity();
        DetailFragment d = new DetailFragment();
        big.goFragment(big, d, "id", id);
        DetailTest.await(() -> d.getView() != null);
        return d;
    }

    /** Title 101 (no pre-roll ad) with its first episode playing. */
    private DetailFragment playing(String mobile) {
        DetailFragment d = page(mobile, false, "101");
        DetailTest.await(() -> d.videoView.player() != null && d.videoView.isPlaying());
        assertTrue(d.videoView.isPlaying());
        return d;
    }

    /** The controller as a tap on the video shows it. */
    private static View controls(VideoLayerHost host) {
        host.findLayer(GestureLayer.class).showController();
        return host.findLayer(DorvidorControlLayer.class).getView();
    }

    // play/pause, +15 s / -15 s and a finger's drag of the seek bar move the episode that plays
    @Test
    public void playPauseSkipAndSeek() {
        DetailFragment d = playing("13900000311");
        VideoLayerHost host = d.videoView.layerHost();
        AppStart.tap(controls(host).findViewById(R.id.playImg));
        assertTrue(d.videoView.isPaused());
        long at = d.videoView.getCurrentPosition();
        AppStart.tap(controls(host).findViewById(R.id.next15Img));
        assertEquals(at + 15000, d.videoView.getCurrentPosition());
        AppStart.tap(controls(host).findViewById(R.id.back15Img));
        assertEquals(at, d.videoView.getCurrentPosition());

        // a finger's drag of the bar seeks where it lifts
        assertEquals(dragBar(host), d.videoView.getCurrentPosition());
        AppStart.tap(controls(host).findViewById(R.id.playImg));
        assertTrue(d.videoView.isPlaying());
    }

    /**
     * A finger's drag of the controls' seek bar through the window: down in the middle of its track, moves
     * out to a tenth of it and back, up in the middle; where it lifts, half the bar's max.
     */
    private static long dragBar(VideoLayerHost host) {
        SeekBar bar = controls(host).findViewById(R.id.bottomSeekBar);
        DetailTest.await(() -> bar.isShown() && bar.getWidth() > 0);
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float[] p = AppStart.centre(bar);
        float mid = p[0] - bar.getWidth() / 2f + bar.getPaddingLeft() + track / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 8; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 8 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = mid - track * 0.1f * (4 - Math.abs(4 - i));
            bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + i * 30, action, x, p[1], 0));
        }
        return Math.round(bar.getMax() / 2f);
    }

    // while the episode plays on, the bar's thumb stays under the finger that holds it
    @Test
    public void thumbStaysUnderTheFingerWhileTheEpisodePlays() {
        DetailFragment d = playing("13900000358");
        SeekBar bar = controls(d.videoView.layerHost()).findViewById(R.id.bottomSeekBar);
        DetailTest.await(() -> bar.isShown() && bar.getWidth() > 0);
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float[] p = AppStart.centre(bar);
        float x = p[0] - bar.getWidth() / 2f + bar.getPaddingLeft() + track * 0.6f;
        View root = bar.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x - track * 0.1f, p[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 30, MotionEvent.ACTION_MOVE, x, p[1], 0));
        int held = bar.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(d.videoView.isPlaying());
        assertEquals(held, bar.getProgress());
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x, p[1], 0));
    }

    // full screen, a drag of the seek bar there, the lock (which also loops the episode), and back to the page
    @Test
    public void fullScreenLockAndBack() {
        DetailFragment d = playing("13900000313");
        VideoLayerHost host = d.videoView.layerHost();
        AppStart.tap(controls(host).findViewById(R.id.fullScrenImg));
        assertEquals(5, d.videoView.getPlayScene());
        assertEquals(dragBar(host), d.videoView.getCurrentPosition());
        AppStart.tap(controls(host).findViewById(R.id.lockImg_f));
        assertTrue(host.isLocked());
        assertTrue(d.videoView.player().isLooping());
        // locked, the controls hide but the lock, which stands in their lock's place
        AppStart.tap(controls(host).findViewById(R.id.lockImg));
        assertFalse(host.isLocked());

        main.onBackPressed();
        assertEquals(3, d.videoView.getPlayScene());
        assertTrue(d.isVisible());
    }

    // full screen turns the device to landscape and the video fills the window from its top; its close
    // button turns it back, and the page lies below the status bar as before
    @Test
    public void fullScreenFillsTheWindow() {
        DetailFragment d = playing("13900000314");
        int[] page = new int[2], at = new int[2];
        d.getView().getLocationOnScreen(page);
        AppStart.tap(controls(d.videoView.layerHost()).findViewById(R.id.fullScrenImg));
        d.videoView.getLocationOnScreen(at);
        assertEquals(0, at[1]);
        RuntimeEnvironment.setQualifiers("+land");
        DetailTest.shown.configurationChange();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        d.videoView.getLocationOnScreen(at);
        View window = d.videoView.getRootView();
        assertEquals(0, at[1]);
        assertEquals(window.getWidth(), d.videoView.getWidth());
        assertEquals(window.getHeight(), d.videoView.getHeight());
        AppStart.tap(controls(d.videoView.layerHost()).findViewById(R.id.closeImg_f));
        RuntimeEnvironment.setQualifiers("+port");
        DetailTest.shown.configurationChange();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        d.getView().getLocationOnScreen(at);
        assertEquals(page[1], at[1]);
    }

    // the speed picker of the full-screen controls sets 2.0x (its last row, scrolled to in the landscape window) and tells so
    @Test
    public void speedPickerSetsTheSpeed() {
        DetailFragment d = playing("13900000315");
        VideoLayerHost host = d.videoView.layerHost();
        fullScreenInLandscape(host);
        AppStart.tap(controls(host).findViewById(R.id.speedImg_f));
        SpeedSelectDialogLayer speed = host.findLayer(SpeedSelectDialogLayer.class);
        assertTrue(speed.isShowing());
        long at = d.videoView.getCurrentPosition();
        // the picker takes the controls away as it opens: a finger on a row at once picks it (2.0x lay
        // under the seek bar in landscape), and full screen and the position stay
        // a divider before each row: 2.0x is the seventh and last row
        ViewGroup rows = speed.getView().findViewById(R.id.speedFlow);
        View last = rows.getChildAt(rows.getChildCount() - 1);
        AppStart.tap(last);
        assertEquals(2f, d.videoView.player().getSpeed(), 0f);
        assertEquals(5, d.videoView.getPlayScene());
        assertTrue(d.videoView.getCurrentPosition() - at < 1000);
        assertTrue(host.findLayer(TipsLayer.class).isShowing());
        // the tip reads the chosen speed (the packs' formatKuaijin takes it)
        TextView tip = (TextView) ((ViewGroup) host.findLayer(TipsLayer.class).getView()).getChildAt(0);
        assertTrue(tip.getText().toString().contains(((TextView) last.findViewById(R.id.tv)).getText()));
    }

    // the episode picker of the full-screen controls: a finger on episode 1 at once plays it (it lay
    // under closeImg_f), and full screen stays
    @Test
    public void episodePickedByFingerAsSoonAsThePickerOpens() {
        DetailFragment d = page("13900000318", false, "201");
        DetailTest.await(() -> d.videoView.isPlaying());
        VideoLayerHost host = d.videoView.layerHost();
        fullScreenInLandscape(host);
        AppStart.tap(controls(host).findViewById(R.id.menuImg_f));
        RecyclerView episodes = (RecyclerView) host.getPlayerKisimFlow();
        DetailTest.await(() -> episodes.findViewHolderForAdapterPosition(0) != null);
        long asked = episodeAsked();
        AppStart.tap(episodes.findViewHolderForAdapterPosition(0).itemView);
        DetailTest.await(() -> episodeAsked() > asked && d.videoView.isPlaying());
        assertEquals(asked + 1, episodeAsked());
        assertTrue(d.videoView.getDataSource().getUrl().contains("/201/1/"));
        assertEquals(5, d.videoView.getPlayScene());
    }

    /** The controls' full-screen button, and the device turned to landscape as full screen asks. */
    private static void fullScreenInLandscape(VideoLayerHost host) {
        AppStart.tap(controls(host).findViewById(R.id.fullScrenImg));
        RuntimeEnvironment.setQualifiers("+land");
        DetailTest.shown.configurationChange();
    }

    private long episodeAsked() {
        return server.requests().stream().filter(r -> r.equals("GET /api/MovieController/getUrlInfoV2")).count();
    }

    // the quality picker plays 720p from where it was; 1080p stays behind the VIP check
    @Test
    public void qualityPickerSwitchesAndKeepsVipQualitiesLocked() {
        DetailFragment d = playing("13900000317");
        VideoLayerHost host = d.videoView.layerHost();
        d.videoView.seekTo(30000);
        // the quality button stands in the full-screen controls
        AppStart.tap(controls(host).findViewById(R.id.fullScrenImg));
        AppStart.tap(controls(host).findViewById(R.id.qualityTv));
        ViewGroup flow = host.findLayer(QualitySelectDialogLayer.class).getQualityFlow();
        assertEquals(6, flow.getChildCount());
        // a divider before each row: 480p, 720p, 1080p; the playing one marked, the VIP one badged
        assertMarked(flow.getChildAt(1), true);
        assertMarked(flow.getChildAt(3), false);
        assertEquals(View.VISIBLE, flow.getChildAt(5).findViewById(R.id.vip_img).getVisibility());
        assertNotNull(((ImageView) flow.getChildAt(5).findViewById(R.id.vip_img)).getDrawable());
        AppStart.tap(flow.getChildAt(3));
        DetailTest.await(() -> d.videoView.getDataSource().getUrl().endsWith("/720p/index.m3u8") && d.videoView.isPlaying());
        assertTrue(d.videoView.getDataSource().getUrl().endsWith("/101/1/720p/index.m3u8"));
        assertTrue(d.videoView.getCurrentPosition() >= 30000);

        assertMarked(flow.getChildAt(3), true);
        AppStart.tap(controls(host).findViewById(R.id.qualityTv));
        AppStart.tap(flow.getChildAt(5));
        BigFragment big = main.findFragment(BigFragment.class);
        DetailTest.await(() -> big.getTopFragment() instanceof VipFragment);
        assertTrue(big.getTopFragment() instanceof VipFragment);
        assertTrue(d.videoView.getDataSource().getUrl().endsWith("/720p/index.m3u8"));
        assertFalse(d.videoView.isPlaying());
    }

    /** A quality row's mark: shown with its picture where the row plays, hidden elsewhere. */
    private static void assertMarked(View row, boolean playing) {
        ImageView mark = row.findViewById(R.id.img);
        assertEquals(playing ? View.VISIBLE : View.INVISIBLE, mark.getVisibility());
        assertNotNull(mark.getDrawable());
    }

    // title 102 plays a pre-roll ad first; a VIP user sees it count down to its show_time, then skips it to the episode
    @Test
    public void preRollAdCountsDownThenVipSkips() {
        DetailFragment d = page("13900000319", true, "102");
        DetailTest.await(() -> d.introVideoView.isPlaying());
        View ad = d.introVideoView.layerHost().findLayer(AdvLayer.class).getView();
        TextView timer = ad.findViewById(R.id.timerTv);
        View skip = ad.findViewById(R.id.jump_state_view);
        DetailTest.await(() -> timer.getText().length() > 0);
        int left = Integer.parseInt(timer.getText().toString());
        assertTrue(left > 0 && left <= 5);
        assertEquals(View.GONE, skip.getVisibility());

        DetailTest.await(() -> skip.getVisibility() == View.VISIBLE);
        skip.performClick();
        DetailTest.await(() -> d.videoView.isPlaying());
        assertEquals(View.GONE, d.introVideoView.getVisibility());
        assertTrue(d.videoView.getDataSource().getUrl().endsWith("/102/1/480p/index.m3u8"));
    }

    // without VIP the skip never comes (the VIP check holds); the ad's VIP button leads to the VIP page
    @Test
    public void preRollAdOffersVipInsteadOfSkip() {
        DetailFragment d = page("13900000321", false, "102");
        DetailTest.await(() -> d.introVideoView.isPlaying() && d.introVideoView.getCurrentPosition() > 6000);
        View ad = d.introVideoView.layerHost().findLayer(AdvLayer.class).getView();
        assertEquals(View.GONE, ad.findViewById(R.id.jump_state_view).getVisibility());
        assertFalse(d.videoView.isPlaying());
        ad.findViewById(R.id.vip_state_view).performClick();
        BigFragment big = main.findFragment(BigFragment.class);
        DetailTest.await(() -> big.getTopFragment() instanceof VipFragment);
        assertTrue(big.getTopFragment() instanceof VipFragment);
    }

    // a VIP user who lets the ad play on past its show_time sees the countdown stop, not run below zero
    @Test
    public void preRollAdPlayedPastItsShowTimeShowsNoNegativeCountdown() {
        DetailFragment d = page("13900000357", true, "102");
        DetailTest.await(() -> d.introVideoView.isPlaying() && d.introVideoView.getCurrentPosition() > 7000);
        View ad = d.introVideoView.layerHost().findLayer(AdvLayer.class).getView();
        assertEquals(View.VISIBLE, ad.findViewById(R.id.jump_state_view).getVisibility());
        assertEquals("", ((TextView) ad.findViewById(R.id.timerTv)).getText().toString());
    }

    // error path: the episode's address answers 502 once; the page asks the server for it again and plays on 6 s further
    @Test
    public void failingSourceIsFetchedAgainAndPlaysOn() {
        int[] asked = {0};
        server.route("/media/hls/101/1/480p/index.m3u8", r -> ++asked[0] == 1
                ? Server.Reply.status(502, "text/plain", "bad gateway")
                : Server.Reply.bytes("application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-ENDLIST\n".getBytes()));
        DetailFragment d = page("13900000323", false, "101");
        DetailTest.await(() -> asked[0] >= 2 && d.videoView.isPlaying());
        assertEquals(2, server.requests().stream().filter(r -> r.startsWith("GET /api/MovieController/getUrlV4")).count());
        assertTrue(d.videoView.isPlaying());
        assertTrue(d.videoView.getCurrentPosition() >= 6000);
    }

    // error path with the server's notice: title 104's 480p source fails and the server has a notice for it
    // (error_notices); the failure shows the notice's words, and its button reports the failure where the notice says
    @Test
    public void failingSourceShowsTheServersNoticeWhoseButtonReportsIt() {
        server.route("/media/hls/104/1/480p/index.m3u8", r -> Server.Reply.status(502, "text/plain", "bad gateway"));
        DetailFragment d = page("13900000327", false, "104");
        DetailTest.await(() -> ShadowDialog.getLatestDialog() instanceof WeihuTsDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof WeihuTsDialog && notice.isShowing());
        JsonObject stored = server.store().obj("detail").getAsJsonArray("error_notices").get(0).getAsJsonObject();
        assertEquals(Json.str(stored, "content", ""), ((TextView) notice.findViewById(com.dorvidor.sinzar.R.id.contentTv)).getText().toString());
        assertEquals(Json.str(stored, "button", ""), ((TextView) notice.findViewById(com.dorvidor.sinzar.R.id.btnOK)).getText().toString());
        assertFalse(d.videoView.isPlaying());

        notice.findViewById(com.dorvidor.sinzar.R.id.btnOK).performClick();
        BigFragment big = main.findFragment(BigFragment.class);
        DetailTest.await(() -> !notice.isShowing() && big.getTopFragment() != d);
        JsonObject report = server.store().obj("detail").getAsJsonArray("play_errors").get(0).getAsJsonObject();
        assertEquals(104, Json.num(report, "movie_id", 0));
        assertEquals(1, Json.num(report, "set_index", 0));
        assertEquals("480p", Json.str(report, "quality", ""));
        assertTrue(Json.str(report, "extra", "").contains("code=502"));
        assertEquals(Json.num(server.store().userByMobile("13900000327"), "id", -1), Json.num(report, "uid", 0));
        assertFalse(notice.isShowing());
        assertTrue(big.getTopFragment() != d);
    }

    // error path: title 103's Uyghur cue file is empty; its English line shows, the empty language's line stays hidden
    @Test
    public void emptySubtitleFileLeavesItsLineHidden() {
        DetailFragment d = page("13900000325", false, "103");
        SubtitleLayer sub = d.videoView.layerHost().findLayer(SubtitleLayer.class);
        DetailTest.await(() -> d.videoView.isPlaying() && sub.getView() instanceof ViewGroup
                && ((ViewGroup) sub.getView()).getChildCount() == 2
                && ((ViewGroup) sub.getView()).getChildAt(0).getVisibility() == View.VISIBLE);
        ViewGroup box = (ViewGroup) sub.getView();
        assertEquals(" Laugh with us ", ((TextView) box.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, box.getChildAt(1).getVisibility());
        assertTrue(server.requests().contains("GET /subtitle/2"));

        // the CC menu of the full-screen controls and its language list name the subtitles' languages in the pack's
        // words, not their codes
        JsonObject pack = server.store().obj("lang_ug").getAsJsonObject("lang");
        VideoLayerHost host = d.videoView.layerHost();
        AppStart.tap(controls(host).findViewById(R.id.fullScrenImg));
        AppStart.tap(controls(host).findViewById(R.id.ccIv));
        View menu = host.findLayer(SubtitleSettingDialogLayer.class).getView();
        // the menu's title reads its word, white over the menu's dark backdrop
        TextView title = menu.findViewById(R.id.titleTv);
        assertEquals(Json.str(pack, "lb_subtitle", "?"), title.getText().toString());
        assertEquals(android.graphics.Color.WHITE, title.getCurrentTextColor());
        assertEquals(main.getColor(com.dorvidor.sinzar.R.color.black_50p), ((android.graphics.drawable.ColorDrawable) menu.getBackground()).getColor());
        assertEquals(Json.str(pack, "en", "") + Json.str(pack, "ug", ""),
                ((TextView) menu.findViewById(R.id.orgValTv)).getText() + "" + ((TextView) menu.findViewById(R.id.downValTv)).getText());
        AppStart.tap(menu.findViewById(R.id.btnOrg));
        View langs = host.findLayer(SubtitleLangDialogLayer.class).getView();
        ViewGroup rows = langs.findViewById(R.id.mRec);
        DetailTest.await(() -> rows.getChildCount() == 2);
        assertEquals(Json.str(pack, "en", "") + Json.str(pack, "ug", ""),
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv)).getText() + "" + ((TextView) rows.getChildAt(1).findViewById(R.id.tv)).getText());
        // a finger on the original's Uyghur row makes Uyghur the original (and drops it as the translation)
        AppStart.tap(rows.getChildAt(1).findViewById(R.id.btnOrg));
        assertEquals(1, sub.getLangObjs().size());
        assertEquals("ug", sub.getLangObjs().get(0).optString("lang_code"));
        // the chosen row's word shows it chosen
        assertEquals(main.getColor(com.dorvidor.sinzar.R.color.green_2FC122), ((TextView) rows.getChildAt(1).findViewById(R.id.tv)).getCurrentTextColor());
        assertEquals(main.getColor(com.dorvidor.sinzar.R.color.white_60p), ((TextView) rows.getChildAt(0).findViewById(R.id.tv)).getCurrentTextColor());

        // the colour list, from the menu's text settings: a finger on the original's third colour sets the original's
        AppStart.tap(langs.findViewById(R.id.btnBack));
        AppStart.tap(menu.findViewById(R.id.btnSettings1));
        AppStart.tap(host.findLayer(SubtitleTextSettingDialogLayer.class).getView().findViewById(R.id.btnFontColor));
        RecyclerView colours = host.findLayer(SubtitleFontColorDialogLayer.class).getView().findViewById(R.id.orgRec);
        // the page's title is the word of the row that opened it
        assertEquals(Json.str(pack, "lb_sub_font_color", "?"), ((TextView) host.findLayer(SubtitleFontColorDialogLayer.class).getView().findViewById(R.id.titleTv)).getText().toString());
        DetailTest.await(() -> colours.findViewHolderForAdapterPosition(2) != null);
        AppStart.tap(colours.findViewHolderForAdapterPosition(2).itemView);
        String[] all = SubtitleColorUtils.getInstance().getColors();
        assertEquals(all[2], SPUtils.getString(main, "SubTitle", "org_fontcolor", "none"));
        assertEquals("none", SPUtils.getString(main, "SubTitle", "down_fontcolor", "none"));
    }
}
