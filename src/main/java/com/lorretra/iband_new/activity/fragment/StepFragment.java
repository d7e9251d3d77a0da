/*
 * Shows today's step totals and a chart of the current section's step records, and hands
 * pull-to-refresh and navigation clicks to the host activity. On each resume, upDB loads the chart
 * list from IbandDB, the distance unit is read, and upData fills the ring and the three data items
 * from the stored Sport value. Tapping a chart entry fills the data items with that entry's
 * values. A null selection goes back through upData to today's totals. The isAutoRefresh flag is
 * shared by autoRefresh, finishRefresh and the refresh listener.
 */
package com.lorretra.iband_new.activity.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.analysis.StepAnalysisActivity;
import com.lorretra.iband_new.activity.core.MainActivity;
import com.lorretra.iband_new.activity.history.StepHistoryActivity;
import com.lorretra.iband_new.activity.history.TrainActivity;
import com.lorretra.iband_new.activity.sport.SportFragment;
import com.lorretra.iband_new.tool.BaseFragment;
import com.lorretra.iband_new.tool.CheckUtil;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.iband_new.view.items.DataItems;
import com.lorretra.iband_new.view.stepView;
import com.lorretra.manridyblelib.Bean.bean.Sport;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Locale;

/**
 * Describe：步数首页界面
 */

public class StepFragment extends BaseFragment {
    private CircularView cv_step;
    private stepView stepView;
    private DataItems diData1;
    private DataItems diData2;
    private DataItems diData3;
    /**
     * Distance unit from getBleSP().getUnit(): 1 selects the inch/mile labels and the kmToMi
     * conversion, any other value keeps metric. It is re-read on every onResume.
     */
    private int unit = 0;
    private List<StepModel> curSectionSteps;
    private MainActivity Mact;
    private RefreshLayout refreshLayout;
    /**
     * Set by autoRefresh so that the refresh callback it triggers is consumed once and does not
     * call MainActivity.onRefresh a second time.
     */
    private boolean isAutoRefresh = false;
    private TextView tv_start;
    private TextView tv_end;
    private TextView tv_empty;

    /**
     * Casts and caches the host on first use, so a host that is not a MainActivity throws
     * ClassCastException here.
     */
    private MainActivity getMain(){
        if (Mact == null) {
            Mact = (MainActivity) getAct();
        }
        return Mact;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_empty = $(view, R.id.tv_empty);
        tv_start = $(view, R.id.tv_start);
        tv_end = $(view, R.id.tv_end);
        stepView = $(view, R.id.step_view);
        cv_step = $(view, R.id.cv_step);
        diData1 = $(view, R.id.di_data1);
        diData2 = $(view, R.id.di_data2);
        diData3 = $(view, R.id.di_data3);
        $onClick(view, R.id.rel_history);
        $onClick(view, R.id.rel_run);
        $onClick(view, R.id.rel_sport);
        $onClick(view,R.id.tv_step_data_analysis);
        stepView.setListener(new stepView.HrViewListener() {
            @Override
            public void selectH(StepModel step) {
                if (step != null && diData1 != null) {
                    String unitStr;
                    if (unit == 1) {
                        unitStr = getString(R.string.hint_unit_inch_mi);
                    } else {
                        unitStr = getString(R.string.hint_unit_mi);
                    }

                    int stepMileage= step.getStepMileage();
                    int stepCalorie=step.getStepCalorie();
                    int stepNum=step.getStepNum();
                    diData1.setItemData(getString(R.string.hint_steps),stepNum+"");
                    diData2.setItemData(getString(R.string.hint_mi),
                            miToKm(stepMileage, unit) , unitStr);
                    diData3.setItemData(getString(R.string.hint_ka),
                            stepCalorie + "");
                } else {
                    // A null selection, or views not yet bound, restores today's totals instead of
                    // leaving stale per-entry values.
                    upData();
                }
            }
            @Override
            public void time(String start, String end) {
                tv_start.setText(start);
                tv_end.setText(end);
            }
        });
        ImageView image_gif = $(view, R.id.image_gif);
        GlideTool.load(getAct(), image_gif, R.mipmap.message_loading);
        refreshLayout = $(view, R.id.refreshLayout);
        // Content touches are blocked while the refresh runs.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh started by autoRefresh only clears the flag. Only a user pull reaches
                // MainActivity.onRefresh.
                if (isAutoRefresh) {
                    isAutoRefresh = false;
                    return;
                }
                getMain().onRefresh();
            }
        });
    }

    /**
     * Clears the flag as well, so a later user pull is not swallowed if no callback consumed it.
     */
    public void finishRefresh() {
        if (refreshLayout != null) {
            isAutoRefresh = false;
            refreshLayout.finishRefresh();
        }
    }

    public void autoRefresh() {
        if (refreshLayout != null) {
            isAutoRefresh = true;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then opens the screen for the tapped
        // row.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_step_data_analysis:
                GoToActivity(StepAnalysisActivity.class);
                break;
            case R.id.rel_history:
                GoToActivity(StepHistoryActivity.class);
                break;
            case R.id.rel_sport:
                GoToActivity(SportFragment.class);
                break;
            case R.id.rel_run:
                GoToActivity(TrainActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        upDB();
        // Unit is read after upDB but before upData, which is the only one of the two that formats
        // distance.
        unit = getAct().getBleSP().getUnit();
        upData();
    }


    /**
     * 更新主界面当日数据
     */
    public void upData() {
        // Returns early when the fragment has no activity, and again further down when cv_step is
        // still null because the view has not been created.
        if (getAct() == null) {
            return;
        }
        Sport curStep = getAct().getBleSP().getStepTest();
        Log.e("abc", "curStep=" + (curStep == null));
        Log.e("abc", "curStep=" + (new Gson().toJson(curStep)));
        String unitStr;
        if (unit == 1) {
            unitStr = getString(R.string.hint_unit_inch_mi);
        } else {
            unitStr = getString(R.string.hint_unit_mi);
        }
        if (cv_step == null) {
            return;
        }
        // With no stored Sport, every field shows "--" and the ring progress is 0.
        if (curStep == null) {
            cv_step.setText("--")
                    .setTitle(getString(R.string.hint_step_today))
                    .setBitmap(R.mipmap.all_walkicon)
                    .setState(getString(R.string.hint_step_history_num))
                    .setProgress(0).invaliDate();
            diData1.setItemData(getString(R.string.hint_steps), "--");
            diData2.setItemData(getString(R.string.hint_mi), "--", unitStr);
            diData3.setItemData(getString(R.string.hint_ka), "--");

        } else {
            // Step goal from settings. Progress is a percentage: 6000 steps toward 8000 gives
            // 75.0. Reaching the goal (8000 of 8000 gives 100) switches the title and icon to the
            // completed ones.
            int target = getAct().getBleSP().getStep();
            int bitMapId = R.mipmap.all_walkicon;
            int title = R.string.hint_step_today;
            String setText = curStep.getStepNum() + "";
            // The state line joins distance, unit label, "/" and calories with the calorie unit.
            String setState = miToKm(curStep.getStepMileage(), unit) + unitStr + "/" + curStep.getStepCalorie() + getString(R.string.hint_unit_ka);
            float progress = ((float) curStep.getStepNum() / target) * 100;
            if (progress >= 100) {
                title = R.string.hint_target_complete;
                bitMapId = R.mipmap.icon_main_target_complete;
            }
            cv_step.setText(setText).setTitle(getString(title)).setBitmap(bitMapId)
                    .setState(setState).setProgress(progress).invaliDate();
            int step = curStep.getStepNum();
            int  mi = curStep.getStepMileage();
            int ka = curStep.getStepCalorie();
            diData1.setItemData(getString(R.string.hint_steps), step + "");
            diData2.setItemData(getString(R.string.hint_mi),
                    miToKm(mi, unit) , unitStr);
            diData3.setItemData(getString(R.string.hint_ka),
                    ka + "");
            stepView.setSelect(-1);
        }
    }
    /**
     * 更新图表数据
     */
    public void upDB() {
        // The chart always receives the list, even an empty one, and the empty hint is toggled to
        // match.
        curSectionSteps = IbandDB.getInstance().getCurSectionStep();
        if (curSectionSteps.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
        }
        // The time display setting is passed before the list, so the chart has it when the entries
        // are set.
        stepView.setTimeUnitInt(getMain().getBleSP().getTime());
        stepView.setList(curSectionSteps);
    }

    /**
     * 里程单位转换
     *
     * @param data 默认米单位数据
     */
    public String miToKm(int data, int unit) {
        // Input is in metres. 1234 gives "1.2" in metric. With unit 1, the kilometre value goes
        // through CheckUtil.kmToMi first. Locale.US keeps '.' as the decimal separator on every
        // device locale.
        if (unit == 1) {
            return String.format(Locale.US,"%.1f", CheckUtil.kmToMi((double) data / 1000));
        } else {
            return String.format(Locale.US,"%.1f", (double) data / 1000);
        }
    }
}
