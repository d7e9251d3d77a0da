package com.lorretra.iband_new.testmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorretra.iband_new.activity.test.AutoUpDataActivity;
import com.lorretra.iband_new.ble.WatchWalk;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The batch screens of the test menu, started by hand as no row opens them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BatchScreensTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    @Test
    public void batchUpdateFetchesTheReleasesAndChecksEachWatchNearBy() {
        WatchWalk w = WatchWalk.boundStart();
        w.host.app.startActivity(new Intent(w.host.app, AutoUpDataActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        w.host.idle(500);
        assertFalse(w.watch.isLinked()); // the screen lets the bound watch go first
        w.host.type("ed_name_2", "iband-W1").tap("bt_version");
        w.until(() -> w.host.texts().contains("1.2.0"), 10000).host.tap("1.2.0"); // a release the server lists for that name, downloaded
        w.until(() -> "1.2.0".equals(text(w, "tv_version")), 2000);
        assertEquals("1.2.0", text(w, "tv_version"));

        // watches still at another version than the target are only checked, then let go
        w.host.type("ed_name", "iband-W1").type("ed_id", "0001").type("ed_version", "1.2.0");
        ((SeekBar) w.host.find("seekBar")).setProgress(40); // RSSI floor -80
        int sent = w.watch.received().size();
        w.pause(1000); // BleAdapter waits 1 s of wall time after the link it let go
        w.host.tap("bt_start");
        w.until(() -> w.watch.received().subList(sent, w.watch.received().size()).contains("getFirmware")
                && !w.watch.isLinked() && "开始搜索".equals(text(w, "tv_1")), 10000);
        assertTrue(w.watch.protocol().held("Shutdown") == null);
    }

    @Test
    public void batchShutDownSwitchesOffEachWatchOfTheChosenNames() {
        List<String> got = batch(com.lorretra.iband_new.activity.test.AutoShutDownDataActivity.class);
        assertTrue(got.toString(), got.contains("Shutdown") && !got.contains("setWatchType"));
    }

    @Test
    public void batchWatchTypeSetsTheTypeThenSwitchesOff() {
        typeThenShutdown(batch(com.lorretra.iband_new.activity.test.AutoSendWatchTypeActivity.class));
    }

    @Test
    public void batchLanguageScreenSetsTheTypeThenSwitchesOff() {
        typeThenShutdown(batch(com.lorretra.iband_new.activity.test.AutoSendLanguageActivity.class));
    }

    private static void typeThenShutdown(List<String> got) {
        assertTrue(got.toString(), got.indexOf("setWatchType") >= 0 && got.indexOf("setWatchType") < got.indexOf("Shutdown"));
    }

    /** Starts a batch screen, picks every name, and lets it handle the watch near by: the frames the watch got. */
    private static List<String> batch(Class<?> screen) {
        WatchWalk w = WatchWalk.boundStart();
        w.host.app.startActivity(new Intent(w.host.app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        w.host.idle(500);
        w.pause(1000); // BleAdapter waits 1 s of wall time after the link it let go
        w.host.tap("lin_name").tap("bt_all").tap("bt_confirm");
        ((SeekBar) w.host.find("seekBar")).setProgress(40);
        int sent = w.watch.received().size();
        w.host.tap("bt_start");
        w.until(() -> w.watch.received().subList(sent, w.watch.received().size()).contains("Shutdown"), 0);
        return new ArrayList<>(w.watch.received().subList(sent, w.watch.received().size()));
    }

    private static String text(WatchWalk w, String id) {
        return ((TextView) w.host.find(id)).getText().toString();
    }
}
