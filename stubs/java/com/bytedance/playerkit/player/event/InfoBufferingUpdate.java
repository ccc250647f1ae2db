// Stand-in for the player kit core (not in this tree): event 3009, written from its listeners here.
package com.bytedance.playerkit.player.event;

import com.bytedance.playerkit.player.PlayerEvent;
import com.bytedance.playerkit.utils.event.Event;

/** How much of the media is buffered, in percent of its duration. */
public class InfoBufferingUpdate extends Event {

    public int percent;

    public InfoBufferingUpdate() {
        super(PlayerEvent.Info.BUFFERING_UPDATE);
    }

    @Override
    public void recycle() {
        super.recycle();
        percent = 0;
    }
}
