/*
 * Each test starts its own local server and opens a WebSocket to that server's chat path. On
 * connect, one question frame is sent, every text frame is collected as JSON, and the test waits
 * until the answer ends, is refused, or the socket closes. streamed() joins the plain text chunks
 * so the tests can compare them with the movie and actor id frames and with the closing array. The
 * last test feeds the collected card frames through the assistant screen's listener and reads the
 * drawn card names back from the list.
 */
package com.dorvidor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.server.Server;
import com.dorvidor.sinzar.GptActivity;
import com.google.gson.Gson;
import com.neovisionaries.ws.client.WebSocketException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The chat protocol through the AI module's WebSocketManager: the question frame as
 * AiContext.sendSocket builds it (unsigned: the stand-in does not check utils.Sign's signature), the
 * answer streamed as {code:200,data:chunk}, the movie/actor id frames, the end array; the moderation
 * codes and a socket closed mid-answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSocketTest {
    private Server server;
    private WebSocketManager socket;
    /**
     * Shared by every ask in a test and never cleared by ask itself, so a test that asks twice
     * must clear it between questions.
     */
    private final List<JSONObject> frames = new ArrayList<>();
    /**
     * Written from the socket's callback thread and read by the test thread, hence volatile;
     * unlike the per-ask flag, it stays true once any socket in the test closes.
     */
    private volatile boolean disconnected;

    @Before
    public void start() throws Exception {
        // A fresh server per test, so a closeAfter switch set by one test cannot carry over into
        // the next.
        server = AiTestSupport.startServer();
    }

    @After
    public void stop() {
        // Null when a test fails before it asks.
        if (socket != null) socket.disconnect();
        AiTestSupport.stop(server);
    }

    private void ask(String text) throws Exception {
        // Local to this ask, so the wait below ends only on this socket's close and not on a close
        // left over from an earlier ask.
        java.util.concurrent.atomic.AtomicBoolean closed = new java.util.concurrent.atomic.AtomicBoolean();
        // this test's server's own socket (its closeAfter switch), not the one the setting names
        socket = new WebSocketManager(com.dorvidor.server.AiApiAccess.wsUrl(server) + "/_/api/v2/chat?userId=7");
        socket.connect();
        socket.setWebSocketListener(new WebSocketManager.WebSocketListener() {
            @Override
            public void onConnected(Map<String, List<String>> headers) {
                // A TreeMap iterates its keys in sorted order, so Gson writes them in the same
                // order in every frame.
                TreeMap<String, Object> params = new TreeMap<>();
                params.put("from", "zh");
                params.put("to", "zh");
                params.put("text", text);
                // The current time serves as a session id that differs on each ask.
                params.put("session_id", System.currentTimeMillis());
                params.put("messages", "[]");
                params.put("userId", 7);
                params.put("type", 0);
                socket.sendMessage(new Gson().toJson(params));
            }

            @Override
            public void onConnecteError(WebSocketException exception) {
            }

            @Override
            public void onDisConnect() {
                closed.set(true);
                disconnected = true;
            }

            @Override
            public void onTextMessage(String s) {
                try {
                    frames.add(new JSONObject(s));
                } catch (Exception e) {
                    // A frame that is not JSON is rethrown carrying its raw text, so the failure
                    // shows what arrived.
                    throw new AssertionError(s, e);
                }
            }
        });
        // The wait ends on a close, on an end frame (a data array with no type field), or on any
        // non-200 code. A moderation reply of code 10014 therefore ends it at the first frame. The
        // boolean result is ignored, so a timeout after 10 s surfaces as a failed assertion in the
        // test.
        AiTestSupport.await(() -> closed.get() || (!frames.isEmpty()
                && (frames.get(frames.size() - 1).optJSONArray("data") != null && !frames.get(frames.size() - 1).has("type")
                || frames.get(frames.size() - 1).optInt("code") != 200)), 10000);
    }

    private String streamed() {
        StringBuilder sb = new StringBuilder();
        for (JSONObject f : frames) {
            // optInt gives 0 when type is absent, so the end frame also reads as type 0; its array
            // data is what keeps it out. Type 4 and type 5 frames fail the type check.
            if (f.optInt("code") == 200 && f.optInt("type") == 0 && f.optJSONArray("data") == null) sb.append(f.optString("data"));
        }
        return sb.toString();
    }

    @Test
    public void answerStreamsTheMatchingTitlesThenTheirIdsAndTheEndArray() throws Exception {
        ask("推荐几部科幻电影");
        String text = streamed();
        assertTrue(text, text.contains("Desert Star"));
        assertFalse(text.contains("Kashgar Laughs"));
        // get() throws if no type 4 frame came, which fails the test.
        JSONObject movies = frames.stream().filter(f -> f.optInt("type") == 4).findFirst().get();
        assertEquals(104, movies.getJSONArray("data").getJSONObject(0).getInt("id"));
        assertTrue(frames.stream().anyMatch(f -> f.optInt("type") == 5));
        JSONObject end = frames.get(frames.size() - 1);
        // Entry 1 of the end array must carry the whole answer text, exactly as joined from the
        // chunks.
        assertEquals(text, end.getJSONArray("data").getJSONObject(1).getString("content"));
    }

    @Test
    public void moderationCodesAndAnEmptyQuestion() throws Exception {
        ask("违禁的内容");
        assertEquals(10014, frames.get(0).getInt("code"));
        assertTrue(frames.get(0).getString("desc").length() > 0);
        // ask appends to the shared list and replaces the socket field, so the old frames are
        // cleared and the old socket is closed before the next question.
        frames.clear();
        socket.disconnect();
        ask("赌博技巧");
        assertEquals(10013, frames.get(0).getInt("code"));
        frames.clear();
        socket.disconnect();
        // A blank question must get exactly one reply frame, and it must be a refusal, not an
        // answer.
        ask("  ");
        assertEquals(1, frames.size());
        assertTrue(frames.get(0).getInt("code") != 200);
    }

    @Test
    public void aSocketClosedMidAnswerDisconnectsWithPartOfTheText() throws Exception {
        // Switches the server to drop the socket after two frames; the response is closed straight
        // away because only the side effect matters.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + "/_stub/ai?closeAfter=2").build()).execute().close();
        ask("推荐几部科幻电影");
        assertTrue(disconnected);
        // Exactly the two frames sent before the drop arrived, and the title is not among the text
        // they carry.
        assertEquals(2, frames.size());
        assertFalse(streamed().contains("Desert Star"));
    }

    // an answer naming a title and its actors: the assistant screen's listener (GptActivity.refreshImg) takes the
    // type-4 and type-5 frames and the list draws them as cards (ui_type 2 and 3, as GptFragment adds them; its
    // sending stores rows in ObjectBox, whose native library does not load on Arm)
    @Test
    public void anAnswersTitleAndActorsAreDrawnAsCardsWithTheirNames() throws Exception {
        ask("天山脚下好看吗");
        GptActivity a = Robolectric.buildActivity(GptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GptActivity.class)).setup().get();
        // The page listener is a private field of the fragment, so it is read by reflection.
        java.lang.reflect.Field listener = GptFragment.class.getDeclaredField("onGptListener");
        listener.setAccessible(true);
        GptFragment.GptPageListener page = (GptFragment.GptPageListener) listener.get(a.findFragment(GptFragment.class));
        RecyclerView list = a.findViewById(R.id.recycleView);
        GptAdapter rows = (GptAdapter) list.getAdapter();
        List<String> drawn = new ArrayList<>();
        for (JSONObject f : frames) {
            int type = f.optInt("type");
            if (type != 4 && type != 5) continue;
            page.refreshImg(cards -> {
                GptModel row = new GptModel("assistant", "");
                // Maps frame type 4 to row type 2 and frame type 5 to row type 3.
                row.ui_type = type - 2;
                if (type == 4) row.movie = cards.toString();
                else row.actor = cards.toString();
                rows.addData(row);
            }, f.getJSONArray("data"), type == 5);
            int at = rows.getData().size() - 1;
            // Scrolls so the new row gets a bound view holder; without one, card() keeps returning
            // null.
            list.scrollToPosition(at);
            // Movie cards are read from their title view, actor cards from their tv view.
            AiTestSupport.await(() -> card(list, at, type == 4 ? R.id.titleTv : R.id.tv) != null, 5000);
            drawn.add(card(list, at, type == 4 ? R.id.titleTv : R.id.tv));
        }
        assertEquals(List.of("Tengritagh Eagle", "Alim Hasan"), drawn);
    }

    /** The text of a view of the first card in that row of the assistant's list, once it is drawn. */
    private static String card(RecyclerView list, int row, int id) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(row);
        RecyclerView cards = h == null ? null : h.itemView.findViewById(R.id.gptRec);
        // Null until the row is bound and its card list holds a child, which lets the await above
        // keep polling.
        return cards == null || cards.getChildCount() == 0 ? null : ((TextView) cards.getChildAt(0).findViewById(id)).getText().toString();
    }
}
