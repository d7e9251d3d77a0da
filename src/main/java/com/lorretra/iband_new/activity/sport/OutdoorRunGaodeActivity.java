/*
 * Drives an outdoor run with a live map: SportLocation produces StepModel and RunLocationModel
 * updates, which fill calories, pace, time and distance and are passed on to SportMap to draw. The
 * StartButton pauses, resumes or ends location tracking, the lock row locks that button, and a
 * location button recentres the map camera. The map is built in onCreate before initView creates
 * the location source. The activity forwards resume, pause, save-state and destroy to the map, and
 * keeps the screen on only while in the foreground.
 */
package com.lorretra.iband_new.activity.sport;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.map.MapUtil;
import com.lorretra.iband_new.map.amap.SportMap;
import com.lorretra.iband_new.map.location.SportLocation;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.view.StartButton;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.data.RunLocationModel;

public class OutdoorRunGaodeActivity extends BaseActivity {
    private StartButton start_bt;
    private CheckBox ck_lock;
    private TextView item_min;
    private TextView item_ka;
    private TextView item_step;
    private TextView item_step_unit;
    private SportMap sportMap;
    private SportLocation location;
    private ImageView iv_trusted;
    /**
     * Passed to SportLocation when it is created in initView.
     */
    private int mode = 1001;
    private TextView tv_pace;
    private int unit;
    private TextView tv_speed_unit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止滑动退出
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_sport_gaode);
        setTitleBar(getString(R.string.hint_outdoors_run));
        sportMap = new SportMap();
        // The map receives the saved bundle, matching the state forwarded in onSaveInstanceState.
        sportMap.onCreate(savedInstanceState, this, (TextureMapView) $(R.id.map));
        sportMap.setRuning(true);
        initView();
    }

    private void initView() {
        unit = getBleSP().getUnit();
        // Unit 1 uses the mile labels for distance and pace; any other value uses kilometres.
        String unitTemp = getString(unit == 1 ? R.string.hint_unit_inch_mi : R.string.hint_unit_mi);
        item_step = $(R.id.item_step);
        item_step_unit = $(R.id.item_step_unit);
        item_step_unit.setText(unitTemp);
        tv_speed_unit = $(R.id.tv_speed_unit);
        tv_speed_unit.setText(unit == 1 ? "(Min/Mi)" : "(Min/Km)");
        item_min = $(R.id.item_min);
        tv_pace = $(R.id.tv_pace);
        item_ka = $(R.id.item_ka);
        iv_trusted = $(R.id.iv_trusted);
        location = new SportLocation(this, mode);
        location.setListener(new SportLocation.soprtListener() {
            @Override
            public void onModel(final StepModel stepModel, final RunLocationModel runLocationModel) {
                // Location callbacks are moved onto the UI thread because views may only be
                // changed there; the map update runs in the same block.
                OutdoorRunGaodeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        item_ka.setText(stepModel.getStepCalorie() + "");
                        tv_pace.setText(MapUtil.getPace(stepModel,unit));
                        item_min.setText(stepModel.getRunTime());
                        // If the conversion throws, the default "0.00" is shown and the map still
                        // gets this update.
                        String disk = "0.00";
                        try {
                            disk = MapUtil.miToKm(stepModel.getStepMileage(), unit);
                        } catch (Exception ignored) {
                        }
                        item_step.setText(disk);
                        upMap(stepModel, runLocationModel);
                    }
                });
            }

            @Override
            public void onTrusted(int resId) {
                // Shows whichever drawable resource SportLocation passes in.
                iv_trusted.setImageResource(resId);
            }
        });
        start_bt = $(R.id.start_bt);
        start_bt.setListener(new StartButton.ChangeListener() {
            @Override
            public void changeStatus(int status) {
                // Status -1 closes the screen, 0 pauses location tracking and 1 resumes it; any
                // other value is ignored.
                switch (status) {
                    case -1:
                        myfinish();
                        break;
                    case 0:
                        location.pause();
                        break;
                    case 1:
                        location.start();
                        break;
                }
            }
        });
        start_bt.initPop(this);
        $onClick(R.id.lin_lock);
        $onClick(R.id.bt_location);
        ck_lock = $(R.id.ck_lock);
        ck_lock.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lin_lock:
                // The box is toggled first, then its new state sets the button lock, so the two
                // never disagree.
                ck_lock.setChecked(!ck_lock.isChecked());
                start_bt.setLock(ck_lock.isChecked());
                break;
            case R.id.bt_location:
                // Moves the map camera through SportMap without touching tracking.
                sportMap.locationCamera();
                break;
        }
    }

    public void upMap(StepModel stepModel, RunLocationModel runLocationModel) {
        // Logs each update as JSON before it is drawn.
        Log.e("abcd", "runLocationModel=" + new Gson().toJson(runLocationModel));
        sportMap.upMap(stepModel, runLocationModel);
    }


    @Override
    protected void onResume() {
        super.onResume();
        sportMap.onResume();
        // Keeps the display awake while the run is visible; onPause clears the flag again.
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
        // Location tracking is released before the map.
        location.onDestroy();
        sportMap.onDestroy();
    }

    /**
     * Back does nothing, so the run ends only through the button's -1 status.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the bundle so the map can store its own state alongside the activity's.
        sportMap.onSaveInstanceState(outState);
    }
}
