/*
 * Taps each measurement tab's test button on a bound, synced app and checks that the watch's value
 * shows in that tab. A second test has the watch report a heart-rate error and checks for a
 * TestErrorDialog. measure() sets the watch's value and clicks the button, then lets 2.5 s of app
 * time pass. After waiting for the sync it reads the tab's visible texts through WatchWalk.texts.
 */
package com.lorretra.iband_new.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.fragment.BoFragment;
import com.lorretra.iband_new.activity.fragment.BpFragment;
import com.lorretra.iband_new.activity.fragment.EcgFragment;
import com.lorretra.iband_new.activity.fragment.GLUFragment;
import com.lorretra.iband_new.activity.fragment.HrFragment;
import com.lorretra.iband_new.activity.fragment.MicroFragment;
import com.lorretra.iband_new.activity.fragment.StressFragment;
import com.lorretra.iband_new.activity.fragment.TempFragment;
import com.lorretra.iband_new.dialog.TestErrorDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A measurement from each tab the watch's flags show; an error the watch reports. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeasureTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    @Test
    public void eachTabMeasuresAndShowsTheResult() {
        WatchWalk w = WatchWalk.boundStart();
        measure(w, HrFragment.class, R.id.bt_send, "hr", "99", "99");
        measure(w, TempFragment.class, R.id.temp_bt_send, "temp", "37.4", "37.4");
        measure(w, BoFragment.class, R.id.bo_bt_send, "bo", "99.5", "99.5");
        // Of the three figures the watch gives, only 131 is looked for among the tab's texts.
        measure(w, BpFragment.class, R.id.bp_bt_send, "bp", "131/89/70", "131");
        measure(w, MicroFragment.class, R.id.bt_send, "micro", "1.9", "1.9");
        w.watch.set("measure.ecg.seconds", "0"); // an ECG cut short: its value, no report
        measure(w, EcgFragment.class, R.id.bt_send, "ecg", "88", "88");
        measure(w, GLUFragment.class, R.id.bt_send, "glu", "6.7", "6.7");
        measure(w, StressFragment.class, R.id.bt_send, "stress", "48", "48");
    }

    @Test
    public void anErrorTheWatchReportsShowsTestErrorDialog() {
        WatchWalk w = WatchWalk.boundStart();
        w.watch.set("measure.error", "hr");
        w.tab(HrFragment.class).findViewById(R.id.bt_send).performClick();
        w.host.idle(2500);
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog must be a TestErrorDialog that is still showing.
        assertTrue(d instanceof TestErrorDialog && d.isShowing());
        assertTrue(WatchWalk.texts(d.getWindow().getDecorView()).contains(w.host.app.getString(R.string.text_test_error_1)));
        // The failed measurement must leave no heart-rate record on the watch.
        assertEquals(0, w.watch.protocol().count("hr"));
    }

    /** Taps the tab's test button with the watch set to give value; the tab then shows shown. */
    private static void measure(WatchWalk w, Class<? extends Fragment> tab, int button, String kind, String value, String shown) {
        w.watch.set("measure." + kind, value);
        // Counts the commands already received, so the wait below counts only those sent after the
        // tap.
        int sent = w.watch.received().size();
        w.tab(tab).findViewById(button).performClick();
        w.host.idle(2500); // result after 1 s, the end 1 s later, then the sync
        // More than 20 new commands together with the Synced hint mark the sync after the
        // measurement, and the tab is read only then.
        w.until(() -> w.watch.received().size() > sent + 20 && w.synced(), 5000);
        List<String> texts = WatchWalk.texts(w.tab(tab));
        // On failure the message names the kind and lists the texts found.
        assertTrue(kind + " " + texts, texts.contains(shown));
    }
}
