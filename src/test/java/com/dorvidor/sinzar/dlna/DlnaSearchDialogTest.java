/*
 * Casts an episode from the detail page's cast sheet to a loopback DLNA renderer running in the
 * test, then checks what the renderer reports. Each test starts the signed-in app, opens the sheet
 * through sheet(), and reads the found devices as rows of dlnaBox. Row 0 is this phone and row 1
 * is the TV, which appears only while the renderer is on. The sheet's listener writes its
 * callbacks into a shared log that the tests search, and each test ends with onstop to pair with
 * the sheet's onstart.
 */
package com.dorvidor.sinzar.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvidor.server.Server;
import com.dorvidor.sinzar.SignedInMain;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.dlna.dialog.DlnaSearchDialog;
import com.dorvidor.sinzar.dlna.service.LoopbackRenderer;

import org.fourthline.cling.support.model.TransportState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The cast sheet of the detail page finds the TV; picking it casts the episode; the controller pauses and stops the TV. */
@RunWith(RobolectricTestRunner.class)
public class DlnaSearchDialogTest {
    private SignedInMain app;
    /**
     * Callback log, one word per call, searched with contains.
     */
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        app = SignedInMain.start();
        // The renderer is on by default so the search finds the TV; the error test turns it off.
        LoopbackRenderer.get().setOn(true);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Opens the sheet on the main activity with a listener that logs success, failure and stop.
     * Video info is answered as "101", 1, 1, 0, which is why the cast URL holds /media/hls/101/1/.
     */
    private DlnaSearchDialog sheet() {
        DlnaSearchDialog dialog = new DlnaSearchDialog(app.main);
        dialog.setOnToupingCallListener(new DlnaSearchDialog.ToupingCallListener() {
            public void playSuccess() { calls.append("playSuccess "); }
            public void playFail() { calls.append("playFail "); }
            public void playUpdate(int p, int d) { }
            public void startTouping(StartToupingCall call) { call.callVideoInfo("101", 1, 1, 0); }
            public void shangyiji() { }
            public void xiayiji() { }
            public void toupingStop() { calls.append("stop "); }
        });
        dialog.show();
        dialog.onstart();
        return dialog;
    }

    @Test
    public void pickingTheFoundTvCastsTheEpisode() {
        DlnaSearchDialog dialog = sheet();
        LinearLayout box = dialog.findViewById(R.id.dlnaBox);
        // Two rows: the phone and the found TV.
        assertTrue(SignedInMain.await(() -> box.getChildCount() == 2));
        assertEquals("Loopback TV", ((TextView) box.getChildAt(1).findViewById(R.id.tv)).getText().toString());

        box.getChildAt(1).performClick();
        assertTrue(SignedInMain.await(() -> calls.toString().contains("playSuccess")));
        assertEquals(TransportState.PLAYING, LoopbackRenderer.get().getTransportState());
        assertTrue(LoopbackRenderer.get().getUrl().contains("/media/hls/101/1/"));
        // The renderer reports the cast media's length, here 60 seconds.
        assertEquals(60_000, LoopbackRenderer.get().getDurationMs());

        // the controller's play button pauses once its poll has seen the TV playing (until then a tap asks it to play)
        android.app.Dialog controller = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.View playState = controller.findViewById(R.id.playStateImg);
        // Counts checks of the wait condition. Every 50th check taps the play button, and the
        // trailing false keeps that branch from ending the wait, so only a paused TV ends it. Taps
        // before the poll has seen PLAYING ask to play, so the button is tapped again until a tap
        // pauses.
        int[] polls = {0};
        assertTrue(SignedInMain.await(() -> LoopbackRenderer.get().getTransportState() == TransportState.PAUSED_PLAYBACK
                || ++polls[0] % 50 == 0 && playState.performClick() && false));
        // Closing the controller must tell the listener to stop and stop the TV.
        controller.findViewById(R.id.closeImg).performClick();
        assertTrue(calls.toString().contains("stop"));
        assertTrue(SignedInMain.await(() -> LoopbackRenderer.get().getTransportState() == TransportState.STOPPED));
        dialog.onstop();
    }

    // error path: with the TV off the sheet lists only this phone
    @Test
    public void noTvFoundListsOnlyThePhone() throws Exception {
        LoopbackRenderer.get().setOn(false);
        DlnaSearchDialog dialog = sheet();
        LinearLayout box = dialog.findViewById(R.id.dlnaBox);
        // Real time plus a condition that never holds give the search time to finish. The result
        // is not checked, because nothing should be found.
        Thread.sleep(300);
        SignedInMain.await(() -> false);
        assertEquals(1, box.getChildCount());
        dialog.onstop();
    }

    // the episode's address cannot be fetched: the sheet says the cast failed and the TV's row is not left marked
    @Test
    public void castWhoseAddressFailsSaysSoAndLeavesTheTvUnmarked() {
        // The episode-address call answers 500, so casting cannot get a URL.
        app.server.route("/api/MovieController/getUrlV4", r -> Server.Reply.status(500, "text/plain", "down"));
        DlnaSearchDialog dialog = sheet();
        LinearLayout box = dialog.findViewById(R.id.dlnaBox);
        assertTrue(SignedInMain.await(() -> box.getChildCount() == 2));
        box.getChildAt(1).performClick();
        assertTrue(SignedInMain.await(() -> ShadowToast.showedToast("投屏失败")));
        // The TV row's check mark stays hidden after the failed cast.
        assertEquals(View.GONE, box.getChildAt(1).findViewById(R.id.select_img).getVisibility());
        assertFalse(calls.toString().contains("playSuccess"));
        dialog.onstop();
    }

    // a held volume button whose touch is cancelled (the finger slid off it) stops changing the TV's volume
    @Test
    public void cancelledVolumeTouchStopsTheSteps() throws Exception {
        LoopbackRenderer.get().setVolume(50);
        DlnaSearchDialog dialog = sheet();
        LinearLayout box = dialog.findViewById(R.id.dlnaBox);
        assertTrue(SignedInMain.await(() -> box.getChildCount() == 2));
        box.getChildAt(1).performClick();
        // Waits until the dialog has read the TV's starting volume, so the steps start from 50.
        assertTrue(SignedInMain.await(() -> calls.toString().contains("playSuccess") && dialog.getCurrentDlnaVolume() == 50));
        android.app.Dialog controller = ShadowDialog.getLatestDialog();
        View louder = controller.findViewById(R.id.volume_jia);
        louder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Holding the button keeps stepping the volume until it reaches 56.
        assertTrue(SignedInMain.await(() -> LoopbackRenderer.get().getVolume() == 56));
        louder.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        // Four rounds of 500 ms looper time with short real sleeps give any pending step two
        // seconds to fire. The volume must stay at 56 after the cancel.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        assertEquals(56, LoopbackRenderer.get().getVolume());
        // Stops the TV so the renderer does not keep playing after the test.
        controller.findViewById(R.id.closeImg).performClick();
        assertTrue(SignedInMain.await(() -> LoopbackRenderer.get().getTransportState() == TransportState.STOPPED));
        dialog.onstop();
    }
}
