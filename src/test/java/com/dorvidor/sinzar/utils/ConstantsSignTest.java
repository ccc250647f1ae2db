/*
 * Checks the request signing in Constants. buildSignedUrl and buildSignedUrlForUser append a key
 * parameter, and jiemiUrl turns it back into the request JSON. makeSign hashes sorted parameters
 * with xUtils' MD5. The first test rebuilds the expected sign string from the decoded fields, so
 * it fixes which fields are signed and in what order.
 */
package com.dorvidor.sinzar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvidor.sinzar.App;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.util.MD5;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConstantsSignTest {

    // The play/download URL carries key=Base64 of the sorted request JSON; its sign is the MD5 of
    // the sorted fields joined as k=v&... plus "&appKey=".
    @Test
    public void signedUrlCarriesTheSortedSignedRequest() throws Exception {
        // serverTime is stored as 0 before the URL is built, and the timestamp below must then
        // fall between the two local clock readings taken around the call.
        SPUtils.saveLong(App.getInstance(), "Config", "serverTime", 0L);
        // Seconds, not milliseconds, to match the timeStamp field.
        long before = System.currentTimeMillis() / 1000;
        String url = Constants.buildSignedUrlForUser("/api/MovieController/getUrlV4?movie_id=5&set_index=1", "5", "7");
        assertTrue(url.startsWith("/api/MovieController/getUrlV4?movie_id=5&set_index=1&key="));

        JSONObject json = new JSONObject(Constants.jiemiUrl(url));
        assertEquals("5", json.getString("mid"));
        assertEquals("7", json.getString("user"));
        assertEquals("Android", json.getString("terminal"));
        assertEquals("18849", json.getString("version"));
        long ts = json.getLong("timeStamp");
        assertTrue(ts >= before && ts <= System.currentTimeMillis() / 1000);
        // Fields appear in alphabetical order (appId, mid, terminal, timeStamp, user, version),
        // and appKey is appended last rather than sorted in; mid=5 and user=7 come from the call's
        // arguments.
        String signed = "appId=" + Constants.I_APP_ID + "&mid=5&terminal=Android&timeStamp=" + ts
                + "&user=7&version=18849&appKey=" + Constants.I_APP_KEY;
        assertEquals(MD5.md5(signed), json.getString("sign"));

        // With no query in the path the key is joined with "?" instead of "&". This overload gives
        // no user, and the decoded user is an empty string.
        String noQuery = Constants.buildSignedUrl("/api/MovieController/download", "9");
        assertTrue(noQuery.startsWith("/api/MovieController/download?key="));
        assertEquals("", new JSONObject(Constants.jiemiUrl(noQuery)).getString("user"));
    }

    @Test
    public void requestSignAddsAppIdAndSortsTheParameters() {
        Map<String, String> params = new HashMap<>();
        params.put("word", "kitab");
        params.put("timeStamp", "100");
        // appId is added by makeSign and sorts ahead of the two given keys, giving the order
        // appId, timeStamp, word.
        assertEquals(MD5.md5("appId=YOUR_ADIL_ID&timeStamp=100&word=kitab"), Constants.makeSign(params));
    }
}
