/*
 * Base for login screens: subclasses supply the view binding, then onCreate reads the caller's
 * fromType and registerId extras, pulls an optional iv_bg background up behind the status bar, and
 * makes the window full screen with transparent bars. Bus events close the screen on a
 * "loginSuccess" string or on MessageEvent types 4 and 7, and type 4 first stores a token.
 */
package com.dorvidor.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dorvidor.login.LoginConstants
import com.dorvidor.login.R
import com.dorvidor.login.event.MessageEvent
import com.dorvidor.login.net.ApiSourceKt
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 基于页面跳转启动的时候需要传递fromType字段即可
 */
abstract class BaseLoginActivity<T : ViewBinding> : BaseActivity() {

    companion object {
        const val FROM_TYPE_FORGOT = 1
        const val FROM_TYPE_SET = 2
        const val FROM_TYPE_LOGIN = 3
        const val FROM_TYPE_BIND = 4
        const val BUNDLE_KEY_FROM_TYPE = "bk_from_type"
        const val BUNDLE_KEY_REGISTER_ID = "bk_reg_id"
    }

    /**
     * 来源类型
     */
    open var fromType: Int = FROM_TYPE_LOGIN

    /**
     * 注册号
     */
    var registerId: String? = null

    lateinit var binding: T

    /**
     * Must assign binding, because onCreate reads binding.root right after this call and an
     * unassigned lateinit throws.
     */
    abstract fun initViewBinding(inflater: LayoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewBinding(layoutInflater)
        // A missing extra falls back to FROM_TYPE_LOGIN.
        fromType = intent.getIntExtra(BUNDLE_KEY_FROM_TYPE, FROM_TYPE_LOGIN)
        registerId = intent.getStringExtra(BUNDLE_KEY_REGISTER_ID)
        binding.root.apply {
            if (this is ViewGroup) {
                this.clipToPadding = false
                this.clipChildren = false
            }
            // This view is optional, and its layout params must be MarginLayoutParams or the cast
            // throws. With a 72 px status bar, topMargin becomes -72, and clipping is turned off
            // above so the view still draws.
            findViewById<View>(R.id.iv_bg)?.apply {
                val params: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = -ImmersionBar.getStatusBarHeight(this@BaseLoginActivity)
                layoutParams = params
            }
        }
        ImmersionBar.with(this, false).run {
            fullScreen(true)
            transparentBar()
            init()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMsg(msgEvent: Any) {
        super.onEventMsg(msgEvent)
        if (isFinishing || isDestroyed) return
        if (msgEvent is String && msgEvent == "loginSuccess") {
            finish()
        }
        if (msgEvent is MessageEvent) {
            when (msgEvent.type) {
                4 -> {
                    // Any decode or JSON failure is swallowed so finish still runs, and a missing
                    // token key stores an empty string.
                    runCatching {
                        var message = msgEvent.message
                        if (msgEvent.isEnc)
                            message = ApiSourceKt.jiemi(message)
                        val token = JSONObject(message).optString("token")
                        LoginConstants.token = token
                    }
                    finish()
                }
                7 -> {
                    finish()
                }
            }
        }
    }
}
