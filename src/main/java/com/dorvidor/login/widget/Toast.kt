/*
 * Builds custom success and error toasts from inflated layouts, giving the caller a configured
 * toast to show. Both builders cancel the toast from the previous call before replacing the shared
 * reference, so a new message removes an older one still on screen. The shared detach listener
 * clears that reference once the toast's view leaves its window, unless a newer toast has already
 * replaced it.
 */
package com.dorvidor.login.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import com.dorvidor.login.databinding.ToastErrorBinding
import com.dorvidor.login.databinding.ToastSuccessBinding

object Toast {
  /**
   * Most recently built toast, kept so the next call can cancel it; releaseOnDetach sets it back
   * to null.
   */
  private var toast: android.widget.Toast? = null

  const val LENGTH_SHORT = android.widget.Toast.LENGTH_SHORT
  const val LENGTH_LONG = android.widget.Toast.LENGTH_LONG

  fun success(
    context: Context,
    text: String,
    duration: Int,
    gravity: Int? = null,
    offsetY: Int? = null
  ): android.widget.Toast {
    val binding = ToastSuccessBinding.inflate(LayoutInflater.from(context))
    binding.root.text = text

    toast?.cancel()
    toast = android.widget.Toast(context)
    toast!!.setGravity(
      gravity ?: Gravity.TOP or Gravity.CENTER_HORIZONTAL,
      0,
      offsetY ?: (8 * context.resources.displayMetrics.density).toInt()
    )
    toast!!.view = binding.root
    binding.root.addOnAttachStateChangeListener(releaseOnDetach)
    toast!!.duration = duration
    return toast!!
  }

  fun error(
    context: Context,
    text: String,
    duration: Int,
    gravity: Int? = null,
    offsetY: Int? = null
  ): android.widget.Toast {
    val binding = ToastErrorBinding.inflate(LayoutInflater.from(context))
    binding.root.text = text

    // Same sequence as success; only the inflated layout differs.
    toast?.cancel()
    toast = android.widget.Toast(context)
    toast!!.setGravity(
      gravity ?: Gravity.TOP or Gravity.CENTER_HORIZONTAL,
      0,
      offsetY ?: (8 * context.resources.displayMetrics.density).toInt()
    )
    toast!!.view = binding.root
    binding.root.addOnAttachStateChangeListener(releaseOnDetach)
    toast!!.duration = duration
    return toast!!
  }

  private val releaseOnDetach = object : android.view.View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: android.view.View) {}

    override fun onViewDetachedFromWindow(v: android.view.View) {
      // Identity check stops an older view's detach from clearing a newer toast.
      if (toast?.view === v) toast = null
    }
  }
}
