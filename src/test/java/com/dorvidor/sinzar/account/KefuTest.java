package com.dorvidor.sinzar.account;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.server.Server;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.KefuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Customer-service chat: a message goes over the service's socket and its answer comes back. */
@RunWith(RobolectricTestRunner.class)
public class KefuTest {

    @Test
    public void messageIsAnsweredByTheService() throws Exception {
        Server server = KApp.server();
        long userId = KApp.login("13900000031").id;
        BigFragment big = KApp.main();
        KefuFragment kefu = KApp.open(big, new KefuFragment());
        KApp.await(() -> kefu.getView().findViewById(R.id.marquee_box).isShown());
        ((EditText) kefu.getView().findViewById(R.id.edt)).setText("how do I buy VIP?");
        kefu.getView().findViewById(R.id.send_btn).performClick();
        RecyclerView rows = kefu.getView().findViewById(R.id.recycleView);
        KApp.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(2, server.store().arr("kefu_messages").size());
        assertEquals(userId, server.store().arr("kefu_messages").get(0).getAsJsonObject().get("user_id").getAsLong());
    }
}
