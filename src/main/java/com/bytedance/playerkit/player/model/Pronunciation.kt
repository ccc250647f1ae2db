package com.bytedance.playerkit.player.model

import java.io.Serializable

/**
 * One pronunciation of a dictionary entry: key "uk" or "us", the phonetic spelling and the audio URL
 * (empty when the audio is made by TTS).
 */
class Pronunciation : Serializable {

    var key: String? = null
    var phone: String? = null
    var url: String? = null
}
