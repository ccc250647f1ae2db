/*
 * Holds one parsed "Style:" line, filled field by field by AssSubtitleProcessor.parseStyle and
 * looked up by name. That class reads back only the primary colour and the four text flags.
 */
package com.dorvidor.sinzar.sub;

public class AssStyle {
    String name;
    String fontName;
    int fontSize;
    boolean bold;
    boolean italic;
    boolean underline;
    boolean strikeOut;
    float angle;
    float scaleX;
    float scaleY;
    float spacing;
    int primaryColor;
    int secondaryColor;
    int outlineColor;
    int backColor;
    float shadow;
    float outline;
    int borderStyle;
    int alignment;
    int marginV;
    int marginR;
    int marginL;
    int encoding;
}
