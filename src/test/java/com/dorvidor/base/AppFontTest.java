/*
 * Initialises the font cache with the application, then checks that a lookup returns one shared
 * typeface whether or not the name carries the fonts/ prefix, and that an unknown file gives null.
 * It also checks the default typefaces that inflated widgets pick up, the spans that
 * toCharTypeface adds for Latin and digit runs, and a font name looked up by key.
 */
package com.dorvidor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Typeface;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.span.QMUICustomTypefaceSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app-font widgets take their typefaces from assets/fonts through FontCache. */
@RunWith(RobolectricTestRunner.class)
public class AppFontTest {

    @Test
    public void widgetsUseTheAssetFonts() {
        Application app = RuntimeEnvironment.getApplication();
        // An AppCompat theme on the application lets the layouts below inflate.
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        // The cache is initialised before any lookup.
        FontCache.getInstance().init(app);
        Typeface normal = FontCache.getInstance().getTypeface("normal.ttf", app);
        assertNotNull(normal);
        // assertSame shows that both name forms return the very same cached object, not two equal
        // ones.
        assertSame(normal, FontCache.getInstance().getTypeface("fonts/normal.ttf"));
        // A missing asset gives null instead of throwing.
        assertNull(FontCache.getInstance().getTypeface("no_such_font.ttf", app));

        // the progress dialog's layout holds a UIText with no font attribute: the normal font
        View root = LayoutInflater.from(app).inflate(R.layout.progress_dialog, null);
        UIText tv = root.findViewById(R.id.tv);
        assertSame(normal, tv.getTypeface());

        // the bug-code dialog's input, inflated with attributes but no dorvidorFont: the Alkatip font
        UiEditText edit = LayoutInflater.from(app).inflate(R.layout.bug_code_dialog, null).findViewById(R.id.edt);
        // Looked up by string resource, which is the typeface the input takes when it has no font
        // attribute.
        Typeface alkatip = FontCache.getInstance().getTypeface(R.string.font_name_alkatip_dorvidor);
        assertNotNull(alkatip);
        assertSame(alkatip, edit.getTypeface());

        // Latin runs get sans-serif, digit runs the "san" font
        TextView text = new TextView(app);
        // The text mixes two Arabic-script letters, "abc", a space and "12"; only "abc" and "12"
        // are given spans, so exactly two are expected, in that order.
        FontCache.getInstance().toCharTypeface("\u0626\u0627abc 12", text);
        Spanned sp = (Spanned) text.getText();
        QMUICustomTypefaceSpan[] spans = sp.getSpans(0, sp.length(), QMUICustomTypefaceSpan.class);
        assertEquals(2, spans.length);
        assertEquals("abc", sp.subSequence(sp.getSpanStart(spans[0]), sp.getSpanEnd(spans[0])).toString());
        assertEquals("12", sp.subSequence(sp.getSpanStart(spans[1]), sp.getSpanEnd(spans[1])).toString());
        // The name found by key is padded with one space at each end.
        assertEquals(" \u0626\u06d5\u0644\u0643\u0627\u062a\u0649\u067e \u0628\u0627\u0633\u0645\u0627 ",
                FontCache.getInstance().getFontName("sub_font_basma"));
    }
}
