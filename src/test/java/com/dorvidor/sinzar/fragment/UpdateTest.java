package com.dorvidor.sinzar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.server.Server;
import com.dorvidor.server.UpdateApi;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.sinzar.SignedInMain;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.utils.ApkUpdateUtils;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.view.WebLoadingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The about page finds the update the server offers, downloads it and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private SignedInMain app;
    private ShowFragAct page;
    private UpdateFragment about;

    @Before
    public void setUp() throws Exception {
        app = SignedInMain.start();
        // computed once per process from the first application's files directory
        Constants.FILE_PATH = app.main.getFilesDir().getAbsolutePath() + "/Sinzar";
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private void openAbout() {
        page = Robolectric.buildActivity(ShowFragAct.class, new Intent().putExtra("type", "start_update")).setup().get();
        about = page.findFragment(UpdateFragment.class);
        assertTrue(SignedInMain.await(() -> about.getView() != null
                && about.getView().findViewById(R.id.updateBtn).getVisibility() == View.VISIBLE));
    }

    private List<Intent> started() {
        List<Intent> out = new ArrayList<>();
        for (Intent i; (i = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity()) != null; ) out.add(i);
        return out;
    }

    // the package passes the md5 the check announced (ApkUpdateUtils hashes it with xUtils' MD5)
    @Test
    public void offeredUpdateIsDownloadedAndInstalled() {
        openAbout();
        about.getView().findViewById(R.id.updateTv).performClick();
        assertTrue(SignedInMain.await(() -> !ApkUpdateUtils.getInstance().isDownload));
        Intent install = null;
        for (Intent i : started()) if ("application/vnd.android.package-archive".equals(i.getType())) install = i;
        assertTrue(install != null);
    }

    // error path: a package that does not match the announced md5 is dropped, nothing is installed
    @Test
    public void packageNotMatchingItsMd5IsNotInstalled() {
        UpdateApi.announceMd5(app.server, "00000000000000000000000000000000");
        openAbout();
        about.getView().findViewById(R.id.updateTv).performClick();
        assertTrue(SignedInMain.await(() -> !ApkUpdateUtils.getInstance().isDownload));
        Intent install = null;
        for (Intent i : started()) if ("application/vnd.android.package-archive".equals(i.getType())) install = i;
        assertNull(install);
        assertTrue(!new java.io.File(Constants.FILE_PATH, "update_00000000000000000000000000000000.apk").exists());
    }

    // the about page's agreement and privacy rows, at the end of its scrolling list, open their pages
    @Test
    public void agreementAndPrivacyRowsOpenTheirPages() {
        openAbout();
        AppStart.tap(about.getView().findViewById(R.id.xieyiBox));
        assertEquals(List.of("xieyi"), shownPages());
        AppStart.tap(about.getView().findViewById(R.id.yinsiBox));
        assertEquals(List.of("zhengci"), shownPages());
    }

    // a sina.cn news page (here under a path of the loopback server) that the agreement's web view fetches itself
    // keeps the page's own security headers
    @Test
    public void fetchedPageKeepsItsSecurityHeaders() {
        app.server.route("/m.sina.cn/news.html", r -> Server.Reply.status(200, "text/html; charset=utf-8", "<p>news</p>")
                .header("Content-Security-Policy", "default-src 'self'").header("Strict-Transport-Security", "max-age=31536000"));
        page = Robolectric.buildActivity(ShowFragAct.class, new Intent().putExtra("type", "xieyi")).setup().get();
        assertTrue(SignedInMain.await(() -> page.findFragment(XieyiFragment.class) != null
                && page.findFragment(XieyiFragment.class).getView() != null));
        ViewGroup box = page.findFragment(XieyiFragment.class).getView().findViewById(R.id.webBox);
        WebView web = (WebView) ((WebLoadingView) box.getChildAt(0)).getmWebView().getChildAt(0);
        Uri url = Uri.parse(app.server.url() + "/m.sina.cn/news.html");
        WebResourceResponse fetched = org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldInterceptRequest(web, new WebResourceRequest() {
            public Uri getUrl() { return url; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        });
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        headers.putAll(fetched.getResponseHeaders());
        assertEquals("default-src 'self'", headers.get("Content-Security-Policy"));
        assertEquals("max-age=31536000", headers.get("Strict-Transport-Security"));
    }

    /** The types of the ShowFragAct pages started since the last look. */
    private List<String> shownPages() {
        List<String> pages = new ArrayList<>();
        for (Intent i : started()) {
            if (i.getComponent() != null && ShowFragAct.class.getName().equals(i.getComponent().getClassName())) {
                pages.add(i.getStringExtra("type"));
            }
        }
        return pages;
    }

    /** The address the in-app web page loaded (the X5 view holds Android's WebView). */
    private static String loaded(UpdateWebFragment web) {
        ViewGroup box = web.getView().findViewById(R.id.webView_container);
        return org.robolectric.Shadows.shadowOf((WebView) ((ViewGroup) box.getChildAt(0)).getChildAt(0)).getLastLoadedUrl();
    }

    // the about page's version history lists the server's versions; a version opens its notes in the in-app web page
    @Test
    public void updateHistoryOpensAVersionsNotes() {
        openAbout();
        about.getView().findViewById(R.id.newBox).performClick();
        assertTrue(SignedInMain.await(() -> page.getTopFragment() instanceof UpdateHistory && ((UpdateHistory) page.getTopFragment()).getView() != null));
        RecyclerView list = ((UpdateHistory) page.getTopFragment()).getView().findViewById(R.id.recyclerview);
        assertTrue(SignedInMain.await(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(SignedInMain.await(() -> page.getTopFragment() instanceof UpdateWebFragment && ((UpdateWebFragment) page.getTopFragment()).getView() != null));
        assertTrue(loaded((UpdateWebFragment) page.getTopFragment()).endsWith("/App/store/updateNote?versioncode=18849"));
    }

    // a link the server gives with open_type 2 opens in the in-app web page
    @Test
    public void outsideLinkOpensInTheInAppWebPage() {
        BigFragment big = app.main.findFragment(BigFragment.class);
        String link = app.server.url() + "/App/store/updateNote?versioncode=18800";
        big.intentFragment(big, 2, link);
        assertTrue(SignedInMain.await(() -> big.getTopFragment() instanceof UpdateWebFragment && ((UpdateWebFragment) big.getTopFragment()).getView() != null));
        assertEquals(link, loaded((UpdateWebFragment) big.getTopFragment()));
    }
}
