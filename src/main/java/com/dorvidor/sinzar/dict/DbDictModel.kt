/*
 * Plain record of nullable strings and a Long id filled by Gson; mainTranslations and transUg read
 * snake_case keys, and id starts at 0.
 */
package com.dorvidor.sinzar.dict

import com.google.gson.annotations.SerializedName

class DbDictModel {
    var adjective: String? = null
    var word: String? = null
    @SerializedName("main_translations")
    var mainTranslations: String? = null

    @SerializedName("trans_ug")
    var transUg: String? = null

    @SerializedName("wordInitials")
    var wordInitials: String? = null
    var pronunciation: String? = null
    var trans: String? = null
    var id: Long = 0
}
