/*
 * Lists the integer error codes that the downloadDidComplete callback documentation refers to.
 * Every value is negative and no two are equal, so callers compare errorCode against these named
 * constants rather than against raw numbers.
 */
package com.bytedance.playerkit.player.volcengine.downloader;

public class VolcDownloadErrorState {
    public static final int InvalidVideoInfoRequest = -9990;
    public static final int HTTPNotOK = -9994;
    public static final int ResultEmpty = -9997;
    public static final int UserCancel = -9995;
    public static final int ParameterNull = -9999;
    public static final int NetworkNotAvailable = -9960;
    public static final int ServiceInaccessible = -9944;
    public static final int URLUnavailable = -9945;
    public static final int MediaLoaderNeedStart = -9946;
    //磁盘空间不足
    public static final int NotEnoughDiskSpace = -9947;
    //网络下载时，写文件失败
    public static final int SaveTaskWriteFile = -9948;
    //从下载任务列表找不到任务
    public static final int SaveTaskItem = -9949;

}
