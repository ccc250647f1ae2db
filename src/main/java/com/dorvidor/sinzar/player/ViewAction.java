/*
 * Callbacks to reset, show or hide a view, with a Normal or End hide.
 */
package com.dorvidor.sinzar.player;

public interface ViewAction {
    void reset();
    void show();
    void hide(HideType type);

    public enum HideType {
        Normal,
        End
    }
}
