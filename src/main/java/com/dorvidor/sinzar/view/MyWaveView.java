/*
 * Shows an audio wave animation by loading a local HTML page into a transparent X5 WebView and
 * driving it through javascript: URLs. init starts the page once with the given size; audioDb
 * later sets the wave amplitude from a sound level.
 */
package com.dorvidor.sinzar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.dorvidor.sinzartv.utils.MyLogger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class MyWaveView extends WebView
{

	/**
	 * Set false on the first init call, so the page's init and start run only once per view.
	 */
	boolean isFirst = true;

	public MyWaveView(Context context)
	{
		this(context, null);
	}
	public MyWaveView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	public MyWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initializeWebSettings();

		setWebChromeClient(new WebChromeClient());

		//背景色为透明
		this.setBackgroundColor(Color.TRANSPARENT);

		//去掉滚动条
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);

		// Loaded after the settings above so JavaScript is already enabled when the page runs.
		loadUrl("file:///android_asset/wave/voicewave.html");
	}

	//启用 JS 并设置页面适配
	@SuppressLint("SetJavaScriptEnabled")
	private void initializeWebSettings()
	{
		WebSettings webSettings = getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
	}

	//声音 db 改变, 更新显示
	public void audioDb(final int db)
	{

		// Divides the level by 6 with a floor of 0.1, so db 30 gives 5.0 and db 0 or below gives
		// 0.1.
		float amplitude = Math.max((float) db / 6, 0.1f);

		MyLogger.printStr("wwwww="+amplitude);
		//调用此方法修改js代码的波浪幅度
		post(new Runnable()
		{
			@Override
			public void run()
			{
				loadUrl("javascript:SW9.setAmplitude(\"" + amplitude + "\")");
			}
		});
	}
	public void init(final int w, final int h)
	{

		MyLogger.printStr("init."+"w="+w);
		if(isFirst){
			isFirst = false;
			post(new Runnable()
			{
				@Override
				public void run()
				{
					loadUrl("javascript:init(" + w + "," + h + ")");

					loadUrl("javascript:SW9.start(\"\")");
				}
			});

		}else{
			// Later calls do not re-init the page; they only reset the wave to its minimum
			// amplitude.
			audioDb(0);
		}

	}
}
