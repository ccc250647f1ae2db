package com.bytedance.playerkit.player.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A related word or phrase of a dictionary entry (the /search list and the entry's phrase lists):
 * the English text, its Chinese translation and its Uyghur translation.
 */
class DictPhrase : Serializable {

    var word: String? = null
    var trans: String? = null

    @SerializedName(value = "trans_ug", alternate = ["transUg"])
    var transUg: String? = null
}
