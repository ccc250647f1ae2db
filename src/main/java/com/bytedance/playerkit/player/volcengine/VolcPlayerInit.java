/*
 * Sets up the player module once per process. The first init call stores the application context
 * and installs a VolcPlayerFactory as the default Player.Factory, and later calls do nothing. The
 * user agent and the cache path are static helpers for other code.
 */
package com.bytedance.playerkit.player.volcengine;

import android.content.Context;

import com.bytedance.playerkit.player.Player;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class VolcPlayerInit {
  private static final AtomicBoolean sInited = new AtomicBoolean(false);
  private static String userAgent = "android";
  private static Context sContext;

  public static void init(Context context) {
    // getAndSet checks and marks in one atomic step, so two concurrent callers cannot both install
    // a factory.
    if (sInited.getAndSet(true)) {
      return;
    }
    sContext = context.getApplicationContext();
    Player.Factory.Default.set(new VolcPlayerFactory(context));
  }

  public static void setUserAgent(String userAgent) {
    VolcPlayerInit.userAgent = userAgent;
  }

  public static String getUserAgent() {
    return userAgent;
  }

  public static Context getContext() {
    return sContext;
  }
  /**
   * Only builds a path under the given context's cache directory; nothing is created on disk.
   */
  public static File cacheDir(Context context) {
    return new File(context.getCacheDir(), "vod/video_cache");
  }
}
