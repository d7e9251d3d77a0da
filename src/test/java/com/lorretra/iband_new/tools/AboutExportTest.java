/*
 * Drives the app under Robolectric from the side menu to the About screen and on to the data
 * export, then opens the shared spreadsheet with jxl and checks it against the step sections in
 * the database. The user profile is saved after the simulated watch is bound but before start, so
 * the app launches as if it had been set up in an earlier session. WatchWalk.end() runs after each
 * test, failed ones included.
 */
package com.lorretra.iband_new.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.lorretra.iband_new.AppHost;
import com.lorretra.iband_new.activity.setting.AboutActivity;
import com.lorretra.iband_new.activity.setting.DataExportActivity;
import com.lorretra.iband_new.ble.WatchWalk;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.UserModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

/** About shows the version and opens the export, which writes the synced data to an .xls and shares it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AboutExportTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    @Test
    public void aboutOpensTheExportThatWritesAndSharesTheXls() throws Exception {
        WatchWalk w = WatchWalk.bound();
        UserModel user = new UserModel(); // the profile saved in an earlier session
        user.setUserName("Lee");
        user.save();
        w.start();
        w.host.tap("title_left").tap("menu_about").idle(300);
        assertTrue(w.host.top() instanceof AboutActivity);
        assertTrue(w.host.texts().contains("Current version: 1.18.5"));
        w.host.tap("hi_data").tap("bt_data").idle(1000);
        // Blocks until host.elsewhere holds an intent; the newest entry in it is then taken as the
        // chooser that wraps the share.
        w.until(() -> !w.host.elsewhere.isEmpty(), 0); // written off the main thread

        Intent chooser = w.host.elsewhere.get(w.host.elsewhere.size() - 1);
        assertTrue(w.host.top() instanceof DataExportActivity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent as its EXTRA_INTENT, and that intent's
        // EXTRA_STREAM uri names the spreadsheet.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/vnd.ms-excel", share.getType());
        Uri xls = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // AppHost.Gallery.file maps the shared uri back to a readable file, and try-with-resources
        // closes the stream even when an assertion fails.
        try (InputStream in = new FileInputStream(AppHost.Gallery.file(xls))) {
            Workbook book = Workbook.getWorkbook(in);
            Sheet steps = book.getSheet("Step detail");
            assertEquals("Step", steps.getCell(1, 0).getContents());
            List<StepModel> stored = IbandDB.getInstance().getStepSectionList();
            // Row 0 is the header, with "Step" in column 1, so 5 stored sections give a sheet of 6
            // rows. Each data row r then holds section r-1's step count in column 1, in the order
            // getStepSectionList returns.
            assertEquals(stored.size() + 1, steps.getRows());
            for (int r = 1; r < steps.getRows(); r++) {
                assertEquals(String.valueOf(stored.get(r - 1).getStepNum()), steps.getCell(1, r).getContents());
            }
        }
    }
}
