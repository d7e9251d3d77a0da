/*
 * Runs an indoor session end to end through SportWalk: it opens the sport hub, starts the second
 * tab, feeds step events to the phone's detector through the host, pauses, ends the run, and then
 * checks the saved record and the tab's summary. Steps sent after the pause are expected to be
 * left out.
 */
package com.lorretra.iband_new.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.sport.IndoorRunFragment;
import com.lorretra.iband_new.activity.sport.IndoorRunStartActivity;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** An indoor run counted by the phone's step detector (StepTool). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class IndoorRunTest {

    @Test
    public void stepsFromTheDetectorMakeTheRun() {
        SportWalk w = new SportWalk();
        View tab = w.openHub().tab(1, IndoorRunFragment.class);
        w.start(tab);
        assertTrue(w.host.top() instanceof IndoorRunStartActivity);

        w.host.steps(40);
        // The count reaches the screen later than steps() returns, so await polls in real time
        // until "40" shows.
        assertEquals("40", w.await("item_step", "40"));
        assertEquals("2", w.text("item_ka"));              // 65 kg * 0.030 km * 1.036
        w.host.tap("ib_pause");
        // This step comes after ib_pause, so the 40 expected below holds only if paused steps are
        // dropped.
        w.host.steps(1);
        w.pauseAndEnd();

        StepModel run = IbandDB.getInstance().getLastIndoorRunData();
        assertEquals(40, run.getStepNum());
        // 40 steps give 30 m here, which is 0.75 m a step.
        assertEquals(30, run.getStepMileage());
        // 30 m shows in km with two decimals, as "0.03".
        assertEquals("0.03", SportWalk.text(tab, R.id.tv_distance));
        assertEquals(run.getRunTime(), SportWalk.text(tab, R.id.tv_exercise_time));
    }
}
