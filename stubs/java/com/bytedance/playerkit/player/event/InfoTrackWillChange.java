// Stand-in for the player kit core (not in this tree): event 3014, written from its listeners here.
package com.bytedance.playerkit.player.event;

import com.bytedance.playerkit.player.PlayerEvent;
import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.utils.event.Event;

/** The player is about to switch from one track to another. */
public class InfoTrackWillChange extends Event {

    public int trackType;
    public Track target;

    public InfoTrackWillChange() {
        super(PlayerEvent.Info.TRACK_WILL_CHANGE);
    }

    @Override
    public void recycle() {
        super.recycle();
        trackType = 0;
        target = null;
    }
}
