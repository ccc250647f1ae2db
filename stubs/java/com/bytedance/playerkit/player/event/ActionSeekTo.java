// Stand-in for the player kit core (not in this tree): event 1007, written from its listeners here.
package com.bytedance.playerkit.player.event;

import com.bytedance.playerkit.player.PlayerEvent;
import com.bytedance.playerkit.utils.event.Event;

/** The player was asked to seek, from one position to another (ms). */
public class ActionSeekTo extends Event {

    public long from;
    public long to;

    public ActionSeekTo() {
        super(PlayerEvent.Action.SEEK_TO);
    }

    @Override
    public void recycle() {
        super.recycle();
        from = 0;
        to = 0;
    }
}
