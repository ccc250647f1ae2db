/*
 * Runs a one-key phone-number login by configuring and opening the auth page of
 * OneKeyLoginManager, with this activity acting as the host behind it. initView sets the number
 * field and slogan positions, then, once the root view is about to draw, next adds everything
 * else: the privacy line with its agreement sheet, a bottom row of other login options, a button
 * that switches to SMS login, a loading view and a bitmap-drawn login button. Listeners and the
 * theme are registered before openLoginAuth so the SDK finds them when the auth page appears.
 * Teardown on either side asks the other side to close.
 */
package com.dorvidor.login.ui

import android.app.Activity
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.animation.addListener
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.doOnPreDraw

import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.LoginActivityStatusListener
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.dorvidor.lang.LangManager
import com.dorvidor.login.LoginConstants
import com.dorvidor.login.R
import com.dorvidor.login.databinding.ActivityShanyanBinding
import com.dorvidor.login.databinding.BottomSheetAgreementBinding
import com.dorvidor.login.databinding.LytLoginBottomBinding
import com.dorvidor.login.databinding.ProgressLytBinding
import com.dorvidor.login.utils.DensityUtil
import com.dorvidor.login.utils.FontCache
import com.dorvidor.sinzartv.utils.MyLogger
import com.dorvidor.login.view.UIMaterialButton
import com.dorvidor.login.widget.Toast
import com.google.android.material.button.MaterialButton
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.kotlin.dip
import com.qmuiteam.qmui.kotlin.matchParent
import com.qmuiteam.qmui.kotlin.px2dp
import com.qmuiteam.qmui.kotlin.sp
import com.qmuiteam.qmui.kotlin.wrapContent

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject
import android.widget.Toast.LENGTH_SHORT

class ShanyanLoginLoginActivity : BaseLoginActivity<ActivityShanyanBinding>() {
    /**
     * Holds the SDK's auth activity weakly, so this field does not keep that activity alive. It is
     * set in onActivityCreated and stays null until then, so the navigation bar listener in next
     * does nothing before the auth page exists.
     */
    var shanyanActivity: WeakReference<Activity>? = null
    override fun initViewBinding(inflater: LayoutInflater) {
        binding = ActivityShanyanBinding.inflate(inflater)
        setContentView(binding!!.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }


    /**
     * Positions are computed in pixels from the raw screen height and converted with px2dp,
     * because the builder takes dp. For example, a 2400 px screen at density 3 gives
     * numFieldOffsetY = 1200 + 42 = 1242 px, which becomes 414 dp.
     */
    private fun initView() {
        val screenSize = DensityUtil.getRawScreenSize(this)
        val screenHeight = screenSize[1]
        val uiConfigBuilder = ShanYanUIConfig.Builder()
        val numFieldOffsetY = screenHeight / 2 + dip(14)
        uiConfigBuilder.run {
            setActivityTranslateAnim("shanyan_fade_in", "shanyan_fade_out")
            setFullScreen(false)// 是否全屏
            setFitsSystemWindows(false) // 内容区是否侵入状态栏
            setStatusBarHidden(false) // 是否隐藏状态栏
            setAuthNavHidden(true)
            setLogoHidden(true)
            setNumFieldOffsetY(px2dp(numFieldOffsetY).toInt())
            // 45 + 60 + 20 dp is converted back to dp, so the number starts about 125 dp from the
            // left edge.
            setNumFieldOffsetX(px2dp(dip(45) + dip(60) + dip(20)).toInt())
            setNumberBold(true)
            setNumberColor(Color.WHITE)
            setNumberSize(20)
            setNumFieldHeight(54)
            setCheckBoxMargin(0, 5, 0, 5)
            setCheckBoxWH(14, 14)
            // On the same 2400 px, density 3 screen, this gives 400 − 10 = 390 dp, which places
            // the slogan above the number field at 414 dp.
            setSloganOffsetY(px2dp(screenHeight / 2).toInt() - 10)
            setSloganHidden(false)
            setSloganTextSize(13)
            setSloganTextColor(ContextCompat.getColor(this@ShanyanLoginLoginActivity, R.color.gray_30))
        }

        val root = binding!!.root
        // 等页面完成布局后再配置并打开授权页
        root.doOnPreDraw {
            next(uiConfigBuilder, numFieldOffsetY)
        }

    }



    /**
     * The SMS screen receives the same fromType and registerId extras. The auth page is then
     * closed; if the SDK reports it destroyed, the status listener in next also finishes this
     * activity.
     */
    private fun goSmsLogin() {
        val intent = Intent(applicationContext, SmsLoginLoginActivity::class.java)
        intent.putExtra("bk_from_type", fromType)
        intent.putExtra("bk_reg_id", registerId)
        startActivity(intent)
        OneKeyLoginManager.getInstance().finishAuthActivity()
    }

    /**
     * numberYPx is the pixel offset of the number field, reused here so the clear button lines up
     * with that row.
     */
    fun next(builder: ShanYanUIConfig.Builder, numberYPx: Int) {
        val halfScreenHeight = DensityUtil.getRawScreenSize(this)[1] / 2
        //协议文字的纵向位置
        val privacyOffsetPx = dip(30f) + halfScreenHeight + dip(54f) + dip(14) + dip(48)
        val drawable = ContextCompat.getDrawable(applicationContext,R.drawable.ic_circle_check_s)
        builder.setStatusBarColor(Color.TRANSPARENT)
            .setPrivacyCustomToast(Toast.error(this, LangManager.getString(R.string.lg_xieyi_check_tips_short), LENGTH_SHORT))
            .setAppPrivacyOne("隐私协议", LoginConstants.privacyUrl)
            .setAppPrivacyTwo("用户协议", LoginConstants.fuwuUrl)
            .setAppPrivacyColor(
                ContextCompat.getColor(applicationContext,R.color.white_50),
                ContextCompat.getColor(applicationContext,R.color.lg_txt_link)
            )
            .setPrivacyText(
                " 同意",
                "和",
                "\n",
                "\n",
                "并授权App获得本机号码"
            )
            .setPrivacyState(false)
            .setPrivacyTextSize(13)
            .setPrivacyOffsetX(45)
            .setPrivacyWidth(300)
            .setPrivacyGravityHorizontalCenter(false)
            .setOperatorPrivacyAtLast(true)
            .setPrivacyActivityEnabled(true)
            .setPrivacyOffsetY(px2dp(privacyOffsetPx).toInt())
            .setUncheckedImgPath(drawable)
            .setCheckedImgPath(drawable)
            .setShanYanSloganHidden(true)


        // This sheet is the custom privacy alert. OK closes it and ticks the SDK checkbox, while
        // Cancel only closes it, so the user still has to tap the login action again after
        // agreeing.
        val bottomPopupView = BottomSheetAgreementBinding.inflate(layoutInflater)
        bottomPopupView.btnOk.setOnClickListener {
            bottomPopupView.root.visibility = View.GONE
            OneKeyLoginManager.getInstance().setCheckBoxValue(true)
        }
        bottomPopupView.btnCancel.setOnClickListener {
            bottomPopupView.root.visibility = View.GONE
        }
        val bottomSheetBgColor = ContextCompat.getColor(this@ShanyanLoginLoginActivity, R.color.bottom_sheet_bg_color)
        // Shifting the sheet up by the navigation bar height keeps it above the bar.
        bottomPopupView.root.translationY = -ImmersionBar.getNavigationBarHeight(this@ShanyanLoginLoginActivity).toFloat()
        // This runs on every layout pass. It gives the auth activity's navigation bar the sheet's
        // background color while the sheet is visible, and makes the bar transparent otherwise.
        bottomPopupView.root.viewTreeObserver.addOnGlobalLayoutListener {
            shanyanActivity?.get()?.let {
                ImmersionBar.with(it, false).navigationBarColorInt(if (bottomPopupView.root.visibility == View.VISIBLE) bottomSheetBgColor else Color.TRANSPARENT).init()
            }
        }
        val rl = RelativeLayout.LayoutParams(matchParent, wrapContent)
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        bottomPopupView.root.layoutParams = rl
        builder.addCustomPrivacyAlertView(bottomPopupView.root)

        if (fromType == FROM_TYPE_LOGIN) {
            val bottomView = LytLoginBottomBinding.inflate(layoutInflater)
            bottomView.root.layoutDirection = LangManager.getInstance().getLayoutDirection()
            // Over 200 ms, otherWayLayout scales up to full size while the button's width animates
            // from its measured width down to 0. For example, 240 px shrinks to 0, and the button
            // is then set to GONE.
            bottomView.btnOtherWay.setOnClickListener {
                //显示其它方式按钮
                bottomView.otherWayLayout.animate().setDuration(200).scaleX(1f).scaleY(1f).start()
                val animator = ValueAnimator.ofInt(bottomView.btnOtherWay.measuredWidth, 0)
                animator.duration = 200
                animator.addUpdateListener {
                    val layoutParams = bottomView.btnOtherWay.layoutParams
                    layoutParams.width = animator.animatedValue as Int
                    bottomView.btnOtherWay.layoutParams = layoutParams
                }
                animator.addListener(onEnd = {
                    bottomView.btnOtherWay.visibility = View.GONE
                })
                animator.start()
            }
            bottomView.btnFindPwd.setOnClickListener {
                val intent = Intent(applicationContext, ResetPwdActivity::class.java)
                intent.putExtra("bk_from_type", 1)
                startActivity(intent)
            }
            bottomView.btnWechat.setOnClickListener {
                // The SDK checkbox gates WeChat login. If it is unchecked, the agreement sheet is
                // shown and nothing else happens. If it is checked, the auth page is closed first
                // and postWechatLoginAfterDelay runs on a background dispatcher.
                val isChecked = OneKeyLoginManager.getInstance().privacyCheckBox.isChecked
                if (!isChecked) {
                    bottomPopupView.root.visibility = View.VISIBLE
                    return@setOnClickListener
                }
                OneKeyLoginManager.getInstance().finishAuthActivity()
                CoroutineScope(Dispatchers.Default).launch {
                    postWechatLoginAfterDelay()
                }
            }
            val bottomLp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
            )
            bottomLp.addRule(RelativeLayout.CENTER_HORIZONTAL)
            bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            bottomLp.setMargins(0, 0, 0, dip(30))
            bottomView.root.layoutParams  = bottomLp
            bottomView.root.translationY  = -ImmersionBar.getNavigationBarHeight(this@ShanyanLoginLoginActivity).toFloat()
            builder.addCustomView(bottomView.root, false, false, null)
        }

        // This is a transparent icon-only button, 40 × 54 dp, placed at the top right. It is moved
        // down by numberYPx and left by 50 dp so it sits at the end of the 54 dp number row.
        // Clicking it switches to SMS login.
        val materialButton = UIMaterialButton(this, null, R.style.Widget_Material3_Button_IconButton)
        materialButton.icon = ContextCompat.getDrawable(this, R.drawable.ic_fg_remove_circle_fill)
        materialButton.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_60))) // 图标颜色
        materialButton.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        materialButton.setText("")
        materialButton.iconPadding = dip(2)
        materialButton.gravity = Gravity.CENTER
        materialButton.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT) // 纯透明背景
        materialButton.translationY = numberYPx.toFloat() // 设置初始位置
        materialButton.translationX = dip(-50f).toFloat()
        val layoutParams = RelativeLayout.LayoutParams(wrapContent, wrapContent)
        layoutParams.height = dip(54)
        layoutParams.width = dip(40)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        materialButton.layoutParams = layoutParams
        builder.addCustomView(materialButton,false, false) { _, _ ->
            goSmsLogin()
        }



        val progressLayout = ProgressLytBinding.inflate(layoutInflater)
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        lp.addRule(RelativeLayout.CENTER_IN_PARENT)
        progressLayout.root.layoutParams = lp
        builder.setLoadingView(progressLayout.root)


        //创建一个 Bitmap 和 Canvas
        val bitmapHeight = dip(48f).toFloat()
        val bitmapWidth = dip(300f).toFloat()
        val bitmap = Bitmap.createBitmap(bitmapWidth.toInt(), bitmapHeight.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        //创建画笔并设置样式
        val bgPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        // The primary_Color resource is the default. A theme value for loginPrimaryColor replaces
        // it when the attribute resolves, and any failure during resolving is ignored.
        var primaryColor = ContextCompat.getColor(this, R.color.primary_Color)
        runCatching {
            val typedValue = TypedValue()
            if (theme.resolveAttribute(R.attr.loginPrimaryColor, typedValue, true)) {
                primaryColor = typedValue.data
            }
        }
        bgPaint.color = primaryColor

        //绘制圆角矩形背景（圆角半径为高度的一半）
        val rect = RectF(0f, 0f, bitmapWidth, bitmapHeight)
        val corner = bitmapHeight / 2f
        canvas.drawRoundRect(rect, corner, corner, bgPaint)

        //在背景中间绘制文本
        val textSize = sp(20).toFloat()
        val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            this.textSize = textSize
            isAntiAlias = true
            this.typeface = FontCache.getTypefaceFromAsset("fonts/" + getString(R.string.font_name_normal))
        }
        //获取文本的宽度和高度
        val text = if (fromType == FROM_TYPE_BIND) LangManager.getString(R.string.lg_one_key_bind) else LangManager.getString(R.string.lg_one_key_login)
        // getTextBounds measures the drawn glyphs, so the width comes from their visible extent.
        val textWidth = getStringWidth(text, textPaint)
        val textHeight = (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top)
        //计算文本的绘制位置
        val x = bitmapWidth / 2 - textWidth / 2
        // The baseline is placed so that the font's top-to-bottom box is centered vertically. With
        // a height of 144 and a text height of 60 whose bottom is 14, y = 72 + 30 − 14 = 88.
        val y = bitmapHeight / 2 + textHeight / 2 - textPaint.fontMetrics.bottom
        //绘制文本
        canvas.drawText(text, x, y, textPaint)



        // The empty label and the 300 × 48 dp size match the bitmap, so the image is not scaled.
        // The button sits 84 dp below the middle of the screen.
        builder.setLogBtnText("")
            .setLogBtnTextColor("#ffffff".toColorInt())
            .setLogBtnImgPath(BitmapDrawable(resources, bitmap))
            .setLogBtnTextSize(15)
            .setLogBtnHeight(48)
            .setLogBtnWidth(300)
            .setLogBtnOffsetY(px2dp(halfScreenHeight + dip(30) + dip(54)).toInt())

        // The agreement sheet is shown only for action type 3 with code 0; all other actions are
        // ignored here.
        OneKeyLoginManager.getInstance().setActionListener { actionType, code, _ ->
            if (actionType == 3) {
                if (code == 0) {
                    bottomPopupView.root.visibility = View.VISIBLE
                }
            }
        }

        // The loading view started by showProgress below is hidden once the auth activity is
        // created. The same callback stores the activity weakly and makes its bars transparent
        // with light icons.
        OneKeyLoginManager.getInstance().setLoginActivityStatusListener(object : LoginActivityStatusListener {
            override fun onActivityCreated(activity: Activity) {
                hideProgress()
                val statusBarDarkFont = false
                shanyanActivity = WeakReference(activity)
                activity.let { ImmersionBar.with(it, false).statusBarDarkFont(statusBarDarkFont).navigationBarDarkIcon(false).transparentBar().init() }
            }

            // When the auth page goes away, this host activity finishes as well.
            override fun onActivityDestroyed(activity: Activity) {
                finish()
            }
        })
        OneKeyLoginManager.getInstance().setDebug(false)
        // The same built config is passed as both theme arguments.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(builder.build(),builder.build())
        showProgress()
        OneKeyLoginManager.getInstance().openLoginAuth(false,
            { c, result ->
                MyLogger.printStr("loginStatus.auth=${c}   result=${result}")
                // The liveness check avoids starting SMS login from an activity that is already
                // finishing or destroyed. Any code other than 1000 finishes this activity and then
                // opens SMS login.
                if (!this@ShanyanLoginLoginActivity.isFinishing && !this@ShanyanLoginLoginActivity.isDestroyed) {
                    if (c != 1000) {
                        finish()
                        goSmsLogin()
                    }
                }
            },
            { c, result ->
                MyLogger.printStr("loginStatus.key=${c}   result=${result}")
                // Only code 1000 is handled. A JSON parse failure is swallowed, so the token call
                // still runs with the initial value.
                if (c == 1000) {
                    var token: String = ""
                    try {
                        token = JSONObject(result).optString("token")
                    } catch (e: JSONException) {
                    }
                    CoroutineScope(Dispatchers.Main).launch { shanyanLoginWithToken(kotlin.jvm.internal.Ref.ObjectRef<String>().also { it.element = token }) }
                }
            })
    }

    private fun getStringWidth(s: String, mPaint: Paint): Int {
        val rect = Rect()
        mPaint.getTextBounds(s, 0, s.length, rect)
        return rect.width()
    }




    /**
     * Request code 1 with RESULT_OK ticks the SDK privacy checkbox.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            OneKeyLoginManager.getInstance().setCheckBoxValue(true)
        }
    }

    /**
     * The auth page is closed and the SDK listeners are dropped before the activity is destroyed.
     * This stops callbacks that capture this activity from firing afterwards.
     */
    override fun onDestroy() {
        OneKeyLoginManager.getInstance().finishAuthActivity()
        OneKeyLoginManager.getInstance().removeAllListener()
        super.onDestroy()
    }
}
