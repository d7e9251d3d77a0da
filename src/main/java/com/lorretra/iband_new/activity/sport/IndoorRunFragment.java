/*
 * Shows the most recent indoor run on the sport page and offers to start a run or open training
 * history. On each resume, `upData` reloads the record from `IbandDB` and writes distance, pace
 * and time in the user's unit. It shares the outdoor run layout but hides the map button. The
 * parent is reached through `getMain`, which casts `getAct()` to `SportFragment`.
 */
package com.lorretra.iband_new.activity.sport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.history.TrainActivity;
import com.lorretra.iband_new.map.MapUtil;
import com.lorretra.iband_new.tool.BaseFragment;
import com.lorretra.iband_new.tool.CheckUtil;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.util.Locale;

public class IndoorRunFragment extends BaseFragment {
    private SportFragment Mact;
    /**
     * Latest indoor run record; null when the database has none, which leaves the labels
     * unchanged.
     */
    private StepModel stepModel;
    private TextView tv_distance;
    private TextView tv_pace;
    private TextView tv_unit;
    private TextView tv_exercise_time;
    private TextView tv_speed_unit;
    private int unit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sport_outdoor_run_main, container, false);
        initView(v);
        return v;
    }

    private SportFragment getMain() {
        // Cached after the first call; the cast fails if the host is not a `SportFragment`.
        if (Mact == null) {
            Mact = (SportFragment) getAct();
        }
        return Mact;
    }

    @Override
    public void onResume() {
        super.onResume();
        upData();
    }

    private void upData() {
        stepModel = IbandDB.getInstance().getLastIndoorRunData();
        // Skipped until `onCreateView` has set the views; the record is still loaded.
        if (tv_distance != null) {
            unit = getMain().getBleSP().getUnit();
            String unitStr = getString(unit == 1 ? R.string.hint_unit_inch_mi : R.string.hint_unit_mi);
            tv_speed_unit.setText(unit == 1 ? "(Min/Mi)" : "(Min/Km)");
            tv_unit.setText(unitStr);
            if (stepModel != null) {
                String dis = miToKm(stepModel.getStepMileage(), unit);
                tv_distance.setText(dis);
                tv_pace.setText(MapUtil.getPace(stepModel, unit));
                tv_exercise_time.setText(stepModel.getRunTime());
            }
        }
    }

    private void initView(View v) {
        tv_speed_unit = (TextView) $(v, R.id.tv_speed_unit);
        $onClick(v, R.id.iv_start_run);
        $onClick(v, R.id.iv_ic_his);
        // The shared layout's map button is hidden and gets no click listener, so `onClick` has no
        // case for it.
        View $view = $(v, R.id.iv_to_map);
        $view.setVisibility(View.GONE);
        tv_distance = (TextView) $(v, R.id.tv_distance);
        tv_pace = (TextView) $(v, R.id.tv_pace);
        tv_exercise_time = (TextView) $(v, R.id.tv_exercise_time);
        tv_unit = (TextView) $(v, R.id.tv_unit);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_start_run:
                // Asks the parent to switch to view 1; `BikingFragment` passes 2.
                getMain().show(1);
                break;
            case R.id.iv_ic_his:
                GoToActivity(TrainActivity.class);
                break;
        }
    }

    /**
     * Same conversion as the biking card. Mileage is divided by 1000 and shown with two decimals
     * using a dot separator, so 5000 with unit 0 gives "5.00". Unit 1 converts through
     * `CheckUtil.kmToMi` first.
     */
    public String miToKm(int miStr, int unit) {
        if (unit == 1) {
            double v = CheckUtil.kmToMi(miStr / 1000.0);
            return String.format(Locale.US, "%.2f", (float) v);
        } else {
            return String.format(Locale.US, "%.2f", miStr / 1000.0);
        }
    }
}
