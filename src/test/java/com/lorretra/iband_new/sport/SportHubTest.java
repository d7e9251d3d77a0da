/*
 * Seeds the database with step records of three sport modes and checks that each hub tab sums up
 * the latest session of its own mode. The tab shows distance in km, pace from whole minutes, and
 * the run time as saved. saveRun is shared with RouteHistoryTest, which also gives it a track.
 */
package com.lorretra.iband_new.sport;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.sport.BikingFragment;
import com.lorretra.iband_new.activity.sport.IndoorRunFragment;
import com.lorretra.iband_new.activity.sport.OutdoorRunFragment;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.data.RunLocationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** Each tab of the sport hub sums up the newest session of its own kind. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SportHubTest {

    /** A session as SportLocation/StepTool leave it: the step record and its track. */
    static void saveRun(String date, int mode, int metres, String runTime, String track, String speeds) {
        // The step date is stored with slashes and the step day with dashes, and track lookups use
        // the slashed step date. stepTime keeps whole minutes only, so "00:41:30" gives 41.
        // Calories use 60 kg × km × 1.036, so 5000 m gives 310.8, cut to 310.
        StepModel m = new StepModel();
        m.setStepDate(date.replace('-', '/'));
        m.setStepDay(date.substring(0, 10));
        m.setStepType(2);
        m.setSportMode(mode);
        m.setStepMileage(metres);
        m.setRunTime(runTime);
        m.setStepTime((int) SportWalk.minutes(runTime));
        m.setStepCalorie((int) (60 * metres / 1000f * 1.036));
        m.save();
        // A null track saves only the step record, with no RunLocationModel.
        if (track == null) return;
        RunLocationModel r = new RunLocationModel();
        // The track is keyed by the slashed step date, the same key getRunLocationData is called
        // with.
        r.setLocationDataPackageId(m.getStepDate());
        r.setLocationData(track);
        r.setSpeedData(speeds);
        r.save();
    }

    @Test
    public void eachTabShowsItsLastSession() {
        SportWalk w = new SportWalk();
        saveRun("2026-03-02 07:00:00", 1001, 5000, "00:25:00", null, null);
        // This run is saved after the 5000 m one but is dated earlier, so the tab's "5.00" shows
        // that the pick goes by date, not by save order.
        saveRun("2026-03-01 07:00:00", 1001, 3000, "00:20:00", null, null);
        saveRun("2026-03-01 18:00:00", 1002, 1500, "00:12:00", null, null);
        saveRun("2026-02-27 09:00:00", 1003, 12340, "00:41:30", null, null);
        w.openHub();
        View outdoor = w.tab(0, OutdoorRunFragment.class);
        assertEquals("5.00", SportWalk.text(outdoor, R.id.tv_distance));
        // 25 minutes over 5 km is 5.00 min/km, shown as "05:00".
        assertEquals("05:00", SportWalk.text(outdoor, R.id.tv_pace));
        assertEquals("00:25:00", SportWalk.text(outdoor, R.id.tv_exercise_time));
        View indoor = w.tab(1, IndoorRunFragment.class);
        assertEquals("1.50", SportWalk.text(indoor, R.id.tv_distance));
        // 12 minutes over 1.5 km is 8 min/km, shown as "08:00".
        assertEquals("08:00", SportWalk.text(indoor, R.id.tv_pace));
        View biking = w.tab(2, BikingFragment.class);
        assertEquals("12.34", SportWalk.text(biking, R.id.tv_distance));
        // 41 / 12.34 = 3.3225 min/km, and 0.3225 × 60 = 19.4 s, shown as "03:19".
        assertEquals("03:19", SportWalk.text(biking, R.id.tv_pace));   // 41 whole minutes / 12.34 km
        // The run time appears exactly as saved, seconds included, even though the pace used only
        // whole minutes.
        assertEquals("00:41:30", SportWalk.text(biking, R.id.tv_exercise_time));
    }
}
