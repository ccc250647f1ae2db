/*
 * Drives DictDetailsActivity under Robolectric against the stub server. Each test opens the page
 * with an entry in its intent and types into the search box. It then waits through
 * DictTestServer.await for the debounced suggestions and checks the rows, the entry that a tapped
 * row loads and that entry's pronunciation list. The server is started before every test and
 * stopped after it, so each test gets a fresh request source.
 */
package com.bytedance.playerkit.player.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.model.WordsDictBean;
import com.bytedance.playerkit.player.ui.DictTestServer;
import com.bytedance.playerkit.player.ui.R;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The dictionary details page as the word popup opens it (the entry as "bk_model"); the search
 * box's debounced suggestions and a suggestion's lookup come from the stub server's dictionary.
 */
@RunWith(RobolectricTestRunner.class)
public class DictDetailsActivityTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = DictTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        DictTestServer.stop(server);
    }

    /**
     * Builds the entry that the popup would pass: the word and its translation lines become the
     * page's first content, shown before any search.
     */
    private DictDetailsActivity open(String word, String... adjective) {
        WordsDictBean bean = new WordsDictBean();
        bean.setWord(word);
        bean.setAdjective(new ArrayList<>(Arrays.asList(adjective)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictDetailsActivity.class)
                .putExtra(DictDetailsActivity.BUNDLE_KEY_MODEL, bean);
        // setup() runs create, start and resume, so the page has laid out and shown the passed
        // entry before the test types anything.
        return Robolectric.buildActivity(DictDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void suggestionOpensItsEntryFromTheServer() throws Exception {
        DictDetailsActivity a = open("take", "v. 拿");
        assertTrue(a.binding.wordDetailTv.getText().toString().contains("v. 拿"));

        a.binding.editText.setText("take o");
        RecyclerView list = a.binding.autoCompleteList;
        // Typing alone starts the debounced request; the wait keeps advancing the main looper's
        // clock until exactly one suggestion has arrived for "take o".
        assertTrue(DictTestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));

        // The adapter count can be reached before layout, and a row must exist as a child view
        // before it can be tapped.
        assertTrue(DictTestServer.await(() -> list.getChildCount() > 0));
        AppStart.tap(list.getChildAt(0));
        assertTrue(DictTestServer.await(() -> a.binding.contentView.getVisibility() == View.VISIBLE
                && a.binding.wordDetailTv.getText().toString().contains("起飞")));
        // Picking a suggestion writes its word into the box as well as loading its entry.
        assertEquals("take off", a.binding.editText.getText().toString());
        // The shown entry must follow a POST to the dictionary lookup endpoint on the stub server.
        assertTrue(server.requests().contains("POST /api/v1/Dictionary/lookup"));
    }

    // a suggestion shows its word above its translation; the picked entry's pronunciations stand side
    // by side with their speaker, the spinner hidden until one loads; after a word with no result the
    // empty suggestions take no room: a finger reaches the entry's pronunciations, and the one touched plays its sound
    @Test
    public void suggestionShowsItsWordAboveItsTranslationAndItsEntryThePronunciations() throws Exception {
        List<DataSource> played = new ArrayList<>();
        // Records every data source that the shadow media player is asked to open, so the test can
        // check which sound a tap played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
        DictDetailsActivity a = open("take", "v. 拿");
        a.binding.editText.setText("look");
        RecyclerView list = a.binding.autoCompleteList;
        assertTrue(DictTestServer.await(() -> list.getChildCount() == 2));
        View row = list.getChildAt(0);
        TextView word = row.findViewById(R.id.wordTv), trans = row.findViewById(R.id.detailsRv);
        assertEquals("look", word.getText().toString());
        // Word above translation: the word's bottom edge may not pass the translation's top.
        assertTrue(word.getBottom() <= trans.getTop());

        AppStart.tap(row);
        RecyclerView voices = a.binding.pronunciationList;
        assertTrue(DictTestServer.await(() -> voices.getChildCount() == 2));
        // Equal tops mean the two pronunciations sit in one row rather than stacked.
        assertEquals(voices.getChildAt(0).getTop(), voices.getChildAt(1).getTop());
        for (int i = 0; i < 2; i++) {
            assertEquals(View.GONE, voices.getChildAt(i).findViewById(R.id.voiceLoadingView).getVisibility());
        }
        // A word with no result must empty the suggestions without covering the pronunciations,
        // which the tap below has to reach.
        a.binding.editText.setText("zzzq");
        assertTrue(DictTestServer.await(() -> list.getAdapter().getItemCount() == 0));
        AppStart.tap(voices.getChildAt(1));
        // The only sound played is the URL held in the tapped pronunciation's tag.
        assertEquals(List.of(DataSource.toDataSource((String) voices.getChildAt(1).getTag(R.id.value))), played);
    }

    @Test
    public void wordTheDictionaryLacksLeavesNoSuggestions() throws Exception {
        DictDetailsActivity a = open("take", "v. 拿");
        a.binding.editText.setText("take");
        RecyclerView list = a.binding.autoCompleteList;
        assertTrue(DictTestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));

        a.binding.editText.setText("zzzq");
        assertTrue(DictTestServer.await(() -> list.getAdapter().getItemCount() == 0));
    }

    // "take off" picked from take's three suggestions, then the box tapped and typed in: one row replaces them
    @Test
    public void afterAPickTheBoxShowsTheNewSuggestions() throws Exception {
        DictDetailsActivity a = open("take", "v. 拿");
        a.binding.editText.setText("take");
        RecyclerView list = a.binding.autoCompleteList;
        assertTrue(DictTestServer.await(() -> list.getChildCount() == 3));
        AppStart.tap(list.getChildAt(1));
        // Tapping the box after a pick reopens it for input; the new text must bring back a shown
        // list holding the single new row.
        AppStart.tap(a.binding.editText);
        a.binding.editText.setText("take o");
        assertTrue(DictTestServer.await(() -> list.isShown() && list.getChildCount() == 1));
    }
}
