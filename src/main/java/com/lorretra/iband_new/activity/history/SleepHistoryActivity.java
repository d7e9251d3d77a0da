/*
 * Shows one month of sleep from IbandDB as a bar chart, plus a ring and three items that describe
 * either the whole month or one tapped night. upDB loads the month named by mCalendar into
 * dayList, gives the chart one DayBean per night, clears its selection and then calls showMonth to
 * fill the ring and items. The chart listener looks the tapped day up in dayList with find and
 * calls showDay, or showMonth when nothing matches. Both views only read dayList, so upDB must
 * replace it before the chart reports taps on the new month. Lengths are minutes and are shown as
 * hours through hours().
 */
package com.lorretra.iband_new.activity.history;

import android.os.Bundle;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ActivityHistorySleepBinding;
import com.lorretra.iband_new.dialog.DateDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.ShareTool;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.DayBean;
import com.lorretra.manridyblelib.msql.DataBean.SleepModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Sleep history of a month: per night a bar of the sleep time with the deep part over it
 * (sleepHistoryView). With no bar selected the ring and items show the month (average, longest and
 * shortest night); tapping a bar shows that night. tv_empty shows for a month without sleep.
 */
public class SleepHistoryActivity extends BaseActivity {

    private ActivityHistorySleepBinding binding;
    private Calendar mCalendar = Calendar.getInstance();
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Nights of the loaded month; empty until upDB runs, then the source for find, showMonth and
     * the chart beans.
     */
    private List<SleepModel> dayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHistorySleepBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBar(getString(R.string.hint_view_sleep), true, this, R.mipmap.train_share);
        binding.tvMonth.setOnClickListener(this);
        binding.tvMonth.setText(R.string.hint_month_current);
        binding.tvEmpty.setText(R.string.hint_no_data);
        binding.sleepView.setListener(bean -> {
            // A null bean means no bar is selected; a day with no stored night also falls back to
            // the month figures.
            SleepModel day = bean == null ? null : find(bean.getDay());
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
                    // Setting the 1st keeps the old day of the month from overrunning a shorter
                    // month; the label and data then follow the picked month.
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

    /** Loads the nights of the month in mCalendar into the chart and shows the month. */
    private void upDB() {
        // One entry per day of the month; its size gives the chart its number of bar slots even
        // when fewer nights are stored.
        List<String> days = TimeUtil.getMonthToDay(mCalendar);
        dayList = IbandDB.getInstance().getMonthSleep(days);
        List<DayBean> beans = new ArrayList<>();
        for (SleepModel m : dayList) {
            // The night's length goes into both middle places and the deep minutes last, for the
            // deep part drawn over the bar.
            beans.add(new DayBean(m.getSleepDay(), m.getSleepLength(), m.getSleepLength(), m.getSleepDeep()));
        }
        // Clearing the selection first keeps a bar index from the old month from pointing at a
        // different night, and matches the month figures shown next.
        binding.sleepView.setSelect(-1);
        binding.sleepView.setList(beans, days.size());
        // tv_empty shows only when the month has no night; the chart stays visible either way.
        binding.tvEmpty.setVisibility(dayList.isEmpty() ? View.VISIBLE : View.GONE);
        showMonth();
    }

    private SleepModel find(String day) {
        for (SleepModel m : dayList) {
            if (m.getSleepDay().equals(day)) return m;
        }
        return null;
    }

    /** Month figures: average night in the ring; "--" for an empty month. */
    private void showMonth() {
        String h = getString(R.string.hint_unit_sleep);
        if (dayList.isEmpty()) {
            binding.cvHistorySleep.setText("--").setUnit("").setTitle(getString(R.string.hint_sleep_history_time))
                    .setBitmap(R.mipmap.sleep_icon01).setState(getString(R.string.hint_no_data))
                    .setProgress(0).invaliDate();
            binding.diData1.setItemData(getString(R.string.hint_avg), "--", h);
            binding.diData2.setItemData(getString(R.string.hint_max), "--", h);
            binding.diData3.setItemData(getString(R.string.hint_min), "--", h);
            return;
        }
        // Sums are in minutes; dayList is non-empty here, so n below is at least 1.
        int sum = 0, deep = 0, light = 0;
        int max = 0, min = Integer.MAX_VALUE;
        for (SleepModel m : dayList) {
            sum += m.getSleepLength();
            deep += m.getSleepDeep();
            light += m.getSleepLight();
            max = Math.max(max, m.getSleepLength());
            min = Math.min(min, m.getSleepLength());
        }
        int n = dayList.size();
        // Averages are taken in whole minutes before conversion: 1000 minutes over 3 nights gives
        // 333, shown as "5.6".
        binding.cvHistorySleep.setText(hours(sum / n)).setUnit(h).setTitle(getString(R.string.hint_sleep_history_time))
                .setBitmap(R.mipmap.sleep_icon01).setState(state(deep / n, light / n))
                .setProgress(progress(sum / n)).invaliDate();
        binding.diData1.setItemData(getString(R.string.hint_avg), hours(sum / n), h);
        binding.diData2.setItemData(getString(R.string.hint_max), hours(max), h);
        binding.diData3.setItemData(getString(R.string.hint_min), hours(min), h);
    }

    /** Figures of the selected night: fall asleep, wake up and awake time. */
    private void showDay(SleepModel day) {
        // Read once, so start and end use the same 12- or 24-hour setting.
        int timeUnit = getBleSP().getTime();
        binding.cvHistorySleep.setText(hours(day.getSleepLength())).setUnit(getString(R.string.hint_unit_sleep))
                .setTitle(day.getSleepDay()).setBitmap(R.mipmap.sleep_icon01)
                .setState(state(day.getSleepDeep(), day.getSleepLight()))
                .setProgress(progress(day.getSleepLength())).invaliDate();
        binding.diData1.setItemData(getString(R.string.hint_sleep_start),
                TimeUtil.getTimeHHMM12or24(this, hm(day.getSleepStartTime()), timeUnit), false);
        binding.diData2.setItemData(getString(R.string.hint_sleep_end),
                TimeUtil.getTimeHHMM12or24(this, hm(day.getSleepEndTime()), timeUnit), false);
        // The night's awake minutes, shown in hours like the other lengths.
        binding.diData3.setItemData(getString(R.string.hint_sleep_sober), hours(day.getSleepAwake()),
                getString(R.string.hint_unit_sleep));
    }

    private String state(int deep, int light) {
        // The deep and light texts each carry the hour unit; showMonth passes monthly averages,
        // and showDay passes the night's own minutes.
        return getString(R.string.hint_sleep_deep) + hours(deep) + getString(R.string.hint_unit_sleep)
                + getString(R.string.hint_sleep_light1) + hours(light) + getString(R.string.hint_unit_sleep);
    }

    /** Minutes as hours with one decimal, e.g. 450 gives "7.5". */
    private static String hours(int minutes) {
        // Locale.US keeps a point as the decimal mark on any device; 425 minutes gives 7.083,
        // shown as "7.1".
        return String.format(Locale.US, "%.1f", minutes / 60.0);
    }

    /** "HH:mm" of a stored "yyyy-MM-dd HH:mm" time, "--" without one. */
    private static String hm(String time) {
        // The last five characters are taken, so the stored time must end with HH:mm.
        if (time == null || time.length() < 5) return "--";
        return time.substring(time.length() - 5);
    }

    /** Percent of the sleep target (hours). */
    private float progress(int minutes) {
        // The target is in hours and is scaled to minutes; a target of 0 or less gives 0 instead
        // of dividing by zero. With 8 hours, 420 minutes gives 42000 / 480 = 87.5.
        int target = getBleSP().getSleep();
        return target > 0 ? minutes * 100f / (target * 60) : 0;
    }
}
