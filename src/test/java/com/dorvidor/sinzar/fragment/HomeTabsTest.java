package com.dorvidor.sinzar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.sinzar.SignedInMain;
import com.dorvidor.sinzar.ModeTest;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The home page's tabs: the start tab picked in the drawer is kept; the gate on the sub-tabs' admin press. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private SignedInMain app;

    @Before
    public void setUp() throws Exception {
        app = SignedInMain.start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private static boolean settle(BooleanSupplier done) {
        for (int i = 0; i < 300; i++) {
            if (done.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return done.getAsBoolean();
    }

    @Test
    public void pickedStartTabIsKept() {
        BigFragment big = app.main.findFragment(BigFragment.class);
        AppStart.tap(ModeTest.drawerButton(big, R.id.btnHomeTab));
        assertTrue(settle(() -> big.getTopFragment() instanceof SelectDefTabFragment && ((SelectDefTabFragment) big.getTopFragment()).getView() != null));
        ViewGroup rows = ((SelectDefTabFragment) big.getTopFragment()).getView().findViewById(R.id.box);
        // "auto", the home page's sub-tabs of the config's TAB_LIST, the exquisite page's tabs, then the channels; the kept choice ("auto") marked first
        assertTrue(settle(() -> rows.getChildCount() == 11 && rows.getChildAt(0).findViewById(R.id.img).getVisibility() == View.VISIBLE));
        // the "auto" row and the sports tab's row in the start's pack (Uyghur)
        assertEquals(app.server.store().obj("lang_ug").getAsJsonObject("lang").get("tenterbiya").getAsString(),
                ((TextView) rows.getChildAt(9).findViewById(R.id.tv)).getText().toString());
        assertEquals(app.server.store().obj("lang_ug").getAsJsonObject("lang").get("auto").getAsString(),
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        AppStart.tap(rows.getChildAt(3));
        assertEquals("0_2", SPUtils.getString(app.main, "Settings", "deftab", ""));
        assertTrue(settle(() -> big.getTopFragment() == big));

        // opened again (from the drawer still open), the page marks the kept choice
        AppStart.tap(ModeTest.drawerButton(big, R.id.btnHomeTab));
        assertTrue(settle(() -> big.getTopFragment() instanceof SelectDefTabFragment && ((SelectDefTabFragment) big.getTopFragment()).getView() != null));
        ViewGroup again = ((SelectDefTabFragment) big.getTopFragment()).getView().findViewById(R.id.box);
        assertTrue(settle(() -> again.getChildCount() == 11 && again.getChildAt(3).findViewById(R.id.img).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, again.getChildAt(0).findViewById(R.id.img).getVisibility());
    }

    // error path: a sub-tab's long press by a user without rule 1 opens no admin sheet and sends nothing; with the rule it asks
    @Test
    public void subTabAdminPressNeedsTheRule() {
        BigFragment big = app.main.findFragment(BigFragment.class);
        assertTrue(settle(() -> big.findChildFragment(KinoBigFragment.class) != null && big.findChildFragment(KinoBigFragment.class).getView() != null));
        View tab = big.findChildFragment(KinoBigFragment.class).getView().findViewById(R.id.tabView).findViewById(1);
        assertEquals(0, App.getInstance().getUser_2().rule);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        tab.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertSame(before, ShadowDialog.getLatestDialog());
        assertFalse(app.server.requests().stream().anyMatch(r -> r.contains("AppAdmin")));

        App.getInstance().getUser_2().rule = 1;
        tab.performLongClick();
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
    }
}
