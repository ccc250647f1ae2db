/*
 * Keeps one WebSocket connection to a fixed URI and forwards its events to a single
 * WebSocketListener. connect() retires any previous socket, creates a new one wired to
 * NVWebSocketListener and calls reconnect(). reconnect() starts the asynchronous handshake and
 * arms a one-second timer that calls connect() again if the socket is still not open.
 * NVWebSocketListener updates the shared ConnectStatus and cancels the timer on open, error or
 * close, and the public methods, the timer task and the open callback all lock on this manager.
 */
package com.dorvidor.ai;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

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

    private static final int DEFAULT_SOCKET_CONNECTTIMEOUT = 10000;
    private static final int DEFAULT_SOCKET_RECONNECTINTERVAL = 10000;
    private static final int FRAME_QUEUE_SIZE = 2;

    /**
     * Status moves from CONNECT_DISCONNECT to CONNECTING in reconnect(), then to CONNECT_SUCCESS
     * when the current socket opens, or CONNECT_FAIL on a connect error or a failed createSocket,
     * and back to CONNECT_DISCONNECT on close or disconnect().
     */
    public enum ConnectStatus {CONNECT_DISCONNECT, CONNECT_SUCCESS, CONNECT_FAIL,CONNECTING}

    private ConnectStatus mConnectStatus = ConnectStatus.CONNECT_DISCONNECT;
    private TimerTask mReconnectTimerTask;
    /**
     * A Timer runs its tasks on one thread, so retry tasks from one manager never run at the same
     * time as each other.
     */
    private Timer mReconnectTimer = new Timer();
    WebSocketFactory mWebSocketFactory;
    WebSocket mWebSocket;
    private String mUri;
    WebSocketListener mWebSocketListener;

    public WebSocketManager(String uri){
        this(DEFAULT_SOCKET_CONNECTTIMEOUT,uri);
    }

    public WebSocketManager(int timeOut, String uri){
        mUri = uri;
    }

    public void setWebSocketListener(WebSocketListener webSocketListener) {
        mWebSocketListener = webSocketListener;
    }

    /**
     * Builds a fresh socket on every call, because a WebSocket instance from this library cannot
     * be reconnected once used. The old instance is disconnected and its listeners are cleared
     * first, so its late events no longer reach this manager; if it opens later it is closed.
     */
    public synchronized void connect(){
        MyLogger.printStr("Socket::::","connect:" + mUri + "   isConnecting=" + (getConnectStatus()==ConnectStatus.CONNECTING));
        if(mWebSocket!=null){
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
        if(mWebSocketFactory==null){
            mWebSocketFactory = new WebSocketFactory().setConnectionTimeout(DEFAULT_SOCKET_CONNECTTIMEOUT);
        }
        // If createSocket throws, the failure is logged, the status becomes CONNECT_FAIL and no
        // retry stays armed.
        try {
            mWebSocket =  mWebSocketFactory.createSocket(mUri)
                    .addListener(new NVWebSocketListener());
        } catch (IOException | IllegalArgumentException e) {
            MyLogger.printStr("Socket::::","createSocket failed:" + e.getMessage());
            mWebSocket = null;
            cancelReconnect();
            setConnectStatus(ConnectStatus.CONNECT_FAIL);
            return;
        }
        reconnect();
    }


    /**
     * Sends msg.toString() as one text frame on the current socket; connect() has to have run
     * first so that mWebSocket is set.
     */
    public void sendMessage(Object msg) {
        mWebSocket.sendText(msg.toString());
    }

    public void setConnectStatus(ConnectStatus connectStatus) {
        mConnectStatus = connectStatus;
    }

    public ConnectStatus getConnectStatus() {
        return mConnectStatus;
    }

    public synchronized void disconnect(){
        MyLogger.printStr("Socket::::","disconnect:");
        cancelReconnect();
        if (mWebSocket != null){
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

    /**
     * Requires mWebSocket to have been set by connect(). The handshake runs on the library's own
     * thread, so this returns at once with status CONNECTING. Attempts start at 0 s, 1 s, 2 s and
     * so on, each one replacing the last, so a handshake needing more than one second is abandoned
     * well before the 10000 ms connection timeout.
     */
    public synchronized void reconnect() {
        MyLogger.printStr("Socket::::","connect:" + mUri +"  mWebSocket.isOpen()=" + mWebSocket.isOpen() + "  getConnectStatus()=" + getConnectStatus());
        mWebSocket.connectAsynchronously();
        setConnectStatus(ConnectStatus.CONNECTING);
        if (mReconnectTimerTask != null) {
            mReconnectTimerTask.cancel();
        }
        // Retry after a second if the socket has not opened by then
        mReconnectTimerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (WebSocketManager.this) {
                    // A task cancelled after the Timer already began running it still reaches this
                    // point; the identity check makes such a stale task return without touching
                    // the socket.
                    if (mReconnectTimerTask != this) {
                        return;
                    }
                    if (!mWebSocket.isOpen()) {
                        // connect() re-enters this monitor, which Java allows, and calls
                        // reconnect(), so each failed check schedules the next one-second retry.
                        connect();
                    }
                    MyLogger.printStr("Socket::::",
                            "connect-in:" + mUri + "  mWebSocket.isOpen()=" + (mWebSocket != null && mWebSocket.isOpen()));
                }
            }
        };
        mReconnectTimer.schedule(mReconnectTimerTask, 1000);
    }

    public interface WebSocketListener {
        void onConnected(Map<String, List<String>> headers);
        void onConnecteError(WebSocketException exception);
        void onDisConnect();
        void onTextMessage(String text);
    }

    public class NVWebSocketListener extends WebSocketAdapter {
        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            MyLogger.printStr("Socket::::","onConnected:");
            super.onConnected(websocket, headers);
            synchronized (WebSocketManager.this) {
                // A socket replaced by connect() can still finish its handshake; such a socket is
                // closed here, leaving the status and timer to the current one.
                if (websocket != mWebSocket) {
                    websocket.disconnect();
                    return;
                }
                cancelReconnect();
                setConnectStatus(ConnectStatus.CONNECT_SUCCESS);
            }
            // The listener call is moved onto the handler's thread and runs after the status is
            // already CONNECT_SUCCESS.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebSocketListener != null) {
                        mWebSocketListener.onConnected(headers);
                    }
                }
            });
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
            MyLogger.printStr("Socket::::","onConnectError:" + exception.getMessage());
            super.onConnectError(websocket, exception);
            // Once the pending retry is cancelled, the status ends at CONNECT_FAIL and the next
            // attempt waits for a call to connect().
            if (mReconnectTimerTask != null) {
                mReconnectTimerTask.cancel();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebSocketListener != null) {
                        mWebSocketListener.onConnecteError(exception);
                    }
                }
            });
            setConnectStatus(ConnectStatus.CONNECT_FAIL);
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            MyLogger.printStr("Socket::::","onDisconnected:");
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            // Unlike the open and error callbacks, onDisConnect runs directly on the socket's
            // callback thread instead of going through handler.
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
            MyLogger.printStr("Socket::::","onTextMessage:" + text);
            super.onTextMessage(websocket, text);

            // Each text frame is wrapped in a Message with the text in obj, and handleMessage
            // below casts it back to String.
            Message message = new Message();
            message.obj = text;
            handler.sendMessage(message);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this manager, so
     * that thread must have a Looper; frames are delivered there in the order received.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mWebSocketListener != null) {
                mWebSocketListener.onTextMessage((String) msg.obj);
            }
        }
    };
}
