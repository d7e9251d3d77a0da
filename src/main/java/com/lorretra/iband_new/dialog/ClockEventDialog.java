/*
 * Edits one line of text for a clock event in a centered, animated dialog. show(oldString) fills
 * the field and places the cursor at the end. Confirm sends the field's current text to the
 * listener and dismisses; cancel discards the edit. Outside taps do not close it.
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

public class ClockEventDialog extends Dialog implements View.OnClickListener {
    private DialogListener.TextDialogListener listener;
    private EditText ed;

    public ClockEventDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_clock_event);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_confirm)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(this);
        ed = findViewById(R.id.ed);
    }

    public void setListener(DialogListener.TextDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The field is filled after super.show(), so reopening always starts from the value passed in.
     */
    public void show(String oldString) {
        super.show();
        ed.setText(oldString);
        // The cursor goes to the end, so typing appends to the existing text.
        ed.setSelection(ed.getText().length());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The text is read at the moment of confirm, and an empty field is passed as an
                // empty string.
                if (listener != null) listener.Confirm(ed.getText().toString());
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
