/*
 * Checks that a run stored through SportHubTest.saveRun, with five points and five speeds, shows
 * on the map history screen opened from the outdoor tab. The test checks the figures shown, the
 * min and max speeds, and the route line replayed to its last point with start and end markers.
 */
package com.lorretra.iband_new.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.history.MapHistoryActivity;
import com.lorretra.iband_new.activity.sport.OutdoorRunFragment;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.data.RunLocationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** A saved run opens on the map screen (Baidu path) with its route and figures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RouteHistoryTest {

    @Test
    public void savedRunReplaysItsRoute() {
        SportWalk w = new SportWalk();
        // Mode 1001 is the outdoor tab's kind, so the first tab's map button opens this run; its
        // run time has 10 whole minutes.
        SportHubTest.saveRun("2026-03-01 07:00:00", 1001, 2100, "00:10:30",
                "31.2,121.4;31.201,121.4;31.202,121.401;31.203,121.401;31.204,121.402;", "2.0;2.5;3.0;2.5;2.0;");
        w.openHub().tab(0, OutdoorRunFragment.class).findViewById(R.id.iv_to_map).performClick();
        w.idle(1000);
        assertTrue(w.host.top() instanceof MapHistoryActivity);
        assertEquals("2.10", w.text("item_step"));
        assertEquals("00:10:30", w.text("item_min"));
        // 10 / 2.1 = 4.762 min/km, which is 4 min 45.7 s, shown as "04:46".
        assertEquals("04:46", w.text("tv_pace"));           // 10 whole minutes over 2.1 km
        // item_time shows the dash form kept in stepDay, not the slashed step date.
        assertEquals("2026-03-01", w.text("item_time"));
        // The min and max are taken over the speed data (2.0 … 3.0) and printed with two decimals.
        assertEquals("2.00(m/s)", w.text("tv_speed_min"));
        assertEquals("3.00(m/s)", w.text("tv_speed_max"));
        assertEquals(5, w.route().getPoints().size());      // replayed to its end
        // The last route point matches the last pair in the saved track.
        assertEquals(121.402, w.route().getPoints().get(4).longitude, 0);
        assertEquals(3, w.overlays().size());               // start marker, line, end marker
    }
}
