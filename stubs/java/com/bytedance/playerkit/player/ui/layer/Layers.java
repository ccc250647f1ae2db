// Stand-in for the player kit core (not in this tree): the back-press priorities of the player's dialog layers.
package com.bytedance.playerkit.player.ui.layer;

public class Layers {

    /** A higher number gets the back press first (VideoLayerHost.onBackPressed). */
    public static class BackPriority {
        public static final int VIP_DIALOG_LAYER_PRIORITY = 100;
        public static final int LOGIN_DIALOG_LAYER_PRIORITY = 90;
        public static final int SHARE_DIALOG_LAYER_BACK_PRIORITY = 80;
        public static final int QUALITY_SELECT_DIALOG_LAYER_BACK_PRIORITY = 70;
        public static final int SPEED_SELECT_DIALOG_LAYER_BACK_PRIORITY = 60;
        public static final int KISIM_DIALOG_LAYER_BACK_PRIORITY = 50;
    }
}
