/*
 * Checks for an app update over a plain HttpURLConnection on a new background thread and reports
 * to the given Handler. The query carries the current language, an app id and fixed version codes.
 * A 200 response's body becomes msg.obj. Any other status sends a message with no object, and an
 * exception sends an empty message, all with what 12234.
 */
package com.dorvidor.sinzar.http;

import android.os.Handler;
import android.os.Message;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.MyLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    /**
     * 将输入流转化为 String 型
     */
    private static String streamToString(InputStream is) {
        // Reads in 1024-byte chunks until read returns -1 and decodes with the platform default
        // charset. An IOException returns null, which then becomes msg.obj.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            return baos.toString();
        } catch (IOException e) {
        }
        return null;
    }

    public static void checkUpdate(final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder urlStr = new StringBuilder("");
                    urlStr.append(Constants.BASE_RES).append("/App/store");
                    urlStr.append("/checkAppUpdate");
                    urlStr.append("?lang=").append(LangManager.getInstance().lang);
                    // app_id evaluates to 3 + 3 = 6.
                    urlStr.append("&app_id=").append(3 + 3);
                    urlStr.append("&version_code=").append(18849);
                    urlStr.append("&versioncode=").append(18849);
                    MyLogger.printStr("urlStr=" + urlStr.toString());
                    URL url = new URL(urlStr.toString());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    try {
                        conn.setRequestMethod("GET");
                        //超过10秒时间就判定为连接失败
                        conn.setConnectTimeout(10000);
                        // The read timeout matches the 10-second connect timeout.
                        conn.setReadTimeout(10000);
                        int code = conn.getResponseCode();
                        // Success, non-200 and failure all use the same what value, so the
                        // receiver tells them apart by msg.obj.
                        Message msg = Message.obtain();
                        msg.what = 12234;
                        if (code == 200) {
                            InputStream in = conn.getInputStream();
                            try {
                                String result = streamToString(in);
                                msg.obj = result;
                            } finally {
                                in.close();
                            }
                        }
                        if (handler != null) handler.sendMessage(msg);
                    } finally {
                        // Disconnect runs even when reading throws, and the outer catch then sends
                        // the empty message.
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    if (handler != null) handler.sendEmptyMessage(12234);
                    e.printStackTrace();
                }

            }
        }).start();

    }

}
