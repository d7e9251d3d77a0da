/*
 * Saves two sport records for today (mode 2 with no steps, and mode 1001 with a route) and opens
 * the training list from the step tab. The list must have two rows: the first is not clickable,
 * while the second opens its run's map history, found through the run's step date. Stepping back
 * one day must show the empty state.
 */
package com.lorretra.iband_new.history;

import static com.lorretra.iband_new.history.HistoryHost.main;
import static com.lorretra.iband_new.history.HistoryHost.step;
import static com.lorretra.iband_new.history.HistoryHost.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.AppHost;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.fragment.StepFragment;
import com.lorretra.iband_new.activity.history.TrainActivity;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.data.RunLocationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The day's runs, rides and watch sports; a run opens its route; a day without any. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TrainHistoryTest {

    @Test
    public void runOpensItsRouteAndTheDayBeforeIsEmpty() {
        AppHost host = main(new AppHost().launch());
        String today = TimeUtil.getNowYMD();
        // The two sports' calories, 90 + 180 = 270, make the "Calories 270kcal" total asserted
        // below.
        step(today, "06:00:00", 2, 2, 0, 0, 90, 30);
        // The run's step date links it to its route: it becomes the route's package id, and the
        // map screen must receive it as the StepDate extra.
        String run = step(today, "07:00:00", 2, 1001, 3000, 2500, 180, 25).getStepDate();
        RunLocationModel track = new RunLocationModel();
        track.setLocationDataPackageId(run);
        track.setLocationData("22.54,113.95;22.55,113.96;");
        track.setSpeedData("2.5;2.7;");
        track.save();

        tab(host, StepFragment.class, "rel_run");
        assertTrue(host.top() instanceof TrainActivity);
        assertTrue(host.texts().contains("Calories 270kcal"));
        RecyclerView list = host.top().findViewById(R.id.rv_train);
        // The unchecked cast lets the test call createViewHolder and bindViewHolder with a plain
        // ViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // The holders are built and bound directly, so the checks do not depend on which rows the
        // list has laid out; both use view type 0.
        RecyclerView.ViewHolder swim = adapter.createViewHolder(list, 0), row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(swim, 0);
        adapter.bindViewHolder(row, 1);
        assertFalse(swim.itemView.isClickable());
        assertTrue(row.itemView.isClickable());
        row.itemView.performClick();
        host.idle(500);
        assertTrue(host.top().getClass().getSimpleName().endsWith("MapHistoryActivity"));
        assertEquals(run, host.top().getIntent().getStringExtra("StepDate"));
        assertTrue(host.texts().contains("2.50"));
        host.back();

        // iv_left steps back one day; tv_time must show today minus one as
        // TimeUtil.getCalculateDay computes it.
        host.tap("iv_left");
        assertEquals(TimeUtil.getCalculateDay(today, -1), ((TextView) host.find("tv_time")).getText().toString());
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.tv_empty).getVisibility());
    }
}
