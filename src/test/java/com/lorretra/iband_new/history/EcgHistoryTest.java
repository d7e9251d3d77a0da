/*
 * Walks the heart-rate and ECG history after storing a user, a heart row and one ECG session for
 * today. The screen shows today's figures, an empty day before, then today again with one session
 * on the ECG tab. Opening the session shows its report with start time, user and wave strip, and
 * the title button captures the report into a one-image preview. Days are chosen through the
 * calendar dialog's date listener, called by reflection.
 */
package com.lorretra.iband_new.history;

import static com.lorretra.iband_new.history.HistoryHost.await;
import static com.lorretra.iband_new.history.HistoryHost.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.widget.CalendarView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.AppHost;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.history.EcgHistoryDayActivity;
import com.lorretra.iband_new.activity.history.HrEcgHistoryActivity;
import com.lorretra.iband_new.activity.history.fragment.EcgHistoryFragment;
import com.lorretra.iband_new.adapter.EcgHistoryTotalAdapter;
import com.lorretra.iband_new.view.bigimageview.ViewBigImageActivity;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.EcgGroupModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgHeartModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgModel;
import com.lorretra.manridyblelib.msql.DataBean.UserModel;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** ECG / heart-rate history of the day, its ECG report, and the report's screenshot shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EcgHistoryTest {

    @Test
    public void dayListReportAndSharedScreenshot() throws Exception {
        AppHost host = new AppHost().launch();
        UserModel user = new UserModel();
        user.setUserName("ann");
        // The stored name comes back in the report as "Current user:ann".
        user.save();
        String at = TimeUtil.getNowYMD() + " 00:05:00";
        // 74 and 96 come back on screen as the day's "74bpm" and the maximum rate.
        new EcgHeartModel("0", "K2", "0105", "AA:BB", "1.0.0", at, at, 1, 0, 74, 74, 96, 58).saveToDate();
        // a session as BleEcgUtils stores it: wave chunks under its start time, then the group
        EcgGroupModel session = new EcgGroupModel();
        // The session's start time in milliseconds is the key its wave chunks are saved under.
        session.setStart_time(TimeUtil.getDate(at).getTime());
        session.setAvgHeartrate(74);
        session.setSpeed(500); // recorded at twice the default speed: half the samples to a box
        StringBuilder waves = new StringBuilder("{\"save_waves\":[");
        // 600 samples of 2048, with 2400 at every 50th (i = 0, 50, ..., 550), so 12 of them stand
        // out.
        for (int i = 0; i < 600; i++) waves.append(i == 0 ? "" : ",").append("{\"x\":").append(i % 50 == 0 ? 2400 : 2048).append('}');
        new EcgModel("0", "AA:BB", session.getStart_time(), waves.append("]}").toString()).saveToDate();
        // The group is saved after its wave chunk, the same order BleEcgUtils uses.
        session.saveModel("0", "K2", "AA:BB", "0105", "1.0.0");

        open(host, HrEcgHistoryActivity.class);
        await(host, () -> host.texts().contains("74bpm"));
        assertEquals("96", ((TextView) host.find("tv_max_hr")).getText().toString());
        // the day before: nothing stored
        host.tap("lin_date");
        pickDay(host, TimeUtil.getCalculateDay(TimeUtil.getNowYMD(), -1));
        // The empty day reads "0bpm" and its session list is empty.
        await(host, () -> host.texts().contains("0bpm"));
        RecyclerView sessions = sessions(host);
        assertEquals(0, sessions.getAdapter().getItemCount());
        host.tap("lin_date");
        pickDay(host, TimeUtil.getNowYMD());
        // Back on today, switching to the ECG tab fills the list with the one session.
        host.tap("tv_ecg");
        await(host, () -> sessions.getAdapter().getItemCount() == 1);
        // The idle lets the list lay out its row before getChildAt reads it.
        host.idle(100);
        sessions.getChildAt(0).findViewById(R.id.lin).performClick();
        host.idle(300);
        assertTrue(host.top() instanceof EcgHistoryDayActivity);
        // The report shows the session's start time as longToTime formats it.
        await(host, () -> host.texts().contains("Start time : " + TimeUtil.longToTime(session.getStart_time())));
        assertTrue(host.texts().contains("Current user:ann"));
        RecyclerView strip = host.top().findViewById(R.id.rv);
        assertEquals(strip.getChildAt(0).getWidth(), ((EcgHistoryTotalAdapter) strip.getAdapter()).getRange()); // the seek bar's range is the wave's width

        // The title's right button captures the report and opens the preview.
        host.tap("title_right");
        await(host, () -> host.top() instanceof ViewBigImageActivity);
        assertTrue("the report (inside scrollView) is captured and previewed", host.top() instanceof ViewBigImageActivity);
        // "1/1" means the preview holds the single captured image.
        assertEquals("1/1", ((TextView) host.find("very_image_viewpager_text")).getText().toString());
    }

    private static RecyclerView sessions(AppHost host) {
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            // The session list is found in the ECG tab's fragment, among the activity's fragments.
            if (f instanceof EcgHistoryFragment) return f.getView().findViewById(R.id.rv);
        }
        throw new AssertionError("no ECG tab");
    }

    /** Taps day ("yyyy-MM-dd") in the open CalendarDialog: the calendar reports it to its listener. */
    private static void pickDay(AppHost host, String day) throws Exception {
        // The dialog is taken as the app's most recent popup window.
        CalendarView calendar = shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.calendarView);
        Field delegate = CalendarView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object d = delegate.get(calendar);
        // The listener lives in the framework CalendarView's private delegate, so it is read by
        // reflection and called directly, as a tap on the day would call it.
        Field listener = d.getClass().getDeclaredField("mOnDateChangeListener");
        listener.setAccessible(true);
        int[] ymd = TimeUtil.getYMDtoInt(day);
        ((CalendarView.OnDateChangeListener) listener.get(d)).onSelectedDayChange(calendar, ymd[0], ymd[1], ymd[2]);
        // Gives the screen time to reload for the chosen day.
        host.idle(300);
    }
}
