/*
 * Checks IbandDB's month and day queries against February 2024, whose day list
 * TimeUtil.getMonthToDay builds from any date in it. Each test writes rows just inside and just
 * outside the range, using HistoryHost.step for steps and local helpers for sleep and temperature,
 * then checks which rows come back. The second test checks that a day without rows gives empty
 * lists and zero figures, while the day that holds the rows still finds them.
 */
package com.lorretra.iband_new.history;

import static com.lorretra.iband_new.history.HistoryHost.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.EventBean.bean.DBBean;
import com.lorretra.manridyblelib.msql.DataBean.EcgHeartModel;
import com.lorretra.manridyblelib.msql.DataBean.SleepModel;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.TempModel;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.lorretra.manridyblelib.msql.ViewBean.HistoryItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The date ranges the history screens rest on: a month's first and last moment, and a day without rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateRangeTest {

    private final IbandDB db = IbandDB.getInstance();
    /** February 2024 (a leap month), as the screens build it: every day of the month. */
    private List<String> february;

    @Before
    public void setUp() {
        // The plain Application sets nothing up, so LitePal is initialised on it before any model
        // is saved.
        LitePalApplication.initialize(RuntimeEnvironment.getApplication());
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.FEBRUARY, 17);
        february = TimeUtil.getMonthToDay(c);
    }

    @Test
    public void monthRunsFromItsFirstToItsLastMoment() {
        // The list's last day being the 29th shows the leap day is included.
        assertEquals("2024-02-29", february.get(february.size() - 1));
        step("2024-01-31", "23:00:00", 1, 0, 1, 0, 0, 0);
        step("2024-02-01", "00:00:00", 1, 0, 10, 0, 0, 0);
        step("2024-02-29", "23:00:00", 1, 0, 20, 0, 0, 0);
        step("2024-02-29", "23:59:59", 1, 0, 30, 0, 0, 0);
        step("2024-03-01", "00:00:00", 1, 0, 100, 0, 0, 0);
        // 31 January and 1 March are left out; the two rows of 29 February come back as one day
        // with 50 steps, which is 20 plus 30.
        List<StepModel> days = db.getMonthStep(february);
        assertEquals(2, days.size());
        assertEquals(10, days.get(0).getStepNum());
        assertEquals(50, days.get(1).getStepNum());

        // a night is filed under the day it ends: the one ending on 1 March is March's
        sleep("2024-02-01", 100);
        // This night begins at 23:00 on 29 February but ends on 1 March, so the February query
        // leaves it out.
        sleep("2024-03-01", 300);
        List<SleepModel> nights = db.getMonthSleep(february);
        assertEquals(1, nights.size());
        assertEquals(100, nights.get(0).getSleepLength());

        // millisecond dates: local midnight of 1 February in, local midnight of 1 March out
        temp("2024-01-31 23:59:59", 35.0f);
        temp("2024-02-01 00:00:00", 36.1f);
        temp("2024-02-29 23:59:59", 36.9f);
        temp("2024-03-01 00:00:00", 38.0f);
        List<HistoryItem> temps = db.getMonthTemp(february, 0, "°C");
        assertEquals(2, temps.size());
        // The list runs newest first, and the item name drops the year.
        assertEquals("02-29 23:59:59", temps.get(0).itemName);
        assertEquals("36.1", temps.get(1).itemNum);
    }

    @Test
    public void aDayWithoutRowsGivesEmptyResults() {
        String at = "2024-02-10 12:00:00";
        // Both rows sit on 10 February, and the query below asks for the 11th with the same start
        // and end day.
        new EcgHeartModel("0", "K2", "0105", "AA:BB", "1.0.0", at, at, 1, 0, 70, 70, 90, 60).saveToDate();
        step("2024-02-10", "07:00:00", 2, 1001, 3000, 2500, 180, 25);
        List<String> nextDay = Arrays.asList("2024-02-11", "2024-02-11");
        DBBean.MonthHeart heart = db.getHeartGroupTotalModel(nextDay);
        assertTrue(heart.getEcgHeartModels().isEmpty());
        // An empty day gives zero maximum and average rather than failing.
        assertEquals(0, heart.getMaxHeartRate());
        assertEquals(0.0, heart.getAverageHeartRate(), 0);
        assertTrue(db.getEcgGroupTotalModel(nextDay).isEmpty());
        assertTrue(db.getDaySport("2024-02-11").isEmpty());
        assertTrue(db.getMonthHeart(nextDay).isEmpty());
        // Asking for the 10th finds the ECG row, so the empty results come from the date alone.
        assertEquals(1, db.getHeartGroupTotalModel(Arrays.asList("2024-02-10", "2024-02-10")).getEcgHeartModels().size());
    }

    /**
     * Files a night running from 23:00 the day before to 06:00 on the day; with only deep sleep
     * set, the month query reads back a sleep length equal to this deep value.
     */
    private static void sleep(String day, int deep) {
        SleepModel m = new SleepModel();
        m.setSleepDay(day);
        m.setSleepStartTime(TimeUtil.getCalculateDay(day, -1) + " 23:00");
        m.setSleepEndTime(day + " 06:00");
        m.setSleepDeep(deep);
        m.saveToDate();
    }

    private static void temp(String at, float value) {
        // The day column is the timestamp's first ten characters, its yyyy-MM-dd date.
        new TempModel("0", "K2", "0105", "AA:BB", "1.0.0", at, at.substring(0, 10), 1, 0, value).saveToDate();
    }
}
