/*
 * Image view whose drawable is an AnimationDrawable, started and stopped on request and stopped
 * automatically when the view leaves the window.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 自定义语音图片控件，动画通过播放一组图片来实现
 *
 */
public class VoiceImageView extends AppCompatImageView {
	/**
	 * 上下文
	 */
	private Context mContext;
	
	public VoiceImageView(Context context) {
		super(context);
	}
	public VoiceImageView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	public VoiceImageView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	
	/**
	 * 开始播放
	 */
	public void startPlay(){
		// Assumes the drawable is an AnimationDrawable; with no drawable nothing happens.
		AnimationDrawable drawable = (AnimationDrawable) this.getDrawable();
		if (drawable != null) {
			drawable.start();
		}
	}
	
	/**
	 * 停止播放
	 */
	public void stopPlay(){
		AnimationDrawable drawable = (AnimationDrawable) this.getDrawable();
		if (drawable != null) {
			drawable.stop();
			// Returns to the first frame so a stopped icon always shows the same image.
			drawable.selectDrawable(0);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Stops the animation before detaching, so it does not keep running off screen.
		this.stopPlay();
		super.onDetachedFromWindow();
	}
	
}
