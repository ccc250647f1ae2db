package com.dorvidor.sinzar.account;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.server.Server;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.KefuFragment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** U19: customer-service chat: a message goes over the service's socket and its answer comes back. */
@RunWith(RobolectricTestRunner.class)
public class KefuTest {

    /** The page has taken the history batch that follows userInit (it replaces the list once). */
    private static boolean historyTaken(KefuFragment kefu) {
        try {
            Field f = KefuFragment.class.getDeclaredField("isFrist");
            f.setAccessible(true);
            return !f.getBoolean(kefu);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void messageIsAnsweredByTheService() throws Exception {
        Server server = KApp.server();
        long userId = KApp.login("13900000031").id;
        int before = server.store().arr("kefu_messages").size();
        BigFragment big = KApp.main();
        KefuFragment kefu = KApp.open(big, new KefuFragment());
        KApp.await(() -> historyTaken(kefu));
        ((EditText) kefu.getView().findViewById(R.id.edt)).setText("how do I buy VIP?");
        kefu.getView().findViewById(R.id.send_btn).performClick();
        RecyclerView rows = kefu.getView().findViewById(R.id.recycleView);
        KApp.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(before + 2, server.store().arr("kefu_messages").size());
        assertEquals(userId, server.store().arr("kefu_messages").get(before).getAsJsonObject().get("user_id").getAsLong());
    }
}
