/*
 * Callbacks for a download task, all keyed by mid except onStart: start with total and curTs,
 * progress with size and speed, written bytes and file counts, success with the M3U8, and errors.
 */
package com.dorvidor.sinzar.download;

import com.dorvidor.sinzar.download.bean.M3U8;

public interface OnTaskDownloadListener extends BaseListener {


    @Override
    public void onStart();

    public void onSuccess(M3U8 m3U8,String mid);

    public void onProgress(String mid,int curTs, long downloadSize, String speed);

    public void onError(String mid,Throwable errorMsg);

    public void onStartDownload(int total,int curTs,String mid);

    public void onDownloading(String mid,long totalSize, long bytesWritten,int endFile,int totalFile);
}
