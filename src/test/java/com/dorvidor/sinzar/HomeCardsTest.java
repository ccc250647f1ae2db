package com.dorvidor.sinzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvidor.sinzar.bean.HomeBean;
import com.dorvidor.sinzar.bean.HomeBeanSection;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.CatListFragment;
import com.dorvidor.sinzar.fragment.CategoryFragment;
import com.dorvidor.sinzar.fragment.DetailFragment;
import com.dorvidor.sinzar.fragment.KinoBigFragment;
import com.dorvidor.sinzar.fragment.NewKinoFragment;
import com.dorvidor.sinzar.fragment.RecommentFragment;
import com.dorvidor.sinzar.utils.SPUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home feed's header shortcuts with the theme switch (H3), the category page's links, and a card's quick-info sheet (H4). */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
    private LMain app;
    private BigFragment big;
    private RecyclerView rows;

    @Before
    public void start() throws Exception {
        app = LMain.start();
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
    }

    @After
    public void stop() {
        app.stop();
    }

    // H3: the theme shortcut turns the feed to the old look (kept in Settings/newUiShow); there the
    // "all films" shortcut opens its server page
    @Test
    public void themeSwitchAndAllFilms() {
        row(16).findViewById(R.id.leftBtn).performClick();
        assertFalse(SPUtils.getBoolean(app.main, "Settings", "newUiShow", true));
        View old = row(15);
        assertTrue(data().stream().anyMatch(s -> s.getItemType() == 98));
        assertFalse(data().stream().anyMatch(s -> s.getItemType() == 99));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        old.findViewById(R.id.turAnimBtn).performClick();
        CategoryFragment page = AppStart.await(() -> big.getTopFragment() instanceof CategoryFragment ? (CategoryFragment) big.getTopFragment() : null);
        assertEquals("-1", page.getArguments().getString("type"));
    }

    // H4: a card's "i" opens the quick-info sheet of its title; its play button opens the title
    @Test
    @SuppressWarnings("unchecked")
    public void infoSheetPlaysTheTitle() {
        RecyclerView cards = row(100).findViewById(R.id.mRec);
        HomeBean.Data first = ((BaseQuickAdapter<HomeBean.Data, ?>) cards.getAdapter()).getData().get(0);
        AppStart.await(() -> cards.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.iImg).performClick();
        Dialog sheet = AppStart.await(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.name_tv) != null).findFirst().orElse(null));
        assertTrue(((TextView) sheet.findViewById(R.id.name_tv)).getText().toString().contains(first.name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sheet.findViewById(R.id.playBtn).performClick();
        assertNotNull(AppStart.await(() -> big.getTopFragment() instanceof DetailFragment
                && String.valueOf(first.id).equals(((Fragment) big.getTopFragment()).getArguments().getString("id"))));
    }

    // C5, C2: the "all films" shortcut's category page: once a filter is picked its ad shows and opens the
    // ranked list; the genre row's link tab opens the grid of its tag's titles
    @Test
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

    @SuppressWarnings("unchecked")
    private java.util.List<HomeBeanSection> data() {
        return ((BaseQuickAdapter<HomeBeanSection, ?>) rows.getAdapter()).getData();
    }

    /** The first row of the feed of that type, once it is shown. */
    private View row(int type) {
        return AppStart.await(() -> {
            for (int i = 0; i < data().size(); i++) {
                if (data().get(i).getItemType() != type) continue;
                rows.scrollToPosition(i);
                RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
                return h == null ? null : h.itemView;
            }
            return null;
        });
    }
}
