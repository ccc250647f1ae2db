// Stand-in for the Aliyun player SDK (not served; plain stand-in): the player's network/cache settings; the stand-in engine loads nothing, so they are only kept.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public boolean mEnableLocalCache;
    public boolean mClearFrameWhenStop;
    public int mNetworkRetryCount;
    public int mNetworkTimeout;
    public String mUserAgent = "";
    private String[] customHeaders = new String[0];

    /** Headers as "Name:value" strings. */
    public void setCustomHeaders(String[] headers) {
        customHeaders = headers == null ? new String[0] : headers.clone();
    }

}
