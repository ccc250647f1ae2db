package com.dorvidor.sinzar

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Path
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.dorvidor.lang.Tool.LangTool
import com.dorvidor.sinzar.databinding.ActivityInitBinding
import com.dorvidor.sinzar.dialog.YesNoDialog
import com.dorvidor.sinzar.utils.Constants
import com.dorvidor.sinzar.utils.SPUtils
import com.dorvidor.utils.DensityUtil
import com.gyf.immersionbar.ImmersionBar
import java.text.SimpleDateFormat
import java.util.Date

class InitActivity : AppCompatActivity() {
    var immersionBar: ImmersionBar? = null
    private lateinit var binding: ActivityInitBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        binding = ActivityInitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        immersionBar = ImmersionBar.with(this);
        immersionBar?.fullScreen(true)?.transparentBar()?.init();
        var yearStr = ""
        try {
            val yearAt = SimpleDateFormat("yyyy");
            yearStr = yearAt.format(Date(System.currentTimeMillis()))
        }catch (_:java.lang.Exception){

        }

        val copyrightTv = findViewById<TextView>(R.id.copyrightTv)
        copyrightTv.setText(
           "Copyright © ${yearStr} Sinzar All Rights Reserved.\n保留所有权利"
        )
        Constants.isXieyiOk =
            SPUtils.getBoolean(this@InitActivity, "xieyi", "isNow", false)
        // A stored true skips the dialog and calls goMain with a 10 ms delay; otherwise navigation
        // waits for the dialog's buttons.
        if (!Constants.isXieyiOk) {
            xieyiDialogInit()
        } else {
            goMain(10)
        }
    }


    private fun showSplashExitAnimator(view: View, onExit: () -> Unit) {
        //透明度变化
        val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.2f)
        //使用一定的中心点创建在View上剪切的圆形动画
        //先算出相对位置
        val x: Int = view.width / 2
        val y: Int = view.height / 2
        //找出最大的半径,需要勾股定理，得到开始剪切的半径就能剪成一个点
        val radius: Float = Math.hypot(x.toDouble(), y.toDouble()).toFloat()
        val circularReveal = ViewAnimationUtils.createCircularReveal(view, x, y, radius, 0f)
        //动画集合
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(1000L)
        animatorSet.setInterpolator(DecelerateInterpolator())
        // The set fades alpha from 1 to 0.2 over 1000 ms with deceleration, and onExit runs from
        // onAnimationEnd.
        animatorSet.playTogether(alpha)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }
            override fun onAnimationEnd(animation: Animator) {
                onExit()
            }
            override fun onAnimationCancel(animation: Animator) {
            }
            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animatorSet.start()
    }


    private fun showSplashIconExitAnimator(view: View, onExit: () -> Unit) {
        //平移动画
        val icon = DensityUtil.dip2px(this@InitActivity, 50f)
        // The view slides left by 50 dp converted to pixels. The path animator drives SCALE_X and
        // SCALE_Y from the path's x and y, shrinking both from 1 to 0.5; onExit runs once both
        // finish after 1000 ms.
        val translationX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -icon.toFloat())
        //缩放动画
        val scaleX = ObjectAnimator.ofFloat(
            view,
            View.SCALE_X,
            View.SCALE_Y, Path().apply {
                moveTo(1f, 1f)
                lineTo(0.5f, 0.5f)
            }
        )
        //动画集合
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(1000L)
        animatorSet.setInterpolator(DecelerateInterpolator())
        animatorSet.playTogether(translationX, scaleX)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                onExit()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animatorSet.start()
    }

    private fun xieyiDialogInit() {
        val xiyidialog = YesNoDialog(this@InitActivity, "xieyi")
        xiyidialog.setOnItemClickListener(object : YesNoDialog.OnItemClickListener {
            // Declining closes the activity without saving anything, so the stored flag stays
            // false and the dialog shows again on the next launch.
            override fun leftClick() {
                finish()
            }

            override fun rightClick() {
                // The flag is set in memory and persisted before App.init and Constants.initAll
                // run. goMain is called last with no delay, so the next screen opens only after
                // that initialisation.
                Constants.isXieyiOk = true
                SPUtils.saveBoolean(this@InitActivity, "xieyi", "isNow", true)
                xiyidialog.dismiss()
                App.getInstance().init()
                Constants.initAll()
                goMain(0)

            }
        })
        xiyidialog.setOnIntentClickListener {
            // A value of 1 opens ShowFragAct with type "xieyi"; any other value opens it with
            // "zhengci".
            if (it == 1) {
                val intent = Intent(this@InitActivity, ShowFragAct::class.java)
                intent.putExtra("type", "xieyi")
                startActivity(intent)
            } else {
                val intent = Intent(this@InitActivity, ShowFragAct::class.java)
                intent.putExtra("type", "zhengci")
                startActivity(intent)
            }
        }


        xiyidialog.show()
    }

    private fun goMain(delayTime: Long) {
        Handler(Looper.getMainLooper()).postDelayed({
            // TextUtils.isEmpty treats a null and an empty language JSON alike, and either one
            // routes to LangActivity instead of MainActivity.
            if (TextUtils.isEmpty(LangTool.getLangJson(LangTool.getLang()))) {
                val intent = Intent(this@InitActivity, LangActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this@InitActivity, MainActivity::class.java)
                startActivity(intent)
            }
            // A 0,0 transition removes the switch animation. finish takes this screen off the back
            // stack, so pressing back on the next screen does not return here.
            overridePendingTransition(0, 0);
            finish()
        }, delayTime)

    }


    override fun onDestroy() {
        super.onDestroy()
        immersionBar = null
    }

    /**
     * Not calling super means the back key does nothing in this activity.
     */
    override fun onBackPressed() {

    }
}
