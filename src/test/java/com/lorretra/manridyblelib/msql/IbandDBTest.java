/*
 * Saves rows through the data models' saveToDate or save, then checks what IbandDB's queries
 * return: the newest day's readings, the rows of one day, a month's history items, and ECG group
 * totals with paged wave rows. The last test checks what Unbind and resetAppData each remove. Each
 * test starts from empty tables and adds only the rows it checks, and the helpers build dates in
 * the same text forms the queries compare against.
 */
package com.lorretra.manridyblelib.msql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorretra.manridyblelib.EventBean.bean.DBBean;
import com.lorretra.manridyblelib.msql.DataBean.BoModel;
import com.lorretra.manridyblelib.msql.DataBean.ClockModel;
import com.lorretra.manridyblelib.msql.DataBean.DoNotDisturbModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgGroupModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgHeartModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgModel;
import com.lorretra.manridyblelib.msql.DataBean.HeartModel;
import com.lorretra.manridyblelib.msql.DataBean.SedentaryModel;
import com.lorretra.manridyblelib.msql.DataBean.SleepModel;
import com.lorretra.manridyblelib.msql.DataBean.SleepStatsModel;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.TempModel;
import com.lorretra.manridyblelib.msql.DataBean.UserModel;
import com.lorretra.manridyblelib.msql.ViewBean.AppMenu;
import com.lorretra.manridyblelib.msql.ViewBean.HistoryItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * IbandDB on a few stored rows, in the formats BleParse and SyncData store: latest readings, one
 * day, one month, group totals, and the two clean-ups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IbandDBTest {

    private final IbandDB db = IbandDB.getInstance();

    @Before
    public void setUp() {
        // LitePal needs the application context before any model is saved or queried, so it is set
        // up again for each test's Robolectric application.
        LitePalApplication.initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Today plus offset days as yyyy-MM-dd, so the day tests follow the real date: day(-1) is
     * yesterday and day(1) is tomorrow.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static void heart(String date, int rate) {
        // The day column is the first 10 characters of the timestamp, so "2024-03-02 09:30:00" is
        // stored under 2024-03-02.
        new HeartModel(date, date.substring(0, 10), 3, 0, rate).saveToDate();
    }

    private static void step(String day, String time, int type, int num) {
        StepModel m = new StepModel();
        m.setStepDay(day);
        // stepDate uses slashes, as in 2024/03/02 10:00:00, while stepDay keeps dashes.
        m.setStepDate(day.replace('-', '/') + " " + time);
        m.setStepType(type);
        m.setStepNum(num);
        m.saveToDate();
    }

    private static void sleep(String day, String start, int type, int minutes) {
        SleepModel m = new SleepModel();
        m.setSleepDay(day);
        m.setSleepStartTime(start);
        m.setSleepDataType(type);
        m.setSleepDeep(minutes);
        m.saveToDate();
    }

    private static EcgHeartModel ecgHeart(String date, int avg, int max, int min) {
        // The day is cut from the timestamp as in heart(); avg fills both average arguments,
        // followed by max and min.
        EcgHeartModel m = new EcgHeartModel("0", "K2", "0105", "AA:BB", "1.0.0", date, date.substring(0, 10),
                1, 0, avg, avg, max, min);
        m.saveToDate();
        return m;
    }

    @Test
    public void latestReadingsAreTheNewestDayNewestFirst() {
        heart("2024-03-01 23:00:00", 60);
        heart("2024-03-02 09:30:00", 90);
        heart("2024-03-02 07:00:00", 80);
        // Only the newest stored day, 03-02, counts, newest time first: 09:30 (90) comes before
        // 07:00 (80), and the 03-01 reading drops out.
        List<HeartModel> lasts = db.getLastsHeart();
        assertEquals(2, lasts.size());
        assertEquals(90, lasts.get(0).getHeartRate());
        assertEquals(80, lasts.get(1).getHeartRate());

        new TempModel("0", "K2", "0105", "AA:BB", "1.0.0", "2024-03-01 10:00:00", "2024-03-01", 2, 0, 36.4f).saveToDate();
        new TempModel("0", "K2", "0105", "AA:BB", "1.0.0", "2024-03-02 08:00:00", "2024-03-02", 2, 1, 36.8f).saveToDate();
        List<TempModel> temps = db.getLastsTemp();
        assertEquals(1, temps.size());
        assertEquals(36.8f, temps.get(0).getUserTemp(), 0.001f);

        ecgHeart("2024-03-01 10:00:00", 70, 90, 60);
        ecgHeart("2024-03-02 08:00:00", 75, 95, 65);
        assertEquals(75, db.getLastsEcgHeart().getHeartRateAvg());
        // No BoModel was saved, and the query gives an empty list rather than null.
        assertTrue(db.getLastsBo().isEmpty());
    }

    @Test
    public void dayQueriesMatchTheStoredDay() {
        String today = day(0);
        step(today, "10:00:00", 1, 300);
        step(today, "08:00:00", 1, 100);
        step(today, "09:00:00", 2, 999);
        step(day(-1), "08:00:00", 1, 50);
        // The type-2 section at 09:00 is left out, and the two type-1 sections come oldest first:
        // 08:00 (100), then 10:00 (300). Yesterday's 50 shows up only through getDaySectionStep.
        List<StepModel> sections = db.getCurSectionStep();
        assertEquals(2, sections.size());
        assertEquals(100, sections.get(0).getStepNum());
        assertEquals(300, sections.get(1).getStepNum());
        assertEquals(50, db.getDaySectionStep(day(-1)).get(0).getStepNum());

        sleep(today, "2024-03-02 01:00", 2, 40);
        sleep(today, "2024-03-02 00:00", 1, 30);
        sleep(day(1), "2024-03-02 23:00", 1, 20);
        // Rows are matched by sleepDay, not by the start text, which carries the same fixed date
        // in all three. Today's two come by start time, so 00:00 (30) is first.
        List<SleepModel> cur = db.getCurSleeps();
        assertEquals(2, cur.size());
        assertEquals(30, cur.get(0).getSleepDeep());
        assertEquals(20, db.getTomorrowCurSleeps().get(0).getSleepDeep());

        SleepModel stats = new SleepModel();
        stats.setSleepDay(today);
        stats.setSleepDataType(4);
        stats.setSleepLength(480);
        // Saving stats twice for the same day and address keeps one row, holding the second
        // length: a sum of 420 and a count of 1.
        db.saveSleepStats(new SleepStatsModel(stats, "AA:BB"), "AA:BB");
        stats.setSleepLength(420);
        db.saveSleepStats(new SleepStatsModel(stats, "AA:BB"), "AA:BB");
        assertEquals(420, db.getSleepStats().getSleepSum());
        assertEquals(1, DataSupport.count(SleepStatsModel.class));
        // No stats were saved for tomorrow, so this query returns null.
        assertNull(db.getTomorrowSleepStats());
    }

    @Test
    public void monthListHoldsOnlyThatMonthNewestFirst() {
        new BoModel("2024-03-05 08:00:00", "2024-03-05", 1, 0, "97.5").saveToDate();
        new BoModel("2024-03-20 21:15:00", "2024-03-20", 1, 0, "96.0").saveToDate();
        new BoModel("2024-03-20 21:15:00", "2024-03-20", 1, 0, "96.0").saveToDate();
        new BoModel("2024-04-01 00:00:00", "2024-04-01", 1, 0, "99.0").saveToDate();
        new BoModel("2024-02-29 23:59:59", "2024-02-29", 1, 0, "95.0").saveToDate();
        // The list gives the month's range. The April and February rows fall outside it, and the
        // two identical 03-20 rows count once, newest first.
        List<HistoryItem> items = db.getMonthBo(Arrays.asList("2024-03-01", "2024-03-15", "2024-03-31"));
        assertEquals(2, items.size());
        assertEquals("03-20 21:15:00", items.get(0).itemName);
        assertEquals("96.0", items.get(0).itemNum);
        assertEquals("97.5", items.get(1).itemNum);

        new TempModel("0", "K2", "0105", "AA:BB", "1.0.0", "2024-03-10 12:00:00", "2024-03-10", 1, 0, 37.0f).saveToDate();
        // Unit 1 with "°F" converts from Celsius, 37.0 × 9 / 5 + 32 = 98.6, and the item name
        // drops the year.
        List<HistoryItem> temps = db.getMonthTemp(Arrays.asList("2024-03-01", "2024-03-31"), 1, "°F");
        assertEquals(1, temps.size());
        assertEquals("98.6", temps.get(0).itemNum);
        assertEquals("03-10 12:00:00", temps.get(0).itemName);
    }

    @Test
    public void groupTotalsOfADay() {
        ecgHeart("2024-03-02 08:00:00", 70, 100, 0);
        ecgHeart("2024-03-02 20:00:00", 80, 110, 55);
        ecgHeart("2024-03-03 08:00:00", 90, 150, 40);
        // Covers 03-02 only, so the 03-03 row is out and the list is newest first, starting with
        // 20:00 (avg 80). Max is 110, from 100 and 110. The 0 is not taken as the minimum, which
        // gives 55. The average is (70 + 80) / 2 = 75.
        DBBean.MonthHeart month = db.getHeartGroupTotalModel(Arrays.asList("2024-03-02", "2024-03-02"));
        assertEquals(2, month.getEcgHeartModels().size());
        assertEquals(80, month.getEcgHeartModels().get(0).getHeartRateAvg());
        assertEquals(110, month.getMaxHeartRate());
        assertEquals(55, month.getMinHeartRate());
        assertEquals(75.0, month.getAverageHeartRate(), 0.001);

        EcgGroupModel done = group("2024-03-02 10:00:00", true);
        group("2024-03-02 11:00:00", false);
        // The 11:00 group has no end time and is left out; of the two finished groups, the later
        // one comes first.
        EcgGroupModel later = group("2024-03-02 12:00:00", true);
        List<EcgGroupModel> groups = db.getEcgGroupTotalModel(Arrays.asList("2024-03-02", "2024-03-02"));
        assertEquals(2, groups.size());
        assertEquals(later.getStart_time(), groups.get(0).getStart_time());

        // Stores ecgSize + 5 wave rows for the finished 10:00 group, each tagged with its index,
        // so the paging can be traced.
        for (int i = 0; i < IbandDB.ecgSize + 5; i++) {
            new EcgModel("0", "AA:BB", done.getStart_time(), "{\"save_waves\":[{\"x\":" + i + "}]}").saveToDate();
        }
        new EcgModel("0", "AA:BB", later.getStart_time(), "{}").saveToDate();
        List<Long> session = Collections.singletonList(done.getStart_time());
        assertEquals(IbandDB.ecgSize + 5, db.getEcgTotalModelCount(session));
        // Pages hold ecgSize rows and are numbered from 0, so page 1 holds the five rows past the
        // first page, the first of them tagged with x equal to ecgSize.
        List<EcgModel> page2 = db.getEcgTotalModel(session, 1);
        assertEquals(5, page2.size());
        assertTrue(page2.get(0).getWaves_json().contains(":" + IbandDB.ecgSize + "}"));

        // groups.get(1) is the earlier 10:00 group. Deleting it removes its wave rows and the
        // group itself, while the 12:00 group keeps its single row.
        db.delECG(groups.get(1));
        assertEquals(0, db.getEcgTotalModelCount(session));
        assertEquals(1, db.getEcgTotalModel(Collections.singletonList(later.getStart_time())).size());
        assertEquals(1, db.getEcgGroupTotalModel(Collections.singletonList("2024-03-02")).size());
    }

    /**
     * The start is parsed in the default time zone into epoch millis, and a finished group ends
     * 30000 ms later. A parse failure becomes an AssertionError, so the test fails without needing
     * a throws clause.
     */
    private static EcgGroupModel group(String start, boolean finished) {
        EcgGroupModel g = new EcgGroupModel();
        try {
            g.setStart_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(start).getTime());
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
        if (finished) g.setEnd_time(g.getStart_time() + 30000);
        g.saveToDate();
        return g;
    }

    @Test
    public void unbindDropsDeviceSettingsAndResetDropsHistory() {
        UserModel user = new UserModel();
        user.setUserName("ann");
        user.save();
        new ClockModel("07:30", true).save();
        new SedentaryModel(true, false, "09:00", "21:00", "12:00", "14:00", 60).save();
        new DoNotDisturbModel(1, 22, 0, 7, 0).save();
        db.saveAppList(Arrays.asList(new AppMenu(4, "WeChat", 0, true), new AppMenu(2, "QQ", 0, false)));
        assertEquals(2, db.getAppList().size());
        assertEquals(1, db.getDoNotDisturbModel().getDoNotDisturbOnOff());
        heart("2024-03-02 09:30:00", 90);

        // Unbind removes the clock, sedentary, do-not-disturb and app-list settings but keeps the
        // heart-rate history.
        db.Unbind();
        assertTrue(db.getClock().isEmpty());
        assertNull(db.getSedentary());
        assertNull(db.getDoNotDisturbModel());
        assertTrue(db.getAppList().isEmpty());
        assertEquals(1, db.getHrList().size());

        // resetAppData removes that history and keeps the saved user profile.
        db.resetAppData();
        assertTrue(db.getHrList().isEmpty());
        assertNotNull(db.getUser());
        assertEquals("ann", db.getUser().getUserName());
    }
}
