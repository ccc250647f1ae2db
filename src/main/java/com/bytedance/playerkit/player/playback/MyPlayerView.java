/*
 * Declares an empty player view class with no state or behavior.
 */
package com.bytedance.playerkit.player.playback;

public class MyPlayerView {}
