package com.dorvidor.sinzar.download.download.listener;

import com.dorvidor.sinzar.download.download.model.VideoTaskItem;

/**
 * What the download engine reports about a task, in order: pending (no free slot), prepare
 * (reading its playlist), start, progress/speed while bytes come in, then pause, error or success.
 */
public interface DownloadListener {
    void onDownloadDefault(VideoTaskItem item);

    void onDownloadPending(VideoTaskItem item);

    void onDownloadPrepare(VideoTaskItem item);

    void onDownloadStart(VideoTaskItem item);

    void onDownloadProgress(VideoTaskItem item);

    void onDownloadSpeed(VideoTaskItem item);

    void onDownloadPause(VideoTaskItem item);

    void onDownloadError(VideoTaskItem item);

    void onDownloadSuccess(VideoTaskItem item);
}
