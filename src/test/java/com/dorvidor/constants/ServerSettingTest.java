/*
 * Checks GlobalConstants.server. When the sinzar.server system property is set, it moves a
 * production URL onto the loopback stub Server. Without the property it returns the URL unchanged.
 * Each test starts its own Server on a free port and sets the property. The After hook clears the
 * property and stops the server, so a later test sees URLs as given whatever the run order. The
 * config fetch, a Retrofit client and RetrofitHelper.postJson are each sent through the rewritten
 * hosts.
 */
package com.dorvidor.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvidor.server.Server;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.http.ApiService;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.utils.Constants;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.HashMap;
import java.util.Map;

/** The setting (-Dsinzar.server) that points the app's hosts at the loopback server. */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {
    private Server server;

    @After
    public void stop() {
        // Cleared so that withoutTheSettingUrlsStayAsGiven finds no property left by an earlier
        // test.
        System.clearProperty("sinzar.server");
        // The server is null in tests that never start one.
        if (server != null) server.stop();
    }

    @Test
    public void configUrlReachesTheServerWhoseUrlsPointBackAtIt() throws Exception {
        // Port 0 lets the stub take any free port, and url() reports the one it got.
        server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
        String config = GlobalConstants.server("https://config.example/conf/sz_android_config.json?v=18849");
        // The original host is replaced by the stub's url() plus /_, and the path and query are
        // kept as they were.
        assertEquals(server.url() + "/_/conf/sz_android_config.json?v=18849", config);
        // ws:// URLs: the chat socket that the host's sinzar.server.ws names (TestApp), on a port of its own
        assertEquals(System.getProperty("sinzar.server.ws") + "/_/wss/", GlobalConstants.server("wss://ws.media-host.example/wss/"));

        // The client is built on the rewritten API host. The scalars converter makes get hand back
        // the raw config text.
        ApiService api = new Retrofit.Builder().baseUrl(GlobalConstants.server("https://api.media-host.example/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(ApiService.class);
        // The config the stub serves names URLs under this same server. An app that reads it
        // therefore keeps talking to the stub.
        JSONObject urls = new JSONObject(api.get(config).blockingFirst()).getJSONObject("url_conf").getJSONObject("urls");
        assertEquals(server.url() + "/_api/", urls.getString("api_url_v2"));
    }

    // postJson sends its JSON body to the url it is given, on the API host
    @Test
    public void postJsonGoesToTheUrlGiven() throws Exception {
        server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
        // Constants.BASE_URL is static and shared, so it is saved here and restored in finally.
        String base = Constants.BASE_URL;
        Constants.BASE_URL = GlobalConstants.server("https://api.media-host.example/");
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("id", 5);
            // postJson runs asynchronously. The empty callback ignores the answer, and only what
            // the server received is checked.
            RetrofitHelper.getInstance().postJson("/api/test/postJson", params, new HttpCallback<Object>() {
                @Override
                public void onSuccess(BasePojo<Object> basePojo) {
                }
            });
            // Polls up to 250 times at 20 ms each, about five seconds, until the first request
            // arrives.
            for (int i = 0; i < 250 && server.requests().isEmpty(); i++) Thread.sleep(20);
            // The failure message prints every request the server saw, each as method and path.
            assertTrue(server.requests().toString(), server.requests().contains("POST /api/test/postJson"));
        } finally {
            Constants.BASE_URL = base;
        }
    }

    @Test
    public void withoutTheSettingUrlsStayAsGiven() {
        // No property is set, because the After hook cleared any earlier one, so the URL comes
        // back unchanged.
        assertEquals("https://config.example/conf/x.json", GlobalConstants.server("https://config.example/conf/x.json"));
    }
}
