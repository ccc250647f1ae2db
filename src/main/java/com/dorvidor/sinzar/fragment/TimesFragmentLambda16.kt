/*
 * Forwards a row's click to the fragment's handleClick, along with the state captured for that
 * row: the shared flag references, the row's JSON item, its list position and its view binding.
 */
package com.dorvidor.sinzar.fragment

import android.view.View

import com.dorvidor.sinzar.databinding.TimeLytBinding

import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

class TimesFragmentLambda16(
    val fragment: TimesFragment,
    val isZen: AtomicReference<Int?>,
    val item: JSONObject,
    val isCollect: AtomicReference<Int?>,
    val position: Int,
    val binding: TimeLytBinding,
    val isYugao: AtomicReference<Int?>,

) : View.OnClickListener {

    /**
     * The clicked view is asserted non-null, so a null view throws before handleClick runs.
     */
    override fun onClick(v: View?) {
        fragment.handleClick(
            isZen,
            item,
            isCollect,
            position,
            binding,
            isYugao,
            v!!
        )
    }
}
