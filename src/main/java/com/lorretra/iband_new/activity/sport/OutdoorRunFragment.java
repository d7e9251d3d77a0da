/*
 * Shows a summary of the most recent outdoor run inside the sport screen, with buttons to start a
 * run, open the training history or view that run on a map. Each onResume reloads the last run
 * from IbandDB and fills distance, pace and time in the user's unit, so the figures refresh
 * whenever the fragment returns to view. The loaded record is kept in a field and reused by the
 * map button. That button opens a Google map screen when Google Play services are available and
 * another map screen otherwise, and it shows an alert when no run is stored.
 */
package com.lorretra.iband_new.activity.sport;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.history.GoogleMapHistoryActivity;
import com.lorretra.iband_new.activity.history.MapHistoryActivity;
import com.lorretra.iband_new.activity.history.TrainActivity;
import com.lorretra.iband_new.map.MapUtil;
import com.lorretra.iband_new.tool.BaseFragment;
import com.lorretra.iband_new.tool.CheckUtil;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.util.Locale;

public class OutdoorRunFragment extends BaseFragment {

    private TextView tv_speed_unit;
    private TextView tv_unit;
    private TextView tv_distance;
    private TextView tv_pace;
    private TextView tv_exercise_time;
    private int unit;
    private SportFragment Mact;
    /**
     * Set only by upData; null until the first resume or when no run exists.
     */
    private StepModel stepModel;

    /**
     * Casts getAct() to SportFragment on first use and caches it, so the host must be a
     * SportFragment or the cast throws ClassCastException.
     */
    private SportFragment getMain() {
        if (Mact == null) Mact = (SportFragment) getAct();
        return Mact;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_sport_outdoor_run_main, container, false);
        initView(mView);
        return mView;
    }

    private void upData() {
        // May be null when no run is stored; the map button checks for that.
        stepModel = IbandDB.getInstance().getLastRunData();
        // Skips view updates while the views are not inflated yet, but the record is still kept
        // for the map button.
        if (tv_distance != null) {
            unit = getMain().getBleSP().getUnit();
            String unitTemp = getString(unit == 1 ? R.string.hint_unit_inch_mi : R.string.hint_unit_mi);
            tv_speed_unit.setText(unit == 1 ? "(Min/Mi)" : "(Min/Km)");
            tv_unit.setText(unitTemp);
            // With no record, only the unit labels change and the other fields keep their previous
            // text.
            if (stepModel != null) {
                String disk = miToKm(stepModel.getStepMileage(), unit);
                tv_distance.setText(disk);
                tv_pace.setText(MapUtil.getPace(stepModel, unit));
                tv_exercise_time.setText(stepModel.getRunTime());
            }
        }
    }

    /**
     * Same conversion as the indoor screen: double division by 1000, two decimals under Locale.US,
     * and a pass through CheckUtil.kmToMi when unit is 1. For example, 2500 with unit 0 gives
     * "2.50".
     */
    public String miToKm(int step, int unit) {
        if (unit == 1) {
            return String.format(Locale.US, "%.2f", CheckUtil.kmToMi((double) step / 1000));
        }
        return String.format(Locale.US, "%.2f", (double) step / 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        //增加获取数据
        upData();
        LogUtils.e("onResume");
    }



    private void initView(View mView) {
        tv_speed_unit = $(mView, R.id.tv_speed_unit);
        tv_unit = $(mView, R.id.tv_unit);
        $onClick(mView, R.id.iv_start_run);
        $onClick(mView, R.id.iv_ic_his);
        $onClick(mView, R.id.iv_to_map);
        tv_distance = $(mView, R.id.tv_distance);
        tv_pace = $(mView, R.id.tv_pace);
        tv_exercise_time = $(mView, R.id.tv_exercise_time);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_start_run:
                // Starting a run is handed to the parent SportFragment with index 0.
                getMain().show(0);
                break;
            case R.id.iv_ic_his:
                GoToActivity(TrainActivity.class);
                break;
            case R.id.iv_to_map:
                if (stepModel != null) {
                    // Both map screens receive the run's date under the same "StepDate" extra.
                    if (MapUtil.checkGooglePlayServicesAvailable(getMain())) {
                        Intent intent = new Intent(getActivity(), GoogleMapHistoryActivity.class);
                        intent.putExtra("StepDate", stepModel.getStepDate());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MapHistoryActivity.class);
                        intent.putExtra("StepDate", stepModel.getStepDate());
                        startActivity(intent);
                    }
                }else {
                    // Without a stored run, a dialog says there is no data; its OK button only
                    // closes it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext(), R.style.NormalDialog);
                    builder.setTitle(R.string.hint_warm_alert).setMessage(R.string.hint_no_data);
                    builder.setPositiveButton(R.string.hint_ok, (dialog, which) ->{} );
                    builder.show();
                }

                break;
        }
    }
}
