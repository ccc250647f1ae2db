/*
 * Maps login settings from JSON keys via Gson names; enabled begins as a default LoginEnabled
 * instance.
 */
package com.dorvidor.sinzar.config

import com.google.gson.annotations.SerializedName

class LoginConfig {
    @SerializedName("default_login")
    var defaultLogin: String? = null

    @SerializedName("login_enabled")
    var enabled = LoginEnabled()

    @SerializedName("last_phone")
    var lastPhone: String? = null
}
