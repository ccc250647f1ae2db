package com.bytedance.playerkit.player.ui.activity

import com.dorvidor.ai.AiContext
import kotlinx.coroutines.delay

/**
 * The signed-in user's id for the word-study chat (the assistant's own user id).
 */
fun userIdSupplier(): Int = AiContext.getUserId()

/**
 * Waits delayTime ms (the last row re-lays out meanwhile), then scrolls the chat list to its
 * last row.
 */
suspend fun scrollChatListToBottom(delayTime: Long, activity: AiChatActivity) {
    delay(delayTime)
    if (activity.isFinishing || activity.isDestroyed) return
    val list = activity.binding.chatList
    val count = list.adapter?.itemCount ?: 0
    if (count > 0) {
        list.smoothScrollToPosition(count - 1)
    }
}
