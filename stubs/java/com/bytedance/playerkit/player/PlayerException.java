// Stand-in for the player kit core (not in this tree): the error a player reports with StateError.
package com.bytedance.playerkit.player;

/**
 * Carries the engine's error code: for a failed HTTP request the server's status (404, 502, ...),
 * otherwise the engine's own code.
 */
public class PlayerException extends Exception {

    private final int mCode;

    public PlayerException(int code, String message) {
        super(message);
        mCode = code;
    }

    public PlayerException(int code, String message, Throwable cause) {
        super(message, cause);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "PlayerException{code=" + mCode + ", message=" + getMessage() + "}";
    }
}
