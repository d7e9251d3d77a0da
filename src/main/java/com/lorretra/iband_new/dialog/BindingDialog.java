/*
 * Asks the user to confirm binding in a centered, animated dialog. Confirm calls the listener's
 * Confirm and then dismisses the dialog. Cancel only dismisses it.
 */
package com.lorretra.iband_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorretra.iband_new.R;

public class BindingDialog extends Dialog implements View.OnClickListener {
    private DialogListener.SelectDialogListener selectDialogListener;

    public BindingDialog(Context context) {
        super(context,R.style.MyDialog);
        setContentView(R.layout.dialog_bind);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        ((TextView)findViewById(R.id.tv_confirm)).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_cancel)).setOnClickListener(this);
    }
    public void setListener(DialogListener.SelectDialogListener selectDialogListener) {
        this.selectDialogListener = selectDialogListener;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The listener runs before dismiss, and a missing listener makes confirm act like
                // cancel.
                if (selectDialogListener != null) selectDialogListener.Confirm();
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
