/*
 * Runs a live cycling session on a Baidu `TextureMapView`, showing calories, pace, elapsed time
 * and distance while `SportMap` draws the route. `SportLocation`, built with `mode`, reports each
 * update as a `StepModel` and `RunLocationModel` pair. Each pair is posted to the UI thread,
 * written to the text views and then passed to the map. The `StartButton` codes start, pause or
 * end tracking. Activity lifecycle calls are forwarded to `sportMap`, and `location` is released
 * in `onDestroy`.
 */
package com.lorretra.iband_new.activity.sport;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.map.MapUtil;
import com.lorretra.iband_new.map.amap.SportMap;
import com.lorretra.iband_new.map.location.SportLocation;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.view.StartButton;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.data.RunLocationModel;

public class BiKingGaodeActivity extends BaseActivity {
    /**
     * Mode handed to `SportLocation` in `initView`; being public and static, any assignment
     * changes the mode for every later instance of this screen.
     */
    public static int mode = 1003;
    private SportMap sportMap;
    private SportLocation location;
    /**
     * Unit setting read once in `initView`: 1 selects miles, any other value kilometres, for
     * labels, pace and distance.
     */
    private int unit;
    private StartButton start_bt;
    private TextView item_step;
    private TextView tv_pace;
    private TextView item_min;
    private TextView item_ka;
    private TextView item_step_unit;
    private TextView tv_speed_unit;
    private CheckBox ck_lock;
    private ImageView item_icon;
    private ImageView iv_trusted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is turned off and `onBackPressed` is empty, so neither a gesture nor the back
        // key leaves the screen.
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_sport_gaode);
        setTitleBar(getString(R.string.hint_cycling));
        sportMap = new SportMap();
        // The map must be created before `initView`, because the location listener registered
        // there calls `upMap`, which uses `sportMap`.
        sportMap.onCreate(savedInstanceState, this, (TextureMapView) $(R.id.map));
        sportMap.setRuning(true);
        initView();
    }

    private void initView() {
        unit = getBleSP().getUnit();
        // Distance label: `unit` 1 picks `hint_unit_inch_mi`, anything else `hint_unit_mi`.
        String unitStr = getString(unit == 1 ? R.string.hint_unit_inch_mi : R.string.hint_unit_mi);
        tv_speed_unit = (TextView) $(R.id.tv_speed_unit);
        // The pace unit label is a fixed string chosen by the same `unit` test.
        tv_speed_unit.setText(unit == 1 ? "(Min/Mi)" : "(Min/Km)");
        item_step = (TextView) $(R.id.item_step);
        item_step_unit = (TextView) $(R.id.item_step_unit);
        item_step_unit.setText(unitStr);
        item_min = (TextView) $(R.id.item_min);
        tv_pace = (TextView) $(R.id.tv_pace);
        item_ka = (TextView) $(R.id.item_ka);
        item_icon = (ImageView) $(R.id.item_icon);
        item_icon.setImageResource(R.mipmap.train_ic_bicycle);
        iv_trusted = (ImageView) $(R.id.iv_trusted);

        location = new SportLocation(this, mode);
        // `onModel` touches views only inside `runOnUiThread`, so the callback may come from any
        // thread.
        location.setListener(new SportLocation.soprtListener() {
            @Override
            public void onModel(final StepModel stepModel, final RunLocationModel runLocationModel) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        item_ka.setText("" + stepModel.getStepCalorie());
                        tv_pace.setText(MapUtil.getPace(stepModel, unit));
                        item_min.setText(stepModel.getRunTime());
                        // If `miToKm` throws, the distance shows "0.00" for that update instead of
                        // the error ending the update.
                        String steoStr = "0.00";
                        try {
                            steoStr = MapUtil.miToKm(stepModel.getStepMileage(), unit);
                        } catch (Exception ignored) {

                        }
                        item_step.setText(steoStr);
                        // The map is updated after the text views, from the same pair of models.
                        upMap(stepModel, runLocationModel);
                    }
                });
            }

            @Override
            public void onTrusted(int colorId) {

            }
        });
        start_bt = (StartButton) $(R.id.start_bt);
        start_bt.setListener(new StartButton.ChangeListener() {
            @Override
            public void changeStatus(int code) {
                // 1 = start, 0 = pause, -1 = end
                switch (code) {
                    // Codes other than 1, 0 and -1 are ignored.
                    case 1:
                        location.start();
                        break;
                    case 0:
                        location.pause();
                        break;
                    case -1:
                        // Ending closes the screen; `location` and `sportMap` are released
                        // afterwards in `onDestroy`.
                        myfinish();
                        break;
                }
            }
        });
        start_bt.initPop(this);
        $onClick(R.id.lin_lock);
        $onClick(R.id.bt_location);
        ck_lock = (CheckBox) $(R.id.ck_lock);
        // The lock box starts unchecked; `setLock` is called only from the `lin_lock` click.
        ck_lock.setChecked(false);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_location:
                sportMap.locationCamera();
                break;
            case R.id.lin_lock:
                // The box is toggled first, so `isChecked` on the next line reads the new state
                // handed to the button.
                ck_lock.setChecked(!ck_lock.isChecked());
                start_bt.setLock(ck_lock.isChecked());
                break;
        }
    }

    public void upMap(StepModel mStepModel, RunLocationModel runLocationModel) {
        sportMap.upMap(mStepModel, runLocationModel);
    }


    @Override
    protected void onResume() {
        super.onResume();
        sportMap.onResume();
        // The screen is kept on only while the activity is resumed; `onPause` clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sportMap.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates are shut down before the map they feed.
        location.onDestroy();
        sportMap.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The map's state goes into the same bundle that `onCreate` later passes to
        // `sportMap.onCreate`.
        sportMap.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {

    }
}
