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
import com.dorvidor.sinzar.fragment.CategoryFragment;
import com.dorvidor.sinzar.fragment.DetailFragment;
import com.dorvidor.sinzar.fragment.KinoBigFragment;
import com.dorvidor.sinzar.fragment.NewKinoFragment;
import com.dorvidor.sinzar.utils.SPUtils;
import com.google.gson.JsonArray;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home feed's header shortcuts with the theme switch (H3) and a card's quick-info sheet (H4). */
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

    // M9: an admin's sheets (a user with rule 1): a sub-tab made the default and a home card put on top are kept by the server
    @Test
    @SuppressWarnings("unchecked")
    public void adminActionsAreKept() {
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
