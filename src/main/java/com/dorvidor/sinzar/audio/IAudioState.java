/*
 * Base class for audio states: each subclass must handle messages, and enter does nothing unless a
 * subclass overrides it.
 */
package com.dorvidor.sinzar.audio;

public abstract class IAudioState {

    public abstract void handleMessage(AudioStateMessage stateMessage);

    public void enter() {
        //记录状态入口，可执行一些状态进入的业务
    }
}
