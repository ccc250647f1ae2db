/*
 * Checks the URL helpers of GlobalConstants and the per-script letter counts of MyTxtUtil.
 * BASE_CDN is a shared static and is set before the getUrl calls that resolve relative paths
 * against it.
 */
package com.dorvidor.constants;

import static org.junit.Assert.assertEquals;

import com.dorvidor.utils.MyTxtUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** URL joins as TTsPlayUtils and the list screens use them; the text-language counts of TtsUtils. */
@RunWith(RobolectricTestRunner.class)
public class GlobalConstantsTest {

    @Test
    public void urlsAreJoinedAndCleaned() {
        // Relative paths in the assertions below resolve against this value, so it has to be set
        // first.
        GlobalConstants.BASE_CDN = "http://cdn.test/m/";
        assertEquals("http://h/translate/v2/tts/i0", GlobalConstants.chuliXiegang("http://h//translate/v2/tts/i0"));
        assertEquals("https://a/b/c.jpg", GlobalConstants.getUrl("https://a//b/c.jpg"));
        // A path under /upload/e/ loses that prefix and the doubled slash, so the result is
        // BASE_CDN followed by p/1.jpg.
        assertEquals("http://cdn.test/m/p/1.jpg", GlobalConstants.getUrl("/upload/e//p/1.jpg"));
        assertEquals("http://cdn.test/m/movie/2.jpg", GlobalConstants.getUrl("movie/2.jpg"));
        // Blank input gives an empty string rather than BASE_CDN on its own.
        assertEquals("", GlobalConstants.getUrl("  "));
    }

    @Test
    public void textLanguageCounts() {
        // TtsUtils picks the speech language from these counts
        String s = "سالام hello 你好";
        // Each script is counted on its own and spaces count for none of them: the Arabic-script
        // word has 5 letters, hello has 5, and 你好 has 2.
        assertEquals(5, MyTxtUtil.isUyStrLength(s));
        assertEquals(5, MyTxtUtil.isEnStrLength(s));
        assertEquals(2, MyTxtUtil.isZhStrLength(s));
    }
}
