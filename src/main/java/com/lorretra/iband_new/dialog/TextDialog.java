/*
 * Centered dialog that shows a caller-supplied message and closes when its confirm button is
 * pressed.
 */
package com.lorretra.iband_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorretra.iband_new.R;

public class TextDialog extends Dialog implements View.OnClickListener {
    private TextView text;
    public TextDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_text);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
        text = findViewById(R.id.text);
    }

    /**
     * The text view exists from the constructor, so the message can be set before the first show.
     */
    public void show(String message) {
        text.setText(message);
        super.show();
    }

    private DialogListener.SelectDialogListener selectDialogListener;

    public void setListener(DialogListener.SelectDialogListener listener) {
        selectDialogListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both handled buttons only dismiss; no callback runs on close.
            case R.id.bt_confirm:
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
