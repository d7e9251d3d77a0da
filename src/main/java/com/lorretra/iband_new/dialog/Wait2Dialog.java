/*
 * Shows the wait dialog with the dialog_wait2 layout, passed through setView because the protected
 * parent constructor sets no content.
 */
package com.lorretra.iband_new.dialog;

import android.content.Context;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.DialogWait2Binding;

/**
 * WaitDialog with the dialog_wait2 layout.
 */
public class Wait2Dialog extends WaitDialog {

    public Wait2Dialog(Context context) {
        super(context, R.style.MyDialog);
        DialogWait2Binding binding = DialogWait2Binding.inflate(getLayoutInflater());
        setView(binding.getRoot(), binding.tvText);
    }
}
