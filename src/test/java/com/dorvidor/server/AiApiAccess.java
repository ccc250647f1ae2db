package com.dorvidor.server;

/** The AI chat socket's origin for tests outside the server's package. */
public final class AiApiAccess {
    private AiApiAccess() {
    }

    public static String wsUrl(Server s) {
        return AiApi.wsUrl(s);
    }
}
