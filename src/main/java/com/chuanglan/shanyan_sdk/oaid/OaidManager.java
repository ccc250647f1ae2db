/*
 * Holds a singleton that asks a factory-made OaidProvider for the device OAID and stores it in
 * SharedPreferences under CacheKeys.keyA1. saveOaidToken is the entry point: it fetches only when
 * SdkConfig.collectOaid is set and the stored value is "-1". fetchOaid runs initialize, which
 * captures the application context, checks the provider is installed and then asks whether it is
 * supported, before readOaid queries it. Exceptions are swallowed throughout, so any failure
 * yields a null OAID.
 */
package com.chuanglan.shanyan_sdk.oaid;

import android.content.Context;

import com.chuanglan.shanyan_sdk.config.CacheKeys;
import com.chuanglan.shanyan_sdk.config.SdkConfig;
import com.chuanglan.shanyan_sdk.tool.SdkContextHolder;
import com.chuanglan.shanyan_sdk.utils.CommonUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.SpUtils;

/**
 * Reads the device OAID and caches it in SharedPreferences.
 */
public class OaidManager {
    /**
     * Built at field initialization from SdkContextHolder's context, before any caller context is
     * known; it may be null, which later steps guard against.
     */
    private OaidProvider oaidProvider = OaidProviderFactory.createProvider(SdkContextHolder.getInstance().getContext());
    private Context context;
    private static OaidManager instance;
    private boolean providerAvailable = false;
    private boolean oaidSupported = false;

    /**
     * Created on first call; later calls return the same object.
     */
    public static OaidManager getInstance() {
        if (instance == null) {
            instance = new OaidManager();
        }
        return instance;
    }

    private void initialize(Context aContext) {
        // The context is replaced only when both are non-null; otherwise an earlier context stays
        // and checkProvider may report false.
        if (oaidProvider != null && aContext != null) {
            this.context = aContext.getApplicationContext();
        }

        this.providerAvailable = checkProvider();
        if (providerAvailable) {
            // Support is asked only after the installation check passes, so oaidSupported stays
            // false for a missing provider.
            oaidSupported = oaidProvider.isSupported(context);
        }
    }

    private boolean checkProvider() {
        boolean available = false;
        try {
            if (context != null && oaidProvider != null) {
                available = oaidProvider.isProviderInstalled(context);
            }
        } catch (Throwable ignored) {
        }
        return available;
    }

    private String readOaid() {
        String oaid = null;
        try {
            if (context != null && oaidProvider != null && oaidSupported) {
                oaid = oaidProvider.getOaid(context);
            }
        } catch (Throwable ignored) {
        }
        return oaid;
    }

    private String fetchOaid(Context aContext) {
        String oaid = null;
        initialize(aContext);//初始化
        if (oaidSupported) {
            oaid = readOaid();
        }
        return oaid;
    }

    /**
     * 存储 oaid 到 SharedPreferences
     *
     * @param context The context.
     */
    public void saveOaidToken(Context context) {
        try {
            // "-1" marks a missing OAID; any other stored value skips fetching entirely.
            String dv = SpUtils.getString(context, CacheKeys.keyA1, "-1");
            if (SdkConfig.collectOaid && "-1".equals(dv)) {
                dv = fetchOaid(context);
                LogUtils.log("LogInfoShanYanTask", "init token dv", dv);
                // A null, empty or all-zero OAID is stored as "-1", so the next call tries again.
                if (CommonUtils.isEmpty(dv) || "00000000-0000-0000-0000-000000000000".equals(dv)) {
                    SpUtils.putString(context, CacheKeys.keyA1, "-1");
                } else {
                    SpUtils.putString(context, CacheKeys.keyA1, dv);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
