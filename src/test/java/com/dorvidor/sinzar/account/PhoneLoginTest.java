package com.dorvidor.sinzar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorvidor.server.LoginApi;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.PassLoginFragment;
import com.dorvidor.sinzar.fragment.PhoneLoginFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The app's own login pages: from the SMS page's account row to the password page, which logs in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    /**
     * The login pages scroll their background for ever: with the choreographer paused, frames come
     * only as the looper's clock is moved on, in bounded steps.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static View top(BigFragment big, Class<?> page) {
        await(() -> page.isInstance(big.getTopFragment()) && AccountApp.topView(big) != null);
        return AccountApp.topView(big);
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void passwordPageLogsInTheUser() throws Exception {
        Server server = AccountApp.server();
        String mobile = "13900000042";
        LoginApi.addUser(server, mobile, "secret1234");
        App.getInstance().logout();
        BigFragment big = AccountApp.main();
        ShadowChoreographer.setPaused(true);
        // LoginUtils opens the SMS page so ("phoneLogin")
        big.start(new PhoneLoginFragment(), 1);
        AppStart.tap(top(big, PhoneLoginFragment.class).findViewById(R.id.userBox));

        View v = top(big, PassLoginFragment.class);
        CheckBox box = v.findViewById(R.id.checkBox);
        ((EditText) v.findViewById(R.id.phoneEdt)).setText(mobile);
        ((EditText) v.findViewById(R.id.passEdt)).setText("secret1234");
        // the agreement not ticked: the consent sheet; "no" leaves it unticked, "ok" ticks it
        View login = v.findViewById(R.id.loginBtn);
        AppStart.tap(login);
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppStart.tap(sheet.findViewById(R.id.noBtn));
        await(() -> !sheet.isShowing());
        assertFalse(box.isChecked());
        // a tap while the agreement row still shakes (three times 250 ms) opens nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppStart.tap(login);
        Dialog again = ShadowDialog.getLatestDialog();
        AppStart.tap(again.findViewById(R.id.okBtn));
        await(box::isChecked);
        assertTrue(box.isChecked());
        AppStart.tap(login);
        await(() -> App.getInstance().isLogin());
        assertTrue(App.getInstance().isLogin());
        assertEquals(server.store().userByMobile(mobile).get("token").getAsString(), App.getInstance().getToken());
        await(() -> !(big.getTopFragment() instanceof PassLoginFragment));
        assertFalse(big.getTopFragment() instanceof PassLoginFragment);
    }
}
