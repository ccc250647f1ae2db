/*
 * Confirmation bottom sheet whose OK button dismisses the sheet and then runs the callback passed
 * to show. Cancel only dismisses.
 */
package com.dorvidor.login.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dorvidor.login.databinding.BottomSheetDeviceDeleteBinding

class DeviceRemoveBottomSheetDialog : BottomSheetBaseFragment<BottomSheetDeviceDeleteBinding>() {


    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BottomSheetDeviceDeleteBinding {
        // Also assigns binding, which onCreateView then sets again from the returned value.
        binding = BottomSheetDeviceDeleteBinding.inflate(inflater, container, false)
        return binding
    }


    override fun initView() {
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnOk.setOnClickListener {
            dismiss()
            // Runs after dismiss, and passes this sheet to the caller.
            callback(this)
        }
    }

    companion object {
        fun newInstance(): DeviceRemoveBottomSheetDialog {
            return DeviceRemoveBottomSheetDialog()
        }
    }
}
