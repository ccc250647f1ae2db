/*
 * Collects a phone number and a new password, shows live password-rule indicators, and on submit
 * runs a captcha dialog before handing everything to SendSmsLoginActivity. onCreate reads the
 * caller's from type, then initView wires every listener, and initData does nothing. The selected
 * state of the three rule views is both the on-screen indicator and, for the length rule, the
 * submit gate. The captcha callback is the only path forward: it packs phone, captcha token and
 * point, from type and password into an Intent and closes this screen.
 */
package com.dorvidor.login.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.dorvidor.lang.LangManager
import com.dorvidor.login.R
import com.dorvidor.login.databinding.ActivityResetPasswordBinding
import com.dorvidor.login.view.showKeyboard
import com.dorvidor.login.widget.CaptchaDialog
import com.dorvidor.login.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.widget.Toast.LENGTH_SHORT

class ResetPwdActivity: BaseLoginActivity<ActivityResetPasswordBinding>() {
    companion object {
        /**
         * Extra key under which the typed password is forwarded to SendSmsLoginActivity.
         */
        const val BUNDLE_KEY_PASSWORD = "bk_password"
    }
    /**
     * Default kept when the launching Intent has no bk_from_type extra; the captcha callback
     * forwards the value unchanged.
     */
    override var fromType = FROM_TYPE_FORGOT


    override fun initViewBinding(inflater: LayoutInflater) {
        binding = ActivityResetPasswordBinding.inflate(inflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromType = intent.getIntExtra("bk_from_type", FROM_TYPE_FORGOT)
        initView()
        initData()
    }

    private fun initView() {
        val immersionBar = ImmersionBar.with(this, false)
        // 设置键盘动态高度
        immersionBar.keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Shifts the whole layout up by a third of the reported keyboard height, e.g. 900 px gives
        // translationY -300, animated over 200 ms; isPopup is not read.
        immersionBar.setOnKeyboardListener{ isPopup, keyboardHeight ->
            val targetOffset = -keyboardHeight.toFloat()/3
            binding.root.animate()
                .translationY(targetOffset)
                .setDuration(200)
                .start();
        }
        immersionBar.init()
        // 延迟1秒后让手机号输入框获取焦点并弹出键盘
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            binding.editTextPhone.requestFocus()
            binding.editTextPhone.showKeyboard()
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        // Phone and password fields and their container are forced left-to-right, while the bottom
        // layout and the tips follow the language manager's direction.
        binding.editTextPhone.textDirection = View.TEXT_DIRECTION_LTR
        binding.editTextPhone.layoutDirection = View.LAYOUT_DIRECTION_LTR
        binding.inputContainer.layoutDirection = View.LAYOUT_DIRECTION_LTR
        binding.editTextPassword.textDirection = View.TEXT_DIRECTION_LTR
        binding.editTextPassword.layoutDirection = View.LAYOUT_DIRECTION_LTR
        binding.bottomLayout.layoutDirection = LangManager.getInstance().layoutDirection
        binding.tvPwdTips.layoutDirection = LangManager.getInstance().layoutDirection

        // Regular expressions for validation
        val lengthRegex = "^.{8,20}$".toRegex()
        val uppercaseLowercaseRegex = "^(?=.*[a-z])(?=.*[A-Z]).+$".toRegex()
        val numberSpecialCharRegex = "^(?=.*\\d)(?=.*[!@#\$%^&*()_+\\-=\$\${};':\"\\\\|,.<>\\/?]).+$".toRegex()

        binding.editTextPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // Each keystroke re-evaluates the three rules independently; e.g. "Abcdefg1!" (9
                // chars, upper and lower case, a digit and '!') selects all three, while "abc"
                // selects none.
                binding.pwdRule1.isSelected = lengthRegex.matches(text)
                binding.pwdRule2.isSelected = uppercaseLowercaseRegex.matches(text)
                binding.pwdRule3.isSelected = numberSpecialCharRegex.matches(text)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.editTextPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button is shown only while the phone field holds non-blank text.
                binding.ibBtnEditClear.visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.ibBtnEditClear.setOnClickListener {
            binding.editTextPhone.text?.clear()
        }

        binding.ibPasswordVisible.setOnClickListener {
            // Field and button flip their selected state together; the button's new state picks
            // the input type: selected shows plain text, unselected masks it as a password.
            binding.editTextPassword.isSelected = !binding.editTextPassword.isSelected
            it.isSelected = !it.isSelected
            binding.editTextPassword.inputType = if (!binding.ibPasswordVisible.isSelected) {
                (android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD or (android.text.InputType.TYPE_CLASS_TEXT))
            } else {
                android.text.InputType.TYPE_CLASS_TEXT
            }
            with(binding.editTextPassword) {
                // Puts the cursor back at the end of the existing text after the input type
                // change, or at 0 when the text is empty.
                setSelection(text?.length ?: 0)
            }
        }

        binding.btnSubmit.setOnClickListener {
            // Checks run in order and stop at the first failure: blank phone, blank password, then
            // the length rule; the rules shown by pwdRule2 and pwdRule3 do not block submission.
            if (binding.editTextPhone.text.isNullOrBlank()) {
                // Error toast: Phone cannot be empty
                Toast.error(this, LangManager.getString(R.string.lg_hint_phone), LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (binding.editTextPassword.text.isNullOrBlank()) {
                // Error toast: Password cannot be empty
                Toast.error(this, LangManager.getString(R.string.lg_hint_pwd), LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (!binding.pwdRule1.isSelected) {
                // Error toast: Invalid password format
                Toast.error(this, LangManager.getString(R.string.lg_hint_pwd2), LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The next screen is opened only from the dialog's callback, so no navigation happens
            // unless the captcha calls it.
            val captchaDialog = CaptchaDialog(this)
            captchaDialog.setListener(object : CaptchaDialog.OnCodeListener {
                override fun call(token: String?, point: String?) {
                    // Proceed to send SMS code
                    val intent = Intent(this@ResetPwdActivity, SendSmsLoginActivity::class.java)
                    intent.putExtra("bk_phone_num", binding.editTextPhone.text?.toString())
                    intent.putExtra("bk_captcha_token", token)
                    intent.putExtra("bk_captcha_point", point)
                    intent.putExtra("bk_from_type", fromType)
                    intent.putExtra(BUNDLE_KEY_PASSWORD, binding.editTextPassword.text!!.toString())
                    startActivity(intent)
                    // Finishing here means backing out of the SMS screen does not return to this
                    // one.
                    finish()
                }
            })
            captchaDialog.show()

        }
    }

    /**
     * Empty; onCreate still calls it after initView.
     */
    private fun initData() {
    }
}
