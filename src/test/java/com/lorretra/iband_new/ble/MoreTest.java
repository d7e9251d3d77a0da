package com.lorretra.iband_new.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.manridyblelib.msql.DataBean.HeartModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Clear the watch's data and restart it; the window selection (More). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoreTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    @Test
    public void clearsAndRestartsTheWatch() {
        WatchWalk w = WatchWalk.boundStart();
        w.watch.protocol().record("hr", 90); // not synced yet: the clear takes it too
        assertTrue(DataSupport.count(HeartModel.class) > 0);
        w.host.tap("title_left").tap("menu_more").tap("menu_clean").tap("OK").idle(1000);
        assertTrue(w.watch.received().contains("deviceClean"));
        assertEquals(0, w.watch.protocol().count("hr"));
        assertEquals(0, DataSupport.count(HeartModel.class));
        assertEquals(w.host.app.getString(R.string.hint_reset_success), w.toast());

        w.host.idle(2500); // the toast goes
        w.host.tap("menu_reset").tap("OK").idle(300);
        assertEquals("deviceRestart", w.watch.received().get(w.watch.received().size() - 1));
        assertEquals(w.host.app.getString(R.string.hint_reset_success), w.toast());
    }

    @Test
    public void theWindowSelectionIsSavedWithoutTouchingTheEcgTab() {
        WatchWalk w = WatchWalk.boundStart();
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            w.host.tap("title_left").tap("menu_more").tap("menu_window_select").idle(500);
            w.host.tap(w.host.app.getString(R.string.hint_view_step)).tap("tv_right").idle(300);
            w.pause(100); // the ECG tab's drawing thread runs in real time
        } finally {
            System.setErr(err);
        }
        assertEquals(0x1F, w.watch.protocol().held("setWindowInfo")[3]); // five of the six windows left on
        assertFalse(printed.toString(), printed.toString().contains("ClassCastException"));
    }

    /** A quick triple tap opens the window selection twice, and the watch's windows reach both: a row held and dragged follows the finger. */
    @Test
    public void aWindowDraggedFollowsTheFingerOnASelectionOpenedTwice() {
        WatchWalk w = WatchWalk.boundStart();
        w.host.tap("title_left").tap("menu_more");
        View row = w.host.find("menu_window_select");
        for (int i = 0; i < 3; i++) row.performClick();                    // the second tap is dropped, the third opens it again
        w.host.idle(1000).press(w.host.app.getString(R.string.hint_view_main), 800, 40);
        assertEquals(40f, ((RecyclerView) w.host.find("rv_view")).getChildAt(0).getTranslationY(), 1f);
        w.host.lift();
    }
}
