/*
 * Shows a centered message dialog whose text comes from a string resource. The dialog is fully
 * built in the constructor, so setText can be called before show. Pressing confirm notifies the
 * optional SelectDialogListener and then dismisses.
 */
package com.lorretra.iband_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorretra.iband_new.R;

public class TestErrorDialog extends Dialog implements View.OnClickListener {

    private TextView tv_text;

    public TestErrorDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_test_error);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        ((TextView) findViewById(R.id.tv_confirm)).setOnClickListener(this);

        tv_text=findViewById(R.id.tv_text);
    }

    private DialogListener.SelectDialogListener selectDialogListener;

    /**
     * Takes a string resource ID and returns this so it can be chained with show.
     */
    public TestErrorDialog setText(int text){
        tv_text.setText(text);
        return this;
    }

    public void setListener(DialogListener.SelectDialogListener listener) {
        selectDialogListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The listener is optional; the dialog dismisses either way, after the callback.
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
