/*
 * Starts the app with a watch bound in an earlier session and checks the link it makes. It checks
 * the order of the first commands, the battery and firmware type taken from the watch, and the
 * time, language and user data pushed to it. It also checks the reconnect after the watch leaves
 * and returns. Each test ends its WatchWalk in end().
 */
package com.lorretra.iband_new.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.application.App;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.msql.DataBean.UserModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

/** The link to the bound watch on start-up, what is pushed on it, and its return. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ConnectTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    @Test
    public void connectsOnStartAndShowsBatteryAndSync() {
        WatchWalk w = WatchWalk.boundStart();
        // The first three commands after linking must come in exactly this order.
        assertEquals(Arrays.asList("getFirmware", "getWatchGroup", "setlanguage"), w.watch.received().subList(0, 3));
        assertEquals(View.VISIBLE, w.host.top().findViewById(R.id.batteryView).getVisibility());
        assertEquals(80, App.instance.getDeviceEvent().getBleStatus().getBattery());
        assertEquals("0001", App.instance.getDeviceEvent().getBleBase().getFirmwareType());
        assertEquals("Synced", w.hint());
    }

    @Test
    public void pushesTimeLanguageAndUserOnConnect() {
        // bound() without start(), so the user's data is saved before the app links and pushes it.
        WatchWalk w = WatchWalk.bound();
        UserModel user = new UserModel();
        user.setUserWeight("72");
        user.setUserHeight("181");
        user.setUserAge("35");
        user.save();
        w.start();
        // the settings follow the sync's last data; "Synced" may show first when the server's answer came mid-sync
        w.until(() -> w.watch.protocol().held("setTime2") != null, 10000);
        byte[] time = w.watch.protocol().held("setTime2");
        Calendar now = Calendar.getInstance();
        // The day sits in byte 3 as two decimal digits, one per nibble: 0x27 gives 2 * 10 + 7 =
        // 27.
        assertEquals(now.get(Calendar.DAY_OF_MONTH), (time[3] >> 4) * 10 + (time[3] & 0x0F));
        assertEquals(BleCmd.languageId(Locale.getDefault()), w.watch.protocol().held("setlanguage")[0]);
        // Weight, height and age fill the first three bytes as saved; 181 is above 127, so it
        // needs the byte cast.
        assertArrayEquals(new byte[]{72, (byte) 181, 35, 0, 1}, Arrays.copyOf(w.watch.protocol().held("setUserInfo"), 5));
    }

    @Test
    public void reconnectsWhenTheBoundWatchComesBack() {
        WatchWalk w = WatchWalk.boundStart();
        w.watch.goAway();
        // Losing the watch turns the sync hint to the searching text within 3 s.
        w.until(() -> w.hint().equals(w.host.app.getString(R.string.hint_device_searching)), 3000);
        w.host.home(); // the phone in the pocket: the app scans on in the background
        w.watch.comeBack();
        // A second getStepSectionNum means a second sync, since the first ran before boundStart()
        // returned; the 60 s wait has to cover the next scan window.
        w.until(() -> Collections.frequency(w.watch.received(), "getStepSectionNum") == 2, 60000); // next scan window: synced again
        assertTrue(w.authenticated() && w.watch.isLinked());
    }
}
