/*
 * Assigns each bindable name a fixed int id, starting at 0 for _all; DataBinderMapperImpl's name
 * table reuses these numbers, for example 3 for mTypeFace.
 */
package com.dorvidor.dict.netdiag;

public class BR {
    public static final int _all = 0;

    public static final int config;

    public static final int loginEnabled;

    public static final int mTypeFace;

    public static final int my;

    public static final int self;

    public static final int wechat;

    static {
        config = 1;
        loginEnabled = 2;
        mTypeFace = 3;
        my = 4;
        self = 5;
        wechat = 6;
    }
}
