package com.dorvidor.sinzar.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.dorvidor.sinzar.utils.Constants;

/**
 * Keeps Constants.BatteryLevel (percent) up to date from ACTION_BATTERY_CHANGED; the level is sent
 * with the app config request.
 */
public class BatteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) return;
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level >= 0 && scale > 0) Constants.BatteryLevel = level * 100 / scale;
    }
}
