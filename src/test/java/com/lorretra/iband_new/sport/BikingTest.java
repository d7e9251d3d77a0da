package com.lorretra.iband_new.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.sport.BiKingGaodeActivity;
import com.lorretra.iband_new.activity.sport.BikingFragment;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** Biking: the ride keeps only steps of 20 m and more, and burns calories at its own rate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BikingTest {

    @Test
    public void rideDropsShortStepsAndSaves() {
        SportWalk w = new SportWalk().openHub();
        w.start(w.tab(2, BikingFragment.class));
        assertTrue(w.host.top() instanceof BiKingGaodeActivity);
        // the outdoor run's route: the 11.1 m step is dropped, the next fix is measured from the
        // point before it (111.2 m)
        w.fix(52.0, 4.0, 10).fix(52.0009, 4.0, 10).fix(52.0010, 4.0, 10).fix(52.0019, 4.0, 10);
        assertEquals("0.21", w.text("item_step"));
        assertEquals("8", w.text("item_ka"));              // 65 kg * 0.211 km * 0.6142
        assertEquals(3, w.route().getPoints().size());

        w.pauseAndEnd();
        assertEquals("0.21", SportWalk.text(w.tab(2, BikingFragment.class), R.id.tv_distance));
        StepModel ride = IbandDB.getInstance().getLastBikingData();
        assertEquals(1003, ride.getSportMode());
        assertEquals(211, ride.getStepMileage());
        assertEquals("52.0,4.0;52.0009,4.0;52.0019,4.0;",
                IbandDB.getInstance().getRunLocationData(ride.getStepDate()).get(0).getLocationData());
    }
}
