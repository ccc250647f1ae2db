/*
 * A password dialog for a mode switch. onCreate inflates the binding and wires the two buttons and
 * the code field. Both a full-length code and the right button go through submit to the listener.
 * The dialog never closes itself after a submit, so the caller either dismisses it or calls
 * setErrorMsg.
 */
package com.dorvidor.sinzar.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.dorvidor.sinzar.databinding.DialogModePassBinding;

/**
 * Asks for the password of the young-people mode: the listener gets the typed password when the
 * code is complete or the right button is pressed; setErrorMsg shows why it was refused.
 */
public class ModePassDialog extends AppCompatDialog {
    private DialogModePassBinding binding;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String pass);
    }

    public ModePassDialog(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setErrorMsg(String msg) {
        // The binding exists only after onCreate, so an error set before the dialog is first shown
        // is dropped.
        if (binding == null) return;
        binding.errorTv.setVisibility(View.VISIBLE);
        binding.errorTv.setText(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, because window features have to be requested before
        // any content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = DialogModePassBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.errorTv.setVisibility(View.GONE);
        // Cancelling only dismisses the dialog, and the listener is not told.
        binding.leftBtn.setOnClickListener(v -> dismiss());
        // The right button submits whatever has been typed, even a partial code.
        binding.rightBtn.setOnClickListener(v -> submit());
        binding.codeEdt.setOnTextFinishListener((text, length) -> {
            // Each report from the code field hides the old error first. submit runs only when the
            // text reaches the expected length, for example 4 characters out of 4.
            binding.errorTv.setVisibility(View.GONE);
            if (text.length() == length) submit();
        });
    }

    private void submit() {
        // A null text is sent as an empty string, so the listener never receives null.
        if (listener != null) listener.onItemClick(binding.codeEdt.getText() == null ? "" : binding.codeEdt.getText().toString());
    }
}
