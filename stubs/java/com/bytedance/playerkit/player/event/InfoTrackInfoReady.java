// Stand-in for the player kit core (not in this tree): event 3013, written from its listeners here.
package com.bytedance.playerkit.player.event;

import com.bytedance.playerkit.player.PlayerEvent;
import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.utils.event.Event;

import java.util.List;

/** The tracks of one type (1 = video qualities) are known. */
public class InfoTrackInfoReady extends Event {

    public int trackType;
    public List<Track> tracks;

    public InfoTrackInfoReady() {
        super(PlayerEvent.Info.TRACK_INFO_READY);
    }

    @Override
    public void recycle() {
        super.recycle();
        trackType = 0;
        tracks = null;
    }
}
