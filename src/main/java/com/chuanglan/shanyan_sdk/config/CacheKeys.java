package com.chuanglan.shanyan_sdk.config;

/**
 * The type Cache keys.
 */
public class CacheKeys {
    /**
     * The constant keySecurityPhone.
     */
    public final static String keySecurityPhone = "securityphone";
    /**
     * The constant keyA1.
     */
    public static String keyA1 = "cl_jm_a1";
    /**
     * The constant keyA2.
     */
    public final static String keyA2 = "cl_jm_a2";
    /**
     * The constant keyA3.
     */
    public final static String keyA3 = "cl_jm_a3";
    /**
     * The constant keyA4.
     */
    public final static String keyA4 = "cl_jm_a4";
    /**
     * The constant keyA5.
     */
    public final static String keyA5 = "cl_jm_a5";
    /**
     * The constant keyA6.
     */
    public final static String keyA6 = "cl_jm_a6";
    /**
     * The constant keyA7.
     */
    public final static String keyA7 = "cl_jm_a7";
    /**
     * The constant keyA8.
     */
    public final static String keyA8 = "cl_jm_a8";
    /**
     * The constant keyA9.
     */
    public final static String keyA9 = "cl_jm_a9";
    /**
     * The constant keyB1.
     */
    public final static String keyB1 = "cl_jm_b1";
    /**
     * The constant keyB2.
     */
    public final static String keyB2 = "cl_jm_b2";
    /**
     * The constant keyB4.
     */
    public final static String keyB4 = "cl_jm_b4";
    /**
     * The constant keyB5.
     */
    public final static String keyB5 = "cl_jm_b5";
    /**
     * The constant keyB6.
     */
    public final static String keyB6 = "cl_jm_b6";
    /**
     * The constant keyB7.
     */
    public final static String keyB7 = "cl_jm_b7";
    /**
     * The constant keyB8.
     */
    public final static String keyB8 = "cl_jm_b8";
    /**
     * The constant keyB9.
     */
    public final static String keyB9 = "cl_jm_b9";
    /**
     * The constant keyC1.
     */
    public final static String keyC1 = "cl_jm_c1";
    /**
     * The constant keyC2.
     */
    public final static String keyC2 = "cl_jm_c2";
    /**
     * The constant keyC3.
     */
    public final static String keyC3 = "cl_jm_c3";
    /**
     * The constant keyC4.
     */
    public final static String keyC4 = "cl_jm_c4";
    /**
     * The constant keyC5.
     */
    public final static String keyC5 = "cl_jm_c5";
    /**
     * The constant keyC6.
     */
    public final static String keyC6 = "cl_jm_c6";
    /**
     * The constant keyC7.
     */
    public final static String keyC7 = "cl_jm_c7";
    /**
     * The constant keyC9.
     */
    public final static String keyC9 = "cl_jm_c9";
    /**
     * The constant keyD2.
     */
    public final static String keyD2 = "cl_jm_d2";
    /**
     * The constant keyD3.
     */
    public final static String keyD3 = "cl_jm_d3";
    /**
     * The constant keyD4.
     */
    public final static String keyD4 = "cl_jm_d4";
    /**
     * The constant keyD7.
     */
    public final static String keyD7 = "cl_jm_d7";
    /**
     * The constant keyD8.
     */
    public final static String keyD8 = "cl_jm_d8";
    /**
     * The constant keyD9.
     */
    public final static String keyD9 = "cl_jm_d9";
    /**
     * The constant keyE1.
     */
    public final static String keyE1 = "cl_jm_e1";
    /**
     * The constant keyE2.
     */
    public final static String keyE2 = "cl_jm_e2";
    /**
     * The constant keyE3.
     */
    public final static String keyE3 = "cl_jm_e3";
    /**
     * The constant keyE4.
     */
    public final static String keyE4 = "cl_jm_e4";
    /**
     * The constant keyE5.
     */
    public final static String keyE5 = "cl_jm_e5";
    /**
     * The constant keyE6.
     */
    public final static String keyE6 = "cl_jm_e6";
    /**
     * The constant keyE7.
     */
    public final static String keyE7 = "cl_jm_e7";
    /**
     * The constant keyE8.
     */
    public final static String keyE8 = "cl_jm_e8";
    /**
     * The constant keyE9.
     */
    public final static String keyE9 = "cl_jm_e9";
    /**
     * The constant keyF1.
     */
    public final static String keyF1 = "cl_jm_f1";
    /**
     * The constant keyF2.
     */
    public final static String keyF2 = "cl_jm_f2";
    /**
     * The constant keyF3.
     */
    public final static String keyF3 = "cl_jm_f3";
    /**
     * The constant keyF4.
     */
    public final static String keyF4 = "cl_jm_f4";
    /**
     * The constant keyF5.
     */
    public final static String keyF5 = "cl_jm_f5";
    /**
     * The constant keyF6.
     */
    public final static String keyF6 = "cl_jm_f6";
    /**
     * The constant keyF7.
     */
    public final static String keyF7 = "cl_jm_f7";
    /**
     * The constant keyF8.
     */
    public final static String keyF8 = "cl_jm_f8";
    /**
     * The constant keyF9.
     */
    public final static String keyF9 = "cl_jm_f9";
    /**
     * The constant keyG1.
     */
    public final static String keyG1 = "cl_jm_g1";
    /**
     * The constant keyG2.
     */
    public final static String keyG2 = "cl_jm_g2";
    /**
     * The constant keyFile.
     */
    public final static String keyFile = "cl_jm_file";
    /**
     * The constant keyG3.
     */
    public final static String keyG3 = "cl_jm_g3";
}
