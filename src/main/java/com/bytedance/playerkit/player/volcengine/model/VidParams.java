/*
 * Carries one encode type as a Serializable value, plus the key under which it is stored in
 * extras.
 */
package com.bytedance.playerkit.player.volcengine.model;

import java.io.Serializable;

public class VidParams implements Serializable {
    public static final String EXTRA_VID_PARAMS = "extra_vid_params";

    public final int encodeType;

    public VidParams(int encodeType) {
        this.encodeType = encodeType;
    }
}
