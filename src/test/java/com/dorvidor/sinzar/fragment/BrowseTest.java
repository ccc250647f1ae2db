package com.dorvidor.sinzar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvidor.server.Catalog;
import com.dorvidor.server.Json;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.bean.CatListBean;
import com.dorvidor.sinzar.bean.RecommentListBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weikaiyun.fragmentation.SupportFragment;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Browsing against the stub server's catalogue. Each screen is opened from a screen of
 * the app's fragment stack the way its callers open it (goFragment with their arguments, intentFragment
 * with a server path, start for a widget action). The stack is ShowFragAct's, since the main screen does
 * not come up under Robolectric yet.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private Server server;
    private BaseFragment host;

    @Before
    public void start() throws Exception {
        server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
        // the API and resource hosts, as the bootstrap config sets them
        com.dorvidor.sinzar.utils.Constants.BASE_URL = server.url() + "/_api/";
        com.dorvidor.sinzar.utils.Constants.BASE_RES = server.url() + "/_res/";
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ShowFragAct.class).putExtra("type", "xieyi");
        ShowFragAct act = Robolectric.buildActivity(ShowFragAct.class, in).setup().get();
        host = await(() -> act.findFragment(XieyiFragment.class));
    }

    @After
    public void stop() {
        System.clearProperty("sinzar.server");
        server.stop();
    }

    // the home menu's category link (NewKinoFragment.goCategory): the movies tab, its filter rows, a filter picked
    @Test
    public void categoryShowsTheTypeAndNarrowsByAFilter() {
        CategoryFragment f = open(new CategoryFragment(), "id", "-2", "type", "1");
        assertEquals("Tengritagh Eagle", BrowseTest.<CatListBean>items(f, 8).get(0).name);
        CategoryFragment g = open(new CategoryFragment(), "id", "-2", "type", "1", "tag_type_1", "11");
        items(g, 3);
    }

    // every first page carries the category's ad, shown from the first filter picked; a second filter picked
    // while it shows narrows the grid again (the grid kept the first filter's titles)
    @Test
    public void secondFilterPickedUnderTheAdNarrowsTheGridAgain() {
        CategoryFragment f = open(new CategoryFragment(), "id", "-2", "type", "1");
        items(f, 8);
        ViewGroup rows = f.getView().findViewById(R.id.cat_tab_box);
        View genres = null;
        for (int i = rows.getChildCount() - 1; i >= 0; i--) if ("1".equals(rows.getChildAt(i).getTag(R.id.cat_slider))) genres = rows.getChildAt(i);
        // a finger comes once the row has slid to its first pick, and again once it has slid to the next
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        AppStart.tap(genres.findViewById(1)); // "Action"
        items(f, 3);
        LinearLayout headers = ((BaseQuickAdapter<?, ?>) list(f.getView()).getAdapter()).getHeaderLayout();
        await(() -> headers.getChildCount() == 2 && headers.getChildAt(1).isAttachedToWindow() ? true : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppStart.tap(genres.findViewById(0)); // "All"
        items(f, 8);
    }

    // error paths: a filter with no match is an empty grid; a page past the last ends load-more
    @Test
    public void noMatchAndLastPage() {
        CategoryFragment f = open(new CategoryFragment(), "id", "-2", "type", "5", "tag_type_1", "13");
        // the type's first page, then the argument's filter picked in its row
        await(() -> server.requests().stream().filter("GET /api/index/filterMovieV3"::equals).count() == 2 ? true : null);
        items(f, 0);
        CategoryFragment all = open(new CategoryFragment(), "id", "-2", "type", "-1");
        items(all, 12);
        all.refreshView.autoLoadMore();
        items(all, 16);
        all.refreshView.autoLoadMore();
        await(() -> all.footerBox.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(16, items(all).size());
    }

    // the filter-result grid by its server path: every type's titles, a page of them
    @Test
    public void filterResultGrid() {
        CatListFragment f = path("com.dorvidor.sinzar.fragment.CatListFragment?id=-2");
        items(f, 12);
        assertTrue(server.requests().contains("GET /api/index/filterMovie"));
    }

    // the actor directory (server path)
    @Test
    public void actorDirectory() {
        ActorCategoryFragment f = path("com.dorvidor.sinzar.fragment.ActorCategoryFragment");
        items(f, 4);
    }

    // a home section's "more" link (its raw query as m_params)
    @Test
    public void moreListOfASection() {
        MoreListFragment f = path("com.dorvidor.sinzar.fragment.MoreListFragment?title=Hot&type=hot&m_type=1");
        assertEquals("Tengritagh Eagle", BrowseTest.<CatListBean>items(f, 8).get(0).name);
    }

    // the watch history's "more" list, signed in: select all, delete, confirm
    @Test
    public void historyDeletion() {
        JsonArray recent = signIn("recent", 101, 203);
        MoreListFragment f = path("com.dorvidor.sinzar.fragment.MoreListFragment?title=History&type=recent&m_type=0");
        assertEquals("Spring in Turpan", BrowseTest.<CatListBean>items(f, 2).get(0).name);
        f.getView().findViewById(R.id.del_img).performClick();
        f.getView().findViewById(R.id.selectAllBtn).performClick();
        f.getView().findViewById(R.id.delBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        await(() -> recent.size() == 0 ? true : null);
    }

    // the user's lists (the widget's "his" action): the watch-history tab, its titles by section
    @Test
    public void myLists() {
        signIn("recent", 101, 203);
        CollectBigFragment f = new CollectBigFragment();
        host.start(f);
        CollectFragment history = await(() -> (CollectFragment) f.getChildFragmentManager().getFragments().stream()
                .filter(c -> c instanceof CollectFragment && "recent".equals(c.getArguments().getString("type"))).findFirst().orElse(null));
        // a header and a row for each of the two sections (films, series)
        await(() -> history.parentBox != null && history.parentBox.getChildCount() == 4 ? true : null);
    }

    // the ranked list (server path) and the ranking cards
    @Test
    public void rankingsByScore() {
        RecommentFragment f = path("com.dorvidor.sinzar.fragment.RecommentFragment?title=Top&m_type=1");
        List<RecommentListBean> items = items(f, 8);
        assertEquals("The Last Caravan", items.get(0).name);
        RankingListFragment cards = path("com.dorvidor.sinzar.fragment.RankingListFragment");
        ViewPager2 pager = cards.getView().findViewById(R.id.viewPager2);
        await(() -> pager.getAdapter().getItemCount() == 8 ? true : null);
    }

    // the ranked list, inside the page's refresh layout, asks the next page when scrolled to its end (the
    // last, empty page shows the end footer); its last row tapped by a finger opens that title
    @Test
    public void rankedListLoadsAtItsEndAndOpensARow() {
        RecommentFragment f = path("com.dorvidor.sinzar.fragment.RecommentFragment?title=Top&m_type=1");
        List<RecommentListBean> items = items(f, 8);
        RecyclerView rec = list(f.getView());
        rec.scrollBy(0, 100000);
        await(() -> f.footerBox.getVisibility() == View.VISIBLE ? true : null);
        aSecond();
        AppStart.tap(await(() -> rec.findViewHolderForAdapterPosition(rec.getAdapter().getItemCount() - 1)).itemView);
        DetailFragment detail = await(() -> host.getTopFragment() instanceof DetailFragment ? (DetailFragment) host.getTopFragment() : null);
        assertEquals(String.valueOf(items.get(7).id), detail.getArguments().getString("id"));
    }

    // the recommend list (server path with uiType 1) is asked of the recommend endpoint, not the ranked one
    @Test
    public void recommendListAsksTheRecommendEndpoint() {
        RecommentFragment f = path("com.dorvidor.sinzar.fragment.RecommentFragment?title=Hot&m_type=1&uiType=1");
        items(f, 8);
        assertTrue(server.requests().contains("GET /api/RankController/getRecommend"));
        assertFalse(server.requests().contains("GET /api/RankController/getRanked"));
    }

    // movie groups: the tabs, the chosen group's detail and its titles
    @Test
    public void movieGroups() {
        RankingListFragment2 f = path("com.dorvidor.sinzar.fragment.RankingListFragment2?id=701");
        RankingListChildFragment child = await(() -> (RankingListChildFragment) f.getChildFragmentManager().getFragments().stream()
                .filter(c -> c instanceof RankingListChildFragment).findFirst().orElse(null));
        await(() -> child.getDetailModel());
        assertEquals("Films of the desert", child.getDetailModel().getName());
        await(() -> child.getListAdapter().getData().size() == 12 ? true : null);
    }

    // the group's next page, asked at the list's end, adds its title under the one detail header
    @Test
    public void movieGroupNextPageKeepsOneHeader() {
        RankingListFragment2 f = path("com.dorvidor.sinzar.fragment.RankingListFragment2?id=701");
        RankingListChildFragment child = await(() -> (RankingListChildFragment) f.getChildFragmentManager().getFragments().stream()
                .filter(c -> c instanceof RankingListChildFragment && c.getView() != null).findFirst().orElse(null));
        await(() -> child.getListAdapter().getData().size() == 12 ? true : null);
        ((RecyclerView) child.getView().findViewById(R.id.recycler_view)).scrollBy(0, 100000);
        await(() -> child.getListAdapter().getData().size() == 13 ? true : null);
        assertEquals(1, child.getListAdapter().getHeaderLayout().getChildCount());
    }

    // the group's read-aloud button by a finger: a tap reads the description, a tap while it reads stops it,
    // and a tap after that reads it again (the stop had released the player for good, and the same text asked
    // again only stopped)
    @Test
    public void groupDescriptionReadsAgainAfterItWasStopped() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        String speech = com.dorvidor.sinzar.utils.Constants.BASE_SERVER_URL;
        com.dorvidor.sinzar.utils.Constants.BASE_SERVER_URL = com.dorvidor.constants.GlobalConstants.server("https://cloud.media-host.example/");
        try {
            View header = groupHeader();
            View button = header.findViewById(R.id.tts_play);
            // the still speaker icon, which the reading animation takes the place of
            View icon = header.findViewById(R.id.tts_play_img);
            AppStart.tap(button);
            await(() -> icon.getVisibility() == View.GONE ? true : null);
            AppStart.tap(button);
            assertEquals(View.VISIBLE, icon.getVisibility());
            AppStart.tap(button);
            await(() -> icon.getVisibility() == View.GONE ? true : null);
        } finally {
            com.dorvidor.sinzar.utils.VoicePlayUtil.getInstance().stop();
            com.dorvidor.sinzar.utils.Constants.BASE_SERVER_URL = speech;
        }
    }

    // the description read aloud in its two parts (the speech host splits it at 60 characters): the first part
    // ends before the second part's audio has come, and the second is read when it comes (the reading ended
    // there, and the audio that came later was never played)
    @Test
    public void groupDescriptionReadsAPartWhoseAudioComesLate() {
        CountDownLatch secondPart = new CountDownLatch(1);
        AtomicInteger asked = new AtomicInteger();
        server.route("/translate/v2/tts/i0", r -> {
            int n = asked.incrementAndGet();
            if (n == 2) secondPart.await(20, TimeUnit.SECONDS);
            return Json.obj("status", 0, "result", Json.obj("audioUrl", "tts/part" + n + ".wav"));
        });
        List<DataSource> played = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(2000, 0);
        });
        String speech = com.dorvidor.sinzar.utils.Constants.BASE_SERVER_URL;
        com.dorvidor.sinzar.utils.Constants.BASE_SERVER_URL = com.dorvidor.constants.GlobalConstants.server("https://cloud.media-host.example/");
        try {
            AppStart.tap(groupHeader().findViewById(R.id.tts_play));
            await(() -> played.size() == 1 ? true : null);
            // the first part's two seconds go by while the second part's audio is on its way
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            secondPart.countDown();
            await(() -> played.size() == 2 ? true : null);
            assertEquals(DataSource.toDataSource(com.dorvidor.sinzar.utils.Constants.BASE_SERVER_URL + "tts/part2.wav"), played.get(1));
        } finally {
            secondPart.countDown();
            com.dorvidor.sinzar.utils.VoicePlayUtil.getInstance().stop();
            com.dorvidor.sinzar.utils.Constants.BASE_SERVER_URL = speech;
        }
    }

    // today's updates, as the widget's "today" action opens them
    @Test
    public void todaysUpdates() {
        JsonObject title = Catalog.title(server.store(), 103);
        title.addProperty("added", LocalDate.now().toString());
        TodayFragment f = new TodayFragment();
        host.start(f);
        await(() -> items(f).stream().anyMatch(b -> "Kashgar Laughs".equals(((RecommentListBean) b).name)) ? true : null);
    }

    // a filter chip of the today page tapped by a finger: the list shows only the day's titles it names
    @Test
    public void todaysFilterChipNarrowsTheList() {
        for (long id : new long[]{101, 103}) Catalog.title(server.store(), id).addProperty("added", LocalDate.now().toString());
        TodayFragment f = new TodayFragment();
        host.start(f);
        items(f, 2);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list(f.getView()).getAdapter();
        ViewGroup genres = (ViewGroup) ((ViewGroup) adapter.getHeaderLayout().getChildAt(0)).getChildAt(0);
        // the user picks once the row shows its first pick: "All" in the picked green (its slide ends with it)
        View all = genres.findViewById(0);
        await(() -> all.getBackground() instanceof ColorDrawable && ((ColorDrawable) all.getBackground()).getColor() == f.getResources().getColor(R.color.green_2FC122, null) ? true : null);
        AppStart.tap(genres.findViewById(1)); // "Action"
        await(() -> items(f).size() == 1 && "Tengritagh Eagle".equals(BrowseTest.<RecommentListBean>items(f).get(0).name) ? true : null);
        // a pick no title of the day has shows the empty word under the rows, and "All" brings the titles back
        AppStart.tap(genres.findViewById(2)); // "Drama"
        await(() -> items(f).isEmpty() && adapter.getEmptyLayout().isShown() ? true : null);
        AppStart.tap(all);
        items(f, 2);
    }

    // the time machine from a drawer item (key=year): the default year's titles
    @Test
    public void timeMachine() {
        TimesFragment f = path("com.dorvidor.sinzar.fragment.TimesFragment?key=year");
        await(() -> f.getMyAdapter() != null && f.getMyAdapter().getItemCount() == 3 ? true : null);
        assertTrue(server.requests().contains("GET /api/MovieTimeMachine/movieGalleryList"));
    }

    // a finger on the years' ruler right after the default year's titles came: the year picked shows its
    // titles (a pick within a second of the last load was dropped, the list kept the other year's)
    @Test
    public void timeMachineYearPickedRightAfterTheLoadShowsItsTitles() {
        TimesFragment f = path("com.dorvidor.sinzar.fragment.TimesFragment?key=year");
        View intro = f.getView().findViewById(R.id.btnIntroOk);
        if (intro.isShown()) AppStart.tap(intro);
        await(() -> f.getMyAdapter() != null && f.getMyAdapter().getItemCount() == 3 ? true : null);
        // the ruler's middle is the fourth of its eight years (2017 to 2024)
        AppStart.tap(f.getView().findViewById(R.id.yearRangeView));
        android.widget.TextView title = f.getView().findViewById(R.id.titleTv);
        await(() -> f.getMyAdapter().getItemCount() == 2 && "Little Camel".contentEquals(title.getText()) ? true : null);
    }

    // a coming title's "want to see" tapped twice by a signed-in user: added, then taken off again (the
    // second tap sent "add" again)
    @Test
    public void timeMachineWantToSeeTappedTwiceTakesItOffAgain() {
        for (JsonObject t : Catalog.titles(server.store())) t.addProperty("is_yugao", 1);
        JsonArray want = signIn("want");
        TimesFragment f = path("com.dorvidor.sinzar.fragment.TimesFragment?key=year");
        await(() -> f.getMyAdapter() != null && f.getMyAdapter().getItemCount() == 3 ? true : null);
        View button = f.getView().findViewById(R.id.kutimanBtn);
        button.performClick();
        await(() -> want.size() == 1 ? true : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        button.performClick();
        await(() -> want.size() == 0 ? true : null);
    }

    // an actor's page, its works, and its photo gallery opened from the page's photo row
    @Test
    public void actorPageAndGallery() {
        StudioFragment f = open(new StudioFragment(), "type", "actor", "id", "903");
        items(f, 2);
        aSecond();
        f.getView().findViewById(R.id.moreBox).performClick();
        ActorPicsListFragment pics = await(() -> f.getTopFragment() instanceof ActorPicsListFragment ? (ActorPicsListFragment) f.getTopFragment() : null);
        await(() -> BrowseTest.<com.dorvidor.sinzar.bean.ActorPicBean>items(pics).stream().mapToInt(row -> row.items.size()).sum() == 7 ? true : null);
    }

    // an admin's "take this photo down" (下架此照片) in a gallery photo's admin sheet sends the take-down, not a reload
    @Test
    public void adminTakesAGalleryPhotoDown() {
        JsonObject admin = server.store().addUser(Json.obj("mobile", "13900000009", "rule", 1));
        UserModle me = new UserModle();
        me.id = (int) Json.num(admin, "id", 0);
        me.rule = 1;
        me.token = server.store().issueToken(admin);
        App.getInstance().setUser(me);
        StudioFragment f = open(new StudioFragment(), "type", "actor", "id", "903");
        items(f, 2);
        aSecond();
        f.getView().findViewById(R.id.moreBox).performClick();
        ActorPicsListFragment pics = await(() -> f.getTopFragment() instanceof ActorPicsListFragment ? (ActorPicsListFragment) f.getTopFragment() : null);
        ViewGroup firstRow = await(() -> list(pics.getView()).getChildCount() > 0 ? (ViewGroup) list(pics.getView()).getChildAt(0).findViewById(R.id.box) : null);
        firstRow.getChildAt(0).performLongClick();
        android.app.Dialog sheet = await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        ArrayList<View> takeDown = new ArrayList<>();
        sheet.getWindow().getDecorView().findViewsWithText(takeDown, "下架此照片", View.FIND_VIEWS_WITH_TEXT);
        takeDown.get(0).performClick();
        JsonObject sent = await(() -> {
            JsonArray all = server.store().arr("admin_actions");
            return all.size() > 0 ? all.get(all.size() - 1).getAsJsonObject() : null;
        });
        long photo = BrowseTest.<com.dorvidor.sinzar.bean.ActorPicBean>items(pics).get(0).items.get(0).id;
        assertEquals("gallery disable " + photo, Json.str(sent, "type", "") + " " + Json.str(sent, "action", "") + " " + Json.str(sent, "image_id", ""));
    }

    // a gallery photo tapped opens the viewer at that photo (of the actor's 7), then a swipe pages to the next
    @Test
    public void galleryPhotoViewer() {
        StudioFragment f = open(new StudioFragment(), "type", "actor", "id", "903");
        items(f, 2);
        aSecond();
        f.getView().findViewById(R.id.moreBox).performClick();
        ActorPicsListFragment pics = await(() -> f.getTopFragment() instanceof ActorPicsListFragment ? (ActorPicsListFragment) f.getTopFragment() : null);
        ViewGroup firstRow = await(() -> list(pics.getView()).getChildCount() > 0 ? (ViewGroup) list(pics.getView()).getChildAt(0).findViewById(R.id.box) : null);
        aSecond();
        firstRow.getChildAt(4).performClick(); // the third photo (a spacer stands between two)
        ActorPicsDetailFragment viewer = await(() -> pics.getTopFragment() instanceof ActorPicsDetailFragment && ((ActorPicsDetailFragment) pics.getTopFragment()).getView() != null ? (ActorPicsDetailFragment) pics.getTopFragment() : null);
        ViewPager2 pager = viewer.getView().findViewById(R.id.pager);
        assertEquals("7", ((android.widget.TextView) viewer.getView().findViewById(R.id.totalCountTv)).getText().toString());
        assertEquals(7, pager.getAdapter().getItemCount());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(loads(pager, 2).contains("[model=" + com.dorvidor.sinzar.utils.Constants.BASE_CDN + "upload/people/903_3.png,"));
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        await(() -> pager.getCurrentItem() == 3 ? true : null);
        assertTrue(loads(pager, 3).contains("[model=" + com.dorvidor.sinzar.utils.Constants.BASE_CDN + "upload/people/903_4.png,"));
    }

    /** The image request (as Glide names it) of the viewer's page at this position. */
    private static String loads(ViewPager2 pager, int position) {
        return await(() -> {
            RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
            Object request = page == null ? null : page.itemView.findViewById(R.id.topImg).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            return request == null ? null : request.toString();
        });
    }

    // a collection (album) page: its titles
    @Test
    public void collectionPage() {
        CollectionFragment f = open(new CollectionFragment(), "id", "501");
        assertEquals("Desert Star", BrowseTest.<CatListBean>items(f, 2).get(1).name);
    }

    /** Signs a new user in (as the login screens leave it) with these titles in one of its lists; returns that list. */
    private JsonArray signIn(String list, long... ids) {
        JsonObject user = server.store().addUser(Json.obj("mobile", "13900000001"));
        UserModle me = new UserModle();
        me.id = (int) Json.num(user, "id", 0);
        me.token = server.store().issueToken(user);
        App.getInstance().setUser(me);
        JsonArray a = new JsonArray();
        for (long id : ids) a.add(id);
        server.store().obj("user_movies").add(String.valueOf(me.id), Json.obj(list, a));
        return a;
    }

    /** The first movie group's header (its picture, title and description), once its titles came. */
    private View groupHeader() {
        RankingListFragment2 f = path("com.dorvidor.sinzar.fragment.RankingListFragment2?id=701");
        RankingListChildFragment child = await(() -> (RankingListChildFragment) f.getChildFragmentManager().getFragments().stream()
                .filter(c -> c instanceof RankingListChildFragment && c.getView() != null).findFirst().orElse(null));
        await(() -> child.getListAdapter().getData().size() == 12 ? true : null);
        return await(() -> child.getListAdapter().getHeaderLayout().getChildCount() == 1 ? child.getListAdapter().getHeaderLayout().getChildAt(0) : null);
    }

    /** The screen's list (R.id.mRec) once it holds count items. */
    private static <T> List<T> items(SupportFragment f, int count) {
        return await(() -> {
            List<T> data = items(f);
            return data.size() == count ? data : null;
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(SupportFragment f) {
        RecyclerView rec = f.getView() == null ? null : list(f.getView());
        if (rec == null || !(rec.getAdapter() instanceof BaseQuickAdapter)) return new java.util.ArrayList<>();
        return ((BaseQuickAdapter<T, ?>) rec.getAdapter()).getData();
    }

    /** The screen's own list: the last R.id.mRec of its tree (header rows added above it may hold their own). */
    private static RecyclerView list(View v) {
        RecyclerView found = v.getId() == R.id.mRec && v instanceof RecyclerView ? (RecyclerView) v : null;
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) found = r;
            }
        }
        return found;
    }

    private <F extends SupportFragment> F open(F f, String... args) {
        Bundle b = new Bundle();
        for (int i = 0; i + 1 < args.length; i += 2) b.putString(args[i], args[i + 1]);
        aSecond();
        host.goFragment(host, f, b);
        await(() -> f.getView());
        return f;
    }

    /**
     * goFragment opens at most one screen a second by the wall clock (BaseFragment.isFastClick keeps the
     * last time in a static, set by earlier tests' screens too): a user's next tap comes after that second.
     */
    private static void aSecond() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private <F extends SupportFragment> F path(String path) {
        host.intentFragment(host, 1, path);
        String name = path.contains("?") ? path.substring(0, path.indexOf('?')) : path;
        return (F) await(() -> {
            Object top = host.getTopFragment();
            return top != null && top.getClass().getName().equals(name) && ((SupportFragment) top).getView() != null ? top : null;
        });
    }

    /** Runs the main looper until the answer is there (requests answer on OkHttp's threads). */
    private static <T> T await(Supplier<T> answer) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T t = answer.get();
            if (t != null) return t;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        T t = answer.get();
        assertNotNull(t);
        return t;
    }
}
