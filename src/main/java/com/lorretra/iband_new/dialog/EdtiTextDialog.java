/*
 * Lets the user edit one line of text under a title and passes the typed text to a listener on
 * confirm. Callers open it with show(name) to prefill the field. Confirm leaves the dialog open,
 * so closing it after a confirm is up to the caller, while cancel closes it. dismiss is overridden
 * so closing also hides the soft keyboard.
 */
package com.lorretra.iband_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorretra.iband_new.R;

public class EdtiTextDialog extends Dialog implements View.OnClickListener {
    private EditText editText;
    private DialogListener.EdtiTextListener listener;

    public EdtiTextDialog(Context mContext) {
        // The one-argument form shows an empty title.
        this(mContext, "");
    }

    public EdtiTextDialog(Context mContext, String editTextTitle) {
        super(mContext, R.style.MyDialog);
        super.setContentView(R.layout.dialog_edti_text);
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setWindowAnimations(R.style.dialogWindowAnim);
        editText = findViewById(R.id.editText);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        TextView textView = findViewById(R.id.textView);
        textView.setText(editTextTitle);
        tvConfirm.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void show(String name) {
        // A null name becomes empty, and the cursor goes to the end: for "Tom" the selection is at
        // 3.
        name = name == null ? "" : name;
        editText.setText(name);
        editText.setSelection(name.length());
        super.show();
    }

    public void setListener(DialogListener.EdtiTextListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The text is passed as typed, untrimmed and possibly empty.
                if (listener != null) {
                    String name = editText.getText().toString();
                    listener.Confirm(name);
                }
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    @Override
    public void dismiss() {
        // The keyboard is hidden only when the focused view is a text view such as the edit field;
        // with no focused view nothing is hidden.
        View v = this.getCurrentFocus();
        if (v instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
