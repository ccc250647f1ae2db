package com.dorvidor.sinzar.widget.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** W9: a widget tap (its post://sinzar/params link) leaves its target where MainActivity.widgetParams reads it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetParamsActivityTest {

    private WidgetParamsActivity tap(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(WidgetParamsActivity.class, intent).setup().get();
    }

    @Test
    public void bannerTapStoresItsTargetAndOpensTheMainScreen() {
        WidgetParamsActivity activity = tap("post://sinzar/params?widget_type=widget_banner&open_type=1&url=detail?id=105&from=widget");
        assertEquals("widget_banner", SPUtils.getString(activity, "widget", "widget_type", ""));
        assertEquals(1, SPUtils.getInt(activity, "widget", "open_type", -1));
        assertEquals("detail?id=105&from=widget", SPUtils.getString(activity, "widget", "url", ""));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void movieTapStoresTheMovieId() {
        WidgetParamsActivity activity = tap("post://sinzar/params?widget_type=widget_kino&id=101");
        assertEquals("widget_kino", SPUtils.getString(activity, "widget", "widget_type", ""));
        assertEquals("101", SPUtils.getString(activity, "widget", "id", ""));
        assertEquals(-1, SPUtils.getInt(activity, "widget", "open_type", 0));
    }
}
