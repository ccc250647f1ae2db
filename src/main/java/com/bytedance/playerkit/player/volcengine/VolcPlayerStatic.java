/*
 * Declares an empty public class with no fields or methods.
 */
package com.bytedance.playerkit.player.volcengine;

public class VolcPlayerStatic {
}
