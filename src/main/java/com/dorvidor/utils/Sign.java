package com.dorvidor.utils;

import org.xutils.common.util.MD5;

import java.util.Map;
import java.util.TreeMap;

/**
 * Request signatures for the chat services: the parameters sorted by key, joined as
 * key=value&key=value, then MD5 (the same scheme as GlobalConstants.makeSign; the secret part is
 * blank in this copy).
 */
public class Sign {

    /**
     * Signature of the tips service; appId is signed as "appId" when the map does not carry it.
     */
    public static String makeSignUGPT(Map<String, String> params, String appId) {
        TreeMap<String, Object> sorted = new TreeMap<>(params);
        if (!sorted.containsKey("appId")) {
            sorted.put("appId", appId);
        }
        return md5Of(sorted);
    }

    /**
     * Signs the chat message and puts the signature into the map under "sign".
     */
    public static void makeSignGpt(Map<String, Object> params) {
        TreeMap<String, Object> sorted = new TreeMap<>(params);
        sorted.remove("sign");
        params.put("sign", md5Of(sorted));
    }

    /**
     * Signs a speech request (ApiVoiceManager) and puts the signature into the map under "sign".
     */
    public static void makeSignS(Map<String, String> params) {
        TreeMap<String, Object> sorted = new TreeMap<>(params);
        sorted.remove("sign");
        params.put("sign", md5Of(sorted));
    }

    private static String md5Of(TreeMap<String, ?> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return MD5.md5(sb.toString() + "");
    }
}
