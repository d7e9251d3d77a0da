/*
 * Brings an activity to the front and does nothing while the screen is off. On ROMs matched by
 * RomUtils.isOppo, isVivo or isMiui, it starts the activity once. A Timer then polls every second
 * after 1.5 s until stop() clears cls. Other ROMs get a single startActivity. startActivity, stop
 * and the timer task all hold the instance lock while reading or changing timer and cls.
 */
package com.lorretra.iband_new.tool;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动Activity，部分机型通过轮询将应用切到前台
 */

public class StartActivityUtils {
    private Context context;
    private Timer timer;
    private Class<?> cls;

    public StartActivityUtils(Context context) {
        this.context = context;
    }

    public synchronized void startActivity(Class<?> cls) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = powerManager.isInteractive();
        if (!isScreenOn){
            LogUtils.e("设备灭屏");
            return;
        }
        LogUtils.e("startActivity");
        this.cls = cls ;
        if (RomUtils.isOppo() || RomUtils.isVivo() || RomUtils.isMiui()) {
            LogUtils.e("startActivity AA");
            // 使用轮询处理
            startTimer();
        } else {
            // 调用startActivity方法启动
            Intent intent = new Intent(context, cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            LogUtils.e("startActivity BB");
        }
    }

    private void startTimer() {
        LogUtils.e("startTimer");
        // The previous timer is cancelled first, so a new call replaces the running poll instead
        // of adding one.
        cancel();
        final Timer current = new Timer();
        timer = current;
        current.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (StartActivityUtils.this) {
                    if (timer != current) {
                        cancel();
                        return;
                    }
                    // After stop() has cleared cls, the next tick cancels the timer.
                    if (cls == null) {
                        stop();
                    } else {
                        setTopApp(cls);
                    }
                }
            }
        }, 1500, 1000);
        if (cls != null){
            Intent intent = new Intent(context, cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Ends polling and clears the target, so a tick that is already waiting for the lock also
     * stops.
     */
    public synchronized void stop() {
        LogUtils.e("stop");
        cancel();
        cls = null ;
    }

    private synchronized void cancel() {
        LogUtils.e("cancel");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    private void setTopApp(Class<?> cls) {
        // When the app is in the background, its existing task is moved to the front. Otherwise
        // the activity is started again on every tick until stop() is called.
        if (!isRunningForeground(context)) {
            LogUtils.e("setTopApp A");
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Scans up to 100 running tasks for one whose top activity belongs to this package. If
            // none matches, nothing happens on this tick.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
                if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                    LogUtils.e("moveTaskToFront");
                    activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                    return;
                }
            }
        } else {
            LogUtils.e("setTopApp B");
            Intent intent = new Intent(context, cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
            // Counts as foreground only when a process with this app's process name has
            // IMPORTANCE_FOREGROUND.
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }
}
