/*
 * Fragment that, once its view exists, logs sizes converted by several routes under the DpTest:::
 * tag so the results can be compared. The routes are TypedValue, the DensityUtil helpers and
 * dimension resource lookups, most of them applied to a 10-unit size.
 */
package com.dorvidor.sinzar

import android.util.TypedValue
import android.view.View

import androidx.databinding.DataBindingUtil

import com.dorvidor.sinzar.databinding.Test4FragmentBinding
import com.dorvidor.sinzar.fragment.BaseFragment
import com.dorvidor.sinzartv.utils.MyLogger
import com.dorvidor.utils.DensityUtil

class Test4Fragment: BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.test4_fragment
    }

    override fun initView(view: View) {
        // The !! throws if the inflated view has no data-binding layout.
        val binding = DataBindingUtil.bind<Test4FragmentBinding>(view)!!

        MyLogger.printStr("DpTest:::","TypedValue.sp="+ TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,10F,this.requireContext().resources.displayMetrics))
        MyLogger.printStr("DpTest:::","DensityUtil.sp="+DensityUtil.sp2px(this.requireContext(),10F))
        MyLogger.printStr("DpTest:::","DensityUtil.dp="+DensityUtil.dip2px(this.requireContext(),10f))
        // Converts the other way: 1080 pixels to dp.
        MyLogger.printStr("DpTest:::","px2dp="+ DensityUtil.px2dp(this.requireContext(),1080f))
        // getDimension gives the raw float, getDimensionPixelOffset truncates it, and
        // getDimensionPixelSize rounds it, giving at least one pixel for a non-zero size.
        MyLogger.printStr("DpTest:::","getDimension.dp=" + this.requireContext().resources.getDimension(R.dimen.dp_10))
        MyLogger.printStr("DpTest:::","getDimensionPixelOffset.dp=" + this.requireContext().resources.getDimensionPixelOffset(R.dimen.dp_10))
        MyLogger.printStr("DpTest:::","getDimensionPixelSize.dp=" + this.requireContext().resources.getDimensionPixelSize(R.dimen.dp_10))
    }

    override fun initData() {

    }
}
