package com.dorvidor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ai.planet.view.PlanetView;
import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.lang.LangManager;
import com.dorvidor.lang.Tool.LangTool;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.sinzar.GptActivity;
import com.dorvidor.utils.ConstantUtil;
import com.weikaiyun.fragmentation.SupportActivity;

import io.objectbox.BoxStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The assistant screen (GptFragment, as GptActivity hosts it, less the history drawer: after
 * the splash its first show asks the drawer for the newest room, AiDrawerLayout.getParentId ->
 * ObjectBox.get(), whose native library does not load on Arm) shows the tips host's categories as
 * chips, their tips in a sheet, and its short tips as planet stars. GptActivity's gates.
 */
@RunWith(RobolectricTestRunner.class)
public class GptFragmentTipsTest {
    private Server server;

    public static class Host extends SupportActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.content_frame);
            setContentView(content);
            loadRootFragment(R.id.content_frame, new GptFragment());
        }
    }

    @Before
    public void start() throws Exception {
        server = AiTestSupport.startServer();
        AiContext.init(RuntimeEnvironment.getApplication(), 5, "YOUR_ADIL_ID", "", "", "");
        AiContext.setGuoyuBaseUrl(GlobalConstants.server("https://speech-a.backend.example/"));
        ConstantUtil.isStopSplashAnim = true;
    }

    @After
    public void stop() throws Exception {
        AiContext.logOut();
        AiTestSupport.holdStore(null);
        LangTool.setLangJson("ug", "");
        LangManager.getInstance().loadLang();
        ConstantUtil.isStopSplashAnim = false;
        AiTestSupport.stop(server);
    }

    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        posted.add(event);
    }

    private static List<String> texts(ViewGroup box, Class<?> type) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (type.isInstance(box.getChildAt(i))) {
                out.add(box.getChildAt(i) instanceof TextView ? ((TextView) box.getChildAt(i)).getText().toString()
                        : ((PlanetView) box.getChildAt(i)).getSign());
            }
        }
        return out;
    }

    @Test
    public void categoriesBecomeChipsAndShortTipsBecomeStars() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ViewGroup cats = host.findViewById(R.id.catsBox);
        ViewGroup planet = host.findViewById(R.id.planetView);
        assertTrue(server.requests() + " " + cats.getChildCount() + " " + planet.getChildCount(),
                AiTestSupport.await(() -> cats.getChildCount() > 0 && planet.getChildCount() > 0, 10000));
        assertEquals(List.of("电影推荐", "学习", "生活"), texts(cats, TextView.class));
        List<String> stars = texts(planet, PlanetView.class);
        assertEquals(6, stars.size());
        assertTrue(stars.contains("科幻电影"));
        assertTrue(server.requests().contains("GET /app/gpt/getTipsCats"));
        // a finger on the voice mode button shows the two voice buttons, each naming the language it hears
        AppStart.tap(host.findViewById(R.id.left_img));
        assertEquals("中文", ((TextView) host.findViewById(R.id.left_tv)).getText().toString());
        assertEquals("ئۇيغۇرچە", ((TextView) host.findViewById(R.id.right_tv)).getText().toString());
        assertTrue(host.findViewById(R.id.right_tv).isShown());
    }

    @Test
    public void aChipOpensTheSheetOfItsTipsAndATipFillsTheInput() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Dialog sheet = secondChipsSheet(host);
        RecyclerView list = sheet.findViewById(R.id.mRec);
        assertTrue(AiTestSupport.await(() -> list.getChildCount() == 3, 10000));
        assertEquals("用 Java 写一个冒泡排序", ((TextView) list.getChildAt(1).findViewById(R.id.tv)).getText().toString());
        AppStart.tap(list.getChildAt(0));
        AiTestSupport.await(() -> !sheet.isShowing(), 5000);
        assertFalse(sheet.isShowing());
        assertEquals("英语单词 \"travel\" 的用法", ((TextView) host.findViewById(R.id.edt)).getText().toString());
    }

    // the sheet's own category chips take a finger and show that category's tips
    @Test
    public void aCategoryInTheSheetShowsItsTips() throws Exception {
        Dialog sheet = secondChipsSheet(Robolectric.buildActivity(Host.class).setup().get());
        ViewGroup sheetCats = sheet.findViewById(R.id.catsBox);
        RecyclerView list = sheet.findViewById(R.id.mRec);
        AppStart.tap(sheetCats.getChildAt(2));
        assertTrue(sheetCats.getChildAt(2).isSelected());
        assertTrue(AiTestSupport.await(() -> list.getChildCount() == 2 // the tip and the sheet's footer
                && "周末在家做什么好？".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv)).getText().toString()), 10000));
    }

    /**
     * The tips sheet that a finger on the page's second category chip opens, once the three chips are loaded the
     * second time (the page loads them at its start and again a second after it shows, which builds new chips).
     */
    private static Dialog secondChipsSheet(Host host) throws Exception {
        ViewGroup cats = host.findViewById(R.id.catsBox);
        View[] seen = {null};
        int[] builds = {0};
        assertTrue(AiTestSupport.await(() -> {
            if (cats.getChildCount() == 3 && cats.getChildAt(0) != seen[0]) {
                seen[0] = cats.getChildAt(0);
                builds[0]++;
            }
            return builds[0] == 2;
        }, 10000));
        AppStart.tap(cats.getChildAt(1));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aStarTapFetchesItsWholeTipIntoTheInput() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ViewGroup planet = host.findViewById(R.id.planetView);
        assertTrue(AiTestSupport.await(() -> texts(planet, PlanetView.class).size() == 6, 10000));
        AppStart.tap(planet.getChildAt(texts(planet, PlanetView.class).indexOf("科幻电影")));
        TextView edt = host.findViewById(R.id.edt);
        assertTrue(edt.getText().toString(), AiTestSupport.await(() -> "推荐几部科幻电影".equals(edt.getText().toString()), 10000));
        assertTrue(server.requests().contains("GET /app/gpt/getTip"));
    }

    // an answer naming titles, below a full list: its movie card is scrolled to and typed, the question
    // box shows again and a finger on the card's first title opens it. Asking stores the rows in ObjectBox (and the
    // activity's first show after the splash reads its rooms), whose native library is served for x86_64 only: the
    // store here is a Mockito stand-in (its boxes keep nothing; a room read back is a new one), on every machine.
    // in Uyghur (at the host's 320dp) a question's row is as high as its words, and a finger reaches the
    // answer's translate button (with real text widths its row is wider than the answer) and it shows the translation
    @Test
    public void anAnswerNamingTitlesGivesBackTheQuestionBoxAndItsCardOpensTheTitle() throws Exception {
        LangTool.setLangJson("ug", server.store().obj("lang_ug").getAsJsonObject("lang").toString());
        LangManager.getInstance().initContext(RuntimeEnvironment.getApplication());
        LangManager.getInstance().loadLang();
        GptActivity a = signedInWithAStandInStore();
        RecyclerView rows = a.findViewById(R.id.recycleView);
        android.view.View box = a.findViewById(R.id.bottomBar);
        for (String question : List.of("周末在家做什么好？", "推荐几部科幻电影")) {
            assertTrue(AiTestSupport.await(box::isShown, 20000));
            int n = ((GptAdapter) rows.getAdapter()).getData().size();
            if (n > 0) { // the first answer has ended: a finger on its translate button shows the translation
                android.view.View answer = rows.findViewHolderForAdapterPosition(n - 1).itemView;
                AppStart.tap(answer.findViewById(R.id.btnTrans));
                ViewGroup trans = answer.findViewById(R.id.gptTransBox);
                assertTrue(trans.isShown());
                assertTrue(((TextView) trans.getChildAt(0)).getText().toString().startsWith("关于“周末在家做什么好？”"));
            }
            ((TextView) a.findViewById(R.id.edt)).setText(question);
            AppStart.tap(a.findViewById(R.id.right_img));
            assertTrue(AiTestSupport.await(() -> rows.findViewHolderForAdapterPosition(n) != null
                    && rows.findViewHolderForAdapterPosition(n).getItemViewType() == 0, 5000));
            android.view.View asked = rows.findViewHolderForAdapterPosition(n).itemView;
            assertEquals(asked.findViewById(R.id.tv).getBottom(), asked.getHeight());
            int side = Math.round(10 * asked.getResources().getDisplayMetrics().density); // the answers' side space
            assertTrue(asked.findViewById(R.id.tv).getLeft() >= side && asked.findViewById(R.id.tv).getRight() <= asked.getWidth() - side);
        }
        GptAdapter adapter = (GptAdapter) rows.getAdapter();
        assertTrue(AiTestSupport.await(() -> adapter.getData().stream().anyMatch(m -> m.ui_type == 2), 20000));
        assertTrue("question box hidden", AiTestSupport.await(box::isShown, 20000));
        int at = adapter.getData().size() - 1;
        while (adapter.getData().get(at).ui_type != 2) at--;
        RecyclerView cards = rows.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.gptRec);
        AppStart.tap(cards.getChildAt(0).findViewById(R.id.transBox));
        assertTrue(AiTestSupport.await(() -> a.getTopFragment() instanceof com.dorvidor.sinzar.fragment.DetailFragment, 5000));
        assertEquals("104", ((androidx.fragment.app.Fragment) a.getTopFragment()).getArguments().getString("id"));
    }

    /** GptActivity signed in, over the Mockito store (see above). */
    private static GptActivity signedInWithAStandInStore() throws Exception {
        BoxStore store = Mockito.mock(BoxStore.class, Mockito.RETURNS_DEEP_STUBS);
        Mockito.when(store.boxFor(GptParentModel.class).get(Mockito.anyLong())).thenReturn(new GptParentModel("", ""));
        AiTestSupport.holdStore(store);
        AiContext.userInfo(7, "", false);
        return Robolectric.buildActivity(GptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GptActivity.class)).setup().get();
    }

    // while an answer comes (a chunk every 600 ms) the stop button shows its word where the question box
    // was; a finger on it ends the answer: the box comes back and no more of the answer arrives
    @Test
    public void theStopButtonShowsWhileAnAnswerComesAndAFingerStopsIt() throws Exception {
        GptActivity a = signedInWithAStandInStore();
        android.view.View box = a.findViewById(R.id.bottomBar);
        TextView stop = a.findViewById(R.id.btnStop);
        GptAdapter adapter = (GptAdapter) ((RecyclerView) a.findViewById(R.id.recycleView)).getAdapter();
        assertTrue(AiTestSupport.await(box::isShown, 20000));
        com.dorvidor.server.AiApiAccess.chunkMs(600);
        try {
            ((TextView) a.findViewById(R.id.edt)).setText("推荐几部科幻电影");
            AppStart.tap(a.findViewById(R.id.right_img));
            assertTrue(AiTestSupport.await(() -> adapter.getData().size() == 2
                    && !adapter.getData().get(1).content.equals("..."), 5000));
            assertTrue(stop.isShown());
            assertFalse(box.isShown());
            assertEquals("停止", stop.getText().toString());
            AppStart.tap(stop);
            assertTrue(AiTestSupport.await(box::isShown, 5000));
            String part = adapter.getData().get(1).content;
            AiTestSupport.await(() -> false, 1500);
            assertEquals(part, adapter.getData().get(1).content);
            assertFalse(stop.isShown());
        } finally {
            com.dorvidor.server.AiApiAccess.chunkMs(5);
        }
    }

    // a finger pressed on a voice box records until its lift, which sends the recording: the stand-in's
    // recognition gives the question (the left box hears Chinese, the right Uyghur) and it is answered
    @Test
    public void aFingersPressAndLiftOnAVoiceBoxAsksWhatItRecorded() throws Exception {
        GptActivity a = voiceBoxes(0);
        View box = a.findViewById(R.id.bottomBar);
        GptAdapter adapter = (GptAdapter) ((RecyclerView) a.findViewById(R.id.recycleView)).getAdapter();
        for (int id : new int[]{R.id.left_box, R.id.right_box}) {
            int n = adapter.getData().size();
            press(a.findViewById(id), 1000); // held a second (a press under 700 ms is dropped)
            String heard = id == R.id.left_box ? "一段 " : "ئاۋاز ";
            assertTrue(AiTestSupport.await(() -> adapter.getData().size() == n + 2 && box.isShown()
                    && adapter.getData().get(n).content.startsWith(heard)
                    && !adapter.getData().get(n + 1).content.matches("(\\.\\.\\.)?"), 20000));
        }
    }

    // a dropped press (under 700 ms) and at once a press and lift, while the dropped recording's last
    // read still runs: only the second recording is asked, and it is answered
    @Test
    public void aDroppedPressAndAtOnceAPressAndLiftAskOneQuestion() throws Exception {
        GptActivity a = voiceBoxes(500);
        GptAdapter adapter = (GptAdapter) ((RecyclerView) a.findViewById(R.id.recycleView)).getAdapter();
        press(a.findViewById(R.id.right_box), 200);
        AiTestSupport.await(() -> false, 50);
        press(a.findViewById(R.id.right_box), 1000);
        AiTestSupport.await(() -> adapter.getData().size() == 2 && !adapter.getData().get(1).content.equals("..."), 20000);
        AiTestSupport.await(() -> false, 3000);
        assertEquals(2, adapter.getData().size());
        assertFalse(adapter.getData().get(1).content.matches("(\\.\\.\\.)?"));
    }

    // a recording refused for its expired speech token is sent again with the new token, and answered
    @Test
    public void aRecordingRefusedForItsTokenIsAskedAgainWithTheNewToken() throws Exception {
        GptActivity a = voiceBoxes(0);
        AiContext.setAdilToken("expired");
        GptAdapter adapter = (GptAdapter) ((RecyclerView) a.findViewById(R.id.recycleView)).getAdapter();
        press(a.findViewById(R.id.left_box), 1000);
        assertTrue(AiTestSupport.await(() -> adapter.getData().size() == 2
                && adapter.getData().get(0).content.startsWith("一段 "), 20000));
    }

    /**
     * GptActivity signed in with its voice boxes shown, the microphone allowed: 16-bit 16 kHz silence, as it comes,
     * each read taking at least readMs.
     */
    private static GptActivity voiceBoxes(long readMs) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(Math.max(size / 32, readMs));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        GptActivity a = signedInWithAStandInStore();
        assertTrue(AiTestSupport.await(a.findViewById(R.id.bottomBar)::isShown, 20000));
        AppStart.tap(a.findViewById(R.id.left_img));
        return a;
    }

    /** A finger pressed on v's drawn centre, held ms, and lifted. */
    private static void press(View v, long ms) throws Exception {
        float[] at = AppStart.centre(v);
        long down = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        AiTestSupport.await(() -> false, ms);
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0], at[1], 0));
    }

    @Test
    public void onGptActivityAnEmptyQuestionDoesNothingAndSignedOutAsksGoToSignIn() throws Exception {
        // before the splash has ended (see above: after it, the first show opens ObjectBox)
        ConstantUtil.isStopSplashAnim = false;
        EventBus.getDefault().register(this);
        try {
            GptActivity a = Robolectric.buildActivity(GptActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), GptActivity.class)).setup().get();
            RecyclerView rows = a.findViewById(R.id.recycleView);
            assertTrue(AiTestSupport.await(() -> rows.getAdapter() != null, 5000));
            TextView edt = a.findViewById(R.id.edt);
            edt.setText("   ");
            AppStart.tap(a.findViewById(R.id.right_img));
            assertEquals(List.of(), posted);
            edt.setText("推荐几部科幻电影");
            AppStart.tap(a.findViewById(R.id.right_img));
            assertEquals(List.of("login"), posted);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            a.findViewById(R.id.right_box).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertEquals(List.of("login", "login"), posted);
            AiTestSupport.await(() -> false, 500);
            assertEquals("推荐几部科幻电影", edt.getText().toString());
            assertTrue(((GptAdapter) rows.getAdapter()).getData().isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
