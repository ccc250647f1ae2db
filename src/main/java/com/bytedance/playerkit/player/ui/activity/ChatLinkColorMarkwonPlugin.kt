package com.bytedance.playerkit.player.ui.activity

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import org.commonmark.node.Link

/**
 * Links in the chat answers are only coloured #00aeff (the default link span is replaced, as in
 * GptAdapter).
 */
class ChatLinkColorMarkwonPlugin : AbstractMarkwonPlugin() {

    companion object {
        @JvmStatic
        fun create(): ChatLinkColorMarkwonPlugin = ChatLinkColorMarkwonPlugin()
    }

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        builder.setFactory(Link::class.java) { _, _ ->
            ForegroundColorSpan(Color.parseColor("#00aeff"))
        }
    }
}
