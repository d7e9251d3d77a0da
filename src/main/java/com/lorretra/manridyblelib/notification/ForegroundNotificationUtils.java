/*
 * Keeps one shared notification title and content, saved in SharedPreferences so they survive a
 * restart, and shows them as a Service's ongoing notification. From Android O it uses a
 * low-importance channel and a standard builder. Below O it uses the custom layout in
 * NotificationView. The channel, the builder and the view are created on the first call and kept,
 * so later calls only replace the title and content. The setters should run before
 * startForegroundNotification or postNotify, which read the current text.
 * deleteForegroundNotification removes what was shown.
 */
package com.lorretra.manridyblelib.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.lorretra.manridyblelib.R;

public class ForegroundNotificationUtils {

    /**
     * Used only below Android O; created on the first start or post and reused after that.
     */
    NotificationView view;
    /**
     * Process-wide singleton; getInstance creates it on first use.
     */
    private static ForegroundNotificationUtils instance;
    /**
     * Read when the channel and builder are first created, so changing it afterwards does not move
     * an already built notification.
     */
    private String CHANNEL_ID = "ManBluetoothService";//id
    /**
     * Used as the notification id for both startForeground and notify, so postNotify replaces the
     * foreground notification rather than adding a second one.
     */
    private int CHANNEL_POSITION = 1;//id
    /**
     * Overwritten in the constructor with the persisted title, which defaults to the same text.
     */
    private String NotifyTitle = "iband_new";//通知标题
    private String NotifyContent = "";//通知内容
    /**
     * Read only when the builder is first created, for both the small and the large icon; setResId
     * after that has no effect on the builder.
     */
    private int ResId=R.mipmap.ic_notifi;//通知图片
    /**
     * Created once, then only its title and content are updated on later calls.
     */
    private Notification.Builder builder;
    /**
     * Cached channel object; its name is the title at the moment it was created.
     */
    private NotificationChannel channel;
    /**
     * Resolved by reflection when a click intent is built, here and in NotificationView; if the
     * class cannot be loaded, the notification gets no click action.
     */
    public static String className ="com.lorretra.iband_new.activity.core.NotifiedStartActivity";


    private static final String SETTING_INFOS = "LorretraNotificationSharedPreferences";
    protected SharedPreferences settings;
    protected String SpTitleName ="SpTitleName";
    protected String SpContentName="SpContentName";

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    private boolean setTitle(String values) {
        return settings.edit().putString(SpTitleName, values).commit();
    }

    private String getTitle() {
        return  settings.getString(SpTitleName, "iband_new");
    }

    private boolean setContent(String values) {
        return settings.edit().putString(SpContentName, values).commit();
    }

    private String getContent() {
        return  settings.getString(SpContentName, "");
    }

    /**
     * Loads the last saved title and content, so a restarted process shows the previous text until
     * new text arrives.
     */
    private ForegroundNotificationUtils(Context context){
        settings=context.getSharedPreferences(SETTING_INFOS,
                Context.MODE_PRIVATE);
        NotifyTitle=getTitle();
        NotifyContent=getContent();

    }

    /**
     * Synchronized so that concurrent first calls still create one instance; the context is used
     * only by that first call.
     */
    public synchronized  static ForegroundNotificationUtils getInstance(Context context){
        if(instance==null){
             instance=new ForegroundNotificationUtils(context);
        }
        return instance;
    }

    //设置图标
    public void setResId(int res){
        this.ResId=res;
    }

    //设置title
    public void setNotifyTitle(String title){
        // Null or empty titles are ignored, so the stored title cannot be cleared through this
        // method.
        if (!TextUtils.isEmpty(title)){
            NotifyTitle=title;
            setTitle(title);
        }
    }

    //设置Content
    public void setNotifyContent(String content){
        if (!TextUtils.isEmpty(content)){
            NotifyContent=content;
            setContent(content);
        }
    }
    /**
     * Null is ignored; a new id only matters before the channel and builder exist.
     */
    public void setChannelId(String id){
        if (id!=null)
            CHANNEL_ID =id;
    }
    /**
     * Negative positions are ignored.
     */
    public void setChannelPosition(int position){
        if(position>=0)
            CHANNEL_POSITION=position;
    }

    public void startForegroundNotification(Service service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager= (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // On the first call, builds the channel with lights on, no vibration, no sound and no
            // badge. Later calls reuse the same object.
            if (channel==null){
                // The channel name is fixed from the title at creation time; later title changes
                // do not rename it.
                channel=new NotificationChannel(CHANNEL_ID, NotifyTitle, NotificationManager.IMPORTANCE_LOW);
                //configure the notification channel.
                channel.enableLights(true);
                channel.setLightColor(Color.GREEN);
                channel.setShowBadge(false);
                channel.setDescription("");
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                channel.enableVibration(false);
                channel.setSound(null,null);
            }
            // Registering an existing channel id again does not reset its importance or sound, so
            // calling this on every start is harmless.
            notificationManager.createNotificationChannel(channel);
            // The click intent, timestamp and icons are set only on the first build; later builds
            // keep them.
            if (builder==null){
                builder=new Notification.Builder(service, CHANNEL_ID)
                        .setContentIntent(getContentIntent(service))//点击通知会执行的意图
                        .setContentTitle(NotifyTitle)
                        .setContentText(NotifyContent)
                        .setWhen(System.currentTimeMillis())//设置系统时间
                        .setSmallIcon(ResId)//小图标
                        .setLargeIcon(BitmapFactory.decodeResource(service.getResources(),ResId));//大图标
            }else{
                builder.setContentTitle(NotifyTitle)
                        .setContentText(NotifyContent);
            }
            // Promotes the service with the current title and content.
            service.startForeground(CHANNEL_POSITION, builder.build());
        }else{
            // Before O there is no channel; the custom RemoteViews layout carries the text
            // instead.
            if (view==null){
                view=new NotificationView(service);
            }
            if (builder==null){
                builder=new Notification.Builder(service)
                        .setContent(view.getView(service))
                        .setSmallIcon(ResId);
            }
            // The texts are pushed into the view on every call, so each build reflects the latest
            // title and content.
            view.setText1(NotifyTitle);
            view.setText2(NotifyContent);
            service.startForeground(CHANNEL_POSITION, builder.build());
        }
    }

    /**
     * Same path as startForegroundNotification, but it reposts with notify under the same id
     * instead of calling startForeground.
     */
    public void postNotify(Service service){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager= (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            if (channel==null){
                channel=new NotificationChannel(CHANNEL_ID, NotifyTitle, NotificationManager.IMPORTANCE_LOW);
                //configure the notification channel.
                channel.enableLights(true);
                channel.setLightColor(Color.GREEN);
                channel.setShowBadge(false);
                channel.setDescription("");
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                channel.enableVibration(false);
                channel.setSound(null,null);
            }
            notificationManager.createNotificationChannel(channel);
            if (builder==null){
                builder=new Notification.Builder(service, CHANNEL_ID)
                        .setContentIntent(getContentIntent(service))//点击通知会执行的意图
                        .setContentTitle(NotifyTitle)
                        .setContentText(NotifyContent)
                        .setWhen(System.currentTimeMillis())//设置系统时间
                        .setSmallIcon(ResId)//小图标
                        .setLargeIcon(BitmapFactory.decodeResource(service.getResources(),ResId));//大图标
            }else{
                builder.setContentTitle(NotifyTitle)
                        .setContentText(NotifyContent);
            }
            // Same id as the foreground notification, so this updates it in place.
            notificationManager.notify(CHANNEL_POSITION, builder.build());
        }else{
            NotificationManager notificationManager= (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            if (view==null){
                view=new NotificationView(service);
            }
            if (builder==null){
                builder=new Notification.Builder(service)
                        .setContent(view.getView(service))
                        .setSmallIcon(ResId);
            }
            view.setText1(NotifyTitle);
            view.setText2(NotifyContent);
            notificationManager.notify(CHANNEL_POSITION, builder.build());
        }
    }



    /**
     * Returns null when the target class cannot be loaded or any exception occurs; the builder
     * then has no content intent.
     */
    private static PendingIntent getContentIntent(Service service) {
        PendingIntent pendingIntent ;
        try {
            Intent resultIntent=new Intent(service,Class.forName(className));
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 and an immutable intent; every call targets the same activity.
            pendingIntent = PendingIntent.getActivity(service, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);
            return pendingIntent;
        }catch (Exception e){
        }
        return null;
    }

    /**
     * From O it deletes the channel, which also removes its notifications. Below O it cancels by
     * id. The cached channel object is kept, so a later start registers the channel again with the
     * same settings.
     */
    public void deleteForegroundNotification(Service service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel=manager.getNotificationChannel(CHANNEL_ID);
            if(channel!=null){
                manager.deleteNotificationChannel(CHANNEL_ID);
            }
        }else{
            ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                    .cancel(CHANNEL_POSITION);
        }
    }
}
