package com.bytedance.playerkit.player.ui.activity

import com.bytedance.playerkit.player.net.WebSocketManager
import com.dorvidor.sinzartv.utils.MyLogger
import com.neovisionaries.ws.client.WebSocketException
import org.json.JSONException
import org.json.JSONObject

/**
 * Socket listener of the word-study chat: sends the question once the socket is open and feeds
 * the streamed reply into the activity's last row. The frames follow the assistant's chat socket
 * (see GptFragment): code 200 with a text "data" is a chunk, with a "data" array the end of the
 * reply (its second element holds the whole text); any other code ends the reply with its reason.
 */
class AiChatSocketListener(
    private val activity: AiChatActivity,
    private val text: String
) : WebSocketManager.WebSocketListener {

    override fun onConnected(headers: MutableMap<String, MutableList<String>>?) {
        activity.sendSocket("zh", text)
    }

    override fun onTextMessage(data: String?) {
        MyLogger.printStr("AiChatSocket", "onTextMessage:$data")
        val result = try {
            JSONObject(data ?: "")
        } catch (e: JSONException) {
            null
        }
        activity.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
            if (result == null) {
                activity.requestingEnd()
                return@runOnUiThread
            }
            if (result.optInt("code", 0) == 200) {
                // Movie (type 4) and actor (type 5) id frames are for the assistant's cards; this
                // chat shows text only.
                val type = result.optInt("type", 0)
                if (type == 4 || type == 5) return@runOnUiThread
                val end = result.optJSONArray("data")
                if (end != null) {
                    activity.endData(end.optJSONObject(1)?.optString("content") ?: "")
                } else {
                    activity.updateData(result.optString("data"))
                }
            } else {
                // Moderation and other codes end the reply with the server's reason.
                activity.endData(result.optString("message").ifEmpty { result.optString("desc") })
            }
        }
    }

    override fun onDisConnect() {
        // A socket closed before the end frame frees the send button again.
        activity.runOnUiThread { activity.requestingEnd() }
    }

    override fun onConnectionError(exception: WebSocketException?) {
        MyLogger.printStr("AiChatSocket", "onConnectionError:${exception?.message}")
        activity.runOnUiThread { activity.requestingEnd() }
    }
}
