/*
 * Base fragment that checks the clipboard when its view is set up. If the text contains one of the
 * two name strings, 房间号 and six digits, the first six consecutive digits are stored in
 * codeFromClip and the paste button is shown.
 */
package com.dorvidor.sinzar.fragment

import android.view.View

import com.dorvidor.sinzar.R

import java.util.regex.Pattern

import org.xutils.view.annotation.ViewInject

abstract class RoomCodeFragmentKt : BaseFragment() {
    @ViewInject(R.id.btn)
    var pasteBtn: View? = null
    @JvmField
    protected var codeFromClip: String? = null
    override fun initView(viewContent: View?) {
        viewContent ?: return
        val clipText = getClipContent(false)
        // (?is) makes matching case-insensitive and lets . cross newlines, so the markers may
        // appear anywhere and in any order.
        val regex = "(?is)(?=.*(sinzar|سىنزار))(?=.*房间号)(?=.*\\d{6}).*".toRegex()
        if (regex.matches(clipText)) {
            // The lazy .*? captures the earliest six-digit run; for example, "1234567" yields
            // "123456".
            val matcher = Pattern.compile("(?is)(?=.*(?:sinzar|سىنزار))(?=.*房间号).*?(\\d{6}).*").matcher(clipText)
            if (matcher.matches()) {
                codeFromClip = matcher.group(1)
                pasteBtn?.visibility = View.VISIBLE
            }
        }
    }

}
