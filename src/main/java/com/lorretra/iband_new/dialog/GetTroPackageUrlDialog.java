/*
 * Asks for a verification code in a single text field and hands it to the listener on confirm.
 * Unlike the text-edit dialog, both confirm and cancel close it here, and it takes no initial
 * text.
 */
package com.lorretra.iband_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lorretra.iband_new.R;

public class GetTroPackageUrlDialog extends Dialog implements View.OnClickListener {
    private EditText editText;
    private DialogListener.SelectEditTextDialogListener listener;
    public GetTroPackageUrlDialog(Context context) {
        super(context, R.style.MyDialog);
        super.setContentView(R.layout.dialog_gettropackageurl);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // Nothing clears this field, so showing the same instance again keeps the last typed code.
        editText=findViewById(R.id.editText);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        TextView textView=findViewById(R.id.textView);
        textView.setText(R.string.hint_verification_code);
    }

    public void setListener(DialogListener.SelectEditTextDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    // The field's text goes out as typed, with no trimming or check, so an empty
                    // field gives an empty string.
                    listener.Confirm(editText.getText().toString());
                }
                // Dismiss follows the callback whether or not a listener is set.
                dismiss();
                break;
        }
    }
}
