// Stand-in for the player kit core (not in this tree): the play scenes a VideoView is set to, and their names for logs.
package com.bytedance.playerkit.player.ui.scene;

public class PlayScene {

    /** The intro/ad clip above the detail page. */
    public static final int SCENE_INTRO = 1;
    /** Small embedded players (shop, image dialog). */
    public static final int SCENE_EMBEDDED = 2;
    /** The detail page's player. */
    public static final int SCENE_NORMAL = 3;
    /** Full screen (the layers show their landscape controls). */
    public static final int SCENE_FULLSCREEN = 5;

    public static String map(int scene) {
        switch (scene) {
            case SCENE_INTRO:
                return "intro";
            case SCENE_EMBEDDED:
                return "embedded";
            case SCENE_NORMAL:
                return "normal";
            case SCENE_FULLSCREEN:
                return "full_screen";
            default:
                return "unknown(" + scene + ")";
        }
    }
}
