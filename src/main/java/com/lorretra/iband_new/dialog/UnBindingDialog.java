/*
 * Centered confirm/cancel dialog using the dialog_bind layout. Confirm notifies the optional
 * SelectDialogListener before closing, and cancel just closes.
 */
package com.lorretra.iband_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorretra.iband_new.R;

public class UnBindingDialog extends Dialog implements View.OnClickListener {

    public UnBindingDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_bind);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        ((TextView) findViewById(R.id.tv_confirm)).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    private DialogListener.SelectDialogListener selectDialogListener;

    public void setListener(DialogListener.SelectDialogListener listener) {
        selectDialogListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The callback runs first, then the dialog dismisses whether or not a listener is set.
            case R.id.tv_confirm:
                if (selectDialogListener != null)
                    selectDialogListener.Confirm();
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
