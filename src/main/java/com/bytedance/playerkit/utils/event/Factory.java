/*
 * Builds a new event through its no-argument constructor by reflection; on failure, prints the
 * stack trace and throws NullPointerException.
 */
package com.bytedance.playerkit.utils.event;

class Factory {
    static <T extends Event> T create(Class<T> eventClass) {
        try {
            return eventClass.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            throw null;
        }
    }
}
