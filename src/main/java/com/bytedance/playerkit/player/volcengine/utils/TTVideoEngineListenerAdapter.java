/*
 * Implements nine IPlayer listener interfaces with empty bodies. One instance can therefore be
 * registered for every player event, and a subclass overrides only the callbacks it needs. No
 * method keeps state or has any effect.
 */
package com.bytedance.playerkit.player.volcengine.utils;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

public class TTVideoEngineListenerAdapter implements IPlayer.OnInfoListener, IPlayer.OnErrorListener, IPlayer.OnPreparedListener, IPlayer.OnStateChangedListener, IPlayer.OnCompletionListener, IPlayer.OnLoadingStatusListener, IPlayer.OnVideoSizeChangedListener, IPlayer.OnRenderingStartListener, IPlayer.OnSeekCompleteListener {
    @Override
    public void onCompletion() {

    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onInfo(InfoBean infoBean) {

    }

    @Override
    public void onLoadingBegin() {

    }

    @Override
    public void onLoadingEnd() {

    }

    @Override
    public void onLoadingProgress(int percent, float kbps) {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onRenderingStart() {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onStateChanged(int newState) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }
}
