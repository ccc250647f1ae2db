/*
 * Shows a phone and password login screen whose phone field can be prefilled from the
 * BUNDLE_KEY_PHONE extra. onCreate calls initView after super.onCreate, and initView wires every
 * listener on the binding. Submitting checks both fields and shows progress. It then posts them to
 * the login endpoint with a String response type. On success the raw data is handed on through
 * EventBus; otherwise the returned message is shown. A delayed coroutine later opens the keyboard
 * on whichever field still needs input.
 */
package com.dorvidor.login.ui

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import com.dorvidor.lang.LangManager
import com.dorvidor.login.R
import com.dorvidor.login.databinding.ActivityPasswordLoginBinding
import com.dorvidor.login.event.MessageEvent
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.view.showKeyboard
import com.dorvidor.login.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import android.widget.Toast.LENGTH_SHORT

class PwdLoginLoginActivity : BaseLoginActivity<ActivityPasswordLoginBinding>() {

    companion object {
        /**
         * Intent extra key that initView reads to prefill the phone field.
         */
        const val BUNDLE_KEY_PHONE = "bk_phone"
    }

    override fun initViewBinding(inflater: LayoutInflater) {
        binding = ActivityPasswordLoginBinding.inflate(inflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }

    fun initView() {
        // Local copies let the listeners capture the binding and the activity directly.
        val binding = binding
        val activity = this

        binding.btnBack.setOnClickListener {
            activity.finish()
        }

        binding.tvPhoneTips.textDirection = LangManager.getInstance().textDirection

        binding.editTextPhone.run {
            setText(intent.getStringExtra(BUNDLE_KEY_PHONE) ?: "")
            // Puts the cursor after the prefilled number. With no extra the text is empty and the
            // cursor sits at 0.
            setSelection(text?.length ?: 0)
            // The clear button is visible only while the phone field holds text, so clearing it
            // also hides the button.
            doOnTextChanged { text, _, _, _ ->
                binding.ibBtnEditClear.isVisible = !text.isNullOrEmpty()
            }
        }

        binding.editTextPassword.hint = LangManager.getString(R.string.lg_hint_pwd)
        binding.editTextPassword.textDirection = 3

        binding.editTextPhone.hint = LangManager.getString(R.string.lg_hint_phone)
        binding.editTextPhone.textDirection = 3

        binding.tvPhoneTips.text = LangManager.getString(R.string.lg_title_pwd_login)

        binding.btnForgotPassword.text = LangManager.getString(R.string.lg_forgot_pwd)

        binding.btnSubmit.text = LangManager.getString(R.string.lg_login_imdy)

        binding.ibBtnEditClear.setOnClickListener {
            binding.editTextPhone.text?.clear()
        }

        binding.ibPasswordVisible.setOnClickListener {
            // The field and the eye button flip their selected state together. The button's new
            // state picks the input type: selected shows plain text and unselected masks it.
            binding.editTextPassword.isSelected = binding.editTextPassword.isSelected.not()
            it.isSelected = it.isSelected.not()
            binding.editTextPassword.run {
                inputType = if (binding.ibPasswordVisible.isSelected) {
                    InputType.TYPE_CLASS_TEXT
                } else {
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                }
                // Keeps the cursor at the end after the input type changes.
                setSelection(text?.length ?: 0)
            }
        }

        binding.btnForgotPassword.setOnClickListener {
            val intent = Intent(activity, ResetPwdActivity::class.java)
            intent.putExtra("bk_from_type", 1)
            activity.startActivity(intent)
        }

        binding.btnSubmit.setOnClickListener {
            // Blank checks run before any request, phone first, so a form with both fields empty
            // reports only the phone hint.
            if (binding.editTextPhone.text.isNullOrBlank()) {
                Toast.error(activity, LangManager.getString(R.string.lg_hint_phone), LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (binding.editTextPassword.text.isNullOrBlank()) {
                Toast.error(activity, LangManager.getString(R.string.lg_hint_pwd), LENGTH_SHORT).show()
                return@setOnClickListener
            }

            activity.showProgress()
            // This scope is not tied to the activity. postRequestInlined does the network work on
            // IO and turns a failed request into an error response instead of throwing, so
            // hideProgress is reached either way.
            CoroutineScope(Dispatchers.Main).launch {
                // With String as the type, data comes back as raw text together with the isEnc
                // flag, without Gson parsing.
                val response = ApiSourceKt.getInstance(activity).postRequestInlined<String>(
                    "login",
                    mutableMapOf<String, Any>(
                        "phone" to binding.editTextPhone.text.toString(),
                        "password" to binding.editTextPassword.text.toString()
                    )
                )
                activity.hideProgress()
                // Code 200 hands the login on as the other ways in do (the screens close on it);
                // any other code, including -1 from a failed request, shows the server message.
                if (response.code == 200) {
                    // isEnc == true turns a null flag into false before it goes into the event.
                    EventBus.getDefault().post(MessageEvent(4, response.data, response.isEnc == true))
                } else {
                    Toast.error(activity, response.msg ?: "", LENGTH_SHORT).show()
                }
            }
        }

        // Focus the first empty field once the screen has settled.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            // The one-second wait can outlast the screen, so the keyboard is not shown once the
            // activity is finishing or destroyed.
            if (isFinishing || isDestroyed) return@launch
            if (binding.editTextPhone.text.isNullOrBlank()) {
                binding.editTextPhone.showKeyboard()
            } else {
                // A prefilled phone number sends focus straight to the password field.
                binding.editTextPassword.showKeyboard()
            }
        }
    }

    fun initData() {
    }
}
