/*
 * Runs a download queue stored in DownloadDb. It starts tasks through VideoDownloadManager up to
 * dwCount at once and relays the manager's events to one optional OnDownloadListener. init
 * registers mListener, resets rows with status 2 or 4 to -1, and calls nextDownload, which starts
 * rows with status -1 while free slots remain. download queues a row when three tasks already run;
 * otherwise it starts the row from its stored url, or first fetches one through getDownloadUrl.
 * Pause, error and success events call nextDownload again, so each stopped task lets a queued row
 * start.
 */
package com.dorvidor.sinzar.download;

import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.DownloadBean;
import com.dorvidor.sinzar.download.download.VideoDownloadManager;
import com.dorvidor.sinzar.download.download.listener.DownloadListener;
import com.dorvidor.sinzar.download.download.model.VideoTaskItem;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.MyLogger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class M3U8Downloader {
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static M3U8Downloader m3U8Downloader;

	private M3U8Downloader(){};



	/**
	 * Registers the global listener before anything starts, so pause, error and success callbacks
	 * can chain into nextDownload.
	 */
	public void init(){
		VideoDownloadManager.getInstance().setGlobalDownloadListener(mListener);
		// Statuses 2 and 4 are turned into -1 because nextDownload starts only rows with status
		// -1.
		List<DownloadBean> downloadingInfo = DownloadDb.getDownloadingInfo();//下载中2，失败4
		if(downloadingInfo.size() == 0){
			return;
		}
		for(int i = 0; i < downloadingInfo.size(); i++){
			DownloadBean db = downloadingInfo.get(i);
			if(db.dw_status == 4 || db.dw_status == 2){
				MyLogger.printStr("Downloadinit--ERROR-update-name="+db.movie_name);
				DownloadDb.update(db.m_id,"dw_status", -1);//更改为排队中
			}
		}
		nextDownload();
	}

	/**
	 * 获取实例
	 */
	public static M3U8Downloader getInstance() {
		if (m3U8Downloader == null) {
			m3U8Downloader = new M3U8Downloader();
		}
		return m3U8Downloader;
	}
	
	/**
	 * Slot count for nextDownload and downloadAll. For example, with 1 task running, size = 3 - 1
	 * = 2 rows get started.
	 */
	int dwCount =3;

	/**
	 * Fetches the media URL from the server, stores it on the row and the bean, and then starts
	 * the task. On a nonzero code or bad JSON nothing is started and the row keeps its status;
	 * on a network error the row is marked failed and the listener is told.
	 */
	public void getDownloadUrl(DownloadBean downloadBean){
		String dwUrl = "/api/MovieController/download?id=" + downloadBean.movie_id + "&set_index="
				+ downloadBean.set_index + "&quality=" + downloadBean.quality;
		// The signature is built from the path plus the movie_id.
		String signedUrl = Constants.buildSignedUrl(dwUrl, String.valueOf(downloadBean.movie_id));
		HttpCallback httpCallback = new HttpCallback() {
			@Override
			public void onSuccess(BasePojo bp) {
				// Only code 1 starts a task. Any other code leaves the row and its status as they
				// were, and no listener is called.
				if(bp.code==1){
					MyLogger.printJson(bp.data.toString());
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(bp.data.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if(jsonObject==null){
						return;
					}
					downloadBean.url = jsonObject.optString("url");
					// Storing the url lets a later download call for this row skip the server
					// request.
					DownloadDb.update(downloadBean.m_id,"url", downloadBean.url);

					VideoTaskItem videoTaskItem = new VideoTaskItem();
					// Only the raw url is stored, so Constants.getUrl runs again each time a task
					// starts.
					String url = Constants.getUrl(downloadBean.url);//处理下URL
					videoTaskItem.mUrl = url;
					videoTaskItem.mid = downloadBean.m_id;

					VideoDownloadManager.getInstance().startDownload(videoTaskItem);
				}

			}

			@Override
			public void onError(Throwable throwable) {
				// Status 4 is reset to -1 by the next init or downloadAll.
				DownloadDb.update(downloadBean.m_id,"dw_status", 4);//失败
				if(dwListener!=null){
					dwListener.error(downloadBean.m_id, throwable);
				}
			}
		};
		RetrofitHelper.getInstance().getRequest(signedUrl, httpCallback);
	}

	/**
	 * 下载视频
	 */
	public void download(DownloadBean db){
		// Fixed cap of 3 running tasks. Past it, the row is marked -1 and reported as pending
		// instead of started.
		if (VideoDownloadManager.getInstance().getDownloadingCount() >= 3) {
			DownloadDb.update(db.m_id, "dw_status", -1);//改成排队
			if(dwListener!=null){
				dwListener.pending(db.m_id);
			}
			return;
		}

		// A null or empty url is fetched first, and the task then starts asynchronously in the
		// request callback.
		if(db.url==null||db.url.isEmpty()){
			getDownloadUrl(db);
		}else {
			VideoTaskItem videoTaskItem = new VideoTaskItem();
			MyLogger.printStr("dw-url="+db.url);
			String url = Constants.getUrl(db.url);//处理下URL
			videoTaskItem.mUrl = url;
			videoTaskItem.mid = db.m_id;

			VideoDownloadManager.getInstance().startDownload(videoTaskItem);
		}

	}

	/**
	 * Resets statuses 2 and 4 like init. It then calls download on rows in list order without
	 * checking their status, until the free slots are used.
	 */
	public void downloadAll(){
		List<DownloadBean> downloadingInfo = DownloadDb.getDownloadingInfo();//下载中2，失败4
		if(downloadingInfo.size() == 0){
			return;
		}
		for(int i = 0; i < downloadingInfo.size(); i++){
			DownloadBean db = downloadingInfo.get(i);
			if(db.dw_status == 4 || db.dw_status == 2){
				MyLogger.printStr("Downloadinit--ERROR-update-name="+db.movie_name);
				DownloadDb.update(db.m_id,"dw_status", -1);//更改为排队中
			}
		}
		int downloadingCount = VideoDownloadManager.getInstance().getDownloadingCount();
		int size = dwCount - downloadingCount;

		for(int i = 0; i < downloadingInfo.size(); i++){
			DownloadBean db = downloadingInfo.get(i);
			if(size <= 0){
				break;
			}
			download(db);
			try {
				// Blocks the calling thread for 500 ms between starts, so filling 3 slots takes
				// about 1.5 s.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			size--;
		}
	}

	/**
	 * 下一个
	 */
	public void nextDownload(){
		List<DownloadBean> downloadingInfo = DownloadDb.getDownloadingInfo();//下载中2，失败4
		MyLogger.printStr("Downloadinit--download-size="+downloadingInfo.size());
		if(downloadingInfo.size() == 0){
			return;
		}
		int downloadingCount = VideoDownloadManager.getInstance().getDownloadingCount();
		MyLogger.printStr("Downloadinit--download-size1="+downloadingCount);
		// Zero or negative when dwCount or more tasks run; the first queued row then ends the
		// loop.
		int size = dwCount - downloadingCount;
		for(int i = 0; i < downloadingInfo.size(); i++){
			DownloadBean db = downloadingInfo.get(i);
			// The slot check sits inside this branch, so rows with other statuses never use a
			// slot.
			if(db.dw_status == -1){
				MyLogger.printStr("Downloadinit--download-name="+db.movie_name+"  mid="+db.m_id);
				if(size <= 0){
					break;
				}
				// download checks the running count again, so if slots filled meanwhile the row is
				// only re-marked -1.
				download(db);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				size--;
			}
		}
	}

	/**
	 * Only asks the manager to pause; its onDownloadPause callback then starts the next queued
	 * row.
	 */
	public void pause(DownloadBean db){
		VideoDownloadManager.getInstance().pauseDownloadTask(db.m_id);

	}

	/**
	 * Returns false for null, otherwise the manager's result; the DownloadDb row is not touched
	 * here.
	 */
	public boolean deleteTask(DownloadBean db){
		if(db==null) return false;
		return VideoDownloadManager.getInstance().deleteVideoFile( db.m_id);
	}

	public void removeOnDownloadListener(){
		dwListener = null;
	}
	public void setOnDownloadListener(OnDownloadListener onDownloadListener){
		dwListener = onDownloadListener;
	}
	/**
	 * A single listener; setting a new one replaces the old, and every call that forwards to it
	 * checks for null first.
	 */
	private OnDownloadListener dwListener;
	public interface OnDownloadListener{
		void pending(String mid);
		void prepare(String mid);
		void progress(String mid,long downloadSize, int progress, String speed);
		void pause(String mid);
		void error(String mid,Throwable err);
		void success(String mid);
	}
	private long mLastProgressTimeStamp;
	/**
	 * Forwards task events to the UI listener if one is set. Pause, error and success free a slot,
	 * so they start the next queued row.
	 */
	private DownloadListener mListener = new DownloadListener() {
		@Override
		public void onDownloadDefault(VideoTaskItem item) {

		}

		@Override
		public void onDownloadPending(VideoTaskItem item) {
			if(dwListener!=null){
				dwListener.pending(item.getMid());
			}
		}

		@Override
		public void onDownloadPrepare(VideoTaskItem item) {
			if(dwListener!=null){
				dwListener.prepare(item.getMid());
			}
		}

		@Override
		public void onDownloadStart(VideoTaskItem item) {

		}

		@Override
		public void onDownloadProgress(VideoTaskItem item) {
			if(dwListener!=null){
				// The percent is truncated, e.g. 42.9 becomes 42.
				dwListener.progress(item.getMid(),item.getDownloadSize(),(int) item.getPercent(),item.getSpeedString());
			}
		}

		@Override
		public void onDownloadSpeed(VideoTaskItem item) {

		}

		@Override
		public void onDownloadPause(VideoTaskItem item) {
			if(dwListener!=null){
				dwListener.pause(item.getMid());
			}
			nextDownload();
		}

		@Override
		public void onDownloadError(VideoTaskItem item) {
			if(dwListener!=null){
				// The numeric error code travels as the Throwable's message text.
				dwListener.error(item.getMid(),new Throwable(String.valueOf(item.getErrorCode())));
			}
			nextDownload();
		}

		@Override
		public void onDownloadSuccess(VideoTaskItem item) {
			if(dwListener!=null){
				dwListener.success(item.getMid());
			}
			nextDownload();
		}
	};
}
