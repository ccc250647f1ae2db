// Stand-in for the Aliyun player SDK (not served; plain stand-in): the code of a player error.
package com.aliyun.player.bean;

public enum ErrorCode {
    /** The player was asked to play an item it has no URL for. */
    ERROR_NO_SOURCE(-1);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
