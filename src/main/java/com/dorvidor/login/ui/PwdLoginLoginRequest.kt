/*
 * Posts the phone number and MD5-hashed password to the password login URL, hides the progress
 * indicator, then shows an error toast or posts the result through EventBus.
 */
package com.dorvidor.login.ui

import com.dorvidor.login.LoginConstants
import com.dorvidor.login.databinding.ActivityPasswordLoginBinding
import com.dorvidor.login.event.MessageEvent
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import org.xutils.common.util.MD5
import com.dorvidor.login.widget.Toast
import org.greenrobot.eventbus.EventBus
import android.widget.Toast.LENGTH_LONG

suspend fun PwdLoginLoginActivity.loginWithPassword(binding: ActivityPasswordLoginBinding) {
    // postRequest switches to the IO dispatcher itself
    val response: BaseResponse<String> = ApiSourceKt.getInstance(this).postRequest(
        LoginConstants.pwdLoginUrl,
        mutableMapOf(
            "mobile" to binding.editTextPhone.text!!.toString(),
            "password" to MD5.md5(binding.editTextPassword.text!!.toString())
        )
    )
    // Hidden before the code check, so failures and successes both clear it.
    hideProgress()
    // Any code but 1 fails; a null msg falls back to a generic text.
    if (response.code != 1) {
        response.msg?.let {
            Toast.error(this, it, LENGTH_LONG).show()
        } ?: Toast.error(this, "unknown error", LENGTH_LONG).show()
        return
    }
    // A null isEnc is sent as false.
    EventBus.getDefault().post(
        MessageEvent(
            4,
            response.data,
            response.isEnc ?: false
        )
    )
}
