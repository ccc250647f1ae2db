/*
 * Holds string keys, request paths, base hosts and a few numeric codes for the SDK as static
 * fields of one class. The full URLs are the only values built here, each by joining a base host
 * and a path when the class initializes; every other field is a literal. The channel tags, both
 * account-init URLs and the descriptive field names at the end are not final, so any code can
 * reassign them. The short keys, paths, codes and log URL are final.
 */
package com.chuanglan.shanyan_sdk.config;

public class ShanyanConstants {

    /**
     * These tags lack final, so a write from anywhere changes the value for every reader in the
     * process.
     */
    public static String channelA = "A";
    public static String channelAp = "ap";
    public static String channelTk = "tk";
    public static String channelAu = "au";
    public static String channelDd = "dd";
    public static String channelUd = "ud";
    public static String channelVs = "vs";
    public static String channelTp = "tp";
    public static String channelNlt = "nlt";
    public static String channelAd = "ad";

    public static final String keyI1 = "i1";
    public static final String appIdKey = "appId";
    public static final String keyI2 = "i2";
    public static final String randomsKey = "randoms";
    public static final String keyI3 = "i3";
    public static final String clientKey = "client";
    public static final String keyI5 = "i5";
    public static final String versionKey = "version";
    public static final String keyI6 = "i6";
    public static final String deviceKey = "device";
    public static final String keyI7 = "i7";
    public static final String keyI8 = "i8";
    public static final String packageNameKey = "packageName";
    public static final String keyI9 = "i9";
    public static final String packageSignKey = "packageSign";
    public static final String keyA7 = "a7";
    /**
     * The two paths are only joined to the primary base below; changing one changes the URL built
     * from it.
     */
    public static final String accountInitPathV3 = "/flash/thin/accountInit/v3";
    public static final String accountInitPathV4 = "/flash/accountInit/v4";

    public static final String keyRq = "rq";
    public static final String keyRs = "rs";
    public static final String keyRt = "rt";
    public static final String keyRw = "rw";
    public static final String keyRy = "ry";
    public static final String keyRz = "rz";

    public static final String keySc = "sc";
    public static final String keyS2 = "s2";
    public static final String keyS4 = "s4";
    public static final String keyS5 = "s5";
    public static final String keyS6 = "s6";

    public static final String keyA8 = "a8";
    public static final String keyAb = "ab";
    public static final String keyAc = "ac";
    public static final String keyA5 = "a5";

    public static final String keyCm = "cm";
    public static final String keyCu = "cu";
    public static final String keyCt = "ct";

    /**
     * These are plain int constants; the shown code gives no meaning to either value.
     */
    public static final int vendorCodeA = 103000;
    public static final int vendorCodeB = 200020;
    /**
     * The primary host serves the account-init URLs and the secondary host serves the log URL.
     */
    private static final String baseUrlPrimary = "https://sy.cl2m.cn";
    private static final String baseUrlSecondary = "https://sysdk.cl2009.com";

    /**
     * Built once during class initialization; reassigning the path constant later does not change
     * this already-built string.
     */
    public static String accountInitUrlV3 = baseUrlPrimary + accountInitPathV3;
    public static String accountInitUrlV4 = baseUrlPrimary + accountInitPathV4;
    /**
     * Built only from final constants, so unlike the account-init URLs it cannot be reassigned.
     */
    public static final String logUrlV3 = baseUrlSecondary + "/log/fdr/v3";

    public static final String keyR1 = "r1";
    public static final String keyR2 = "r2";
    public static final int defaultStatus = 0;
    public static final String keyR3 = "r3";
    public static final String keyR4 = "r4";
    public static final String keyR5 = "r5";
    /**
     * This holds the same string as keyR5, so the two names address the same map or JSON entry.
     */
    public static final String keyR5Alt = "r5";
    public static final String keyR6 = "r6";
    public static final String keyR7 = "r7";
    public static final String keyR8 = "r8";
    public static final String keyR9 = "r9";

    public static final String keyRb = "rb";
    public static final String keyRc = "rc";
    public static final String keyRd = "rd";
    public static final String keyRh = "rh";
    public static final String keyRi = "ri";
    public static final String keyRj = "rj";
    public static final String keyRk = "rk";
    public static final String keyRm = "rm";
    public static final String keyRn = "rn";
    public static final String keyRo = "ro";
    public static final String keyRp = "rp";

    /**
     * These names lack final and can be reassigned at runtime, which changes the key every later
     * lookup uses.
     */
    public static String tokenKey = "token";
    public static String resultCodeKey = "resultCode";
    public static String resultMsgKey = "resultMsg";
    public static String resultDataKey = "resultData";
    public static String seqKey = "seq";
    public static String descKey = "desc";
    public static String traceIdKey = "traceId";
    public static String innerCodeKey = "innerCode";
    public static String innerDescKey = "innerDesc";
    public static String messageKey = "message";
    public static String resultKey = "result";
    public static String msgKey = "msg";
    public static String reqIdKey = "reqId";
    public static String dataKey = "data";
    public static String accessCodeKey = "accessCode";
    public static String numberKey = "number";
    public static String fakeMobileKey = "fakeMobile";
    public static String gwAuthKey = "gwAuth";
    /**
     * These three values include a trailing comma as part of the string, and a comparison must
     * match it exactly.
     */
    public static String uFlagKey = "u,";
    public static String tFlagKey = "t,";
    public static String mFlagKey = "m,";
}
