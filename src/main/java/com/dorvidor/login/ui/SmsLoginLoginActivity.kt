/*
 * Drives the SMS login screen: a phone field, a consent checkbox that gates each login route,
 * agreement text with two tappable links, and animations that react to the soft keyboard. onCreate
 * calls initView and then initData, and every later step reads the binding held by the base class.
 * Submitting first checks the number and consent, then opens a captcha dialog. That dialog's
 * callback starts SendSmsLoginActivity with the phone, captcha token and point, fromType and
 * registerId. The password and reset routes start activities directly, while the WeChat, "past"
 * and link actions post values on the default EventBus for subscribers outside this class.
 */
package com.dorvidor.login.ui

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.dorvidor.lang.LangManager
import com.dorvidor.login.R
import com.dorvidor.login.databinding.ActivityOneKeyLoginBinding
import com.dorvidor.login.event.MessageEvent
import com.dorvidor.login.fragment.PrivacyAgreementBottomSheetDialog
import com.dorvidor.login.view.ColoredClickableSpan
import com.dorvidor.login.view.showKeyboard
import com.dorvidor.login.widget.CaptchaDialog
import com.dorvidor.login.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import android.widget.Toast.LENGTH_LONG

/**
 * Reuses the one-key layout for phone entry; initView hides the one-key tips and their agreement
 * line so only the SMS flow shows.
 */
class SmsLoginLoginActivity : BaseLoginActivity<ActivityOneKeyLoginBinding>() {

    override fun initViewBinding(inflater: LayoutInflater) {
        // Inflates with the activity's own layoutInflater, not the inflater parameter, and stores
        // the result before setContentView so initView can read it.
        val binding = ActivityOneKeyLoginBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView reads binding, so the binding must already be assigned when this line runs.
        initView()
        initData()
    }

    fun initView() {
        ImmersionBar.with(this, false)
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .setOnKeyboardListener{isShow,height->
                // Lift the background and bottom layout above the keyboard while it is shown
                val translationY = if (isShow)-(height - (120 * resources.displayMetrics.density).toInt()).toFloat() else 0f
                // The background also fades to alpha 0 while the keyboard shows. Worked example:
                // an 800 px keyboard at density 2.5 gives -(800 - 300) = -500, so both views rise
                // 120 dp less than the keyboard height.
                binding.ivBg.animate().setDuration(200).translationY(translationY).alpha(if(isShow)0f else 1f).start()
                binding.bottomLayout.animate().setDuration(200).translationY(translationY).start()
            }
            .init()
        binding?.let { bd->
            bd.editTextPhone.text?.clear()
            // The field starts empty, focused, enabled and phone-typed. Its LTR direction keeps
            // the digits left to right even when the language is right to left.
            bd.editTextPhone.requestFocus()
            bd.editTextPhone.isEnabled = true
            bd.editTextPhone.inputType = InputType.TYPE_CLASS_PHONE
            bd.editTextPhone.textDirection = View.TEXT_DIRECTION_LTR
            bd.tvOneKeyAuthTips.visibility = View.GONE
            bd.tvOnKeyAgreement.visibility = View.GONE
            // Every label comes from LangManager rather than a plain resource lookup, so it
            // follows the language LangManager has selected.
            bd.btnPasswordLogin.text = LangManager.getString(R.string.lg_pwd_login)
            bd.editTextPhone.hint = LangManager.getString(R.string.lg_hint_phone)
            bd.btnSubmit.text = LangManager.getString(R.string.lg_sms_login)
            bd.btnFindPwd.text = LangManager.getString(R.string.lg_find_pwd)
            bd.btnOtherWay.text = LangManager.getString(R.string.lg_other_login)
            bd.btnFindPwd.setOnClickListener {
                val intent = Intent(this, ResetPwdActivity::class.java)
                // ResetPwdActivity receives the fixed value 1 under bk_from_type.
                intent.putExtra("bk_from_type", 1)
                startActivity(intent)
            }
            bd.editTextPhone.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Whitespace-only text counts as blank, so the clear button stays hidden for
                    // it.
                    bd.ibBtnEditClear.visibility = if(s.isNullOrBlank()) View.GONE else View.VISIBLE
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            bd.ibBtnEditClear.setOnClickListener {
                bd.editTextPhone.text?.clear()
            }
            bd.btnPasswordLogin.setOnClickListener {
                // When the box is unchecked, the bottom sheet's callback ticks it and then
                // proceeds; otherwise the route proceeds at once. The submit and WeChat buttons
                // follow the same pattern.
                if(! bd.cbCheck.isChecked){
                    PrivacyAgreementBottomSheetDialog.newInstance().show(supportFragmentManager, "frag"){
                        bd.cbCheck.isChecked = true
                        goPwdLogin()
                    }
                } else  goPwdLogin()
            }
            bd.btnOtherWay.setOnClickListener {
                // The options layout scales up to full size while the button below collapses. Both
                // take 200 ms.
                bd.otherWayLayout.animate().setDuration(200).scaleX(1f).scaleY(1f).start()
                // Shrink the "other way" button's width to zero
                val animator = ValueAnimator.ofInt(bd.btnOtherWay.measuredWidth, 0).setDuration(200)
                animator.addUpdateListener {
                    val layoutParams = bd.btnOtherWay.layoutParams
                    // animatedValue runs from the measured width to 0, for example 240 down to 0,
                    // and it is written back into the layout params on each frame.
                    layoutParams.width = it.animatedValue as Int
                    bd.btnOtherWay.layoutParams = layoutParams
                }
                // The same binding is passed as both arguments.
                animator.addListener(SmsLoginLoginActivityOtherWayListener(bd, bd))
                animator.start()
            }
            bd.btnSubmit.setOnClickListener {
                // Only exactly eleven ASCII-free digits with nothing else pass; a leading +,
                // spaces or dashes fail the check.
                val regex = Regex("^\\d{11}$")
                // Null text becomes an empty string, which fails the regex and shows the error
                // toast.
                val regMobile = bd.editTextPhone.text?:""
                if(!regex.matches(regMobile)){
                    // The error toast reuses the hint string as its message.
                    Toast.error(this,LangManager.getString(R.string.lg_hint_phone),LENGTH_LONG).show()
                } else{
                    if(bd.cbCheck.isChecked){
                        goSendSms()
                    } else {
                        PrivacyAgreementBottomSheetDialog.newInstance().show(supportFragmentManager, "frag"){
                            bd.cbCheck.isChecked = true
                            goSendSms()
                        }
                    }

                }

            }

            bd.btnWechat.setOnClickListener {
                if(! bd.cbCheck.isChecked){
                    PrivacyAgreementBottomSheetDialog.newInstance().show(supportFragmentManager, "frag"){
                        bd.cbCheck.isChecked = true
                        // Only the string "loginWechat" is posted here; any WeChat login is left
                        // to whichever subscriber handles that string.
                        EventBus.getDefault().post("loginWechat")
                    }
                } else  EventBus.getDefault().post("loginWechat")
            }
            bd.btnPast.setOnClickListener {
                // Posts a MessageEvent built with 7; this class does nothing else on this click.
                EventBus.getDefault().post(MessageEvent(7))
            }

            val sourceStr1 = LangManager.getString(R.string.lg_agree_1)
            val hyperStr1 = LangManager.getString(R.string.lg_agree_1_1)
            val sourceStr2 = LangManager.getString(R.string.lg_agree_2)
            val hyperStr2 = LangManager.getString(R.string.lg_agree_2_2)
            val sourceStr3 = LangManager.getString(R.string.lg_agree_3)
            // The pieces are joined in this exact order; the span offsets below depend on it.
            val agreementText = "$sourceStr1$hyperStr1$sourceStr2$hyperStr2$sourceStr3"
            val spanText = SpannableString(agreementText)
            // Covers only hyperStr1, from sourceStr1.length to sourceStr1.length + hyperStr1.length;
            // with sourceStr1 of 6 chars and hyperStr1 of 4, chars 6 to 9 are linked.
            spanText.setSpan(ColoredClickableSpan(ContextCompat.getColor(this,R.color.lg_txt_link)) {
                // Tapping the first link posts "go_fuwu_xieyi" on the EventBus.
                EventBus.getDefault().post("go_fuwu_xieyi")
            }, sourceStr1.length, sourceStr1.length + hyperStr1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Covers only hyperStr2, which starts after sourceStr1, hyperStr1 and sourceStr2;
            // sourceStr2 and sourceStr3 stay plain text.
            spanText.setSpan(ColoredClickableSpan(ContextCompat.getColor(this,R.color.lg_txt_link)) {
                // Tapping the second link posts "go_yinsi_xieyi" on the EventBus.
                EventBus.getDefault().post("go_yinsi_xieyi")
            }, sourceStr1.length + hyperStr1.length+sourceStr2.length, sourceStr1.length + hyperStr1.length+sourceStr2.length+ hyperStr2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            bd.tvAgreement.text = spanText
            // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
            bd.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            // This colour marks a link while it is pressed.
            bd.tvAgreement.highlightColor = ContextCompat.getColor(this,R.color.black_10)
            // Both text and layout direction come from LangManager, so the agreement and the text
            // buttons mirror together.
            bd.tvAgreement.textDirection = LangManager.getInstance().textDirection
            (bd.tvAgreement.parent as? View)?.layoutDirection = LangManager.getInstance().layoutDirection
            bd.textButtonsLayout.layoutDirection = LangManager.getInstance().layoutDirection
            // Show the keyboard shortly after the view is set up, unless the activity is already gone
            CoroutineScope(Dispatchers.Main).launch {
                // This scope is not tied to the activity lifecycle, so the finishing and destroyed
                // check after the delay keeps the keyboard from showing on a dead screen.
                delay(200)
                if (!isFinishing && !isDestroyed) {
                    bd.editTextPhone.showKeyboard()
                }
            }

        }
    }

    fun goPwdLogin(){
        val intent = Intent(this,PwdLoginLoginActivity::class.java).apply {
            // The current phone text goes along as bk_phone; null text yields a null extra.
            putExtra("bk_phone",binding.editTextPhone.text?.toString())
        }
        startActivity(intent)
    }
    fun goSendSms(){
        // A new captcha dialog is created on each call. The next screen starts only from the
        // dialog's call callback.
        val dialog = CaptchaDialog(this)
        dialog.setListener(object :CaptchaDialog.OnCodeListener{
            override fun call(token: String?, point: String?) {
                val intent = Intent(this@SmsLoginLoginActivity, SendSmsLoginActivity::class.java)
                intent.putExtra("bk_phone_num", binding.editTextPhone.text?.toString())
                intent.putExtra("bk_captcha_token", token)
                intent.putExtra("bk_captcha_point", point)
                // fromType and registerId are forwarded unchanged from the base class.
                intent.putExtra("bk_from_type", this@SmsLoginLoginActivity.fromType)
                intent.putExtra("bk_reg_id", this@SmsLoginLoginActivity.registerId)
                startActivity(intent)
            }
        })
        dialog.show()
    }

    /**
     * Runs after initView and currently does nothing.
     */
    fun initData() {

    }



}
