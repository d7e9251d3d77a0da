/*
 * One-shot timeout on the main looper: resetTime drops any pending message and posts a new one
 * timer ms ahead, so the listener runs only after that long without a reset, and candle drops it
 * without posting.
 */
package com.lorretra.manridyblelib.BleTool.dial;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class TimeOutUtils {

    private Handler handler;
    private long timer = 30 * 1000;
    private TimeOutListener listener;

    public TimeOutUtils(Context context, TimeOutListener listener) {
        this.listener = listener;
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                listener.onTimeOut();
            }
        };
    }

    public void resetTime() {
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, timer);
    }

    public void candle() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface TimeOutListener {
        void onTimeOut();
    }


    /**
     * A new value applies from the next resetTime.
     */
    public void setTimer(long timer) {
        this.timer = timer;
    }


}
