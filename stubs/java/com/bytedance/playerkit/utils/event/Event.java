// Stand-in for the player kit core (not in this tree): the pooled event that players and controllers dispatch.
package com.bytedance.playerkit.utils.event;

/**
 * An event with an int code (see PlayerEvent and PlaybackEvent for the codes) and the object that sent it.
 * Events come from {@link Dispatcher#obtain} out of a per-class {@link Pool} and go back to it once every
 * listener has seen them, so a listener must not keep an event after onEvent returns. Subclasses carry
 * their payload in public fields, fix their code in a no-argument constructor and clear their fields in
 * {@link #recycle()}.
 */
public class Event {

    private int mCode;
    private Object mOwner;

    public Event() {
    }

    protected Event(int code) {
        mCode = code;
    }

    /** Sets the code (for plain events) and the sender. */
    public Event init(int code, Object owner) {
        mCode = code;
        mOwner = owner;
        return this;
    }

    public int code() {
        return mCode;
    }

    public Object owner() {
        return mOwner;
    }

    void setOwner(Object owner) {
        mOwner = owner;
    }

    @SuppressWarnings("unchecked")
    public <T> T cast(Class<T> clazz) {
        return clazz.cast(this);
    }

    /** Clears the sender (subclasses also clear their payload) before the event goes back to its pool. */
    public void recycle() {
        mOwner = null;
    }
}
