package com.dorvidor.sinzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.bean.HomeBeanSection;
import com.dorvidor.sinzar.bean.ModeBean;
import com.dorvidor.sinzar.fragment.ActorCategoryFragment;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.DetailFragment;
import com.dorvidor.sinzar.fragment.KinoBigFragment;
import com.dorvidor.sinzar.fragment.ModeFragment;
import com.dorvidor.sinzar.fragment.NewKinoFragment;
import com.dorvidor.sinzar.fragment.RankingListChildFragment;
import com.dorvidor.sinzar.fragment.RankingListFragment2;
import com.dorvidor.sinzar.fragment.TimesFragment;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;

import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home modes: the drawer's mode menu, the youth mode's password, the kids widget's mode page. */
@RunWith(RobolectricTestRunner.class)
public class ModeTest {
    private SignedInMain app;

    @After
    public void stop() {
        Constants.defMode = null;
        Constants.isNeidi = false;
        Constants.isStopSplashAnim = false;
        if (app != null) app.stop();
    }

    // the home logo opens the drawer with the server's modes; the youth mode chosen is kept, the home
    // tabs lose the tabs it hides and the feed asks in the mode
    @Test
    public void drawerModeFiltersTheHome() throws Exception {
        app = SignedInMain.start();
        BigFragment big = app.main.findFragment(BigFragment.class);
        KinoBigFragment kino = kino(big);
        ViewPager2 vp = kino.getView().findViewById(R.id.vp);
        assertEquals(5, vp.getAdapter().getItemCount());
        choose(big, "Youth");
        assertEquals(2, mode(app.main));
        // tuijian, kino, anime: youth hides tiyatir and duanju
        assertNotNull(AppStart.await(() -> vp.getAdapter().getItemCount() == 3));
        // the feed's banner: family and animation titles only
        assertNotNull(AppStart.await(() -> "[Bazaar Stories, Little Camel, Sky Kite]".equals(banner(kino))));
    }

    // in the isNeidi build (a config without IS_XJ): entering youth mode keeps the typed password;
    // leaving it, a wrong password keeps the mode, the right one switches
    @Test
    public void youthModeNeedsItsPasswordToLeave() throws Exception {
        app = SignedInMain.start();
        app.server.store().obj("app_config").getAsJsonObject("config").addProperty("IS_XJ", false);
        Constants.ConfigRequestOk = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(AppStart.await(() -> Constants.ConfigRequestOk && Constants.isNeidi));
        BigFragment big = AppStart.await(() -> main.findFragment(BigFragment.class));
        choose(big, "Youth");
        Dialog enter = passDialog(null);
        ((EditText) enter.findViewById(R.id.codeEdt)).setText("1234");
        assertEquals(2, mode(main));
        assertEquals("1234", SPUtils.getString(main, "Settings", "mode_pass", ""));

        choose(big, "Normal");
        Dialog leave = passDialog(enter);
        ((EditText) leave.findViewById(R.id.codeEdt)).setText("4321");
        assertEquals(View.VISIBLE, leave.findViewById(R.id.errorTv).getVisibility());
        assertEquals(2, mode(main));
        ((EditText) leave.findViewById(R.id.codeEdt)).setText("1234");
        assertEquals(1, mode(main));
    }

    // the kids widget's link opens the mode page (getModesV3); a playlist entry opens its server
    // path, a mode chosen is kept and closes the page
    @Test
    public void kidsWidgetOpensTheModePage() throws Exception {
        AppStart.server();
        Constants.ConfigRequestOk = false;
        Constants.isStopSplashAnim = false;
        SPUtils.saveBoolean(App.getInstance(), "xieyi", "isNow", true);
        App.getInstance().onCreate();
        Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse("post://sinzar/params?widget_type=widget_kids"));
        tap.setComponent(tap.resolveActivity(App.getInstance().getPackageManager()));
        MainActivity main = (MainActivity) AppStart.next(AppStart.launch(tap));
        ModeFragment page = AppStart.await(() -> main.getTopFragment() instanceof ModeFragment
                && ((Fragment) main.getTopFragment()).getView() != null ? (ModeFragment) main.getTopFragment() : null);
        ViewGroup groups = page.getView().findViewById(R.id.flowBox);
        // a header and a row for each group: the modes, the playlists, the time machine
        assertNotNull(AppStart.await(() -> groups.getChildCount() == 6));
        ((ViewGroup) groups.getChildAt(3)).getChildAt(0).performClick();
        RankingListFragment2 lists = AppStart.await(() -> main.getTopFragment() instanceof RankingListFragment2 ? (RankingListFragment2) main.getTopFragment() : null);
        // the entry names no group: the first one is shown
        assertNotNull(AppStart.await(() -> lists.getView() != null
                && "Films of the desert".contentEquals(((TextView) lists.getView().findViewById(R.id.titleTv)).getText())));
        AppStart.tap(lists.getView().findViewById(R.id.backIv));
        assertNotNull(AppStart.await(() -> main.getTopFragment() == page));
        item(groups, "Cinema").performClick();
        assertEquals(3, mode(main));
        assertNotNull(AppStart.await(() -> main.getTopFragment() instanceof BigFragment));
    }

    // the drawer's lists opened by path: the playlist's first group with its titles, the time
    // machine's titles of the default year, the actor directory
    @Test
    public void drawerListsOpenTheirPages() throws Exception {
        app = SignedInMain.start();
        BigFragment big = app.main.findFragment(BigFragment.class);
        choose(big, "片单");
        RankingListFragment2 lists = AppStart.top(app.main, RankingListFragment2.class);
        RankingListChildFragment group = AppStart.await(() -> (RankingListChildFragment) lists.getChildFragmentManager().getFragments()
                .stream().filter(c -> c instanceof RankingListChildFragment).findFirst().orElse(null));
        assertNotNull(AppStart.await(() -> group.getListAdapter() != null && group.getListAdapter().getData().size() == 12));
        lists.pop();
        choose(big, "时光机");
        TimesFragment times = AppStart.top(app.main, TimesFragment.class);
        assertNotNull(AppStart.await(() -> times.getMyAdapter() != null && times.getMyAdapter().getItemCount() == 3));
        times.pop();
        choose(big, "演员");
        RecyclerView actors = AppStart.top(app.main, ActorCategoryFragment.class).getView().findViewById(R.id.mRec);
        assertNotNull(AppStart.await(() -> actors.getAdapter() != null && ((BaseQuickAdapter<?, ?>) actors.getAdapter()).getData().size() == 4));
    }

    // the group's share menu: a row of its popup, by a finger, shares as the code does (WeChat is not
    // installed here: the popup closes and the app says so)
    @Test
    public void groupShareRowTapped() throws Exception {
        app = SignedInMain.start();
        choose(app.main.findFragment(BigFragment.class), "片单");
        RankingListFragment2 lists = AppStart.top(app.main, RankingListFragment2.class);
        AppStart.await(() -> lists.getChildFragmentManager().getFragments().stream()
                .anyMatch(c -> c instanceof RankingListChildFragment && ((RankingListChildFragment) c).getDetailModel() != null));
        AppStart.tap(lists.getView().findViewById(R.id.menuIv));
        View wechat = popup(R.id.wechatBtn);
        PopupWindow popup = shadowOf(App.getInstance()).getLatestPopupWindow();
        AppStart.tap(wechat);
        assertFalse(popup.isShowing());
        assertEquals(LangManager.getString(R.string.d_not_install_wechat), ShadowToast.getTextOfLatestToast());
    }

    // a finger picks a quality in the drawer's quality popup (its rows one below the other, each with
    // its word); the app keeps it lower-case in Settings
    @Test
    public void drawerQualityPickedIsStored() throws Exception {
        app = SignedInMain.start();
        AppStart.tap(drawerButton(app.main.findFragment(BigFragment.class), R.id.btnQuality));
        View row = popup(R.id.btn1080p);
        AppStart.tap(row);
        assertTrue(row.isSelected());
        assertEquals("1080p", SPUtils.getString(app.main, "Settings", "quality", ""));
    }

    // the drawer's groups stand one below the other (flowBox was a row, so the groups after the
    // first were 0 wide): a finger on the collection group's second entry (actors, beside playlists) opens its page
    @Test
    public void drawerGroupAfterTheFirstOpensItsPage() throws Exception {
        app = SignedInMain.start();
        BigFragment big = app.main.findFragment(BigFragment.class);
        AppStart.tap(drawerButton(big, R.id.btnLang));
        AppStart.tap(popup(R.id.zhBtn));
        View entry = AppStart.await(() -> item(big.getView().findViewById(R.id.flowBox), "演员"));
        AppStart.settle(1000);
        AppStart.tap(drawerEntry(big, entry));
        assertNotNull(AppStart.top(app.main, ActorCategoryFragment.class));
    }

    // the time machine's titles pager and years' ruler have their size (they were 0x0): a finger on the
    // ruler picks a year, whose titles show, and a finger on the title card opens its title
    @Test
    public void timeMachineYearAndTitleCardByFinger() throws Exception {
        app = SignedInMain.start();
        choose(app.main.findFragment(BigFragment.class), "时光机");
        TimesFragment times = AppStart.top(app.main, TimesFragment.class);
        View page = times.getView();
        AppStart.tap(page.findViewById(R.id.btnIntroOk));
        assertNotNull(AppStart.await(() -> times.getMyAdapter().getItemCount() == 3));
        AppStart.settle(1000);
        // the ruler's middle is the fourth of its eight years (2017 to 2024)
        AppStart.tap(page.findViewById(R.id.yearRangeView));
        TextView title = page.findViewById(R.id.titleTv);
        assertNotNull(AppStart.await(() -> times.getMyAdapter().getItemCount() == 2 && "Little Camel".contentEquals(title.getText())));
        ViewPager2 pager = page.findViewById(R.id.pager);
        View card = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        AppStart.settle(1000);
        AppStart.tap(card);
        DetailFragment detail = AppStart.top(app.main, DetailFragment.class);
        assertEquals(String.valueOf(times.getDataArr().optJSONObject(pager.getCurrentItem()).optInt("id")), detail.getArguments().getString("id"));
    }

    /** The view of that id in the popup shown. */
    private static View popup(int id) {
        return AppStart.await(() -> {
            PopupWindow w = shadowOf(App.getInstance()).getLatestPopupWindow();
            return w != null && w.isShowing() ? w.getContentView().<View>findViewById(id) : null;
        });
    }

    private static int mode(MainActivity main) {
        return ((ModeBean) SPUtils.getObject(main, "home_mode")).id;
    }

    /** The home page shown (the isNeidi build has a second, hidden one). */
    private static KinoBigFragment kino(BigFragment big) {
        return AppStart.await(() -> (KinoBigFragment) big.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KinoBigFragment && f.getView() != null && ((KinoBigFragment) f).isSupportVisible()).findFirst().orElse(null));
    }

    /**
     * The home logo opens the drawer; the mode named is tapped once the drawer lists it. The drawer's slide
     * is not run to its end, where it reads the AI rooms from ObjectBox (whose native library Arm lacks) and
     * then loads the modes: the drawer's language button loads them too (the language chosen again).
     */
    private static void choose(BigFragment big, String name) {
        kino(big).getView().findViewById(R.id.logoImg).performClick();
        big.getView().findViewById(R.id.btnLang).performClick();
        AppStart.await(() -> {
            PopupWindow w = shadowOf(App.getInstance()).getLatestPopupWindow();
            return w != null && w.isShowing() ? w.getContentView().<View>findViewById(R.id.zhBtn) : null;
        }).performClick();
        AppStart.await(() -> item(big.getView().findViewById(R.id.flowBox), name)).performClick();
    }

    /**
     * A button of the home drawer, under a finger: the home logo opens the drawer unless the button shows
     * whole already (the row of buttons scrolls to it as a finger swipes it). The drawer slides as frames are
     * drawn (View.computeScroll), which Robolectric does not draw: its slide is run frame by frame as the clock
     * goes on until the button shows whole. The slide's end is not waited for: there the drawer reads the AI
     * rooms from ObjectBox, whose native library Arm lacks.
     */
    public static View drawerButton(BigFragment big, int id) {
        return drawerView(big, big.getView().findViewById(id), true);
    }

    /**
     * A group's entry of the home drawer under a finger, as drawerButton: the drawer slid on (the home logo tapped
     * unless it is sliding in already) until the entry's centre shows; the entries stand at the drawer's outer side,
     * whole only at the slide's end.
     */
    static View drawerEntry(BigFragment big, View entry) {
        return drawerView(big, entry, false);
    }

    private static View drawerView(BigFragment big, View button, boolean whole) {
        View panel = button, drawer = (View) button.getParent();
        while (!(drawer instanceof DrawerLayout)) {
            panel = drawer;
            drawer = (View) drawer.getParent();
        }
        if (!whole(button)) {
            if (!((DrawerLayout) drawer).isDrawerVisible(panel)) AppStart.tap(kino(big).getView().findViewById(R.id.logoImg));
            button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true);
        }
        View slides = drawer;
        return AppStart.await(() -> {
            if (whole ? whole(button) : centreShown(button)) return button;
            slides.computeScroll();
            return null;
        });
    }

    private static boolean centreShown(View v) {
        Rect r = new Rect();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.isShown() && v.getGlobalVisibleRect(r) && r.contains(at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
    }

    private static boolean whole(View v) {
        Rect r = new Rect();
        return v.isShown() && v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight();
    }

    /** The password dialog shown after the one before. */
    private static Dialog passDialog(Dialog before) {
        return AppStart.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && d.isShowing() && d.findViewById(R.id.codeEdt) != null ? d : null;
        });
    }

    /** The banner's titles on the home's first page, once it shows. */
    @SuppressWarnings("unchecked")
    private static String banner(KinoBigFragment kino) {
        for (Fragment f : kino.getChildFragmentManager().getFragments()) {
            if (f instanceof NewKinoFragment && f.getView() != null && "0".equals(((NewKinoFragment) f).pageType)) {
                BaseQuickAdapter<HomeBeanSection, ?> rows = (BaseQuickAdapter<HomeBeanSection, ?>) ((RecyclerView) f.getView().findViewById(R.id.mRec)).getAdapter();
                if (rows != null && !rows.getData().isEmpty() && rows.getData().get(0).data != null) {
                    return rows.getData().get(0).data.data.stream().map(d -> d.name).collect(Collectors.toList()).toString();
                }
            }
        }
        return null;
    }

    /** The menu entry showing text in the box's rows of entries. */
    private static View item(ViewGroup box, String text) {
        for (int i = 0; i < box.getChildCount(); i++) {
            if (!(box.getChildAt(i) instanceof ViewGroup)) continue;
            ViewGroup row = (ViewGroup) box.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                TextView tv = row.getChildAt(j).findViewById(R.id.tv);
                if (tv != null && text.contentEquals(tv.getText())) return row.getChildAt(j);
            }
        }
        return null;
    }
}
