/*
 * Asks the user to confirm a delete, reusing the bind layout with its text replaced by the delete
 * hint. Only a confirm is reported to the listener set through setListener, and both buttons close
 * the dialog.
 */
package com.lorretra.iband_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorretra.iband_new.R;

public class DelDialog extends Dialog implements View.OnClickListener {
    private DialogListener.SelectDialogListener selectDialogListener;

    public DelDialog(Context mContext) {
        super(mContext, R.style.MyDialog);
        super.setContentView(R.layout.dialog_bind);
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setWindowAnimations(R.style.dialogWindowAnim);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        TextView tvText = findViewById(R.id.tv_text);
        tvText.setText(R.string.hint_delete);
    }


    public void setListener(DialogListener.SelectDialogListener selectDialogListener){
        this.selectDialogListener=selectDialogListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // With no listener set, confirm behaves like cancel and just closes the dialog.
                if(selectDialogListener!=null){
                    selectDialogListener.Confirm();
                }
                // Dismiss runs after the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
                break;
        }
    }
}
