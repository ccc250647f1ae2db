package com.dorvidor.sinzar.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.sinzar.LMain;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.adapter.DownloadingAdapter;
import com.dorvidor.sinzar.bean.DownloadBean;
import com.dorvidor.sinzar.bean.DwInfoBean;
import com.dorvidor.sinzar.bean.QualityBean;
import com.dorvidor.sinzar.fragment.DownloadingFragment;
import com.dorvidor.sinzar.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** F2-F4: episodes picked for download go through DownloadManager, M3U8Downloader and the engine; the downloads page lists them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private LMain app;
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = LMain.start();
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
        app.stop();
    }

    private static void pick(int movieId, int episode) {
        DwInfoBean item = new DwInfoBean();
        item.movie_id = movieId;
        item.index = episode;
        item.name = "Bazaar Stories " + episode;
        DownloadManager.getInstance().startDw(item, null, 2, "Bazaar Stories", 0, null);
    }

    // F3: the playlist's segments are fetched into the task's folder and a local playlist names them
    @Test
    public void episodeIsFetchedSegmentBySegmentAndEndsDone() throws Exception {
        pick(201, 2);
        assertTrue(LMain.await(() -> events.contains("success 201_2_720p")));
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

    // F3/F4 error path: an episode whose playlist fails stays failed on the downloads page
    @Test
    public void episodeWithoutPlaylistFailsAndIsListedAsFailed() {
        pick(201, 99);
        assertTrue(LMain.await(() -> events.contains("error 201_99_720p")));
        assertEquals(4, DownloadDb.getStatus("201_99_720p"));
        ShowFragAct page = Robolectric.buildActivity(ShowFragAct.class,
                new Intent().putExtra("type", "downloading")).setup().get();
        DownloadingFragment list = page.findFragment(DownloadingFragment.class);
        assertTrue(LMain.await(() -> list.getView() != null));
        DownloadingAdapter adapter = (DownloadingAdapter) ((RecyclerView) list.getView().findViewById(R.id.mRec)).getAdapter();
        boolean listed = false;
        for (DownloadBean bean : adapter.getData()) listed |= bean.m_id.equals("201_99_720p") && bean.dw_status == 4;
        assertTrue(listed);
    }
}
