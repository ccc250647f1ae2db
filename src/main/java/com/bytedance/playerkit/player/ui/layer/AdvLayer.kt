/*
 * Shows an ad overlay on top of the player and counts it down. advInfo fills the views from a JSON
 * object, decides whether the ad applies to this user and wires the click actions. While isAdv is
 * true, the playback listener added on bind turns each progress update into a countdown label and
 * a progress bar. uiChange then sets visibility and the scale for the full-screen or smaller
 * scene. advInfo uses binding without the init check, so createView must run first.
 */
package com.bytedance.playerkit.player.ui.layer

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bytedance.playerkit.player.PlayerEvent
import com.bytedance.playerkit.player.event.InfoProgressUpdate
import com.bytedance.playerkit.player.playback.PlaybackController
import com.bytedance.playerkit.player.ui.R
import com.bytedance.playerkit.player.ui.databinding.AdVideoLayerBinding
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer
import com.bytedance.playerkit.player.ui.scene.PlayScene
import com.bytedance.playerkit.utils.event.Dispatcher
import com.dorvidor.lang.LangManager
import org.json.JSONObject

class AdvLayer : AnimateLayer() {

    private lateinit var binding: AdVideoLayerBinding

    /**
     * True only after advInfo decides the ad applies to this user. It gates progress handling and
     * the info and content views.
     */
    var isAdv = false

    /**
     * Set in createView once binding exists. uiChange, show and the skipTime setter check it
     * before touching views.
     */
    var init = false
    /**
     * True when the user is not VIP. It picks both the countdown target and which state view
     * advInfo shows.
     */
    var isShowVipBtn :Boolean = false

    /**
     * The setter writes the value's text into timerTv, and does nothing before the view has been
     * created.
     */
    var skipTime = false
        set(value) {
            if (!init) return
            binding.timerTv.setText("" +value)
        }

    /**
     * Only PROGRESS_UPDATE events are handled, and only while isAdv is true. All other events are
     * ignored.
     */
    private val mPlaybackListener = Dispatcher.EventListener { event ->

        // 播放进度更新
        if (event.code() == PlayerEvent.Info.PROGRESS_UPDATE
            && isAdv) {
            val progress = event.cast(InfoProgressUpdate::class.java)
            setProgress(progress.currentPosition, progress.duration)
        }
    }


    /**
     * Inflates without attaching to parent and returns the root, then marks the layer as ready.
     */
    override fun createView(parent: ViewGroup): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.ad_video_layer,
            parent,
            false
        )
        init = true
        return binding.root
    }

    /**
     * Reapplies scale and close-button visibility so they match the current scene after a
     * configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        uiChange()
    }

    private fun setProgress(currentPosition: Long, playableDuration: Long) {
        // For a non-VIP user this is the whole seconds left in the ad. For example, duration 15000
        // at position 3200 gives 11800 / 1000 = 11.
        var countdown = (playableDuration - currentPosition) / 1000
        if (!isShowVipBtn) {
            // For a VIP user the countdown runs to show_time instead of the ad's end, e.g.
            // show_time 5 at 3200 ms gives 2. It stays at zero once show_time has passed.
            countdown =  (show_time - currentPosition / 1000).toLong().coerceAtLeast(0)
        }
        // A zero countdown shows empty text rather than "0".
        if (countdown.toInt() == 0) {
            binding.timerTv.text = ""
        } else {
            binding.timerTv.text = countdown.toString()
        }

        // The bar holds the time remaining, so it shrinks as the ad plays. For example, max 15000
        // with progress 11800 at 3200 ms.
        binding.adProgressBar.max = playableDuration.toInt()
        binding.adProgressBar.progress = playableDuration.toInt() - currentPosition.toInt()


        // Once a VIP user reaches show_time, the VIP prompt is swapped for the jump view. For
        // example, show_time 5 is reached at 5000 ms.
        if (!isShowVipBtn && currentPosition / 1000 >= show_time) {
            binding.vipStateView.visibility = View.GONE
            binding.jumpStateView.visibility = View.VISIBLE
            uiChange()
        }

        uiChange()
    }

    /**
     * Scale is 1 in the full-screen scene and 0.6 in any other scene. The close button is shown
     * only in full screen.
     */
    private fun uiChange() {
        if (!init) return

        binding.infoView.visibility = if (isAdv) View.VISIBLE else View.GONE
        binding.adContentView.visibility = if (isAdv) View.VISIBLE else View.GONE

        // 5: 全屏播放场景
        val fullScreen = playScene() == PlayScene.SCENE_FULLSCREEN
        binding.btnClose.visibility = if (fullScreen) View.VISIBLE else View.GONE
        val scale = if (fullScreen) {
            1f
        } else {
            0.6f
        }
        //调整视图的缩放点为视图左侧
        binding.adContentView.pivotX = 0f
        // The pivot sits at the left edge, dp_64 down from the top, so the 0.6 scale shrinks the
        // content toward that point.
        binding.adContentView.pivotY =
            context()!!.resources.getDimension(R.dimen.dp_64)

        binding.adContentView.scaleX = scale
        binding.adContentView.scaleY = scale

        // The info view's width is only known after layout, so the pivot is set on the next layout
        // pass. The listener removes itself, so it runs once per uiChange call.
        binding.infoView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.infoView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                //调整视图的缩放点为视图右下角
                binding.infoView.pivotX = binding.infoView.width.toFloat()
                binding.infoView.pivotY =
                    context()!!.resources.getDimension(R.dimen.dp_40)

                binding.infoView.scaleX = scale
                binding.infoView.scaleY = scale
            }
        })
    }


    override fun show() {
        super.show()
        if (!init) return
        uiChange()
    }

    /**
     * The progress listener is registered here and removed on unbind, so updates arrive only while
     * a controller is bound.
     */
    override fun onBindPlaybackController(controller: PlaybackController) {
        controller.addPlaybackListener(mPlaybackListener)
        animateShow(false)
    }

    override fun onUnbindPlaybackController(controller: PlaybackController) {
        controller.removePlaybackListener(mPlaybackListener)
        animateDismiss()
    }

    override fun tag(): String = "tips"

    var vip_show: Int =  0


    //时间 秒
    var show_time: Int =  0

    var src = ""

    /**
     *  icon  app 的图标地址
        title  APP 的标题
        subtitle APP 的副标题
        params 下载逻辑中使用的参数（透传）
        jump_path 下载地址或者落地页链接
        link_path 跳转外链地址，deeplink
        open_type 打开方式 4: 下载 app 并拉起，其他交给 intent 处理
     * */
    fun advInfo(info: JSONObject? = null, userVip: Boolean = false, advCall: AdvCall? = null) {
        // With no ad data isAdv is cleared and the content view is hidden. The info view and
        // other state keep their earlier values until the next uiChange.
        if (info == null) {
            isAdv = false
            binding.adContentView.visibility = View.GONE
            return
        }
        src = info.optString("src")

        val icon = info.optString("icon")
        val title = info.optString("title")
        val subtitle = info.optString("subtitle")
        val jumpPath = info.optString("jump_path")
        val params = info.optString("params")
        val linkPath = info.optString("link_path")
        val openType = info.optInt("open_type")
        vip_show = info.optInt("vip_show")
        show_time = info.optInt("show_time")

        if (vip_show == 1) {
            isAdv = true
        } else {
            if (userVip) {
                isAdv = false
            } else {
                isAdv = true
            }
        }

        Glide.with(context()!!).load(icon).into(binding.appIconIv)
        binding.titleTv.text = title
        binding.subtitleTv.text = subtitle


        isShowVipBtn =  !userVip

        // Each call resets to the VIP state view. setProgress later swaps in the jump view.
        binding.jumpStateView.visibility = View.GONE
        binding.vipStateView.visibility = View.VISIBLE
        if (isShowVipBtn) {
            binding.userStateTextTv.text = LangManager.getString(R.string.vip_jump)
            binding.stateIv.visibility = View.VISIBLE
            binding.stateProgress.visibility = View.GONE
        } else {
            binding.stateIv.visibility = View.GONE
            binding.stateProgress.visibility = View.VISIBLE
            binding.userStateTextTv.text = LangManager.getString(R.string.video_loading)
        }


        // The listeners are replaced on every call and capture this call's title, icon, params,
        // paths and callback.
        binding.btnClose.setOnClickListener {
            FullScreenLayer.toggle(videoView(), true)
        }
        binding.jumpStateView.setOnClickListener {
            player()?.completion()
        }
        binding.vipStateView.setOnClickListener {
            advCall?.intentVip()
        }
        binding.adContentView.setOnClickListener {
            // An open_type of 4 hands jump_path to intentApp as the apkUrl. Any other value passes
            // it to intent along with link_path.
            if (openType == 4) {
                advCall?.intentApp(title, icon, params, jumpPath)
            } else {
                advCall?.intent(openType, jumpPath, linkPath)
            }
        }
        uiChange()
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the actions it
     * needs.
     */
    interface AdvCall {

        fun intent(open_type: Int, jump_path: String, link_path: String) {

        }

        fun intentVip() {

        }

        fun intentApp(appName: String, icon: String, param: String, apkUrl: String) {

        }
    }

}
