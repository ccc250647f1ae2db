package com.dorvidor.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.server.Server;

import java.util.function.BooleanSupplier;

/**
 * One stub server for the login tests (ApiSourceKt keeps the base URL it was first built with), and
 * the login URLs set as MainActivity sets them from the config.
 */
final class LoginServer {
    private static Server server;

    static Server start() throws Exception {
        if (server == null) server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
        LoginConstants.baseUrl = GlobalConstants.server("https://api.example/");
        LoginConstants.sendSMSUrl = "/api/loginV2/sendSmsV2";
        LoginConstants.getCaptchaUrl = "/api/LoginV2/getCaptchaV2";
        LoginConstants.checkCaptchaUrl = "/api/LoginV2/checkCaptchaV2";
        LoginConstants.smsLoginUrl = "/api/loginV2/smsLogin";
        LoginConstants.forgotPwdUrl = "/api/loginV2/forgetPassword";
        LoginConstants.setPwdUrl = "/api/UserCenter/setPassword";
        LoginConstants.pwdLoginUrl = "/api/loginV2/loginByPhone";
        LoginConstants.accountsUrl = "/api/loginV2/getAccounts";
        LoginConstants.deviceListUrl = "/api/userCenter/getLoginDevices";
        LoginConstants.deviceRemoveUrl = "/api/userCenter/removeDeviceAuth";
        LoginConstants.quickLoginUrl = "/api/loginV2/autoLogin";
        LoginConstants.shanyanLoginUrl = "/api/loginV2/shanYanLogin";
        LoginConstants.bindAndRegisterUrl = "/api/LoginV2/bindMobileAndRegister";
        LoginConstants.application = Application.SINZAR;
        LoginConstants.smsCountDown = 0;
        LoginConstants.token = "";
        // ApiSourceKt keeps the context it was built with: an earlier test's application, whose
        // preferences (the kept token hashes) this test's screens do not read
        java.lang.reflect.Field instance = com.dorvidor.login.net.ApiSourceKt.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return server;
    }

    /**
     * The device id (ANDROID_ID as the app caches it in SP user/a_id) the requests carry; written
     * where ApiSourceKt (a singleton from an earlier test's application) and the current app read it.
     */
    static void device(String serial) {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        for (android.content.Context c : new android.content.Context[] {app,
                com.dorvidor.login.net.ApiSourceKt.Companion.getInstance(app).getContext()}) {
            c.getSharedPreferences("user", android.content.Context.MODE_PRIVATE).edit().putString("a_id", serial).commit();
        }
    }

    /** Runs the main looper until the condition holds (requests run on IO threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
