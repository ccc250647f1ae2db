// Stand-in for the Aliyun player SDK (not served; plain stand-in): the kinds of information the player reports while it plays.
package com.aliyun.player.bean;

public enum InfoCode {
    /** The extra value is the playing position in ms. */
    CurrentPosition,
    /** The extra value is the position buffered up to, in ms. */
    BufferedPosition
}
