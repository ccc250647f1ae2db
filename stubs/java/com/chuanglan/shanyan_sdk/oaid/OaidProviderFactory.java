// Stand-in for the Shanyan one-key login SDK (not served; plain stand-in): the OAID provider of the
// device's maker; the stand-in knows none, so no OAID is read.
package com.chuanglan.shanyan_sdk.oaid;

import android.content.Context;

import androidx.annotation.Nullable;

public final class OaidProviderFactory {
    private OaidProviderFactory() {
    }

    /** A provider for this device, or null when there is none (always, here). */
    @Nullable
    public static OaidProvider createProvider(@Nullable Context context) {
        return null;
    }
}
