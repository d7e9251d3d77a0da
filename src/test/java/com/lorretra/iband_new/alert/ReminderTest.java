package com.lorretra.iband_new.alert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.ble.WatchWalk;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.msql.DataBean.ClockModel;

import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;

/** Alarm clocks, event reminders, sedentary reminder, HR and BP alarms. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReminderTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    /** A watch without event reminders (type 0002) has three plain alarms. */
    @Test
    public void alarmClocksGoToTheWatch() {
        WatchWalk w = Phone.start("0002", "iband-W2");
        Phone.alerts(w);
        w.host.tap(Phone.string(w, R.string.hint_menu_alert_clock));
        w.host.tap(Phone.string(w, R.string.hint_view_clock) + " 2").idle(200); // the second alarm's time
        w.host.pick("tp_time", "6:45").tap("dialog_ok").tap("title_right").idle(500);
        byte[] alarm = w.watch.protocol().held("setAlarm");
        assertArrayEquals(new byte[]{2, 1, 2}, Arrays.copyOfRange(alarm, 1, 4)); // only the second on
        assertArrayEquals(new byte[]{0x06, 0x45}, Arrays.copyOfRange(alarm, 8, 10)); // 06:45, BCD
        assertTrue(w.host.texts().contains(Phone.string(w, R.string.hint_menu_alert_clock)));
    }

    /** A K2 of type 8007 holds twelve alarms from firmware 1.5.6 on: the sync clears them before it sends the three. */
    @Test
    public void aTwelveAlarmWatchIsClearedBeforeItsAlarmsAreSent() {
        System.setProperty("watch.type", "8007");
        System.setProperty("watch.name", "K2");
        System.setProperty("watch.version", "1.5.6");
        WatchWalk w;
        try {
            w = WatchWalk.bound();
        } finally {
            System.clearProperty("watch.type");
            System.clearProperty("watch.name");
            System.clearProperty("watch.version");
        }
        for (int i = 0; i < 3; i++) new ClockModel("08:00", false).save(); // the three alarms set in an earlier session
        w.start().host.idle(2000); // the settings follow the history sync
        assertTrue(w.watch.received().toString(), w.watch.received().contains("cleanAlarm"));
    }

    @Test
    public void eventRemindersAreAddedWithWeekdaysEditedAndDeleted() {
        WatchWalk w = WatchWalk.boundStart();
        Phone.alerts(w);
        w.host.tap(Phone.string(w, R.string.hint_menu_alert_clock));
        w.host.tap("ll_view").idle(300); // add
        w.host.pick("tp_time", "7:30").tap("lin_week").tap("lin_mon").tap("lin_wed").tap("tv_confirm");
        w.host.tap("lin_event").type("ed", "Pills").tap("tv_confirm");
        w.host.tap("title_right").idle(1000);
        // [total][index][on][07][30 BCD][Mon | Wed][5]Pills
        assertArrayEquals(new byte[]{1, 0, 1, 0x07, 0x30, 0x0A, 5, 'P', 'i', 'l', 'l', 's'},
                Arrays.copyOf(w.watch.protocol().held("setEventClockList"), 12));
        assertTrue(w.host.texts().contains(" Mon Wed"));

        w.host.tap("Pills").idle(300); // edit: Friday too
        w.host.tap("lin_week").tap("lin_fri").tap("tv_confirm").tap("title_right").idle(1000);
        assertEquals(0x2A, w.watch.protocol().held("setEventClockList")[5]);
        assertTrue(w.host.texts().contains(" Mon Wed Fri"));

        menuItem(w.host.screen()).performClick(); // the row's swipe menu: delete
        w.host.idle(100).tap("tv_confirm").idle(1000); // the dialog drawn first, as the user sees it
        assertEquals(0, w.watch.protocol().held("setEventClockList")[0]); // no clocks
        assertEquals(0, new Ble2SPTool(w.host.app).getEventClockList().getList().size());
    }

    /** The delete item of the first row's swipe menu. */
    private static View menuItem(View v) {
        if (v instanceof SwipeMenuView) return ((SwipeMenuView) v).getChildAt(0);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = menuItem(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void sedentaryReminderAndItsInterval() {
        WatchWalk w = WatchWalk.boundStart();
        Phone.alerts(w);
        w.host.tap(Phone.string(w, R.string.hint_menu_alert_sedentary));
        w.host.tap("ai_onoff").tap("ai_space");
        w.host.pick("np_target", "30").tap("dialog_ok").tap("title_right").idle(500);
        byte[] s = w.watch.protocol().held("setSedentaryAlert");
        assertEquals(1, s[0]); // on
        assertEquals(30, s[2]); // every 30 min
        assertTrue(w.host.texts().toString(), w.host.texts().contains(Phone.string(w, R.string.hint_menu_alert_sedentary)));
    }

    /** A watch with HR and BP alarms (type 0002). */
    @Test
    public void heartRateAndBloodPressureAlarmThresholds() {
        WatchWalk w = Phone.start("0002", "iband-W2");
        Phone.alerts(w);
        w.host.tap(Phone.string(w, R.string.hint_hear_rate_alert));
        w.host.tap("id_iv_menu_img").tap("id_ll_value");
        w.host.pick("np_target", "120").tap("dialog_ok").tap("title_right").idle(500);
        byte[] a = w.watch.protocol().held("setHeartBloodAlert");
        assertEquals(1, a[0]); // HR alarm on, BP alarm off
        assertEquals(120, a[1]);
        w.host.tap(Phone.string(w, R.string.hint_blood_pressure_alarm)).idle(300);
        w.host.tap("id_iv_menu_img").tap("id_ll_value");
        w.host.pick("np_target", "150").tap("dialog_ok").tap("title_right").idle(500);
        // both alarms on now; the HR threshold saved before goes along
        assertArrayEquals(new byte[]{3, 120, (byte) 150}, Arrays.copyOf(w.watch.protocol().held("setHeartBloodAlert"), 3));
    }
}
