package com.bytedance.playerkit.player.model

import java.io.Serializable

/** One inflected form of a dictionary entry: what form it is (key, e.g. plural) and the word. */
class WordForm : Serializable {

    var key: String? = null
    var word: String? = null
}
