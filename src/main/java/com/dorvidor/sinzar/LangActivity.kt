/*
 * Language picker shown as a full-screen activity. Tapping one of two buttons asks the server for
 * that language pack, stores and applies it, then either goes straight to MainActivity or first
 * slides over to a prompt about enabling notifications. A background loop scrolls two images
 * upward; initView starts it after half a second, and its own stop callbacks restart it until
 * onDestroy sets isLangBgAnimStopped. The prompt either opens the system notification settings,
 * whose return is caught in onActivityResult by request code 9988, or is skipped. Both paths end
 * in dismisLang, which opens MainActivity without a transition and finishes this activity.
 */
package com.dorvidor.sinzar

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.Toast

import com.dorvidor.lang.LangManager
import com.dorvidor.lang.Tool.LangTool
import com.dorvidor.sinzar.bean.BasePojo
import com.dorvidor.sinzar.http.HttpCallback
import com.dorvidor.sinzar.http.RetrofitHelper
import com.dorvidor.sinzar.player.utilis.ScreenUtils
import com.dorvidor.sinzar.utils.LoadingUtils
import com.dorvidor.sinzar.utils.NotificationsUtils
import com.dorvidor.sinzar.view.StateLayout
import com.dorvidor.sinzartv.utils.MyLogger
import com.github.florent37.viewanimator.ViewAnimator
import com.gyf.immersionbar.ImmersionBar

import org.json.JSONException
import org.json.JSONObject
import org.xutils.common.util.DensityUtil

/**
 * 语言选择界面
 */
class LangActivity : BaseActivity() {
    /**
     * Guards startLangToNotifyAnim against overlapping runs. It is set when the slide starts and
     * cleared only when the animation of the title and button boxes stops, so a second success
     * callback during the slide is ignored.
     */
    var isLangTransAnim: Boolean = false
    lateinit var langImg1: View
    lateinit var langImg2: View
    lateinit var imgLeft1: ImageView
    lateinit var imgLeft2: ImageView
    lateinit var imgRight1: ImageView
    lateinit var imgRight2: ImageView
    lateinit var langStateLayout: StateLayout
    lateinit var lang_title_left_box: View
    lateinit var lang_title_right_box: View
    lateinit var btn_left_box: View
    lateinit var btn_right_box: View
    /**
     * Holds the animator of the current background pass so onDestroy can cancel it. After the
     * first pass it points at the animator that moves only img1.
     */
    private var langTranslateAnimator: ViewAnimator? = null
    /**
     * Once true, langBgTransAnim and its stop callback return without starting another pass.
     */
    private var isLangBgAnimStopped: Boolean = false
    var immersionBar: ImmersionBar? = null

    override fun intiLayout(): Int = R.layout.lang_dialog_lyt

    override fun initData() {
    }

    override fun initView() {
        // Sets a full-screen layout with transparent status and navigation bars. The ImmersionBar
        // object is kept in a field and dropped in onDestroy.
        immersionBar = ImmersionBar.with(this).fullScreen(true).transparentBar()
        immersionBar?.init()
        langStateLayout = findViewById(R.id.stateLayout)
        val successView = findViewById<View>(R.id.successView)
        val imgCenter = findViewById<ImageView>(R.id.imgCenter)
        imgLeft1 = findViewById(R.id.imgLeft1)
        imgLeft2 = findViewById(R.id.imgLeft2)
        imgRight1 = findViewById(R.id.imgRight1)
        imgRight2 = findViewById(R.id.imgRight2)
        lang_title_left_box = findViewById(R.id.lang_title_left_box)
        lang_title_right_box = findViewById(R.id.lang_title_right_box)
        btn_left_box = findViewById(R.id.btn_left_box)
        btn_right_box = findViewById(R.id.btn_right_box)
        val anims = ArrayList<ImageView>()
        anims.add(imgLeft2)
        anims.add(imgLeft1)
        anims.add(imgCenter)
        anims.add(imgRight1)
        anims.add(imgRight2)

        // The state layout is switched straight to its success view; no loading or error state is
        // used on this screen.
        langStateLayout.bindSuccessView(successView)
        langStateLayout.showSuccessView()


        langImg1 = findViewById(R.id.img1)
        langImg2 = findViewById(R.id.img2)

        val activity: LangActivity =  this

        // Each language button sends its code to requestLang, but the language finally applied is
        // the lang_key that the server returns.
        findViewById<View>(R.id.zhBtn).setOnClickListener { v->
            activity.requestLang("zh")
        }
        findViewById<View>(R.id.ugBtn).setOnClickListener { v->
            activity.requestLang("ug")
        }
        findViewById<View>(R.id.intentNotifyBtn).setOnClickListener { v->
            activity.requestNotify(activity)
        }
        // Skipping the notification prompt passes false, so MainActivity opens at once without the
        // outward slide.
        findViewById<View>(R.id.cancelNotifyBtn).setOnClickListener { v->
            activity.langAlphaAnim(activity.imgLeft1, activity.imgLeft2, activity.imgRight1, activity.imgRight2, false)
        }

        // Starts the background loop 500 ms later on the main thread. If the activity was
        // destroyed in the meantime, the stopped flag makes langBgTransAnim return at once.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                activity.langBgTransAnim()
            },
            500
        )
    }

    /**
     * 调转到通知设置界面
     */
    fun requestNotify(context: Context) {
        val localIntent = Intent()
        // The settings action and package extra depend on the API level. From 26 up the platform's
        // app-package extra key is used, 21 to 25 use the plain app_package extra, and older
        // releases fall back to the app details page addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            localIntent.putExtra("app_package", context.packageName)
        } else {
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            localIntent.data = Uri.fromParts("package", context.packageName, null)
        }
        // Request code 9988 is matched in onActivityResult, where the result code is not read.
        startActivityForResult(localIntent, 9988)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Whatever the user did in the settings screen, returning from it leaves the picker and
        // opens MainActivity.
        if(requestCode == 9988){
            dismisLang()
        }
    }

    /**
     * Shows the loading indicator, then asks the server for the pack of lang, sending the version
     * that LangTool has stored for it. Every callback path stops the indicator first. An error or
     * a null body leaves the picker in place, so the user can choose again.
     */
    private fun requestLang(lang:String){
        LoadingUtils.getInstance(this).startLoading()
        RetrofitHelper.getInstance()
            .getRequest("/api/LangController/getLang?lang=${lang}&version=${LangTool.getVersion(lang)}",object : HttpCallback<Any> {

                override fun onSuccess(jsnData: BasePojo<Any>?) {
                    LoadingUtils.getInstance(this@LangActivity).stopLoading()
                    if (jsnData == null) {
                        return
                    }
                    try {
                        // Only code 1 counts as success; any other code shows the server's msg as
                        // a toast and stays on this screen.
                        if (jsnData.code == 1) {
                            MyLogger.printStr(jsnData.data.toString())
                            // The data arrives untyped, so it is turned into text and parsed. A
                            // JSONException is caught below and only printed, which leaves the
                            // screen unchanged.
                            val dataObj = JSONObject(jsnData.data.toString())
                            val lang = dataObj.optString("lang_key")
                            val version = dataObj.optInt("version")
                            val langObj = dataObj.optJSONObject("lang")
                            // Version and stored JSON are replaced only when a "lang" object is
                            // present; without one (the stored pack is current) the stored pack is
                            // applied.
                            if(langObj != null){
                                LangTool.setVersion(lang,version)
                                LangTool.setLangJson(lang, langObj.toString())
                            }
                            // The language is applied to LangTool, LangManager and App, in that
                            // order, before any animation starts, so MainActivity opens with it
                            // already set.
                            LangTool.setLang(lang)
                            LangManager.getInstance().lang = lang
                            // 更新layoutInflaterFactory
                            App.getInstance().setLang(lang,layoutInflaterFactory)
                            // If notifications are already allowed, the prompt is skipped: the
                            // side images slide out and MainActivity follows. Otherwise the screen
                            // slides over to the prompt.
                            if(NotificationsUtils.isNotificationEnabled(this@LangActivity)){
                                langAlphaAnim(imgLeft1, imgLeft2, imgRight1, imgRight2, true)
                            }else{
                                startLangToNotifyAnim(lang_title_left_box,lang_title_right_box,btn_left_box,btn_right_box,imgLeft1,imgLeft2,imgRight1,imgRight2)
                            }
                        } else {
                            Toast.makeText(this@LangActivity, "${jsnData.msg}", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onError(ex: Throwable) {
                    LoadingUtils.getInstance(this@LangActivity).stopLoading()
                }
            })
    }


    /**
     * 背景循环平移动画
     */
    private fun langBgTransAnim() {
        // Checked first so that nothing starts when the delayed call from initView, or a stop
        // callback, arrives after onDestroy.
        if (isLangBgAnimStopped) {
            return
        }
        // Loop height is 1061 dp converted to pixels. Each pass moves the images by this distance
        // over 100000 ms at a linear rate, so the speed stays even from one pass to the next.
        val h = DensityUtil.dip2px(1061F)
        val activity:LangActivity = this
        langTranslateAnimator = ViewAnimator
            .animate(langImg1,langImg2)
            .interpolator(LinearInterpolator())
            .duration(100000)
            .translationY(0f, -h.toFloat())
            .start().onStop {
                // Once the first pass ends, img1 starts again from one loop height below and rises
                // to 0 while img2 moves on from -h to -2h, so the two images keep taking turns;
                // img1's onStop calls this method again, so the loop runs until onDestroy stops it.
                if (activity.isLangBgAnimStopped) {
                    return@onStop
                }
                activity.langTranslateAnimator = ViewAnimator
                    .animate(langImg1)
                    .interpolator(LinearInterpolator())
                    .duration(100000)
                    .translationY(h.toFloat(), 0f)
                    .start().onStop {
                        activity.langBgTransAnim()
                    }

                ViewAnimator
                    .animate(langImg2)
                    .interpolator(LinearInterpolator())
                    .duration(100000)
                    .translationY(-h.toFloat(), (-h * 2).toFloat())
                    .start()
            }
    }

    /**
     * 从语言选择切换到通知提示的界面动画
     */
    private fun startLangToNotifyAnim(
        lang_title_left_box:View,
        lang_title_right_box:View,
        btn_left_box:View,
        btn_right_box:View,
        imgLeft1: ImageView,
        imgLeft2: ImageView,
        imgRight1: ImageView,
        imgRight2: ImageView
    ){
        if (isLangTransAnim) {
            return
        }
        isLangTransAnim = true
        val activity : LangActivity = this
        // The four title and button boxes move left by the full screen width in 1 s, taking the
        // language choice off screen to show the prompt.
        ViewAnimator
            .animate(lang_title_left_box,btn_left_box,lang_title_right_box,btn_right_box)
            .duration(1000)
            .translationX(0f, -ScreenUtils.getWidth(this).toFloat())
            .interpolator(LinearInterpolator())
            .start().onStop {
                activity.isLangTransAnim = false
            }
        // The side images move outward symmetrically over the same second: the inner pair by 60 dp
        // and the outer pair by 110 dp.
        ViewAnimator
            .animate(imgLeft1)
            .duration(1000)
            .translationX(0f, -DensityUtil.dip2px(60F).toFloat())
            .interpolator(LinearInterpolator())
            .start()
        ViewAnimator
            .animate(imgLeft2)
            .duration(1000)
            .translationX(0f, -DensityUtil.dip2px(110F).toFloat())
            .interpolator(LinearInterpolator())
            .start()
        ViewAnimator
            .animate(imgRight1)
            .duration(1000)
            .translationX(0f, DensityUtil.dip2px(60F).toFloat())
            .interpolator(LinearInterpolator())
            .start()
        ViewAnimator
            .animate(imgRight2)
            .duration(1000)
            .translationX(0f, DensityUtil.dip2px(110F).toFloat())
            .interpolator(LinearInterpolator())
            .start()
    }

    /**
     * With isAnim true, slides the four side images outward by the same distances as
     * startLangToNotifyAnim, changing only translation and not alpha, and opens MainActivity when
     * imgLeft1's animation stops. With false, it opens MainActivity at once.
     */
    private fun langAlphaAnim(
        imgLeft1: ImageView, imgLeft2: ImageView,
        imgRight1: ImageView, imgRight2: ImageView, isAnim: Boolean
    ) {

        if(isAnim){
            ViewAnimator
                .animate(imgLeft1)
                .duration(1000)
                .translationX(0f, -DensityUtil.dip2px(60F).toFloat())
                .interpolator(LinearInterpolator())
                .start().onStop {
                    // Only imgLeft1's stop triggers the switch; the other three run for the same 1
                    // s, so they finish together.
                    this@LangActivity.dismisLang()
                }
            ViewAnimator
                .animate(imgLeft2)
                .duration(1000)
                .translationX(0f, -DensityUtil.dip2px(110F).toFloat())
                .interpolator(LinearInterpolator())
                .start()
            ViewAnimator
                .animate(imgRight1)
                .duration(1000)
                .translationX(0f, DensityUtil.dip2px(60F).toFloat())
                .interpolator(LinearInterpolator())
                .start()
            ViewAnimator
                .animate(imgRight2)
                .duration(1000)
                .translationX(0f, DensityUtil.dip2px(110F).toFloat())
                .interpolator(LinearInterpolator())
                .start()
        }else{
            dismisLang()
        }
    }

    /**
     * Opens MainActivity with no transition and finishes this activity, so the picker does not
     * stay on the back stack.
     */
    private fun dismisLang(){
        startActivity(Intent(this,MainActivity::class.java))
        overridePendingTransition(0,0)
        finish()
    }
    /**
     * The empty body never calls the base class's back handling, so a back press does nothing on
     * this screen.
     */
    override fun onBackPressedSupport() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is set before the cancel so that any stop callback that runs afterward returns
        // instead of scheduling a new pass.
        isLangBgAnimStopped = true
        langTranslateAnimator?.cancel()
        immersionBar = null
    }
}
