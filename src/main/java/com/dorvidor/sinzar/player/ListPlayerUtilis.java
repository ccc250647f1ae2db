/*
 * Keeps one VideoView per page type, keyed by the enum constant's name, in a singleton created on
 * first use. addPlayer releases and clears every stored player before storing the new one, so the
 * map holds at most one player. getPlayer returns null for a type with no entry. releaseAllVideo
 * releases everything and drops both the map and the singleton, so the next getInstance starts
 * fresh.
 */
package com.dorvidor.sinzar.player;

import com.bytedance.playerkit.player.playback.VideoView;

import java.util.HashMap;
import java.util.Map;

public class ListPlayerUtilis {

    public enum PlayerPageType {
        TETIM,
        BANNER,
        JAWHAR,
        TAXWIK
    }

    private HashMap<String, VideoView> playerMap = new HashMap<>();

    private static ListPlayerUtilis playerUtilis;

    /**
     * Builds a new instance on the first call and again after releaseAllVideo has set the static
     * field to null.
     */
    public static ListPlayerUtilis getInstance() {
        if (playerUtilis == null) {
            playerUtilis = new ListPlayerUtilis();
        }
        return playerUtilis;
    }

    public void addPlayer(PlayerPageType type, VideoView player) {

        // Every stored player is released, including one under the same type as the new player.
        for (Map.Entry<String, VideoView> entry : playerMap.entrySet()) {
            releaseVideo(entry.getValue());
        }

        if (playerMap != null) {
            playerMap.clear();
            String key = type.name();
            if (playerMap.containsKey(key)) {
                releaseVideo(playerMap.get(key));
                playerMap.remove(key);
            }
            playerMap.put(key, player);
        }
    }

    public void removePlayer(PlayerPageType type) {
        String key = type.name();
        if (playerMap.containsKey(key)) {
            releaseVideo(playerMap.get(key));
            playerMap.remove(key);
        }
    }

    public VideoView getPlayer(PlayerPageType type) {
        String key = type.name();
        if (playerMap.containsKey(key)) {
            return playerMap.get(key);
        }
        return null;
    }

    public void releaseAllVideo() {

        if (playerMap == null) {
            return;
        }

        for (Map.Entry<String, VideoView> entry : playerMap.entrySet()) {
            releaseVideo(entry.getValue());
        }

        if (playerMap != null) {
            playerMap.clear();
            // After this, this instance's map is null; callers must get a new instance through
            // getInstance.
            playerMap = null;
            playerUtilis = null;
        }
    }

    private void releaseVideo(VideoView video) {
    }

}
