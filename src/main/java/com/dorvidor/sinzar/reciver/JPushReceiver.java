package com.dorvidor.sinzar.reciver;

import android.content.Context;
import android.content.Intent;

import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.utils.SPUtils;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * The push receiver: an opened notification's extras (a MiniAppModle link: open_type, url, name, icon,
 * params) are kept under jp_json for BigFragment.onVisible, which opens the link once.
 */
public class JPushReceiver extends JPushMessageReceiver {
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        SPUtils.saveString(context, "jp_json", "jp_json", message.notificationExtras);
        Intent main = new Intent(context, MainActivity.class);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(main);
    }
}
