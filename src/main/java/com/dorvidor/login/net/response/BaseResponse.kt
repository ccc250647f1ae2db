/*
 * Holds a reply's code, message, typed data and the is_enc flag.
 */
package com.dorvidor.login.net.response

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    var code: Int?,
    var msg: String? = null,
    var data: T? = null,
    @SerializedName("is_enc") var isEnc: Boolean? = false
)
