package com.dorvidor.sinzar.socket;

/**
 * The app's socket for the watch-together room (SOCKET_URL), customer service (WEB_SOCKET_URL) and
 * live-match chat (MATHCH_SOCKET): the AI module's manager, the fullest in the tree, whose API
 * (connect, disconnect, sendMessage, setWebSocketListener, WebSocketListener) the callers use.
 */
public class WebSocketManager extends com.dorvidor.ai.WebSocketManager {

    public WebSocketManager(String uri) {
        super(uri);
    }
}
