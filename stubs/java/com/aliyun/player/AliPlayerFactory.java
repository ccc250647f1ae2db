// Stand-in for the Aliyun player SDK (not served; plain stand-in): creates the (stand-in) players.
package com.aliyun.player;

import android.content.Context;

public final class AliPlayerFactory {
    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        return new AliListPlayer();
    }
}
