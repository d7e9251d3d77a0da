/*
 * Runs a 3-2-1 countdown on a view supplied by the caller, not in a dialog window. A Timer thread
 * produces the numbers and the handler shows them on the UI thread, then fires start once and
 * hides the text. startTime, cancelTime and the timer task share timer and timeNum under the
 * instance lock. onDestroy stops the timer and drops queued messages, so neither outlives the
 * view.
 */
package com.lorretra.iband_new.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lorretra.iband_new.R;

import java.util.Timer;
import java.util.TimerTask;

public class SportNumDialog {
    private TextView text;
    private Timer timer;
    private Animation mAnimation;

    private View view;
    /**
     * The first number shown; cancelTime puts it back to 3 for the next run.
     */
    private int timeNum = 3;

    private SportNumListener listener;

    public interface SportNumListener {
        void start();
    }

    public SportNumDialog(Context context, View view) {
        this.view = view;
        text = view.findViewById(R.id.text);
        mAnimation = AnimationUtils.loadAnimation(context, R.anim.count_down_exit);
    }

    public void setListener(SportNumListener listener) {
        this.listener = listener;
    }

    public void show() {
        text.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        startTime();
    }

    public boolean isShow() {
        // Reports the caller's view, which stays visible after the countdown; only the text is
        // hidden.
        return view.getVisibility() == View.VISIBLE;
    }

    public void onDestroy() {
        view.setVisibility(View.GONE);
        cancelTime();
        handler.removeCallbacksAndMessages(null);
    }


    private synchronized void startTime() {
        // Cancelling first also resets timeNum, so calling show again restarts from 3.
        cancelTime();
        final Timer current = new Timer();
        timer = current;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread; the handler moves each value to the UI thread. Values
                // sent are 3, 2, 1, 0, once a second.
                synchronized (SportNumDialog.this) {
                    // A task from a timer that was cancelled or replaced sees a different timer
                    // and sends nothing.
                    if (timer == current) {
                        handler.sendEmptyMessage(timeNum--);
                    }
                }
            }
        }, 0, 1000);
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Values above zero are shown with the exit animation. The first value at or below
            // zero stops the timer, fires start and hides the text.
            if (msg.what > 0) {
                if (text != null) {
                    text.setText(msg.what + "");
                    text.startAnimation(mAnimation);
                }
            } else {
                // Values below zero can arrive before the timer stops; once the text is hidden
                // they are ignored, so start fires only once per run.
                if (text.getVisibility() == View.VISIBLE) {
                    cancelTime();
                    if (listener != null) {
                        listener.start();
                    }
                    text.setVisibility(View.GONE);
                }
            }
        }
    };

    private synchronized void cancelTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timeNum = 3;
    }
}
