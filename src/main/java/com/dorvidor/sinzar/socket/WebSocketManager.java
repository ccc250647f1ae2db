package com.dorvidor.sinzar.socket;

import com.neovisionaries.ws.client.WebSocketException;

import java.util.List;
import java.util.Map;

/**
 * The app's socket for the watch-together room (SOCKET_URL), customer service (WEB_SOCKET_URL) and
 * live-match chat (MATHCH_SOCKET): the AI module's manager, the fullest in the tree, whose API
 * (connect, disconnect, sendMessage, setWebSocketListener) the callers use. The app's callers name
 * the callbacks onConnectionError and onDisconnect, so this listener carries those names and is
 * handed to the AI manager's listener.
 */
public class WebSocketManager extends com.dorvidor.ai.WebSocketManager {

    public WebSocketManager(String uri) {
        super(uri);
    }

    public void setWebSocketListener(WebSocketListener listener) {
        super.setWebSocketListener(listener == null ? null : new com.dorvidor.ai.WebSocketManager.WebSocketListener() {
            @Override
            public void onConnected(Map<String, List<String>> headers) {
                listener.onConnected(headers);
            }

            @Override
            public void onConnecteError(WebSocketException exception) {
                listener.onConnectionError(exception);
            }

            @Override
            public void onDisConnect() {
                listener.onDisconnect();
            }

            @Override
            public void onTextMessage(String text) {
                listener.onTextMessage(text);
            }
        });
    }

    public interface WebSocketListener {
        void onConnected(Map<String, List<String>> headers);

        void onConnectionError(WebSocketException exception);

        void onDisconnect();

        void onTextMessage(String text);
    }
}
