/*
 * Reacts to each edit of the SMS code field by hiding the resend button, showing the clear button
 * only for non-blank text, and calling the activity's reqSubmit once the text is a four-digit
 * code.
 */
package com.dorvidor.login.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.dorvidor.login.databinding.ActivitySendSmsBinding

class SendSmsLoginActivityCodeWatcher(private val binding: ActivitySendSmsBinding, private val activity: SendSmsLoginActivity) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        binding.btnResend.visibility = View.GONE
        binding.ibBtnEditClear.visibility =
            if (text.isNullOrBlank()) View.GONE else View.VISIBLE

        // Submit automatically once a four-digit code has been entered
        if (!text.isNullOrBlank() && "\\d{4}".toRegex().matches(text.toString())) {
            // The regex must match the whole text, so "1234" submits but "12345" or " 1234" does
            // not; each edit that leaves exactly four digits submits again.
            activity.reqSubmit()
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
