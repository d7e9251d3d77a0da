/*
 * Drives female health setup from the More menu through date and wheel pickers, then checks the
 * messages the watch received and the bytes held for them. The first cycle sets the tip text, the
 * next-period row and the calendar colour, which is read from pixels because native graphics are
 * on. The cycle is then edited and a due date chosen, and a pulled sync must resend the due date.
 * Helpers tap rows, read texts, name the last message and sample a day's colour.
 */
package com.lorretra.iband_new.female;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.female.FemaleHealth2Activity;
import com.lorretra.iband_new.ble.WatchWalk;
import com.lorretra.manridyblelib.BleTool.TimeUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Calendar;
import java.util.List;

/** WP12: female health from More: setup, the coloured calendar, edits and a due date, each sent to the watch. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FemaleHealthTest {

    @After
    public void end() {
        // Ends the walk each test starts.
        WatchWalk.end();
    }

    @Test
    public void setUpEditAndDueDateReachTheWatchAndComeBackAfterASync() {
        WatchWalk w = WatchWalk.boundStart();
        // The female health screen is reached through the side menu's More entry.
        w.host.tap("title_left").tap("menu_more").tap("menu_female_health");
        Calendar start = Calendar.getInstance();
        // A start 10 days back makes today day 11, which the tip assertion below relies on.
        start.add(Calendar.DAY_OF_MONTH, -10); // the last period began 10 days ago
        w.host.tap("mi_lastTime");
        // %tF writes the date as yyyy-MM-dd for the date picker.
        w.host.pick("tp_date", String.format("%tF", start)).tap("bt_sure");
        pick(w, "mi_menstruationLength", "6");  // 2..15 days
        pick(w, "mi_periodLength", "30");       // 15..90 days
        // The confirm button is found by its text, not its id.
        w.host.tap(w.host.app.getString(R.string.hint_ok)).idle(300);

        assertTrue(w.host.top() instanceof FemaleHealth2Activity);
        assertEquals("setMpInfo", last(w));
        // Byte 1 of the enable message must be 1.
        assertEquals(1, w.watch.protocol().held("enableFemaleHealth")[1]);
        byte[] mp = w.watch.protocol().held("setMpInfo");
        // The day-of-month byte is compared through its two-digit hex form with long2D's text.
        assertEquals(TimeUtil.long2D(start.getTimeInMillis()), String.format("%02x", mp[3]));
        assertEquals(6, mp[4]);
        assertEquals(30, mp[5]);
        // today is day 11 of 30: after the 6 period days, before the fertile window (days 12-21)
        assertEquals(w.host.app.getString(R.string.safe_period, 5), text(w, "tv_dataTextTip"));
        Calendar next = (Calendar) start.clone();
        next.add(Calendar.DAY_OF_MONTH, 30);
        // The next period is 30 days after the chosen start, matching the cycle length.
        assertTrue(WatchWalk.texts(w.host.find("mi_menstrualNext")).contains(TimeUtil.long2YMD(next.getTimeInMillis())));
        // dayColour needs the day in the month shown, so the calendar is stepped back when the
        // start fell in the previous month.
        if (start.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) w.host.tap("iv_left").idle(1000);
        assertEquals(ContextCompat.getColor(w.host.app, R.color.color_menstrual_period), dayColour(w, start));

        // the cycle edited: a 5-day period
        w.host.tap("title_right");
        w.host.tap("tv_menstruation").idle(200); // in the pop-up menu
        pick(w, "mi_menstruationLength", "5");
        // Saving sends setMpInfo again, now with 5 period days in byte 4.
        w.host.tap(w.host.app.getString(R.string.hint_save)).idle(300);
        assertTrue(w.host.top() instanceof FemaleHealth2Activity);
        assertEquals(5, w.watch.protocol().held("setMpInfo")[4]);

        // a due date in 100 days switches the screen and the watch to pregnancy
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 100);
        w.host.tap("title_right");
        w.host.tap("tv_pregnancy").idle(200);
        // Choosing a due date makes setDueDate the last message and makes the screen show
        // pregnancy rows in place of the fertile row.
        w.host.pick("tp_date", String.format("%tF", due)).tap("bt_sure").idle(300);
        assertEquals("setDueDate", last(w));
        assertEquals(w.host.app.getString(R.string.before_due_date, 100), text(w, "tv_dataTextTip"));
        assertNotNull(w.host.find("tv_pregnancy_period"));
        assertNull(w.host.find("tv_fertile_period"));

        // the next sync sends it again
        w.host.back().back().back();
        // The count before the pull marks where this sync's messages begin in the list.
        int sent = w.watch.received().size();
        w.host.pull("refreshLayout");
        // Waits up to 10 seconds for over 20 new messages and a finished sync.
        w.until(() -> w.watch.received().size() > sent + 20 && w.synced(), 10000);
        List<String> again = w.watch.received().subList(sent, w.watch.received().size());
        // In the resent messages setDueDate must follow enableFemaleHealth directly.
        assertEquals(again.indexOf("enableFemaleHealth") + 1, again.indexOf("setDueDate"));
        // The day travels so its hex digits read as its decimal day: day 17 must be the byte 0x17.
        assertEquals(String.format("%02d", due.get(Calendar.DAY_OF_MONTH)),
                String.format("%02x", w.watch.protocol().held("setDueDate")[3]));
    }

    /** Opens the row's wheel, turns it to value and confirms. */
    private static void pick(WatchWalk w, String row, String value) {
        w.host.tap(row).pick("wheelView", value).tap("bt_sure");
    }

    private static String text(WatchWalk w, String id) {
        return ((TextView) w.host.find(id)).getText().toString();
    }

    private static String last(WatchWalk w) {
        // Throws if the watch has received nothing yet.
        return w.watch.received().get(w.watch.received().size() - 1);
    }

    /** The colour the calendar paints left of this day's number (the day is in the month shown). */
    static int dayColour(WatchWalk w, Calendar day) {
        // ViewPager keeps neighbouring months as children, so the one whose left edge equals the
        // pager's scroll is the month on screen; if none matches, month stays null and drawing
        // fails.
        View month = null;
        com.haibin.calendarview.CalendarView calendar = (com.haibin.calendarview.CalendarView) w.host.find("calendarView");
        androidx.viewpager.widget.ViewPager pager = calendar.getMonthViewPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            if (v.getLeft() == pager.getScrollX()) month = v;
        }
        Bitmap b = Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888);
        month.draw(new Canvas(b));
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Counts cells from a Sunday-first grid: in February 2024 the 1st is a Thursday (5 minus 1
        // gives 4), so day 10 is cell 13, row 1, column 6.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        int cw = month.getWidth() / 7, ch = month.getHeight() / 6;
        // Samples a quarter cell left of the cell's centre, at the row's middle, where the colour
        // sits left of the number.
        return b.getPixel((cell % 7) * cw + cw / 2 - cw / 4, (cell / 7) * ch + ch / 2);
    }
}
