/*
 * Watches the clipboard for a shared sinzar room invitation and offers to join that room. Each
 * time the fragment becomes visible, onVisible waits a second and then calls getClipContent. That
 * method reads the clipboard only after a privacy check, a 5-second throttle and a last-text
 * check. checkWewatchCode then pulls a six-digit room code from matching text and looks it up on
 * the server. A hit opens WeWatchDetectedBottomSheetDialog under the tag "bottom_frag", and
 * onPause uses that tag to dismiss it. The sheet's submit button checks the room and starts a
 * DetailFragment through its parent BaseFragment.
 */
package com.dorvidor.sinzar.fragment

import android.content.ClipboardManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dorvidor.base.helper.UIHelper
import com.dorvidor.constants.GlobalConstants
import com.dorvidor.lang.LangManager
import com.dorvidor.sinzar.R
import com.dorvidor.sinzar.bean.BasePojo
import com.dorvidor.sinzar.databinding.BottomSheetDetectedWewatchBinding
import com.dorvidor.sinzar.http.HttpCallback
import com.dorvidor.sinzar.http.RetrofitHelper
import com.dorvidor.sinzar.utils.GlideUtils
import com.dorvidor.sinzartv.utils.GsonUtils
import com.dorvidor.sinzar.utils.SPUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.annotations.SerializedName
import com.weikaiyun.fragmentation.SupportFragment
import java.io.Serializable
import java.util.regex.Pattern
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class BaseFragmentKt : SupportFragment() {

    override fun onResume() {
        super.onResume()

    }

    override fun onVisible() {
        super.onVisible()
        // The delay runs in the fragment's lifecycleScope, which is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            delay(1000)
            // The fragment may have been removed or detached during the one-second wait, so the
            // clipboard is read only if it is still attached.
            if (isAdded && isDetached == false) {
                val content = getClipContent()
                checkWewatchCode(content)
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Uses the same "bottom_frag" tag as checkWewatchCode, so any invitation sheet that is
        // showing closes when this fragment pauses.
        val dialogFragment = childFragmentManager.findFragmentByTag("bottom_frag")
        if (dialogFragment != null && dialogFragment.isAdded) {
            (dialogFragment as? BottomSheetDialogFragment)?.dismiss()
        }
    }

    @JvmOverloads
    fun getClipContent(
        checkSame: Boolean = true
    ): String {
        // 隐私协议没同意，先不读剪服板
        val isPrivacyAccepted =
            SPUtils.getBoolean(_mActivity, "xieyi", "isNow", false)
        if (!isPrivacyAccepted) {
            return ""
        }
        // 限制 5秒以内不重复读取
        val copyCheckTime = SPUtils.getLong(_mActivity, "app_config", "clipboard_time", 0L)
        val currentTime = System.currentTimeMillis()
        if (currentTime - copyCheckTime < 5000) {
            return ""
        }
        // The timestamp is saved before the clipboard is touched, so a read that finds nothing or
        // throws still starts a new 5-second window.
        SPUtils.saveLong(_mActivity, "app_config", "clipboard_time", System.currentTimeMillis())
        // 获取剪月萨包管理器（剪服板内容）
        val clipboard = ContextCompat.getSystemService(
            _mActivity, ClipboardManager::class.java
        )
        if (clipboard != null) {
            try {
                // Any exception from the clipboard access is caught below, and the method then
                // falls through to return an empty string.
                if (clipboard.hasPrimaryClip() && clipboard.primaryClip!!.itemCount > 0) {
                    val addedText = clipboard.primaryClip!!.getItemAt(0).text.toString()
                    // GlobalConstants.lastUICopyText is shared state, so text already returned to
                    // any caller is skipped. With checkSame false, the same text is returned again
                    // and is still recorded.
                    if (checkSame) {
                        // 和上次读取的内容相同则不再处理
                        if (GlobalConstants.lastUICopyText == addedText) {
                            return ""
                        }
                    }
                    // Only non-empty text is saved under temp/cliptext and remembered as the last
                    // copied text, and empty text changes neither.
                    if (!TextUtils.isEmpty(addedText)) {
                        SPUtils.saveString(_mActivity, "temp", "cliptext", addedText)
                        GlobalConstants.lastUICopyText = addedText
                        return addedText
                    }
                }
            } catch (_: Exception) {
            }
        }
        return ""
    }
    protected fun checkWewatchCode(clipContent: String) {
        // No detection runs when this fragment is a DetailFragment. The regex below uses
        // lookaheads, so sinzar (or the other spelling), 房间号 and a six-digit run may appear in any
        // order, and (?is) ignores case and lets . cross line breaks.
        if (this is DetailFragment) return
        // 检测是否同时包含 sinzar（或 سىنزار）、房间号 和 6位数字
        val regex = Regex("(?is)(?=.*(sinzar|سىنزار))(?=.*房间号)(?=.*\\d{6}).*")
        var ret = regex.matches(clipContent)
        if (ret) {
            // 从包含 sinzar 和 房间号 的内容中提取第一个6位数字
            val pattern = Pattern.compile(
                "(?is)(?=.*(?:sinzar|سىنزار))(?=.*房间号).*?(\\d{6}).*"
            )
            // The lazy .*? makes group 1 the earliest six digits in the text, and \d{6} also
            // matches inside a longer run. Example: "房间号 1234567 sinzar" gives the code "123456".
            val matcher = pattern.matcher(clipContent)
            if (matcher.matches()) {
                val code = matcher.group(1)
                // A sheet is shown only when the response has code 1 and non-null data.
                RetrofitHelper.getInstance()
                    .getRequest("/api/YiQiKan/getMovieInfoByRoom?num=$code", object : HttpCallback<Any> {
                        override fun onSuccess(basePojo: BasePojo<Any>?) {
                            basePojo?.let {
                                if (basePojo.code != 1) return
                                basePojo.data?.let {
                                    // data is turned into a string and parsed into
                                    // WewatchDetectedData, whose vPos field reads the JSON key
                                    // v_pos. code is not parsed but set from the clipboard match
                                    // below.
                                    val wewatchData = GsonUtils.parseJsonWithGson(
                                        basePojo.data.toString(),
                                        WeWatchDetectedBottomSheetDialog.WewatchDetectedData::class.java
                                    )
                                    if (wewatchData == null) return
                                    wewatchData.code = code
                                    // The response can arrive after the fragment is removed or its
                                    // state is saved, and showing a DialogFragment then would
                                    // throw, so the sheet is dropped instead.
                                    if (!isAdded || childFragmentManager.isStateSaved) return
                                    val dialog =
                                        WeWatchDetectedBottomSheetDialog.newInstance(wewatchData)
                                    dialog.show(childFragmentManager, "bottom_frag")
                                }
                            }
                        }

                    })
            }
        }
    }

    /**
     * Bottom sheet that shows a detected room's cover, name and code and lets the user join the
     * room or cancel. It gets its data only from the arguments set by newInstance, and it calls
     * back to its parent BaseFragment for loading and navigation.
     */
    class WeWatchDetectedBottomSheetDialog  :
        BottomSheetBaseFragment<BottomSheetDetectedWewatchBinding>() {
        /**
         * Serializable so it can be carried in the sheet's argument Bundle under the key "data".
         */
        class WewatchDetectedData : Serializable {

            var code: String? = null

            @SerializedName(value = "v_pos")
            var vPos: String? = null
            var name: String? = null

        }

        private var wewatchDetectedData: WewatchDetectedData? = null
        /**
         * Set in onCreate to the parent fragment when that is a BaseFragment, and otherwise null.
         * When it is null, submit neither shows loading nor navigates.
         */
        var baseFragment: BaseFragment? = null
        companion object {
            fun newInstance(wewatchDetectedData: WewatchDetectedData): WeWatchDetectedBottomSheetDialog {
                return WeWatchDetectedBottomSheetDialog().apply {
                    val args = Bundle()
                    args.putSerializable("data", wewatchDetectedData)
                    arguments = args
                }
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // API 33 and above use the typed getSerializable overload, and older versions use the
            // untyped one with a cast.
            wewatchDetectedData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    arguments?.getSerializable(
                        "data",
                        WewatchDetectedData::class.java
                    ) else arguments?.getSerializable("data") as WewatchDetectedData
            baseFragment = if (parentFragment is BaseFragment) {
                parentFragment as BaseFragment?
            } else {
                null
            }
        }

        override fun getBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
        ): BottomSheetDetectedWewatchBinding {
            val binding = BottomSheetDetectedWewatchBinding.inflate(inflater, container, false)
            setBinding(binding)
            // The sheet's root takes its layout direction from LangManager rather than inheriting
            // it.
            getBinding().root.layoutDirection = LangManager.getInstance().getLayoutDirection()
            return getBinding()
        }

        override fun initView() {
            getBinding().btnCancel.setOnClickListener {
                dismiss()
            }
            wewatchDetectedData?.let {
                GlideUtils.load(
                    getBinding().coverIv, it.vPos
                )
                // Each # in the yiqikan_tips string is replaced by the room's name. Without a
                // name, the tip text stays as the layout sets it.
                it.name?.let {
                    getBinding().tipsTv.text =
                        LangManager.getString(R.string.yiqikan_tips).replace("#", it)
                }
                getBinding().codeTv.text = it.code
            }
            getBinding().btnSubmit.setOnClickListener {
                // Both callbacks stop the parent's loading indicator, and the sheet is dismissed
                // after either outcome.
                baseFragment?.startLoading()

                RetrofitHelper.getInstance()
                    .getRequest("/api/YiQiKan/checkRoom?num=${wewatchDetectedData?.code}", object :
                        HttpCallback<Any> {
                        override fun onSuccess(basePojo: BasePojo<Any>?) {
                            baseFragment?.stopLoading()

                            // Only code 1 opens a DetailFragment, passing isFangke = true and the
                            // response data as a string. Any other code, or a null response, shows
                            // the server msg in a toast instead, or an empty toast when msg is
                            // missing.
                            if (basePojo != null && basePojo.code == 1) {
                                val fragment = DetailFragment()
                                val bundle = Bundle()
                                bundle.putBoolean("isFangke", true)
                                bundle.putString(
                                    "data",
                                    basePojo.data.toString()
                                )
                                fragment.arguments = bundle
                                baseFragment?.start(fragment)
                            } else {
                                UIHelper.showToast(
                                    activity, basePojo?.msg
                                        ?: "", Gravity.CENTER_VERTICAL, Toast.LENGTH_SHORT
                                )
                            }
                            dismiss()
                        }

                        override fun onError(e: Throwable?) {
                            baseFragment?.stopLoading()
                            dismiss()
                        }

                    })

            }
        }

    }

}
