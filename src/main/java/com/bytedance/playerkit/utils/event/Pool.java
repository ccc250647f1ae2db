/*
 * Reuses event objects, keeping a separate pool of up to five per concrete class. Acquire takes a
 * pooled instance or creates one through Factory. Release recycles the event and returns it to its
 * class's pool.
 */
package com.bytedance.playerkit.utils.event;

import android.util.ArrayMap;

import androidx.core.util.Pools;

import java.util.Map;

class Pool {
    private static final Map<Class<? extends Event>, Pools.SimplePool<Event>> sPools = new ArrayMap<>();

    static <T extends Event> T acquire(Class<T> eventClass) {
        Pools.SimplePool<Event> pool = sPools.get(eventClass);
        if (pool == null) {
            pool = new Pools.SimplePool<>(5);
            sPools.put(eventClass, pool);
        }
        Event event = pool.acquire();
        if (event != null) {
            return eventClass.cast(event);
        }
        return Factory.create(eventClass);
    }

    static void release(Event event) {
        event.recycle();
        // The pool is found by runtime class and exists only after acquire ran for that class;
        // otherwise the recycled event is dropped.
        Pools.SimplePool<Event> pool = sPools.get(event.getClass());
        if (pool != null) {
            pool.release(event);
        }
    }
}
