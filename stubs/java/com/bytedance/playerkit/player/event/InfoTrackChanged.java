// Stand-in for the player kit core (not in this tree): event 3015, written from its listeners here.
package com.bytedance.playerkit.player.event;

import com.bytedance.playerkit.player.PlayerEvent;
import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.utils.event.Event;

/** The player now plays {@link #current}. */
public class InfoTrackChanged extends Event {

    public int trackType;
    public Track current;

    public InfoTrackChanged() {
        super(PlayerEvent.Info.TRACK_CHANGED);
    }

    @Override
    public void recycle() {
        super.recycle();
        trackType = 0;
        current = null;
    }
}
