/*
 * Both tests inherit a running stub server with the bases pointed at it. show() attaches a new
 * NetTestStep1Fragment to a SupportActivity. The tests then poll the fragment's binding with
 * await, reading the IP labels or the probe log, and check what each copy button puts on the
 * clipboard.
 */
package com.dorvidor.netdiag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.dict.netdiag.R;
import com.dorvidor.netdiag.ui.NetTestStep1Fragment;
import com.weikaiyun.fragmentation.SupportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;

/** The Info tab shows the client's address and runs the probe chain for the API and CDN hosts. */
@RunWith(RobolectricTestRunner.class)
public class NetInfoTest extends NetDiagTestBase {

    private NetTestStep1Fragment show() {
        SupportActivity a = Robolectric.buildActivity(SupportActivity.class).setup().get();
        NetTestStep1Fragment f = new NetTestStep1Fragment();
        // commitNow attaches the fragment at once to the set-up activity, so its views exist by
        // the time show returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void showsTheAddressTheServerSawAndCopiesIt() throws Exception {
        NetTestStep1Fragment f = show();
        // The test's requests reach the stub over loopback, so the expected text is that address,
        // such as 127.0.0.1.
        String ip = InetAddress.getLoopbackAddress().getHostAddress();
        await("the IP info", 10000, () -> ip.equals(f.binding.txtIp.getText().toString()));
        assertEquals("Loopback", f.binding.txtProvidername.getText().toString());
        assertEquals(View.VISIBLE, f.binding.btnIpCopy.getVisibility());
        f.binding.btnIpCopy.performClick();
        ClipboardManager cm = (ClipboardManager) f.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ip, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void probesBothHostsInOrderAndFinishesWhenTheSecondDoesNotAnswer() throws Exception {
        int closed;
        // Binding a socket to port 0 and closing it at the end of the try gives a port with
        // nothing listening, so connections to it fail.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // This is set after the base's setUp, so only the CDN host is unreachable and the API host
        // still answers.
        GlobalConstants.BASE_CDN = "http://localhost:" + closed + "/";
        NetTestStep1Fragment f = show();
        f.binding.btnGo.performClick();
        // The buttons row showing marks the end of the chain, and the whole chain gets a long
        // bound.
        await("the probe chain", 120000, () -> f.binding.buttons.getVisibility() == View.VISIBLE);
        String log = f.binding.info.getText().toString();
        int first = log.indexOf("------------traceRoute------------");
        int next = log.indexOf("next url test:");
        // The order is checked by index: the nslookup header comes before the first traceRoute
        // header, which comes before "next url test:". The text before that marker must show a
        // connection to the API host.
        assertTrue(log, first > log.indexOf("------------nslookup------------") && next > first);
        assertTrue(log, log.substring(0, next).contains("connected to"));
        // After the marker, the closed port must appear just before " failed", written either with
        // localhost or with any host before the port.
        assertTrue(log, log.substring(next).contains("localhost:" + closed + " failed")
                || log.substring(next).contains(":" + closed + " failed"));
        // A second traceRoute header after the marker shows the chain still traced the second host
        // after it failed.
        assertTrue(log, log.lastIndexOf("------------traceRoute------------") > next);
        f.binding.btnCopy.performClick();
        ClipboardManager cm = (ClipboardManager) f.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put the whole log text on the clipboard exactly as shown.
        assertEquals(log, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
