/*
 * Shows a maintenance screen until a remote config says maintenance is over. The screen offers a
 * two-language notice, a retry button with a cooldown, a language picker, a support entry and a
 * switchable web page loaded from the intent's "url" extra. A retry calls request(), which copies
 * the fetched server URLs into Constants, GlobalConstants, AiContext and SharedPreferences. When
 * the maintenance flag is off, it returns RESULT_OK and finishes. The shared state is lang, the
 * animation flag and the timer, and initView must run first because every handler dereferences the
 * binding with !!.
 */
package com.dorvidor.sinzar

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import com.dorvidor.ai.AiContext
import com.dorvidor.base.FontCache
import com.dorvidor.constants.GlobalConstants
import com.dorvidor.lang.LangManager
import com.dorvidor.sinzar.databinding.WeihuLayoutBinding
import com.dorvidor.sinzar.utils.Constants
import com.dorvidor.sinzar.utils.SPUtils
import com.dorvidor.sinzartv.utils.MyLogger
import com.github.florent37.viewanimator.ViewAnimator
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

import org.json.JSONException
import org.json.JSONObject
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

class WeihuActivity : BaseActivity() {
    /**
     * Binding for weihu_layout. It stays null until initView binds the content view, so every
     * later self!! assumes initView has already run.
     */
    private var self: WeihuLayoutBinding? = null
    /**
     * Built by langDialog() near the end of initView. The btnLang handler shows it with !!,
     * relying on that setup having happened.
     */
    private var langDialog: QMUIBottomSheet? = null

    /**
     * Current UI language. setTexts treats "zh" as Chinese and any other value as Uyghur, and
     * goKefu passes it to the mini program path.
     */
    var lang: String = "ug"

    /**
     * Non-null only while a retry cooldown runs. startTimer checks it to ignore repeat taps, and
     * onFinish and onDestroy clear it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Raw notice text from the "message" extra. setTexts reads it with !!, so the extra is
     * expected to be present.
     */
    private var message: String? = null
    /**
     * True while a page cross-fade is running. changePage ignores calls until the fading-out box's
     * onStop resets it, so rapid taps cannot start overlapping animations.
     */
    var isStartPageChangeAnim = false;
    /**
     * Puts the window in full screen with system bars hidden before handing the layout id to the
     * base class.
     */
    override fun intiLayout(): Int {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR)
            .fullScreen(true).init();
        return R.layout.weihu_layout
    }

    override fun initData() {

    }

    /**
     * Wires the buttons, applies texts for the language from LangManager, configures the web view
     * and builds the language sheet. It then makes an initial page switch.
     */
    override fun initView() {
        self = DataBindingUtil.bind(this.contentView);
        self!!.lifecycleOwner = this
        App.getInstance().loadUserInfo();
        // Read before setTexts below, which splits it into the two language lines.
        message = intent.getStringExtra("message")

        self!!.btnTry.setOnClickListener {
            startTimer();
        }
        self!!.btnLang.setOnClickListener {
            langDialog!!.show();
        }
        self!!.btnCloseGame.setOnClickListener {
            changePage();
        }
        self!!.btnStartGame.setOnClickListener {
            changePage();
        }
        lang = LangManager.getInstance().lang
        setTexts(lang)


        self!!.btnKefu.setOnClickListener {
            goKefu();
        };


        val ws: WebSettings = self!!.mWeb.settings
        ws.javaScriptCanOpenWindowsAutomatically = true;
        ws.javaScriptEnabled = true; // 是否允许执行 js ，默认为 false。设置 true 时，会提醒可能造成 XSS 漏洞
        ws.setBuiltInZoomControls(false) // 设置显示缩放按钮
        ws.setSupportZoom(false) // 支持缩放
        ws.setDisplayZoomControls(false); // 隐藏原生的缩放控件.

        ws.setDomStorageEnabled(true);
        ws.allowUniversalAccessFromFileURLs = false
        ws.allowFileAccessFromFileURLs = false
        ws.allowFileAccess = true // 设置可以访问文件
        ws.useWideViewPort = true // 支持 viewport 属性
        ws.loadWithOverviewMode = true
        ws.defaultTextEncodingName = "UTF-8"

        ws.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口




        // Turns page JavaScript alert and confirm calls into native dialogs. Returning true means
        // the page waits for the JsResult, which is confirmed by OK and cancelled by Cancel or by
        // dismissing the dialog.
        self!!.mWeb.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(webView: WebView, url: String, message: String, result: JsResult): Boolean {
                MyLogger.printStr("WEIHU:::","onJsAlert.url="+url+"   mes="+message+"   res="+result)
                val builder = AlertDialog.Builder(this@WeihuActivity)
                builder.setTitle("title")
                builder.setOnCancelListener { result.cancel() }
                builder.setMessage(message)
                builder.setPositiveButton(android.R.string.ok,
                        DialogInterface.OnClickListener { dialog, which -> result.confirm() })
                builder.create().show()
                return true
            }

            override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
                val builder = AlertDialog.Builder(this@WeihuActivity)
                builder.setTitle("")
                builder.setOnCancelListener { result.cancel() }
                builder.setMessage(message)
                builder.setPositiveButton(android.R.string.ok,
                        DialogInterface.OnClickListener { dialog, which -> result.confirm() })
                builder.setNegativeButton(android.R.string.cancel,
                        DialogInterface.OnClickListener { dialog, which -> result.cancel() })
                builder.create().show()
                return true
            }
        }
        // The sheet must exist before btnLang can be tapped. changePage then toggles from
        // whichever box the layout shows first.
        langDialog();
        changePage();

    }

    /**
     * A logged-in user opens ShowFragAct with type "kefu_frag". Anyone else is sent to the support
     * page of a WeChat mini program, with the current language as a query parameter.
     */
    private fun goKefu() {
        if (App.getInstance().isLogin) {
            val intent = Intent(this, ShowFragAct::class.java)
            intent.putExtra("type", "kefu_frag")
            startActivity(intent)
        } else {
            // The WeChat API object is created and registered lazily, once per App instance, and
            // reused on later taps.
            if (App.getInstance().api == null) {
                App.getInstance().api = WXAPIFactory.createWXAPI(App.getInstance(), null)
                val api = App.getInstance().api
                api?.registerApp("YOUR_WECHAT_APP_ID")
            }
            val iwxapi = App.getInstance().api
            // Without the API or an installed WeChat, a notice is shown and no request is sent.
            if (iwxapi == null || !iwxapi.isWXAppInstalled) {
                App.getInstance().showNotInstallWechat(this);
                return;
            }
            val userName = Constants.MINI_ID
            val path = "/packageB/other/kefu/index?lang=" + lang
            val miniProgramType = 0
            val req = WXLaunchMiniProgram.Req()
            req.userName = userName // 填小程序原始id
            req.path = path //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = miniProgramType //可选打开 开发版，体验版和正式版
            val wx = App.getInstance().api
            wx?.sendReq(req)

        }
    }

    /**
     * Cross-fades between the maintenance box and the game box over 250 ms. Going back to
     * maintenance resets the web view first and hides the game box after its fade. Going to the
     * game loads the "url" extra only after the maintenance box has faded out, then hides that
     * box.
     */
    private fun changePage() {
        if (isStartPageChangeAnim) return;
        isStartPageChangeAnim = true

        if (self!!.gameBox.visibility == View.VISIBLE) {
            self!!.mWeb.loadUrl("");

            self!!.weihuBox.visibility = View.VISIBLE;
            ViewAnimator.animate(self!!.weihuBox).duration(250).alpha(0f, 1f).start();
            // The flag is reset in the fading-out animation's onStop, not immediately, so the
            // toggle stays locked for the full 250 ms.
            ViewAnimator.animate(self!!.gameBox).duration(250).alpha(1f, 0f).start().onStop {
                isStartPageChangeAnim = false
                self!!.gameBox.visibility = View.GONE;
            };
        } else {
            self!!.gameBox.visibility = View.VISIBLE;
            ViewAnimator.animate(self!!.gameBox).duration(250).alpha(0f, 1f).start();
            ViewAnimator.animate(self!!.weihuBox).duration(250).alpha(1f, 0f).start().onStop {
                // The page loads here, after the fade, rather than before it starts.
                self!!.mWeb.loadUrl(intent.getStringExtra("url"))
                isStartPageChangeAnim = false
                self!!.weihuBox.visibility = View.GONE;
            };
        }
    }

    /**
     * Builds the bottom sheet with a transparent background and three actions: close, Chinese and
     * Uyghur. A language button dismisses the sheet and reruns setTexts only when the choice
     * differs from lang.
     */
    private fun langDialog() {
        langDialog = QMUIBottomSheet(this);
        langDialog!!.rootView?.setBackgroundColor(Color.TRANSPARENT);
        val view: View = LayoutInflater.from(this).inflate(R.layout.lang_dialog, null /* this is used without attachToRoot */)
        view.findViewById<View>(R.id.closeImg).setOnClickListener {
            langDialog!!.dismiss();
        }
        view.findViewById<View>(R.id.zhBtn).setOnClickListener {
            langDialog!!.dismiss();
            if (lang != "zh") {
                lang = "zh"
                setTexts(lang)
            }
        }
        view.findViewById<View>(R.id.ugBtn).setOnClickListener {
            langDialog!!.dismiss();
            if (lang != "ug") {
                lang = "ug"
                setTexts(lang)
            }
        }
        langDialog!!.addContentView(view)
        // Full-screen bar hiding is applied again every time the sheet closes.
        langDialog!!.setOnDismissListener {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR)
                    .fullScreen(true).init();
        }
    }

    /**
     * Fills the labels for the given language and flips the start-game button's layout direction,
     * LTR for Chinese and RTL for Uyghur. For example, "A\nB\n\n" splits to ["A","B"], so "zh"
     * shows an ideographic space plus "B" and any other type shows a space plus "A".
     */
    private fun setTexts(type: String) {
        // Trailing empty lines are dropped, so the Uyghur line comes first and the Chinese line second
        val ss = this.message!!.split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (type == "zh") {
            // If the message has fewer lines than needed, the index error is swallowed and
            // tvMessage keeps its previous text.
            try {
                self!!.tvMessage.text = "　" + ss[1]
            } catch (ignore: Exception) {
            }
            self!!.btnTry.text = "重试"
            self!!.tvTry.text = "好，玩游戏"
            self!!.tvKefu.text = "客服"
            self!!.UIText2.text = "紧急维护中！"
            self!!.btnStartGame.layoutDirection = View.LAYOUT_DIRECTION_LTR
        } else {
            try {
                self!!.tvMessage.text = " " + ss[0]
            } catch (ignore: Exception) {
            }
            self!!.btnTry.text = "قايتا سىنايمەن"
            self!!.tvTry.text = "ماقۇل، ئويۇن ئوينىغاچ ساقلايمەن"
            self!!.tvKefu.text = "مۇلازىمەت"
            self!!.UIText2.text = "جىددىي ئوڭشاۋاتىمىز!"
            self!!.btnStartGame.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
    }

    /**
     * Starts a retry: it fires request() at once, then locks the button for 60 s and shows the
     * seconds left. For example, 42000 ms remaining shows "42s". Taps during the countdown return
     * early, so at most one request is made per minute.
     */
    fun startTimer() {
        if (countDownTimer != null) return;
        // The countdown uses a larger digit font, and onFinish restores 14sp, the other font and
        // the label for the current lang.
        self!!.btnTry.typeface = FontCache.getInstance().getTypeface(R.string.font_name_san)
        self!!.btnTry.textSize = 20F
        request()
        countDownTimer = object : CountDownTimer(1000 * 60, 1000) {
            override fun onTick(l: Long) {
                self!!.btnTry.text = (l / 1000).toString() + "s"
            }

            override fun onFinish() {
                // Cleared first so the next tap can start a new countdown.
                countDownTimer = null
                self!!.btnTry.textSize = 14F
                self!!.btnTry.typeface = FontCache.getInstance().getTypeface(R.string.font_name_alkatip_kitap_tom)
                if (lang == "ug") self!!.btnTry.text = "قايتا سىنايمەن" else self!!.btnTry.text = "重试"
            }
        }
        countDownTimer!!.start()
    }


    /**
     * Fetches the config JSON with a User-Agent built from the app build numbers and the device
     * brand and model. The response is handled on the xUtils callback below.
     */
    private fun request() {
        val params = RequestParams(GlobalConstants.server("https://config.app.example/conf/sz_android_config.json?v=18849"))
        params.addHeader("User-Agent", "android/18849/1.9.1.9/" + Build.BRAND + " " + Build.MODEL)

        x.http().get(params, object : Callback.CommonCallback<String?> {
            override fun onSuccess(result: String?) {
                MyLogger.printStr(result)
                MyLogger.printJson(result)
                try {
                    val jsonObject = JSONObject(result)
                    val weihu_conf = jsonObject.optJSONObject("weihu_conf")
                    val url_conf = jsonObject.optJSONObject("url_conf")
                    val url_urls = url_conf.optJSONObject("urls")
                    // Each URL read here becomes the new process-wide value in Constants.
                    Constants.BASE_URL = url_urls.optString("api_url_v2")
                    Constants.BASE_RES = url_urls.optString("gy_url")
                    Constants.BASE_SERVER_URL = url_urls.optString("trans_url")
                    Constants.BASE_CDN = url_urls.optString("tv_url")
                    Constants.WEB_SOCKET_URL = url_urls.optString("kefu_socket_url")
                    Constants.GY_URL = url_urls.optString("gy_admin_url")
                    Constants.SOCKET_URL = url_urls.optString("sinzar_socket_url")
                    Constants.VIDEO_SERVER = url_urls.optString("video_server")
                    Constants.MATHCH_SOCKET = url_urls.optString("match_socket")
                    Constants.RECENT_URL = url_urls.optString("recent_url")

                    // Mirrors most of the values for modules that read GlobalConstants. SOCKET_URL
                    // and MATHCH_SOCKET are not mirrored here, and RECENT_URL is mirrored but not
                    // saved below.
                    GlobalConstants.BASE_URL = Constants.BASE_URL
                    GlobalConstants.BASE_SERVER_URL = Constants.BASE_SERVER_URL
                    GlobalConstants.BASE_CDN = Constants.BASE_CDN
                    GlobalConstants.WEB_SOCKET_URL = Constants.WEB_SOCKET_URL
                    GlobalConstants.GY_URL = Constants.GY_URL
                    GlobalConstants.RECENT_URL = Constants.RECENT_URL
                    GlobalConstants.VIDEO_SERVER = Constants.VIDEO_SERVER

                    GlobalConstants.BASE_RES = Constants.BASE_RES
                    AiContext.setGuoyuBaseUrl(Constants.BASE_RES);
                    AiContext.setHciBaseUrl(Constants.BASE_SERVER_URL);

                    // Saved under the "URL_JSON" preferences file with fixed keys, so other code
                    // reading those keys sees the latest fetched URLs.
                    SPUtils.saveString(App.getInstance(), "URL_JSON", "BASE_URL", Constants.BASE_URL)
                    SPUtils.saveString(App.getInstance(), "URL_JSON", "BASE_GUOYU_URL", Constants.BASE_RES)
                    SPUtils.saveString(App.getInstance(), "URL_JSON", "BASE_SERVER_URL", Constants.BASE_SERVER_URL)
                    SPUtils.saveString(App.getInstance(), "URL_JSON", "BASE_CDN", Constants.BASE_CDN)
                    SPUtils.saveString(App.getInstance(), "URL_JSON", "WEB_SOCKET_URL", Constants.WEB_SOCKET_URL)
                    SPUtils.saveString(App.getInstance(), "URL_JSON", "GY_ADMIN_URL", Constants.GY_URL)
                    SPUtils.saveString(App.getInstance(), "URL_JSON", "SOCKET_URL", Constants.SOCKET_URL)
                    SPUtils.saveString(App.getInstance(), "URL_JSON", "VIDEO_SERVER", Constants.VIDEO_SERVER)
                    SPUtils.saveString(App.getInstance(), "URL_JSON", "MATHCH_SOCKET", Constants.MATHCH_SOCKET)

                    // A missing "weihu_conf" or "is_weihu" counts as false, which ends maintenance.
                    // RESULT_OK and Constants.ConfigRequestOk tell the caller the config loaded.
                    if (weihu_conf?.optBoolean("is_weihu", false) != true) {
                        Constants.ConfigRequestOk = true
                        setResult(RESULT_OK);
                        finish();
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // Network failure marks the config as not loaded. The screen stays, and the user can
            // retry once the countdown ends.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                Constants.ConfigRequestOk = false
                MyLogger.printStr("onError=" + ex.message)
            }

            override fun onCancelled(cex: Callback.CancelledException) {
                Constants.ConfigRequestOk = false
            }

            override fun onFinished() {}
        })
    }

    /**
     * Back press does nothing, so the screen only closes through finish() after a config that says
     * maintenance is off.
     */
    override fun onBackPressedSupport() {}

    /**
     * Releases the web view and cancels a running countdown, so onTick and onFinish no longer
     * touch the binding after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        self?.mWeb?.destroy();
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }
}
