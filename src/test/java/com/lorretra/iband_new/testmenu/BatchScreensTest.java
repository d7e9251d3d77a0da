package com.lorretra.iband_new.testmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorretra.iband_new.activity.test.AutoUpDataActivity;
import com.lorretra.iband_new.ble.WatchWalk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The batch update screen of the test menu, started by hand as no row opens it (issue 17). */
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
        w.until(() -> w.host.texts().contains("1.2.0"), 10000).host.tap("1.2.0").idle(2000); // a release the server lists for that name, downloaded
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

    private static String text(WatchWalk w, String id) {
        return ((TextView) w.host.find(id)).getText().toString();
    }
}
