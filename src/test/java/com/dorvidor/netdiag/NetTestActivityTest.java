package com.dorvidor.netdiag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorvidor.netdiag.ui.NetTestActivity;
import com.dorvidor.netdiag.ui.NetTestStep2Fragment;
import com.dorvidor.sinzar.LMain;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.fragment.UpdateFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** N1: the network test screen, opened from the about page, with its Hilt-built speed tab. */
@RunWith(RobolectricTestRunner.class)
public class NetTestActivityTest {
    private LMain app;

    @Before
    public void setUp() throws Exception {
        app = LMain.start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void aboutPageOpensTheNetworkTestWithBothTabs() {
        ShowFragAct page = Robolectric.buildActivity(ShowFragAct.class, new Intent().putExtra("type", "start_update")).setup().get();
        UpdateFragment about = page.findFragment(UpdateFragment.class);
        assertTrue(LMain.await(() -> about.getView() != null));
        about.getView().findViewById(R.id.netBox).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(NetTestActivity.class.getName(), started.getComponent().getClassName());

        NetTestActivity net = Robolectric.buildActivity(NetTestActivity.class, started).setup().get();
        net.findViewById(com.dorvidor.dict.netdiag.R.id.toggle_speed).performClick();
        NetTestStep2Fragment speed = (NetTestStep2Fragment) net.getFragments()[1];
        assertTrue(LMain.await(() -> speed.getView() != null && speed.getView().getVisibility() == View.VISIBLE && !speed.isHidden()));
        // the view model comes from the app's Hilt component: the plain factory cannot make it
        assertTrue(speed.getMViewModel().getMTimeOut() > 0);
    }
}
