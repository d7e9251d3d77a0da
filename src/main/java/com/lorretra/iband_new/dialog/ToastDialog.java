/*
 * Toast-like PopupWindow that shows a message near the bottom centre of the screen and hides
 * itself after 2 seconds. dismiss is overridden to close only when isBack is set, and only the
 * timer handler and destroy set it, so other dismiss calls leave the popup showing. Each show
 * restarts the timer, and the text is wrapped by hand before display.
 */
package com.lorretra.iband_new.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ComponentActivity;

import com.lorretra.iband_new.R;

public class ToastDialog extends PopupWindow implements PopupWindow.OnDismissListener {
    private static final long delayMillis = 2000;
    private static final float TOAST_HEIGHT = 50;
    private TextView tv_text;
    private int popupHeight;
    private int popupWidth;
    private boolean isBack = false;
    private ComponentActivity context;


    public ToastDialog(ComponentActivity context) {
        super(context.getLayoutInflater().inflate(R.layout.dialog_toast, null), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        // Measuring with unspecified sizes lets init read the content's natural size.
        getContentView().measure(0, 0);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        init();
    }

    private void init() {
        popupHeight = getContentView().getMeasuredHeight();
        popupWidth = getContentView().getMeasuredWidth();

        tv_text = getContentView().findViewById(R.id.tv_text);
        setOnDismissListener(this);
    }

    public void show(int resId) {
        show(context.getResources().getString(resId));
    }

    public void show(String message) {
        String lang = context.getResources().getString(R.string.lang);
        if(lang.contains("zh")){
            // Chinese text gets a newline after every 18 characters unless they end the string; 40
            // characters break after the 18th and the 36th.
            tv_text.setText(message.replaceAll(".{18}(?!$)", "$0\n"));
        }else{//日文、国际
            char[] chars = message.toCharArray();
            int len = 0;
            for (int i=0;i < chars.length;i++){
                // In other languages, the first space reached once 30 or more characters have
                // passed since the last break becomes a newline; the counter restarts at 1 because
                // the newline itself is counted.
                if (len >= 30 && chars[i] == ' ') {
                    chars[i] = '\n';
                    len = 0;
                }
                len++;
            }
            String str = new String(chars);
            tv_text.setText(str);
        }


        show();
    }

    private void show() {
        try {
            // Clearing isBack means only the timer or destroy can close this showing; removing a
            // pending message restarts the 2-second count, and if showing throws, no timer is set.
            isBack = false;
            showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, dp2px(TOAST_HEIGHT));
            if (handler.hasMessages(0)) {
                handler.removeMessages(0);
            }
            handler.sendEmptyMessageDelayed(0, delayMillis);
        } catch (Exception e) {

        }
    }

    public void destroy() {
        isBack = true;
        dismiss();
    }

    @Override
    public void dismiss() {
        if (isBack) {
            super.dismiss();
        }
    }

    private int dp2px(float value) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 50 dp at density 3.0 gives 150.5, which the cast turns into
        // 150.
        return (int) (value * scale + 0.5f);
    }

    @Override
    public void onDismiss() {
        // Drops any pending auto-hide message once the popup has closed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * object; message 0 is the auto-hide.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (isShowing()) {
                    isBack = true;
                    dismiss();
                }
            } catch (Exception e) {

            }
        }
    };
}
