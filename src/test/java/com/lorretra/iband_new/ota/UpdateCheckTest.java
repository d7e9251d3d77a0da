package com.lorretra.iband_new.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.OtaActivity;
import com.lorretra.iband_new.ble.WatchWalk;
import com.lorretra.manridyblelib.Bean.WatckUpDataBean;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

/** The firmware update: the check, the prompt, its 5-day snooze and the battery floor. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UpdateCheckTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    /** The server has 1.2.0 for the watch's 1.1.0: Settings marks the firmware row, which prompts when tapped. */
    @Test
    public void settingsMarksNewFirmwareAndItsRowPrompts() {
        WatchWalk w = WatchWalk.boundStart();
        w.host.tap("title_left").until(() -> w.host.find("menu_update_firm").findViewById(R.id.iv_point).getVisibility() == View.VISIBLE, 1000);
        View row = w.host.find("menu_update_firm");
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_point).getVisibility());
        w.host.tap("menu_update_firm");
        FirmwareFlashTest.prompt(w).host.tap("goto_cancel");
        // About's own Firmware update screen
        w.host.tap("menu_about").idle(500).tap("hi_update").idle(500);
        assertTrue(w.host.texts().contains("v1.1.0(0001)"));
        w.host.tap("hi_update_firm");
        FirmwareFlashTest.prompt(w);
    }

    /** The watch's 1.0.10 is older than the server's 1.2.0, part by part: Settings marks the row, which prompts. */
    @Test
    public void aTwoDigitVersionPartIsComparedAsANumber() {
        WatchWalk w = WatchWalk.bound();
        w.watch.set("version", "1.0.10");
        w.start();
        w.host.tap("title_left").until(() -> w.host.find("menu_update_firm").findViewById(R.id.iv_point).getVisibility() == View.VISIBLE, 1000);
        assertEquals(View.VISIBLE, w.host.find("menu_update_firm").findViewById(R.id.iv_point).getVisibility());
        w.host.tap("menu_update_firm");
        assertTrue(prompting(FirmwareFlashTest.prompt(w)));
    }

    /**
     * A watch type that asks for the check on each connect. Cancel, tapped 5 days ago in an earlier
     * session, no longer holds: the prompt opens; Cancel now snoozes it over the next connect.
     */
    @Test
    public void theCheckOnConnectPromptsAndCancelSnoozesItFiveDays() {
        WatchWalk w = WatchWalk.bound();
        w.watch.set("type", "0203");
        WatckUpDataBean snooze = new WatckUpDataBean();
        snooze.setFirmwareType("0203");
        snooze.setFirmwareVersion("1.2.0");
        snooze.setTime(System.currentTimeMillis() - Duration.ofDays(5).toMillis());
        new Ble2SPTool(w.host.app).setWatckUpDataBean(snooze);
        FirmwareFlashTest.prompt(w.start()).host.tap("goto_cancel");
        reconnect(w);
        w.pause(1500); // time enough for a check to come back, were one asked
        assertFalse(prompting(w));
    }

    @Test
    public void belowTwentyPercentTheWatchIsNotFlashed() {
        WatchWalk w = WatchWalk.bound();
        w.watch.set("battery", "15");
        w.start();
        w.host.tap("title_left").idle(1000).tap("menu_update_firm");
        FirmwareFlashTest.prompt(w).host.tap("goto_now").until(() -> w.host.texts().contains(w.host.app.getString(R.string.hint_ota_battery_low)), 1000);
        assertTrue(w.host.texts().contains(w.host.app.getString(R.string.hint_ota_battery_low)));
        assertFalse(w.host.opened.contains(OtaActivity.class.getName()));
        assertFalse(w.watch.received().contains("otaDfuCmd"));
    }

    private static boolean prompting(WatchWalk w) {
        return w.host.texts().contains(w.host.app.getString(R.string.hint_ota_new));
    }

    private static void reconnect(WatchWalk w) {
        w.watch.action("off");
        w.until(() -> !w.authenticated(), 5000).pause(1200); // the app's 1 s wall-clock gap before it connects again
        w.watch.action("on");
        w.until(w::authenticated, 60000).host.idle(2000);
    }
}
