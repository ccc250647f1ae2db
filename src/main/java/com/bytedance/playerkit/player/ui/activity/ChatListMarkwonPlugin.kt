/*
 * Registers a span factory for Markdown list items, so bullet items render with Markwon's
 * BulletListItemSpan at their nesting level and ordered items render with OrderedListItemSpan
 * showing their number.
 */
package com.bytedance.playerkit.player.ui.activity

import com.dorvidor.ai.markwon.OrderedListItemSpan
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.spans.BulletListItemSpan
import org.commonmark.node.ListItem

/**
 * List items of the chat answers: bullets keep Markwon's span, ordered items show their number
 * through the assistant's OrderedListItemSpan (as GptAdapter renders them).
 */
class ChatListMarkwonPlugin : AbstractMarkwonPlugin() {

    companion object {
        @JvmStatic
        fun create(): ChatListMarkwonPlugin = ChatListMarkwonPlugin()
    }

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        // The factory runs once per list item and picks the span from the props that Markwon's
        // core plugin sets for that item.
        builder.setFactory(ListItem::class.java) { configuration, props ->
            if (CoreProps.ListItemType.BULLET == CoreProps.LIST_ITEM_TYPE.require(props)) {
                BulletListItemSpan(
                    configuration.theme(),
                    CoreProps.BULLET_LIST_ITEM_LEVEL.require(props)
                )
            } else {
                // Any item that is not a bullet falls here, so the third item of a numbered list
                // gets the label "3".
                OrderedListItemSpan(
                    configuration.theme(),
                    CoreProps.ORDERED_LIST_ITEM_NUMBER.require(props).toString()
                )
            }
        }
        super.configureSpansFactory(builder)
    }
}
