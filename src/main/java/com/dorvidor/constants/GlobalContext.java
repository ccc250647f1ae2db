package com.dorvidor.constants;

import android.content.Context;

/**
 * 全局上下文：the application context for code that has none of its own (LangTool's preferences).
 * Taken from the running process on each call, so it needs no set-up call.
 */
public class GlobalContext {

    public static Context getInstance() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
