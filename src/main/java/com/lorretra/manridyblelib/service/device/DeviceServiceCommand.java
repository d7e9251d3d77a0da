/*
 * Builds explicit intents addressed to DeviceService, each carrying one of the action strings and
 * an optional extra, and sends them through startService. An intent is delivered only when
 * isAppRunning finds one of this app's activities on top; otherwise it is dropped without any
 * signal to the caller. On Android O and later, startForegroundService is used.
 */
package com.lorretra.manridyblelib.service.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lorretra.manridyblelib.Bean.BleBase;

import java.util.List;

/**
 * <p>描述：连接命令</p>
 * 1.连接相关
 */
public class DeviceServiceCommand {

    /**
     * DeviceService has no case for this action, so start only creates the service and runs its
     * onCreate.
     */
    public static final String CONNECT_ACTION_START = "CONNECT_ACTION_START";
    public static final String CONNECT_ACTION_DEVICE = "CONNECT_ACTION_DEVICE";
    public static final String CONNECT_DATA_DEVICE = "CONNECT_DATA_DEVICE";
    public static final String CONNECT_CHANGE_SHOW = "CONNECT_CHANGE_SHOW";
    public static final String CONNECT_CHANGE_SHOW_START = "CONNECT_CHANGE_SHOW_START";

    public static void start(Context context) {
        Intent start = new Intent(context, DeviceService.class);
        start.setAction(CONNECT_ACTION_START);
        startService(context, start);
    }

    public static void device(Context context, BleBase device) {
        Intent start = new Intent(context, DeviceService.class);
        start.setAction(CONNECT_ACTION_DEVICE);
        start.putExtra(CONNECT_DATA_DEVICE,device);
        startService(context, start);
    }

    public static void changeShow(Context context,boolean isStart){
        Intent start = new Intent(context, DeviceService.class);
        start.setAction(CONNECT_CHANGE_SHOW);
        start.putExtra(CONNECT_CHANGE_SHOW_START,isStart);
        startService(context,start);
    }

    private static void startService(Context context, Intent start) {
        // Restricting the intent to this app's own package keeps it from resolving anywhere else.
        start.setPackage(context.getPackageName());
        if (isAppRunning(context)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(start);
            } else {
                context.startService(start);
            }
        }
    }

    /**
     * 判断APP是否在运行
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks is deprecated, and on newer Android it returns only the caller's own
        // tasks. Asking for 1 yields at most the most recent task.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list.size() <= 0) {
            return false;
        }
        ActivityManager.RunningTaskInfo info = list.get(0);
        // This is a substring test on the class name. For example, with package com.example.app,
        // com.example.app.MainActivity matches, but an activity class from another package fails
        // even if it sits in this app's task.
        if (info.topActivity.getClassName().contains(context.getPackageName())) {
            return true;
        }
        return false;
    }
}
