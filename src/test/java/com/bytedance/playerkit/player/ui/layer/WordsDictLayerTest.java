package com.bytedance.playerkit.player.ui.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.playerkit.player.model.WordsDictBean;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.DictTestServer;
import com.bytedance.playerkit.player.ui.activity.DictDetailsActivity;
import com.bytedance.playerkit.player.ui.databinding.WordsDictPopupBinding;
import com.dorvidor.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * P8: the tap-a-word popup over the video (a layer host set up as DetailFragment does): a word as
 * the subtitle gives it ("Took,") is looked up on the stub server by its form, and "details"
 * opens the dictionary page with that entry.
 */
@RunWith(RobolectricTestRunner.class)
public class WordsDictLayerTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = DictTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        DictTestServer.stop(server);
    }

    @Test
    public void tappedWordShowsItsEntryAndOpensDetails() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoView videoView = new VideoView(activity);
        VideoLayerHost layerHost = new VideoLayerHost(activity);
        WordsDictLayer layer = new WordsDictLayer();
        layerHost.addLayer(layer);
        layerHost.attachToVideoView(videoView);
        videoView.setPlayScene(5);
        activity.setContentView(videoView);

        layer.animateShow(false, "Took,");
        WordsDictPopupBinding b = layer.getBinding();
        assertNotNull(b);
        assertEquals("took", b.wordTv.getText().toString());
        assertTrue(DictTestServer.await(() -> b.wordDetailTv.getVisibility() == View.VISIBLE
                && b.wordDetailTv.getText().toString().contains("拿")));

        b.btnDetails.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DictDetailsActivity.class.getName(), next.getComponent().getClassName());
        WordsDictBean bean = (WordsDictBean) next.getSerializableExtra(DictDetailsActivity.BUNDLE_KEY_MODEL);
        assertEquals("take", bean.getWord());
    }
}
