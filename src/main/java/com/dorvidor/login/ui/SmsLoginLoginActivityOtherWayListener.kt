/*
 * Animator listener that reveals the alternative-login layout when its animation starts and hides
 * the divider and the other-way button when it ends.
 */
package com.dorvidor.login.ui

import android.animation.Animator
import android.view.View
import com.dorvidor.login.databinding.ActivityOneKeyLoginBinding

class SmsLoginLoginActivityOtherWayListener(private val bindingButtons: ActivityOneKeyLoginBinding, private val bindingLayout: ActivityOneKeyLoginBinding) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        bindingButtons.btnDivider.visibility = View.GONE
        bindingButtons.btnOtherWay.visibility = View.GONE
    }

    /**
     * Left empty because a cancelled animator still calls onAnimationEnd, so the buttons are
     * hidden either way.
     */
    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {
        bindingLayout.otherWayLayout.visibility = View.VISIBLE
    }
}
