/*
 * Static helpers that turn player-kit values into engine values: scaling-mode ints into an Aliyun
 * ScaleMode or an int mode, and a MediaSource into a UrlSource taken from its first track. They
 * also hold one shared media-info JSONObject through a static setter and getter.
 */
package com.bytedance.playerkit.player.volcengine;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.source.Track;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Mapper {

    private static final List<Track> mockResolutionTracks = new ArrayList<>();


    private static JSONObject mediaInfo = null;

    public static void setMediaInfo(JSONObject mediaInfo) {
        Mapper.mediaInfo = mediaInfo;
    }

    public static JSONObject getMediaInfo() {
        return mediaInfo;
    }


    /**
     * 0 and any unknown value give aspect fit, 1 gives aspect fill, and 2 stretches to fill.
     */
    public static IPlayer.ScaleMode mapScalingMode(int scalingMode) {
        switch (scalingMode) {
            default:
            case 0:
                return IPlayer.ScaleMode.SCALE_ASPECT_FIT;
            case 1:
                return IPlayer.ScaleMode.SCALE_ASPECT_FILL;
            case 2:
                return IPlayer.ScaleMode.SCALE_TO_FILL;
        }
    }



    public static UrlSource mediaSource2DirectUrlSource(MediaSource mediaSource) {
        UrlSource urlSource = new UrlSource();
        // If the source has no tracks or the lookup throws, the exception is swallowed and the
        // UrlSource is returned with no URI.
        try {
            urlSource.setUri(mediaSource.getTracks().get(0).getUrl());
        } catch (Exception e) {
        }
        return urlSource;
    }


    /**
     * 0, 1 and unknown values map to 1; 2 maps to 2.
     */
    public static int mapScalingModeExo(int scalingMode) {
        switch (scalingMode) {
            default:
            case 0:
                return 1;
            case 1:
                return 1;
            case 2:
                return 2;
        }
    }
}
