/*
 * Default engine factory whose only member is an empty, overridable hook taking a context and a
 * media source.
 */
package com.bytedance.playerkit.player.volcengine;

import android.content.Context;

import com.bytedance.playerkit.player.source.MediaSource;

public class TTVideoEngineFactoryDefault implements TTVideoEngineFactory {

    protected void onTTVideoEngineWillCreate(Context context, MediaSource mediaSource) {
    }
}
