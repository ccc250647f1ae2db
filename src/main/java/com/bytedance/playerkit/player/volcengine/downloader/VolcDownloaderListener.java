/*
 * Callback contract for download tasks. Each per-task callback identifies its task by video ID and
 * URL, and downloaderDidLoadAllTask reports the whole batch with the succeeded entries and a
 * failure count. Only downloaderProgress has a default empty body, so implementers must supply
 * every other method.
 */
package com.bytedance.playerkit.player.volcengine.downloader;

import java.util.List;

public interface VolcDownloaderListener {

    /**
     * 下载状态变化
     */
    void downloaderStateChanged(String videoID, String URLString, int downloadState);

    /**
     * 下载进度变化
     */
    default void downloaderProgress(String videoID, String URLString, long totalBytesWritten, long totalBytesExpectedToWriteByte) {
    }

    /**
     * Reports how many bytes have been received against the expected total, separately from
     * downloaderProgress.
     */
    void downloaderWriteData(String videoID, String URLString, long receivedDataLength, long expectedTotallength);

    /**
     * 下载完成
     * @param errorCode 错误码信息在 VolcDownloadErrorState 中列出
     */
    void downloaderDidComplete(String videoID, String URLString, int errorCode);

    /**
     * Reports a task that resumed, with the length already present and the expected total length.
     */
    void downloaderDidResume(String videoID, String URLString, long resumeDataLength, long expectedTotalLength);

    /**
     * 所有任务完成
     *
     * @param failedCount 失败个数
     */
    void downloaderDidLoadAllTask(List<String> succeedArr, int failedCount);
}
