/*
 * Startup task that builds the Douyin open SDK configuration from a client key and initialises the
 * SDK's API factory with it.
 */
package com.dorvidor.sinzar.tesk;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.smartzheng.launcherstarter.task.Task;

public class DouyinTask extends Task {
    @Override
    public void run() {
        DouYinOpenConfig config = new DouYinOpenConfig("YOUR_DOUYIN_CLIENT_KEY");
        DouYinOpenApiFactory.init(config);
    }
}
