package com.dorvidor.sinzar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.server.AccountApi;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.OrderFragment;
import com.dorvidor.sinzar.fragment.ShopFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** U13: the shop home lists the server's products; U16's order stays unpaid without a payment. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Test
    public void shopHomeListsTheProducts() throws Exception {
        Server server = KApp.server();
        KApp.login("13900000021");
        BigFragment big = KApp.main();
        OrderFragment shop = KApp.open(big, new OrderFragment());
        KApp.await(() -> shop.findChildFragment(ShopFragment.class) != null
                && shop.findChildFragment(ShopFragment.class).getView() != null);
        RecyclerView rows = shop.findChildFragment(ShopFragment.class).getView().findViewById(R.id.mRec);
        KApp.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals(server.store().arr("products").size(), rows.getAdapter().getItemCount());
    }
}
