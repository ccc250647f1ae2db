/*
 * Creates one player per media source: create builds a VolcPlayer.Factory for that source and
 * wraps it in an AVPlayer bound to the main looper and the application context.
 */
package com.bytedance.playerkit.player.volcengine;

import android.content.Context;
import android.os.Looper;

import com.bytedance.playerkit.player.AVPlayer;
import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.source.MediaSource;

class VolcPlayerFactory implements Player.Factory {
  private final Context mContext;

  VolcPlayerFactory(Context context) {
    // Only the application context is kept, so a long-lived factory does not hold on to the
    // caller's activity.
    mContext = context.getApplicationContext();
  }

  @Override
  public Player create(MediaSource mediaSource) {
    VolcPlayer.Factory factory = new VolcPlayer.Factory(mContext, mediaSource);
    return new AVPlayer(mContext, factory, Looper.getMainLooper());
  }
}
