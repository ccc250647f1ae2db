// Stand-in for androidx.media3 (not served; plain stand-in): the renderers setting of the player builder; the stand-in engine renders nothing.
package androidx.media3.exoplayer;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
