/*
 * Agreement-confirmation bottom sheet that fills its texts from LangManager and builds one
 * sentence with two tappable links. Tapping a link only posts a plain string event on the default
 * EventBus, so a subscriber elsewhere must open the matching page. OK dismisses and runs the show
 * callback, while Cancel just dismisses.
 */
package com.dorvidor.login.fragment

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dorvidor.lang.LangManager
import com.dorvidor.login.R
import com.dorvidor.login.databinding.BottomSheetAgreementBinding
import com.dorvidor.login.view.ColoredClickableSpan
import org.greenrobot.eventbus.EventBus

class PrivacyAgreementBottomSheetDialog : BottomSheetBaseFragment<BottomSheetAgreementBinding>() {

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BottomSheetAgreementBinding {
        binding = BottomSheetAgreementBinding.inflate(inflater, container, false)
        return binding
    }


    override fun initView() {
        binding.also {
            // Without an attached context the method returns before any text or listener is set,
            // since requireContext below would throw.
            if(context ==null)
                return
            it.btnOk.text = LangManager.getString(R.string.lg_confirm_yes_c)
            it.btnCancel.text = LangManager.getString(R.string.lg_confirm_no)
            it.tvTitle.text = LangManager.getString(R.string.lg_title_xieyi_confirm)
            val p0 = LangManager.getString(R.string.lg_agree_0)
            val p1 = LangManager.getString(R.string.lg_agree_1)
            val p11 = LangManager.getString(R.string.lg_agree_1_1)
            val p2 = LangManager.getString(R.string.lg_agree_2)
            val p22 = LangManager.getString(R.string.lg_agree_2_2)
            val p3 = LangManager.getString(R.string.lg_agree_3)

            val clickableSpan1OnclickListener = { _: View ->
                EventBus.getDefault().post("go_fuwu_xieyi")
            }
            val clickableSpan2OnclickListener = { _: View ->
                EventBus.getDefault().post("go_yinsi_xieyi")
            }
            // The six parts are joined with no separators, so each span offset is a sum of part
            // lengths.
            val spannableTxt = "$p0$p1$p11$p2$p22$p3"
            val spannableStringBuilder = SpannableString(spannableTxt)
            // The first link covers exactly p11. For example, with lengths p0=3, p1=4 and p11=5 it
            // spans indices 7 to 12, end exclusive.
            spannableStringBuilder.setSpan(
                ColoredClickableSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lg_txt_link
                    ),
                    clickableSpan1OnclickListener
                ),
                p0.length + p1.length,
                p0.length + p1.length + p11.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The second link covers exactly p22, starting after p0, p1, p11 and p2.
            spannableStringBuilder.setSpan(
                ColoredClickableSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lg_txt_link
                    ), clickableSpan2OnclickListener
                ),
                p0.length + p1.length + p11.length + p2.length,
                p0.length + p1.length + p11.length + p2.length + p22.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            it.tvAgreement.text = spannableStringBuilder
            // Without LinkMovementMethod the clickable spans would not receive taps.
            it.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            // Sets the colour shown behind a link while it is pressed.
            it.tvAgreement.highlightColor = ContextCompat.getColor(
                requireContext(), R.color.black_10
            )
            // Text direction follows the value LangManager reports, so the sentence lays out in
            // the current language's direction.
            it.tvAgreement.textDirection = LangManager.getInstance().textDirection
            it.btnCancel.setOnClickListener {
                dismiss()

            }
            it.btnOk.setOnClickListener {
                dismiss()

                // Runs after dismiss, and hands this sheet to the caller as confirmation of
                // agreement.
                callback(this)
            }
        }
    }

    companion object {
        fun newInstance(): PrivacyAgreementBottomSheetDialog {
            return PrivacyAgreementBottomSheetDialog()
        }
    }
}
