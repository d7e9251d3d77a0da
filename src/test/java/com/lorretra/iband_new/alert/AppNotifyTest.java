package com.lorretra.iband_new.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.provider.Settings;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.ble.WatchWalk;
import com.lorretra.manridyblelib.BleTool.AppNotificationTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** App notifications forwarded to the watch per app switch. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppNotifyTest {

    @After
    public void end() {
        // Runs after each test so the next test starts with no WatchWalk left over.
        WatchWalk.end();
    }

    @Test
    public void notificationsOfSwitchedOnAppsReachTheWatchAndASwitchedOffAppsDoNot() {
        WatchWalk w = WatchWalk.boundStart();
        w.host.install("com.example.notes");
        Phone.alerts(w);
        w.host.tap(Phone.string(w, R.string.hint_menu_alert_app)).idle(500);
        w.host.tap("WeChat"); // off
        w.host.tap(Phone.string(w, R.string.hint_app_other)).idle(300);
        w.host.tap("Notes").tap("bt_confirm");
        // Saving triggers the notification-access check whose outgoing intent is read next.
        w.host.tap("title_right").idle(300);
        // without notification access the app sends the user to the system screen, where access is given
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, w.host.elsewhere.get(w.host.elsewhere.size() - 1).getAction());

        w.host.post(AppNotificationTool.PAGE_NAME_WX, "Bo", "Dinner?");
        // WeChat was switched off, so no setAppAlertName frame has been received at all.
        assertFalse(w.watch.received().contains("setAppAlertName"));
        w.host.post(AppNotificationTool.PAGE_NAME_WHATSAPP, "Bo", "Dinner?");
        assertEquals(AppNotificationTool.APP_ID_WHATSAPP, w.watch.protocol().held("setAppAlertName")[2]);
        w.host.post("com.example.notes", "Shopping", "Milk");
        // The Notes package was added from the other-apps list, so its id is the shared other-app
        // id.
        assertEquals(AppNotificationTool.APP_ID_other, w.watch.protocol().held("setAppAlertName")[2]);
    }
}
