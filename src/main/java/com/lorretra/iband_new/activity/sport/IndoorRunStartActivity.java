/*
 * Runs an indoor, step-based workout screen: a StepTool counts steps and pushes StepModel
 * snapshots, which are shown as pace, run time, step count and calories. The StartButton reports a
 * status that pauses, resumes or ends the session. The lock row toggles the button's lock.
 * Counting starts as soon as initView finishes in onCreate, and onDestroy pauses and releases the
 * tool.
 */
package com.lorretra.iband_new.activity.sport;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.map.MapUtil;
import com.lorretra.iband_new.map.step.StepTool;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.CheckUtil;
import com.lorretra.iband_new.view.StartButton;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;

import java.util.Locale;

public class IndoorRunStartActivity extends BaseActivity {
    private StartButton start_bt;
    private TextView item_min;
    private TextView item_ka;
    private TextView item_step;
    private TextView item_step_unit;
    private TextView tv_speed_unit;
    private TextView tv_pace;
    private CheckBox ck_lock;
    private int unit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_indoor_run);
        setTitleBar(getString(R.string.hint_indoors_run));
        initView();
        setBlack();
    }

    /**
     * Paints the title bar black. On Lollipop and later, where a window's status bar colour can be
     * set, the status bar is painted black too. Nothing happens when the layout has no title_lin
     * view.
     */
    protected void setBlack() {
        View view = findViewById(R.id.title_lin);
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
            }
        }
    }

    private void initView() {
        // Unit 1 selects the per-mile pace label; any other value uses per-kilometre.
        unit = getBleSP().getUnit();

        tv_speed_unit = $(R.id.tv_speed_unit);
        tv_speed_unit.setText(unit == 1 ? "(Min/Mi)" : "(Min/Km)");

        start_bt = $(R.id.start_bt);
        start_bt.setListener(new StartButton.ChangeListener() {
            @Override
            public void changeStatus(int status) {
                // Status -1 closes the screen, 0 pauses counting and 1 resumes it; any other value
                // is ignored.
                switch (status) {
                    case -1:
                        myfinish();
                        break;
                    case 0:
                        stepTool.pause();
                        break;
                    case 1:
                        stepTool.start();
                        break;
                }
            }
        });
        start_bt.initPop(this);
        item_step = $(R.id.item_step);
        item_step_unit = $(R.id.item_step_unit);
        item_min = $(R.id.item_min);
        tv_pace = $(R.id.tv_pace);
        item_ka = $(R.id.item_ka);
        tv_pace = $(R.id.tv_pace);
        // The tool is created here, before any status can reach the listener above, and started at
        // once so the run begins without a tap.
        stepTool = new StepTool(this);
        stepTool.setListener(new StepTool.stepListener() {
            @Override
            public void onStep(final StepModel stepModel) {
                // Step callbacks are moved onto the UI thread because Android views may only be
                // changed there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_pace.setText(MapUtil.getPace(stepModel, unit));
                        item_min.setText(stepModel.getRunTime());
                        item_step.setText(stepModel.getStepNum() + "");
                        item_ka.setText(stepModel.getStepCalorie() + "");
                    }
                });
            }
        });
        stepTool.start();
        $onClick(R.id.lin_lock);
        ck_lock = $(R.id.ck_lock);
        // Starts unchecked, so the first tap on the lock row locks the button.
        ck_lock.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.lin_lock) {
            // The box is toggled first and its new state is then passed on, so the button's lock
            // always matches the checkbox.
            ck_lock.setChecked(!ck_lock.isChecked());
            start_bt.setLock(ck_lock.isChecked());
        }
    }

    /**
     * Assigned in initView; onDestroy relies on it being set.
     */
    private StepTool stepTool;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Counting is paused before the tool is released.
        stepTool.pause();
        stepTool.onDestroy();
    }

    /**
     * Back does nothing, so the run can only be left through the button's -1 status.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Divides by 1000 in double arithmetic and formats to two decimals with Locale.US, so the
     * separator is always a period. With unit 1 the value first goes through CheckUtil.kmToMi. For
     * example, 1234 with unit 0 gives "1.23".
     */
    public String miToKm(int step, int unit) {
        if (unit == 1) {
            return String.format(Locale.US, "%.2f", CheckUtil.kmToMi((double) step / 1000));
        }
        return String.format(Locale.US, "%.2f", (double) step / 1000);
    }
}
