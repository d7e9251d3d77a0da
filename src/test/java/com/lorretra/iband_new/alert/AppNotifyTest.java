package com.lorretra.iband_new.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.ble.WatchWalk;
import com.lorretra.manridyblelib.BleTool.AppNotificationTool;
import com.lorretra.manridyblelib.main.AppNotificationListenerService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** Issue 11, job 3: app notifications forwarded to the watch per app switch. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppNotifyTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    @Test
    public void notificationsOfSwitchedOnAppsReachTheWatchAndASwitchedOffAppsDoNot() {
        WatchWalk w = WatchWalk.boundStart();
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        shadowOf(w.host.app.getPackageManager()).addActivityIfNotPresent(notes).nonLocalizedLabel = "Notes";
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            shadowOf(w.host.app.getPackageManager()).addIntentFilterForActivity(notes, launcher);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Phone.alerts(w);
        w.host.tap(Phone.string(w, R.string.hint_menu_alert_app)).idle(500);
        w.host.tap("WeChat"); // off
        w.host.tap(Phone.string(w, R.string.hint_app_other)).idle(300);
        w.host.tap("Notes").tap("bt_confirm");
        w.host.tap("title_right").idle(300);
        // without notification access the app sends the user to the system screen, where access is given
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, w.host.elsewhere.get(w.host.elsewhere.size() - 1).getAction());
        Settings.Secure.putString(w.host.app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(w.host.app, AppNotificationListenerService.class).flattenToString());

        AppNotificationListenerService listener = Robolectric.buildService(AppNotificationListenerService.class).create().get();
        post(w, listener, AppNotificationTool.PAGE_NAME_WX, "Bo", "Dinner?");
        assertFalse(w.watch.received().contains("setAppAlertName"));
        post(w, listener, AppNotificationTool.PAGE_NAME_WHATSAPP, "Bo", "Dinner?");
        assertEquals(AppNotificationTool.APP_ID_WHATSAPP, w.watch.protocol().held("setAppAlertName")[2]);
        post(w, listener, "com.example.notes", "Shopping", "Milk");
        assertEquals(AppNotificationTool.APP_ID_other, w.watch.protocol().held("setAppAlertName")[2]);
    }

    /** What the system hands the listener when an app posts a notification. */
    private static void post(WatchWalk w, AppNotificationListenerService listener, String pkg, String title, String text) {
        Notification n = new Notification.Builder(w.host.app, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(text).build();
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 10123, 0, n,
                android.os.Process.myUserHandle(), null, System.currentTimeMillis()));
        w.host.idle(300);
    }
}
