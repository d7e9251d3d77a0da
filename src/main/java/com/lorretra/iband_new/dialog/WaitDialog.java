package com.lorretra.iband_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.DialogWaitBinding;

/**
 * Busy indicator with an optional line of text. showDelayed closes it by itself after a timeout;
 * cancel(boolean) records whether the awaited operation succeeded, for a dismiss listener to read
 * through isSuccess().
 */
public class WaitDialog extends Dialog {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::cancel;
    private TextView tvText;
    private boolean success = false;

    public WaitDialog(Context context) {
        super(context, R.style.MyDialog);
        DialogWaitBinding binding = DialogWaitBinding.inflate(getLayoutInflater());
        setView(binding.getRoot(), binding.tvText);
    }

    /**
     * For subclasses with their own layout; they must call setView.
     */
    protected WaitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void setView(View root, TextView text) {
        setContentView(root);
        tvText = text;
        setText("");
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Whether the back key may close the dialog. An onBackPressed override is still called.
     */
    public void setBack(boolean back) {
        setCancelable(back);
    }

    /** Empty text hides the text line. */
    public void setText(String text) {
        tvText.setText(text);
        tvText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows until cancelled. A timeout left by an earlier showDelayed is dropped.
     */
    @Override
    public void show() {
        handler.removeCallbacks(timeout);
        success = false;
        super.show();
    }

    public void show(int strRes) {
        setText(getContext().getString(strRes));
        show();
    }

    /** Shows, then cancels by itself after ms milliseconds unless cancelled earlier. */
    public void showDelayed(long ms) {
        show();
        handler.postDelayed(timeout, ms);
    }

    public void showDelayed(int strRes, int ms) {
        setText(getContext().getString(strRes));
        showDelayed(ms);
    }

    /** Cancels and records the outcome for isSuccess(); the dismiss listener sees it. */
    public void cancel(boolean success) {
        this.success = success;
        cancel();
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(timeout);
        super.dismiss();
    }
}
