/*
 * Drives the password login screen and the device list against the stub server that
 * LoginServer.start prepares before each test. passwordLogin opens the screen with the phone in
 * the bk_phone extra, types the password, taps submit and waits for the screen to finish. A login
 * counts as done when the activity finishes and the server's user record has a token. The device
 * test logs one phone in from two devices and expects both in the list.
 */
package com.dorvidor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.login.ui.DeviceListActivity;
import com.dorvidor.login.ui.PwdLoginLoginActivity;
import com.dorvidor.server.LoginApi;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Password login (and a wrong password), the device list. */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndDevicesTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        // LoginServer keeps one server for all tests, so each test uses its own phone number to
        // keep users apart.
        server = LoginServer.start();
    }

    private PwdLoginLoginActivity passwordLogin(String phone, String password) throws Exception {
        PwdLoginLoginActivity a = Robolectric.buildActivity(PwdLoginLoginActivity.class,
                new Intent().putExtra("bk_phone", phone)).setup().get();
        a.binding.editTextPassword.setText(password);
        AppStart.tap(a.binding.btnSubmit);
        // The wait gives up after about five seconds, so a refused password returns with the
        // screen still open.
        LoginServer.await(a::isFinishing);
        return a;
    }

    @Test
    public void passwordOfARegisteredUserLogsIn() throws Exception {
        LoginApi.addUser(server, "13900000001", "Secret123!");
        PwdLoginLoginActivity a = passwordLogin("13900000001", "Secret123!");
        assertTrue(a.isFinishing());
        assertTrue(server.store().userByMobile("13900000001").has("token"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginApi.addUser(server, "13900000002", "Secret123!");
        // Only the case of the first letter differs from the registered password.
        PwdLoginLoginActivity a = passwordLogin("13900000002", "secret123!");
        assertFalse(a.isFinishing());
        assertFalse(server.store().userByMobile("13900000002").has("token"));
    }

    @Test
    public void devicesOfTheAccountAreListed() throws Exception {
        // The list request carries this device id, which matches device-a, whose token becomes the
        // current login.
        LoginServer.device("device-a");
        LoginConstants.token = LoginApi.loginOn(server, "13900000003", "device-a", "Phone A");
        LoginApi.loginOn(server, "13900000003", "device-b", "TV B");

        DeviceListActivity a = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        RecyclerView list = a.binding.listView;
        // The adapter is set when the list answer arrives, so its presence marks the load as
        // finished.
        LoginServer.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
