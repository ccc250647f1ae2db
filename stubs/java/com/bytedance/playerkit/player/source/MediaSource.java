// Stand-in for the player kit core (not in this tree): what a player plays, written from its callers here.
package com.bytedance.playerkit.player.source;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A media id (the key of ProgressRecorder's resume positions), its tracks and the request headers.
 * A URL source has one video track; an id source (vid + play-auth token) has none until something
 * resolves the vid, which nothing in this engine does, so a player given one reports an error.
 */
public class MediaSource implements Serializable {

    private final String mMediaId;
    private final List<Track> mTracks = new ArrayList<>();
    private Map<String, String> mHeaders;
    private String mVid;
    private String mPlayAuthToken;
    private String mQuality;

    public MediaSource(String mediaId) {
        mMediaId = mediaId;
    }

    /** The URL itself is the media id. */
    public static MediaSource createUrlSource(String url) {
        return createUrlSource(url, url);
    }

    public static MediaSource createUrlSource(String mediaId, String url) {
        return createUrlSource(mediaId, url, null);
    }

    public static MediaSource createUrlSource(String mediaId, String url, Map<String, String> headers) {
        MediaSource source = new MediaSource(mediaId);
        Track track = new Track();
        track.setTrackType(Track.TRACK_TYPE_VIDEO);
        track.setUrl(url);
        source.mTracks.add(track);
        source.mHeaders = headers;
        return source;
    }

    public static MediaSource createIdSource(String mediaId, String quality, String vid, String playAuthToken) {
        MediaSource source = new MediaSource(mediaId);
        source.mQuality = quality;
        source.mVid = vid;
        source.mPlayAuthToken = playAuthToken;
        return source;
    }

    public String getMediaId() {
        return mMediaId;
    }

    public List<Track> getTracks() {
        return mTracks;
    }

    /** The tracks of one type (1 = video), in order. */
    public List<Track> getTracks(int trackType) {
        List<Track> tracks = new ArrayList<>();
        for (Track track : mTracks) {
            if (track.getTrackType() == trackType) tracks.add(track);
        }
        return tracks;
    }

    /** The first track's URL, or null for a source without tracks. */
    public String getUrl() {
        return mTracks.isEmpty() ? null : mTracks.get(0).getUrl();
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public String getVid() {
        return mVid;
    }

    public String getPlayAuthToken() {
        return mPlayAuthToken;
    }

    public String getQuality() {
        return mQuality;
    }

    public String dump() {
        return "MediaSource{mediaId=" + mMediaId + ", vid=" + mVid + ", tracks=" + mTracks.size() + "}";
    }
}
