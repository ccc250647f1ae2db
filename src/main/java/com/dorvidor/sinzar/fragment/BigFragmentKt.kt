/*
 * Base fragment that registers itself in App as the current big fragment while it is alive, and
 * builds the subtitle settings popup. showSubtitlePopup uses a flag, cleared on dismiss, to keep a
 * second popup from opening. It inflates the binding and configures a QMUI popup anchored to the
 * tapped view. The popup is shown 100 ms later, while BigFragmentSubtitlePopupSetup is launched at
 * once on a new MainScope. setSubtitleSettingValTvText reads the saved "SubTitle" preferences,
 * with defaults, into the value labels and the two sample text views.
 */
package com.dorvidor.sinzar.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ViewFlipper
import com.bytedance.playerkit.player.ui.layer.SubtitleLayer
import com.bytedance.playerkit.player.ui.layer.adapter.FontFaceAdapter
import com.bytedance.playerkit.player.ui.utils.SubtitleColorUtils
import com.dorvidor.base.FontCache
import com.dorvidor.lang.LangManager
import com.dorvidor.sinzar.App
import com.dorvidor.sinzar.databinding.SubtitleSettingPopupBinding
import com.dorvidor.utils.DensityUtil
import com.dorvidor.utils.SPUtils
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch


/**
 * Shorthand that switches the flipper to the child at index.
 */
fun ViewFlipper.showChild(index:Int){
    displayedChild = index
}


abstract class BigFragmentKt : BaseFragment() {
    /**
     * Set in showSubtitlePopup and cleared only by the popup's dismiss callback, so repeated taps
     * while the popup is open do nothing.
     */
    private var isCCPopupShowing = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The reference is cleared in onDestroy, and only if it still points at this instance.
        App.instance.bigFragment = this
    }

    /**
     * Empty by default; subclasses can override it to act on the anchor view before the popup is
     * built.
     */
    protected open fun modeScrollingCenter(v: View) {
    }

    protected fun showSubtitlePopup(v: View) {
        if (isCCPopupShowing) return
        isCCPopupShowing = true

        val isRtl = LangManager.getInstance().isRtl()
        // Runs before inflation, so an override works on the anchor before the popup content
        // exists.
        modeScrollingCenter(v)

        val binding = SubtitleSettingPopupBinding.inflate(layoutInflater)
        // The background and the border share one semi-transparent dark colour, and all sizes are
        // dp values converted to pixels.
        val popup = QMUIPopups.popup(requireContext())
            .preferredDirection(QMUINormalPopup.DIRECTION_BOTTOM)
            .view(binding.root)
            .edgeProtection(
                DensityUtil.dip2px(requireContext(), 16f),
                0,
                DensityUtil.dip2px(requireContext(), 66f),
                0
            )
            .shadow(true)
            .dismissIfOutsideTouch(true)
            .borderWidth(0).borderColor(Color.parseColor("#E6252525"))
            .shadowElevation(DensityUtil.dip2px(requireContext(), 10f), 1f)
            .arrow(true)
            .radius(DensityUtil.dip2px(requireContext(), 10f))
            .bgColor(Color.parseColor("#E6252525"))
            .arrowSize(
                DensityUtil.dip2px(requireContext(), 20f),
                DensityUtil.dip2px(requireContext(), 10f)
            )

        binding.loadingView.show()

        // This is the only place the flag is reset.
        popup.onDismiss {
            isCCPopupShowing = false
        }

        val mainScope = MainScope()

        // Showing is posted to the anchor's queue with a 100 ms delay, so popup.show runs after
        // this method has returned and after the setup coroutine has been launched.
        v.postDelayed({
            popup.show(v)
        }, 100)

        // The setup gets this fragment, the binding and the isRtl value read at the start of the
        // method.
        mainScope.launch(block = BigFragmentSubtitlePopupSetup(this, binding, isRtl))
    }

    /**
     * Each label is built from SPUtils values in the "SubTitle" store, falling back to the given
     * defaults. With the defaults, the labels read "100%,100%" for size and alpha and "25%" for
     * background alpha.
     */
    internal fun setSubtitleSettingValTvText(binding: SubtitleSettingPopupBinding) {
        val ugFontFace =
            SPUtils.getString(requireContext(), "SubTitle", "fontface_ug", "sub_font_dorvidor")
        val enFontFace =
            SPUtils.getString(requireContext(), "SubTitle", "fontface_en", "sub_font_arial")
        // Forcing left-to-right keeps the two-part text in the same order when the app language is
        // right-to-left.
        binding.fontfaceValTv.textDirection = View.TEXT_DIRECTION_LTR
        binding.fontfaceValTv.text =
            "${FontCache.getInstance().getFontName(ugFontFace)}\n${
                FontCache.getInstance().getFontName(
                    enFontFace
                )
            }"

        val orgFontColor =
            SPUtils.getString(requireContext(), "SubTitle", "org_fontcolor", "#ffffff")
        val downFontColor =
            SPUtils.getString(requireContext(), "SubTitle", "down_fontcolor", "#64D2FF")
        binding.fontcolorValTv.textDirection = View.TEXT_DIRECTION_LTR
        // Each colour hex is mapped to a colour name and prefixed with "sub_title_color_" to form
        // the string key, and the two names are joined by a comma.
        binding.fontcolorValTv.text =
            "${LangManager.getString("sub_title_color_${SubtitleColorUtils.getInstance().getColorName(orgFontColor)}")},${LangManager.getString("sub_title_color_${SubtitleColorUtils.getInstance().getColorName(downFontColor)}")}"

        val orgFontColorAlpha =
            SPUtils.getInt(requireContext(), "SubTitle", "org_fontcolor_alpha", 100)
        val downFontColorAlpha =
            SPUtils.getInt(requireContext(), "SubTitle", "down_fontcolor_alpha", 100)
        binding.fontcolorAlphaValTv.textDirection = View.TEXT_DIRECTION_LTR
        binding.fontcolorAlphaValTv.text = "${orgFontColorAlpha}%,${downFontColorAlpha}%"

        val orgFontSize = SPUtils.getInt(requireContext(), "SubTitle", "org_fontsize", 100)
        val downFontSize = SPUtils.getInt(requireContext(), "SubTitle", "down_fontsize", 100)
        binding.fontsizeValTv.textDirection = View.TEXT_DIRECTION_LTR
        binding.fontsizeValTv.text = "${orgFontSize}%,${downFontSize}%"

        val bgColor = SPUtils.getString(requireContext(), "SubTitle", "bg_color", "#000000")
        val bgColorAlpha = SPUtils.getInt(requireContext(), "SubTitle", "bg_color_alpha", 25)
        // Unlike the labels above, the background labels keep the default text direction.
        binding.bgcolorValTv.text =
            LangManager.getString("sub_title_color_${SubtitleColorUtils.getInstance().getColorName(bgColor)}")
        binding.bgcolorAlphaValTv.text = "${bgColorAlpha}%"

        val fontStyle =
            SPUtils.getString(requireContext(), "SubTitle", "fontstyle", "fontstyle_normal")
        // The stored style forms the key directly, so the default gives
        // "sub_title_fontstyle_normal".
        binding.fontStyleValTv.text = LangManager.getString("sub_title_${fontStyle}")

        FontFaceAdapter.setFontFace(ugFontFace, binding.ugSampleTv, "ug")
        FontFaceAdapter.setFontFace(enFontFace, binding.enSampleTv, "en")

        SubtitleLayer.setBgColorValues(binding.box)

        SubtitleLayer.setFontStyle(fontStyle, binding.ugSampleTv)
        SubtitleLayer.setFontStyle(fontStyle, binding.enSampleTv)

        SubtitleLayer.notifyFontColor(binding.ugSampleTv, true)
        SubtitleLayer.notifyFontColor(binding.enSampleTv, false)

        // Sizes scale a 14sp base by the stored percent: 100 gives 14sp and 150 gives 21sp.
        binding.ugSampleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, orgFontSize * 14f / 100f)
        binding.enSampleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, downFontSize * 14f / 100f)
    }

    override fun onResume() {
        // Only calls the superclass.
        super.onResume()
    }

    override fun onDestroy() {
        // The identity check stops an older instance being destroyed from clearing a newer
        // fragment's registration.
        if (App.instance.bigFragment === this) App.instance.bigFragment = null
        super.onDestroy()
    }
}
