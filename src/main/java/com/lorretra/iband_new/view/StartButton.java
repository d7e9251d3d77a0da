/*
 * Combines start, pause and end controls. It inflates its layout and waits until both the
 * container and the start button have a width. It then builds one-second fade and slide animations
 * and reports the start status. Tapping pause while started switches to pause and plays the
 * outgoing animations, and tapping the start area while not started reverses them. Holding the end
 * area while not started shows a popup and fills a progress bar over two seconds; only a full hold
 * reports status_end, while a release stops the bar and dismisses the popup two seconds later.
 */
package com.lorretra.iband_new.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.pop.EndButtonPopWindow;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;

public class StartButton extends RelativeLayout implements View.OnClickListener {
    public final static int status_end = -1;
    public final static int status_pause = 0;
    public final static int status_start = 1;
    /**
     * Starts as status_pause but becomes status_start, with a listener call, once initAnim
     * completes.
     */
    private int status = status_pause;
    private View view;
    private ImageButton ib_pause;
    private ImageButton ib_start;
    private ImageView ib_end;
    /**
     * Horizontal slide distance in pixels for the start and end buttons.
     */
    private int width;

    AlphaAnimation alphaAnimation_0;
    AlphaAnimation alphaAnimation_1;
    private TranslateAnimation translateAnimation_left_out;
    private TranslateAnimation translateAnimation_right_out;
    private TranslateAnimation translateAnimation_left_in;
    private TranslateAnimation translateAnimation_right_in;
    private EndButtonPopWindow popWindow;
    private RelativeLayout rel_end;
    private int view_w;
    private int ib_w;
    /**
     * When true, both the taps in onClick and the touches on the end area are ignored.
     */
    private boolean lock = false;
    private ChangeListener listener;
    private CircleProgressBar line_progress;

    public interface ChangeListener {
        void changeStatus(int status);
    }

    /**
     * Must be called before the end area can show a popup; without it the null checks skip the
     * popup while the hold progress still runs.
     */
    public void initPop(BaseActivity activity) {
        popWindow = new EndButtonPopWindow(activity);
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    public StartButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        view = View.inflate(context, R.layout.button_start, this);
        // Widths are zero until layout, so each one is read in a posted runnable. initAnim returns
        // early until both are nonzero, and the call that finds both builds the animations.
        view.post(new Runnable() {
            @Override
            public void run() {
                view_w = view.getWidth();
                initAnim();
            }
        });
        ib_start = view.findViewById(R.id.ib_start);
        ib_start.setVisibility(View.INVISIBLE);

        findViewById(R.id.view_start).setOnClickListener(this);
        ib_start.post(new Runnable() {
            @Override
            public void run() {
                ib_w = ib_start.getWidth();
                initAnim();
            }
        });
        ib_pause = view.findViewById(R.id.ib_pause);
        ib_pause.setOnClickListener(this);

        ib_end = view.findViewById(R.id.ib_end);
        ib_end.setVisibility(View.INVISIBLE);
        rel_end = view.findViewById(R.id.rel_end);
        // Touches on the end area are handled here rather than by a click listener, so that press
        // and release can be told apart.
        rel_end.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (lock) return true;
                LogUtils.e("event="+event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A press while started does nothing, though the release branch below
                        // still runs.
                        if (status != status_start) {
                            if (popWindow != null) {
                                // Removing the queued dismiss keeps one left over from an earlier
                                // release from closing the popup just shown.
                                if (handler.hasMessages(0)) handler.removeMessages(0);
                                popWindow.showAtLocation(rel_end);
                            }
                            simulateProgress(2);
                        }
                        break;
                    // Release runs in any status. It stops the progress, so a hold shorter than
                    // two seconds never reaches status_end, and it queues the popup dismissal two
                    // seconds later.
                    case MotionEvent.ACTION_UP:
                        animator.cancel();
                        line_progress.setVisibility(GONE);
                        handler.sendEmptyMessageDelayed(0,2000);


                        break;
                }
                return true;
            }
        });
        line_progress = view.findViewById(R.id.line_progress);

    }

    /**
     * Field initializers run before the constructor body, so this handler and the animator already
     * exist when the listeners set up in init fire. Any message closes the popup if it is showing,
     * and the handler is bound to the looper of the thread that builds the view.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (popWindow != null && popWindow.isShowing()) popWindow.dismiss();
        }
    };

    private void initAnim(){
        if (ib_w == 0 || view_w == 0) return;
        // Half the container width minus half the start button width, e.g. view_w 600 and ib_w 120
        // give 240 px.
        width = (view_w / 2) - (ib_w / 2);
        //暂停 开始的 透明动画 出现 消失
        alphaAnimation();
        //开始 暂停 结束的 位移动画
        translateAnimation();
        // The status switches to start and the listener is told as soon as the animations exist.
        setChangeStatus(status_start);
    }

    private void setChangeStatus(int status){
        this.status = status;
        if (listener != null) listener.changeStatus(status);
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    @Override
    public void onClick(View v) {
        if (lock) return;
        switch (v.getId()){
            case R.id.ib_pause:
                // Pause acts only while started; the fade and slides keep their final state
                // because each animation has fill-after set.
                if (status == status_start) {
                    setChangeStatus(status_pause);
                    ib_pause.startAnimation(alphaAnimation_0);
                    ib_start.startAnimation(translateAnimation_left_out);
                    ib_end.startAnimation(translateAnimation_right_out);
                }
                break;
            case R.id.view_start:
                // Any status other than start, including status_end, returns to start here,
                // closing the popup first.
                if(status != status_start) {
                    if (popWindow != null && popWindow.isShowing()) popWindow.dismiss();
                    setChangeStatus(status_start);
                    ib_pause.startAnimation(alphaAnimation_1);
                    ib_start.startAnimation(translateAnimation_left_in);
                    ib_end.startAnimation(translateAnimation_right_in);
                }
                break;
        }
    }

    /**
     * Each slide runs for one second and moves by width pixels: left_out and right_out go from
     * rest to -width and +width, and the in versions run back to rest.
     */
    void translateAnimation(){
        translateAnimation_left_out = new TranslateAnimation(0,-width,0,0);
        translateAnimation_left_out.setDuration(1000);
        translateAnimation_left_out.setFillAfter(true);
        translateAnimation_left_in = new TranslateAnimation(-width,0,0,0);
        translateAnimation_left_in.setDuration(1000);
        translateAnimation_left_in.setFillAfter(true);

        translateAnimation_right_out = new TranslateAnimation(0,width,0,0);
        translateAnimation_right_out.setDuration(1000);
        translateAnimation_right_out.setFillAfter(true);
        translateAnimation_right_in = new TranslateAnimation(width,0,0,0);
        translateAnimation_right_in.setDuration(1000);
        translateAnimation_right_in.setFillAfter(true);
    }

    void alphaAnimation(){
        alphaAnimation_1 = new AlphaAnimation(0f,1f);
        alphaAnimation_1.setDuration(1000);
        alphaAnimation_1.setFillAfter(true);
        alphaAnimation_0 = new AlphaAnimation(1f,0f);
        alphaAnimation_0.setDuration(1000);
        alphaAnimation_0.setFillAfter(true);
    }


    /**
     * A single animator counting from 0 to 100 is reused by every hold.
     */
    private ValueAnimator animator = ValueAnimator.ofInt(0,100);
    private void simulateProgress(int seconds){
        // Clearing old listeners before adding new ones stops repeated presses from stacking
        // update handlers.
        animator.cancel();
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Progress is shown two points ahead of the animated value, e.g. 50 shows 52 and
                // 98 shows 100; 0 resets the bar.
                if (value == 0) line_progress.setProgress(0);
                else if (value == 99) line_progress.setProgress(100);
                else line_progress.setProgress(value+2);
                // Only the final value 100 passes this test, so status_end is reported only when
                // the full duration passes without a release.
                if (value > 99){
                    setChangeStatus(status_end);
                    line_progress.setVisibility(GONE);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);

            }
        });
        // Sets the duration in milliseconds; the hold started in onTouch passes 2, giving two
        // seconds.
        animator.setDuration(seconds*1000);
        animator.start();
        line_progress.setVisibility(VISIBLE);
    }
}
