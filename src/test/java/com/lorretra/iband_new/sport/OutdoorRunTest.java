/*
 * Covers outdoor runs started from the hub's first tab, with GPS fixes fed through SportWalk. The
 * first test checks the live distance, calories, pace and clock, checks that the clock freezes
 * while paused, and then checks the saved step record and track. The second test ends a run that
 * got no fix, then opens its map history and expects no overlays.
 */
package com.lorretra.iband_new.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.mapapi.map.Polyline;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.history.MapHistoryActivity;
import com.lorretra.iband_new.activity.sport.OutdoorRunFragment;
import com.lorretra.iband_new.activity.sport.OutdoorRunGaodeActivity;
import com.lorretra.iband_new.activity.sport.SportFragment;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.data.RunLocationModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** An outdoor run on the Baidu path, from the sport hub, fed by the phone's GPS provider. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OutdoorRunTest {

    @Test
    public void runShowsDistancePaceAndTimeFromFixesThenSaves() {
        SportWalk w = new SportWalk().openHub();
        w.start(w.tab(0, OutdoorRunFragment.class));
        // start() records each distinct countdown number in the order it appeared.
        assertEquals(java.util.Arrays.asList("3", "2", "1"), w.countdown);
        assertTrue(w.host.top() instanceof OutdoorRunGaodeActivity);
        assertEquals("km", w.text("item_step_unit"));
        assertEquals("(Min/Km)", w.text("tv_speed_unit"));
        // north 100.1 m, 11.1 m (kept: a run keeps steps of 5 m and more), a fix 60 m inaccurate
        // (dropped), north 100.1 m
        w.fix(52.0, 4.0, 10).fix(52.0009, 4.0, 10).fix(52.0010, 4.0, 10).fix(52.5, 4.0, 60).fix(52.0019, 4.0, 10);
        assertEquals("0.21", w.text("item_step"));
        // 65 × 0.211 × 1.036 = 14.2, which shows as "14".
        assertEquals("14", w.text("item_ka"));             // 65 kg * 0.211 km * 1.036
        String time = w.text("item_min");
        // The pace is worked out from the clock as shown, using SportWalk.pace, which follows the
        // same minutes-per-km rule.
        assertEquals(SportWalk.pace(SportWalk.minutes(time), 0.211), w.text("tv_pace"));

        w.host.tap("ib_pause");
        String paused = w.text("item_min");
        // The clock ticks on a Timer thread in real time, so real time has to pass for a frozen
        // clock to show anything.
        w.realWait(1500);
        assertEquals(paused, w.text("item_min"));

        w.pauseAndEnd();
        assertTrue(w.host.top() instanceof SportFragment);
        assertEquals("0.21", SportWalk.text(w.tab(0, OutdoorRunFragment.class), R.id.tv_distance));
        StepModel run = IbandDB.getInstance().getLastRunData();
        assertEquals(211, run.getStepMileage());
        // The saved run time is the one frozen at the pause, so holding the end button adds no
        // time.
        assertEquals(paused, run.getRunTime());
        RunLocationModel track = IbandDB.getInstance().getRunLocationData(run.getStepDate()).get(0);
        // The 11.1 m point stays and the 60 m-accuracy fix is absent; 52.0010 is written as the
        // double prints, "52.001".
        assertEquals("52.0,4.0;52.0009,4.0;52.001,4.0;52.0019,4.0;", track.getLocationData());
        // There is one speed entry for each kept point.
        assertEquals("3.0;3.0;3.0;3.0;", track.getSpeedData());    // 3 m/s fed
    }

    @Test
    public void runEndedBeforeAnyFixKeepsAnEmptyTrack() {
        SportWalk w = new SportWalk().openHub();
        View tab = w.tab(0, OutdoorRunFragment.class);
        // A second of real time lets the clock run while no fix arrives, so the distance stays
        // zero.
        w.start(tab).realWait(1000).pauseAndEnd();
        assertEquals("0.00", SportWalk.text(tab, R.id.tv_distance));
        // With no distance, the pace rule gives "00:00".
        assertEquals("00:00", SportWalk.text(tab, R.id.tv_pace));
        StepModel run = IbandDB.getInstance().getLastRunData();
        assertEquals(0, run.getStepMileage());
        // A track record is still saved for the run, but its location data is null.
        assertNull(IbandDB.getInstance().getRunLocationData(run.getStepDate()).get(0).getLocationData());

        // The tab's map button opens the history for this same run.
        tab.findViewById(R.id.iv_to_map).performClick();
        w.idle(1000);
        assertTrue(w.host.top() instanceof MapHistoryActivity);
        assertEquals("0.00", w.text("item_step"));
        assertEquals(run.getRunTime(), w.text("item_min"));
        assertTrue(w.overlays().isEmpty());
    }
}
