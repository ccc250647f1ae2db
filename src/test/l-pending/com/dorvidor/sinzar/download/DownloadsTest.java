package com.dorvidor.sinzar.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.bean.DownloadBean;
import com.dorvidor.sinzar.bean.DwInfoBean;
import com.dorvidor.sinzar.bean.QualityBean;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.server.Server;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** F2/F3: an episode picked for download goes through DownloadManager, M3U8Downloader and the engine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DownloadsTest {
    private static Server server;
    private final List<String> events = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        DownloadManager.init(App.getInstance());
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

    private void pick(int movieId, int episode) {
        DwInfoBean item = new DwInfoBean();
        item.movie_id = movieId;
        item.index = episode;
        item.name = "Qeshqer hekayiliri " + episode;
        item.poster = "upload/l/poster.png";
        DownloadManager.getInstance().startDw(item, null, 2, "Qeshqer hekayiliri", 0, null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void episodeIsFetchedSegmentBySegmentAndEndsDone() throws Exception {
        pick(102, 2);
        await(() -> events.contains("success 102_2_720p"));
        DownloadBean row = DownloadDb.getItem("102_2_720p");
        assertEquals(3, row.dw_status);
        assertEquals(String.valueOf(3 * 10 * 20 * 188), row.total);
        long segments = 0;
        for (String line : Files.readAllLines(new File(row.video_url).toPath())) {
            if (line.endsWith(".ts")) {
                assertEquals(10 * 20 * 188, new File(line).length());
                segments++;
            }
        }
        assertEquals(3, segments);
        assertTrue(events.contains("progress 102_2_720p"));
    }

    @Test
    public void episodeWithoutPlaylistEndsFailed() throws Exception {
        pick(102, 9);
        await(() -> events.contains("error 102_9_720p"));
        assertEquals(4, DownloadDb.getStatus("102_9_720p"));
    }
}
