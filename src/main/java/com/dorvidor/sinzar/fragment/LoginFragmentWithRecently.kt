/*
 * Shows a quick-login screen for a remembered phone number. It masks the number and offers a
 * continue button and a switch-account button over a looping, scrolling background. initView binds
 * the layout, lifts the bottom area above a software navigation bar, labels the main button by the
 * configured default login mode and builds the agreement text with red, tappable links. The main
 * button first calls check, which shakes the agreement box and opens a dialog while the checkbox
 * is unticked; accepting the dialog ticks the box and then opens PhoneLoginFragment. binding is
 * cleared in onDestroyView, and the animation callbacks compare against it so the loop stops once
 * the view is gone.
 */
package com.dorvidor.sinzar.fragment

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.dorvidor.lang.LangManager
import com.dorvidor.sinzar.App
import com.dorvidor.sinzar.R
import com.dorvidor.sinzar.ShowFragAct
import com.dorvidor.sinzar.config.LoginConfig
import com.dorvidor.sinzar.databinding.FragmentLoginWithRecentlyBinding
import com.dorvidor.sinzar.dialog.XieyiDialog
import com.dorvidor.utils.DensityUtil
import com.github.florent37.viewanimator.ViewAnimator
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.xutils.view.annotation.Event

class LoginFragmentWithRecently : BaseFragment() {
    var binding: FragmentLoginWithRecentlyBinding? = null
    private var loginConfig: LoginConfig = LoginConfig()
    /**
     * True while a shake animation runs; it is reset in that animation's onStop, so repeated taps
     * cannot stack shakes.
     */
    private var isCheckAnim: Boolean = false
    /**
     * Holds only the first leg of the background animation, which onDestroyView cancels.
     */
    private var langTranslateAnimator: ViewAnimator? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_login_with_recently
    }

    companion object {
        fun newInstance(): LoginFragmentWithRecently {
            return LoginFragmentWithRecently()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginConfig = App.instance.loginConfig
        initImmersionBar()
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .fullScreen(true)
                .navigationBarColor(R.color.transparent)
                .statusBarDarkFont(false).init();
    }

    override fun initView(view: View?) {
        view?.let {
            binding = FragmentLoginWithRecentlyBinding.bind(view)
            binding?.let {
                val soft = ImmersionBar.getNavigationBarHeight(_mActivity)
                if (soft > 0) {
                    // The margin is the raw screen height minus the real screen height minus the
                    // status bar height, applied only when ImmersionBar reports a navigation bar.
                    val navigationBarHeight = (getRawScreenHeight() - getRealScreenHeight() - ImmersionBar.getStatusBarHeight(_mActivity)).toInt()
                    val layoutParams = it.otherLyt.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = navigationBarHeight
                    it.otherLyt.layoutParams = layoutParams
                }
                // Any other defaultLogin value leaves the button text from the layout.
                when (loginConfig.defaultLogin) {
                    "sms" -> it.btnOkTv.text = LangManager.getString(R.string.code_login)
                    "password" -> it.btnOkTv.text = LangManager.getString(R.string.login_pass)
                };
                val lastPhone = loginConfig.lastPhone
                // A number shorter than 11 characters closes this screen. Otherwise only
                // characters 0 to 2 and 7 to 10 are kept, so "13812345678" shows as "138****5678"
                // and anything past the eleventh character is dropped.
                lastPhone?.let { phone ->
                    if (phone.length < 11) {
                        pop()
                    } else {
                        it.phoneEdt?.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11))
                    }
                }
                xieyi()
            }
        }
        // Runs even when view is null, so the background animation still starts.
        initData()
    }

    override fun onVisible() {
        super.onVisible()
        initImmersionBar()
    }

    override fun onDestroyView() {
        binding = null
        langTranslateAnimator?.cancel()
        super.onDestroyView()
    }

    override fun onInvisible() {
        super.onInvisible()
        initAndResetStatusBar()
    }

    @Event(value = [R.id.btnOk, R.id.btnOther])
    private fun click(view: View) {
        when (view.id) {
            R.id.btnOk -> {
                // check returns true while the checkbox is unticked. The callback then runs
                // goLogin only after the dialog is accepted, and this call returns so login is not
                // started twice.
                if (check(XieyiDialog.XieyiCall {
                            goLogin()
                        })) return
                goLogin()
            }
            R.id.btnOther -> {
                pop()
                // Closes this screen first, then posts the string event for subscribers.
                EventBus.getDefault().post("from_other_login")
            }
        }
    }

    private fun goLogin() {
        val phoneLoginFragment = PhoneLoginFragment()
        val bundle = Bundle()
        // Passes the full, unmasked phone number, not the masked text shown in phoneEdt.
        bundle.putString("phone", loginConfig.lastPhone)
        bundle.putBoolean("from_quick_login", true)
        phoneLoginFragment.arguments = bundle
        start(phoneLoginFragment, 1)
    }

    private fun langBgTransAnim() {
        val binding = this.binding ?: return
        // w is dip2px(1061). Both images move up by w over 100000 ms. Then img1 restarts from w
        // below back to 0 while img2 goes on from -w to -2w, so the two images take turns covering
        // the screen.
        val w = DensityUtil.dip2px(1080f - 19f)
        langTranslateAnimator = ViewAnimator.animate(binding.img1, binding.img2)
                .interpolator(LinearInterpolator())
                .duration(100000)
                .translationY(0f, -w.toFloat())
                .start()
                .onStop {
                    // A different or null binding means the view was destroyed, so the chain stops
                    // here instead of animating detached views.
                    if (this.binding !== binding) return@onStop
                    ViewAnimator.animate(binding.img1).interpolator(LinearInterpolator()).duration(100000).translationY(w.toFloat(), 0f)
                            .start()
                            .onStop {
                                // Only img1's finish restarts the cycle; img2's second leg has no
                                // callback.
                                if (this.binding === binding) langBgTransAnim()
                            }
                    ViewAnimator.animate(binding.img2).interpolator(LinearInterpolator()).duration(100000).translationY(-w.toFloat(), (-w * 2).toFloat())
                            .start()
                }
    }

    private fun xieyi() {
        val tongyi = LangManager.getString(R.string.tongyi)
        val xieyi = LangManager.getString(R.string.fuwuxieyi)
        val he = LangManager.getString(R.string.he)
        val zhengce = LangManager.getString(R.string.yincizhengce)
        val ga = LangManager.getString(R.string.ga_koxunldum)
        // The spans are placed by cumulative lengths. With lengths 3, 4, 1 and 4 for tongyi,
        // xieyi, he and zhengce, the service link covers 3 to 7 and the privacy link covers 8 to
        // 12.
        val spanned = tongyi.plus(xieyi).plus(he).plus(zhengce).plus(ga)
        val ss = SpannableString(spanned)
        try {
            val xieyiClck = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(_mActivity, ShowFragAct::class.java)
                    // The type extra tells ShowFragAct which document to show; the privacy link
                    // below sends "zhengci".
                    intent.putExtra("type", "xieyi")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Underline is turned off; the link color comes from the ForegroundColorSpan
                    // added later.
                    ds.isUnderlineText = false
                }
            }
            ss.setSpan(
                    xieyiClck,
                    tongyi.length,
                    tongyi.length + xieyi.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
        }
        val zhengceClcik = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(_mActivity, ShowFragAct::class.java)
                intent.putExtra("type", "zhengci")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        ss.setSpan(
                zhengceClcik,
                tongyi.length + xieyi.length + he.length,
                tongyi.length + xieyi.length + he.length + zhengce.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        binding?.xieyiTv?.movementMethod = LinkMovementMethod.getInstance()
        ss.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.red)),
                tongyi.length,
                tongyi.length + xieyi.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)  //文字颜色设为红色
        ss.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.red)),
                tongyi.length + xieyi.length + he.length,
                tongyi.length + xieyi.length + he.length + zhengce.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)  //文字颜色设为红色
        binding?.xieyiTv?.text = ss
    }

    private fun check(call: XieyiDialog.XieyiCall?): Boolean {
        val binding = this.binding
        if (binding != null && !binding.checkBox.isChecked) {
            // While a shake is still running, a tap is blocked without a second shake or dialog.
            if (isCheckAnim) return true
            isCheckAnim = true
            // Shakes 20dp right, back, 20dp left and back within each 250 ms run, with repeatCount
            // 2.
            ViewAnimator.animate(binding.xieyiBox).duration(250).translationX(0f,
                    DensityUtil.dip2px(20f).toFloat(),
                    0f,
                    -DensityUtil.dip2px(20f).toFloat(),
                    0f)
                    .repeatCount(2)
                    .interpolator(LinearInterpolator())
                    .start()
                    .onStop {
                        isCheckAnim = false
                    }
            XieyiDialog.create()
                    .show(_mActivity) {
                        // Accepting ticks the box first, so the next check passes, and then runs
                        // the deferred action.
                        binding.checkBox.isChecked = true
                        call?.success()
                    }
            return true
        }
        // Returns false when the box is ticked or binding is null, which lets the caller proceed.
        return false
    }

    override fun initData() {
        langBgTransAnim()
    }
}
