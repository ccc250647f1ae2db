// Stand-in for the Shanyan one-key login SDK (not served; plain stand-in): reads the device's advertising id (OAID) from a vendor's provider.
package com.chuanglan.shanyan_sdk.oaid;

import android.content.Context;

public interface OaidProvider {
    String getOaid(Context context);

    boolean isSupported(Context context);

    boolean isProviderInstalled(Context context);
}
