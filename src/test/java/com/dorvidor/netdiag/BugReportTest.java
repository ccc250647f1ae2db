/*
 * Starts BugActivity with an encoded debug-request task and waits for the report it uploads to the
 * NetDiag stub. It then taps OK to copy the report and checks the toast and the clipboard. run
 * builds the task, drives the activity and returns the uploaded report. Before returning, it
 * checks that the clipboard holds the marker prefix followed by the same report, encoded. Each
 * action's result is read by its position in report.actions. Its response-type is 1 for an
 * answered request, 2 for an error status and 0 for an action that was not run.
 */
package com.dorvidor.netdiag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.dict.netdiag.R;
import com.dorvidor.netdiag.ui.BugActivity;
import com.dorvidor.server.NetDiagApi;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.dorvidor.sinzar.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** BugActivity runs a server-issued debug task and uploads the encoded report. */
@RunWith(RobolectricTestRunner.class)
public class BugReportTest extends NetDiagTestBase {

    private static String task(String actionsJson) {
        // The task wraps the given actions array in a debug-request object, encoded with
        // NetDiagApi.enc for the data extra.
        return NetDiagApi.enc("{\"type\":\"debug-request\",\"actions\":" + actionsJson + "}");
    }

    private JsonObject run(String actionsJson, String key) throws Exception {
        // The key goes in its own extra, and data carries the encoded task.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BugActivity.class)
                .putExtra("key", key).putExtra("data", task(actionsJson));
        ActivityController<BugActivity> c = Robolectric.buildActivity(BugActivity.class, intent).setup();
        // The report is uploaded after the actions have run, and the test waits for exactly one.
        await("the report upload", 30000, () -> NetDiagApi.reports(server).size() == 1);
        BugActivity a = c.get();
        // The copy button shows once the report is ready.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnCopyImg).getVisibility());
        // Tapping OK copies the encoded report to the clipboard.
        AppStart.tap(a.findViewById(R.id.tvOk));
        // the copy's toast shows its mark above its word: copied (no pack here: the word the layout names)
        View toast = ShadowToast.getLatestToast().getView();
        assertNotNull(((ImageView) toast.findViewById(com.dorvidor.sinzar.R.id.img)).getDrawable());
        assertEquals(a.getString(com.dorvidor.sinzar.R.string.yifuzhi), ((TextView) toast.findViewById(com.dorvidor.sinzar.R.id.tv)).getText().toString());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        String clip = cm.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(clip.startsWith("#sinzar-debug-response#"));
        JsonObject report = NetDiagApi.reports(server).get(0).getAsJsonObject().getAsJsonObject("report");
        // The marker #sinzar-debug-response# is 23 characters long. Decoding what follows it gives
        // back exactly the uploaded report.
        assertEquals(report, JsonParser.parseString(NetDiagApi.dec(clip.substring(23))));
        return report;
    }

    @Test
    public void runsTheTasksActionsInOrderAndUploadsTheReport() throws Exception {
        // getIpInfo on the app's own base URL, whose body contains an isp field.
        String url = GlobalConstants.BASE_URL + "/common/common/getIpInfo";
        // returns names the parts of the HTTP answer that the report keeps: status, final url, the
        // terminal header and the body.
        JsonObject report = run("[{\"action\":\"http\",\"value\":\"" + url + "\",\"returns\":[\"status\",\"url\",\"header-terminal\",\"body\"]},"
                + "{\"action\":\"ping\",\"value\":\"localhost\"},"
                + "{\"action\":\"http-sign\",\"value\":\"" + url + "\"}]", "k1");
        assertEquals("debug-response", report.get("type").getAsString());
        assertEquals("android", report.getAsJsonObject("info").get("terminal").getAsString());
        assertEquals(3, report.getAsJsonArray("actions").size());
        JsonObject http = report.getAsJsonArray("actions").get(0).getAsJsonObject();
        // Actions appear in the report in task order. Type 1 means an HTTP answer was received.
        assertEquals(1, http.get("response-type").getAsInt());
        JsonObject got = http.getAsJsonObject("response");
        assertEquals(200, got.get("status").getAsInt());
        assertEquals(url, got.get("url").getAsString());
        assertEquals("android", got.get("header-terminal").getAsString());
        assertTrue(got.get("body").getAsString().contains("\"isp\""));
        JsonObject ping = report.getAsJsonArray("actions").get(1).getAsJsonObject();
        // The ping sends one packet, so its output reports 1 packets transmitted.
        assertTrue(ping.getAsJsonObject("response").get("all").getAsString().contains("1 packets transmitted"));
        JsonObject sign = report.getAsJsonArray("actions").get(2).getAsJsonObject();
        assertEquals(0, sign.get("response-type").getAsInt());
        // http-sign is not supported. It gets type 0 and a fixed not-supported message instead of
        // a response object.
        assertEquals("暂时不支持", sign.get("response").getAsString());
    }

    @Test
    public void aFailedRequestIsReportedAsTwoAndTheChainGoesOn() throws Exception {
        String missing = GlobalConstants.BASE_URL + "/no/such/path";
        JsonObject report = run("[{\"action\":\"http\",\"value\":\"" + missing + "\",\"returns\":[\"status\"]},"
                + "{\"action\":\"http-speed\",\"value\":\"" + GlobalConstants.BASE_URL + "\"}]", "k2");
        JsonObject http = report.getAsJsonArray("actions").get(0).getAsJsonObject();
        // A 404 gives type 2, and its status is still reported.
        assertEquals(2, http.get("response-type").getAsInt());
        assertEquals(404, http.getAsJsonObject("response").get("status").getAsInt());
        // The next action still runs after the failed one.
        JsonObject speed = report.getAsJsonArray("actions").get(1).getAsJsonObject();
        // http-speed reports its speed as text ending in KB.
        assertTrue(speed.getAsJsonObject("response").get("speed").getAsString().endsWith("KB"));
    }

    @Test
    public void anActionTheAppDoesNotKnowIsReportedAndTheChainGoesOn() throws Exception {
        JsonObject report = run("[{\"action\":\"traceroute\",\"value\":\"localhost\"}]", "k4");
        JsonObject unknown = report.getAsJsonArray("actions").get(0).getAsJsonObject();
        assertEquals("traceroute", unknown.get("action").getAsString());
        // An unknown action keeps its name in the report and gets type 0.
        assertEquals(0, unknown.get("response-type").getAsInt());
    }

    @Test
    public void theKeyIsSentOnlyForALoggedInUser() throws Exception {
        // An empty action list still produces and uploads a report.
        run("[]", "k3");
        // No user is logged in, so the report's key is empty rather than k3.
        assertEquals("", NetDiagApi.reports(server).get(0).getAsJsonObject().get("key").getAsString());
    }
}
