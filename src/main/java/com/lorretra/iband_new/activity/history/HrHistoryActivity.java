/*
 * Shows one month of heart-rate readings from IbandDB, and mCalendar is the only state that
 * selects the month. onCreate colours and labels the header, attaches an empty HistoryAdapter and
 * calls upDB once. Picking a month in the DateDialog moves mCalendar to the 1st of that month,
 * relabels tv_date and calls upDB again. upDB replaces the adapter's list and recomputes the
 * header number, its time and the three summary items on each call, so nothing from the previous
 * month stays on screen.
 */
package com.lorretra.iband_new.activity.history;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.HistoryAdapter;
import com.lorretra.iband_new.databinding.ActivityHistoryHrBinding;
import com.lorretra.iband_new.dialog.DateDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.ShareTool;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.lorretra.manridyblelib.msql.ViewBean.HistoryItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Heart-rate history of a month: the newest reading large, average/min/max, and every reading of
 * the month in the list. The month is picked with the DateDialog on tv_date.
 */
public class HrHistoryActivity extends BaseActivity {

    private ActivityHistoryHrBinding binding;
    private HistoryAdapter historyAdapter;
    /**
     * Starts at the current moment, so the first upDB loads the current month; after that only the
     * dialog callback changes it.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Formats today as year-month so the picked month can be compared with the current one.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHistoryHrBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Passing this as the listener routes the share icon's click to onClick as
        // R.id.title_right.
        setTitleBar(getString(R.string.hint_view_hr), true, this, R.mipmap.train_share);
        int color = getResources().getColor(R.color.hr_bg);
        // Window.setStatusBarColor exists only from API 21, so older devices keep their own status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
        binding.rlMyinfo.setBackgroundColor(color);
        binding.tvDate.setTextColor(color);
        binding.tvDate.setText(R.string.hint_month_current);
        binding.tvDate.setOnClickListener(this);
        binding.ivIcon.setImageResource(R.mipmap.remind_ic_hr);
        binding.tvUnit.setText(R.string.hint_unit_hr);
        binding.tvHint.setText(R.string.hint_no_data);
        historyAdapter = new HistoryAdapter(this, new ArrayList<>());
        binding.rvHistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvHistory.setAdapter(historyAdapter);
        upDB();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_right:
                new ShareTool(this).show();
                break;
            case R.id.tv_date:
                // The dialog opens on the shown year and the 0-based Calendar month; the
                // callback's day argument is not used here.
                new DateDialog(this, new int[]{mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH)},
                        getString(R.string.hint_select_month), (year, month, day) -> {
                    // Day 1 keeps the month from rolling over: if the calendar is on the 31st,
                    // keeping that day in a 30-day month would push a lenient Calendar into the
                    // following month.
                    mCalendar.set(year, month, 1);
                    // Calendar months are 0-based, so 1 is added; the text must equal
                    // mDateFormat's output for today's month for the current-month label to show
                    // instead.
                    String ym = year + "-" + TimeUtil.zero(month + 1);
                    if (ym.equals(mDateFormat.format(new Date()))) {
                        binding.tvDate.setText(R.string.hint_month_current);
                    } else {
                        binding.tvDate.setText(ym);
                    }
                    upDB();
                }).show();
                break;
        }
    }

    /** Loads the readings of the month in mCalendar; an empty month shows "--" and tv_hint. */
    private void upDB() {
        List<HistoryItem> itemList = IbandDB.getInstance().getMonthHeart(TimeUtil.getMonthToDay(mCalendar));
        // The adapter gets the new list before the visibility switch, so an empty month also
        // clears the old rows.
        historyAdapter.setItemList(itemList);
        String unit = getString(R.string.hint_unit_hr);
        boolean empty = itemList.isEmpty();
        binding.tvHint.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.rvHistory.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            binding.tvNum.setText("--");
            binding.tvTime.setText(getString(R.string.hint_date));
            binding.diData1.setItemData(getString(R.string.hint_hr_avg), "--", unit);
            binding.diData2.setItemData(getString(R.string.hint_hr_min), "--", unit);
            binding.diData3.setItemData(getString(R.string.hint_hr_max), "--", unit);
            return;
        }
        // min starts at Integer.MAX_VALUE so the first reading replaces it; max starts at 0.
        int sum = 0, max = 0, min = Integer.MAX_VALUE;
        for (HistoryItem item : itemList) {
            // itemNum is text; StringUtil.orInt turns it into the number used for the sum, min and
            // max.
            int hr = StringUtil.orInt(item.itemNum);
            sum += hr;
            max = Math.max(max, hr);
            min = Math.min(min, hr);
        }
        // The first item of getMonthHeart's result is shown as the latest reading, so that query's
        // order decides which reading appears here.
        HistoryItem newest = itemList.get(0);
        binding.tvNum.setText(newest.itemNum);
        // itemName holds the reading's time, formatted in 12- or 24-hour style by the stored time
        // setting.
        binding.tvTime.setText(TimeUtil.getTimeMDHMS12or24(this, newest.itemName, getBleSP().getTime()));
        // Integer division truncates: readings 70, 71 and 73 sum to 214, and 214 / 3 shows 71. The
        // list is non-empty here, so the size is never zero.
        binding.diData1.setItemData(getString(R.string.hint_hr_avg), String.valueOf(sum / itemList.size()), unit);
        binding.diData2.setItemData(getString(R.string.hint_hr_min), String.valueOf(min), unit);
        binding.diData3.setItemData(getString(R.string.hint_hr_max), String.valueOf(max), unit);
    }
}
