/*
 * Drives the SMS login flow against the stub server. On SmsLoginLoginActivity the user enters a
 * phone and ticks the agreement. A slider captcha dialog follows, then SendSmsLoginActivity, where
 * typing the code the server issued submits it. The captcha and token helpers let other login
 * tests reuse the captcha step. They read the dialog's token field by reflection and take the
 * puzzle's answer x from the server's store. smsLogin chains the whole flow and is also used by
 * QuickLoginTest. The remaining tests cover a wrong code, a refused send, a captcha outside
 * tolerance, typed data from a posted request and a short phone number.
 */
package com.dorvidor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dorvidor.login.net.ApiSourceKt;
import com.dorvidor.login.net.ApiSourcePostRequest;
import com.dorvidor.login.net.response.BaseResponse;
import com.dorvidor.login.ui.SendSmsLoginActivity;
import com.dorvidor.login.ui.SmsLoginLoginActivity;
import com.dorvidor.login.widget.CaptchaDialog;
import com.dorvidor.server.LoginApi;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;

/** Phone, agreement, slider captcha, the SMS code the server sent, auto-submit. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = LoginServer.start();
    }

    /** Types the phone, passes (or misses) the captcha; the intent for the code screen, or null. */
    static Intent captcha(Server server, SmsLoginLoginActivity a, String phone, int offset) throws Exception {
        // The phone is typed, the agreement box ticked and submit tapped, which opens the captcha
        // dialog.
        a.binding.editTextPhone.setText(phone);
        AppStart.tap(a.binding.cbCheck);
        AppStart.tap(a.binding.btnSubmit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The slider's progress is the position submitted as the captcha answer.
        SeekBar bar = dialog.findViewById(R.id.drag_sb);
        // this dialog's picture (an earlier test's dialog may draw a new one on the same server meanwhile)
        LoginServer.await(() -> token(dialog) != null);
        // Sets the slider to the server's stored x for this dialog's token plus offset. smsLogin
        // passes with an offset of 2, so a small error is accepted; the wrong-code test uses 0, an
        // exact match.
        bar.setProgress(server.store().obj("login_captcha").getAsJsonObject(token(dialog)).get("x").getAsInt() + offset);
        // Calls the release handler directly, as a lifted finger would, since setProgress alone is
        // not treated as a finished drag.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // The dialog closes once the check has been answered.
        LoginServer.await(() -> !dialog.isShowing());
        // Null when no screen was started, as after a failed check.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The token of the picture the dialog shows: set with the picture, when the server's answer arrives. */
    static String token(Dialog dialog) {
        try {
            // The field is declared on the dialog's own class and read after making it accessible.
            java.lang.reflect.Field token = dialog.getClass().getDeclaredField("token");
            token.setAccessible(true);
            return (String) token.get(dialog);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test at once rather than being taken for a picture not yet
            // loaded.
            throw new IllegalStateException(e);
        }
    }

    /** Logs in by SMS as a user does: phone, captcha, the code the server sent; the code screen closes. */
    static void smsLogin(Server server, String phone) throws Exception {
        SmsLoginLoginActivity a = Robolectric.buildActivity(SmsLoginLoginActivity.class).setup().get();
        // Offset 2 lies within the accepted error, so the code screen should follow.
        Intent next = captcha(server, a, phone, 2);
        assertEquals(SendSmsLoginActivity.class.getName(), next.getComponent().getClassName());

        SendSmsLoginActivity sms = Robolectric.buildActivity(SendSmsLoginActivity.class, next).setup().get();
        // The code screen asks for the code on its own, so the stub is polled until it holds one
        // for this phone.
        LoginServer.await(() -> LoginApi.smsCode(server, phone) != null);
        String code = LoginApi.smsCode(server, phone);
        assertNotNull(code);
        // Typing the full code submits it without a tap, and the screen finishes on success.
        sms.binding.editText.setText(code);
        LoginServer.await(sms::isFinishing);
        assertTrue(sms.isFinishing());
    }

    @Test
    public void smsCodeFromTheServerLogsIn() throws Exception {
        smsLogin(server, "13800000001");
        String token = server.store().userByMobile("13800000001").get("token").getAsString();
        assertEquals(token, LoginConstants.token);
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        SmsLoginLoginActivity a = Robolectric.buildActivity(SmsLoginLoginActivity.class).setup().get();
        SendSmsLoginActivity sms = Robolectric.buildActivity(SendSmsLoginActivity.class,
                captcha(server, a, "13800000002", 0)).setup().get();
        LoginServer.await(() -> LoginApi.smsCode(server, "13800000002") != null);
        String code = LoginApi.smsCode(server, "13800000002");
        // Adds one modulo 10000 and pads to four digits, so 1234 becomes 1235 and 9999 becomes
        // 0000. The typed code is always wrong but keeps its length.
        sms.binding.editText.setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        // The condition never holds, so this runs the full wait of about five seconds to let a
        // refusal arrive.
        LoginServer.await(() -> false);
        assertFalse(sms.isFinishing());
        assertEquals("", LoginConstants.token);
        // No user record was created for the phone.
        assertNull(server.store().userByMobile("13800000002"));
    }

    @Test
    public void aRefusedSendOffersTheResendButton() throws Exception {
        // Opens the code screen directly with a captcha token the server never issued, so the send
        // is refused.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendSmsLoginActivity.class)
                .putExtra(SendSmsLoginActivity.BUNDLE_KEY_PHONE, "13800000004")
                .putExtra(SendSmsLoginActivity.BUNDLE_KEY_CAPTCHA_TOKEN, "not-passed")
                .putExtra(SendSmsLoginActivity.BUNDLE_KEY_CAPTCHA_POINT, "");
        SendSmsLoginActivity sms = Robolectric.buildActivity(SendSmsLoginActivity.class, intent).setup().get();
        // After a refusal the resend button shows and the countdown hides.
        LoginServer.await(() -> sms.binding.btnResend.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, sms.binding.btnResend.getVisibility());
        assertEquals(View.GONE, sms.binding.tvCounter.getVisibility());
        // a new captcha, then a new code
        AppStart.tap(sms.binding.btnResend);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void captchaOutOfToleranceSendsNoCode() throws Exception {
        SmsLoginLoginActivity a = Robolectric.buildActivity(SmsLoginLoginActivity.class).setup().get();
        a.binding.editTextPhone.setText("13800000003");
        AppStart.tap(a.binding.cbCheck);
        AppStart.tap(a.binding.btnSubmit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar bar = dialog.findViewById(R.id.drag_sb);
        LoginServer.await(() -> token(dialog) != null);
        String t = token(dialog);
        int x = server.store().obj("login_captcha").getAsJsonObject(t).get("x").getAsInt();
        // Moves 30 away from the answer, backwards when there is room: x = 50 gives 20 and x = 10
        // gives 40.
        bar.setProgress(x > 30 ? x - 30 : x + 30);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // a failed try draws a new picture
        LoginServer.await(() -> !t.equals(token(dialog)) && bar.getProgress() == 0);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        // The server recorded a slider position for this attempt.
        assertNotEquals(-1, LoginApi.lastCaptchaX(server));
        // the refresh icon, drawn beside the task above the picture, draws another picture
        String t2 = token(dialog);
        ImageView refresh = dialog.findViewById(R.id.tv_refresh);
        int[] icon = new int[2], picture = new int[2];
        refresh.getLocationInWindow(icon);
        dialog.findViewById(R.id.dragView).getLocationInWindow(picture);
        // The icon has a picture, and its bottom edge is at or above the top of the puzzle area.
        assertTrue(refresh.getDrawable() != null && icon[1] + refresh.getHeight() <= picture[1]);
        AppStart.tap(refresh);
        // A new token shows that the refresh fetched another picture.
        LoginServer.await(() -> !t2.equals(token(dialog)));
        assertNotEquals(t2, token(dialog));
    }

    // a captcha check posted for a picture the server never drew: its data ({"success":false}) comes
    // as the type asked for, the model or, for String, the object's text
    @Test
    public void postedRequestGivesItsDataAsTheTypeAsked() throws Exception {
        // The token names no picture the server drew, so the check answers with success false.
        Map<String, Object> params = new HashMap<>();
        params.put("captchaType", "blockPuzzle");
        params.put("token", "no-such-picture");
        ApiSourceKt api = ApiSourceKt.Companion.getInstance(RuntimeEnvironment.getApplication());
        // When CheckCaptchaRes is asked for, the data is parsed into that model.
        BaseResponse<CaptchaDialog.CheckCaptchaRes> check = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new ApiSourcePostRequest<>(api, LoginConstants.checkCaptchaUrl, params, CaptchaDialog.CheckCaptchaRes.class));
        // The code is 1 even though the check itself failed.
        assertEquals(Integer.valueOf(1), check.getCode());
        assertEquals(Boolean.FALSE, check.getData().getSuccess());
        // When String is asked for, the same data object arrives as its JSON text.
        BaseResponse<String> text = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new ApiSourcePostRequest<>(api, LoginConstants.checkCaptchaUrl, params, String.class));
        assertEquals("{\"success\":false}", text.getData());
    }

    @Test
    public void phoneThatIsNotElevenDigitsOpensNoCaptcha() {
        SmsLoginLoginActivity a = Robolectric.buildActivity(SmsLoginLoginActivity.class).setup().get();
        // Seven digits: tapping submit opens no dialog.
        a.binding.editTextPhone.setText("1380000");
        AppStart.tap(a.binding.btnSubmit);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
