/*
 * Shows the most recent cycling record on the sport page and offers to start a ride, open training
 * history, or view the last ride on a map. `upData` runs on every resume; it reloads the record
 * from `IbandDB` and writes distance, pace and time in the user's unit. The map button opens the
 * Google Maps history when Play services are available, and `MapHistoryActivity` otherwise. It
 * passes the record's date, or shows an alert when there is no record. The parent is reached
 * through `getMain`, which casts `getAct()` to `SportFragment`.
 */
package com.lorretra.iband_new.activity.sport;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class BikingFragment extends BaseFragment {
    /**
     * Parent cache, filled on the first `getMain` call.
     */
    private SportFragment Mact;
    /**
     * Latest biking record from the last `upData`; null when the database returned none, which the
     * map button checks.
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
        View v = inflater.inflate(R.layout.fragment_sport_outdoor_run_main,container,false);
        initView(v);
        return v;
    }


    private SportFragment getMain() {
        if (Mact==null){
            // The cast throws `ClassCastException` if the host is not a `SportFragment`.
            Mact = (SportFragment) getAct();
        }
        return Mact;
    }
    private void upData() {
        stepModel = IbandDB.getInstance().getLastBikingData();
        // Views exist only after `onCreateView`, so before that only the record is loaded. With a
        // null record the labels keep their earlier text.
        if (tv_distance!=null){
            unit = getMain().getBleSP().getUnit();
            String unitStr = getString(unit == 1 ? R.string.hint_unit_inch_mi : R.string.hint_unit_mi);
            tv_speed_unit.setText(unit == 1 ? "(Min/Mi)" : "(Min/Km)");
            tv_unit.setText(unitStr);
            if (stepModel!=null){
                String dis = miToKm(stepModel.getStepMileage(), unit);
                tv_distance.setText(dis);
                tv_pace.setText(MapUtil.getPace(stepModel, unit));
                tv_exercise_time.setText(stepModel.getRunTime());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        upData();
        LogUtils.e("onResume");
    }

    private void initView(View v) {
        tv_speed_unit = (TextView) $(v,R.id.tv_speed_unit);
        $onClick(v, R.id.iv_start_run);
        $onClick(v, R.id.iv_ic_his);
        $onClick(v, R.id.iv_to_map);
        tv_distance = (TextView) $(v,R.id.tv_distance);
        tv_pace = (TextView) $(v,R.id.tv_pace);
        tv_exercise_time = (TextView) $(v,R.id.tv_exercise_time);
        tv_unit = (TextView) $(v,R.id.tv_unit);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_start_run:
                // Asks the parent to switch to view 2; `IndoorRunFragment` passes 1 for its start
                // button.
                getMain().show(2);
                break;
            case R.id.iv_ic_his:
                GoToActivity(TrainActivity.class);
                break;
            case R.id.iv_to_map:
                if (stepModel!=null){
                    // Both branches send the record's date as "StepDate", so the history screen
                    // can find the same record.
                    if(MapUtil.checkGooglePlayServicesAvailable(getMain())){
                        Intent intent = new Intent(getActivity(), GoogleMapHistoryActivity.class);
                        intent.putExtra("StepDate",stepModel.getStepDate());
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(),MapHistoryActivity.class);
                        intent.putExtra("StepDate",stepModel.getStepDate());
                        startActivity(intent);
                    }
                }else{
                    // No record yet: an alert is shown, and OK only dismisses it.
                    AlertDialog.Builder alBuilder = new AlertDialog.Builder(getContext());
                    alBuilder.setTitle(R.string.hint_warm_alert).setMessage(R.string.hint_no_data);
                    alBuilder.setPositiveButton(R.string.hint_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alBuilder.show();
                }
        }
    }

    /**
     * Takes the stored mileage in units of 1/1000, divides by 1000, and formats with two decimals
     * in `Locale.US` so the separator is always a dot. For example, 12340 with unit 0 gives
     * "12.34". With unit 1, the value is first converted by `CheckUtil.kmToMi` and narrowed to
     * float.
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
