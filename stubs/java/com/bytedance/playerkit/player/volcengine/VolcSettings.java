// Stand-in for the player kit core (not in this tree): the engine switches the player adapters read.
package com.bytedance.playerkit.player.volcengine;

public class VolcSettings {

    /**
     * Off: volume goes to the engine as one value and getVolume reads it back from the engine
     * (VolcPlayer, VolcListPlayer).
     */
    public static boolean OPTION_USE_AUDIO_TRACK_VOLUME = false;
}
