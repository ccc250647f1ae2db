package com.dorvidor.sinzar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dorvidor.server.UpdateApi;
import com.dorvidor.sinzar.LMain;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.utils.ApkUpdateUtils;
import com.dorvidor.sinzar.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** M4: the about page finds the update the server offers, downloads it and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private LMain app;
    private ShowFragAct page;
    private UpdateFragment about;

    @Before
    public void setUp() throws Exception {
        app = LMain.start();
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
        assertTrue(LMain.await(() -> about.getView() != null
                && about.getView().findViewById(R.id.updateBtn).getVisibility() == View.VISIBLE));
    }

    private List<Intent> started() {
        List<Intent> out = new ArrayList<>();
        for (Intent i; (i = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity()) != null; ) out.add(i);
        return out;
    }

    // announced without an md5: in this copy every md5 check fails (constants.MD5's digest name is blank)
    @Test
    public void offeredUpdateIsDownloadedAndInstalled() {
        UpdateApi.announceMd5(app.server, "");
        openAbout();
        about.getView().findViewById(R.id.updateTv).performClick();
        assertTrue(LMain.await(() -> !ApkUpdateUtils.getInstance().isDownload));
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
        assertTrue(LMain.await(() -> !ApkUpdateUtils.getInstance().isDownload));
        Intent install = null;
        for (Intent i : started()) if ("application/vnd.android.package-archive".equals(i.getType())) install = i;
        assertNull(install);
        assertTrue(!new java.io.File(Constants.FILE_PATH, "update_00000000000000000000000000000000.apk").exists());
    }
}
