/*
 * Stores one reading of each of six kinds for today at 08:30, then opens each month-history screen
 * the way a tab does and checks that its text shows that reading. It then moves the blood-oxygen
 * screen to last month, where nothing is stored, and shares it. The records are saved before any
 * screen opens, so each screen opens with its reading present. Sharing finishes on background
 * work, so the test waits for the preview screen to be on top instead of idling for a fixed time.
 */
package com.lorretra.iband_new.history;

import static com.lorretra.iband_new.history.HistoryHost.await;
import static com.lorretra.iband_new.history.HistoryHost.open;
import static com.lorretra.iband_new.history.HistoryHost.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lorretra.iband_new.AppHost;
import com.lorretra.iband_new.activity.history.BoHistoryActivity;
import com.lorretra.iband_new.activity.history.BpHistoryActivity;
import com.lorretra.iband_new.activity.history.GluHistoryActivity;
import com.lorretra.iband_new.activity.history.MicroHistoryActivity;
import com.lorretra.iband_new.activity.history.StressHistoryActivity;
import com.lorretra.iband_new.activity.history.TempHistoryActivity;
import com.lorretra.iband_new.view.bigimageview.ViewBigImageActivity;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.BoModel;
import com.lorretra.manridyblelib.msql.DataBean.BpModel;
import com.lorretra.manridyblelib.msql.DataBean.GluModel;
import com.lorretra.manridyblelib.msql.DataBean.MicrocirculationModel;
import com.lorretra.manridyblelib.msql.DataBean.StressModel;
import com.lorretra.manridyblelib.msql.DataBean.TempModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.Calendar;

/** The six month histories show the stored reading; another month is empty; share opens the preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MonthHistoryTest {

    @Test
    public void sixMonthHistoriesPickAMonthAndShare() {
        AppHost host = new AppHost().launch();
        // The same date string gives both the timestamp and the day key, so every record falls on
        // today and so in the current month.
        String day = TimeUtil.getNowYMD(), at = day + " 08:30:00";
        new BoModel(at, day, 1, 0, "97").saveToDate();
        new BpModel(at, day, 1, 0, 121, 79, 70).saveToDate();
        new GluModel(at, day, 1, 0, 5.6f).saveToDate();
        new StressModel(at, day, 1, 0, 42).saveToDate();
        MicrocirculationModel micro = new MicrocirculationModel();
        micro.setDate(at);
        micro.setDay(day);
        micro.setMicro(66f);
        micro.saveToDate();
        new TempModel("0", "K2", "0105", "AA:BB", "1.0.0", at, day, 1, 0, 36.6f).saveToDate();

        // Each row pairs a screen class with the text expected on it as that screen formats it:
        // blood pressure as systolic/diastolic, and the float 66f as 66.0.
        Object[][] screens = {{BoHistoryActivity.class, "97"}, {BpHistoryActivity.class, "121/79"},
                {GluHistoryActivity.class, "5.6"}, {MicroHistoryActivity.class, "66.0"},
                {StressHistoryActivity.class, "42"}, {TempHistoryActivity.class, "36.6"}};
        for (Object[] screen : screens) {
            // The cast is unchecked because the table is Object[][]; back() returns to the launch
            // screen before the next screen opens.
            open(host, (Class<? extends Activity>) screen[0]);
            // The failure message carries the screen's texts, so a mismatch shows what was
            // actually displayed.
            assertTrue(screen[0] + " " + host.texts(), host.texts().contains(screen[1]));
            host.back();
        }

        open(host, BoHistoryActivity.class);
        // tv_date opens the DateDialog; picking one month back leaves the screen with no stored
        // reading, which tv_num shows as "--".
        host.tap("tv_date");
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        pick(host, before);
        assertEquals("--", ((TextView) host.find("tv_num")).getText().toString());
        // title_right is the share action; the image is written off the main thread, so await
        // polls until the preview activity is on top.
        host.tap("title_right");
        await(host, () -> host.top() instanceof ViewBigImageActivity);
        assertEquals("1/1", ((TextView) host.find("very_image_viewpager_text")).getText().toString());
        // The preview gets its image paths as a string-list extra; a non-empty file at the first
        // path shows that the screenshot was written to disk.
        String png = host.top().getIntent().getStringArrayListExtra(ViewBigImageActivity.EXTRA_PATHS).get(0);
        assertTrue(new File(png).length() > 0);
    }
}
