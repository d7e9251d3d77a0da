/*
 * Turns a connection and sync status code into text on the service's ongoing notification. The
 * constructor starts the foreground notification through the shared ForegroundNotificationUtils.
 * setText maps a code to a string: the step code writes today's step count into the title, and
 * every other code writes the content. It then reposts through postNotify. sendNotification and
 * stopForeground drive an older path that uses this class's own channel, builder and
 * NotificationView.
 */
package com.lorretra.manridyblelib.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import com.lorretra.manridyblelib.Bean.bean.Sport;
import com.lorretra.manridyblelib.BleTool.BleSPTool;
import com.lorretra.manridyblelib.BleTool.LogTool;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.R;

public class NotificationUtils {

    /**
     * Channel id and name for this class's own path, used by createNotificationChannel and
     * getChannelNotification.
     */
    public static final String id ="ManBluetooth";//id
    public static final String name = "ManBluetoothService";//name

    private String TAG = NotificationUtils.class.getName();
    private Service service;//上下文
    private NotificationManager manager;//通知管理器
    private Notification.Builder builder;
    /**
     * Id used by sendNotification, stopForeground and the periodic cancel in setText; it cycles
     * from 1 to MaxNotificationid.
     */
    private int Notificationid=1;
    public static final int MaxNotificationid=5001;
    private NotificationView view;
    /**
     * Counts the reposts made by setText, so the id can rotate periodically.
     */
    private int num=0;
    /**
     * tv is the last code handled; tv_2 is the last non-step code, which is replayed when the
     * language changes.
     */
    private int tv=0,tv_2=1;
    /**
     * Time of the last completed sync in milliseconds, loaded from and saved to BleSPTool.
     */
    private long firstTime = 0;
    private BleSPTool spTool;
    //通知栏
    public static final int text_un_bind = 1;
    public static final int text_bluetooth_close = 2;
    public static final int text_device_searching = 3;
    public static final int text_connecting = 4;
    public static final int text_syncing = 5;
    public static final int text_connected = 6;
    public static final int text_syncend = 7;
    public static final int text_syncNo = 8;
    public static final int text_step = 9;
    public static final int text_language = 10;



    /**
     * The foreground notification is started as soon as the helper is constructed.
     */
    public NotificationUtils(Service service){
        this.service=service;
        this.view=new NotificationView(service);
        spTool=new BleSPTool(service);
        firstTime = spTool.getSyncTime();
        // 开启前台服务
        ForegroundNotificationUtils.getInstance(service).startForegroundNotification(service);
    }
    /**
     * 创建通知渠道（8.0以上的机器是必须要写的）
     */
    public void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
        getManager().createNotificationChannel(channel);
    }
    /**
     * Looks up the system service once and caches it.
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * 得到一个渠道通知栏消息
     */
    public Notification.Builder getChannelNotification() {
        // The two-argument builder needs the channel created by createNotificationChannel and
        // Android O or later.
        return new Notification.Builder(service, id)
                .setContent(view.getView(service))
                .setSmallIcon(R.mipmap.ic_notifi);
    }


    /**
     * 得到一个通知栏消息
     */
    public Notification.Builder getNotification_25() {
        // Builder without a channel, for versions below O.
        return new Notification.Builder(service)
                .setContent(view.getView(service))
                .setSmallIcon(R.mipmap.ic_notifi);
    }

    //设置通知消息
    public void setText(int cc){
        LogTool.e(TAG,"setText");
        //状态变化，或步数、同步结果时更新通知
        if (cc==text_step||cc==text_syncend||cc==text_syncNo||tv!=cc) {
            tv = cc;
            LogTool.e(TAG,"tv="+tv);
            // Default text for codes the switch does not list, such as text_step.
            String tv2=service.getString(R.string.app_name);;
            switch (cc){
                case text_un_bind:
                    tv2=service.getString(R.string.hint_un_bind);
                    break;
                case text_bluetooth_close:
                    tv2=service.getString(R.string.hint_bluetooth_close);
                    break;
                case text_device_searching:
                    tv2=service.getString(R.string.hint_device_searching);
                    break;
                case text_connecting:
                    tv2=service.getString(R.string.hint_connecting);
                    break;
                case text_syncing:
                    tv2=service.getString(R.string.hint_syncing);
                    break;
                case text_connected:
                    tv2=service.getString(R.string.hint_connected);
                    break;

                case text_syncend:
                    // A finished sync records the current time, then shows it formatted in 12- or
                    // 24-hour style according to spTool.getTime().
                    firstTime = System.currentTimeMillis();
                    spTool.setSyncTime(firstTime);
                    tv2 = service.getString(R.string.hint_sync_last)+" "+TimeUtil.getTimeHHMMSS12or24 (service,TimeUtil.longToTimeHHMMSS(firstTime),spTool.getTime());
                    break;

                case text_syncNo:
                    // Shows the last stored sync time without updating it.
                    tv2 = service.getString(R.string.hint_sync_last)+" "+TimeUtil.getTimeHHMMSS12or24 (service,TimeUtil.longToTimeHHMMSS(firstTime),spTool.getTime());
                    break;
                case text_language:
                    // Rebuilds both lines in the new language. tv is already 10 at this point, so
                    // setText(tv_2) passes the repeat check. Example: last status 6 leads to
                    // setText(9), then setText(6), and nothing more is posted for 10 itself.
                    setText(text_step);
                    setText(tv_2);
                    return;
            }
            if(view!=null){
                String tv1;
                // Step codes go to the title and all other codes to the content; tv_2 remembers
                // the latter.
                if (cc==text_step){
                    Sport step= spTool.getStepTest();
                    if(step!=null) {
                        tv1 = service.getString(R.string.step_today_complete) + " " + step.getStepNum();
                        ForegroundNotificationUtils.getInstance(service).setNotifyTitle(tv1);
                    }
                    else {
                        // With no stored step record, a count of 0 is shown.
                        tv1 = service.getString(R.string.step_today_complete) + " 0";
                        ForegroundNotificationUtils.getInstance(service).setNotifyTitle(tv1);
                    }
                }else{
                    tv_2 = cc;
                    ForegroundNotificationUtils.getInstance(service).setNotifyContent(tv2);
                }
                // num is compared before it increments, so the block runs once every 101 calls. It
                // cancels the current Notificationid and advances it, wrapping from 5001 back to
                // 1.
                if (num++>=100){
                    num=0;
                    getManager().cancel(Notificationid);
                    if (Notificationid>=MaxNotificationid){
                        Notificationid=1;
                    }else {
                        Notificationid++;
                    }
                }
                    // Reposts the shared notification; this uses ForegroundNotificationUtils' own
                    // id, not Notificationid.
                    ForegroundNotificationUtils.getInstance(service).postNotify(service);
            }
        }

    }

    /**
     * Promotes the service with this class's own layout under Notificationid. The step line is
     * written into the view after the notification is started.
     */
    public void sendNotification(NotificationBean notificationBean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            builder = getChannelNotification();
            service.startForeground(Notificationid, builder.build());
        } else {
            builder = getNotification_25();
            service.startForeground(Notificationid, builder.build());
        }
            Sport step= spTool.getStepTest();
            if(step!=null) {
                String tv = service.getString(R.string.step_today_complete)+" " + step.getStepNum();
                view.setText1(tv);
            }
    }
    //停止服务时关闭前台通知
    public void stopForeground() {
        // Only on API 24 and later does it stop the service and remove the foreground
        // notification; exceptions are swallowed, so the cancel below still runs.
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                service.stopSelf();
                service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
            }
        }catch (Exception e){

        }
        getManager().cancel(Notificationid);
    }
}
