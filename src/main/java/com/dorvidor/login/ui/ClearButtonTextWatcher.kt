/*
 * Shows the login screen's clear button while the watched text has non-blank content and hides it
 * for null, empty or whitespace-only text.
 */
package com.dorvidor.login.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.dorvidor.login.databinding.ActivityPasswordLoginBinding

class ClearButtonTextWatcher(private val binding: ActivityPasswordLoginBinding) : TextWatcher {
    /**
     * The before and after callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 当输入框内容为空时隐藏清除按钮，否则显示
        binding.ibBtnEditClear.visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    override fun afterTextChanged(s: Editable?) {}
}
