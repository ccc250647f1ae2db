/*
 * Each test builds the view model straight from its generated factory with the Robolectric
 * application, sets its time out to 1, starts a download against the stub's API base and polls its
 * LiveData status with await. One test expects Finished with a positive speed and a captured chart
 * entry, then a return to Idle. The other asks for a path the stub does not serve and expects an
 * Error whose message contains 404.
 */
package com.dorvidor.netdiag;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.netdiag.ui.viewmodel.NetTestFragment2ViewModel;
import com.dorvidor.netdiag.ui.viewmodel.NetTestFragment2ViewModel_Factory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import pk.farimarwat.speedtest.TestingStatus;

/** The Speed tab's view model downloads from the API host and reports speed, chart points and the end. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest extends NetDiagTestBase {

    private NetTestFragment2ViewModel model() {
        NetTestFragment2ViewModel vm = NetTestFragment2ViewModel_Factory.newInstance(RuntimeEnvironment.getApplication());
        vm.setMTimeOut(1);
        return vm;
    }

    @Test
    public void downloadsFromTheApiHostUntilTheTimeOut() throws Exception {
        NetTestFragment2ViewModel vm = model();
        AtomicReference<Object> entry = new AtomicReference<>();
        // There is no lifecycle owner here, so observeForever is used. Null values are skipped so
        // that a later null cannot erase the captured entry.
        vm.getMEntryDownload().observeForever(e -> { if (e != null) entry.set(e); });
        vm.startDownloadTest(GlobalConstants.BASE_URL);
        await("the end of the test", 15000, () -> vm.getMTestingStatus().getValue() instanceof TestingStatus.Finished);
        assertTrue(vm.getMSpeed().getValue() > 0);
        assertNotNull(entry.get());
        // Idle is awaited separately because the status passes through Finished first.
        await("the return to idle", 5000, () -> vm.getMTestingStatus().getValue() == TestingStatus.Idle.INSTANCE);
    }

    @Test
    public void aHostThatServesNothingEndsInError() throws Exception {
        NetTestFragment2ViewModel vm = model();
        vm.startDownloadTest(GlobalConstants.BASE_URL + "/no/such/file");
        await("the error", 15000, () -> vm.getMTestingStatus().getValue() instanceof TestingStatus.Error);
        assertTrue(((TestingStatus.Error) vm.getMTestingStatus().getValue()).getMessage().contains("404"));
    }
}
