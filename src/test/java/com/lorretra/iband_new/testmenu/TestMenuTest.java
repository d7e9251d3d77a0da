package com.lorretra.iband_new.testmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.lorretra.host.StandInWatch;
import com.lorretra.iband_new.AppHost;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.core.SettingActivity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchTypeGroupActivity;
import com.lorretra.iband_new.activity.test.TestMenuActivity;
import com.lorretra.iband_new.application.App;
import com.lorretra.iband_new.tool.SPTool;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The hidden test menu: 15 taps on the Settings title show its row; its wired row opens the watch's dial screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TestMenuTest {

    @Test
    public void fifteenTapsOnTheSettingsTitleOpenTheTestMenu() {
        AppHost host = new AppHost();
        // consent and profile given earlier, the stand-in watch bound; camera and photos allowed
        new SPTool(host.app).setAppFirst();
        new SPTool(host.app).setUserInfoFirst();
        App.instance.initialize();
        BleBase watch = new BleBase();
        watch.setAddress(StandInWatch.get().address());
        watch.setName(StandInWatch.get().name());
        new Ble2SPTool(host.app).setBindingDevice(watch);
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        host.launch().idle(3000);

        host.tap("title_left");
        assertEquals(SettingActivity.class, host.top().getClass());
        View row = host.top().findViewById(R.id.menu_test);
        for (int i = 0; i < 14; i++) host.tap("tv_title");
        assertEquals(View.GONE, row.getVisibility());
        host.tap("tv_title");
        assertEquals(View.VISIBLE, row.getVisibility());

        host.tap("menu_test");
        assertTrue(host.describe(), host.top() instanceof TestMenuActivity);
        // its wired row: the watch is linked and has a dial group (0), so the group dial screen opens
        host.tap("menu_watch_test");
        // the dial groups come from the server, on its own thread: real time passes too
        host.until(() -> host.top() instanceof WatchTypeGroupActivity, 0);
        assertEquals(host.describe(), WatchTypeGroupActivity.class, host.top().getClass());
    }
}
