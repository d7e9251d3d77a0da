/*
 * Displays one recorded workout on a Google map together with its summary figures. A key passed in
 * the StepDateName intent extra is used to load both the step record and its location points from
 * IbandDB. upMap fills the labels and hands the record plus the first location model to
 * SportGoogleMap, which reports the minimum and maximum speed back through a listener. Activity
 * lifecycle calls are forwarded to the map helper, and the unit setting is read once in initView.
 */
package com.lorretra.iband_new.activity.history;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.map.MapUtil;
import com.lorretra.iband_new.map.amap.SportMap;
import com.lorretra.iband_new.map.google.SportGoogleMap;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.CheckUtil;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.data.RunLocationModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.util.List;
import java.util.Locale;

public class GoogleMapHistoryActivity extends BaseActivity {
    private SportGoogleMap sportMap;
    /**
     * Public extra name that callers use to pass in the key of the record to show.
     */
    public static final String StepDateName = "StepDate";
    private String StepDate = "";

    private ImageView item_icon;
    private TextView item_step;
    private TextView item_step_unit;
    private TextView item_time;

    private TextView tv_speed_min;
    private TextView tv_speed_max;

    private TextView item_min;
    private TextView tv_pace;
    private TextView item_ka;
    private TextView tv_speed_unit;
    private StepModel runData;
    private List<RunLocationModel> runLocationModels;

    /**
     * A value of 1 selects imperial labels and conversions; any other value uses metric.
     */
    private int unit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_map_google);
        sportMap = new SportGoogleMap();
        // The listener is set before the map is created and before initView can call upMap, so
        // speeds reported for the loaded route reach the labels. The speeds are in m/s and are
        // converted to ft/s when unit is 1.
        sportMap.setListener(new SportMap.SpeedListener() {
            @Override
            public void onSpeed(float speedMin, float speedMax) {
                if(unit == 1){
                    tv_speed_min.setText(String.format("%.2f(ft/s)", CheckUtil.MToFt(speedMin)));
                    tv_speed_max.setText(String.format("%.2f(ft/s)", CheckUtil.MToFt(speedMax)));
                }else {
                    tv_speed_min.setText(String.format("%.2f(m/s)", speedMin));
                    tv_speed_max.setText(String.format("%.2f(m/s)", speedMax));
                }
            }
        });
        // Runs before initView because initView may call upMap, which passes data to sportMap.
        sportMap.onCreate(this);
        initView();

    }

    private void initView() {

        item_icon = $(R.id.item_icon);
        item_step = $(R.id.item_step);
        item_step_unit = $(R.id.item_step_unit);
        item_time = $(R.id.item_time);

        tv_speed_min = $(R.id.tv_speed_min);
        tv_speed_max = $(R.id.tv_speed_max);

        item_min = $(R.id.item_min);
        tv_pace = $(R.id.tv_pace);
        item_ka = $(R.id.item_ka);


        unit = getBleSP().getUnit();
        item_step_unit.setText(unit == 1 ? getString(R.string.hint_unit_inch_mi) : getString(R.string.hint_unit_mi));

        tv_speed_unit = $(R.id.tv_speed_unit);
        tv_speed_unit.setText(unit == 1 ? "(Min/Mi)" : "(Min/Km)");
        $onClick(R.id.iv_map_close);
        StepDate = getIntent().getStringExtra(StepDateName);
        // A missing or empty key skips the database reads, and the labels keep their layout
        // defaults.
        if (!TextUtils.isEmpty(StepDate)) {
            runLocationModels = IbandDB.getInstance().getRunLocationData(StepDate);
            runData = IbandDB.getInstance().getRunData(StepDate);
            upMap();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_map_close:
                myfinish();
                break;
        }
    }

    /**
     * Returns early unless the record exists and there is at least one location point, so get(0)
     * at the end is only reached with a non-empty list.
     */
    public void upMap() {
        //update data

        if(runData == null){
            return;
        }

        if(runLocationModels == null){
            return;
        }

        if(runLocationModels.size()==0){
            return;
        }

        // Sport mode 1001 gets one icon, and every other mode gets the bicycle icon.
        if(runData.getSportMode() == 1001){
            item_icon.setImageResource(R.mipmap.train_ic02);
        }else {
            item_icon.setImageResource(R.mipmap.train_ic_bicycle);
        }
        item_time.setText(runData.getStepDay());
        item_min.setText(runData.getRunTime());
        tv_pace.setText(MapUtil.getPace(runData,unit));
        item_ka.setText(runData.getStepCalorie() + "");

        String mile = "0.00";
        // If the conversion throws, the distance label falls back to "0.00".
        try {
            mile = miToKm(runData.getStepMileage(), unit);
        }catch (Exception e){

        }
        item_step.setText(mile);

        sportMap.upMap(runData,runLocationModels.get(0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        sportMap.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sportMap.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sportMap.onPause();
    }

    /**
     * The parameter named km holds the stored mileage, which is divided by 1000. For example, 2500
     * gives "2.50", or with unit 1 the value 2.5 is passed through kmToMi first. Locale.US keeps
     * the decimal separator a dot.
     */
    public String miToKm(int km, int unit) {
        if (unit == 1) {
            return String.format(Locale.US, "%.2f", CheckUtil.kmToMi(km / 1000d));
        } else {
            return String.format(Locale.US, "%.2f", km / 1000d);
        }


    }

}
