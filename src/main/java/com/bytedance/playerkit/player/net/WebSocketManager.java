/*
 * Keeps one client WebSocket to a fixed URI, tracks its connection state and passes its events to
 * a single registered listener. connect() retires any previous socket, builds a new one through a
 * lazily created factory and hands it to reconnect(). reconnect() starts an asynchronous open,
 * marks CONNECTING and arms a one-shot timer task. If the socket is still closed when that task
 * fires, it calls connect() again, so attempts repeat until the inner adapter sees the open, an
 * error or a close, or disconnect() is called. connect, reconnect, disconnect and the timer body
 * all lock the manager around the shared socket and task fields.
 */
package com.bytedance.playerkit.player.net;

import com.dorvidor.sinzartv.utils.MyLogger;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WebSocketManager {

    public enum ConnectStatus {
        CONNECT_DISCONNECT,
        CONNECT_SUCCESS,
        CONNECT_FAIL,
        CONNECTING,
    }

    private static final int FRAME_QUEUE_SIZE = 2;

    private static final int DEFAULT_SOCKET_CONNECTION_TIMEOUT = 10 * 1000;

    /**
     * This value is divided by ten where the retry is scheduled, so a retry fires 1000 ms after
     * each attempt starts.
     */
    private static final int DEFAULT_SOCKET_RECONNECT_INTERVAL = 10 * 1000;

    /**
     * Set by connect, reconnect and disconnect, and by the socket callbacks in the inner adapter.
     */
    private ConnectStatus mConnectStatus = ConnectStatus.CONNECT_DISCONNECT;

    WebSocketFactory mWebSocketFactory;
    WebSocket mWebSocket;

    WebSocketListener mWebSocketListener;
    private String mUri;

    /**
     * Holds the one current retry task; the timer body compares itself with this field and does
     * nothing once it has been replaced or cleared.
     */
    private TimerTask mReconnectTimerTask;
    /**
     * A single Timer thread runs every retry task for this manager.
     */
    private Timer mReconnectTimer = new Timer();

    public WebSocketManager(int timeout, String uri) {
        this.mUri = uri;
    }

    public WebSocketManager(String uri) {
        this(DEFAULT_SOCKET_CONNECTION_TIMEOUT, uri);
    }

    public void setWebSocketListener(WebSocketListener webSocketListener) {
        this.mWebSocketListener = webSocketListener;
    }

    public synchronized void connect() {
        MyLogger.printStr("Socket::::", "connect:" + mUri + "   isConnecting=" + (getConnectStatus() == ConnectStatus.CONNECTING));
        // The old socket is disconnected and its listeners are cleared so its late events do not
        // change the status of the new one; if it opens later it is closed.
        if (mWebSocket != null) {
            mWebSocket.disconnect();
            mWebSocket.clearProtocols();
            mWebSocket.clearListeners();
            mWebSocket.addListener(new WebSocketAdapter() {
                @Override
                public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
                    websocket.disconnect();
                }
            });
        }
        if (mWebSocketFactory == null) {
            mWebSocketFactory = new WebSocketFactory()
                    .setConnectionTimeout(DEFAULT_SOCKET_CONNECTION_TIMEOUT);
        }
        // If createSocket throws, the failure is logged, the status becomes CONNECT_FAIL and no
        // retry stays armed.
        try {
            // Only the current socket carries this adapter, so only its events reach the
            // registered listener.
            mWebSocket = mWebSocketFactory.createSocket(mUri).addListener(new NVWebSocketListener());
        } catch (IOException | IllegalArgumentException e) {
            MyLogger.printStr("Socket::::", "createSocket failed:" + e.getMessage());
            mWebSocket = null;
            cancelReconnect();
            setConnectStatus(ConnectStatus.CONNECT_FAIL);
            return;
        }
        reconnect();
    }

    public void sendMessage(Object data) {
        mWebSocket.sendText(data.toString());
    }

    public void setConnectStatus(ConnectStatus connectStatus) {
        this.mConnectStatus = connectStatus;
    }

    public ConnectStatus getConnectStatus() {
        return mConnectStatus;
    }

    public synchronized void disconnect() {
        MyLogger.printStr("Socket::::", "disconnect:");
        cancelReconnect();
        if (mWebSocket != null) {
            mWebSocket.disconnect();
            mWebSocket.clearListeners();
            mWebSocket.clearProtocols();
        }
        // Reports the disconnected state to callers.
        setConnectStatus(ConnectStatus.CONNECT_DISCONNECT);
    }

    /** Cancels the pending retry, so it neither fires nor replaces the socket. */
    private void cancelReconnect() {
        if (mReconnectTimerTask != null) {
            mReconnectTimerTask.cancel();
            mReconnectTimerTask = null;
        }
    }

    public synchronized void reconnect() {
        // Needs mWebSocket to be non-null, so connect() must have created a socket before this
        // runs on its own.
        MyLogger.printStr("Socket::::", "connect:" + mUri + "  mWebSocket.isOpen()=" + mWebSocket.isOpen() + "  getConnectStatus()=" + getConnectStatus());
        mWebSocket.connectAsynchronously();
        setConnectStatus(ConnectStatus.CONNECTING);
        if (mReconnectTimerTask != null) {
            // Cancelling the older task keeps only one retry pending at a time.
            mReconnectTimerTask.cancel();
        }
        mReconnectTimerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (WebSocketManager.this) {
                    if (mReconnectTimerTask != this) {
                        return;
                    }
                    // If the socket is still closed after the interval, connect() replaces it and,
                    // through this method, arms a fresh task, which keeps the retries going.
                    if (!mWebSocket.isOpen()) {
                        connect();
                    }
                    MyLogger.printStr("Socket::::", "connect-in:" + mUri + "  mWebSocket.isOpen()=" + (mWebSocket != null && mWebSocket.isOpen()));
                }
            }
        };
        // The delay is 10 * 1000 / 10 = 1000 ms, and the task runs once rather than repeating.
        mReconnectTimer.schedule(mReconnectTimerTask, DEFAULT_SOCKET_RECONNECT_INTERVAL / 10);
    }

    /**
     * These calls are made by the inner adapter; onConnected only reaches it for the socket
     * created most recently.
     */
    public interface WebSocketListener {

        void onTextMessage(String data);

        void onConnected(Map<String, List<String>> headers);

        void onDisConnect();

        void onConnectionError(WebSocketException exception);
    }


    public class NVWebSocketListener extends WebSocketAdapter {

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            MyLogger.printStr("Socket::::", "onConnected:");
            super.onConnected(websocket, headers);
            synchronized (WebSocketManager.this) {
                // A socket retired by connect() can still finish opening; it is closed here
                // without changing the status or telling the listener.
                if (websocket != mWebSocket) {
                    websocket.disconnect();
                    return;
                }
                cancelReconnect();
                setConnectStatus(ConnectStatus.CONNECT_SUCCESS);
            }
            // The listener is called outside the lock, after the status already reads
            // CONNECT_SUCCESS.
            if (mWebSocketListener != null) {
                mWebSocketListener.onConnected(headers);
            }
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException cause) throws Exception {
            MyLogger.printStr("Socket::::", "onConnectError:" + cause.getMessage());
            super.onConnectError(websocket, cause);
            // The task is cancelled but not cleared, so a later cancelReconnect() only cancels it
            // again.
            if (mReconnectTimerTask != null) {
                mReconnectTimerTask.cancel();
            }
            if (mWebSocketListener != null) {
                mWebSocketListener.onConnectionError(cause);
            }
            // The status is set after the listener returns, so during onConnectionError it still
            // reads CONNECTING.
            setConnectStatus(ConnectStatus.CONNECT_FAIL);
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            MyLogger.printStr("Socket::::", "onDisconnected:");
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            // This runs for any close, including one started by disconnect() or connect(), unless
            // clearListeners() ran first.
            setConnectStatus(ConnectStatus.CONNECT_DISCONNECT);
            if (mWebSocketListener != null) {
                mWebSocketListener.onDisConnect();
            }
            if (mReconnectTimerTask != null) {
                mReconnectTimerTask.cancel();
            }
        }

        @Override
        public void onTextMessage(WebSocket websocket, String text) throws Exception {
            MyLogger.printStr("Socket::::", "onTextMessage:" + text);
            super.onTextMessage(websocket, text);
            if (mWebSocketListener != null) {
                // Each text frame is handed over as is, and nothing is parsed here.
                mWebSocketListener.onTextMessage(text);
            }
        }

    }

}
