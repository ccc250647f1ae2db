// Stand-in for the player kit core (not in this tree): event 3012, written from its listeners here.
package com.bytedance.playerkit.player.event;

import com.bytedance.playerkit.player.PlayerEvent;
import com.bytedance.playerkit.utils.event.Event;

/** Sent periodically while playing: position and duration (ms). */
public class InfoProgressUpdate extends Event {

    public long currentPosition;
    public long duration;

    public InfoProgressUpdate() {
        super(PlayerEvent.Info.PROGRESS_UPDATE);
    }

    @Override
    public void recycle() {
        super.recycle();
        currentPosition = 0;
        duration = 0;
    }
}
