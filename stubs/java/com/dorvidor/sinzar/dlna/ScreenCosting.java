// Stand-in for the casting library's controller (Cling "AndroidUPnPDemo" code; not in this tree): casts
// Config.DLNA_URL to the renderer chosen in ClingManager and, while its scheduled task runs, polls the renderer every
// second for position and transport state. Commands go out on a worker thread and answer there, as network calls do;
// the poll's reports reach the position and transport listeners on the main thread, as the library's handler gives them.
// A poll ends with the app that started it, as with its process (a test host keeps the process for the next test's app).
package com.dorvidor.sinzar.dlna;

import android.content.Context;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.dlna.callback.ControlReceiveCallback;
import com.dorvidor.sinzar.dlna.callback.DLNAOptionListener;
import com.dorvidor.sinzar.dlna.domain.ClingResponse;
import com.dorvidor.sinzar.dlna.domain.Config;
import com.dorvidor.sinzar.dlna.domain.IDevice;
import com.dorvidor.sinzar.dlna.manager.ClingManager;
import com.dorvidor.sinzar.dlna.service.LoopbackRenderer;

import org.fourthline.cling.support.model.TransportInfo;

import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScreenCosting {
    public interface OnGetPositionInfoListener {
        /** Position and duration in milliseconds; a duration of 0 means the renderer does not know it. */
        void onGetPositionInfo(int position, int duration);
    }

    public interface OnGetTransportInfoListener {
        void onGetTransportInfo(TransportInfo transportInfo);
    }

    private static final ExecutorService commands = Executors.newSingleThreadExecutor();
    private final Context context;
    private DLNAOptionListener optionListener;
    private OnGetPositionInfoListener positionListener;
    private OnGetTransportInfoListener transportListener;
    private GetInfoTimerTask infoTask;
    /** The renderer's position in seconds, as of the last poll. */
    public int mcurrentPosition;

    public ScreenCosting(Context context) {
        this.context = context;
    }

    public void setOnOutDLNAPlayerList(DLNAOptionListener listener) {
        optionListener = listener;
    }

    public void setOnGetPositionInfoListener(OnGetPositionInfoListener listener) {
        positionListener = listener;
    }

    public void setOnGetTransportInfoListener(OnGetTransportInfoListener listener) {
        transportListener = listener;
    }

    /** The renderer behind the chosen device, or null when none is chosen or it is not the renderer found. */
    private LoopbackRenderer selectedRenderer() {
        IDevice device = ClingManager.getInstance().getSelectedDevice();
        LoopbackRenderer renderer = LoopbackRenderer.get();
        if (device == null || device.getDevice() != renderer.getDevice()) return null;
        return renderer;
    }

    /** Plays Config.DLNA_URL: loads it first when the renderer holds another URL (or none), else resumes. */
    public void play() {
        final String url = Config.DLNA_URL;
        commands.execute(() -> {
            if (optionListener != null) optionListener.play();
            LoopbackRenderer renderer = selectedRenderer();
            if (renderer == null) {
                if (optionListener != null) optionListener.playFailed("no device");
                return;
            }
            if (url == null || !url.equals(renderer.getUrl())) {
                String error = renderer.setUrl(url);
                if (error != null) {
                    if (optionListener != null) optionListener.playFailed(error);
                    return;
                }
            }
            if (renderer.play()) {
                if (optionListener != null) optionListener.playSuccess();
            } else if (optionListener != null) {
                optionListener.playFailed("");
            }
        });
    }

    public void pause() {
        commands.execute(() -> {
            LoopbackRenderer renderer = selectedRenderer();
            if (renderer != null) renderer.pause();
        });
    }

    public void stop() {
        commands.execute(() -> {
            LoopbackRenderer renderer = selectedRenderer();
            if (renderer != null) renderer.stop();
        });
    }

    /** Seeks the renderer to a position in milliseconds. */
    public void seek(int position) {
        commands.execute(() -> {
            LoopbackRenderer renderer = selectedRenderer();
            if (renderer != null) renderer.seek(position);
        });
    }

    public void setVolume(int volume) {
        commands.execute(() -> {
            LoopbackRenderer renderer = selectedRenderer();
            if (renderer != null) renderer.setVolume(volume);
        });
    }

    public void getVolume(ControlReceiveCallback callback) {
        commands.execute(() -> {
            LoopbackRenderer renderer = selectedRenderer();
            if (renderer == null) {
                callback.fail(new ClingResponse<>("no device"));
                return;
            }
            ClingResponse<Integer> response = new ClingResponse<>(renderer.getVolume());
            callback.receive(response);
            callback.success(response);
        });
    }

    public boolean isStartScheduledTask() {
        return infoTask != null;
    }

    public void startScheduledTask() {
        if (infoTask != null) return;
        infoTask = new GetInfoTimerTask(1000, new TimerTask() {
            @Override
            public void run() {
                LoopbackRenderer renderer = selectedRenderer();
                if (renderer == null) return;
                int position = (int) renderer.getPositionMs();
                int duration = (int) renderer.getDurationMs();
                TransportInfo info = new TransportInfo(renderer.getTransportState());
                mcurrentPosition = position / 1000;
                ThreadUtils.runOnUiThread(() -> {
                    if (context.getApplicationContext() != App.getInstance()) {
                        stopScheduledTask();
                        return;
                    }
                    if (positionListener != null) positionListener.onGetPositionInfo(position, duration);
                    if (transportListener != null) transportListener.onGetTransportInfo(info);
                });
            }
        });
        infoTask.start();
    }

    public void stopScheduledTask() {
        if (infoTask != null) {
            infoTask.cancel();
            infoTask = null;
        }
    }

    /** Ends the cast: polling stops and the renderer stops playing. */
    public void exit() {
        stopScheduledTask();
        stop();
    }
}
