// Stand-in for the Shanyan one-key login SDK (not served; plain stand-in): the SDK's shared settings and authorisation state.
package com.chuanglan.shanyan_sdk.config;

import java.util.concurrent.atomic.AtomicInteger;

public final class SdkConfig {
    public static final int authInitialState = 0;
    public static final int authSuccessState = 1;
    public static final int authFailedState = 2;

    /** The state of the last authorisation. */
    public static final AtomicInteger authState = new AtomicInteger(authInitialState);
    /** Whether the device's OAID may be read. */
    public static boolean collectOaid = true;

    private SdkConfig() {
    }
}
