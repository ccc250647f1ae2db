package com.bytedance.playerkit.player.ui.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.model.WordsDictBean;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.DictTestServer;
import com.bytedance.playerkit.player.ui.activity.AiChatActivity;
import com.bytedance.playerkit.player.ui.activity.DictDetailsActivity;
import com.bytedance.playerkit.player.ui.databinding.WordsDictPopupBinding;
import com.dorvidor.server.AiApiAccess;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tap-a-word popup over the video (a layer host set up as DetailFragment does): a word as
 * the subtitle gives it ("Took,") is looked up on the stub server by its form, and "details"
 * opens the dictionary page with that entry; its AI button opens the word-study chat.
 */
@RunWith(RobolectricTestRunner.class)
public class WordsDictLayerTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = DictTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        DictTestServer.stop(server);
    }

    /** The popup over the video for the word "Took," once its entry has come from the server. */
    private static WordsDictPopupBinding popup() throws Exception {
        WordsDictPopupBinding b = popup("Took,", null);
        assertEquals("took", b.wordTv.getText().toString());
        assertTrue(DictTestServer.await(() -> b.wordDetailTv.getVisibility() == View.VISIBLE
                && b.wordDetailTv.getText().toString().contains("拿")));
        return b;
    }

    /** The popup over the video for a word of the subtitle and the word after it. */
    private static WordsDictPopupBinding popup(String word, String next) throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoView videoView = new VideoView(activity);
        VideoLayerHost layerHost = new VideoLayerHost(activity);
        WordsDictLayer layer = new WordsDictLayer();
        layerHost.addLayer(layer);
        layerHost.attachToVideoView(videoView);
        videoView.setPlayScene(5);
        activity.setContentView(videoView);

        layer.animateShow(false, word, next);
        WordsDictPopupBinding b = layer.getBinding();
        assertNotNull(b);
        return b;
    }

    // "look" before "after": the word itself heads the phrase rows (selected, as the card shows it),
    // and a finger on the "look after" row looks up that phrase; the rows are chips of their words' width,
    // "look after" beside "look" inside the strip
    @Test
    public void phraseRowByFingerLooksUpThePhrase() throws Exception {
        WordsDictPopupBinding b = popup("look", "after");
        RecyclerView rows = b.listView;
        assertTrue(DictTestServer.await(() -> rows.getChildCount() == 2 && b.wordDetailTv.getText().toString().contains("显得")));
        assertEquals("look", ((TextView) rows.getChildAt(0)).getText().toString());
        assertTrue(rows.getChildAt(0).isSelected());
        View next = rows.getChildAt(1);
        assertTrue(next + " in " + rows, next.getLeft() >= rows.getChildAt(0).getRight() && next.getRight() <= rows.getWidth());
        AppStart.tap(next);
        assertTrue(DictTestServer.await(() -> b.wordDetailTv.getText().toString().contains("照料")));
        assertEquals("look after", b.wordTv.getText().toString());
    }

    // the definition shows whole in the window, and a finger reaches the details button
    @Test
    public void tappedWordShowsItsEntryAndOpensDetails() throws Exception {
        WordsDictPopupBinding b = popup();
        AppStart.tap(b.btnDetails);
        Rect shown = new Rect();
        assertTrue(b.wordDetailTv.getGlobalVisibleRect(shown));
        assertEquals(b.wordDetailTv.getHeight(), shown.height());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DictDetailsActivity.class.getName(), next.getComponent().getClassName());
        WordsDictBean bean = (WordsDictBean) next.getSerializableExtra(DictDetailsActivity.BUNDLE_KEY_MODEL);
        assertEquals("take", bean.getWord());
    }

    // the AI button opens the word-study chat with the word; a suggested question, signed (Sign), is
    // answered by the stub server's chat socket
    @Test
    public void aiButtonOpensTheWordChatWhichTheServerAnswers() throws Exception {
        popup().btnSearch.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AiChatActivity chat = Robolectric.buildActivity(AiChatActivity.class, next).setup().get();
        RecyclerView tips = chat.binding.tipList;
        assertTrue(DictTestServer.await(() -> tips.getChildCount() > 0));
        AppStart.tap(tips.getChildAt(0));
        assertEquals("take常用于哪些领域", chat.binding.editTv.getText().toString());

        AppStart.tap(chat.binding.btnSend);
        AiChatActivity.ChatListAdapter rows = (AiChatActivity.ChatListAdapter) chat.binding.chatList.getAdapter();
        assertTrue(DictTestServer.await(() -> !rows.getLastModel().isWriting()));
        assertTrue(rows.getLastModel().getContent().startsWith("关于“take常用于哪些领域”"));
    }

    // the chat cleared while a reply streams; once that reply has ended, the next question is sent and answered
    @Test
    public void chatClearedWhileAReplyStreamsSendsTheNextQuestion() throws Exception {
        popup().btnSearch.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AiChatActivity chat = Robolectric.buildActivity(AiChatActivity.class, next).setup().get();
        AiChatActivity.ChatListAdapter rows = (AiChatActivity.ChatListAdapter) chat.binding.chatList.getAdapter();
        AiApiAccess.chunkMs(50);
        try {
            chat.binding.editTv.setText("take常用于哪些领域");
            AppStart.tap(chat.binding.btnSend);
            assertTrue(DictTestServer.await(() -> !rows.getLastModel().getContent().isEmpty()));
            AppStart.tap(chat.binding.btnClear);
            assertEquals(0, rows.getItemCount());
        } finally {
            AiApiAccess.chunkMs(5);
        }
        assertTrue(DictTestServer.await(() -> {
            if (rows.getItemCount() == 0) {
                chat.binding.editTv.setText("take还有哪些使用范围");
                chat.binding.btnSend.performClick();
            }
            return rows.getItemCount() == 1 && !rows.getLastModel().isWriting();
        }));
        assertTrue(rows.getLastModel().getContent().startsWith("关于“take还有哪些使用范围”"));
    }
}
