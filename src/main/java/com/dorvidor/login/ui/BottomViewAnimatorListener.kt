/*
 * Swaps two bottom layouts during an animation. When the animation starts, the other-way layout in
 * showBinding is shown. When it ends, the divider and other-way button in hideBinding are hidden,
 * so both stay visible while it runs.
 */
package com.dorvidor.login.ui

import android.animation.Animator
import android.view.View

import com.dorvidor.login.databinding.LytLoginBottomBinding

internal class BottomViewAnimatorListener(
    private val hideBinding: LytLoginBottomBinding,
    private val showBinding: LytLoginBottomBinding
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        showBinding.otherWayLayout.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        hideBinding.btnDivider.visibility = View.GONE
        hideBinding.btnOtherWay.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
