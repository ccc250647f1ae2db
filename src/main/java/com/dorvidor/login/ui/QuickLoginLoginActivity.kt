/*
 * Shows the accounts this device has logged in with before and lets the user log back into one
 * using a stored temporary token. On creation, initView sets up the buttons and the agreement text
 * with two clickable links, then initData loads the account list on the IO dispatcher. Depending
 * on the response, initData shows an error and closes, redirects to one-key login, or builds one
 * row per account. A row's login button needs the agreement checkbox ticked, otherwise it opens
 * the privacy sheet. goQuickLogin then sends the id and token, and either posts a success event
 * or, on -401, opens the login screen that matches the account's login type.
 */
package com.dorvidor.login.ui

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.dorvidor.lang.LangManager
import com.dorvidor.login.LoginConstants
import com.dorvidor.login.R
import com.dorvidor.login.databinding.ActivityAccountsBinding
import com.dorvidor.login.databinding.ListItemAccountHisBinding
import com.dorvidor.login.event.MessageEvent
import com.dorvidor.login.fragment.PrivacyAgreementBottomSheetDialog
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GlideUtils
import com.dorvidor.utils.SPUtils
import com.dorvidor.login.view.ColoredClickableSpan
import com.dorvidor.login.widget.Toast
import com.google.gson.annotations.SerializedName
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import splitties.views.setCompoundDrawables
import android.widget.Toast.LENGTH_LONG

class QuickLoginLoginActivity : BaseLoginActivity<ActivityAccountsBinding>() {
    /**
     * Tracks only the account-list load, so onDestroy can cancel it.
     */
    private var initDataJob: Job? = null

    override fun initViewBinding(inflater: LayoutInflater) {
        binding = ActivityAccountsBinding.inflate(inflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops the load coroutine from inflating rows or
        // calling finish on a destroyed activity.
        initDataJob?.cancel()
        initDataJob = null
        super.onDestroy()
    }

    private fun initView() {
        binding.btnOtherWay.text = LangManager.getString(R.string.lg_other_login)
        binding.btnOtherWay.setOnClickListener {
            goOneKeyLogin()
        }
        binding.btnPast.setOnClickListener {
            // Posts an event with code 7 on the default EventBus. This screen does not react to it
            // itself.
            EventBus.getDefault().post(MessageEvent(7))
        }


        /**
         * 协议
         */
        val sourceStr1 = LangManager.getString(R.string.lg_agree_1)
        val hyperStr1 = LangManager.getString(R.string.lg_agree_1_1)
        val sourceStr2 = LangManager.getString(R.string.lg_agree_2)
        val hyperStr2 = LangManager.getString(R.string.lg_agree_2_2)
        val sourceStr3 = LangManager.getString(R.string.lg_agree_3)
        // The span offsets below are computed from these five lengths, so the join order here must
        // match them.
        val sourceString = SpannableString(sourceStr1 + hyperStr1 + sourceStr2 + hyperStr2 + sourceStr3)

        // The first link covers hyperStr1 only: with sourceStr1 of 5 chars and hyperStr1 of 4, it
        // spans 5 to 9, end exclusive.
        sourceString.setSpan(ColoredClickableSpan(
            ContextCompat.getColor(this, R.color.lg_txt_link),
            QuickLoginLoginActivityServiceTermsClick
        ),
            sourceStr1.length,
            sourceStr1.length + hyperStr1.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Continuing that example with sourceStr2 of 3 chars and hyperStr2 of 6, the second link
        // spans 12 to 18.
        sourceString.setSpan(ColoredClickableSpan(
            ContextCompat.getColor(this, R.color.lg_txt_link),
            QuickLoginLoginActivityPrivacyNoOpClick
        ),
            sourceStr1.length + hyperStr1.length + sourceStr2.length,
            sourceStr1.length + hyperStr1.length + sourceStr2.length + hyperStr2.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvAgreement.text = sourceString
        // Without LinkMovementMethod, taps would not reach the clickable spans.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor =
            ContextCompat.getColor(this, R.color.black_10)
        binding.tvAgreement.textDirection = LangManager.getInstance().textDirection
        (binding.tvAgreement.parent as? View)?.layoutDirection =
            LangManager.getInstance().layoutDirection
        binding.textButtonsLayout.layoutDirection = LangManager.getInstance().layoutDirection
    }

    private fun initData() {
        showProgress()
        initDataJob = CoroutineScope(Dispatchers.Main).launch {
            // The reference is shared with every row's click handler and the agreement callback,
            // so all of them read the same loaded response.
            val response = AtomicReference<BaseResponse<ArrayList<HistoryAccount>>?>()
            response.set(
                withContext(
                    Dispatchers.IO,
                    QuickLoginLoginActivityAccountsRequest(
                        ApiSourceKt.getInstance(this@QuickLoginLoginActivity),
                        LoginConstants.accountsUrl,
                        null
                    )
                )
            )

            hideProgress()

            // Any code other than 1 counts as failure: the server message, or "unknown error" when
            // it is null, is shown and the screen closes with a fade.
            if (response.get()!!.code != 1) {
                Toast.error(this@QuickLoginLoginActivity, response.get()!!.msg ?: "unknown error", LENGTH_LONG).show()
                overridePendingTransition(R.anim.shanyan_fade_in, R.anim.shanyan_fade_out)
                finish()
                return@launch
            }
            // With a null or empty list, the user goes straight to one-key login and this screen
            // closes.
            if (response.get()!!.data.isNullOrEmpty()) {
                goOneKeyLogin()
                overridePendingTransition(R.anim.shanyan_fade_in, R.anim.shanyan_fade_out)
                finish()
                return@launch
            }

            binding.accountContainer.removeAllViews()
            response.get()!!.data!!.forEach {
                val itemBinding =
                    ListItemAccountHisBinding.inflate(layoutInflater, binding.accountContainer, false)
                // Rows stay left-to-right whatever LangManager's direction is.
                itemBinding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
                GlideUtils.load(itemBinding.ivAvatar, it.user?.avatar)
                itemBinding.tvName.text = it.user?.name ?: ""
                // Mask the middle digits of the phone number
                itemBinding.tvMobile.text =
                    it.user?.mobile?.replaceRange(3, 7, "****")

                // Only an isVip of 1 adds the end icon. Any other value clears it explicitly.
                if (it.user?.isVip == 1) {
                    itemBinding.tvName.setCompoundDrawables(
                        end = ContextCompat.getDrawable(this@QuickLoginLoginActivity, R.drawable.icon_vip),
                        intrinsicBounds = true
                    )
                } else {
                    itemBinding.tvName.setCompoundDrawables(
                        end = null
                    )
                }
                binding.accountContainer.addView(itemBinding.root)
                // While the box is unchecked, a tap only opens the privacy sheet, handing it a
                // callback built from this activity, this account and the shared response.
                itemBinding.btnLogin.setOnClickListener { _ ->
                    if (!binding.cbCheck.isChecked) {
                        val bottomSheetDialog = PrivacyAgreementBottomSheetDialog.newInstance()
                        bottomSheetDialog.show(
                            supportFragmentManager,
                            "frag",
                            QuickLoginLoginActivityLoginOnAgree(this@QuickLoginLoginActivity, it, response)
                        )
                        return@setOnClickListener
                    }
                    // The list size, or 0 for a null list, lets goQuickLogin decide later whether
                    // to close this screen.
                    goQuickLogin(it, response.get()!!.data?.size ?: 0)
                }
                itemBinding.btnLogin.text = LangManager.getString(R.string.lg_login)
            }

            binding.bottomLayout.visibility = View.VISIBLE

        }
    }

    fun goOneKeyLogin() {
        startActivity(Intent(this, ShanyanLoginLoginActivity::class.java))
    }

    fun goSmsLogin() {
        startActivity(Intent(this, SmsLoginLoginActivity::class.java))
    }

    fun goPwdLogin() {
        startActivity(Intent(this, PwdLoginLoginActivity::class.java))
    }

    fun goQuickLogin(
        account: HistoryAccount,
        accountSize: Int
    ) {
        // The token is read from the "user" preferences under "<userId>_tenc", so user id 42 gives
        // "42_tenc" and a missing user gives "0_tenc". A missing entry sends an empty token, and a
        // null account id sends an empty id.
        showProgress()
        CoroutineScope(Dispatchers.Main).launch {
            val response = withContext(
                Dispatchers.IO,
                QuickLoginLoginActivityLoginRequest(
                    ApiSourceKt.getInstance(this@QuickLoginLoginActivity),
                    LoginConstants.quickLoginUrl,
                    mutableMapOf(
                        "id" to "${account.id ?: ""}",
                        "temp_token" to SPUtils.getString(
                            this@QuickLoginLoginActivity,
                            "user",
                            String.format("%d_tenc",
                                account.user?.id ?: 0),
                            ""
                        )
                    )
                )
            )
            hideProgress()
            // Code -401 shows the message and falls back to a regular login screen, 1 posts the
            // result, and any other code only shows the message.
            when(response.code) {
                -401 -> {
                    Toast.error(this@QuickLoginLoginActivity, response.msg ?: "unknown error", LENGTH_LONG).show()
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(1000)
                        // By the end of the one-second delay the activity may already be
                        // finishing, and in that case nothing is opened.
                        if (this@QuickLoginLoginActivity.isFinishing || this@QuickLoginLoginActivity.isDestroyed) {
                            return@launch
                        }
                        when {
                            // Type 6 opens password login and 5 opens SMS login. Type 4, null and
                            // every other value, including 1 and 2, open one-key login.
                            account.loginType == HistoryAccount.TYPE_PASSWORD -> {
                                goPwdLogin()
                            }
                            account.loginType == HistoryAccount.TYPE_SMS -> {
                                goSmsLogin()
                            }
                            account.loginType == HistoryAccount.TYPE_SHANYAN -> {
                                goOneKeyLogin()
                            }
                            else -> {
                                goOneKeyLogin()
                            }
                        }
                        // With one saved account or none this screen closes. With more, it stays
                        // under the new screen.
                        if (accountSize <= 1) {
                            finish()
                        }
                    }
                }
                1 -> {
                    // Event code 4 carries the response data and an isEnc flag, where a null isEnc
                    // counts as false.
                    EventBus.getDefault().post(
                        MessageEvent(
                            4,
                            response.data,
                            response.isEnc == true
                        )
                    )
                }
                else -> {
                    Toast.error(this@QuickLoginLoginActivity, response.msg ?: "unknown error", LENGTH_LONG).show()
                }
            }


        }
    }

    /**
     * SerializedName maps the snake_case JSON keys, and the companion constants are the login_type
     * values that goQuickLogin compares against.
     */
    class HistoryAccount {
        var id: Int? = null
        @SerializedName("login_type")
        var loginType: Int? = null
        var user: User? = null
        var platform: Int? = null
        @SerializedName("user_id")
        var userId: Int? = null
        companion object {
            const val TYPE_WECHAT = 1
            const val TYPE_APPLE = 2
            const val TYPE_SHANYAN = 4
            const val TYPE_SMS = 5
            const val TYPE_PASSWORD = 6
        }
    }
    class User {
        var avatar: String? = null
        var id: Int? = null
        var name: String? = null
        var mobile: String? = null
        /**
         * An Int flag where only 1 shows the VIP icon; it defaults to 0.
         */
        @SerializedName("is_vip")
        var isVip: Int = 0
    }
}
