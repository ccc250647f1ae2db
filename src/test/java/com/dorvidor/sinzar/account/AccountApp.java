package com.dorvidor.sinzar.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.dorvidor.lang.Tool.LangTool;
import com.dorvidor.server.LoginApi;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.weikaiyun.fragmentation.SupportFragment;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** One stub server for the account tests; a user logged in as a login answer leaves it; the main screen. */
final class AccountApp {
    private static Server server;

    static Server server() throws Exception {
        if (server == null) server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
        return server;
    }

    /** The user of mobile logs in on this device: the login answer stored where the app keeps it. */
    static UserModle login(String mobile) {
        String token = LoginApi.loginOn(server, mobile, "account-device", "robolectric");
        JsonObject u = server.store().userByMobile(mobile);
        UserModle user = GsonUtils.parseJsonWithGson(u.toString(), UserModle.class);
        user.token = token;
        App.getInstance().setUser(user);
        return user;
    }

    static BigFragment main() {
        Constants.ConfigRequestOk = false;
        // the consent, as InitActivity's accept gives it
        SPUtils.saveBoolean(App.getInstance(), "xieyi", "isNow", true);
        App.getInstance().init();
        Constants.initAll();
        try {
            // the start refreshes the home-screen widgets through WorkManager
            WorkManager.initialize(App.getInstance(), new Configuration.Builder().setExecutor(Runnable::run).build());
        } catch (IllegalStateException alreadyInitialized) {
        }
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the main screen with its config and its language pack (a user's language screen or an earlier start brought it)
        await(() -> Constants.ConfigRequestOk && a.findFragment(BigFragment.class) != null
                && !LangTool.getLangJson(LangTool.getLang()).isEmpty());
        return a.findFragment(BigFragment.class);
    }

    /** Opens a page on top of the main screen, as the app's rows do (start), and waits for it to load. */
    static <T extends SupportFragment> T open(BigFragment big, T page) {
        big.start(page);
        await(() -> page.getView() != null);
        return page;
    }

    /** The view of the page on top of the main screen's stack (null while it has none). */
    static android.view.View topView(BigFragment big) {
        return big.getTopFragment() instanceof SupportFragment ? ((SupportFragment) big.getTopFragment()).getView() : null;
    }

    static boolean requested(String methodAndPath) {
        return server.requests().contains(methodAndPath);
    }

    /** Runs the main looper until the condition holds (requests run on IO threads). */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
