package com.dorvidor.sinzar.download.download.model;

import com.dorvidor.sinzar.download.utils.MUtils;

/**
 * One download task: the URL to fetch, the row key (mid, the m_id of DownloadDb) and the state the
 * engine keeps while it runs.
 */
public class VideoTaskItem {
    public String mUrl;
    public String mid;
    private long mDownloadSize;
    private long mTotalSize;
    private float mPercent;
    private float mSpeed;
    private int mErrorCode;
    private String mFilePath;

    public VideoTaskItem() {
    }

    public VideoTaskItem(String url, String mid) {
        this.mUrl = url;
        this.mid = mid;
    }

    public String getMid() {
        return mid;
    }

    public long getDownloadSize() {
        return mDownloadSize;
    }

    public void setDownloadSize(long size) {
        mDownloadSize = size;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public void setTotalSize(long size) {
        mTotalSize = size;
    }

    public float getPercent() {
        return mPercent;
    }

    public void setPercent(float percent) {
        mPercent = percent;
    }

    /** Bytes per second. */
    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public String getSpeedString() {
        return MUtils.formatFileSize((long) mSpeed) + "/s";
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int code) {
        mErrorCode = code;
    }

    /** The local file to play once done (the local playlist of an HLS task). */
    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String path) {
        mFilePath = path;
    }
}
