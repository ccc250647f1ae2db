/*
 * Runs the SMS verification-code step of the login flows: it sends a code to the phone number
 * passed in the launching Intent, then submits the typed code. On start it either resumes a
 * countdown that is already running or sends a new SMS. The resend countdown lives in the shared
 * LoginConstants.smsCountDown, so it carries over between instances of this screen; countDownRun
 * ticks it down once a second on the main Handler. reqSubmit chooses its endpoint and extra fields
 * by fromType, then shows a toast, opens the password login screen, finishes, or posts a
 * MessageEvent with the response data.
 */
package com.dorvidor.login.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.LayoutInflater
import android.view.View

import com.dorvidor.lang.LangManager
import com.dorvidor.login.LoginConstants
import com.dorvidor.login.R
import com.dorvidor.login.databinding.ActivitySendSmsBinding
import com.dorvidor.login.event.MessageEvent
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.view.showKeyboard
import com.dorvidor.login.widget.CaptchaDialog
import com.dorvidor.login.widget.Toast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import android.widget.Toast.LENGTH_LONG

class SendSmsLoginActivity : BaseLoginActivity<ActivitySendSmsBinding>() {


    /**
     * Required: onCreate finishes the screen when it is null or blank, which is what lets later
     * requests use phoneNum!!.
     */
    private var phoneNum: String? = ""

    /**
     * Sent with every send-SMS request; these start from the Intent extras and are replaced by the
     * CaptchaDialog result before each resend.
     */
    var captchaToken: String? = ""
    var captchaPoint: String? = ""

    override fun initViewBinding(inflater: LayoutInflater) {
        binding = ActivitySendSmsBinding.inflate(inflater)
        setContentView(binding.root)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras must be read before initView, because initView formats phoneNum into the
        // header text.
        phoneNum = intent.getStringExtra(BUNDLE_KEY_PHONE)
        captchaToken = intent.getStringExtra(BUNDLE_KEY_CAPTCHA_TOKEN)
        captchaPoint = intent.getStringExtra(BUNDLE_KEY_CAPTCHA_POINT)
        if (phoneNum.isNullOrBlank()) {
            finish()
            return
        }
        initView()
        initData()
    }

    override fun onDestroy() {
        // Stops the self-reposting countdown; smsCountDown keeps its last value, and a later
        // instance picks it up in initData.
        handler.removeCallbacks(countDownRun)
        super.onDestroy()
    }

    private fun initView() {
        binding.apply {
            // Keeps the digits of the phone number and code in left-to-right order even when the
            // app language lays out right to left.
            inputContainer.layoutDirection = View.LAYOUT_DIRECTION_LTR
            tvAutoRegTips.visibility =
                if (fromType == FROM_TYPE_LOGIN) View.VISIBLE else View.GONE

            kotlin.runCatching {
                // Masks characters 3 to 6, so "13812345678" becomes "138****5678"; a number
                // shorter than 7 characters makes replaceRange throw, and onFailure then leaves
                // the text empty.
                tvPhoneTips.text = String.format(
                    LangManager.getString(R.string.lg_sms_sent_to),
                    phoneNum?.replaceRange(3, 7, "****")?.toString()
                )
            }.onFailure {
                tvPhoneTips.text = ""
            }
            tvCantTips.text = LangManager.getString(R.string.lg_sms_cant)
            btnResend.text = LangManager.getString(R.string.lg_sms_resend)
            tvAutoRegTips.text = LangManager.getString(R.string.lg_auto_reg_tips)
            editText.hint = LangManager.getString(R.string.lg_hint_sms_code)
            editText.setTextDirection(View.TEXT_DIRECTION_LTR)
            btnPast.setOnClickListener {
                EventBus.getDefault().post(MessageEvent(7))
            }
            btnBack.setOnClickListener {
                finish()
            }

            editText.addTextChangedListener(
                SendSmsLoginActivityCodeWatcher(this, this@SendSmsLoginActivity)
            )

            ibBtnEditClear.setOnClickListener {
                binding.editText.text?.clear()
            }

            // 重新发送
            btnResend.setOnClickListener {
                // Taps are ignored while the countdown runs; otherwise a fresh captcha must be
                // solved, and its token and point are stored before sendSms uses them.
                if (LoginConstants.smsCountDown > 0) return@setOnClickListener;
                CaptchaDialog(this@SendSmsLoginActivity).apply {
                    setListener { token, point ->
                        captchaToken = token
                        captchaPoint = point
                        sendSms()
                    }
                    show()
                }
            }
        }
    }

    /**
     * Bound to the main looper so countDownRun can update views directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each run decrements the shared count and shows it, for example 60 to "59s". The run that
     * takes it from 0 to -1 clamps it back to 0, swaps the counter for the resend button and stops
     * rescheduling, so about 61 seconds pass between a send and the button returning.
     */
    private val countDownRun = object : Runnable {
        override fun run() {
            LoginConstants.smsCountDown--
            if (LoginConstants.smsCountDown < 0) {
                LoginConstants.smsCountDown = 0
                binding.apply {
                    if (!isFinishing && !isDestroyed) {
                        tvCounter.visibility = View.GONE
                        btnResend.visibility = View.VISIBLE
                    }
                }
                return
            } else if (!isFinishing && !isDestroyed) {
                binding.btnResend.visibility = View.GONE
                binding.tvCounter.text = "${LoginConstants.smsCountDown}s"
            }

            // Only the stop branch returns early, so every other tick schedules the next one a
            // second later.
            handler.postDelayed(this, 1000)
        }
    }

    /** 页面初始化，进来即发送验证码  */
    private fun initData() {
        // A positive count means an SMS went out recently, possibly from an earlier instance of
        // this screen, so the countdown is resumed instead of sending again.
        if (LoginConstants.smsCountDown > 0) {
            binding.apply {
                tvCounter.visibility = View.VISIBLE
                btnResend.visibility = View.GONE
                handler.removeCallbacks { countDownRun }
                handler.postDelayed(countDownRun, 0)
            }
        } else {
            sendSms()
        }
    }

    fun sendSms() {
        binding.apply {
            btnResend.visibility = View.GONE
            // The count is set before the request starts, so the resend button's guard blocks a
            // second send while this one is in flight.
            LoginConstants.smsCountDown = 60
            tvCounter.text = "${LoginConstants.smsCountDown}s"
            tvCounter.visibility = View.VISIBLE
        }
        showProgress()
        // This scope is not tied to the activity, so the work after the request can run after the
        // screen closes; that is why view updates are checked with isFinishing and isDestroyed.
        CoroutineScope(Dispatchers.Main).launch {
            val resp = withContext(
                Dispatchers.IO,
                SendSmsLoginActivitySendRequest(
                    ApiSourceKt.getInstance(this@SendSmsLoginActivity),
                    LoginConstants.sendSMSUrl,
                    mutableMapOf(
                        "type" to "login",
                        "mobile" to (phoneNum!!),
                        "token" to (captchaToken!!),
                        "pointJson" to (captchaPoint!!),
                    )
                )
            )
            hideProgress()

            // Only code 1 counts as success; anything else zeroes the count so the resend button
            // works again at once.
            if (resp.code != 1) {
                LoginConstants.smsCountDown = 0
                if (!isFinishing && !isDestroyed) {
                    binding.tvCounter.visibility = View.GONE
                    binding.btnResend.visibility = View.VISIBLE
                }
                //show error toast
                Toast.error(this@SendSmsLoginActivity, resp.msg ?: "unknown error", LENGTH_LONG).show()
                return@launch
            } else {
                //show success toast
                Toast.success(
                    this@SendSmsLoginActivity,
                    LangManager.getString(R.string.lg_msg_sms_sent),
                    LENGTH_LONG
                ).show()
            }
            // The countdown starts only after a successful send; on failure it is reset to 0 and
            // the resend button is shown again.
            handler.removeCallbacks(countDownRun)
            // Starts the countdown a second after success, so the first tick shows "59s" following
            // the initial "60s".
            handler.postDelayed(countDownRun, 1000)

            // After a short pause, focus and the keyboard move to the code field, unless the
            // screen has gone.
            delay(1000)
            if (!isFinishing && !isDestroyed) {
                binding.editText.requestFocus()
                binding.editText.showKeyboard()
            }
        }

    }

    // 提交短信验证码
    fun reqSubmit() {
        binding.editText.isEnabled = false
        showProgress()
        CoroutineScope(Dispatchers.Main).launch {
            // Each flow posts to its own endpoint; the shared fields are the phone number and the
            // typed code.
            val url = when (val fromType = fromType) {
                FROM_TYPE_FORGOT -> {
                    LoginConstants.forgotPwdUrl
                }

                FROM_TYPE_SET -> {
                    LoginConstants.setPwdUrl;
                }

                FROM_TYPE_LOGIN -> {
                    LoginConstants.smsLoginUrl;
                }

                FROM_TYPE_BIND -> {
                    LoginConstants.bindAndRegisterUrl;
                }

                else -> "";
            }
            val resp = withContext(
                Dispatchers.IO,
                SendSmsLoginActivitySubmitRequest(
                    ApiSourceKt.getInstance(this@SendSmsLoginActivity),
                    url, mutableMapOf(
                        "mobile" to (phoneNum!!),
                        "code" to (binding.editText.text?.toString() ?: ""),
                    ).apply {
                        // The password-related flows forward the "bk_password" extra as Base64
                        // text. The forgot flow sends it under "password" and the set flow under
                        // "password_text".
                        if (fromType == FROM_TYPE_FORGOT) {
                            val pwd = intent.getStringExtra("bk_password")
                            this["password"] = Base64.encode(pwd?.toByteArray(), Base64.DEFAULT)
                                .toString(Charsets.UTF_8)
                        }
                        if (fromType == FROM_TYPE_SET) {
                            val pwd = intent.getStringExtra("bk_password")
                            this["password_text"] = Base64.encode(pwd?.toByteArray(), Base64.DEFAULT)
                                .toString(Charsets.UTF_8)
                        }
                        if (fromType == FROM_TYPE_BIND) {
                            // The bind flow adds registerId, or an empty value when it is null,
                            // and marks the verification type as sms.
                            this["id"] = registerId ?: ""
                            this["mobile_type"] = "sms"
                        }
                    }
                )
            )
            binding.editText.isEnabled = true
            hideProgress()
            if (resp.code != 1) {
                //show error toast
                Toast.error(this@SendSmsLoginActivity, resp.msg ?: "unknown error", LENGTH_LONG).show()
                return@launch
            }
            when (fromType) {
                // Both password flows show the same success toast and close. Only the forgot flow
                // first opens the password login screen with the phone number.
                FROM_TYPE_FORGOT, FROM_TYPE_SET,
                -> {
                    //show success
                    Toast.success(
                        this@SendSmsLoginActivity,
                        LangManager.getString(R.string.lg_success_set_pwd),
                        LENGTH_LONG
                    ).show()
                    if (fromType == FROM_TYPE_FORGOT) {
                        startActivity(Intent(this@SendSmsLoginActivity, PwdLoginLoginActivity::class.java).apply {
                            putExtra("bk_phone", phoneNum)
                        })
                    }
                    finish()
                }

                FROM_TYPE_LOGIN, FROM_TYPE_BIND -> {
                    // The login and bind flows do not finish here. They post event 4 with the
                    // response payload and whether it is flagged as encrypted, leaving the next
                    // step to the event's subscribers.
                    EventBus.getDefault().post(MessageEvent(4, resp.data, resp.isEnc == true))
                }
            }

        }
    }


    companion object {
        /**
         * Intent extra keys that callers use to pass the phone number and the captcha results into
         * onCreate.
         */
        const val BUNDLE_KEY_PHONE = "bk_phone_num"
        const val BUNDLE_KEY_CAPTCHA_TOKEN = "bk_captcha_token"
        const val BUNDLE_KEY_CAPTCHA_POINT = "bk_captcha_point"
    }
}
