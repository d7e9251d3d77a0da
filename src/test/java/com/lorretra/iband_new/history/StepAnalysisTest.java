/*
 * Opens the step analysis through the step tab's analysis link and checks that it starts on the
 * month page. It then picks a day three days back, checks that this date is shown, goes back, and
 * opens the screen again to check that it starts on the month page once more. The second opening
 * shows that the day chosen earlier does not carry over into a new launch.
 */
package com.lorretra.iband_new.history;

import static com.lorretra.iband_new.history.HistoryHost.main;
import static com.lorretra.iband_new.history.HistoryHost.pick;
import static com.lorretra.iband_new.history.HistoryHost.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorretra.iband_new.AppHost;
import com.lorretra.iband_new.activity.analysis.StepAnalysisActivity;
import com.lorretra.iband_new.activity.fragment.StepFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Calendar;

/** The step analysis has a day page (a day is picked) and a month page, also when opened again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StepAnalysisTest {

    @Test
    public void dayAndMonthPages() {
        AppHost host = main(new AppHost().launch());
        tab(host, StepFragment.class, "tv_step_data_analysis");
        assertEquals(StepAnalysisActivity.class, host.top().getClass());
        // This prompt text is what marks the month page.
        assertTrue(host.texts().contains("请选择月份"));
        host.tap("bt_select_data");
        Calendar day = Calendar.getInstance();
        // Three days back can fall in the previous month; the date picker takes a full date, so
        // that case works the same way.
        day.add(Calendar.DAY_OF_MONTH, -3);
        pick(host, day);
        // %tY-%<tm-%<td formats the picked day as yyyy-MM-dd, e.g. 2 March gives the month, day
        // 02, and year in that order joined by dashes.
        assertTrue(host.texts().contains(String.format("%tY-%<tm-%<td", day)));
        host.back();

        tab(host, StepFragment.class, "tv_step_data_analysis");
        assertEquals(StepAnalysisActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("请选择月份"));
    }
}
