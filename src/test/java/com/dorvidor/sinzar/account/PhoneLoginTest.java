package com.dorvidor.sinzar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import com.dorvidor.server.LoginApi;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.PhoneLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** U2: the in-app SMS login: slider captcha, the code the server sent; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @Test
    public void wrongCodeIsRefusedThenTheSentCodeLogsIn() throws Exception {
        Server server = KApp.server();
        String mobile = "13900000041";
        App.getInstance().logout();
        BigFragment big = KApp.main();
        View v = KApp.open(big, new PhoneLoginFragment()).getView();
        ((CheckBox) v.findViewById(R.id.checkBox)).setChecked(true);
        ((EditText) v.findViewById(R.id.phoneEdt)).setText(mobile);
        v.findViewById(R.id.btnOk).performClick();
        v.findViewById(R.id.btnCodeOk).performClick();
        Dialog captcha = ShadowDialog.getLatestDialog();
        SeekBar bar = captcha.findViewById(com.dorvidor.login.R.id.drag_sb);
        KApp.await(() -> bar.getMax() > 0);
        bar.setProgress(LoginApi.lastCaptchaX(server) + 2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        KApp.await(() -> LoginApi.smsCode(server, mobile) != null);
        String code = LoginApi.smsCode(server, mobile);

        EditText codeEdt = v.findViewById(R.id.codeEdt);
        codeEdt.setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        KApp.await(() -> KApp.requested("POST /api/loginV2/smsLogin"));
        KApp.await(() -> false);
        assertFalse(App.getInstance().isLogin());

        codeEdt.setText(code);
        KApp.await(() -> App.getInstance().isLogin());
        assertEquals(server.store().userByMobile(mobile).get("token").getAsString(), App.getInstance().getToken());
    }
}
