/*
 * Turns each command for BluetoothLeService into an explicit Intent whose action names the command
 * and whose extras carry its arguments, then starts the service through one private gate. The gate
 * reads an app-first flag from BleSPTool and drops the command while that flag is true. Otherwise
 * it calls startForegroundService on Android 8.0 and later, and startService before that. The
 * action strings and extra keys declared here are the contract the service reads back, so a
 * changed value must change on both sides. stop and isServiceRunning do not go through the gate.
 */
package com.lorretra.manridyblelib.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.BleSPTool;

import java.util.List;

public class ServiceCommand {

    /**
     * Static cache for the gate, shared by all callers. It starts true so the first call reads the
     * stored value. Once a false is read it stays false for the life of the process and is never
     * read again, while a stored true is re-read on every call.
     */
    private static boolean appFirst = true;
    /**
     * Action strings that name the command on the Intent; two commands sharing a value could not
     * be told apart by action.
     */
    public final static String CONNECT_ACTION_START = "CONNECT_ACTION_START";
    public final static String CONNECT_ACTION_MAIN_START = "CONNECT_ACTION_Main_START";
    public final static String CONNECT_ACTION_CONNECT = "CONNECT_ACTION_CONNECT";
    public final static String CONNECT_ACTION_DISCONNECT = "CONNECT_ACTION_DISCONNECT";
    public final static String CONNECT_ACTION_UNBINDING = "CONNECT_ACTION_UNBINDING";
    public final static String CONNECT_ACTION_SYNC = "CONNECT_ACTION_SYNC";
    public final static String CONNECT_ACTION_Alarm_SYNC = "CONNECT_ACTION_Alarm_SYNC";
    public final static String CONNECT_ACTION_SCREEN_ON = "CONNECT_ACTION_SCREEN_ON";
    public final static String CONNECT_ACTION_DEVICE = "CONNECT_ACTION_DEVICE";
    public final static String CONNECT_ACTION_MODIFY_PW = "CONNECT_ACTION_MODIFY_PW";
    public final static String CONNECT_ACTION_AUTHENTICATED = "CONNECT_ACTION_AUTHENTICATED";
    public final static String CONNECT_ACTION_MODIFY_NAME = "CONNECT_ACTION_MODIFY_NAME";
    public final static String CONNECT_ACTION_SEND = "CONNECT_ACTION_SEND";
    public final static String CONNECT_ACTION_Byte = "CONNECT_ACTION_Byte";
    /**
     * The constant's name and its string value differ, so anything matching on the action sees
     * "CONNECT_ACTION_SEND_DATA".
     */
    public final static String CONNECT_ACTION_SEND_STATUS = "CONNECT_ACTION_SEND_DATA";
    public final static String CONNECT_ALARM_MANAGER = "CONNECT_AlarmManager";
    public final static String CONNECT_OPEN_PHONE_SERVICE = "CONNECT_OPEN_PHONE_SERVICE";
    public final static String CONNECT_ACTION_TIMEZONE = "CONNECT_ACTION_TIMEZONE";
    public final static String CONNECT_ACTION_OPEN_BLE = "CONNECT_ACTION_OPEN_BLE";
    public final static String CONNECT_ACTION_LANG = "CONNECT_ACTION_LANG";
    public final static String CONNECT_ACTION_START_Notification = "CONNECT_ACTION_START_Notification";
    public final static String CONNECT_CHANGE_SHOW = "CONNECT_CHANGE_SHOW";
    public final static String CONNECT_CHANGE_SHOW_START = "CONNECT_CHANGE_SHOW_START";


    /**
     * Extra keys under which command arguments are stored; the receiving side must look them up
     * with these same strings.
     */
    public final static String CONNECT_DATA_TYPE = "CONNECT_DATA_TYPE";
    public final static String CONNECT_DATA_STATUS = "CONNECT_DATA_Status";
    public final static String CONNECT_DATA_NEW_PW = "CONNECT_DATA_NEW_PW";
    public final static String CONNECT_DATA_OLD_PW = "CONNECT_DATA_OLD_PW";
    public final static String CONNECT_DATA_NAME = "CONNECT_DATA_NAME";
    public final static String CONNECT_DATA_BASE = "CONNECT_DATA_Base";
    public final static String CONNECT_DATA_Byte = "CONNECT_DATA_Byte";
    public final static String CONNECT_DATA_SEARCH = "CONNECT_DATA_Search";
    public static final String CONNECT_DATA_DFU = "CONNECT_DATA_DFU";
    public static final String CONNECT_DATA_DFU_START = "CONNECT_DATA_DFU_START";
    public static final String CONNECT_DATA_OTA = "CONNECT_DATA_OTA";
    public static final String CONNECT_DATA_OTA_START = "CONNECT_DATA_OTA_START";
    public static final String CONNECT_DATA_Send_image = "CONNECT_DATA_Send_image";
    public static final String CONNECT_DATA_Send_image_START = "CONNECT_DATA_Send_image_START";
    public final static String CONNECT_ACTION_DEVICE_DATA = "CONNECT_ACTION_DEVICE_DATA";
    public static final String CONNECT_SEND_WEATHER = "CONNECT_SEND_WEATHER";

    /**
     * Example: while BleSPTool reports true, every call rereads it and returns, so the command is
     * silently discarded. After the first false, later calls skip the read and start the service
     * at once.
     */
    private static void startService(Context context, Intent intent ){
        if (appFirst){
            appFirst = new BleSPTool(context).getAppFirst();
        }
        if (appFirst) return;
        // From Android 8.0 a background app must use startForegroundService, and the started
        // service then has to call startForeground shortly afterwards or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void startNotification(Context context) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_START_Notification);
        startService(context, intent);
    }

    public static void changeShow(Context context, boolean Show) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_CHANGE_SHOW);
        // The flag travels under CONNECT_CHANGE_SHOW_START beside the CONNECT_CHANGE_SHOW action.
        intent.putExtra(CONNECT_CHANGE_SHOW_START, Show);
        startService(context, intent);
    }


    /**
     * 停止服务
     *
     * @param context
     */
    public static void stop(Context context) {
        // Stops the service directly without the app-first gate, so it acts even while start
        // commands are being dropped.
        Intent intent = new Intent(context, BluetoothLeService.class);
        context.stopService(intent);
    }

    public static void sendImage(Context context, String type, BleBase bleBase) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_DATA_Send_image);
        intent.putExtra(CONNECT_DATA_Send_image_START, type);
        // Passing BleBase through putExtra requires it to be Serializable or Parcelable; the same
        // holds for every command below that attaches it.
        intent.putExtra(CONNECT_DATA_BASE, bleBase);
        startService(context, intent);
    }

    public static void sendWeather(Context context,  BleBase bleBase) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_SEND_WEATHER);
        intent.putExtra(CONNECT_DATA_BASE, bleBase);
        startService(context, intent);
    }

    /**
     * ota升级
     *
     * @param context
     * @param OTA     是否开始 ota
     */
    public static void ota(Context context, boolean OTA, BleBase bleBase) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_DATA_OTA);
        // Starting and not starting share the CONNECT_DATA_OTA action and differ only in the
        // boolean under CONNECT_DATA_OTA_START.
        intent.putExtra(CONNECT_DATA_OTA_START, OTA);
        intent.putExtra(CONNECT_DATA_BASE, bleBase);
        startService(context, intent);
    }

    /**
     * dfu升级
     *
     * @param context
     * @param DFU     是否开始 dfu
     */
    public static void dfu(Context context, boolean DFU) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_DATA_DFU);
        // Unlike ota, no device entity is attached; only the start flag is sent.
        intent.putExtra(CONNECT_DATA_DFU_START, DFU);
        startService(context, intent);
    }

    /**
     * 服务同步
     *
     * @param context
     */
    public static void sync(Context context) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        // This command and the ones below without parameters besides context send only an action,
        // with no extras.
        intent.setAction(CONNECT_ACTION_SYNC);
        startService(context, intent);
    }

    public static void TimeZone(Context context) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_TIMEZONE);
        startService(context, intent);
    }
    public static void openPhoneService(Context context) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_OPEN_PHONE_SERVICE);
        startService(context, intent);
    }

    /**
     * 开启蓝牙
     *
     * @param context
     */
    public static void OpenBle(Context context) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_OPEN_BLE);
        startService(context, intent);
    }

    /**
     * 语言设置
     *
     * @param context
     */
    public static void Lang(Context context) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_LANG);
        startService(context, intent);
    }

    /**
     * 打开蓝牙连接
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_START);
        startService(context, intent);
    }

    /**
     * Differs from start only in its action string, CONNECT_ACTION_Main_START.
     */
    public static void Mainstart(Context context) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_MAIN_START);
        startService(context, intent);
    }

    /**
     * 屏幕点亮
     *
     * @param context
     */
    public static void ScreenOn(Context context) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_SCREEN_ON);
        startService(context, intent);
    }

    /**
     * 断开连接
     *
     * @param context
     */
    public static void disconnect(Context context, BleBase base) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_DISCONNECT);
        // disconnect, UnBinding and connect all put the device under CONNECT_DATA_BASE and differ
        // only in action.
        intent.putExtra(CONNECT_DATA_BASE, base);
        startService(context, intent);
    }

    /**
     * 解绑
     *
     * @param context
     * @param base
     */
    public static void UnBinding(Context context, BleBase base) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_UNBINDING);
        intent.putExtra(CONNECT_DATA_BASE, base);
        startService(context, intent);
    }

    /**
     * 连接蓝牙
     *
     * @param context
     * @param base
     */
    public static void connect(Context context, BleBase base) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_CONNECT);
        intent.putExtra(CONNECT_DATA_BASE, base);
        startService(context, intent);
    }

    /**
     * 发送蓝牙数据
     *
     * @param context    上下文
     * @param base       蓝牙设备实体类
     * @param dataParent
     */
    public static void send(Context context, BleBase base, String dataParent) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_SEND);
        intent.putExtra(CONNECT_DATA_BASE, base);
        // The String payload goes under CONNECT_DATA_TYPE with action CONNECT_ACTION_SEND. The
        // byte[] overload below uses a separate action and key, so the two payload kinds arrive
        // under different actions.
        intent.putExtra(CONNECT_DATA_TYPE, dataParent);
        startService(context, intent);
    }

    /**
     * 发送蓝牙数据
     *
     * @param context    上下文
     * @param base       蓝牙设备实体类
     * @param dataParent
     */
    public static void send(Context context, BleBase base, byte[] dataParent) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_Byte);
        intent.putExtra(CONNECT_DATA_BASE, base);
        // Raw bytes travel under CONNECT_DATA_Byte with action CONNECT_ACTION_Byte.
        intent.putExtra(CONNECT_DATA_Byte, dataParent);
        startService(context, intent);
    }

    /**
     * 发送蓝牙数据
     *
     * @param context    上下文
     * @param base       蓝牙设备实体类
     * @param type
     * @param dataParent
     */
    public static void send_data(Context context, BleBase base, String type, int dataParent) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_SEND_STATUS);
        intent.putExtra(CONNECT_DATA_BASE, base);
        intent.putExtra(CONNECT_DATA_TYPE, type);
        // Three arguments travel together: the device, a type string under CONNECT_DATA_TYPE and
        // an int under CONNECT_DATA_STATUS.
        intent.putExtra(CONNECT_DATA_STATUS, dataParent);
        startService(context, intent);
    }

    /**
     * 认证
     *
     * @param context 上下文
     * @param base    蓝牙设备实体类
     */
    public static void authenticated(Context context, BleBase base) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_AUTHENTICATED);
        intent.putExtra(CONNECT_DATA_BASE, base);
        startService(context, intent);
    }

    /**
     * 修改设备密码
     *
     * @param context 上下文
     * @param base    蓝牙设备实体类
     */
    public static void modify_pw(Context context, BleBase base, String OLD_PW, String NEW_PW) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_MODIFY_PW);
        intent.putExtra(CONNECT_DATA_BASE, base);
        // Old and new password strings are sent as plain extras next to the device.
        intent.putExtra(CONNECT_DATA_OLD_PW, OLD_PW);
        intent.putExtra(CONNECT_DATA_NEW_PW, NEW_PW);
        startService(context, intent);
    }

    /**
     * 修改蓝牙设备名称
     *
     * @param context 上下文
     * @param base    蓝牙设备实体类
     */
    public static void modify_name(Context context, BleBase base, String name) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_MODIFY_NAME);
        intent.putExtra(CONNECT_DATA_BASE, base);
        intent.putExtra(CONNECT_DATA_NAME, name);
        startService(context, intent);
    }

    /**
     * 设备设置
     *
     * @param context 上下文
     * @param base    蓝牙设备实体类
     */
    public static void device(Context context, BleBase base) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.setAction(CONNECT_ACTION_DEVICE);
        // Unlike the other device commands, the entity goes under CONNECT_ACTION_DEVICE_DATA
        // rather than CONNECT_DATA_BASE, so the reader must use that key.
        intent.putExtra(CONNECT_ACTION_DEVICE_DATA, base);
        startService(context, intent);
    }

    /**
     * 服务是否开启
     *
     * @param context
     * @return
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most 30 running services. From Android 8.0 getRunningServices returns only
        // the caller's own services, which still includes this app's service.
        List<ActivityManager.RunningServiceInfo> infoList = manager.getRunningServices(30);
        for (int i = 0; i < infoList.size(); i++) {
            // Matches by a literal class name, so moving or renaming BluetoothLeService requires
            // updating this string.
            if (infoList.get(i).service.getClassName().toString().equals("com.lorretra.manridyblelib.main.BluetoothLeService")) {
                return true;
            }
        }
        return false;
    }

}
