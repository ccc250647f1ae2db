/*
 * Checks the subtitle layer inside a VideoLayerHost under Robolectric. host() builds an activity
 * whose video view carries the subtitle layer and the font-size dialog layer, gives it an English
 * and a Uyghur text track with the cue maps passed in, and shows it. One test picks a size in the
 * dialog and expects it saved under "org_fontsize" in the "SubTitle" preferences and applied to
 * the shown line. The other passes no cues and expects an empty, hidden box.
 */
package com.bytedance.playerkit.player.ui.layer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontSizeDialogLayer;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Bilingual text subtitles in the layer host (set up as DetailFragment does); a size chosen
 * in the font-size dialog is saved and applied to the shown line at once; no cues hide the box.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitleStyleTest {
    private AppCompatActivity activity;
    private VideoLayerHost layerHost;
    private SubtitleLayer subtitleLayer;

    /**
     * One cue per language, keyed at 0L; callers use the same language code set on the bean as the
     * map key.
     */
    private static HashMap<Long, SubTitleTimeBean> cue(String lang, String text) {
        SubTitleTimeBean bean = new SubTitleTimeBean(5000, text);
        bean.setLang(lang);
        HashMap<Long, SubTitleTimeBean> cues = new HashMap<>();
        cues.put(0L, bean);
        return cues;
    }

    private void host(HashMap<String, HashMap<Long, SubTitleTimeBean>> map) throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoView videoView = new VideoView(activity);
        layerHost = new VideoLayerHost(activity);
        subtitleLayer = new SubtitleLayer();
        layerHost.addLayer(subtitleLayer);
        layerHost.addLayer(new SubtitleFontSizeDialogLayer());
        layerHost.attachToVideoView(videoView);
        videoView.setPlayScene(5);
        activity.setContentView(videoView);
        subtitleLayer.subtitle(new ArrayList<>(Arrays.asList(
                new JSONObject("{\"file_type\":0,\"lang_code\":\"en\"}"),
                new JSONObject("{\"file_type\":0,\"lang_code\":\"ug\"}"))), map);
        subtitleLayer.show();
    }

    @Test
    public void chosenFontSizeIsSavedAndApplied() throws Exception {
        HashMap<String, HashMap<Long, SubTitleTimeBean>> map = new HashMap<>();
        map.put("en", cue("en", "Take care"));
        map.put("ug", cue("ug", "ئۆزىڭىزگە ئېھتىيات قىلىڭ"));
        host(map);
        TextView org = (TextView) ((ViewGroup) subtitleLayer.getView()).getChildAt(0);
        // The first child holds the original-language line, shown with a space on each side.
        assertEquals(" Take care ", org.getText().toString());
        SubtitleFontSizeDialogLayer dialog = layerHost.findLayer(SubtitleFontSizeDialogLayer.class);
        dialog.animateShow(false);
        RecyclerView orgRec = dialog.getView().findViewById(R.id.orgRec);
        // Position 5 may lie outside the laid-out rows. Scrolling and then idling the main looper
        // lets the list lay it out, so findViewHolderForAdapterPosition does not return null.
        orgRec.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.tap(orgRec.findViewHolderForAdapterPosition(5).itemView);

        // The default of 100 comes back only if nothing was saved, so 150 proves that the tap
        // wrote the value.
        assertEquals(150, SPUtils.getInt(activity, "SubTitle", "org_fontsize", 100));
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 21f,
                activity.getResources().getDisplayMetrics());
        // The line must be 21 sp converted to pixels for this display, within half a pixel to
        // allow for rounding.
        assertEquals(px, org.getTextSize(), 0.5f);
    }

    @Test
    public void noCuesHideTheSubtitleBox() throws Exception {
        // A null map means no cues for either track.
        host(null);
        subtitleLayer.notifyText();
        View box = subtitleLayer.getView();
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(0, ((ViewGroup) box).getChildCount());
    }
}
