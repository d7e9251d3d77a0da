/*
 * Runs a live cycling session drawn on a Google map through `SportGoogleMap`, with the same screen
 * flow as the Baidu map version. `SportLocation`, built with mode 1003, reports each `StepModel`
 * and `RunLocationModel` pair. Each pair is posted to the UI thread, shown as calories, pace, time
 * and distance, and passed to the map. `onTrusted` updates the trust icon. The `StartButton` codes
 * start, pause or end tracking, and lifecycle calls are forwarded to the map and the location
 * source.
 */
package com.lorretra.iband_new.activity.sport;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.map.MapUtil;
import com.lorretra.iband_new.map.amap.SportMap;
import com.lorretra.iband_new.map.google.SportGoogleMap;
import com.lorretra.iband_new.map.location.SportLocation;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.view.StartButton;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.data.RunLocationModel;

public class BiKingGoogleActivity extends BaseActivity {
    /**
     * Per-instance mode, fixed at 1003 and used only when building `SportLocation`.
     */
    private int mode = 1003;
    private SportGoogleMap sportMap;
    private SportLocation location;
    /**
     * Unit setting: 1 means miles; any other value means kilometres.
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
        // With swipe-back off and `onBackPressed` empty, only the button's end code calls
        // `myfinish` here.
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_sport_google);
        setTitleBar(getString(R.string.hint_cycling));
        sportMap = new SportGoogleMap();
        // The speed callback is registered before `onCreate` and does nothing with the two speeds
        // it receives.
        sportMap.setListener(new SportMap.SpeedListener() {
            @Override
            public void onSpeed(float gooSpeed, float speed) {
            }
        });
        // Only the activity is passed in, not `savedInstanceState`, although `onSaveInstanceState`
        // still forwards a bundle to the map.
        sportMap.onCreate(this);
        sportMap.setRuning(true);
        initView();
    }

    private void initView() {
        unit = getBleSP().getUnit();
        tv_speed_unit = (TextView) $(R.id.tv_speed_unit);
        tv_speed_unit.setText(unit == 1 ? "(Min/Mi)" : "(Min/Km)");
        // `unit` 1 selects the `hint_unit_inch_mi` label; anything else selects `hint_unit_mi`.
        String unitStr = getString(unit == 1 ? R.string.hint_unit_inch_mi : R.string.hint_unit_mi);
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
        location.setListener(new SportLocation.soprtListener() {
            @Override
            public void onModel(final StepModel stepModel, final RunLocationModel runLocationModel) {
                // Views change only on the UI thread, so `onModel` can be called from a background
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        item_ka.setText("" + stepModel.getStepCalorie());
                        tv_pace.setText(MapUtil.getPace(stepModel, unit));
                        item_min.setText(stepModel.getRunTime());
                        // Keeps "0.00" when `miToKm` throws, so a bad mileage value still gives a
                        // readable label.
                        String steoStr = "0.00";
                        try {
                            steoStr = MapUtil.miToKm(stepModel.getStepMileage(), unit);
                        } catch (Exception ignored) {

                        }
                        item_step.setText(steoStr);
                        // The map is updated with the same models just shown in the text views.
                        upMap(stepModel, runLocationModel);
                    }
                });
            }

            @Override
            public void onTrusted(final int colorId) {
                // Unlike `onModel`, this sets the image directly, so this callback must arrive on
                // the UI thread; `colorId` is used as a drawable resource id.
                iv_trusted.setImageResource(colorId);
            }
        });
        start_bt = (StartButton) $(R.id.start_bt);
        start_bt.setListener(new StartButton.ChangeListener() {
            @Override
            public void changeStatus(int code) {
                // 1 = start, 0 = pause, -1 = end
                switch (code) {
                    // Codes other than 1, 0 and -1 fall through the switch with no effect.
                    case 1:
                        location.start();
                        break;
                    case 0:
                        location.pause();
                        break;
                    case -1:
                        // Ending finishes the activity; `onDestroy` then releases `location` and
                        // the map.
                        myfinish();
                        break;
                }
            }
        });
        start_bt.initPop(this);
        $onClick(R.id.lin_lock);
        $onClick(R.id.bt_location);
        ck_lock = (CheckBox) $(R.id.ck_lock);
        // The lock starts unchecked, and `setLock` is called only when `lin_lock` is clicked.
        ck_lock.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_location:
                // Moves the map camera back to the current location.
                sportMap.locationCamera();
                break;
            case R.id.lin_lock:
                // The toggle happens before `setLock`, so the button receives the box's new state.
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
        // The keep-screen-on flag is held only between `onResume` and `onPause`.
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
        // `location` is destroyed before the map it sends updates to.
        location.onDestroy();
        sportMap.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        sportMap.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {

    }
}
