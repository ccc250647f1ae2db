package com.dorvidor.sinzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.TextView;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.volcengine.view.AliyunListPlayerView;
import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvidor.ai.AiTestSupport;
import com.dorvidor.lang.LangManager;
import com.dorvidor.login.ui.QuickLoginLoginActivity;
import com.dorvidor.server.Catalog;
import com.dorvidor.sinzar.bean.CatListBean;
import com.dorvidor.sinzar.bean.HomeBean;
import com.dorvidor.sinzar.bean.HomeBeanSection;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.CatListFragment;
import com.dorvidor.sinzar.fragment.CategoryFragment;
import com.dorvidor.sinzar.fragment.CollectionFragment;
import com.dorvidor.sinzar.fragment.DetailFragment;
import com.dorvidor.sinzar.fragment.DuanjuDetailFragment;
import com.dorvidor.sinzar.fragment.KinoBigFragment;
import com.dorvidor.sinzar.fragment.MoreListFragment;
import com.dorvidor.sinzar.fragment.NewKinoFragment;
import com.dorvidor.sinzar.fragment.RecommentFragment;
import com.dorvidor.sinzar.fragment.RankingListFragment;
import com.dorvidor.sinzar.fragment.StudioFragment;
import com.dorvidor.sinzar.fragment.TodayFragment;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.weikaiyun.fragmentation.SupportFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import io.objectbox.BoxStore;

import org.xutils.common.util.MD5;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home feed's header shortcuts with the theme switch, the category page's links, a card's
 * quick-info sheet and the section kinds of the other tabs, each bound and opening its page in
 * the new and the old UI.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
    private SignedInMain app;
    private BigFragment big;
    private RecyclerView rows;

    @Before
    public void start() throws Exception {
        app = SignedInMain.start();
        big = app.main.findFragment(BigFragment.class);
        NewKinoFragment feed = AppStart.await(() -> {
            KinoBigFragment kino = big.findChildFragment(KinoBigFragment.class);
            if (kino == null) return null;
            for (Fragment f : kino.getChildFragmentManager().getFragments()) {
                if (f instanceof NewKinoFragment && f.getView() != null && "0".equals(((NewKinoFragment) f).pageType)) return (NewKinoFragment) f;
            }
            return null;
        });
        rows = feed.getView().findViewById(R.id.mRec);
        // the home's first page
        AppStart.await(() -> rows.getAdapter() != null && !data().isEmpty());
    }

    @After
    public void stop() {
        app.stop();
    }

    // the theme shortcut turns the feed to the old look (kept in Settings/newUiShow); there the
    // "all films" shortcut opens its server page. The theme shortcut shows its word, a finger on it switches
    @Test
    public void themeSwitchAndAllFilms() {
        View theme = row(16).findViewById(R.id.leftBtn);
        assertEquals("كونا كۆرۈنۈش", ((TextView) theme.findViewById(R.id.ui_tv)).getText().toString());
        AppStart.tap(theme);
        assertFalse(SPUtils.getBoolean(app.main, "Settings", "newUiShow", true));
        View old = row(15);
        assertTrue(data().stream().anyMatch(s -> s.getItemType() == 98));
        assertFalse(data().stream().anyMatch(s -> s.getItemType() == 99));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppStart.tap(old.findViewById(R.id.turAnimBtn));
        CategoryFragment page = AppStart.await(() -> big.getTopFragment() instanceof CategoryFragment ? (CategoryFragment) big.getTopFragment() : null);
        assertEquals("-1", page.getArguments().getString("type"));
    }

    // a card's "i" opens the quick-info sheet of its title; its play button opens the title
    @Test
    @SuppressWarnings("unchecked")
    public void infoSheetPlaysTheTitle() {
        RecyclerView cards = row(100).findViewById(R.id.mRec);
        HomeBean.Data first = ((BaseQuickAdapter<HomeBean.Data, ?>) cards.getAdapter()).getData().get(0);
        View i = AppStart.await(() -> cards.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.iImg);
        uncover(i);
        AppStart.tap(i);
        Dialog sheet = AppStart.await(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.name_tv) != null).findFirst().orElse(null));
        assertTrue(((TextView) sheet.findViewById(R.id.name_tv)).getText().toString().contains(first.name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sheet.findViewById(R.id.playBtn).performClick();
        assertNotNull(AppStart.await(() -> big.getTopFragment() instanceof DetailFragment
                && String.valueOf(first.id).equals(((Fragment) big.getTopFragment()).getArguments().getString("id"))));
    }

    // a card of a row's next page (homeMoreList), brought in by a finger's swipes, opens its title's sheet by
    // its "i" as the first page's cards do; the sheet shows the follow and want-to-see buttons only where its conditions
    // give them (that card's title, a film or a complete series, none)
    @Test
    public void nextPageCardOpensItsInfoSheet() {
        int at = 0;
        while (data().get(at).getItemType() != 100 || !"hot".equals(data().get(at).data.name)) at++;
        HomeBean hot = data().get(at).data;
        int first = hot.adapter.getData().size();
        RecyclerView strip = (RecyclerView) card(at, 0).getParent();
        uncover(strip);
        View card = AppStart.await(() -> {
            RecyclerView.ViewHolder h = hot.adapter.getData().size() > first ? strip.findViewHolderForAdapterPosition(first) : null;
            if (h == null) swipe(strip);
            return h == null ? null : h.itemView;
        });
        HomeBean.Data title = hot.adapter.getData().get(first);
        AppStart.tap(card.findViewById(R.id.iImg));
        Dialog sheet = AppStart.await(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.name_tv) != null).findFirst().orElse(null));
        assertNotNull("the sheet of " + title.name, sheet);
        assertEquals(title.name, ((TextView) sheet.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.zhuijuBtn).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.yugaoMuxtariBtn).getVisibility());
    }

    /** A finger's swipe across the strip towards its later cards (drawn on the side of its second card). */
    private static void swipe(RecyclerView strip) {
        View a = strip.getChildAt(0), b = strip.getChildAt(1);
        float towards = (strip.getChildAdapterPosition(b) > strip.getChildAdapterPosition(a)) == (b.getLeft() > a.getLeft()) ? -1 : 1;
        float[] p = AppStart.centre(strip);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = p[0] + towards * strip.getWidth() * (i / 10f - 0.5f) * 0.7f;
            strip.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + i * 30, action, x, p[1], 0));
        }
    }

    // the home's question shortcut opens the assistant, whose title over the planet reads the
    // shortcut's word (it was empty, and the small planet moves aside by the title's width). The assistant reads
    // its rooms from a Mockito store in ObjectBox's place (its native library is served for x86_64 only)
    @Test
    public void questionShortcutOpensTheNamedAssistant() throws Exception {
        AiTestSupport.holdStore(Mockito.mock(BoxStore.class, Mockito.RETURNS_DEEP_STUBS));
        try {
            AppStart.tap(row(16).findViewById(R.id.centerBtn));
            TextView title = AppStart.next(app.main).findViewById(R.id.titleTv);
            assertEquals("سوئال", title.getText().toString());
        } finally {
            AiTestSupport.holdStore(null);
        }
    }

    // a card's poster is a picture the stand-in served (its upload/ path holds no file: a picture of one colour),
    // not the placeholder Glide shows where the picture fails
    @Test
    public void cardPosterIsServed() {
        RecyclerView cards = row(100).findViewById(R.id.mRec);
        android.widget.ImageView poster = AppStart.await(() -> cards.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.img);
        com.bumptech.glide.request.Request load = new com.bumptech.glide.request.target.DrawableImageViewTarget(poster).getRequest();
        assertNotNull(AppStart.await(() -> load.isComplete() && poster.getDrawable() != null));
    }

    // the "all films" shortcut's category page: once a filter is picked its ad shows and opens the
    // ranked list; the genre row's link tab opens the grid of its tag's titles, whose tap opens the title
    @Test
    @SuppressWarnings("unchecked")
    public void categoryAdAndLinkTab() {
        row(16).findViewById(R.id.rightBtn).performClick();
        CategoryFragment page = AppStart.top(app.main, CategoryFragment.class);
        View action = AppStart.await(() -> tab(page.getView(), "Action"));
        // the rows' first selection runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        action.performClick();
        ((View) AppStart.await(() -> page.getView().<View>findViewById(R.id.img_iv)).getParent()).performClick();
        RecommentFragment ranked = AppStart.top(app.main, RecommentFragment.class);
        assertNotNull(AppStart.await(() -> items(ranked) == 12));
        ranked.pop();
        AppStart.top(app.main, CategoryFragment.class);
        tab(page.getView(), "All comedies").performClick();
        CatListFragment grid = AppStart.top(app.main, CatListFragment.class);
        assertNotNull(AppStart.await(() -> items(grid) == 3));
        // opened by its link it has no category page above it: a tap opens the title's page all the same
        RecyclerView list = grid.getView().findViewById(R.id.mRec);
        CatListBean first = ((BaseQuickAdapter<CatListBean, ?>) list.getAdapter()).getData().get(0);
        AppStart.settle(1000);
        AppStart.tap(AppStart.await(() -> list.findViewHolderForAdapterPosition(1)).itemView);
        assertEquals(String.valueOf(first.id), AppStart.top(app.main, DetailFragment.class).getArguments().getString("id"));
    }

    // the link tab's grid stands in its refresh view: a finger pulling it up at its end asks its next page, which shows
    @Test
    public void categoryListPullsItsNextPage() {
        app.server.store().obj("browse").addProperty("page_size", 2);
        row(16).findViewById(R.id.rightBtn).performClick();
        CategoryFragment page = AppStart.top(app.main, CategoryFragment.class);
        View link = AppStart.await(() -> tab(page.getView(), "All comedies"));
        AppStart.settle(1000);
        AppStart.tap(link);
        CatListFragment grid = AppStart.top(app.main, CatListFragment.class);
        // the first page, asked again by the filter row's first selection
        assertNotNull(AppStart.await(() -> filterPages() == 2 && items(grid) == 2));
        AppStart.settle(1000);
        // the finger on the refresh view's centre, on the list (right to left, the list is drawn turned about its upright axis)
        pullUp(grid.getView().findViewById(R.id.refreshView));
        assertNotNull(AppStart.await(() -> items(grid) == 3));
        assertEquals(3, filterPages());
    }

    private long filterPages() {
        return app.server.requests().stream().filter("GET /api/index/filterMovie"::equals).count();
    }

    /** A finger down and up at v's centre, on whatever view takes it there. */
    private static void fingerOn(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger drawn up from the view's centre by half its height, through its window. */
    private static void pullUp(View v) {
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - i * v.getHeight() / 20f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - v.getHeight() / 2f, 0));
    }

    /** The items of the page's list (R.id.mRec). */
    private static int items(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.mRec);
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The filter tab showing text (the box that takes its taps). */
    private static View tab(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (View) v.getParent();
        if (!(v instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View t = tab(((android.view.ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    // the films tab: the top card plays its preview (kind 1), the ten-layer trailer banner
    // plays its clip (10), studios (12, the second beside the first), actors (13), the two buttons (14: their served art, by finger a page, then
    // the old UI), rows whose "more" opens MoreListFragment with the row's titles, a collection's card (11 as 66).
    // The banner shows below the top card unscrolled (a scrolled list hands the player back to the top card's
    // second clip on its next layout), so the screen is a phone's height, taller than the card with its buttons.
    @Test
    @Config(qualifiers = "h800dp")
    public void filmsTabKinds() throws Exception {
        tab(1);
        HomeBean.Data top = data().get(0).data.data.get(0);
        // the card's box found each time (a late recent list rebinds the rows: see opens)
        AliyunListPlayerView player = AppStart.await(() -> {
            ViewGroup video = row(1).findViewById(R.id.videoContainer);
            return video.getChildCount() > 0 && top.isPlaying ? (AliyunListPlayerView) video.getChildAt(0) : null;
        });
        assertTrue(player.isPlaying());
        assertEquals(MD5.md5(Constants.getUrl(top.src2)), player.getUid());
        assertTrue(served(top.src2));
        assertEquals(top.mid, opens(() -> row(1).findViewById(R.id.playBtn), DetailFragment.class, "id"));

        HomeBean.Data trailer = section(10).data.get(1);
        // the second slide, playing, found each time: a rebound row's banner shows its first slide again, and is turned again
        Supplier<View> second = () -> AppStart.await(() -> {
            UltraViewPager ten = row(10).findViewById(R.id.bannerView);
            if (ten.getCurrentItem() != 1) ten.setCurrentItem(1);
            ViewGroup pages = ten.getViewPager();
            for (int i = 0; i < pages.getChildCount(); i++) {
                ViewGroup box = pages.getChildAt(i).findViewById(R.id.playerBox);
                if (Integer.valueOf(1).equals(pages.getChildAt(i).getTag(R.id.index)) && box.getChildCount() > 0 && player.isPlaying()) return pages.getChildAt(i);
            }
            return null;
        });
        assertNotNull(second.get());
        assertEquals(MD5.md5(Constants.getUrl(trailer.yugaopian)), player.getUid());
        assertTrue(served(trailer.yugaopian));
        assertEquals(String.valueOf(trailer.id), opens(second, DetailFragment.class, "id"));

        assertEquals("602", opens(() -> item(row(12), 1), StudioFragment.class, "id"));
        assertEquals("actor", opens(() -> item(row(13), 0), StudioFragment.class, "type"));
        View buttons = row(14);
        assertNotNull("the served art of both", AppStart.await(() -> ((LottieAnimationView) buttons.findViewById(R.id.turAnimBtn)).getComposition() != null
                && ((LottieAnimationView) buttons.findViewById(R.id.uiAnimBtn)).getComposition() != null));
        opens(() -> row(14).findViewById(R.id.turAnimBtn), RankingListFragment.class, "title");
        assertEquals("501", opens(() -> row(66), CollectionFragment.class, "id"));
        moreOpensTheRow(99);

        AppStart.tap(row(14).findViewById(R.id.uiAnimBtn));
        assertNotNull(AppStart.await(() -> data().stream().anyMatch(s -> s.getItemType() == 98)));
        assertEquals("601", opens(() -> item(row(12), 0), StudioFragment.class, "id"));
        assertEquals(String.valueOf(data().get(index(7)).itemData.id), opens(() -> row(7), DetailFragment.class, "id"));
        moreOpensTheRow(98);
    }

    // a finger on the body of the ten-layer banner's slide (kind 10) opens its title; the slide
    // was a strip at the banner's top (root, picture and trailer box wrap_content)
    @Test
    public void tenBannerBodyOpensItsTitle() {
        tab(1);
        assertEquals(String.valueOf(section(10).data.get(0).id), opens(() -> firstSlide(10), DetailFragment.class, "id"));
    }

    // the series tab's three-layer banner (9) at its backdrop's size: its buttons, under the home's tabs
    // in the first form's 74px row, each reached by finger: play opens its title to play, details its page, collect keeps it
    @Test
    public void threeLayerBannerButtons() {
        tab(2);
        HomeBean.Data shown = section(9).data.get(0);
        for (int button : new int[]{R.id.playBtn, R.id.detailBtn}) {
            Fragment page = (Fragment) open(() -> onFirstSlide(button), DetailFragment.class);
            assertEquals(shown.mid + " " + (button == R.id.playBtn), page.getArguments().getString("id") + " " + page.getArguments().getBoolean("is_full"));
            ((SupportFragment) page).pop();
            AppStart.await(() -> big.getTopFragment() == big);
        }
        JsonObject user = app.server.store().userByMobile("13900002222");
        boolean was = Catalog.has(Catalog.lists(app.server.store(), user), "collect", Long.parseLong(shown.mid));
        AppStart.settle(1000);
        AppStart.tap(onFirstSlide(R.id.collectBtn));
        assertNotNull(AppStart.await(() -> Catalog.has(Catalog.lists(app.server.store(), user), "collect", Long.parseLong(shown.mid)) != was));
    }

    /** A button of the three-layer banner (9), its banner held on its first slide (a rebound row's banner turns again: see opens). */
    private View onFirstSlide(int button) {
        UltraViewPager pager = row(9).findViewById(R.id.pager);
        pager.disableAutoScroll();
        pager.setCurrentItem(0, false);
        return row(9).findViewById(button);
    }

    // the series tab: the three-layer banner (9), the menu (5; its ranking page titled), a banner list (8), a strip (3), paged
    // cards (11) and "more" rows (7 with data_type more), in the new UI and (kind 14's switch) the old one,
    // whose three-column grid holds its cards side by side on a narrow phone (the host's 320dp) and whose strip cards
    // show no empty score
    @Test
    public void seriesTabKinds() {
        tab(2);
        HomeBean.Data top = section(9).data.get(0);
        assertEquals(top.mid, opens(() -> row(9).findViewById(R.id.playBtn), DetailFragment.class, "id"));
        RankingListFragment ranking = open(() -> ((ViewGroup) row(5).findViewById(R.id.flowBox)).getChildAt(1), RankingListFragment.class);
        assertTrue(ranking.getView().findViewById(R.id.title_tv).isShown());
        assertEquals("ranking", ((TextView) ranking.getView().findViewById(R.id.title_tv)).getText().toString());
        back(ranking);
        moreOpensTheRow(99);
        assertEquals(String.valueOf(data().get(index(101)).itemData.id), opens(() -> row(101), DetailFragment.class, "id"));

        row(14).findViewById(R.id.uiAnimBtn).performClick();
        assertNotNull(AppStart.await(() -> data().stream().anyMatch(s -> s.getItemType() == 3)));
        assertEquals("1", opens(() -> ((ViewGroup) row(5).findViewById(R.id.flowBox)).getChildAt(0), TodayFragment.class, "m_type"));
        HomeBean.Data pick = section(8).data.get(0);
        assertEquals(String.valueOf(pick.id), opens(() -> firstSlide(8), DetailFragment.class, "id"));
        ViewGroup strip = row(3).findViewById(R.id.flowBox);
        assertFalse(strip.getChildAt(0).findViewById(R.id.infoBox).isShown());
        assertEquals(String.valueOf(section(3).data.get(0).id), opens(() -> ((ViewGroup) row(3).findViewById(R.id.flowBox)).getChildAt(0), DetailFragment.class, "id"));
        assertEquals(String.valueOf(data().get(index(7)).itemData.id), opens(() -> row(7), DetailFragment.class, "id"));
        View[] grid = java.util.stream.IntStream.range(index(7), index(7) + 3).mapToObj(i -> rows.findViewHolderForAdapterPosition(i).itemView)
                .sorted(java.util.Comparator.comparingInt(View::getLeft)).toArray(View[]::new);
        for (int i = 0; i < 3; i++) {
            int next = i < 2 ? grid[i + 1].getLeft() : rows.getWidth();
            assertTrue("a card ends at " + grid[i].getRight() + ", past " + next, grid[i].getRight() <= next);
        }
        moreOpensTheRow(98);
    }

    // the recommended tab's banner (4) opens its title; the short-drama tab's banner (20, a finger on its
    // title strip, over the picture) and continue-watching card (21) open the short drama
    @Test
    public void bannersAndShortDramaTabKinds() {
        assertEquals(String.valueOf(section(4).data.get(0).id), opens(() -> firstSlide(4), DetailFragment.class, "id"));
        Catalog.lists(app.server.store(), app.server.store().userByMobile("13900002222")).getAsJsonArray("recent").add(401);
        tab(4);
        // a second after the last page opened, the slide found then (see opens)
        AppStart.settle(1000);
        ViewGroup slides = ((UltraViewPager) firstSlide(20)).getViewPager();
        View title = AppStart.await(() -> java.util.stream.IntStream.range(0, slides.getChildCount()).mapToObj(slides::getChildAt)
                .filter(s -> s.getLeft() == slides.getScrollX()).findFirst().map(s -> s.<View>findViewById(R.id.tv)).orElse(null));
        fingerOn(title);
        DuanjuDetailFragment drama = AppStart.top(app.main, DuanjuDetailFragment.class);
        assertNotNull("a finger on the title opens the short drama", drama);
        assertEquals("id=" + section(20).data.get(0).params, drama.getArguments().getString("param"));
        drama.pop();
        AppStart.await(() -> big.getTopFragment() == big);
        assertEquals("id=401", opens(() -> AppStart.await(() -> ((ViewGroup) row(21).findViewById(R.id.viewPager)).<View>findViewById(R.id.itemBox)),
                DuanjuDetailFragment.class, "param"));
    }

    // a short drama's page fills the pager with its side column in the window: its episodes button opens
    // the sheet, and an episode picked there plays on the page shown, after one further on (3) also one back (2)
    @Test
    public void shortDramaPickedEpisodePlays() {
        tab(4);
        String id = section(20).data.get(0).params;
        DuanjuDetailFragment drama = open(() -> firstSlide(20), DuanjuDetailFragment.class);
        RecyclerView pages = drama.getView().findViewById(R.id.mRec);
        for (int episode : new int[]{3, 2}) {
            // the user picks once the episode shown plays
            AppStart.tap(AppStart.await(() -> shownPlayer(pages) != null && drama.getPlayer() != null && drama.getPlayer().isPlaying()
                    ? shownPlayer(pages).findViewById(R.id.imgKisim) : null));
            Dialog sheet = AppStart.await(() -> ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d.isShowing() && d.findViewById(R.id.bigKisimBox) != null).findFirst().orElse(null));
            RecyclerView grid = sheet.findViewById(R.id.mRec);
            AppStart.tap(AppStart.await(() -> grid.findViewHolderForAdapterPosition(episode - 1)).itemView);
            String playlist = "GET /media/hls/" + id + "/" + episode + "/";
            assertNotNull("episode " + episode + " plays on the page shown", AppStart.await(() -> app.server.requests().stream().anyMatch(r -> r.startsWith(playlist))
                    && shownPlayer(pages) != null && pages.getChildAdapterPosition(pages.findChildViewUnder(0, 0)) == episode - 1
                    && drama.getPlayer() != null && drama.getPlayer().isPlaying() && shownPlayer(pages).getPlayer() == drama.getPlayer()));
        }
    }

    /** The player view on top of the short-drama page at the pager's top (each play puts a new one in its box). */
    private static PlayerView shownPlayer(RecyclerView pages) {
        View page = pages.findChildViewUnder(0, 0);
        ViewGroup box = page == null ? null : page.findViewById(R.id.videoBox);
        return box == null || box.getChildCount() == 0 ? null : (PlayerView) box.getChildAt(box.getChildCount() - 1);
    }

    // the films tab's collect row holds only the user's titles, also after its next page is asked;
    // after the series, short-drama and anime tabs the recommended tab's cached page shows its list again.
    // it is the app's favourites row ("list"): its header is the packs' word, and a heart tapped on another
    // row's card puts that title first in it (the row kept in its cache list_1 and updated in place)
    @Test
    public void collectRowAndCachedTab() {
        JsonArray mine = Catalog.lists(app.server.store(), app.server.store().userByMobile("13900002222")).getAsJsonArray("collect");
        mine.add(203);
        mine.add(105);
        tab(1);
        int at = 0;
        while (data().get(at).getItemType() != 100 || !"list".equals(data().get(at).data.data_type)) at++;
        HomeBean collect = data().get(at).data;
        int row = at;
        assertNotNull(AppStart.await(() -> {
            rows.scrollToPosition(row);
            return collect.isRequest || collect.requestPage > 1;
        }));
        AppStart.settle(1000);
        assertEquals("[105]", collect.adapter.getData().stream().map(d -> d.id).collect(java.util.stream.Collectors.toList()).toString());
        TextView header = AppStart.await(() -> {
            rows.scrollToPosition(row - 1);
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(row - 1);
            return h == null ? null : h.itemView.<TextView>findViewById(R.id.tv);
        });
        assertEquals(LangManager.getString(R.string.tizimlikim), header.getText().toString());
        int hot = row;
        while (data().get(hot).getItemType() != 100 || !"hot".equals(data().get(hot).data.name)) hot++;
        HomeBean.Data pick = data().get(hot).data.data.stream().filter(d -> !d.is_collect).findFirst().get();
        int h = hot, p = data().get(hot).data.data.indexOf(pick);
        card(h, p).findViewById(R.id.collect_img).performClick();
        assertNotNull(AppStart.await(() -> {
            rows.scrollToPosition(row);
            return collect.adapter.getData().size() == 2 && collect.adapter.getData().get(0).id == pick.id;
        }));
        for (int type : new int[]{2, 4, 3, 0}) tab(type);
    }

    // signed out, a card's heart opens the login page and does not turn red
    @Test
    public void signedOutCardHeartOpensLogin() {
        tab(1);
        int hot = 0;
        while (data().get(hot).getItemType() != 100 || !"hot".equals(data().get(hot).data.name)) hot++;
        HomeBean.Data pick = data().get(hot).data.data.stream().filter(d -> !d.is_collect).findFirst().get();
        View card = card(hot, data().get(hot).data.data.indexOf(pick));
        App.getInstance().logout();
        while (shadowOf(app.main).getNextStartedActivity() != null) ;
        card.findViewById(R.id.collect_img).performClick();
        assertFalse(pick.is_collect);
        assertEquals(QuickLoginLoginActivity.class.getName(), shadowOf(app.main).getNextStartedActivity().getComponent().getClassName());
    }

    // a film played half way (its history beacon) shows its watched part on its continue-watching card,
    // percent and bar; a card of a film never watched shows none
    @Test
    public void continueWatchingCardShowsTheWatchedPart() {
        int at = 0;
        while (data().get(at).getItemType() != 100 || !data().get(at).data.data_type.isEmpty()) at++;
        HomeBean row = data().get(at).data;
        int r = at, p = row.data.indexOf(row.data.stream().filter(d -> d.type == 1).findFirst().get());
        DetailFragment d = open(() -> card(r, p), DetailFragment.class);
        // the film plays (its media may come after the first beacon), then the user watches 30 s
        AppStart.await(() -> beacons() > 0 && d.videoView.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        AppStart.tap(d.getView().findViewById(R.id.left_img));
        AppStart.await(() -> big.getTopFragment() == big && beacons() > 1);
        AppStart.settle(500);
        JsonObject watched = Catalog.lists(app.server.store(), app.server.store().userByMobile("13900002222")).getAsJsonArray("recent").get(0).getAsJsonObject();
        long part = watched.get("cur_sec").getAsLong() * 100 / watched.get("duration").getAsLong();
        assertTrue("watched " + watched, part > 1);
        tab(1);
        int seen = 0, unseen = 0;
        while (data().get(seen).getItemType() != 100 || !"recent".equals(data().get(seen).data.data_type)) seen++;
        while (data().get(unseen).getItemType() != 100 || !data().get(unseen).data.data_type.isEmpty()) unseen++;
        View card = card(seen, 0), other = card(unseen, data().get(unseen).data.data.indexOf(data().get(unseen).data.data.stream()
                .filter(x -> x.id != row.data.get(p).id).findFirst().get()));
        assertEquals(row.data.get(p).id, data().get(seen).data.data.get(0).id);
        assertEquals(String.format(LangManager.getString(R.string.kordingiz), part + "%"), ((TextView) card.findViewById(R.id.persentTv)).getText().toString());
        assertEquals(part, ((android.widget.ProgressBar) card.findViewById(R.id.progress_bar)).getProgress());
        assertEquals(View.GONE, other.findViewById(R.id.persentTv).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.progressBox).getVisibility());
    }

    // the home's series cards read their episodes out as their detail page does: the series still airing
    // its episodes out of all (8 of 24, as its detail's episode list), a complete one its total and the complete word.
    // "/" stands between the two numbers
    @Test
    public void seriesCardsReadTheirEpisodesOut() {
        int at = 0;
        while (data().get(at).getItemType() != 100 || !"hot".equals(data().get(at).data.name)) at++;
        java.util.List<HomeBean.Data> row = data().get(at).data.data;
        HomeBean.Data complete = row.stream().filter(d -> d.type > 1 && d.id != 201).findFirst().get();
        View airing = card(at, row.indexOf(row.stream().filter(d -> d.id == 201).findFirst().get())), done = card(at, row.indexOf(complete));
        assertEquals("8" + LangManager.getString(R.string._kisim), ((TextView) airing.findViewById(R.id.currentSizeTv)).getText().toString());
        assertEquals("/", ((TextView) airing.findViewById(R.id.kisimLine)).getText().toString());
        assertEquals("24", ((TextView) airing.findViewById(R.id.totalSizeTv)).getText().toString());
        assertEquals(complete.max_set + " " + LangManager.getString(R.string.qisimtamam), ((TextView) done.findViewById(R.id.totalSizeTv)).getText().toString());
        assertEquals(View.GONE, done.findViewById(R.id.currentSizeTv).getVisibility());
    }

    private long beacons() {
        return app.server.requests().stream().filter(q -> q.startsWith("POST /api/v1/playing")).count();
    }

    /** The card at position of the feed's row at index, once shown. */
    private View card(int index, int position) {
        return AppStart.await(() -> {
            rows.scrollToPosition(index);
            RecyclerView.ViewHolder v = rows.findViewHolderForAdapterPosition(index);
            return v == null ? null : ((RecyclerView) v.itemView.findViewById(R.id.mRec)).findViewHolderForAdapterPosition(position);
        }).itemView;
    }

    /** Shows the home tab of that type by its tap and loads its feed to the end footer. */
    private void tab(int type) {
        KinoBigFragment kino = big.findChildFragment(KinoBigFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppStart.tap(kino.getView().findViewById(R.id.tabView).findViewById(type));
        NewKinoFragment feed = AppStart.await(() -> {
            for (Fragment f : kino.getChildFragmentManager().getFragments()) {
                if (f instanceof NewKinoFragment && f.getView() != null && String.valueOf(type).equals(((NewKinoFragment) f).pageType)) return (NewKinoFragment) f;
            }
            return null;
        });
        rows = feed.getView().findViewById(R.id.mRec);
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) AppStart.await(rows::getAdapter);
        assertNotNull("the tab's list", a);
        AppStart.await(() -> !data().isEmpty());
        while (a.getFooterLayout() == null || a.getFooterLayout().getChildCount() < 2) {
            int before = data().size();
            ((RefreshLayout) feed.getView().findViewById(R.id.refreshView)).autoLoadMore();
            assertNotNull(AppStart.await(() -> data().size() > before || a.getFooterLayout().getChildCount() == 2));
        }
    }

    /**
     * Taps the view that find gives a second after the last page opened (the app opens one a second) and goes back: the opened
     * page's argument. The view is found then, as a user taps what shows then: the home's recent list, asked again each time
     * the feed shows, rebinds every row when it comes, and a row's views found before may be gone.
     * A row the feed brought in at the window's bottom lies under the bottom bar: the feed is moved up first, as a finger does;
     * one under the home's tabs at the top is moved down; a card of a row's strip is swiped into view.
     */
    private String opens(Supplier<View> find, Class<?> page, String key) {
        Fragment top = (Fragment) open(find, page);
        String value = top.getArguments() == null ? null : top.getArguments().getString(key);
        ((SupportFragment) top).pop();
        AppStart.await(() -> big.getTopFragment() == big);
        return value;
    }

    /** Taps the view that find gives as {@link #opens} does: the page it opened, left open. */
    private <T> T open(Supplier<View> find, Class<T> page) {
        AppStart.settle(1000);
        View v = find.get();
        uncover(v);
        AppStart.tap(v);
        T top = AppStart.await(() -> page.isInstance(big.getTopFragment()) ? page.cast(big.getTopFragment()) : null);
        assertNotNull(page.getSimpleName(), top);
        return top;
    }

    /** Moves the feed as a finger does so that v lies between the home's tabs and the bottom bar. */
    private void uncover(View v) {
        int[] at = new int[2], bar = new int[2];
        AppStart.await(() -> v.isShown() && v.getHeight() > 0 ? true : null);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        v.getLocationInWindow(at);
        big.getView().findViewById(R.id.mainTb).getLocationInWindow(bar);
        if (at[1] + v.getHeight() > bar[1]) rows.scrollBy(0, at[1] + v.getHeight() - bar[1]);
        View tabs = big.findChildFragment(KinoBigFragment.class).getView().findViewById(R.id.tabView);
        tabs.getLocationInWindow(bar);
        if (at[1] < bar[1] + tabs.getHeight()) rows.scrollBy(0, at[1] - bar[1] - tabs.getHeight());
    }

    /** The first header with a "more" opens MoreListFragment listing its row's titles. */
    @SuppressWarnings("unchecked")
    private void moreOpensTheRow(int header) {
        int h = 0;
        while (data().get(h).getItemType() != header || data().get(h).data.more_url.isEmpty()) h++;
        HomeBeanSection row = data().get(h + 1);
        int first = row.data != null ? row.data.data.get(0).id : row.itemData.id;
        int at = h;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View more = AppStart.await(() -> {
            rows.scrollToPosition(at);
            return rows.findViewHolderForAdapterPosition(at);
        }).itemView.findViewById(R.id.gengduoBox);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        MoreListFragment page = AppStart.await(() -> big.getTopFragment() instanceof MoreListFragment && ((Fragment) big.getTopFragment()).getView() != null
                ? (MoreListFragment) big.getTopFragment() : null);
        BaseQuickAdapter<CatListBean, ?> list = (BaseQuickAdapter<CatListBean, ?>) ((RecyclerView) page.getView().findViewById(R.id.mRec)).getAdapter();
        assertNotNull(AppStart.await(() -> !list.getData().isEmpty()));
        assertEquals(first, list.getData().get(0).id);
        back(page);
    }

    /** The page's back button lies below the status bar, and a finger on it goes back to the home. */
    private void back(Fragment page) {
        View back = page.getView().findViewById(R.id.left_img);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        assertTrue("back at " + at[1], at[1] >= ImmersionBar.getStatusBarHeight(app.main));
        AppStart.tap(back);
        assertNotNull(AppStart.await(() -> big.getTopFragment() == big));
    }

    private static boolean served(String url) throws Exception {
        try (InputStream in = new URL(Constants.getUrl(url)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).startsWith("#EXTM3U");
        }
    }

    /** The item view at position of the row's horizontal list, once laid out. */
    private static View item(View row, int position) {
        RecyclerView list = row.findViewById(R.id.recycler_view);
        return AppStart.await(() -> list.findViewHolderForAdapterPosition(position)).itemView;
    }

    /** The banner row of that type, its first slide held there (a finger on a turning banner only stops it): a finger on its body taps the slide's picture. */
    private View firstSlide(int type) {
        UltraViewPager banner = row(type).findViewById(R.id.bannerView);
        banner.disableAutoScroll();
        banner.setCurrentItem(0, false);
        AppStart.await(() -> banner.getViewPager().findViewById(R.id.img));
        return banner;
    }

    /** The section of the first row of that type. */
    private HomeBean section(int type) {
        return data().get(index(type)).data;
    }

    private int index(int type) {
        for (int i = 0; i < data().size(); i++) if (data().get(i).getItemType() == type) return i;
        return -1;
    }

    // an admin's sheets and gestures (a user with rule 1): a sub-tab made the default, a home card put on top,
    // a top item taken off and the top items' new order are kept by the server, and the next main screen shows them
    @Test
    @SuppressWarnings("unchecked")
    public void adminActionsAreKept() {
        // a user without rule 1 sees no admin bar: its take-off and cancel buttons stand inside it
        assertFalse(big.getView().findViewById(R.id.adminXiaJiaTab).isShown());
        assertFalse(big.getView().findViewById(R.id.adminCancelTab).isShown());
        App.getInstance().getUser_2().rule = 1;
        app.server.store().userByMobile("13900002222").addProperty("rule", 1);
        View tab = big.findChildFragment(KinoBigFragment.class).getView().findViewById(R.id.tabView).findViewById(1);
        tab.performLongClick();
        Dialog ask = AppStart.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        ask.findViewById(R.id.rightBtn).performClick();
        JsonArray kept = app.server.store().arr("admin_actions");
        assertNotNull(AppStart.await(() -> kept.size() == 1));
        assertEquals("changeTab", kept.get(0).getAsJsonObject().get("path").getAsString());
        assertTrue(kept.get(0).getAsJsonObject().has("home_child_tab"));

        RecyclerView cards = row(100).findViewById(R.id.mRec);
        HomeBean.Data card = ((BaseQuickAdapter<HomeBean.Data, ?>) cards.getAdapter()).getData().get(0);
        AppStart.await(() -> cards.findViewHolderForAdapterPosition(0)).itemView.performLongClick();
        Dialog sheet = AppStart.await(() -> ShadowDialog.getLatestDialog() != ask ? ShadowDialog.getLatestDialog() : null);
        sheet.findViewById(R.id.zhiding).performClick();
        assertNotNull(AppStart.await(() -> kept.size() == 2));
        assertEquals(card.id, kept.get(1).getAsJsonObject().get("movie_id").getAsInt());
        assertEquals("zhiding", kept.get(1).getAsJsonObject().get("type").getAsString());

        // the films tab's top items (1): one held and let go in place brings up the admin bar, whose
        // "take off" is kept; one dragged onto its neighbour sends the row's new order
        tab(1);
        HomeBean top = section(1);
        int first = top.data.get(0).id, second = top.data.get(1).id, third = top.data.get(2).id;
        drag(row(1).findViewById(R.id.recycler_view), 0, false);
        View xiaJia = big.getView().findViewById(R.id.adminXiaJiaTab);
        assertNotNull(AppStart.await(() -> xiaJia.isShown() && big.getView().findViewById(R.id.adminCancelTab).isShown()));
        xiaJia.performClick();
        assertFalse(xiaJia.isShown());
        assertNotNull(AppStart.await(() -> kept.size() == 3));
        assertEquals("xiaJiaHomeItem", kept.get(2).getAsJsonObject().get("path").getAsString());
        assertEquals(first, kept.get(2).getAsJsonObject().get("item_id").getAsInt());
        drag(row(1).findViewById(R.id.recycler_view), 1, true);
        assertNotNull(AppStart.await(() -> kept.size() == 4));
        assertEquals(top.id, kept.get(3).getAsJsonObject().get("parent_id").getAsInt());
        JsonArray order = kept.get(3).getAsJsonObject().getAsJsonArray("data");
        assertEquals(third, order.get(1).getAsJsonObject().get("id").getAsInt());
        assertEquals(second, order.get(2).getAsJsonObject().get("id").getAsInt());

        // the next main screen opens on the films tab, whose top items come without the one taken off, in the new order
        Constants.ConfigRequestOk = false;
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewKinoFragment films = AppStart.await(() -> {
            BigFragment b = next.findFragment(BigFragment.class);
            KinoBigFragment kino = b == null ? null : b.findChildFragment(KinoBigFragment.class);
            if (kino == null || kino.getView() == null) return null;
            for (Fragment f : kino.getChildFragmentManager().getFragments()) {
                if (f instanceof NewKinoFragment && ((NewKinoFragment) f).isSupportVisible() && f.getView() != null) return (NewKinoFragment) f;
            }
            return null;
        });
        assertEquals("1", films.pageType);
        rows = films.getView().findViewById(R.id.mRec);
        assertNotNull(AppStart.await(() -> rows.getAdapter() != null && index(1) >= 0));
        assertEquals(java.util.Arrays.asList(third, second), section(1).data.stream().map(d -> d.id).collect(java.util.stream.Collectors.toList()));
    }

    /** Holds the list's card at position as a finger does, then lets it go in place or on the next card. */
    private static void drag(RecyclerView list, int position, boolean ontoNext) {
        View card = AppStart.await(() -> list.findViewHolderForAdapterPosition(position)).itemView;
        View next = AppStart.await(() -> list.findViewHolderForAdapterPosition(position + 1)).itemView;
        float x = (card.getLeft() + card.getRight()) / 2f, y = (card.getTop() + card.getBottom()) / 2f;
        float dx = ontoNext ? next.getLeft() - card.getLeft() + Math.signum(next.getLeft() - card.getLeft()) * 10 : 0;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int action : new int[]{MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @SuppressWarnings("unchecked")
    private java.util.List<HomeBeanSection> data() {
        return ((BaseQuickAdapter<HomeBeanSection, ?>) rows.getAdapter()).getData();
    }

    /** The first row of the feed of that type, once it is shown. */
    private View row(int type) {
        return AppStart.await(() -> {
            int i = index(type);
            if (i < 0) return null;
            rows.scrollToPosition(i);
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
            return h == null ? null : h.itemView;
        });
    }
}
