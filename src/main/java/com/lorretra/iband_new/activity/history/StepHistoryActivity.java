/*
 * Shows one month of daily step totals from IbandDB as a bar chart, plus a ring and three items
 * for either the whole month or one tapped day. onCreate reads the distance unit once. upDB loads
 * the month named by mCalendar into dayList, builds one DayBean per day, clears the chart
 * selection and calls showMonth. The chart listener resolves a tapped bar through find and shows
 * that day with showDay, or the month when nothing is selected or found. Distances go through
 * MapUtil.miToKm with the stored unit, and both views measure the ring's progress against the
 * daily step target.
 */
package com.lorretra.iband_new.activity.history;

import android.os.Bundle;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ActivityHistoryStepBinding;
import com.lorretra.iband_new.dialog.DateDialog;
import com.lorretra.iband_new.map.MapUtil;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.ShareTool;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.DayBean;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Step history of a month: one bar per day (stepHistoryView). With no bar selected the ring and
 * items show the month (total, daily average, distance, calories); tapping a bar shows that day.
 * The month is picked with the DateDialog on tv_month.
 */
public class StepHistoryActivity extends BaseActivity {

    private ActivityHistoryStepBinding binding;
    private Calendar mCalendar = Calendar.getInstance();
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Day totals of the loaded month; upDB replaces the list, and find, showMonth and the listener
     * read it.
     */
    private List<StepModel> dayList = new ArrayList<>();
    /**
     * Distance unit from the stored settings, read once in onCreate; 1 selects the inch-mile
     * label, and the value is also passed to MapUtil.miToKm.
     */
    private int unit;
    private String unitStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHistoryStepBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBar(getString(R.string.hint_view_step), true, this, R.mipmap.train_share);
        unit = getBleSP().getUnit();
        unitStr = getString(unit == 1 ? R.string.hint_unit_inch_mi : R.string.hint_unit_mi);
        binding.tvMonth.setOnClickListener(this);
        binding.tvMonth.setText(R.string.hint_month_current);
        binding.stepView.setListener(bean -> {
            StepModel day = bean == null ? null : find(bean.getDay());
            if (day == null) {
                showMonth();
            } else {
                showDay(day);
            }
        });
        upDB();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_right:
                new ShareTool(this).show();
                break;
            case R.id.tv_month:
                new DateDialog(this, new int[]{mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH)},
                        getString(R.string.hint_select_month), (year, month, day) -> {
                    // Day 1 keeps a lenient Calendar from rolling into the next month when the old
                    // day does not exist in the picked one.
                    mCalendar.set(year, month, 1);
                    String ym = year + "-" + TimeUtil.zero(month + 1);
                    if (ym.equals(mDateFormat.format(new Date()))) {
                        binding.tvMonth.setText(R.string.hint_month_current);
                    } else {
                        binding.tvMonth.setText(ym);
                    }
                    upDB();
                }).show();
                break;
        }
    }

    /** Loads the day totals of the month in mCalendar into the chart and shows the month. */
    private void upDB() {
        // Its size gives the chart one slot per day of the month, whether or not a day has steps.
        List<String> days = TimeUtil.getMonthToDay(mCalendar);
        dayList = IbandDB.getInstance().getMonthStep(days);
        List<DayBean> beans = new ArrayList<>();
        for (StepModel m : dayList) {
            // Only the step count is charted; the other two values are 0.
            beans.add(new DayBean(m.getStepDay(), m.getStepNum(), 0, 0));
        }
        // The selection is cleared so no bar of the previous month stays marked while the month
        // figures show.
        binding.stepView.setSelect(-1);
        binding.stepView.setList(beans, days.size());
        showMonth();
    }

    private StepModel find(String day) {
        for (StepModel m : dayList) {
            if (m.getStepDay().equals(day)) return m;
        }
        return null;
    }

    /** Month figures; an empty month shows "--". */
    private void showMonth() {
        if (dayList.isEmpty()) {
            binding.cvHistoryStep.setText("--").setTitle(getString(R.string.hint_step_history_num))
                    .setBitmap(R.mipmap.all_walkicon).setState(getString(R.string.hint_no_data))
                    .setProgress(0).invaliDate();
            // When empty, the daily-average item is set without a unit text, unlike the filled
            // case.
            binding.diData1.setItemData(getString(R.string.hint_step_everyday), "--");
            binding.diData2.setItemData(getString(R.string.hint_mi), "--", unitStr);
            binding.diData3.setItemData(getString(R.string.hint_ka), "--", getString(R.string.hint_unit_ka));
            return;
        }
        // Distance and calories are summed as stored and are converted only for display.
        int steps = 0, mileage = 0, calorie = 0;
        for (StepModel m : dayList) {
            steps += m.getStepNum();
            mileage += m.getStepMileage();
            calorie += m.getStepCalorie();
        }
        // Integer division: 10000, 8000 and 5000 steps give 23000 / 3 = 7666.
        int avg = steps / dayList.size();
        // The ring's number is the month total, but its progress uses the daily average because
        // the target is per day: 7666 against a target of 10000 gives 76.66.
        binding.cvHistoryStep.setText(String.valueOf(steps)).setTitle(getString(R.string.hint_step_history_num))
                .setBitmap(R.mipmap.all_walkicon)
                .setState(MapUtil.miToKm(mileage, unit) + unitStr + "/" + calorie + getString(R.string.hint_unit_ka))
                .setProgress(progress(avg)).invaliDate();
        binding.diData1.setItemData(getString(R.string.hint_step_everyday), String.valueOf(avg), getString(R.string.hint_unit_step));
        binding.diData2.setItemData(getString(R.string.hint_mi), MapUtil.miToKm(mileage, unit), unitStr);
        binding.diData3.setItemData(getString(R.string.hint_ka), String.valueOf(calorie), getString(R.string.hint_unit_ka));
    }

    /** Figures of the selected day; the ring shows its share of the step target. */
    private void showDay(StepModel day) {
        // The title is the day's stored date string, and progress uses that day's own count.
        binding.cvHistoryStep.setText(String.valueOf(day.getStepNum())).setTitle(day.getStepDay())
                .setBitmap(R.mipmap.all_walkicon)
                .setState(MapUtil.miToKm(day.getStepMileage(), unit) + unitStr + "/" + day.getStepCalorie() + getString(R.string.hint_unit_ka))
                .setProgress(progress(day.getStepNum())).invaliDate();
        binding.diData1.setItemData(getString(R.string.hint_steps), String.valueOf(day.getStepNum()), getString(R.string.hint_unit_step));
        binding.diData2.setItemData(getString(R.string.hint_mi), MapUtil.miToKm(day.getStepMileage(), unit), unitStr);
        binding.diData3.setItemData(getString(R.string.hint_ka), String.valueOf(day.getStepCalorie()), getString(R.string.hint_unit_ka));
    }

    /** Percent of the daily step target (0 without a target). */
    private float progress(int steps) {
        int target = getBleSP().getStep();
        // A target of 0 or less gives 0 rather than dividing by zero; 6000 steps against a target
        // of 8000 gives 75.
        return target > 0 ? steps * 100f / target : 0;
    }
}
