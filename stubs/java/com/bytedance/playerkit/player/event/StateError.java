// Stand-in for the player kit core (not in this tree): event 2009, written from its listeners here.
package com.bytedance.playerkit.player.event;

import com.bytedance.playerkit.player.PlayerEvent;
import com.bytedance.playerkit.player.PlayerException;
import com.bytedance.playerkit.utils.event.Event;

/** The player moved to the error state; {@link #e} says why. */
public class StateError extends Event {

    public PlayerException e;

    public StateError() {
        super(PlayerEvent.State.ERROR);
    }

    @Override
    public void recycle() {
        super.recycle();
        e = null;
    }
}
