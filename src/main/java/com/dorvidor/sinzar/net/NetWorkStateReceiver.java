/*
 * Listens for connectivity broadcasts, sorts the active network into Wi-Fi, mobile or none, stores
 * the result in Constants.netStr and tells each registered NetCall listener. On any available
 * network that is not Wi-Fi, running downloads are paused and a "4G_Dialog" event is posted on the
 * default EventBus, unless the "mobilDownload" setting is on. Listeners added through
 * setOnNetChangeListener build up in a list that is created on first use and never shrinks.
 */
package com.dorvidor.sinzar.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.download.download.VideoDownloadManager;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NetWorkStateReceiver extends BroadcastReceiver {

    private ArrayList<NetCall> netCalls;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        // A null active network and one that is not available both fall to the last branch, which
        // treats them as no connection.
        if (networkInfo != null && networkInfo.isAvailable()) {
            // isWifi asks ConnectivityManager again; any available network whose type is not
            // TYPE_WIFI goes down the mobile path.
            if (isWifi(context)) {
                Constants.netStr = "WIFI";
                // The list stays null until the first listener is added, so until then only netStr
                // changes.
                if (netCalls != null) {
                    for (int i = 0; i < netCalls.size(); i++) {
                        netCalls.get(i).wifi();
                    }
                }
            } else {
                // Pause running downloads on mobile data unless the user allowed it
                boolean mobileDownloadAllowed = SPUtils.getBoolean(App.getInstance(), "Settings", "mobilDownload", false);
                if (!mobileDownloadAllowed) {
                    // With the setting off, the pause and the event happen only when at least one
                    // download is running, and each mobile broadcast checks again.
                    if (VideoDownloadManager.getInstance().getDownloadingCount() > 0) {
                        VideoDownloadManager.getInstance().pauseAllDownloadTasks();
                        EventBus.getDefault().post("4G_Dialog");
                    }
                }
                Constants.netStr = "MOBILE";
                if (netCalls != null) {
                    for (int i = 0; i < netCalls.size(); i++) {
                        netCalls.get(i).network();
                    }
                }
            }
        } else {
            // An empty string marks no connection.
            Constants.netStr = "";
            if (netCalls != null) {
                for (int i = 0; i < netCalls.size(); i++) {
                    netCalls.get(i).noNet();
                }
            }
        }

    }

    /**
     * Returns false when there is no active network.
     */
    public boolean isWifi(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connManager.getActiveNetworkInfo();
        return wifiNetworkInfo != null
                && wifiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Listeners are only appended: one added twice is called twice, and none are ever removed.
     */
    public void setOnNetChangeListener(NetCall netCall) {
        if (netCalls == null) {
            netCalls = new ArrayList<>();
        }
        netCalls.add(netCall);
    }

    public interface NetCall {
        public void wifi();

        public void network();

        public void noNet();
    }

}
