/*
 * Base bottom-sheet dialog fragment that inflates a subclass's view binding, opens the sheet fully
 * expanded on a transparent background, and wires an optional back button to dismiss. Subclasses
 * supply getBinding and initView. onCreateView calls them in that order, so initView can use
 * binding. The show overload stores a callback that subclasses run when the user confirms.
 */
package com.dorvidor.login.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.dorvidor.login.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gyf.immersionbar.ImmersionBar

abstract class BottomSheetBaseFragment<T : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * Set only when the dialog is shown and the sheet view is found, so it is null before that.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    protected var callback:(dialog: BottomSheetDialogFragment) -> Unit = {}

    protected lateinit var binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di ->
            val bottomSheet =
                dialog.findViewById<FrameLayout>(com.dorvidor.login.R.id.design_bottom_sheet)
            bottomSheet?.let {
                it.setBackgroundColor(Color.TRANSPARENT)
                bottomSheetBehavior = BottomSheetBehavior.from(it)
                // Starts fully expanded instead of at the peek height.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    abstract fun getBinding( inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = getBinding(inflater, container)
        ImmersionBar.with(this, false)
            .keyboardEnable(false)
            .transparentStatusBar()
            .init()
        initView()
        // Layouts without a btnBack view are allowed, because the safe call simply skips the
        // listener.
        binding.root.findViewById<View>(R.id.btnBack)?.setOnClickListener {
            this.dismiss()
        }
        return binding.root
    }

    fun show(
        manager: FragmentManager,
        tag: String?,
        callback: (dialog: BottomSheetDialogFragment) -> Unit
    ) {
        super.show(manager, tag)
        // Assigned just after super.show. Click handlers read this field at click time, so they
        // see the new value.
        this.callback = callback
    }

    abstract fun initView()
}
