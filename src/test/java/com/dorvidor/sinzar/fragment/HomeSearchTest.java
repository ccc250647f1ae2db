package com.dorvidor.sinzar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvidor.server.AccountApi;
import com.dorvidor.server.LoginApi;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.HomeBeanSection;
import com.dorvidor.sinzar.bean.SearchBean;
import com.dorvidor.sinzar.bean.SearchCardsBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.RxUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.view.TabSlider;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/** Home and search: the screens opened from the main screen as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
    private Server server;
    private BigFragment big;
    private UserModle user;

    @Before
    public void start() throws Exception {
        server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
        // the consent, as InitActivity's accept gives it
        SPUtils.saveBoolean(App.getInstance(), "xieyi", "isNow", true);
        App.getInstance().init();
        Constants.initAll();
        String token = LoginApi.loginOn(server, "13900001111", "i1-device", "robolectric");
        user = GsonUtils.parseJsonWithGson(server.store().userByMobile("13900001111").toString(), UserModle.class);
        user.token = token;
        App.getInstance().setUser(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        big = await(() -> main.findFragment(BigFragment.class));
    }

    @After
    public void stop() {
        PayTask.setTestResult(null);
        System.clearProperty("sinzar.server");
        server.stop();
    }

    // the home tab has the config's sub-tabs; its feed starts with the banner and pages its sections
    // until an empty page, which ends load-more with the end footer
    @Test
    public void homeFeedPagesToItsEnd() {
        KinoBigFragment kino = await(() -> big.findChildFragment(KinoBigFragment.class));
        ViewPager2 vp = kino.getView().findViewById(R.id.vp);
        assertEquals(5, vp.getAdapter().getItemCount());
        NewKinoFragment feed = await(() -> {
            for (Fragment f : kino.getChildFragmentManager().getFragments()) {
                if (f instanceof NewKinoFragment && f.getView() != null && "0".equals(((NewKinoFragment) f).pageType)) return (NewKinoFragment) f;
            }
            return null;
        });
        BaseQuickAdapter<HomeBeanSection, ?> rows = adapter(feed.getView(), R.id.mRec);
        await(() -> rows.getData().isEmpty() ? null : true);
        assertEquals(4, rows.getData().get(0).getItemType());
        RefreshLayout refresh = feed.getView().findViewById(R.id.refreshView);
        // 12 sections for all types (banner, hot, 10 tags), 3 a page: pages 2..4, then an empty page 5
        for (int i = 0; i < 6 && !ends(rows); i++) {
            int before = rows.getData().size();
            refresh.autoLoadMore();
            await(() -> rows.getData().size() > before || ends(rows) ? true : null);
        }
        long sectionRows = rows.getData().stream().filter(s -> s.getItemType() == 100).count();
        assertEquals(11, sectionRows);
        assertEquals(5, server.requests().stream().filter("GET /api/index/homeV4"::equals).count());
    }

    // search and its error paths: suggestions while typing, a search with no match (its empty view's
    // picture and word), results with the filter tabs, a tab, a result opened
    @Test
    public void searchSuggestsFindsFiltersAndFindsNothing() {
        KinoBigFragment kino = await(() -> big.findChildFragment(KinoBigFragment.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        kino.getView().findViewById(R.id.search_img).performClick();
        SearchFragment search = await(() -> big.getTopFragment() instanceof SearchFragment ? (SearchFragment) big.getTopFragment() : null);
        View v = await(search::getView);
        RecyclerView cards = v.findViewById(R.id.horizontalRec);
        await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2 ? true : null);

        EditText edt = v.findViewById(R.id.edt);
        AppStart.tap(edt);
        assertTrue(edt.hasFocus());
        edt.setText("ea");
        ViewGroup suggestions = v.findViewById(R.id.sear_recommend_box);
        // one suggestion, then the spacer the page puts after the first
        await(() -> suggestions.getChildCount() == 2 ? true : null);
        assertEquals("Tengritagh Eagle", ((TextView) suggestions.getChildAt(0)).getText().toString());

        edt.setText("zzz");
        AppStart.tap(v.findViewById(R.id.search_img));
        BaseQuickAdapter<SearchBean, ?> results = adapter(v, R.id.contentRec);
        await(() -> results.hasEmptyView() ? true : null);
        View empty = results.getEmptyLayout();
        await(() -> empty.isShown() ? true : null);
        assertNotNull(((ImageView) empty.findViewById(R.id.img)).getDrawable());
        // the word shows where the caller sets none
        assertFalse(TextUtils.isEmpty(((TextView) empty.findViewById(R.id.tv)).getHint()));

        edt.setText("a");
        AppStart.tap(v.findViewById(R.id.search_img));
        await(() -> results.getData().size() == 6 ? true : null);
        TabSlider tabs = v.findViewById(R.id.tabSlider);
        tabs.findViewById(5).performClick(); // "actor"
        await(() -> results.getData().size() == 4 && results.getData().get(0).data_type == 9 ? true : null);
        RecyclerView list = v.findViewById(R.id.contentRec);
        // goFragment opens at most one page a second by the wall clock (BaseFragment.isFastClick): the search
        // page opened less than a second ago here, and a user taps after that second
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        AppStart.tap(await(() -> list.findViewHolderForAdapterPosition(0)).itemView);
        await(() -> big.getTopFragment() instanceof StudioFragment ? true : null);
        assertEquals("actor", ((Fragment) big.getTopFragment()).getArguments().getString("type"));
    }

    // the search page's menu: its "ranking" entry opens the ranking cards
    @Test
    public void searchMenuOpensTheRankingCards() {
        KinoBigFragment kino = await(() -> big.findChildFragment(KinoBigFragment.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        kino.getView().findViewById(R.id.search_img).performClick();
        SearchFragment search = await(() -> big.getTopFragment() instanceof SearchFragment ? (SearchFragment) big.getTopFragment() : null);
        await(() -> search.menuFlowBox != null && search.menuFlowBox.getChildCount() == 2 ? true : null);
        search.menuFlowBox.getChildAt(1).performClick();
        RankingListFragment cards = await(() -> big.getTopFragment() instanceof RankingListFragment
                && ((RankingListFragment) big.getTopFragment()).getView() != null ? (RankingListFragment) big.getTopFragment() : null);
        ViewPager2 pager = cards.getView().findViewById(R.id.viewPager2);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 8 ? true : null);
    }

    // the search page's hot cards list their titles one below the other: the first card's last title, tapped, opens it
    @Test
    public void hotCardOpensItsLastTitle() throws InterruptedException {
        SearchFragment search = openSearch();
        RecyclerView cards = await(search::getView).findViewById(R.id.horizontalRec);
        BaseQuickAdapter<SearchCardsBean, ?> adapter = adapter(search.getView(), R.id.horizontalRec);
        await(() -> adapter.getData().size() == 2 ? true : null);
        List<SearchCardsBean.Item> titles = adapter.getData().get(0).list;
        ViewGroup rows = await(() -> cards.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.itemBox);
        Thread.sleep(1000);
        AppStart.tap(rows.getChildAt(titles.size() - 1));
        DetailFragment detail = await(() -> big.getTopFragment() instanceof DetailFragment ? (DetailFragment) big.getTopFragment() : null);
        assertEquals(String.valueOf(titles.get(titles.size() - 1).id), detail.getArguments().getString("id"));
    }

    // the search page's back clears a typed query first; a second back leaves the page
    @Test
    public void searchBackClearsTheQueryFirst() throws InterruptedException {
        SearchFragment search = openSearch();
        View v = await(search::getView);
        EditText edt = v.findViewById(R.id.edt);
        edt.setText("ea");
        AppStart.tap(v.findViewById(R.id.left_img));
        assertEquals("", edt.getText().toString());
        assertTrue(big.getTopFragment() == search);
        AppStart.tap(v.findViewById(R.id.left_img));
        await(() -> big.getTopFragment() != search ? true : null);
    }

    // a search from a history chip leaves the next typed letter its suggestions
    @Test
    public void letterTypedAfterAHistoryChipIsSuggested() throws InterruptedException {
        SPUtils.saveString(App.getInstance(), "searchHis", "json", "[{\"md5\":\"ea\",\"text\":\"ea\"}]");
        SearchFragment search = openSearch();
        View v = await(search::getView);
        ViewGroup chips = v.findViewById(R.id.hisFlowBox);
        await(() -> chips.getChildCount() == 1 ? true : null);
        AppStart.tap(chips.getChildAt(0));
        BaseQuickAdapter<SearchBean, ?> results = adapter(v, R.id.contentRec);
        await(() -> results.getData().isEmpty() ? null : true);
        ((EditText) v.findViewById(R.id.edt)).append("g");
        ViewGroup suggestions = v.findViewById(R.id.sear_recommend_box);
        await(() -> suggestions.isShown() && suggestions.getChildCount() == 2 ? true : null);
        assertEquals("Tengritagh Eagle", ((TextView) suggestions.getChildAt(0)).getText().toString());
    }

    /** The search page, opened by a finger on the home's search button. */
    private SearchFragment openSearch() throws InterruptedException {
        KinoBigFragment kino = await(() -> big.findChildFragment(KinoBigFragment.class));
        Thread.sleep(1000); // goFragment opens one page a second (BaseFragment.isFastClick)
        AppStart.tap(kino.getView().findViewById(R.id.search_img));
        return await(() -> big.getTopFragment() instanceof SearchFragment ? (SearchFragment) big.getTopFragment() : null);
    }

    // an admin's jump code opens the title directly, without a search request
    @Test
    public void adminJumpCodeOpensTheTitle() {
        user.rule = 1;
        App.getInstance().setUser(user);
        SearchFragment search = new SearchFragment();
        big.start(search);
        View v = await(search::getView);
        ((EditText) v.findViewById(R.id.edt)).setText("@M101");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        v.findViewById(R.id.search_img).performClick();
        await(() -> big.getTopFragment() instanceof DetailFragment ? true : null);
        assertEquals("101", ((Fragment) big.getTopFragment()).getArguments().getString("id"));
        assertFalse(server.requests().contains("POST /api/index/searchV2"));
    }

    // the channels tab lists the short videos; its sports page lists the matches; a paid
    // source stays locked while the payment is unpaid and opens once paid and confirmed by api/order/check
    @Test
    public void channelsShortsAndAPaidMatch() {
        // the config turns the channels tab on; the main screen reads it again on its next start
        server.store().obj("app_config").getAsJsonObject("config").addProperty("JUJI_TAB_ENABLED", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        big = await(() -> main.findFragment(BigFragment.class) != null && main.findFragment(BigFragment.class).getView() != null
                ? main.findFragment(BigFragment.class) : null);
        big.getView().findViewById(R.id.tab_exquisite).performClick();
        ExquisiteBigFragment channels = await(() -> big.findChildFragment(ExquisiteBigFragment.class));
        // it opens on its channels (qanal) page; the short videos are the next tab
        await(() -> channels.getView() != null && ((ViewPager2) channels.getView().findViewById(R.id.pager)).getAdapter() != null ? true : null);
        ((ViewPager2) channels.getView().findViewById(R.id.pager)).setCurrentItem(1, false);
        ExquisiteFragment shorts = await(() -> page(channels, "sarhil"));
        BaseQuickAdapter<?, ?> shortRows = adapter(shorts.getView(), R.id.mRec);
        await(() -> shortRows.getData().size() == 4 ? true : null);

        ((ViewPager2) channels.getView().findViewById(R.id.pager)).setCurrentItem(3, false);
        ExquisiteFragment sports = await(() -> page(channels, "tenterbiya"));
        RecyclerView list = sports.getView().findViewById(R.id.mRec);
        BaseQuickAdapter<?, ?> matches = (BaseQuickAdapter<?, ?>) list.getAdapter();
        await(() -> matches.getData().size() == 2 ? true : null);

        buyHdSource(list);
        await(() -> AccountApi.lastOrder(server, user.id) != null ? true : null);
        assertFalse(AccountApi.lastOrder(server, user.id).get("paid").getAsBoolean());
        assertFalse(server.requests().contains("POST /api/order/check"));

        AccountApi.payOrdersAtOnce(server, true);
        PayTask.setTestResult(Collections.singletonMap("resultStatus", "9000"));
        buyHdSource(list);
        await(() -> big.getTopFragment() instanceof LiveDetailFragment ? true : null);
        assertTrue(server.requests().contains("POST /api/order/check"));
        // leaving the room closes its socket (left open, its late frames reach the next test's start)
        LiveDetailFragment room = (LiveDetailFragment) big.getTopFragment();
        room.pop();
        DetailTest.await(() -> room.getView() == null);
    }

    /** Taps the match, picks the paid HD source in the source sheet, then Alipay in the pay sheet. */
    private void buyHdSource(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> list.findViewHolderForAdapterPosition(1)).itemView.performClick();
        Dialog sources = await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.sourceBox) != null ? ShadowDialog.getLatestDialog() : null);
        ViewGroup box = sources.findViewById(R.id.sourceBox);
        box.getChildAt(2).performClick(); // rows and separator lines: the second source
        sources.findViewById(R.id.btn).performClick();
        Dialog pay = await(() -> ShadowDialog.getLatestDialog() != sources && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
        pay.findViewById(R.id.alipayBox).performClick();
        pay.findViewById(R.id.btn).performClick();
    }

    // voice search: the microphone held records, let go the clip goes to the speech endpoint (its
    // token refused at first, so fetched and sent again) and the words heard are searched
    @Test
    @Config(shadows = Mic.class)
    public void voiceSearchSearchesTheWordsHeard() throws Exception {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // RxUtils keeps the permission helper of the run's first main screen: this one's, as in a new process
        Field helper = RxUtils.class.getDeclaredField("permissionsUtils");
        helper.setAccessible(true);
        helper.set(null, null);
        SearchFragment search = new SearchFragment();
        big.start(search);
        View v = await(() -> search.getView() != null && ((RecyclerView) search.getView().findViewById(R.id.contentRec)).getAdapter() != null ? search.getView() : null);
        View mic = v.findViewById(R.id.zh_mic);
        // a finger held on the mic, through the window as a finger's touch goes
        await(() -> mic.isShown() && mic.getHeight() > 0 ? true : null);
        int[] at = new int[2];
        mic.getLocationInWindow(at);
        float x = at[0] + mic.getWidth() / 2f, y = at[1] + mic.getHeight() / 2f;
        mic.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        Thread.sleep(1500);
        mic.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        EditText edt = v.findViewById(R.id.edt);
        await(() -> edt.getText().toString().startsWith("一段 1.") ? true : null);
        await(() -> server.requests().contains("POST /api/index/searchV2") ? true : null);
    }

    /** The end footer sits above the spacer footer. */
    private static boolean ends(BaseQuickAdapter<?, ?> rows) {
        return rows.getFooterLayout() != null && rows.getFooterLayout().getChildCount() == 2;
    }

    private static ExquisiteFragment page(ExquisiteBigFragment channels, String type) {
        for (Fragment f : channels.getChildFragmentManager().getFragments()) {
            if (f instanceof ExquisiteFragment && f.getView() != null && type.equals(f.getArguments().getString("type"))) {
                return (ExquisiteFragment) f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> BaseQuickAdapter<T, ?> adapter(View root, int recyclerId) {
        return (BaseQuickAdapter<T, ?>) ((RecyclerView) root.findViewById(recyclerId)).getAdapter();
    }

    /** Runs the main looper until the value is there (requests run on IO threads). */
    private static <T> T await(Supplier<T> value) {
        T v = null;
        for (int i = 0; i < 300 && (v = value.get()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (v == null) throw new AssertionError("timed out");
        return v;
    }

    /** The microphone (a device): what it records is a second and a half of silence (16-bit mono at the rate asked), there once it stops. */
    @Implements(MediaRecorder.class)
    public static class Mic extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try {
                Files.write(Paths.get(getOutputPath()), new byte[getAudioSamplingRate() * 3]);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
