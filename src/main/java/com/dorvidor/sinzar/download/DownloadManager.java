/*
 * Queues video downloads: each public entry point builds a DownloadBean, skips it if DownloadDb
 * already reports it downloaded or stored, saves it with status -1, and for the start methods
 * hands it to the M3U8Downloader singleton. init configures the shared VideoDownloadManager and
 * keeps the context, and getInstance lazily creates the single DownloadManager. InterDownload
 * callers hear back only when the database insert succeeds.
 */
package com.dorvidor.sinzar.download;

import android.content.Context;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.bean.DownloadBean;
import com.dorvidor.sinzar.bean.DwInfoBean;
import com.dorvidor.sinzar.download.download.VideoDownloadConfig;
import com.dorvidor.sinzar.download.download.VideoDownloadManager;
import com.dorvidor.sinzar.download.download.utils.VideoStorageUtils;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.MyLogger;

import java.io.File;

import org.json.JSONObject;

public class DownloadManager {
    private static DownloadManager manager;
    private static Context context;

    public static void init(Context context) {
        // mkdir creates only the last directory, so this relies on the parent of the cache dir
        // already existing.
        File cacheDir = VideoStorageUtils.getVideoCacheDir(App.getInstance());
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        // Both timeouts are 2 * 60 * 1000 = 120000 ms, and at most 3 downloads run at once.
        VideoDownloadConfig config = new VideoDownloadManager.Build(App.getInstance())
                //cache's dir
                .setCacheRoot(cacheDir.getAbsolutePath())
                //timeOut
                .setTimeOut(2 * 60 * 1000, 2 * 60 * 1000)
                //The number of threads downloaded at the same time
                .setConcurrentCount(3)
                //Whether to ignore the certificate error
                .setIgnoreCertErrors(false)
                //Whether to combine downloaded m3u8 sharded file
                .setShouldM3U8Merged(false)
                .buildConfig();
        //Need to call to make the configuration effective
        VideoDownloadManager.getInstance().initConfig(config);
        // The context is stored before the instance is created, so it is set by the time the
        // constructor runs here.
        DownloadManager.context = context;
        if (manager == null) {
            manager = new DownloadManager();
        }
    }

    /**
     * Every construction calls M3U8Downloader init again, so creating instances outside init or
     * getInstance re-initialises the downloader.
     */
    public DownloadManager() {
        M3U8Downloader.getInstance().init();
    }

    public static DownloadManager getInstance() {
        if (manager == null) {
            manager = new DownloadManager();
        }
        return manager;
    }

    public void startDw(DwInfoBean dw_item,  JSONObject parent_item,  int type, String season_name, int season_index, InterDownload interDownload) {
        final DownloadBean temp = getDownloadBean(dw_item, parent_item, type, season_name, season_index);

        // Both checks use the m_id built in getDownloadBean, so the same episode at the same
        // quality is never queued twice.
        if (DownloadDb.isDownloadSuccess(temp.m_id)) {
            return;
        }

        if (DownloadDb.isAddDb(temp)) {
            return;
        }

        // -1 marks a bean that has been stored but not yet started.
        temp.dw_status = -1;
        if (DownloadDb.addDb(temp)) {
            // The locally built bean is downloaded, whereas startMvDw reloads the stored row
            // before downloading.
            M3U8Downloader.getInstance().download(temp);
            if(interDownload!=null){
                interDownload.success();
            }
        }
    }

    /**
     * 仅仅是把dw_item 添加到数据库，不给予下载
     * @return true if the item was already downloaded or stored, otherwise false
     */
    public boolean addDownloadBean(DwInfoBean dw_item,  JSONObject parent_item,  int type, String season_name, int season_index, InterDownload interDownload) {
        boolean exsit_state = true;
        final DownloadBean temp = getDownloadBean(dw_item, parent_item, type, season_name, season_index);

        if (DownloadDb.isDownloadSuccess(temp.m_id)) {
            return exsit_state;
        }

        // 判断downloadBean 是否在数据库中存储
        if (DownloadDb.isAddDb(temp)) {
            return exsit_state;
        }

        temp.dw_status = -1;
        if (DownloadDb.addDb(temp)) {
            if(interDownload!=null){
                interDownload.success();
            }
        }
        // This is also reached when addDb fails, so false means the item was not present before,
        // not that storing succeeded.
        exsit_state = false;
        return exsit_state;
    }



    private DownloadBean getDownloadBean(DwInfoBean dw_item,   JSONObject parent_item, int type, String season_name, int season_index) {
        final DownloadBean temp = new DownloadBean();
        temp.type = type;
        // For type 1 the season fields stay unset, and season_name is reused as the movie name
        // below.
        if (type != 1) {
            temp.season_index = season_index;
            temp.season_name = season_name;
        }
        if (parent_item!=null) {
            temp.parent_id = parent_item.optInt("id");
            temp.parent_name = parent_item.optString("name");
        }
        // For movie_id 42, set index 3 and quality q, type 1 gives "42_1_q" regardless of the
        // index, while any other type gives "42_3_q".
        temp.m_id = dw_item.movie_id + "_" + (type==1?1:dw_item.index) + "_" + Constants.dwQuality.quality;
        temp.movie_id = dw_item.movie_id;
        temp.set_index = dw_item.index;
        temp.vip = dw_item.require_vip;
        if (type == 1) {
            temp.movie_name = season_name;
        }else{
            temp.movie_name = dw_item.name;
        }
        temp.img = dw_item.poster;
        temp.quality = Constants.dwQuality.quality;
        temp.quality_name = Constants.dwQuality.name;
        return temp;
    }

    /**
     * Called only after a successful database insert, never when the item already exists.
     */
    public interface InterDownload {
        void success();
    }

    public void startMvDw(int m_id, String movie_name, String img, String url, InterDownload interDownload) {
        //  通过传入的参数创建 downloadbean
        MyLogger.printStr("dw-url="+url);
        final DownloadBean temp = getMVDownloadBean(m_id, movie_name, img, url);
        // 判断downloadBean 是否在数据库中已下载
        if (DownloadDb.isDownloadSuccess(temp.m_id)) {
            return;
        }
        // 判断downloadBean 是否在数据库中存储
        if (DownloadDb.isAddDb(temp)) {
            return;
        }
        // 将下载状态设置为初始状态
        temp.dw_status = -1;
        if (DownloadDb.addDb(temp)) {
            // Reading the bean back from DownloadDb means the downloader gets the stored row
            // rather than the in-memory copy.
            DownloadBean storedBean = DownloadDb.getItem(temp.m_id);
            M3U8Downloader.getInstance().download(storedBean);
            if(interDownload!=null){
                interDownload.success();
            }
        }
    }


    private DownloadBean getMVDownloadBean(int m_id, String movie_name,String img, String url){
        MyLogger.printStr("dw-url="+url);
        final DownloadBean temp = new DownloadBean();
        temp.type = 5;
        // Movie m_id 7 gives "7_1_mv", which carries no quality, so it never matches keys built by
        // getDownloadBean as long as the quality value differs from "mv".
        temp.m_id = m_id + "_1_mv";
        temp.movie_id = m_id;
        temp.set_index = 1;
        temp.movie_name = movie_name;
        temp.img = img;
        temp.url = url;
        return temp;
    }



}
