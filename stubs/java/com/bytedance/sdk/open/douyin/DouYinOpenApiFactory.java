// Stand-in for the Douyin open SDK (not served; plain stand-in): keeps the config and creates the API for an activity.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public final class DouYinOpenApiFactory {
    @Nullable
    private static DouYinOpenConfig config;

    private DouYinOpenApiFactory() {
    }

    public static boolean init(DouYinOpenConfig openConfig) {
        config = openConfig;
        return openConfig != null;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi(activity, config);
    }
}
