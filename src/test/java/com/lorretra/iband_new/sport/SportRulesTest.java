package com.lorretra.iband_new.sport;

import static org.junit.Assert.assertEquals;

import com.lorretra.iband_new.map.MapUtil;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;

import org.junit.Test;

/** The pace rule the run screens, the hub and the history share (MapUtil.getPace). */
public class SportRulesTest {

    private static StepModel run(int metres, int wholeMinutes, String runTime) {
        StepModel m = new StepModel();
        m.setStepMileage(metres);
        m.setStepTime(wholeMinutes);
        m.setRunTime(runTime);
        return m;
    }

    @Test
    public void paceIsMinutesPerKmOrMile() {
        // whole minutes win over the run time when there are any
        assertEquals("06:40", MapUtil.getPace(run(3000, 20, "00:20:59"), 0));
        // under a minute the run time is read to the second
        assertEquals("00:25", MapUtil.getPace(run(200, 0, "00:00:05"), 0));
        // miles: 3 km = 1.864 mi
        assertEquals("10:44", MapUtil.getPace(run(3000, 20, "00:20:00"), 1));
        // no distance yet, or a run time it cannot read
        assertEquals("00:00", MapUtil.getPace(run(0, 5, "00:05:00"), 0));
        assertEquals("00:00", MapUtil.getPace(run(500, 0, "00:00"), 0));
    }

    @Test
    public void paceSecondsThatRoundToAMinuteCarry() {
        // 47 minutes over 6.72 km is 6.994 min/km: 6 min 59.6 s shows as 07:00
        assertEquals("07:00", MapUtil.getPace(run(6720, 47, "00:47:00"), 0));
    }
}
