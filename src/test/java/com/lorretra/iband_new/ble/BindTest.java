/*
 * Drives the app through binding and unbinding the watch from its scan list, each test building a
 * WatchWalk that end() closes after every test so the app's BLE services stop. Checks go through
 * the bound device saved by Ble2SPTool, the commands the watch received, its link state and the
 * texts on screen. The heart-rate test reads the main pager's page classes through pages(), once
 * after the watch has linked and again after it is unbound.
 */
package com.lorretra.iband_new.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorretra.host.StandInWatch;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.fragment.HrFragment;
import com.lorretra.iband_new.activity.setting.BindingActivity;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/** Bind a watch from the scan list and unbind it; a second watch bound in place of the first. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BindTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    @Test
    public void bindsTheWatchFromTheScanListAndUnbindsIt() {
        WatchWalk w = WatchWalk.firstStart();
        w.host.tap("OK"); // "No watch is bound yet. Bind one now?"
        // The scan list counts as shown only once BindingActivity is on top and the watch's name
        // appears in it; the wait lasts up to 5 s.
        w.until(() -> w.host.top() instanceof BindingActivity && w.host.find("iband-W1") != null, 5000);
        w.host.tap("iband-W1");
        w.until(() -> w.host.find("Unbind this device?") != null, 10000);
        // Binding saves the watch's address, read back here through a fresh Ble2SPTool.
        assertEquals(w.watch.address(), new Ble2SPTool(w.host.app).getBindingDevice().getAddress());
        assertTrue(w.watch.received().contains("getFirmware"));

        // On the binding page of a bound watch, bt_bind asks to unbind and OK confirms it.
        w.host.tap("bt_bind").tap("OK");
        w.until(() -> w.host.find("C0:FF:EE:00:00:01") != null, 5000); // back in the scan list
        assertNull(new Ble2SPTool(w.host.app).getBindingDevice());
        assertFalse(w.watch.isLinked());
    }

    /** A watch without heart rate unbound: the main screen's no-watch pages have heart rate again. */
    @Test
    public void unbindingAWatchWithoutHeartRateShowsTheHeartRatePageAgain() {
        WatchWalk w = WatchWalk.bound();
        // Set before start() so the app reads this type when it first links.
        w.watch.set("type", "0003");
        w.start();
        assertFalse(pages(w).contains(HrFragment.class));
        w.host.tap("title_left").tap("rl_device");
        w.until(() -> w.host.top() instanceof BindingActivity, 3000);
        w.host.tap("bt_bind").tap("OK");
        w.until(() -> w.host.find("C0:FF:EE:00:00:01") != null, 5000);
        // Two backs lead from the binding page to the main screen, and the idle lets its pages be
        // rebuilt for no bound watch.
        w.host.back().back().idle(500);
        assertTrue(pages(w).contains(HrFragment.class));
    }

    /** The classes of the main screen's pages. */
    private static List<Class<?>> pages(WatchWalk w) {
        // The main screen must be on top, with its m_view_pager backed by a FragmentPagerAdapter;
        // only each item's class is kept.
        FragmentPagerAdapter a = (FragmentPagerAdapter) ((ViewPager) w.host.top().findViewById(R.id.m_view_pager)).getAdapter();
        List<Class<?>> out = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) out.add(a.getItem(i).getClass());
        return out;
    }

    @Test
    public void aSecondWatchIsBoundInPlaceOfTheFirst() {
        WatchWalk w = WatchWalk.boundStart();
        Properties p = new Properties();
        p.setProperty("address", "C0:FF:EE:00:00:0B");
        StandInWatch second = StandInWatch.start(p);
        w.host.tap("title_left").tap("rl_device");
        w.until(() -> w.host.top() instanceof BindingActivity, 3000);
        w.host.tap("bt_bind").tap("OK"); // unbind the first
        // The 1.1 s real-time pause outlasts the 1 s wall-clock gap BleAdapter keeps between the
        // first watch's disconnect and the next connect.
        w.until(() -> w.host.find("C0:FF:EE:00:00:0B") != null, 5000).pause(1100);
        w.host.tap("C0:FF:EE:00:00:0B");
        w.until(second::isLinked, 5000).until(() -> w.host.find("Unbind this device?") != null, 10000);
        assertEquals("C0:FF:EE:00:00:0B", new Ble2SPTool(w.host.app).getBindingDevice().getAddress());
        // The first watch must stay unlinked once the second is bound in its place.
        assertFalse(w.watch.isLinked());
    }
}
