package com.bytedance.playerkit.player.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.model.WordsDictBean;
import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.login.LoginConstants;
import com.dorvidor.login.net.ApiSourceKt;
import com.dorvidor.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * P9: the dictionary details page as the word popup opens it (the entry as "bk_model"); the search
 * box's debounced suggestions and a suggestion's lookup come from the stub server's dictionary.
 */
@RunWith(RobolectricTestRunner.class)
public class DictDetailsActivityTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
        LoginConstants.baseUrl = GlobalConstants.server("https://api.example/");
        resetApiSource();
    }

    @After
    public void tearDown() throws Exception {
        resetApiSource();
        System.clearProperty("sinzar.server");
        server.stop();
    }

    /** ApiSourceKt keeps the base URL it was built with; a fresh one takes this test's server. */
    private static void resetApiSource() throws Exception {
        Field f = ApiSourceKt.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    private DictDetailsActivity open(String word, String... adjective) {
        WordsDictBean bean = new WordsDictBean();
        bean.setWord(word);
        bean.setAdjective(new ArrayList<>(Arrays.asList(adjective)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictDetailsActivity.class)
                .putExtra(DictDetailsActivity.BUNDLE_KEY_MODEL, bean);
        return Robolectric.buildActivity(DictDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void suggestionOpensItsEntryFromTheServer() throws Exception {
        DictDetailsActivity a = open("take", "v. 拿");
        assertTrue(a.binding.wordDetailTv.getText().toString().contains("v. 拿"));

        a.binding.editText.setText("take o");
        RecyclerView list = a.binding.autoCompleteList;
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));

        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        holder.itemView.performClick();
        assertTrue(await(() -> a.binding.contentView.getVisibility() == View.VISIBLE
                && a.binding.wordDetailTv.getText().toString().contains("起飞")));
        assertEquals("take off", a.binding.editText.getText().toString());
        assertTrue(server.requests().contains("POST /api/v1/Dictionary/lookup"));
    }

    @Test
    public void wordTheDictionaryLacksLeavesNoSuggestions() throws Exception {
        DictDetailsActivity a = open("take", "v. 拿");
        a.binding.editText.setText("take");
        RecyclerView list = a.binding.autoCompleteList;
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));

        a.binding.editText.setText("zzzq");
        assertTrue(await(() -> list.getAdapter().getItemCount() == 0));
    }
}
