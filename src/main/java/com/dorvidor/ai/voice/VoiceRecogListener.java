/*
 * Callbacks ApiVoiceManager uses for volume, recognized text and errors, and to request a token
 * refresh followed by Call.
 */
package com.dorvidor.ai.voice;

/**
 * 语音识别回调接口
 */
public interface VoiceRecogListener {


    void onVolumeUpdate(int level);     // 音量更新

    void onStartTranslate(String text, String from, String to);     //   开始翻译


    void getAdilToken(Call call);

    void onError(RecogError error);  //  出错回调

    interface Call {
        void call();
    }


}
