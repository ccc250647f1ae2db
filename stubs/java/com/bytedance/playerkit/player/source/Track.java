// Stand-in for the player kit core (not in this tree): one rendition of a MediaSource, written from its callers here.
package com.bytedance.playerkit.player.source;

import java.io.Serializable;

/** One playable rendition: its type (1 = video), URL and quality name. */
public class Track implements Serializable {

    public static final int TRACK_TYPE_VIDEO = 1;

    private int mTrackType = TRACK_TYPE_VIDEO;
    private String mUrl;
    private String mQuality;

    public int getTrackType() {
        return mTrackType;
    }

    public void setTrackType(int trackType) {
        mTrackType = trackType;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getQuality() {
        return mQuality;
    }

    public void setQuality(String quality) {
        mQuality = quality;
    }

    public String dump() {
        return "Track{type=" + mTrackType + ", quality=" + mQuality + ", url=" + mUrl + "}";
    }
}
