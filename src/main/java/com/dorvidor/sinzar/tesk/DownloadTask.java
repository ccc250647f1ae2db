/*
 * Startup task that builds the M3U8 downloader configuration from the application instance and
 * turns on its debug mode.
 */
package com.dorvidor.sinzar.tesk;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.download.M3U8DownloaderConfig;
import com.smartzheng.launcherstarter.task.Task;

public class DownloadTask extends Task {
    @Override
    public void run() {
        M3U8DownloaderConfig
                .build(App.getInstance())
                .setDebugMode(true);  // 开启debug模式
    }
}
