/*
 * Fills the screen and counts down from seven, one number per second, through a handler that posts
 * delayed messages to itself. show starts the count and the cancel button stops it. The listener
 * hears TimeOut when the count runs out, or cancel when the user presses the button. onStop clears
 * pending messages so a closed dialog stops ticking.
 */
package com.lorretra.iband_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorretra.iband_new.R;

/**
 * Full-screen countdown dialog; reports a timeout when the count reaches zero.
 */
public class FindDialog extends Dialog {

    /**
     * The first number shown on screen.
     */
    private final int MaxNum = 7;
    private int num = 0;
    private int delayed = 1000;
    private TextView tv_num;

    private FindListener listener;

    public interface FindListener {
        public void TimeOut();

        public void cancel();
    }

    public FindDialog(Context context) {
        super(context, R.style.MyDialog);
        super.setContentView(R.layout.dialog_find);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        lp.height = window.getWindowManager().getDefaultDisplay().getHeight();
        window.setAttributes(lp);
        init();
    }

    public void setListener(FindListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        super.cancel();
    }

    public void show() {
        // num is reset before the first message, so each show counts from seven again.
        num = MaxNum;
        handler.sendEmptyMessage(0);
        super.show();
    }

    public void init() {
        tv_num = findViewById(R.id.tv_num);
        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.cancel();
                cancel();
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (num > 0) {
                // Shows the current value, then decrements it: with num at 7 the screen reads 7
                // and num becomes 6. After 1 is shown, the next tick sees 0 and times out, about
                // seven seconds after show.
                tv_num.setText(num-- + "");
                handler.sendEmptyMessageDelayed(0, delayed);
            } else {
                if (listener != null) {
                    listener.TimeOut();
                }
                cancel();
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
    }
}
