/*
 * Callback run with a BottomSheetDialogFragment that ticks the activity's cbCheck box and then
 * calls goQuickLogin with the chosen account. It also passes the number of accounts in the
 * response held in res, or 0 when no response or no data is stored.
 */
package com.dorvidor.login.ui

import com.dorvidor.login.net.response.BaseResponse
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.concurrent.atomic.AtomicReference

internal class QuickLoginLoginActivityLoginOnAgree(
    private val activity: QuickLoginLoginActivity,
    private val account: QuickLoginLoginActivity.HistoryAccount,
    private val res: AtomicReference<BaseResponse<ArrayList<QuickLoginLoginActivity.HistoryAccount>>?>,
) : (BottomSheetDialogFragment) -> Unit {
    override fun invoke(it: BottomSheetDialogFragment) {
        activity.binding.cbCheck.isChecked = true
        activity.goQuickLogin(account, (res.get()?.data ?: arrayListOf()).size)
    }
}
