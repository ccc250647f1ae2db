// Stand-in for Cling (UPnP/DLNA; not served; plain stand-in): the transport (playback) state of a media renderer.
package org.fourthline.cling.support.model;

public enum TransportState {
    STOPPED,
    PLAYING,
    TRANSITIONING,
    PAUSED_PLAYBACK,
    NO_MEDIA_PRESENT
}
