package com.dorvidor.sinzar.dict;

import android.content.Context;

import io.objectbox.BoxStore;

/**
 * The offline dictionary's ObjectBox store (entity DbDictModel). {@link #init} only keeps the
 * application context; the store is opened by the first {@link #get()}, so a device where ObjectBox's
 * native library cannot load still starts, and fails only where the dictionary is used.
 */
public class DictBox {

    /** Its own directory, apart from the AI chat's ObjectBox store. */
    private static final String STORE_NAME = "dict";

    private static Context sContext;
    private static BoxStore sStore;

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The store, opened on first use; null before {@link #init}. */
    public static synchronized BoxStore get() {
        if (sStore == null && sContext != null) {
            sStore = MyObjectBox.builder().androidContext(sContext).name(STORE_NAME).build();
        }
        return sStore;
    }
}
