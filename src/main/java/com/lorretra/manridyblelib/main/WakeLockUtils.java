/*
 * Tracks screen on/off through a broadcast receiver registered in code. On devices where
 * RomUtils.isWakeLock() is true, it holds a partial wake lock and plays the no_notice raw sound
 * while the screen is off, and drops both when the screen comes on. Every screen change and every
 * minute tick re-runs initWakeLock; the tick also posts an OtherEvent with code 4001. After each
 * handled broadcast the listener receives the current screen state. The constructor registers the
 * receiver, so onDestroy must be called to unregister it and free the player and lock.
 */
package com.lorretra.manridyblelib.main;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.Display;

import com.lorretra.manridyblelib.BleTool.LLogUtils;
import com.lorretra.manridyblelib.BleTool.RomUtils;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.OtherEvent;
import com.lorretra.manridyblelib.R;

public class WakeLockUtils extends BroadcastReceiver {

    private Context context;
    /**
     * unregisterReceiver throws if this receiver was never registered, so onDestroy checks this
     * flag first.
     */
    private boolean receiver = false;    // 是否注册了广播
    private ScreenListener listener;
    private boolean screen = true;       // 屏幕活动状态

    private PowerManager.WakeLock mWakeLock = null;
    private MediaPlayer mMediaPlayer;

    public interface ScreenListener {
        void onScreen(boolean on);
    }

    public WakeLockUtils(Context context) {
        this.context = context;
        // Read before registering so isScreen and the listener have a real value even before the
        // first broadcast arrives.
        this.screen = isScreenOn(context);
        registerReceiver();
    }

    private void registerReceiver() {
        this.receiver = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_TIME_TICK);
        context.registerReceiver(this, filter);
    }

    public void onDestroy() {
        if (receiver) {
            context.unregisterReceiver(this);
        }
        stopPlayMusic();
        releaseWakeLock();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case Intent.ACTION_SCREEN_ON:
                LLogUtils.e("ACTION_SCREEN_ON");
                screen = true;
                initWakeLock();
                break;
            case Intent.ACTION_SCREEN_OFF:
                LLogUtils.e("ACTION_SCREEN_OFF");
                screen = false;
                initWakeLock();
                break;
            // ACTION_TIME_TICK arrives once a minute and only reaches receivers registered in
            // code, so each tick renews the lock cycle while the screen is off.
            case Intent.ACTION_TIME_TICK:
                LLogUtils.e("ACTION_TIME_TICK");
                EventTool.post(new OtherEvent(4001));
                initWakeLock();
                break;
        }
        // Called for every handled action, including ticks, so the listener can receive the same
        // state repeatedly.
        if (listener != null)  listener.onScreen(screen);
    }

    /**
     * Screen off: stop the player and release the lock, then take a fresh lock and start playing,
     * which restarts the lock's timeout. Minute ticks therefore keep renewing a lock that would
     * otherwise expire. Screen on: both are released. Nothing happens when RomUtils.isWakeLock()
     * is false.
     */
    public void initWakeLock() {
        if (RomUtils.isWakeLock()){
            if (!screen) {       //锁屏
                stopPlayMusic();
                releaseWakeLock();
                acquireWakeLock();
                startPlayMusic();
            } else {              //解锁
                releaseWakeLock();
                stopPlayMusic();
            }
        }
    }


    /**
     * 开启播放无声音乐
     */
    private void startPlayMusic() {
        LLogUtils.e("startPlayMusic");
        try {
            // The player is created lazily and reused; stopPlayMusic nulls it, so the next start
            // creates a new one.
            if(mMediaPlayer == null){
                mMediaPlayer = MediaPlayer.create(context, R.raw.no_notice);
            }
            if(!mMediaPlayer.isPlaying()){
                mMediaPlayer.start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 停止无声音乐
     */
    private void stopPlayMusic() {
        LLogUtils.e("stopPlayMusic");
        try {
            if(mMediaPlayer != null && mMediaPlayer.isPlaying()){
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }catch (Exception e){

        }
    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        LLogUtils.e("acquireWakeLock");
        // A lock is created only when none is held, which is why initWakeLock releases before
        // acquiring.
        if (null == mWakeLock) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "PlayService");
            if (null != mWakeLock) {
                // Acquired with a timeout of 2*60*1000 = 120000 ms, after which the system
                // releases it even if releaseWakeLock is never called.
                mWakeLock.acquire(2 * 60 * 1000L /*2 minutes*/);
            }
        }
    }

    /**
     * 释放设备电源锁
     */
    private void releaseWakeLock() {
        LLogUtils.e("releaseWakeLock");
        if (null != mWakeLock) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }


    public boolean isScreen() {
        return screen;
    }

    public void setListener(ScreenListener listener) {
        this.listener = listener;
    }

    public static boolean isScreenOn(Context context) {
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display[] displays = dm.getDisplays();
        for (Display display : displays) {
            // STATE_UNKNOWN counts as on, so false is returned only when every display reports a
            // known state other than on.
            if (display.getState() == Display.STATE_ON || display.getState() == Display.STATE_UNKNOWN) {
                return true;
            }
        }
        return false;
    }

    /**
     * 一分钟后触发服务同步闹钟
     * @param context
     */
    public static void setSyncAlarmManager(Context context) {
        LLogUtils.e("setSyncAlarmManager");
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, BluetoothLeService.class);
        i.setAction(ServiceCommand.CONNECT_ACTION_Alarm_SYNC);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists from API 23, so older versions pass no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            pendingIntent = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
        }else {
            pendingIntent = PendingIntent.getService(context, 0, i, 0);
        }
        if (am!=null) {
            // The same request code 0 and the same Intent make this PendingIntent match any
            // earlier one. Cancelling first clears a pending alarm, so at most one is scheduled.
            am.cancel(pendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Fires at elapsedRealtime + 60*1000 = 60000 ms, waking the device;
                // setExactAndAllowWhileIdle also fires in Doze, unlike set on older versions.
                am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 60 * 1000, pendingIntent);
            } else {
                am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 60 * 1000, pendingIntent);
            }
        }
    }

}
