/*
 * Holds one dictionary entry that Gson fills from JSON. Every property is nullable and starts as
 * null, so a key absent from the JSON leaves its property null.
 */
package com.bytedance.playerkit.player.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class WordsDictBean: Serializable {

    var word: String? = null
    var adjective: ArrayList<String>? = null

    @SerializedName("word_forms")
    var wordForms: ArrayList<WordForm>? = null
    var pronunciation: ArrayList<Pronunciation>? = null
    var trans: String? = null

    @SerializedName("trans_ug")
    var transUg: String? = null

    @SerializedName("word_initials")
    var wordInitials: String? = null

    @SerializedName("main_translations")
    var mainTranslations: ArrayList<String>? = null

    @SerializedName("dict_phrase")
    var dictPhrase: ArrayList<DictPhrase>? = null
    /**
     * Has no annotation, so Gson fills it from a key named phrase, apart from dictPhrase, though
     * both hold DictPhrase items.
     */
    var phrase: ArrayList<DictPhrase>? = null

    @SerializedName("exam_levels")
    var examLevels: ArrayList<String>? = null
}
