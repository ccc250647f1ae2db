package com.dorvidor.sinzar.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.server.Server;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.sinzar.SignedInMain;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.adapter.DownloadingAdapter;
import com.dorvidor.sinzar.bean.DownloadBean;
import com.dorvidor.sinzar.bean.DwInfoBean;
import com.dorvidor.sinzar.bean.QualityBean;
import com.dorvidor.sinzar.dialog.DownloadKisim;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.download.utils.MUtils;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.DetailFragment;
import com.dorvidor.sinzar.fragment.DownloadingFragment;
import com.dorvidor.sinzar.fragment.DwDoneFragment;
import com.dorvidor.sinzar.fragment.FullScreenFragment;
import com.dorvidor.sinzar.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Episodes picked for download go through DownloadManager, M3U8Downloader and the engine; the downloads pages list them; a finished one plays offline (and the switch for downloads on mobile data). */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private SignedInMain app;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final int episodeLimit = Constants.downloadEpisodeCount;
    private final String net = Constants.netStr;
    private final QualityBean dwQuality = Constants.dwQuality;

    @Before
    public void setUp() throws Exception {
        app = SignedInMain.start();
        QualityBean quality = new QualityBean();
        quality.quality = "720p";
        quality.name = "720P";
        Constants.dwQuality = quality;
        M3U8Downloader.getInstance().setOnDownloadListener(new M3U8Downloader.OnDownloadListener() {
            public void pending(String mid) { events.add("pending " + mid); }
            public void prepare(String mid) { events.add("prepare " + mid); }
            public void progress(String mid, long size, int progress, String speed) { events.add("progress " + mid); }
            public void pause(String mid) { events.add("pause " + mid); }
            public void error(String mid, Throwable err) { events.add("error " + mid); }
            public void success(String mid) { events.add("success " + mid); }
        });
    }

    @After
    public void tearDown() {
        M3U8Downloader.getInstance().removeOnDownloadListener();
        Constants.downloadEpisodeCount = episodeLimit;
        Constants.netStr = net;
        Constants.dwQuality = dwQuality;
        app.stop();
    }

    private static void pick(int movieId, int episode) {
        DwInfoBean item = new DwInfoBean();
        item.movie_id = movieId;
        item.index = episode;
        item.name = "Bazaar Stories " + episode;
        DownloadManager.getInstance().startDw(item, null, 2, "Bazaar Stories", 0, null);
    }

    // the playlist's segments are fetched into the task's folder and a local playlist names them
    @Test
    public void episodeIsFetchedSegmentBySegmentAndEndsDone() throws Exception {
        pick(201, 2);
        assertTrue(SignedInMain.await(() -> events.contains("success 201_2_720p")));
        DownloadBean row = DownloadDb.getItem("201_2_720p");
        assertEquals(3, row.dw_status);
        assertEquals(String.valueOf(3 * 10 * 20 * 188), row.total);
        int segments = 0;
        for (String line : Files.readAllLines(new File(row.video_url).toPath())) {
            if (line.endsWith(".ts")) {
                assertEquals(10 * 20 * 188, new File(line).length());
                segments++;
            }
        }
        assertEquals(3, segments);
        assertTrue(events.contains("progress 201_2_720p"));
    }

    // error path: an episode whose playlist fails stays failed on the downloads page
    @Test
    public void episodeWithoutPlaylistFailsAndIsListedAsFailed() {
        pick(201, 99);
        assertTrue(SignedInMain.await(() -> events.contains("error 201_99_720p")));
        // a queue pass (nextDownload) that read the row before it started may start it once more: it fails again
        assertTrue(SignedInMain.await(() -> DownloadDb.getStatus("201_99_720p") == 4));
        ShowFragAct page = Robolectric.buildActivity(ShowFragAct.class,
                new Intent().putExtra("type", "downloading")).setup().get();
        DownloadingFragment list = page.findFragment(DownloadingFragment.class);
        assertTrue(SignedInMain.await(() -> list.getView() != null));
        DownloadingAdapter adapter = (DownloadingAdapter) ((RecyclerView) list.getView().findViewById(R.id.mRec)).getAdapter();
        boolean listed = false;
        for (DownloadBean bean : adapter.getData()) listed |= bean.m_id.equals("201_99_720p") && bean.dw_status == 4;
        assertTrue(listed);
        // the select-all and delete words are the pack's (Uyghur at the start) until a selection sets them
        assertEquals("ھەممىنى تاللاش ئۆچۈرۈش", ((TextView) list.getView().findViewById(R.id.selectAllBtn)).getText()
                + " " + ((TextView) list.getView().findViewById(R.id.delBtn)).getText());
    }

    // the downloads page deletes a failed row: the deleting thread takes its task and database row, and the row
    // leaves the page's list on the main thread, where the list is laid out and progress updates its rows
    @Test
    public void deletedRowLeavesTheListOnTheMainThread() throws Exception {
        pick(201, 99);
        assertTrue(SignedInMain.await(() -> DownloadDb.getStatus("201_99_720p") == 4));
        ShowFragAct page = Robolectric.buildActivity(ShowFragAct.class,
                new Intent().putExtra("type", "downloading")).setup().get();
        DownloadingFragment list = page.findFragment(DownloadingFragment.class);
        assertTrue(SignedInMain.await(() -> list.getView() != null));
        DownloadingAdapter adapter = (DownloadingAdapter) ((RecyclerView) list.getView().findViewById(R.id.mRec)).getAdapter();
        int rows = adapter.getData().size();
        AppStart.tap(list.getView().findViewById(R.id.clearImg));
        list.getView().findViewById(R.id.delBtn).performClick();
        // the main thread waits (runs nothing) while the deleting thread works
        for (int i = 0; i < 500 && DownloadDb.getStatus("201_99_720p") != -2; i++) Thread.sleep(10);
        Thread.sleep(300);
        assertEquals(-2, DownloadDb.getStatus("201_99_720p"));
        assertEquals(rows, adapter.getData().size());
        assertTrue(SignedInMain.await(() -> adapter.getData().isEmpty()));
        assertEquals(View.GONE, list.getView().findViewById(R.id.clearImg).getVisibility());
    }

    // the episode's address cannot be fetched: the row is failed and the downloads page is told
    @Test
    public void episodeWhoseAddressFailsIsFailed() {
        app.server.route("/api/MovieController/download", r -> Server.Reply.status(500, "text/plain", "down"));
        pick(201, 1);
        assertTrue(SignedInMain.await(() -> events.contains("error 201_1_720p")));
        assertEquals(4, DownloadDb.getStatus("201_1_720p"));
    }

    // a plain media file (an address that is no playlist) is fetched as one file; started again with that file already
    // whole on disk, its Range from the end is unsatisfiable (416, "bytes */<size>"), and the task ends done, not failed
    @Test
    public void plainFileStartedAgainWhenWholeEndsDone() {
        String media = "0123456789".repeat(3000);
        app.server.route("/media/file/movie.mp4", r -> {
            String range = r.header("Range");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (from >= media.length()) {
                return Server.Reply.status(416, "text/plain", "").header("Content-Range", "bytes */" + media.length());
            }
            return from == 0 ? Server.Reply.status(200, "video/mp4", media)
                    : Server.Reply.status(206, "video/mp4", media.substring(from))
                    .header("Content-Range", "bytes " + from + "-" + (media.length() - 1) + "/" + media.length());
        });
        DownloadBean row = new DownloadBean();
        row.m_id = "301_1_720p";
        row.url = app.server.url() + "/media/file/movie.mp4";
        M3U8Downloader.getInstance().download(row);
        assertTrue(SignedInMain.await(() -> events.contains("success 301_1_720p")));
        events.clear();
        M3U8Downloader.getInstance().download(row);
        assertTrue(SignedInMain.await(() -> events.contains("success 301_1_720p") || events.contains("error 301_1_720p")));
        assertFalse(events.contains("error 301_1_720p"));
    }

    /** Runs the main looper with its clock going on (the pages refresh on delayed posts) until done, ~15 s at most. */
    private static boolean settle(BooleanSupplier done) {
        for (int i = 0; i < 300; i++) {
            try {
                if (done.getAsBoolean()) return true;
            } catch (RuntimeException notYet) {
                // a page's views not there yet
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return done.getAsBoolean();
    }

    /** The episode sheet of a title as the download buttons open it (one sheet per process: a new process's). */
    private static Dialog sheet(android.app.Activity on, int movieId) throws Exception {
        java.lang.reflect.Field one = DownloadKisim.class.getDeclaredField("dialog");
        one.setAccessible(true);
        one.set(null, null);
        DownloadKisim.getInstance().showDownloadDialog(on, movieId, null);
        Dialog[] shown = new Dialog[1];
        assertTrue(settle(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing()
                && ((ViewGroup) shown[0].findViewById(R.id.kisimFlow)).getChildCount() > 0));
        return shown[0];
    }

    // error path: with the episode limit reached a picked episode is not queued and the main screen says so
    @Test
    public void episodeOverTheLimitIsNotQueued() throws Exception {
        App.getInstance().getUser_2().isVip = true;
        Constants.netStr = "WIFI";
        Dialog sheet = sheet(app.main, 202);
        Constants.downloadEpisodeCount = (int) DownloadDb.getDownloadEpisodeCount();
        ((ViewGroup) sheet.findViewById(R.id.kisimFlow)).getChildAt(0).performClick();
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() instanceof YesNoDialog && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(-2, DownloadDb.getStatus("202_1_" + Constants.dwQuality.quality));
    }

    // on mobile data with the switch off a picked episode is held and the main screen asks; agreeing keeps the switch on
    @Test
    public void mobileDataAsksFirstAndAgreeingKeepsTheSwitch() throws Exception {
        App.getInstance().getUser_2().isVip = true;
        Constants.netStr = "MOBILE";
        Dialog sheet = sheet(app.main, 204);
        ((ViewGroup) sheet.findViewById(R.id.kisimFlow)).getChildAt(0).performClick();
        Dialog[] ask = new Dialog[1];
        assertTrue(settle(() -> (ask[0] = ShadowDialog.getLatestDialog()) instanceof YesNoDialog && ask[0].isShowing()));
        assertEquals(-2, DownloadDb.getStatus("204_1_" + Constants.dwQuality.quality));
        ask[0].findViewById(R.id.rightBtn).performClick();
        assertTrue(com.dorvidor.sinzar.utils.SPUtils.getBoolean(app.main, "Settings", "mobilDownload", false));
        assertTrue(settle(() -> !ask[0].isShowing()));
    }

    // the episode sheet for a user without VIP (new process: no quality picked yet): the sheet presets its last quality, one he
    // may take, and an episode he picks is queued at it
    @Test
    public void sheetWithoutVipPresetsAQualityHeMayTake() throws Exception {
        App.getInstance().getUser_2().isVip = false;
        Constants.dwQuality = null;
        Constants.netStr = "WIFI";
        Dialog sheet = sheet(app.main, 201);
        assertEquals(0, Constants.dwQuality.require_vip);
        ((ViewGroup) sheet.findViewById(R.id.kisimFlow)).getChildAt(0).performClick();
        String mid = "201_1_" + Constants.dwQuality.quality;
        assertTrue(settle(() -> DownloadDb.getStatus(mid) != -2));
    }

    // from the title page: its download button opens the episode sheet, whose download-all button queues
    // every episode of the series
    @Test
    public void titlePageDownloadsEveryEpisodeFromItsSheet() throws Exception {
        App.getInstance().getUser_2().isVip = true;
        Constants.netStr = "WIFI";
        java.lang.reflect.Field one = DownloadKisim.class.getDeclaredField("dialog");
        one.setAccessible(true);
        one.set(null, null);
        BigFragment big = app.main.findFragment(BigFragment.class);
        // goFragment opens at most one page a second (BaseFragment.isFastClick): a user taps after that
        Thread.sleep(1000);
        DetailFragment d = new DetailFragment();
        big.goFragment(big, d, "id", "203");
        assertTrue(settle(() -> d.getView() != null && d.videoView.getDataSource() != null));
        AppStart.tap(d.getView().findViewById(R.id.downloadBtn));
        Dialog[] sheet = new Dialog[1];
        assertTrue(settle(() -> (sheet[0] = ShadowDialog.getLatestDialog()) != null && sheet[0].isShowing()
                && ((ViewGroup) sheet[0].findViewById(R.id.kisimFlow)).getChildCount() > 0));
        AppStart.tap(sheet[0].findViewById(R.id.downloadAllBtn));
        String quality = Constants.dwQuality.quality;
        assertTrue(settle(() -> DownloadDb.getStatus("203_1_" + quality) != -2 && DownloadDb.getStatus("203_2_" + quality) != -2));
    }

    // the sheet that showed a series' episodes, opened for a downloaded movie, marks that quality's button
    @Test
    public void movieSheetAfterASeriesMarksItsDownloadedQuality() throws Exception {
        App.getInstance().getUser_2().isVip = true;
        DwInfoBean item = new DwInfoBean();
        item.movie_id = 107;
        item.index = 1;
        item.name = "Apricot Garden";
        DownloadManager.getInstance().startDw(item, null, 1, "Apricot Garden", 0, null);
        assertTrue(SignedInMain.await(() -> events.contains("success 107_1_720p")));
        try {
            Dialog sheet = sheet(app.main, 202);
            DownloadKisim.getInstance().showDownloadDialog(app.main, 107, null);
            String done = MUtils.getState(3);
            assertTrue(settle(() -> !done.isEmpty() && ((TextView) sheet.findViewById(R.id.qualityBox)
                    .findViewWithTag("107_1_720p").findViewById(R.id.statusTv)).getText().toString().equals(done)));
        } finally {
            // the downloads' table outlives the test: the done pages of the next tests list no other movie
            DownloadDb.deleteMid("107_1_720p");
        }
    }

    /** A movie downloaded to the end, its row on the download tab's done page (opened as a user taps its card). */
    private DwDoneFragment donePage(BigFragment big) {
        DwInfoBean item = new DwInfoBean();
        item.movie_id = 106;
        item.index = 1;
        item.name = "Ili River";
        DownloadManager.getInstance().startDw(item, null, 1, "Ili River", 0, null);
        assertTrue(SignedInMain.await(() -> events.contains("success 106_1_720p")));

        big.getView().findViewById(R.id.tab_download).performClick();
        ViewGroup groups = big.getView().findViewById(R.id.downloadBox);
        // one card per type, in type order: the movies (type 1) first
        assertTrue(settle(() -> groups.getChildCount() > 0));
        // the card names its type in the start's pack (Uyghur)
        assertEquals(app.server.store().obj("lang_ug").getAsJsonObject("lang").get("movie_type_1").getAsString(),
                ((TextView) groups.getChildAt(0).findViewById(R.id.titleTv)).getText().toString());
        groups.getChildAt(0).performClick();
        assertTrue(settle(() -> big.getTopFragment() instanceof DwDoneFragment && ((DwDoneFragment) big.getTopFragment()).getView() != null));
        RecyclerView rows = ((DwDoneFragment) big.getTopFragment()).getView().findViewById(R.id.mRec);
        assertTrue(settle(() -> rows.findViewHolderForAdapterPosition(0) != null));
        return (DwDoneFragment) big.getTopFragment();
    }

    // a finished movie is grouped on the download tab and played offline from its local playlist
    @Test
    public void finishedMovieIsPlayedFromItsLocalPlaylist() {
        BigFragment big = app.main.findFragment(BigFragment.class);
        RecyclerView rows = donePage(big).getView().findViewById(R.id.mRec);
        // a VIP user taps: the start's user refresh (refreshInfo, then refreshVipInfo) answers as the server
        // has him, not VIP, and may come as late as here; the tap plays at once, with no answer between
        App.getInstance().getUser_2().isVip = true;
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(settle(() -> big.getTopFragment() instanceof FullScreenFragment));
        DownloadBean row = DownloadDb.getItem("106_1_720p");
        assertEquals(row.video_url, ((FullScreenFragment) big.getTopFragment()).getArguments().getString("url"));
        assertTrue(new File(row.video_url).isFile());
        assertEquals(2, row.isfrist);
    }

    // the done page's trash button opens its edit bar; select all, then delete takes the movie and its files away
    @Test
    public void finishedMovieIsDeletedFromTheEditBar() {
        View page = donePage(app.main.findFragment(BigFragment.class)).getView();
        File playlist = new File(DownloadDb.getItem("106_1_720p").video_url);
        // the storage line under the list: the used share's bar over the total and the free space side by side
        assertTrue(page.findViewById(R.id.localProgressView).getHeight() > 1
                && page.findViewById(R.id.localTotalTv).getTop() == page.findViewById(R.id.localFreeTv).getTop());
        AppStart.tap(page.findViewById(R.id.clearImg));
        AppStart.tap(page.findViewById(R.id.selectAllBtn));
        AppStart.tap(page.findViewById(R.id.delBtn));
        assertTrue(settle(() -> DownloadDb.getStatus("106_1_720p") == -2));
        assertFalse(playlist.exists());
    }

    // the drawer's switch for downloads on mobile data is kept, and the episode sheet then downloads on mobile data
    @Test
    public void drawerMobileDataSwitchIsKeptAndApplied() throws Exception {
        App.getInstance().getUser_2().isVip = true;
        BigFragment big = app.main.findFragment(BigFragment.class);
        big.getView().findViewById(R.id.btnSwitch).performClick();
        android.widget.PopupWindow[] popup = new android.widget.PopupWindow[1];
        assertTrue(settle(() -> (popup[0] = shadowOf(app.main.getApplication()).getLatestPopupWindow()) != null));
        ((android.widget.CompoundButton) popup[0].getContentView().findViewById(R.id.wifiSwitch)).setChecked(true);
        assertTrue(com.dorvidor.sinzar.utils.SPUtils.getBoolean(app.main, "Settings", "mobilDownload", false));

        Constants.netStr = "MOBILE";
        Dialog sheet = sheet(app.main, 203);
        ((ViewGroup) sheet.findViewById(R.id.kisimFlow)).getChildAt(0).performClick();
        String mid = "203_1_" + Constants.dwQuality.quality;
        assertTrue(settle(() -> DownloadDb.getStatus(mid) != -2));
    }
}
