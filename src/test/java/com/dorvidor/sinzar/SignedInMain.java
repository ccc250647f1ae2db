package com.dorvidor.sinzar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvidor.lang.Tool.LangTool;
import com.dorvidor.server.LoginApi;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** A stub server, a signed-in user and the main screen opened as the launcher opens it. */
public final class SignedInMain {
    public final Server server;
    public final MainActivity main;

    private SignedInMain(Server server, MainActivity main) {
        this.server = server;
        this.main = main;
    }

    public static SignedInMain start() throws Exception {
        Server server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
        String token = LoginApi.loginOn(server, "13900002222", "signed-in-device", "robolectric");
        UserModle user = GsonUtils.parseJsonWithGson(server.store().userByMobile("13900002222").toString(), UserModle.class);
        user.token = token;
        App.getInstance().setUser(user);
        // consent first, as InitActivity's accept does
        SPUtils.saveBoolean(App.getInstance(), "xieyi", "isNow", true);
        App.getInstance().init();
        Constants.initAll();
        Constants.ConfigRequestOk = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the main screen with its config and its language pack (a user's language screen or an earlier start brought it)
        await(() -> Constants.ConfigRequestOk && main.findFragment(BigFragment.class) != null
                && !LangTool.getLangJson(LangTool.getLang()).isEmpty());
        return new SignedInMain(server, main);
    }

    public void stop() {
        System.clearProperty("sinzar.server");
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests and downloads run on other threads). */
    public static boolean await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }
}
