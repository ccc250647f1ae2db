/*
 * Network test screen with two pages switched by a toggle group, plus a button that fetches debug
 * code data. That button either requests data straight away or, when GlobalConstants.USERID is -1,
 * first asks for a key in a dialog. getTestData sends a GET with app headers through xUtils, keeps
 * one in-flight request, and on a JSON code of 1 opens BugActivity with the key and the raw data
 * string; otherwise it shows the message. The progress dialog is created once, shown before each
 * request and dismissed in onFinished.
 */
package com.dorvidor.netdiag.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.LayoutInflaterCompat
import androidx.databinding.DataBindingUtil
import com.dorvidor.base.ProgressDialog
import com.dorvidor.constants.GlobalConstants
import com.dorvidor.dict.netdiag.R
import com.dorvidor.dict.netdiag.databinding.BugCodeDialogBinding
import com.dorvidor.lang.LangManager
import com.dorvidor.lang.LayoutInflaterFactoryImpl
import com.dorvidor.sinzartv.utils.MyLogger
import com.google.android.material.button.MaterialButtonToggleGroup
import com.gyf.immersionbar.ImmersionBar
import com.weikaiyun.fragmentation.SupportActivity
import com.weikaiyun.fragmentation.SupportFragment
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x
import java.net.URLEncoder

@AndroidEntryPoint(SupportActivity::class)
class NetTestActivity : Hilt_NetTestActivity() {
    private lateinit var layoutInflaterFactory: LayoutInflaterFactoryImpl
    private lateinit var toggleType: MaterialButtonToggleGroup
    private var progressDialog: ProgressDialog? = null
    /**
     * Handle to the pending request, so a new request can cancel the old one.
     */
    private var httpsRequests: Callback.Cancelable? = null

    /**
     * Order matters: index 0 is the info page and index 1 the speed page, as used by the toggle
     * listener.
     */
    var fragments = arrayOf<SupportFragment>(
        NetTestStep1Fragment(),
        NetTestStep2Fragment()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory is set before super.onCreate because a LayoutInflater accepts a factory only
        // once and super.onCreate may install its own.
        layoutInflaterFactory = LayoutInflaterFactoryImpl()
        LayoutInflaterCompat.setFactory2(layoutInflater, layoutInflaterFactory)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_test)
        // Language data is loaded before initView so the views it sets up can use it.
        LangManager.getInstance().initContext(this)
        LangManager.getInstance().loadLang()
        initView()
    }

    /**
     * Dialog asking for a key, shown by the bug button when GlobalConstants.USERID is -1.
     */
    private fun showInputDialog() {
        val dialog = Dialog(this)
        val bind = DataBindingUtil.inflate<BugCodeDialogBinding>(
            layoutInflater,
            R.layout.bug_code_dialog,
            null,
            false
        )
        bind.start.setOnClickListener {
            val key = bind.edt.text?.trim()
            // Blank or whitespace-only input does nothing and leaves the dialog open.
            if (key?.isNotEmpty() == true) {
                dialog.dismiss()

                if (progressDialog == null) {
                    progressDialog = ProgressDialog(this)
                }

                progressDialog?.let {
                    if (!it.isShowing) it.show()
                }

                // The key is URL-encoded before it is put into the query string.
                getTestData("?key=${URLEncoder.encode(key.toString(), "UTF-8")}", key.toString())
            }
        }
        bind.cancel.setOnClickListener {
            dialog.dismiss();
        }
        dialog.addContentView(
            bind.root, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        val dialogWindow: Window = dialog.window!!
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        dialogWindow.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    this,
                    R.color.colorTransparent
                )
            )
        )
        // Full-width, centred window on a transparent background, so only the inflated layout is
        // visible.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.CENTER
        dialogWindow.attributes = lp
        dialog.show()
    }

    /**
     * params is a ready-made query string appended to the endpoint; key is passed on to
     * BugActivity unchanged.
     */
    private fun getTestData(params: String, key: String) {
        // Cancelling first means only the latest request's response can open BugActivity.
        httpsRequests?.cancel()

        // For example, key "a b" gives params "?key=a+b" and the URL BASE_URL +
        // "/api/other/getDebugCodeData?key=a+b".
        val url = GlobalConstants.BASE_URL + "/api/other/getDebugCodeData" + params
        MyLogger.printStr("getTestData", url)

        val mParams = RequestParams(url)
        // Format is android/code/name/brand model, with a space between brand and model.
        mParams.addHeader(
            "User-Agent",
            "android/${GlobalConstants.VERSION_CODE}/${GlobalConstants.VERSION_NAME}/${Build.BRAND} ${Build.MODEL}"
        )
        mParams.addHeader("terminal", "android")
        mParams.addHeader("captchaType", "blockPuzzle")
        mParams.addHeader("x-appid", "YOUR_APP_ID")
        // Timestamp in milliseconds since the epoch, taken when the request is built.
        mParams.addHeader("x-timestamp", System.currentTimeMillis().toString())
        mParams.addHeader("lang", LangManager.getInstance().lang)
        mParams.addHeader("token", GlobalConstants.USERTOKEN)
        mParams.addHeader(
            "serial-id",
            GlobalConstants.simpelId
        )
        mParams.addHeader("version", GlobalConstants.VERSION_CODE.toString())
        mParams.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
        mParams.addHeader("channel", GlobalConstants.FLAVOR)

        httpsRequests = x.http().get(mParams, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                MyLogger.printJson("getTestData", result)
                // A body that is not valid JSON makes JSONObject throw here, so BugActivity is
                // not shown and the error is reported in onError.
                val json = if (result != null) JSONObject(result) else null
                json?.let {
                    // A missing code reads as 0 and takes the message branch; a missing data field
                    // is passed on as an empty string.
                    if (json.optInt("code") == 1) {
                        val data = json.optString("data")
                        startActivity(Intent(this@NetTestActivity, BugActivity::class.java).apply {
                            putExtra("key", key)
                            putExtra("data", data)
                        })
                    } else {
                        Toast.makeText(this@NetTestActivity, json.optString("msg"), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                Toast.makeText(this@NetTestActivity, ex?.localizedMessage ?: ex.toString(), Toast.LENGTH_SHORT).show()
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
            }

            override fun onFinished() {
                // Runs after success, error or cancellation, so the progress dialog is dismissed
                // on every outcome.
                progressDialog?.dismiss()
            }

        })
    }

    private fun initView() {
        toggleType = findViewById(R.id.toggle_type)

        findViewById<View>(R.id.btn_back).setOnClickListener {
            finish()
        };

        findViewById<View>(R.id.btn_bug).setOnClickListener {
            // With a user id set, the request goes out with no query string and an empty key.
            if (GlobalConstants.USERID != -1) {
                if (progressDialog == null) {
                    progressDialog = ProgressDialog(this)
                }

                progressDialog?.let {
                    if (!it.isShowing) it.show()
                }

                getTestData("", "")

            } else {
                showInputDialog()
            }
        }

        /**
         * 设置沉浸式
         */
        val immersionBar = ImmersionBar.with(this)
        immersionBar
            .navigationBarColor(R.color.netTestColorBackground)
            .statusBarColor("#131326")
            .statusBarDarkFont(false)
            .init()

        // Both pages are loaded into the container at once, and the page at index 0 is shown
        // first.
        loadMultipleRootFragment(R.id.container, 0, *fragments)
        // Events for a button being unchecked are ignored, so only the newly checked page is shown.
        toggleType.addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener
            if (checkedId == R.id.toggle_info) {
                showHideFragment(fragments[0])
            } else if (checkedId == R.id.toggle_speed) {
                // The navigation bar colour is applied again before the speed page is shown.
                immersionBar.navigationBarColor(R.color.netTestColorBackground).init()
                showHideFragment(fragments[1])
            }
        }
    }
}
