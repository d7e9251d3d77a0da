package com.lorretra.manridyblelib.main;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.lorretra.manridyblelib.BleTool.AppNotificationTool;

/**
 * Forwards every posted notification's text to AppNotificationTool, which decides (by package and
 * the user's app switches) whether it goes to the watch. BluetoothLeService toggles this component
 * to get it rebound when it has stopped. Needs the user's notification-access grant.
 */
public class AppNotificationListenerService extends NotificationListenerService {

    private final String TAG = AppNotificationListenerService.class.getName();
    private AppNotificationTool appNotificationTool;

    @Override
    public void onCreate() {
        super.onCreate();
        appNotificationTool = new AppNotificationTool(this);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        Log.e(TAG, "onListenerConnected");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn == null || sbn.getNotification() == null) return;
        String packageName = sbn.getPackageName();
        String content = getContent(sbn.getNotification());
        Log.i(TAG, "receive " + packageName + " content is : " + content);
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(content)) {
            appNotificationTool.sendContent(packageName, content);
        }
    }

    /**
     * "title:text" from the notification extras; the ticker text when there is no text.
     */
    private String getContent(Notification notification) {
        Bundle extras = notification.extras;
        CharSequence title = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TEXT);
        if (!TextUtils.isEmpty(text)) {
            return TextUtils.isEmpty(title) ? text.toString() : title + ":" + text;
        }
        return notification.tickerText == null ? null : notification.tickerText.toString();
    }

    /**
     * Whether the user has granted this app notification access.
     */
    public static boolean isNotificationListenEnable(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * Opens the system notification-access screen.
     */
    public static void startNotificationListenSettings(Context context) {
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
