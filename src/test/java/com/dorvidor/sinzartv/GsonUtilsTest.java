package com.dorvidor.sinzartv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvidor.sinzartv.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The order list of the feedback sheet parsed as FeedbackOrderBottomSheetFragment does. */
@RunWith(RobolectricTestRunner.class)
public class GsonUtilsTest {
    public static class Order {
        String out_trade_no;
        int amount;
    }

    @Test
    public void orderListIsParsedAndBadItemsSkipped() {
        List<Order> list = GsonUtils.parseJsonArrayWithGson(
                "[{\"out_trade_no\":\"A1\",\"amount\":30},\"x\",{\"out_trade_no\":\"A2\"}]", Order.class);
        assertEquals(2, list.size());
        assertEquals("A1", list.get(0).out_trade_no);
        assertEquals(30, list.get(0).amount);
        assertEquals("A2", list.get(1).out_trade_no);
        assertNull(GsonUtils.parseJsonArrayWithGson("{\"not\":\"a list\"}", Order.class));
        assertNull(GsonUtils.parseJsonArrayWithGson("", Order.class));
    }
}
