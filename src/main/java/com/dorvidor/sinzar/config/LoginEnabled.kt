/*
 * Holds per-method login flags with defaults; only wechat is bindable, and setting it notifies
 * data-binding observers of the change.
 */
package com.dorvidor.sinzar.config

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class LoginEnabled : BaseObservable() {
    var geo: Boolean = false

    var sms: Boolean = true

    var shanyan: Boolean = true

    var password: Boolean = true

    @get:Bindable
    var wechat: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(6)
        }
}
