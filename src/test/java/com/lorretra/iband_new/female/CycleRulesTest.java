/*
 * Checks how FemaleHealthUtils colours calendar days: init takes a cycle with the day the last
 * period began, its period days and its cycle length, and getType then names a moment's day as
 * menstrual, safe or fertile. The cycle begins at 15:00 and the days are asked at 09:00, so the
 * expected answers only hold if whole calendar days are counted rather than elapsed 24-hour spans.
 */
package com.lorretra.iband_new.female;

import static org.junit.Assert.assertEquals;

import com.lorretra.iband_new.tool.calendar.FemaleHealthType;
import com.lorretra.iband_new.tool.calendar.FemaleHealthUtils;
import com.lorretra.manridyblelib.Bean.bean.FemaleHealthBean;
import com.lorretra.manridyblelib.BleTool.TimeUtil;

import org.junit.Test;

/** The cycle rules the calendar is coloured by (FemaleHealthUtils). */
public class CycleRulesTest {

    /**
     * Builds the cycle: days is the number of period days and length is the days from one period's
     * start to the next.
     */
    private static FemaleHealthBean cycle(String last, int days, int length) {
        FemaleHealthBean bean = new FemaleHealthBean();
        bean.setLastTime(TimeUtil.YMD2Long(last) + 15 * 3600_000L); // picked at 15:00
        bean.setMenstruationLength(days);
        bean.setPeriodLength(length);
        return bean;
    }

    /**
     * Example: 2025-01-25 09:00 is 4 days 18 hours after the 15:00 start, so only calendar-day
     * counting makes it day 6, which is safe after a 5-day period.
     */
    private static FemaleHealthType on(String day) {
        return FemaleHealthUtils.getType(TimeUtil.YMD2Long(day) + 9 * 3600_000L);
    }

    @Test
    public void aCycleAcrossTheMonthEnd() {
        FemaleHealthUtils.init(cycle("2025-01-20", 5, 28));
        assertEquals(FemaleHealthType.MenstrualPeriod, on("2025-01-24"));
        assertEquals(FemaleHealthType.SafePeriod, on("2025-01-25"));
        // With a 28-day cycle the window runs from day 10 to day 19, which is length minus 18 to
        // length minus 9.
        assertEquals(FemaleHealthType.FertilePeriod, on("2025-01-29"));   // day 10
        assertEquals(FemaleHealthType.FertilePeriod, on("2025-02-07"));   // day 19
        assertEquals(FemaleHealthType.SafePeriod, on("2025-02-16"));      // day 28, the last
        assertEquals(FemaleHealthType.MenstrualPeriod, on("2025-02-17")); // the next cycle
        // The pattern repeats backwards: 2024-12-23 is 28 days before 2025-01-20.
        assertEquals(FemaleHealthType.MenstrualPeriod, on("2024-12-23")); // the cycle before
        assertEquals(FemaleHealthType.SafePeriod, on("2025-01-19"));
        // from the cycle's last day the next period is the next day
        assertEquals("2025-02-17", TimeUtil.long2YMD(FemaleHealthUtils.getNextDay(TimeUtil.YMD2Long("2025-02-16"))));
    }

    @Test
    public void aChangedPeriodLengthRecolours() {
        // A second init replaces the first cycle, so 2025-03-07 (day 7) turns from safe to
        // menstrual when the period grows from 5 to 7 days.
        FemaleHealthUtils.init(cycle("2025-03-01", 5, 30));
        assertEquals(FemaleHealthType.SafePeriod, on("2025-03-07"));
        FemaleHealthUtils.init(cycle("2025-03-01", 7, 30));
        assertEquals(FemaleHealthType.MenstrualPeriod, on("2025-03-07"));
        // 2025-03-01 plus 30 days is 2025-03-31, so 2025-04-06 is day 7 of the next cycle.
        assertEquals(FemaleHealthType.MenstrualPeriod, on("2025-04-06")); // day 7 of the next cycle
    }
}
