/*
 * Builds the subtitle settings popup after a short pause. It reads each stored subtitle setting
 * from the "SubTitle" store, finds that value's position in the matching option list, and wires
 * one list per setting into a page of a view flipper. Page 0 holds the entry buttons. Each button
 * shows its page, and for the horizontal lists it also launches a block that receives the indices
 * found here. Each page's back button refreshes the fragment's summary text and returns to page 0.
 * An item click saves the chosen value, moves the highlight and restyles the sample text views.
 * The loading view is hidden only after every list is wired.
 */
package com.dorvidor.sinzar.fragment

import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.playerkit.player.ui.layer.SubtitleLayer
import com.bytedance.playerkit.player.ui.layer.adapter.BgAlphaAdapter
import com.bytedance.playerkit.player.ui.layer.adapter.BgColorAdapter
import com.bytedance.playerkit.player.ui.layer.adapter.FontColorAdapter
import com.bytedance.playerkit.player.ui.layer.adapter.FontFaceAdapter
import com.bytedance.playerkit.player.ui.layer.adapter.FontSizeAdapter
import com.bytedance.playerkit.player.ui.layer.adapter.FontStyleAdapter
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleBgAlphaDialogLayer
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontColorAlphaDialogLayer
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontColorDialogLayer
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontFaceDialogLayer
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontSizeDialogLayer
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontStyleDialogLayer
import com.bytedance.playerkit.player.ui.utils.CenterLayoutManager
import com.bytedance.playerkit.player.ui.utils.SubtitleColorUtils
import com.dorvidor.sinzar.databinding.SubtitleSettingPopupBinding
import com.dorvidor.utils.SPUtils
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the suspend function type taking a CoroutineScope, so an instance can be passed
 * straight to a coroutine builder as its block. Nothing is kept between calls besides the
 * constructor arguments. rtl is handed to every horizontal CenterLayoutManager built in invoke.
 */
internal class BigFragmentSubtitlePopupSetup(
    private val fragment: BigFragmentKt,
    private val binding: SubtitleSettingPopupBinding?,
    private val rtl: Boolean
) : suspend (CoroutineScope) -> Unit {

    /**
     * The body touches views directly, so it must be launched on the main thread. The scope
     * parameter is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 200 ms before building. The fragment can be detached during that wait, so the
        // context check comes after the delay, before any requireActivity or requireContext call
        // that would throw.
        delay(200)
        if (fragment.context == null) return
        // With no binding nothing is wired, and the loading view stays shown.
        if (binding == null) return
        // Both flipper transitions are fades, and each loaded animation's duration is set to 200
        // ms.
        binding.viewFlipper.inAnimation =
            AnimationUtils.loadAnimation(fragment.requireActivity(), android.R.anim.fade_in).apply {
                duration = 200
            }
        binding.viewFlipper.outAnimation =
            AnimationUtils.loadAnimation(fragment.requireActivity(), android.R.anim.fade_out).apply {
                duration = 200
            }
        //字体名称
        val ugFont = SPUtils.getString(fragment.requireContext(), "SubTitle", "fontface_ug", "sub_font_dorvidor")
        val enFont = SPUtils.getString(fragment.requireContext(), "SubTitle", "fontface_en", "sub_font_arial")
        // Both indices start at 0, so a stored font name that is not in its list selects the first
        // entry.
        var ugFontIndex = 0
        var enFontIndex = 0

        // Linear search where the first equal name wins; the same pattern is repeated for the
        // translation fonts below.
        for (i in SubtitleFontFaceDialogLayer.ugFonts.indices) {
            if (SubtitleFontFaceDialogLayer.ugFonts[i] == ugFont) {
                ugFontIndex = i
                break
            }
        }

        for (i in SubtitleFontFaceDialogLayer.enFonts.indices) {
            if (SubtitleFontFaceDialogLayer.enFonts[i] == enFont) {
                enFontIndex = i
                break
            }
        }

        // Every page's back button does the same two steps in this order: it rewrites the summary
        // texts from the stored values, then flips to page 0, so the summary shows any change made
        // on the page.
        binding.fontFaceBtnBack.setOnClickListener {
            fragment.setSubtitleSettingValTvText(binding)
            binding.viewFlipper.showChild(0)
        }
        //原文字体
        binding.fontFaceOrgRec.layoutManager = LinearLayoutManager(fragment.requireContext())
        // The adapter receives a mutable copy of the shared font array. The "ug" tag passed here
        // is passed again to setFontFace on click.
        val ugFontAdapter = FontFaceAdapter(SubtitleFontFaceDialogLayer.ugFonts.toMutableList(), "ug")
        // On a click the handler reads the name from the adapter's data by position, saves it
        // under fontface_ug, moves the highlight, and restyles only the original sample.
        ugFontAdapter.setOnItemClickListener { adapter, view, position ->
            val data = ugFontAdapter.data[position]
            SPUtils.saveString(fragment.requireContext(), "SubTitle", "fontface_ug", data)
            ugFontAdapter.setSelectIndex(position)
            FontFaceAdapter.setFontFace(data, binding.ugSampleTv, "ug")
        }
        // Marks the stored font, or entry 0 when it was not found, as selected before the adapter
        // is attached.
        ugFontAdapter.setSelectIndex(ugFontIndex)
        binding.fontFaceOrgRec.adapter = ugFontAdapter
        //译文字体
        binding.fontFaceDownRec.layoutManager = LinearLayoutManager(fragment.requireContext())
        val enFontAdapter = FontFaceAdapter(SubtitleFontFaceDialogLayer.enFonts.toMutableList(), "en")
        // Mirrors the original-font handler but writes fontface_en and restyles enSampleTv.
        enFontAdapter.setOnItemClickListener { adapter, view, position ->
            val data = enFontAdapter.data[position]
            SPUtils.saveString(fragment.requireContext(), "SubTitle", "fontface_en", data)
            enFontAdapter.setSelectIndex(position)
            FontFaceAdapter.setFontFace(data, binding.enSampleTv, "en")
        }
        enFontAdapter.setSelectIndex(enFontIndex)
        binding.fontFaceDownRec.adapter = enFontAdapter
        //返回上层
        binding.fontColorBtnBack.setOnClickListener {
            fragment.setSubtitleSettingValTvText(binding)
            binding.viewFlipper.showChild(0)
        }
        //字体颜色
        //原文颜色
        val orgFontColorStr =
            SPUtils.getString(fragment.requireContext(), "SubTitle", "org_fontcolor", "#ffffff")
        //译文颜色
        val downFontColorStr =
            SPUtils.getString(fragment.requireContext(), "SubTitle", "down_fontcolor", "#64D2FF")
        //原文颜色Index
        val orgFontColorIndex = SubtitleColorUtils.getInstance().getColorIndex(orgFontColorStr)
        //译文颜色Index
        val downFontColorIndex = SubtitleColorUtils.getInstance().getColorIndex(downFontColorStr)
        //原文颜色
        val orgFontColorManager = CenterLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, rtl)
        binding.fontColorOrgRec.layoutManager = orgFontColorManager
        // The initial scroll is requested before the adapter is set. The same index is later
        // handed to the block launched from btnFontColor.
        orgFontColorManager.smoothScrollToPosition(binding.fontColorOrgRec, RecyclerView.State(), orgFontColorIndex)
        val orgFontColorAdapter =
            FontColorAdapter(SubtitleColorUtils.getInstance().colors.toMutableList())
        // Saves the colour string, highlights and scrolls to it, then asks SubtitleLayer to
        // recolour the original sample. The flag is true here and false for the translation
        // sample.
        orgFontColorAdapter.setOnItemClickListener { adapter, view, position ->
            val data = orgFontColorAdapter.data[position]
            SPUtils.saveString(fragment.requireContext(), "SubTitle", "org_fontcolor", data)
            orgFontColorAdapter.setSelectIndex(position)
            orgFontColorManager.smoothScrollToPosition(binding.fontColorOrgRec, RecyclerView.State(), position)
            SubtitleLayer.notifyFontColor(binding.ugSampleTv, true)
        }
        orgFontColorAdapter.setSelectIndex(orgFontColorIndex)
        // Item spacing comes from the font colour dialog layer's helper, which is also used for
        // the translation colour list.
        SubtitleFontColorDialogLayer.addItemMargin(
            binding.fontColorOrgRec, orgFontColorAdapter
        )
        binding.fontColorOrgRec.adapter = orgFontColorAdapter
        //译文颜色
        val downFontColorManager = CenterLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, rtl)
        binding.fontColorDownRec.layoutManager = downFontColorManager
        downFontColorManager.smoothScrollToPosition(binding.fontColorDownRec, RecyclerView.State(), downFontColorIndex)
        val downFontColorAdapter =
            FontColorAdapter(SubtitleColorUtils.getInstance().colors.toMutableList())
        // Same steps as the original-colour handler, keyed on down_fontcolor and applied to
        // enSampleTv with false.
        downFontColorAdapter.setOnItemClickListener { adapter, view, position ->
            val data = downFontColorAdapter.data[position]
            SPUtils.saveString(fragment.requireContext(), "SubTitle", "down_fontcolor", data)
            downFontColorAdapter.setSelectIndex(position)
            downFontColorManager.smoothScrollToPosition(binding.fontColorDownRec, RecyclerView.State(), position)
            SubtitleLayer.notifyFontColor(binding.enSampleTv, false)
        }
        downFontColorAdapter.setSelectIndex(downFontColorIndex)
        SubtitleFontColorDialogLayer.addItemMargin(
            binding.fontColorDownRec, downFontColorAdapter
        )
        binding.fontColorDownRec.adapter = downFontColorAdapter
        //返回上层
        binding.fontSizeBtnBack.setOnClickListener {
            fragment.setSubtitleSettingValTvText(binding)
            binding.viewFlipper.showChild(0)
        }
        //字体大小
        //原文字体大小
        val orgFontSize = SPUtils.getInt(fragment.requireContext(), "SubTitle", "org_fontsize", 100)
        //译文字体大小
        val downFontSize = SPUtils.getInt(fragment.requireContext(), "SubTitle", "down_fontsize", 100)
        //原文字体大小Index
        val orgFontSizeIndex = AtomicReference<Int?>(0)
        //译文字体大小Index
        val downFontSizeIndex = AtomicReference<Int?>(0)

        // The size indices are AtomicReference boxes because the same boxes are passed to the
        // block launched by btnFontSize. Nothing here stores null, so the !! reads below hold. The
        // loop has no break: both sizes are tested on every entry, and a later equal entry
        // overwrites an earlier one. For example, with fontsizes [80, 100, 120] and a stored
        // original size of 120, the original index becomes 2, while an unmatched translation size
        // leaves its index at 0.
        for (i in SubtitleFontSizeDialogLayer.fontsizes.indices) {
            if (SubtitleFontSizeDialogLayer.fontsizes[i] == orgFontSize) orgFontSizeIndex.set(i)
            if (SubtitleFontSizeDialogLayer.fontsizes[i] == downFontSize) downFontSizeIndex.set(i)
        }

        //原文字体大小
        val fontSizeOrgManager = CenterLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, rtl)
        binding.fontSizeOrgRec.layoutManager = fontSizeOrgManager
        fontSizeOrgManager.smoothScrollToPosition(binding.fontSizeOrgRec, RecyclerView.State(), orgFontSizeIndex.get()!!)
        val fontSizeOrgAdapter =
            FontSizeAdapter(SubtitleFontSizeDialogLayer.fontsizes.toMutableList())
        // Item clicks save the size and move the highlight but do not write to the index boxes, so
        // a launched block sees the index found at setup.
        fontSizeOrgAdapter.setOnItemClickListener { adapter, view, position ->
            val data = fontSizeOrgAdapter.data[position]
            SPUtils.saveInt(fragment.requireContext(), "SubTitle", "org_fontsize", data)
            fontSizeOrgAdapter.setSelectIndex(position)
            fontSizeOrgManager.smoothScrollToPosition(binding.fontSizeOrgRec, RecyclerView.State(), position)
            // The value is scaled against 14 sp: a stored 100 gives 14 sp, 120 gives 16.8 sp, and
            // 80 gives 11.2 sp.
            binding.ugSampleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, data * 14f / 100)
        }
        fontSizeOrgAdapter.setSelectIndex(orgFontSizeIndex.get()!!)
        SubtitleFontSizeDialogLayer.addItemMargin(
            binding.fontSizeOrgRec, fontSizeOrgAdapter
        )
        binding.fontSizeOrgRec.adapter = fontSizeOrgAdapter
        //译文字体大小
        val fontSizeDownManager = CenterLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, rtl)
        binding.fontSizeDownRec.layoutManager = fontSizeDownManager
        fontSizeDownManager.smoothScrollToPosition(binding.fontSizeDownRec, RecyclerView.State(), downFontSizeIndex.get()!!)
        val fontSizeDownAdapter =
            FontSizeAdapter(SubtitleFontSizeDialogLayer.fontsizes.toMutableList())
        // Same as the original-size handler, keyed on down_fontsize and sizing enSampleTv.
        fontSizeDownAdapter.setOnItemClickListener { adapter, view, position ->
            val data = fontSizeDownAdapter.data[position]
            SPUtils.saveInt(fragment.requireContext(), "SubTitle", "down_fontsize", data)
            fontSizeDownAdapter.setSelectIndex(position)
            fontSizeDownManager.smoothScrollToPosition(binding.fontSizeDownRec, RecyclerView.State(), position)
            binding.enSampleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, data * 14f / 100)
        }
        fontSizeDownAdapter.setSelectIndex(downFontSizeIndex.get()!!)
        SubtitleFontSizeDialogLayer.addItemMargin(
            binding.fontSizeDownRec, fontSizeDownAdapter
        )
        binding.fontSizeDownRec.adapter = fontSizeDownAdapter
        //背景颜色和透明度
        val bgColor = SPUtils.getString(fragment.requireContext(), "SubTitle", "bg_color", "#000000")
        val bgColorAlpha =
            SPUtils.getInt(fragment.requireContext(), "SubTitle", "bg_color_alpha", 25)
        val bgColorIndex = SubtitleColorUtils.getInstance().getColorIndex(bgColor)
        val bgAlphaIndex = AtomicReference<Int?>(0)
        // Unlike the font-size loop, this search stops at the first match; an alpha that is not in
        // alphaArr leaves position 0.
        for (i in SubtitleBgAlphaDialogLayer.alphaArr.indices) {
            if (SubtitleBgAlphaDialogLayer.alphaArr[i] == bgColorAlpha) {
                bgAlphaIndex.set(i)
                break
            }
        }

        binding.bgBtnBack.setOnClickListener {
            fragment.setSubtitleSettingValTvText(binding)
            binding.viewFlipper.showChild(0)
        }
        //背景颜色
        val bgColorManager = CenterLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, rtl)
        binding.bgColorBgRec.layoutManager = bgColorManager
        bgColorManager.smoothScrollToPosition(binding.bgColorBgRec, RecyclerView.State(), bgColorIndex)
        val bgColorAdapter = BgColorAdapter(SubtitleColorUtils.getInstance().colors.toMutableList())
        // The colour is saved before the box is restyled, and the call is given only binding.box,
        // not the chosen value.
        bgColorAdapter.setOnItemClickListener { adapter, view, position ->
            val data = bgColorAdapter.data[position]
            SPUtils.saveString(fragment.requireContext(), "SubTitle", "bg_color", data)
            bgColorAdapter.setSelectIndex(position)
            bgColorManager.smoothScrollToPosition(binding.bgColorBgRec, RecyclerView.State(), position)
            SubtitleLayer.setBgColorValues(binding.box)
        }
        bgColorAdapter.setSelectIndex(bgColorIndex)
        // The background colour list is spaced with the background alpha layer's helper rather
        // than the colour layer's.
        SubtitleBgAlphaDialogLayer.addItemMargin(
            binding.bgColorBgRec, bgColorAdapter
        )
        binding.bgColorBgRec.adapter = bgColorAdapter
        //背景透明度
        val bgAlphaAdapter =
            BgAlphaAdapter(SubtitleBgAlphaDialogLayer.alphaArr.toMutableList())
        // The manager is created after its adapter here, while the other lists create the manager
        // first. The adapter is still attached last, so the initial scroll again precedes
        // attachment.
        val bgAlphaManager = CenterLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, rtl)
        binding.bgColorAlphaRec.layoutManager = bgAlphaManager
        bgAlphaManager.smoothScrollToPosition(binding.bgColorAlphaRec, RecyclerView.State(), bgAlphaIndex.get()!!)
        // Ends with the same setBgColorValues call as the colour handler, so either change
        // restyles the sample box.
        bgAlphaAdapter.setOnItemClickListener { adapter, view, position ->
            val data = bgAlphaAdapter.data[position]
            SPUtils.saveInt(fragment.requireContext(), "SubTitle", "bg_color_alpha", data)
            bgAlphaAdapter.setSelectIndex(position)
            bgAlphaManager.smoothScrollToPosition(binding.bgColorAlphaRec, RecyclerView.State(), position)
            SubtitleLayer.setBgColorValues(binding.box)
        }
        bgAlphaAdapter.setSelectIndex(bgAlphaIndex.get()!!)
        SubtitleBgAlphaDialogLayer.addItemMargin(
            binding.bgColorAlphaRec, bgAlphaAdapter
        )
        binding.bgColorAlphaRec.adapter = bgAlphaAdapter
        //字体风格
        val fontStyle =
            SPUtils.getString(fragment.requireContext(), "SubTitle", "fontstyle", "fontstyle_normal")
        // First-match search over fontStyles; an unknown stored style falls back to entry 0.
        var fontStyleIndex = 0
        for (i in SubtitleFontStyleDialogLayer.fontStyles.indices) {
            if (SubtitleFontStyleDialogLayer.fontStyles[i] == fontStyle) {
                fontStyleIndex = i
                break
            }
        }
        binding.fontStyleBtnBack.setOnClickListener {
            fragment.setSubtitleSettingValTvText(binding)
            binding.viewFlipper.showChild(0)
        }
        // The style list, like the font-name lists, uses a plain vertical LinearLayoutManager and
        // does not scroll on click.
        binding.fontStyleOrgRec.layoutManager = LinearLayoutManager(fragment.requireContext())
        val fontStyleAdapter = FontStyleAdapter(SubtitleFontStyleDialogLayer.fontStyles.toMutableList())
        fontStyleAdapter.setOnItemClickListener { adapter, view, position ->
            val data = fontStyleAdapter.data[position]
            SPUtils.saveString(fragment.requireContext(), "SubTitle", "fontstyle", data)
            fontStyleAdapter.setSelectIndex(position)
            // A single stored fontstyle value is applied to both samples, so the original and
            // translation text always share one style.
            SubtitleLayer.setFontStyle(data, binding.ugSampleTv)
            SubtitleLayer.setFontStyle(data, binding.enSampleTv)
        }
        fontStyleAdapter.setSelectIndex(fontStyleIndex)
        binding.fontStyleOrgRec.adapter = fontStyleAdapter
        // 原文字体颜色透明度
        val orgFontColorAlpha =
            SPUtils.getInt(fragment.requireContext(), "SubTitle", "org_fontcolor_alpha", 100)
        //译文字体颜色透明度
        val downFontColorAlpha =
            SPUtils.getInt(fragment.requireContext(), "SubTitle", "down_fontcolor_alpha", 100)
        //原文字体颜色透明度 Index
        val orgFontColorAlphaIndex = AtomicReference<Int?>(0)
        //译文字体颜色透明度 Index
        val downFontColorAlphaIndex = AtomicReference<Int?>(0)

        // The stored alphas are matched against alphaValues, the same list the adapters below
        // show. The index found here is a position in alphaValues.
        for (i in SubtitleFontColorAlphaDialogLayer.alphaValues.indices) {
            // No break, so the last equal entry wins, and an unmatched alpha keeps index 0.
            if (SubtitleFontColorAlphaDialogLayer.alphaValues[i] == orgFontColorAlpha) orgFontColorAlphaIndex.set(
                i
            )
            if (SubtitleFontColorAlphaDialogLayer.alphaValues[i] == downFontColorAlpha) downFontColorAlphaIndex.set(
                i
            )
        }

        binding.fontColorAlphaBtnBack.setOnClickListener {
            fragment.setSubtitleSettingValTvText(binding)
            binding.viewFlipper.showChild(0)
        }
        //原文字体颜色透明度
        val fontColorAlphaOrgManager = CenterLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, rtl)
        binding.fontColorAlphaOrgRec.layoutManager = fontColorAlphaOrgManager
        fontColorAlphaOrgManager.smoothScrollToPosition(binding.fontColorAlphaOrgRec, RecyclerView.State(), orgFontColorAlphaIndex.get()!!)
        // The alpha lists reuse FontSizeAdapter over alphaValues, so they show plain integers like
        // the size lists.
        val fontColorAlphaOrgAdapter =
            FontSizeAdapter(SubtitleFontColorAlphaDialogLayer.alphaValues.toMutableList())
        // An alpha change restyles the original sample through the same notifyFontColor call the
        // colour lists use.
        fontColorAlphaOrgAdapter.setOnItemClickListener { adapter, view, position ->
            val data = fontColorAlphaOrgAdapter.data[position]
            SPUtils.saveInt(fragment.requireContext(), "SubTitle", "org_fontcolor_alpha", data)
            fontColorAlphaOrgAdapter.setSelectIndex(position)
            fontColorAlphaOrgManager.smoothScrollToPosition(binding.fontColorAlphaOrgRec, RecyclerView.State(), position)
            SubtitleLayer.notifyFontColor(binding.ugSampleTv, true)
        }
        fontColorAlphaOrgAdapter.setSelectIndex(orgFontColorAlphaIndex.get()!!)
        SubtitleFontColorAlphaDialogLayer.addItemMargin(
            binding.fontColorAlphaOrgRec, fontColorAlphaOrgAdapter
        )
        binding.fontColorAlphaOrgRec.adapter = fontColorAlphaOrgAdapter
        //译文字体透明度
        val fontColorAlphaDownManager = CenterLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, rtl)
        binding.fontColorAlphaDownRec.layoutManager = fontColorAlphaDownManager
        fontColorAlphaDownManager.smoothScrollToPosition(binding.fontColorAlphaDownRec, RecyclerView.State(), downFontColorAlphaIndex.get()!!)
        val fontColorAlphaDownAdapter =
            FontSizeAdapter(SubtitleFontColorAlphaDialogLayer.alphaValues.toMutableList())
        // Same as the original-alpha handler, keyed on down_fontcolor_alpha and using enSampleTv
        // with false.
        fontColorAlphaDownAdapter.setOnItemClickListener { adapter, view, position ->
            val data = fontColorAlphaDownAdapter.data[position]
            SPUtils.saveInt(fragment.requireContext(), "SubTitle", "down_fontcolor_alpha", data)
            fontColorAlphaDownAdapter.setSelectIndex(position)
            fontColorAlphaDownManager.smoothScrollToPosition(binding.fontColorAlphaDownRec, RecyclerView.State(), position)
            SubtitleLayer.notifyFontColor(binding.enSampleTv, false)
        }
        fontColorAlphaDownAdapter.setSelectIndex(downFontColorAlphaIndex.get()!!)
        SubtitleFontColorAlphaDialogLayer.addItemMargin(
            binding.fontColorAlphaDownRec, fontColorAlphaDownAdapter
        )
        binding.fontColorAlphaDownRec.adapter = fontColorAlphaDownAdapter
        //字体名称事件
        binding.btnFontFace.setOnClickListener {
            binding.viewFlipper.showChild(1)
        }
        //字体颜色事件
        binding.btnFontColor.setOnClickListener {
            binding.viewFlipper.showChild(2)
            // Each click creates a new MainScope and launches into it; the scope is not kept or
            // cancelled here. The block receives the colour indices computed at setup, not those
            // of later clicks.
            MainScope().launch(
                block = BigFragmentCenterFontColorLists(binding, orgFontColorIndex, downFontColorIndex)
            )
        }
        //字体大小事件
        binding.btnFontSize.setOnClickListener {
            binding.viewFlipper.showChild(3)
            // The size boxes are passed here, not their values, so the block reads whatever the
            // boxes hold when it runs.
            MainScope().launch(
                block = BigFragmentCenterFontSizeLists(binding, orgFontSizeIndex, downFontSizeIndex)
            )
        }
        //背景颜色和透明度事件
        binding.btnBgColorAlpha.setOnClickListener {
            // Both background buttons open page 4, but each launches a different block over the
            // same colour index and alpha box.
            binding.viewFlipper.showChild(4)
            MainScope().launch(
                block = BigFragmentCenterBgListsForAlphaButton(binding, bgColorIndex, bgAlphaIndex)
            )
        }
        binding.btnBgColor.setOnClickListener {
            binding.viewFlipper.showChild(4)
            MainScope().launch(
                block = BigFragmentCenterBgListsForColorButton(binding, bgColorIndex, bgAlphaIndex)
            )
        }
        //字体风格事件
        binding.btnFontStyle.setOnClickListener {
            // Style has no centring block because its list is vertical.
            binding.viewFlipper.showChild(5)
        }
        //字体颜色透明度
        binding.btnFontColorAlpha.setOnClickListener {
            binding.viewFlipper.showChild(6)
            // Passes the alpha boxes filled by the loop above; clicks in the alpha lists do not
            // change them.
            MainScope().launch(
                block = BigFragmentCenterFontAlphaLists(
                    binding, orgFontColorAlphaIndex, downFontColorAlphaIndex
                )
            )
        }
        // Fills the summary texts once before the content is revealed.
        fragment.setSubtitleSettingValTvText(binding)
        binding.btnDef.setOnClickListener {
            // Clears the whole "SubTitle" store, so later reads fall back to their defaults. Only
            // the summary text is refreshed here; the lists' highlights and the sample views are
            // not reset by this handler.
            SPUtils.clearAll(fragment.requireContext(), "SubTitle")
            fragment.setSubtitleSettingValTvText(binding)
        }
        // The content appears only at the end, after every adapter and listener is in place.
        binding.loadingView.hide()
        binding.contentView.visibility = View.VISIBLE
    }
}
