/*
 * Seeds steps, one night of sleep and two heart-rate readings on days 1 and 2 of the current
 * month. It then opens the step, sleep and heart-rate histories from their tabs and checks the
 * figures derived from those rows. In the step screen it also taps day 2's bar to see that day's
 * totals, and picks last month to reach the empty state. Each screen is left with back() before
 * the next tab is used.
 */
package com.lorretra.iband_new.history;

import static com.lorretra.iband_new.history.HistoryHost.main;
import static com.lorretra.iband_new.history.HistoryHost.pick;
import static com.lorretra.iband_new.history.HistoryHost.step;
import static com.lorretra.iband_new.history.HistoryHost.tab;
import static com.lorretra.iband_new.history.HistoryHost.thisMonth;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorretra.iband_new.AppHost;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.fragment.HrFragment;
import com.lorretra.iband_new.activity.fragment.SleepFragment;
import com.lorretra.iband_new.activity.fragment.StepFragment;
import com.lorretra.iband_new.activity.history.HrHistoryActivity;
import com.lorretra.iband_new.activity.history.SleepHistoryActivity;
import com.lorretra.iband_new.activity.history.StepHistoryActivity;
import com.lorretra.manridyblelib.msql.DataBean.HeartModel;
import com.lorretra.manridyblelib.msql.DataBean.SleepModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Calendar;

/** Step, sleep and heart-rate history of the month, one day of it, and another month. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StepSleepHrHistoryTest {

    @Test
    public void monthDayAndAnotherMonth() {
        AppHost host = main(new AppHost().launch());
        // Days 1 and 2 exist in every month, so the records always lie inside the month the
        // screens show.
        String day1 = thisMonth(1), day2 = thisMonth(2);
        // Day 1 has 1000 steps and 700 m; day 2's two hourly sections add up to 5000 steps and
        // 3500 m. Month figures: (1000+5000)/2 = 3000 average steps, and 700+2100+1400 = 4200 m
        // shown as 4.20 km.
        step(day1, "08:00:00", 1, 0, 1000, 700, 40, 10);
        step(day2, "08:00:00", 1, 0, 3000, 2100, 120, 30);
        step(day2, "09:00:00", 1, 0, 2000, 1400, 80, 20);
        SleepModel night = new SleepModel();
        night.setSleepDay(day2);
        night.setSleepStartTime(day1 + " 23:30");
        night.setSleepEndTime(day2 + " 06:30");
        // 120 deep plus 300 light minutes is 420 minutes, which the sleep screen shows as 7.0
        // hours.
        night.setSleepDeep(120);
        night.setSleepLight(300);
        night.saveToDate();
        // Readings of 70 and 80: the latest, 80, is expected in tv_num, and their mean (70+80)/2 =
        // 75 elsewhere on the screen.
        new HeartModel(day1 + " 09:00:00", day1, 2, 0, 70).saveToDate();
        new HeartModel(day2 + " 09:00:00", day2, 2, 1, 80).saveToDate();

        tab(host, StepFragment.class, "rel_history");
        assertTrue(host.top() instanceof StepHistoryActivity);
        // month: daily average and distance of the days with steps
        assertTrue(host.texts().contains("3000"));
        assertTrue(host.texts().contains("4.20"));
        // tap day 2's bar: its figures
        View chart = host.top().findViewById(R.id.step_view);
        // The test assumes the bars span a centred 85% of the chart with one slot per day. For a
        // 300 px chart in a 31-day month: width 255, spX ≈ 8.23, x = 22.5 + 8.23 + 2.06 ≈ 32.8, a
        // quarter of the way into day 2's slot.
        float width = chart.getWidth() * 0.85f, spX = width / Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        float x = (chart.getWidth() - width) / 2 + spX + spX / 4;
        long now = SystemClock.uptimeMillis();
        // A single down event is dispatched at half height; the idle that follows lets the chart's
        // update reach the screen.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, chart.getHeight() / 2f, 0));
        host.idle(100);
        // Day 2's own totals: 3000+2000 steps and 2100+1400 m, shown as 3.50 km.
        assertTrue(host.texts().contains("5000"));
        assertTrue(host.texts().contains("3.50"));
        // another month: the empty state
        host.tap("tv_month");
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        pick(host, before);
        // tv_month shows the picked month as yyyy-MM.
        assertEquals(String.format("%tY-%<tm", before), ((TextView) host.find("tv_month")).getText().toString());
        assertTrue(host.texts().contains("--"));
        host.back();

        tab(host, SleepFragment.class, "rel_history");
        assertTrue(host.top() instanceof SleepHistoryActivity);
        assertTrue(host.texts().contains("7.0"));
        // The stored night makes tv_empty hidden.
        assertEquals(View.GONE, host.top().findViewById(R.id.tv_empty).getVisibility());
        host.back();

        tab(host, HrFragment.class, "rel_history");
        assertTrue(host.top() instanceof HrHistoryActivity);
        assertEquals("80", ((TextView) host.find("tv_num")).getText().toString());
        assertTrue(host.texts().contains("75"));
    }
}
