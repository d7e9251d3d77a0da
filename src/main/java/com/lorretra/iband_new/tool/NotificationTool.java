/*
 * Posts and cancels status-bar notifications by integer id. UpNotification builds a notification
 * that opens MainActivity when tapped. When it is swiped away, it broadcasts
 * NotificationToolReceiver.ACTION_Close with the same id, so a registered NotificationToolReceiver
 * learns which one was dismissed. On API 26 and later, each call first creates the high-importance
 * channel "0"; below that, priority is set on the builder instead. CancelNotification removes a
 * notification by the id it was posted with.
 */
package com.lorretra.iband_new.tool;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.core.MainActivity;

public class NotificationTool {

    /**
     * Tells whether the user allows notifications for this app; UpNotification does not consult
     * it.
     */
    public static boolean isNotification(Context context){
        NotificationManagerCompat notification = NotificationManagerCompat.from(context);
        return notification.areNotificationsEnabled() ;
    }

    public static void UpNotification(Context context,int id,String Title,String Text){
        //触摸notification跳转到MainActivity 同时去除notification小图标
        Intent intent = new Intent(context, MainActivity.class);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is the same for every call, so all notifications share this content
        // PendingIntent, which can fire any number of times.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        //设置提示音
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The local variable is named Notification, so where an expression needs the class it is
        // written as android.app.Notification.
        NotificationManager Notification = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder Builder;
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            // The channel is created on every call; the system keeps one channel per id, so
            // repeated calls do not add channels.
            String notificationChannelIdTen = "0";
            CharSequence channelNameTen = "Bluetooth State";
            NotificationChannel notificationChannelTen = new NotificationChannel(notificationChannelIdTen, channelNameTen, NotificationManager.IMPORTANCE_HIGH);
            Notification.createNotificationChannel(notificationChannelTen);
            Builder = new Notification.Builder(context,notificationChannelIdTen);
        }else {
            Builder = new Notification.Builder(context);
            Builder.setPriority(android.app.Notification.PRIORITY_MAX);
        }
        // Notification groups exist from API 24; every notification here joins the same group
        // "group" without a summary.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            Builder.setGroupSummary(false).setGroup("group");
        }
        //设置删除事件
        Intent intent_close = new Intent(NotificationToolReceiver.ACTION_Close);
        intent_close.putExtra(NotificationToolReceiver.DATA_Close_ID,id);
        // Extras are not part of PendingIntent identity, so the notification id is used as the
        // request code. This keeps one delete intent per id, each carrying its own id.
        PendingIntent pendingIntent_close = PendingIntent.getBroadcast(context, id, intent_close, PendingIntent.FLAG_IMMUTABLE);
        Builder.setDeleteIntent(pendingIntent_close);
        // This setPriority replaces the PRIORITY_MAX set above for older versions, so the builder
        // ends with PRIORITY_HIGH.
        Builder.setAutoCancel(true)//设置点击后是否清除通知,true点击后清除,false点击后不清除
                .setSmallIcon(R.mipmap.ic_notifi)
                .setContentIntent(pendingIntent)
                .setContentTitle(Title)
                .setContentText(Text)
                .setPriority(android.app.Notification.PRIORITY_HIGH)
                .setSound(alarmSound);
        // Posting again with an id that is already shown replaces that notification instead of
        // adding a second one.
        Notification.notify(id,Builder.build());
    }


    public static void CancelNotification(Context context,int id){
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(id);
    }
}
