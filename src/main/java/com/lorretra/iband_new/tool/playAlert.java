/*
 * Plays a looping alert sound and a repeating vibration together, and stops both automatically
 * after a set time. Starting again cancels the stop already scheduled and sets a new one, so the
 * time counts from the latest start. Start and stop both go through one synchronized method, and
 * isPlayAlert reflects the most recent call.
 */
package com.lorretra.iband_new.tool;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;

import com.lorretra.iband_new.R;

/**
 *  播放提醒铃声并振动
 */
public class playAlert {

    /**
     * With repeat index 0, vibrate loops this whole array until it is cancelled, so only the
     * delayed stop or an explicit stop ends it.
     */
    private long[] pattern = {100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400,
            100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400,
            100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400,
            100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400, 100, 400};// OFF , ON ,OFF , ON …… 停止开启静止开启

    private Vibrator vibrator  ;
    private MediaPlayer mp ;
    /**
     * How long the alert runs before it stops itself: 10,000 ms.
     */
    private long alertTime = 1000 * 10;
    private boolean isPlayAlert = false;
    private Handler stopHandler;
    /**
     * The delayed stop calls the same synchronized method with false.
     */
    private final Runnable stopTask = () -> playAlert(false);

    /**
     * If the player or vibrator cannot be obtained, the field stays null. Without a vibrator, later
     * calls fail inside the catch in playAlert and do nothing; without a player, only vibration runs.
     */
    public playAlert(Context context){
        try {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            mp = MediaPlayer.create(context, R.raw.alert2);
            mp.setLooping(true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public boolean isPlayAlert() {
        return isPlayAlert;
    }

    public synchronized void playAlert(boolean isStart){
        try {
            if (isStart){
                vibrator.vibrate(pattern, 0);
                if (mp != null) {
                    mp.start();
                }
                isPlayAlert = true;
                if (stopHandler != null) {
                    stopHandler.removeCallbacks(stopTask);
                }
                // new Handler() binds to the Looper of the calling thread, so the stop task runs
                // on the thread that started the alert.
                stopHandler = new Handler();
                stopHandler.postDelayed(stopTask, alertTime);
            }else {
                vibrator.cancel();
                if(mp != null && mp.isPlaying()){
                    // Pauses instead of stopping, so the next start() can play the prepared player
                    // again.
                    mp.pause();
                }
                isPlayAlert= false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
