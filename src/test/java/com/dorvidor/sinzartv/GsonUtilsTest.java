/*
 * Checks GsonUtils.parseJsonArrayWithGson and AssetsUtil.getData against a small Order type. The
 * first test feeds a mixed array, a non-array and empty input. The second makes getData read
 * through a Context whose AssetManager is a Mockito mock, so the asset's content is set by the
 * test.
 */
package com.dorvidor.sinzartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.dorvidor.sinzartv.utils.AssetsUtil;
import com.dorvidor.sinzartv.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import java.util.List;

/** The order list of the feedback sheet parsed as FeedbackOrderBottomSheetFragment does, and a list read from an asset. */
@RunWith(RobolectricTestRunner.class)
public class GsonUtilsTest {
    /**
     * Public and static so Gson can create it. A missing amount stays 0.
     */
    public static class Order {
        String out_trade_no;
        int amount;
    }

    @Test
    public void orderListIsParsedAndBadItemsSkipped() {
        // Three items: two objects and the string "x". The size of 2 shows the non-object is
        // skipped, while the object lacking amount is kept.
        List<Order> list = GsonUtils.parseJsonArrayWithGson(
                "[{\"out_trade_no\":\"A1\",\"amount\":30},\"x\",{\"out_trade_no\":\"A2\"}]", Order.class);
        assertEquals(2, list.size());
        assertEquals("A1", list.get(0).out_trade_no);
        assertEquals(30, list.get(0).amount);
        assertEquals("A2", list.get(1).out_trade_no);
        // A top-level object and empty input both give null, not an empty list.
        assertNull(GsonUtils.parseJsonArrayWithGson("{\"not\":\"a list\"}", Order.class));
        assertNull(GsonUtils.parseJsonArrayWithGson("", Order.class));
    }

    // an asset's JSON list (json/orders.json) comes as the element type asked for
    @Test
    public void assetListIsReadAsTheTypeAsked() throws Exception {
        AssetManager assets = Mockito.mock(AssetManager.class);
        // getData is asked for "orders.json" but only "json/orders.json" is answered, so getData
        // must read from the json/ folder; any other path gets Mockito's default null.
        Mockito.when(assets.open("json/orders.json")).thenReturn(new ByteArrayInputStream(
                "[{\"out_trade_no\":\"A1\",\"amount\":30}]".getBytes(StandardCharsets.UTF_8)));
        // Only getAssets is overridden; every other call goes to the real application.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        List<Order> list = AssetsUtil.getData(context, "orders.json", Order.class);
        assertEquals(1, list.size());
        assertEquals("A1", list.get(0).out_trade_no);
        assertEquals(30, list.get(0).amount);
    }
}
