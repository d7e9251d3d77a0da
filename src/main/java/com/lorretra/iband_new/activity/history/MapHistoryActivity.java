/*
 * Shows one recorded workout for the date passed under the StepDate extra. initView reads the unit
 * setting, then loads the workout summary and its location list from IbandDB, and upMap fills the
 * summary views and hands both to SportMap for drawing. SportMap gets the map view in onCreate and
 * then each resume, pause and destroy call. It reports minimum and maximum speed back through the
 * listener, which reads unit and the speed views that initView assigns.
 */
package com.lorretra.iband_new.activity.history;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.map.MapUtil;
import com.lorretra.iband_new.map.amap.SportMap;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.CheckUtil;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.data.RunLocationModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.util.List;
import java.util.Locale;

public class MapHistoryActivity extends BaseActivity {

    private SportMap sportMap;
    /**
     * Intent extra key under which the caller passes the date string used for both database
     * queries.
     */
    public static final String StepDateName = "StepDate";
    private String StepDate = "";
    private List<RunLocationModel> runLocationModels;
    private TextView item_min, item_step,item_step_unit;
    private TextView item_ka;
    private TextView item_time;
    private TextView tv_speed_max;
    private TextView tv_speed_min;
    private TextView tv_pace;
    private ImageView item_icon;
    private int unit;
    private TextView tv_speed_unit;

    /**
     * Stays null when no date is passed; upMap returns early while it is null.
     */
    private StepModel runData; //主界面显示的数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_map);
        sportMap = new SportMap();
        // Unit 1 means imperial: speeds arrive in metres per second and are converted with
        // CheckUtil.MToFt before formatting; any other unit shows them as m/s, both with two
        // decimals.
        sportMap.setListener(new SportMap.SpeedListener() {
            @Override
            public void onSpeed(float min, float max) {
                if (unit == 1) {
                    tv_speed_min.setText(String.format("%.2f(ft/s)", CheckUtil.MToFt(min)));
                    tv_speed_max.setText(String.format("%.2f(ft/s)", CheckUtil.MToFt(max)));
                }else {
                    tv_speed_min.setText(String.format("%.2f(m/s)", min));
                    tv_speed_max.setText(String.format("%.2f(m/s)", max));
                }
            }
        });
        // The map is created with the saved state and the layout's TextureMapView before the
        // lifecycle forwards below can reach it.
        sportMap.onCreate(savedInstanceState, this, (TextureMapView) $(R.id.map));
        initView();
    }

    private void initView() {
        item_icon = (ImageView) $(R.id.item_icon);
        item_step = (TextView) $(R.id.item_step);
        item_step_unit = (TextView) $(R.id.item_step_unit);
        item_time = (TextView) $(R.id.item_time);
        tv_speed_min = (TextView) $(R.id.tv_speed_min);
        tv_speed_max = (TextView) $(R.id.tv_speed_max);
        item_min = (TextView) $(R.id.item_min);
        tv_pace = (TextView) $(R.id.tv_pace);
        item_ka = (TextView) $(R.id.item_ka);
        // Stored unit preference; 1 switches the distance label, the pace label, the speed
        // listener and mToKm to imperial.
        unit = getBleSP().getUnit();
        String unitStep  = getString(unit==1? R.string.hint_unit_inch_mi:R.string.hint_unit_mi);
        item_step_unit.setText(unitStep);
        tv_speed_unit = (TextView) $(R.id.tv_speed_unit);
        tv_speed_unit.setText(unit==1?"(Min/Mi)":"(Min/Km)");
        $onClick(R.id.iv_map_close);
        // With a null or empty extra nothing is loaded and the views keep their layout defaults.
        StepDate = getIntent().getStringExtra(StepDateName);
        if (!TextUtils.isEmpty(StepDate)) {
            runLocationModels = IbandDB.getInstance().getRunLocationData(StepDate);
            runData = IbandDB.getInstance().getRunData(StepDate);
            upMap();
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_map_close:
                myfinish();
                break;
        }
    }

    /**
     * Renders only when the summary exists and there is at least one location; otherwise the
     * screen is left untouched.
     */
    public void upMap() {
        if (runData == null)
            return;
        if (runLocationModels==null)
            return;
        if (runLocationModels.size() == 0)
            return;
        // Sport mode 1001 gets one icon; every other mode gets the bicycle icon.
        if (runData.getSportMode()==1001){
            item_icon.setImageResource(R.mipmap.train_ic02);
        }else {
            item_icon.setImageResource(R.mipmap.train_ic_bicycle);
        }
        item_time.setText(runData.getStepDay());
        item_min.setText(runData.getRunTime());
        tv_pace.setText(MapUtil.getPace(runData,unit));
        item_ka.setText(runData.getStepCalorie() + "");
        // Fallback shown if the conversion throws; the exception is discarded.
        String mileage = "0.00";
        try {
           mileage = mToKm(runData.getStepMileage(),unit);
        } catch (Exception e) { }
        item_step.setText(mileage);
        // Only the first location record is passed to the map together with the summary.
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
     * 运动里程(米)转换为公里或英里
     *
     * @param step 里程,单位米
     * @param unit 1为英制
     * @return 保留两位小数的里程
     */
    public String mToKm(float step,float unit) {
        // The int unit widens to float here, so 1 compares equal to 1.0; Locale.US keeps a dot as
        // the decimal separator on any device locale.
        if (unit==1.0) {
            return String.format(Locale.US, "%.2f",  CheckUtil.kmToMi((double)step/1000));
        }
        // Example: 5234 metres in metric gives 5234/1000 = 5.234, formatted as "5.23".
        return String.format(Locale.US, "%.2f", ((double)step/1000));
    }
}
