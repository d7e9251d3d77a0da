/*
 * Thin wrappers around the system clock, an activity window's keep-screen-on flag and the running
 * task list.
 */
package com.lorretra.manridyblelib.BleTool;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.WindowManager;

import java.util.List;

/**
 * 系统工具 用于获取系统相关数据
 */

public class SystemUtils {
    /**
     * 获取当前时间毫秒
     *
     * @return 当前时间毫秒
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前时间秒
     *
     * @return 当前时间秒
     */
    public static long currentTimeSecond() {
        // Integer division truncates, so 1999 ms gives 1 second.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 保持屏幕常亮
     *
     * @param activity
     */
    public static void screenOn(Activity activity) {
        // The flag is set on this activity's window, not system-wide, and screenOff clears the
        // same flag.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 取消保持屏幕常亮
     *
     * @param activity
     */
    public static void screenOff(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 判断是否运行在前台
     *
     * @param context
     * @return
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is examined; its top activity's class name must contain the
        // package name for a true result.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list.size() <= 0) {
            return false;
        }
        String topActivity = list.get(0).topActivity.getClassName();
        return topActivity.contains(context.getPackageName());
    }
}
