/*
 * Parses an ASS subtitle stream into timed, span-styled text and returns the text for a playback
 * time. parseAssFile walks the lines and tracks the current bracketed section. It sends Style
 * lines to the styles map, Dialogue lines to the subtitle list and "!Effect" comment lines to the
 * effect list. Dialogue text is styled at parse time from the styles already read, so a style must
 * come before the dialogues that use it. getSubtitleAtTime scans subtitles in file order and
 * passes the first one covering the time through the active effects. Repeated parseAssFile calls
 * add to the same collections, since nothing clears them.
 */
package com.dorvidor.sinzar.sub;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AssSubtitleProcessor {
    /**
     * Kept in file order; getSubtitleAtTime relies on this order to choose among overlapping
     * lines.
     */
    private List<Subtitle> subtitles;
    /**
     * Keyed by style name; a later Style line with the same name replaces the earlier one.
     */
    private Map<String, AssStyle> styles;
    private List<AssEffect> effects;

    public AssSubtitleProcessor() {
        subtitles = new ArrayList<>();
        styles = new HashMap<>();
        effects = new ArrayList<>();
    }

    /**
     * Reads with the platform default charset. A malformed number in a style or time field throws
     * NumberFormatException out of this method; lines handled before it keep their entries.
     */
    public void parseAssFile(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        String section = "";
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            // Any trimmed line opening with a bracket becomes the section, which is compared
            // exactly and case-sensitively below, so lines under other headers such as "[Script
            // Info]" match neither branch.
            if (line.startsWith("[")) {
                section = line;
                continue;
            }
            // Format lines are never read: parseStyle and parseDialogue rely on fixed field
            // positions.
            if (section.equals("[V4+ Styles]") && line.startsWith("Style:")) {
                parseStyle(line);
            } else if (section.equals("[Events]")) {
                if (line.startsWith("Dialogue:")) {
                    parseDialogue(line);
                } else if (line.startsWith("Comment:")) {
                    parseComment(line);
                }
            }
        }
        reader.close();
    }

    private void parseStyle(String line) {
        // substring(6) drops "Style:", and a comma inside any field shifts every later field.
        // Lines with fewer than 23 fields are skipped silently, and fields past the 23rd are
        // ignored.
        String[] parts = line.substring(6).split(",");
        if (parts.length < 23) return;

        AssStyle style = new AssStyle();
        style.name = parts[0].trim();
        style.fontName = parts[1].trim();
        // Font size must be a whole number here; a value such as "20.5" throws.
        style.fontSize = Integer.parseInt(parts[2].trim());
        style.primaryColor = parseAssColor(parts[3].trim());
        style.secondaryColor = parseAssColor(parts[4].trim());
        style.outlineColor = parseAssColor(parts[5].trim());
        style.backColor = parseAssColor(parts[6].trim());
        // Only the exact value "-1" means on; "1" and "0" both read as off.
        style.bold = parts[7].trim().equals("-1");
        style.italic = parts[8].trim().equals("-1");
        style.underline = parts[9].trim().equals("-1");
        style.strikeOut = parts[10].trim().equals("-1");
        style.scaleX = Float.parseFloat(parts[11].trim());
        style.scaleY = Float.parseFloat(parts[12].trim());
        style.spacing = Float.parseFloat(parts[13].trim());
        style.angle = Float.parseFloat(parts[14].trim());
        style.borderStyle = Integer.parseInt(parts[15].trim());
        style.outline = Float.parseFloat(parts[16].trim());
        style.shadow = Float.parseFloat(parts[17].trim());
        style.alignment = Integer.parseInt(parts[18].trim());
        style.marginL = Integer.parseInt(parts[19].trim());
        style.marginR = Integer.parseInt(parts[20].trim());
        style.marginV = Integer.parseInt(parts[21].trim());
        style.encoding = Integer.parseInt(parts[22].trim());

        styles.put(style.name, style);
    }

    private void parseDialogue(String line) {
        // substring(9) drops "Dialogue:", and the split limit of 10 keeps commas inside the text,
        // e.g. "Dialogue: 0,0:00:01.50,0:00:03.00,Default,,0,0,0,,Hi, there" yields text "Hi,
        // there" with start 1500 and end 3000.
        String[] parts = line.substring(9).split(",", 10);
        if (parts.length < 10) return;

        long startTime = parseTime(parts[1].trim());
        long endTime = parseTime(parts[2].trim());
        // Indices 0 and 4 to 8 are not read.
        String style = parts[3].trim();
        String text = parts[9].trim();

        // The style is looked up now, so a Style line that appears later in the file has no effect
        // on this subtitle.
        Subtitle subtitle = new Subtitle(startTime, endTime, parseAssText(text, style));
        subtitles.add(subtitle);
    }

    private void parseComment(String line) {
        // Same field layout as a Dialogue line once substring(8) drops "Comment:"; comments not
        // starting with "!Effect" are discarded, and the whole text, prefix included, is stored.
        String[] parts = line.substring(8).split(",", 10);
        if (parts.length < 10) return;

        long startTime = parseTime(parts[1].trim());
        long endTime = parseTime(parts[2].trim());
        String text = parts[9].trim();

        if (text.startsWith("!Effect")) {
            effects.add(new AssEffect(startTime, endTime, text));
        }
    }

    private long parseTime(String time) {
        // Expects H:MM:SS.cc, and a value without two colons throws. For "1:02:03.50", (3600 +
        // 120) * 1000 = 3720000 plus 3500 gives 3723500 ms; the cast truncates fractional
        // milliseconds.
        String[] parts = time.split(":");
        int hours = Integer.parseInt(parts[0]);
        int minutes = Integer.parseInt(parts[1]);
        double seconds = Double.parseDouble(parts[2]);
        return (long) ((hours * 3600 + minutes * 60) * 1000) + (long) (seconds * 1000);
    }

    private SpannableString parseAssText(String text, String styleName) {
        AssStyle style = styles.get(styleName);
        if (style == null) {
            // An unknown style name falls back to an all-default style drawn in white.
            style = new AssStyle(); // Use default style if not found
            style.primaryColor = Color.WHITE;
        }

        // Override tags in braces style the text after them and are then removed from the visible
        // text.
        SpannableString spannableString = new SpannableString(text);

        // Apply base style
        applyBaseStyle(spannableString, style);

        // Process inline style tags
        processInlineStyles(spannableString);

        // Stripping must run last: both styling passes use offsets in the raw text with its tags,
        // and the builder's deletions shift and shrink those spans along with the text.
        return stripOverrideTags(spannableString);
    }

    private SpannableString stripOverrideTags(SpannableString spannableString) {
        SpannableStringBuilder builder = new SpannableStringBuilder(spannableString);
        // Matches are found on the unmodified text, so each start and end is reduced by the
        // characters already deleted. For {\b1}Hi{\i1}yo the first block 0-5 is deleted and
        // removed becomes 5, then the second block at 7-12 is deleted at 2-7, leaving "Hiyo". An
        // unclosed "{" never matches and stays visible.
        Matcher matcher = Pattern.compile("\\{[^}]*\\}").matcher(spannableString.toString());
        int removed = 0;
        while (matcher.find()) {
            builder.delete(matcher.start() - removed, matcher.end() - removed);
            removed += matcher.end() - matcher.start();
        }
        return new SpannableString(builder);
    }

    private void applyBaseStyle(SpannableString spannableString, AssStyle style) {
        // The colour span is the only one added unconditionally; every span covers the whole raw
        // text, tags included, and stripping later trims it to the visible text.
        int length = spannableString.length();

        // Apply primary color
        spannableString.setSpan(new ForegroundColorSpan(style.primaryColor),
                0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Apply bold and italic
        int typefaceStyle = Typeface.NORMAL;
        // Bold and italic are OR-ed into a single StyleSpan, so a style with both gives one
        // BOLD_ITALIC span, and a style with neither gets no span.
        if (style.bold) typefaceStyle |= Typeface.BOLD;
        if (style.italic) typefaceStyle |= Typeface.ITALIC;
        if (typefaceStyle != Typeface.NORMAL) {
            spannableString.setSpan(new StyleSpan(typefaceStyle),
                    0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Apply underline
        if (style.underline) {
            spannableString.setSpan(new UnderlineSpan(),
                    0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Apply strikethrough
        if (style.strikeOut) {
            spannableString.setSpan(new StrikethroughSpan(),
                    0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void processInlineStyles(SpannableString spannableString) {
        // Offsets come from the raw text before stripOverrideTags runs; each span starts right
        // after its closing brace, so the tag itself lies outside it.
        String text = spannableString.toString();
        // Each span runs from the end of the matched brace block to the end of the line.
        Pattern pattern = Pattern.compile("\\{([^}]*)\\}");
        Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {
            int start = matcher.end();
            int end = text.length();
            String tag = matcher.group(1);

            // A colour is read only when the block starts with \c, and substring(2) hands the rest
            // to parseAssColor, e.g. {\c&H0000FF&} pads to 000000FF and gives red.
            if (tag.startsWith("\\c")) {
                int color = parseAssColor(tag.substring(2));
                spannableString.setSpan(new ForegroundColorSpan(color),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (tag.contains("\\b1")) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (tag.contains("\\i1")) {
                spannableString.setSpan(new StyleSpan(Typeface.ITALIC),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (tag.contains("\\u1")) {
                spannableString.setSpan(new UnderlineSpan(),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (tag.contains("\\s1")) {
                spannableString.setSpan(new StrikethroughSpan(),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Returns the internal list itself, not a copy; changes made through it alter what
     * getSubtitleAtTime finds.
     */
    public List<Subtitle> getSubtitles() {
        return subtitles;
    }

    /**
     * Linear scan with inclusive bounds where the first match in file order wins, so with lines at
     * 1000-3500 and 3500-5000, time 3500 returns the first. Returns null when no line covers the
     * time.
     */
    public SpannableString getSubtitleAtTime(long timeMs) {
        for (Subtitle subtitle : subtitles) {
            if (timeMs >= subtitle.startTime && timeMs <= subtitle.endTime) {
                return applyEffects(subtitle.text, timeMs);
            }
        }
        return null;
    }

    private SpannableString applyEffects(SpannableString subtitle, long timeMs) {
        SpannableString result = subtitle;
        // Every effect whose inclusive range covers the time adds one prefix, so two active
        // effects put "Effect: Effect: " before the text; with none active the same object is
        // returned.
        for (AssEffect effect : effects) {
            if (timeMs >= effect.startTime && timeMs <= effect.endTime) {
                // Each active effect only prefixes the text
                result = new SpannableString("Effect: " + result);
            }
        }
        return result;
    }

    /**
     * ASS colors are &HBBGGRR, e.g. "&H00FF8040" gives R=0x40, G=0x80, B=0xFF; alpha is forced
     * opaque, a trailing "&" is dropped and fewer than eight hex digits are padded with leading zeros.
     */
    private int parseAssColor(String assColor) {
        // The prefix check is case-sensitive, so "&h" or a plain number falls through to white;
        // only the first eight digits after padding are read.
        if (assColor.startsWith("&H")) {
            String hex = assColor.substring(2).replace("&", "");
            while (hex.length() < 8) hex = "0" + hex;
            return Color.argb(255,
                    Integer.parseInt(hex.substring(6, 8), 16),
                    Integer.parseInt(hex.substring(4, 6), 16),
                    Integer.parseInt(hex.substring(2, 4), 16));
        }
        return Color.WHITE; // Default color for values without the &H prefix
    }
}
