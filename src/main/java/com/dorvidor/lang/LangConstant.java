/*
 * Holds the attribute names and resource type names that the language code compares against layout
 * attributes when it picks a handler.
 */
package com.dorvidor.lang;

public class LangConstant {
    public static String TEXT="text";
    public static String HINT="hint";
    public static String STRING="string";
    public static String LAYOUT_DIRACTION="layoutDirection";

    public static String GRAVITY="gravity";
    public static String TEXT_SIZE="textSize";
    public static String ROTATION="rotation";
    public static String BACKGROUND="background";
    public static String DIMEN="dimen";
}
