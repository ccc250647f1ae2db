package com.dorvidor.ai;

import android.content.Context;

import io.objectbox.BoxStore;

/**
 * Holds the one ObjectBox store of the AI module (chat rooms and their messages). init only keeps
 * the context; the store is opened where it is first used, so the app still starts where the
 * native library cannot load.
 */
public class ObjectBox {

    private static Context context;
    private static BoxStore boxStore;

    public static void init(Context context) {
        ObjectBox.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized BoxStore get() {
        if (boxStore == null) {
            boxStore = MyObjectBox.builder().androidContext(context).build();
        }
        return boxStore;
    }
}
