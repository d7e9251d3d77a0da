package com.lorretra.iband_new.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.alert.AppActivity;
import com.lorretra.iband_new.application.App;
import com.lorretra.iband_new.ble.WatchWalk;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The lost-device alert and Help's permission checklist. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LostHelpTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    @Test
    public void theLostAlertComes20sAfterTheWatchDrops() {
        WatchWalk w = WatchWalk.boundStart();
        Phone.alerts(w);
        w.host.tap(Phone.string(w, R.string.hint_menu_alert_lost)).tap("ai_alert").tap("title_right").idle(500);
        assertEquals(1, w.watch.protocol().held("setLostDeviceAlert")[1]);
        w.watch.action("off");
        Phone.pass(w, 18000);
        assertEquals(0, lostAlerts(w));
        Phone.pass(w, 3000);
        assertEquals(1, lostAlerts(w));
    }

    @Test
    public void theLostAlertIsCalledOffWhenTheWatchIsBackWithin20s() {
        WatchWalk w = WatchWalk.bound();
        new Ble2SPTool(w.host.app).setLost(true); // switched on in an earlier session
        w.start().pause(21000); // the BLE scan throttle reads the wall clock: a drop now is searched for at once
        w.watch.action("off");
        Phone.pass(w, 5000);
        w.watch.action("on");
        w.until(w::authenticated, 10000);
        Phone.pass(w, 20000);
        assertEquals(0, lostAlerts(w));
    }

    @Test
    public void theLostAlertComesWhenAReconnectFails() {
        WatchWalk w = WatchWalk.bound();
        new Ble2SPTool(w.host.app).setLost(true);
        w.start().pause(21000); // the drop is searched for at once
        w.watch.action("off");
        Phone.pass(w, 5000);
        w.watch.action("on"); // seen for a moment at the edge of range: the phone starts to connect
        for (int t = 0; t < 5000 && App.instance.getDeviceEvent().getBleStatus().getState() != 0; t += 50) w.host.idle(0);
        w.watch.action("off");
        Phone.pass(w, 16000);
        assertEquals(1, lostAlerts(w));
    }

    @Test
    public void helpOpensTheSystemScreensItsChecklistNames() {
        WatchWalk w = WatchWalk.boundStart();
        Phone.alerts(w);
        w.host.tap("title_right").idle(300);
        // BaseActivity drops a second launch within 500 ms (wall clock): the user reads each screen first
        for (String row : new String[]{"tv_0", "tv_1", "tv_2_1_3", "tv_3", Phone.string(w, R.string.help_email)}) {
            w.host.tap(row);
            w.pause(600);
        }
        List<String> actions = new ArrayList<>();
        for (Intent i : w.host.elsewhere) actions.add(i.getAction());
        assertEquals(Arrays.asList(Settings.ACTION_ACCESSIBILITY_SETTINGS, Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Intent.ACTION_CHOOSER), actions);
        w.host.tap("tv_2_1_1"); // the app-notification row opens the app list
        assertEquals(AppActivity.class, w.host.top().getClass());
    }

    /** Lost-device notifications in the shade. */
    private static int lostAlerts(WatchWalk w) {
        NotificationManager nm = (NotificationManager) w.host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        int n = 0;
        for (Notification no : shadowOf(nm).getAllNotifications()) {
            CharSequence text = no.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (text != null && text.toString().startsWith(Phone.string(w, R.string.hint_alert_lost1))) {
                // Android 12 and later refuse a PendingIntent with no mutability flag
                assertTrue(shadowOf(no.contentIntent).isImmutable() && shadowOf(no.deleteIntent).isImmutable());
                n++;
            }
        }
        return n;
    }
}
