/*
 * Generic base for bottom-sheet dialog fragments that use view binding. A subclass supplies the
 * binding through getBinding(inflater, container) and sets up its views in initView. onCreateView
 * calls initView after it stores the binding and styles the system bars. When the dialog is shown,
 * its sheet is made transparent and expanded, and the behavior is kept for later use. A view with
 * id btnBack, if the layout has one, dismisses the dialog.
 */
package com.dorvidor.sinzar.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.dorvidor.base.ProgressDialog
import com.dorvidor.sinzar.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gyf.immersionbar.ImmersionBar

abstract class BottomSheetBaseFragment<T : ViewBinding> : BottomSheetDialogFragment() {
     /**
      * Null until the dialog's show listener finds the sheet view.
      */
     var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * The JvmName annotations rename the property accessors so they do not clash with getBinding()
     * and setBinding(T) declared below.
     */
    @get:JvmName("getBindingField") @set:JvmName("setBindingField")
    protected lateinit var binding: T
    /**
     * Created lazily on the first read while a context exists; returns null when detached, and
     * only this class can assign it.
     */
    protected var progressDialog: ProgressDialog?=null
        get() {
            if (context==null)return null
            if(field==null){
                field= ProgressDialog(requireContext())
                field?.setParent(activity)
            }
            return field
        }
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here so it is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialog)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // 将 BottomSheet 背景设置为透明色
                bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                // The sheet view exists only once the dialog is shown, which is why this lookup
                // sits in the show listener.
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must be assigned before initView, because reading a lateinit property before assignment
        // throws.
        binding = getBinding(inflater, container)

        ImmersionBar.with(this, false).run {
            keyboardEnable(false)
            transparentStatusBar()
            navigationBarColor(R.color.gray_1A1A1B)
            navigationBarDarkIcon(false)
            init()
        }
         initView()
        // The safe call skips layouts that have no btnBack.
        binding.root.findViewById<View>(R.id.btnBack)?.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /** The binding made by getBinding(inflater, container); subclasses also set it from there. */
    fun getBinding(): T = binding

    fun setBinding(binding: T) {
        this.binding = binding
    }
    /**
     * Called on each onCreateView, after the binding is set.
     */
    abstract fun initView()
}
