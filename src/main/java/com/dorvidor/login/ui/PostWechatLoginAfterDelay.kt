/*
 * Suspends one second, then posts "loginWechat" on the default EventBus.
 */
package com.dorvidor.login.ui

import kotlinx.coroutines.delay

import org.greenrobot.eventbus.EventBus

internal suspend fun postWechatLoginAfterDelay() {
    delay(1000)
    EventBus.getDefault().post("loginWechat")
}
