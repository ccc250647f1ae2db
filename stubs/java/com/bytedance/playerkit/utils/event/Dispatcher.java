// Stand-in for the player kit core (not in this tree): the event bus of players and playback controllers.
package com.bytedance.playerkit.utils.event;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers events to its listeners on its looper's thread, in the order they were added. A listener
 * may add or remove listeners while an event is being delivered. After delivery the event goes back to
 * its pool, unless it was only {@link #forward forwarded}.
 */
public class Dispatcher {

    public interface EventListener {
        void onEvent(Event event);
    }

    private final CopyOnWriteArrayList<EventListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mHandler;

    public Dispatcher(Looper looper) {
        mHandler = new Handler(looper);
    }

    public void addEventListener(EventListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeEventListener(EventListener listener) {
        mListeners.remove(listener);
    }

    public void removeAllEventListener() {
        mListeners.clear();
    }

    /** A pooled event of the given class, sent by {@code owner}. */
    public <T extends Event> T obtain(Class<T> clazz, Object owner) {
        T event = Pool.acquire(clazz);
        event.setOwner(owner);
        return event;
    }

    /** A pooled plain event that carries only its code. */
    public Event obtain(int code, Object owner) {
        return Pool.acquire(Event.class).init(code, owner);
    }

    /** Delivers the event to every listener (now if on the looper's thread, else posted) and then recycles it. */
    public void dispatchEvent(final Event event) {
        if (Looper.myLooper() == mHandler.getLooper()) {
            deliver(event);
            Pool.release(event);
        } else {
            mHandler.post(() -> {
                deliver(event);
                Pool.release(event);
            });
        }
    }

    /**
     * Delivers an event that another dispatcher is delivering right now (on this thread) to this one's
     * listeners too; that other dispatcher recycles it.
     */
    public void forward(Event event) {
        deliver(event);
    }

    private void deliver(Event event) {
        for (EventListener listener : mListeners) {
            listener.onEvent(event);
        }
    }
}
