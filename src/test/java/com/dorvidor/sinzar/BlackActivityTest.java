/*
 * Each test opens BlackActivity with the same title, content and button extras; only "type"
 * differs. The tests then check the result code left when the screen closes: RESULT_OK after the
 * button on the null type, and RESULT_CANCELED after back on "duihuan".
 */
package com.dorvidor.sinzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class BlackActivityTest {

    /**
     * Passing null puts a null "type" extra in the intent, which the first test uses for the
     * blocked-account case.
     */
    private BlackActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlackActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", "Blocked");
        intent.putExtra("content", "reason");
        intent.putExtra("btn", "OK");
        return Robolectric.buildActivity(BlackActivity.class, intent).setup().get();
    }

    // A blocked account: the screen shows the reason, and leaving it answers RESULT_OK, on which
    // MainActivity ends the app.
    @Test
    public void blockedUserScreenShowsTheReasonAndLeavingEndsTheApp() {
        BlackActivity activity = open(null);
        assertEquals("reason", ((TextView) activity.findViewById(R.id.tvMessage)).getText().toString());
        // AppStart.tap sends a real touch at the button's drawn centre, so a view covering it
        // would fail the test.
        AppStart.tap(activity.findViewById(R.id.tvOk));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }

    // Locked redeem codes (type duihuan) only close the screen.
    @Test
    public void redeemLockOnlyCloses() {
        BlackActivity activity = open("duihuan");
        activity.onBackPressedSupport();
        assertTrue(activity.isFinishing());
        // Nothing set a result on this path, so the code stays at the activity default,
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
    }
}
