package com.dorvidor.sinzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvidor.sinzar.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUserTest {

    // The login answer saved by BaseObserver comes back on the next start (init -> loadUserInfo);
    // logout clears user and token, and they stay cleared on the start after that.
    @Test
    public void userAndTokenSurviveARestartUntilLogout() {
        App app = App.getInstance();
        assertFalse(app.isLogin());
        assertEquals("", app.getToken());

        SPUtils.saveString(app, "user", "user", "{\"id\":7,\"token\":\"t7\",\"isVip\":true,\"name\":\"Ali\"}");
        SPUtils.saveBoolean(app, "user", "isJiami", false);
        app.loadUserInfo();
        assertTrue(app.isLogin());
        assertEquals("t7", app.getToken());
        assertEquals(7, app.getUser_2().id);
        assertTrue(app.getUser_2().isVip);

        app.getUser_2().vip_day = 30;
        app.setUser(app.getUser_2());
        app.loadUserInfo();
        assertEquals(30, app.getUser_2().vip_day);
        assertEquals("t7", app.getToken());

        app.logout();
        assertFalse(app.isLogin());
        assertEquals("", app.getToken());
        app.loadUserInfo();
        assertNull(app.getUser_2());
    }

    // A returning user (consent stored) never sees the consent dialog: the start itself loads the
    // saved user and runs the start-up tasks (the WeChat api among them).
    @Test
    public void storedConsentStartLoadsUserAndRunsStartupTasks() {
        App app = App.getInstance();
        SPUtils.saveBoolean(app, "xieyi", "isNow", true);
        SPUtils.saveString(app, "user", "user", "{\"id\":3,\"token\":\"t3\"}");
        assertNull(app.api);
        app.onCreate();
        assertEquals("t3", app.getToken());
        assertNotNull(app.api);
    }
}
