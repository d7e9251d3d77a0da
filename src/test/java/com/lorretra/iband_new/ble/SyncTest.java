/*
 * Records new history on the watch, pulls to refresh on the steps tab, then checks the rows
 * LitePal counts and what the tabs show. When the watch leaves mid-sync, the test checks instead
 * that nothing new is stored and the record stays on the watch. pull() waits for the refresh
 * layout to be idle before pulling.
 */
package com.lorretra.iband_new.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.fragment.EcgFragment;
import com.lorretra.iband_new.activity.fragment.HrFragment;
import com.lorretra.iband_new.activity.fragment.StepFragment;
import com.lorretra.manridyblelib.msql.DataBean.HeartModel;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** Pull-to-refresh brings the watch's new history into the database and the tabs. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SyncTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    @Test
    public void pullToRefreshLandsTheNewHistory() {
        WatchWalk w = WatchWalk.boundStart();
        // Rows before the pull, so the check below counts only the new ones.
        int heartRows = DataSupport.count(HeartModel.class);
        w.watch.protocol().record("hr", 104);
        w.watch.protocol().record("steps", 900);
        w.watch.protocol().record("ecg", 81);
        // Commands before the pull; the wait then needs more than 20 new ones plus the Synced
        // hint.
        int sent = w.watch.received().size();
        pull(w);
        w.until(() -> w.watch.received().size() > sent + 20 && w.synced(), 10000);
        // The single heart-rate record on the watch must add exactly one row.
        assertEquals(heartRows + 1, DataSupport.count(HeartModel.class));
        assertTrue(WatchWalk.texts(w.tab(HrFragment.class)).contains("104")); // the new max
        assertTrue(WatchWalk.texts(w.tab(StepFragment.class)).contains("3550")); // 2650 + 900 today
        assertTrue(WatchWalk.texts(w.tab(EcgFragment.class)).contains("87")); // the new record's max
    }

    @Test
    public void aDisconnectMidSyncKeepsTheRestOnTheWatch() {
        WatchWalk w = WatchWalk.boundStart();
        int stepRows = DataSupport.count(StepModel.class);
        w.watch.protocol().record("steps", 900);
        // The watch leaves when the step history request arrives, so the sync stops part way.
        w.watch.goAwayOn("getStepSectionHistroy");
        pull(w);
        w.until(() -> w.hint().equals(w.host.app.getString(R.string.hint_device_searching)), 10000);
        // The cut-short sync must store no step rows.
        assertEquals(stepRows, DataSupport.count(StepModel.class));
        assertEquals(1, w.watch.protocol().count("steps")); // still on the watch for the next sync
    }

    /** The user's pull on the steps page, once the last refresh has folded away. */
    private static void pull(WatchWalk w) {
        SmartRefreshLayout layout = w.tab(StepFragment.class).findViewById(R.id.refreshLayout);
        // Waits up to 3 s for the layout to be back at RefreshState.None before the pull.
        w.until(() -> layout.getState() == RefreshState.None, 3000);
        w.host.pull("refreshLayout");
    }
}
