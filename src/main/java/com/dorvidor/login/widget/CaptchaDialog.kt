/*
 * Runs a slide-puzzle captcha inside a dialog. It fetches a background image, a jigsaw piece, a
 * secret key, a token and an encoded `rand` value, then shows the images in the drag view. When
 * the piece is dropped, it sends the dragged x and the decoded y, encoded with the same key, to
 * the check endpoint. A pass dismisses the dialog and hands the token and encoded point to the
 * listener; a fail marks the drag view and loads a new puzzle. Each check depends on the fields
 * stored by the latest successful load.
 */
package com.dorvidor.login.widget

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.dorvidor.lang.LangManager
import com.dorvidor.login.LoginConstants
import com.dorvidor.login.R
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.getRequest
import com.dorvidor.login.net.postRequest
import com.dorvidor.sinzartv.utils.MyLogger
import com.dorvidor.login.widget.captcha.AESUtil
import com.dorvidor.login.widget.captcha.DragImageView
import com.dorvidor.login.widget.captcha.ImageUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject
import android.widget.Toast.LENGTH_LONG

class CaptchaDialog(context: Context) : AppCompatDialog(context) {
    private var tvRefresh: ImageView? = null
    private var dragView: DragImageView? = null
    /**
     * Held until a check passes. If it is null, a passed check only dismisses the dialog.
     */
    private var listener: OnCodeListener? = null

    fun setListener(listener: OnCodeListener?) {
        this.listener = listener
    }

    private var baseImageBase64: String? = null
    private var slideImageBase64: String? = null
    /**
     * Comes from the latest successful load. It decodes `rand` and encodes the point, so a refresh
     * replaces it together with the token.
     */
    private var key: String? = null
    private var token: String? = null
    private var pointY: String? = null  // decrypted "rand" value, sent back as "y"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_captcha_block_puzzle)
        window?.setBackgroundDrawableResource(R.color.transparent)
        // Touching outside the dialog does not cancel it, so a stray tap cannot throw the puzzle
        // away.
        setCanceledOnTouchOutside(false)
        initView()
        loadCaptcha()
        // Each tap runs a full reload: the icon spins and every puzzle field is replaced.
        tvRefresh!!.setOnClickListener { loadCaptcha() }
    }

    private fun initView() {
        tvRefresh = findViewById(R.id.tv_refresh)
        dragView = findViewById(R.id.dragView)

        findViewById<TextView>(R.id.text)?.text = LangManager.getString(R.string.lg_captcha_slide)
    }

    /**
     * Built once on the first load and reused afterwards. It turns from the icon's current
     * rotation to 360 degrees more, repeating forever, 1000 ms per turn; if the icon rests at 90,
     * each cycle runs from 90 to 450.
     */
    var rotateAnimator: ValueAnimator? = null

    private fun loadingStart() {
        val startRotation = tvRefresh?.rotation ?: 0f
        if (rotateAnimator == null) {
            rotateAnimator = ValueAnimator.ofFloat(startRotation, startRotation + 360)
                .setDuration(1000)
            rotateAnimator!!.repeatCount = ValueAnimator.INFINITE
            rotateAnimator!!.interpolator = LinearInterpolator() // 线性插值器
            rotateAnimator!!.addUpdateListener { animation ->
                tvRefresh!!.rotation = animation.animatedValue as Float
            }
        }
        rotateAnimator?.start()
    }

    private fun loadingStop() {
        // Called after every load response, whether it is an error or a success.
        rotateAnimator?.end()
    }

    private fun loadCaptcha() {
        loadingStart()
         CoroutineScope(Dispatchers.Main).launch {
            val context = context
             val request = ApiSourceKt.getInstance(context)
             val res = getRequest<GetCaptchaRes?>(
                 null,
                 LoginConstants.getCaptchaUrl,
                 request
             )
            loadingStop()
            // Any code other than 1 counts as an error. The message is shown, and the previous
            // puzzle and fields stay as they were.
            if (res.code != 1) {
                Toast.error(context, res.msg ?: "", LENGTH_LONG).show()
                return@launch
            }
            baseImageBase64 = res.data?.originalImageBase64
            slideImageBase64 = res.data?.jigsawImageBase64
            key = res.data?.secretKey
            token = res.data?.token
            // Only x comes from the user's drag; the y the server checks is recovered from `rand`
            // with the key.
            pointY = AESUtil.decode(res.data?.rand, key)

            dragView!!.setUp(
                ImageUtil.base64ToBitmap(baseImageBase64),
                ImageUtil.base64ToBitmap(slideImageBase64)
            )
            dragView!!.setSBUnMove(true)
            // The drag listener is set again after every successful load.
            initEvent()
        }
    }

    private fun checkCaptcha(draggedX: Double) {
        // 设置 x 和 y 的值，并放到集合中
        val point = JSONObject()
        // An exception from `put` is swallowed, so the point may be sent without one of its keys.
        try {
            point.put("x", draggedX)
            point.put("y", pointY)
        } catch (e: Exception) {
        }

        MyLogger.printStr("point=" + point)

        CoroutineScope(Dispatchers.Main).launch {
            val context = context
            val req: MutableMap<String, String> = mutableMapOf()
            req["captchaType"] = "blockPuzzle"
            // With draggedX 120.5 the JSON reads `{"x":120.5,"y":"<decoded rand>"}`, so y goes out
            // as a string.
            req["pointJson"] = AESUtil.encode(point.toString(), key)
            req["token"] = token ?: ""

            val request = ApiSourceKt.getInstance(context)
            val res = postRequest<CheckCaptchaRes?>(
                request, LoginConstants.checkCaptchaUrl,
                req
            )
            // Missing data, or success equal to false, fails the attempt and loads a new puzzle
            // with a new token.
            if (res.data == null) {
                dragView!!.fail()
                loadCaptcha()
                return@launch
            }
            if (res.data!!.success == false) {
                dragView!!.fail()
                loadCaptcha()
                return@launch
            }
            // The drag view shows success before dismiss, and the listener then receives the point
            // encoded once more.
            dragView!!.ok()
            dismiss()
            listener?.call(token, AESUtil.encode(point.toString(), key))
        }
    }

    private fun initEvent() {
        dragView!!.setDragListener { draggedX -> checkCaptcha(draggedX) }
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda.
     */
    fun interface OnCodeListener {
        fun call(token: String?, point: String?)
    }


    /**
     * Filled from the `data` object of the load response.
     */
    class GetCaptchaRes {
        var originalImageBase64: String? = null
        var jigsawImageBase64: String? = null
        var secretKey: String? = null
        var token: String? = null
        var rand: String? = null
    }

    class CheckCaptchaRes {
        /**
         * Starts as false until the response sets it.
         */
        var success: Boolean? = false
    }
}
