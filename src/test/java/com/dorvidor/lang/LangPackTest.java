/*
 * Stores language packs through LangTool and reads them back through LangManager. The steps follow
 * the download path: version, JSON, current language, then load. The checks cover strings by
 * resource id or by key, escaped newlines, missing keys, and the direction and gravity each
 * language gives. A second test shows that a pack which fails to parse leaves the strings already
 * loaded in place.
 */
package com.dorvidor.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dorvidor.lang.Tool.LangTool;
import com.dorvidor.sinzar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A language pack stored as the app stores a downloaded one, then read back. */
@RunWith(RobolectricTestRunner.class)
public class LangPackTest {

    /**
     * The version and JSON are written before setLang and the load, so the load finds the pack for
     * the language it is switching to.
     */
    private void store(String lang, int version, String json) {
        // what LangActivity/BigFragment do with /api/LangController/getLang
        LangTool.setVersion(lang, version);
        LangTool.setLangJson(lang, json);
        LangTool.setLang(lang);
        LangTool.loadSkinAndChangeTheme(null);
    }

    @Test
    public void packIsStoredAndReadBack() {
        LangManager.getInstance().initContext(RuntimeEnvironment.getApplication());
        // Before any pack is chosen, the current language is ug and zh has no stored version (0).
        assertEquals("ug", LangTool.getLang());
        assertEquals(0, LangTool.getVersion("zh"));

        // two_lines holds a backslash and n in its JSON value. getString returns it as a real
        // newline.
        store("zh", 7, "{\"app_name\":\"新展\",\"two_lines\":\"a\\\\nb\"}");
        assertEquals(7, LangTool.getVersion("zh"));
        assertTrue(LangManager.getInstance().isLoadSkinSuccess());
        // Looking up by resource id uses that resource's name, app_name, as the key into the pack.
        assertEquals("新展", LangManager.getString(R.string.app_name));
        assertEquals("a\nb", LangManager.getString("two_lines"));
        // A key the pack lacks gives an empty string.
        assertEquals("", LangManager.getString("missing_key"));
        assertFalse(LangManager.getInstance().isRtl());
        // zh is left-to-right, so getGravity adds LEFT to the vertical gravity it is given.
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL,
                LangManager.getInstance().getGravity(Gravity.CENTER_VERTICAL));

        // Switching to ug turns on isRtl and right-to-left layout direction.
        store("ug", 3, "{\"app_name\":\"سىنزار\"}");
        assertTrue(LangManager.getInstance().isRtl());
        assertEquals(View.LAYOUT_DIRECTION_RTL, LangManager.getInstance().getLayoutDirection());
        assertEquals("سىنزار", LangManager.getString("app_name"));
        // the zh pack stays stored beside it
        assertEquals("{\"app_name\":\"新展\",\"two_lines\":\"a\\\\nb\"}", LangTool.getLangJson("zh"));
    }

    @Test
    public void brokenPackKeepsThePreviousOne() {
        store("zh", 1, "{\"app_name\":\"新展\"}");
        LangTool.setLangJson("zh", "not json");
        // loadLang returns false for unparsable JSON, and the strings from the earlier zh load
        // stay in use.
        assertFalse(LangManager.getInstance().loadLang());
        assertEquals("新展", LangManager.getString("app_name"));
    }
}
