/*
 * Callbacks for loading M3U8 info: start, the M3U8 result on success, or the error as a Throwable.
 */
package com.dorvidor.sinzar.download;

import com.dorvidor.sinzar.download.bean.M3U8;

public interface OnM3U8InfoListener extends BaseListener{


    @Override
    public void onStart();


    public void onSuccess(M3U8 m3U8);


    @Override
    public void onError(Throwable errorMsg);


}
