/*
 * Shows one month of stress readings. On creation it binds the views and loads the current month.
 * Choosing a month in the date dialog moves the shared calendar and reloads. upDB gets the month's
 * items from Utils.getMonthStress, works out their average, minimum and maximum, hands the list to
 * the adapter, and shows the first item as the headline reading, or placeholders when the month
 * has no data.
 */
package com.lorretra.iband_new.activity.history;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.HistoryAdapter;
import com.lorretra.iband_new.dialog.DateDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.ShareTool;
import com.lorretra.iband_new.tool.Utils;
import com.lorretra.iband_new.view.items.DataItems;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.ViewBean.HistoryItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StressHistoryActivity extends BaseActivity {

    private TextView          tvNum;
    private TextView          tvUnit;
    private TextView          tvTime;
    private DataItems         diData1;
    private DataItems         diData2;
    private DataItems         diData3;
    private TextView          tvDate;
    private RecyclerView      rvHistory;
    private HistoryAdapter    historyAdapter;
    private List<HistoryItem> itemList = new ArrayList<>();

    /**
     * Holds the selected month. The dialog callback sets it and upDB reads it to list that month's
     * days.
     */
    private Calendar           mCalendar;
    private List<String>       days;
    private int                dataAvg    = 0;
    private int                dataMax    = 0;
    private int                dataMin    = 0;
    private HistoryItem        curItem;
    private ImageView          ivIcon;
    private TextView         line;
    /**
     * Builds today's year-month text, which is compared with the label text and with the string
     * the dialog callback builds, so the current month shows its hint instead of digits.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM");

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_stress);
        setTitleBar(getString(R.string.hint_view_stress_history), true, this, R.mipmap.train_share);
        initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.stress_bg));
        }
    }

    private void initView() {
        tvNum = $(R.id.tv_num);
        ivIcon = $(R.id.iv_icon);
        tvUnit = $(R.id.tv_unit);
        line = $(R.id.line);
        tvTime = $(R.id.tv_time);
        tvDate = $onClick(R.id.tv_date);
        tvDate.setTextColor(getResources().getColor(R.color.stress_bg));
        diData1 = $(R.id.di_data1);
        diData2 = $(R.id.di_data2);
        diData3 = $(R.id.di_data3);
        rvHistory = $(R.id.rv_history);
        historyAdapter = new HistoryAdapter(this, itemList);
        rvHistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvHistory.setAdapter(historyAdapter);
        // Must be set before upDB runs, because upDB reads it straight away.
        mCalendar = Calendar.getInstance();
        upDB();
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_right:
                ShareTool mobTool = new ShareTool(StressHistoryActivity.this);
                mobTool.show();
                break;
            case R.id.tv_date:
                // The label holds either the current-month hint or a year-month string, so the
                // hint is turned back into today's year-month text before parsing.
                String currentDateStr = tvDate.getText().equals(getString(R.string.hint_month_current)) ?
                        mDateFormat.format(new Date()) : tvDate.getText().toString();
                 int[] currentDate = {1999, 7, 1};
                // Reads the year from characters 0-3 and the month from 5-6, minus one to match
                // Calendar's zero-based months. For example, "07" becomes 6. Shorter text keeps
                // the fallback array.
                if (currentDateStr.length() >= 7) {
                     currentDate = new int[]{
                            Integer.parseInt(currentDateStr.substring(0, 4)),
                            Integer.parseInt(currentDateStr.substring(5, 7)) - 1};
                }
                new DateDialog(this, currentDate, getString(R.string.hint_select_month), new DateDialog.DateDialogListener() {
                    @Override public void getTime(int year, int month, int day) {
                        // The callback's month is zero-based, so one is added back to build the
                        // label text.
                        String date = year + "-" + TimeUtil.zero(month + 1);
                        // Moves the shared calendar to the picked date, so the upDB call below
                        // lists that month's days.
                        mCalendar.set(year, month, day);
                        if (date.equals(mDateFormat.format(new Date()))) {
                            tvDate.setText(getString(R.string.hint_month_current));
                        } else {
                            tvDate.setText(date);
                        }
                        upDB();
                    }
                }).show();
                break;
        }
    }

    @Override protected void onResume() {
        super.onResume();

    }

    private void upDB() {
        // Cleared first so a month with no items falls into the placeholder branch below.
        curItem = null;
        days = TimeUtil.getMonthToDay(mCalendar);
        itemList = Utils.getMonthStress(this, days);
        if (itemList.size() > 0) {
            curItem = itemList.get(0);
            // The minimum starts from the first value, not zero, so it can rise above zero; the
            // maximum starts at zero.
            dataMin = StringUtil.orInt(curItem.itemNum);
        }
        // Resets the totals so the previous month's sums don't carry over when a new month is
        // loaded.
        dataAvg = 0;
        dataMax = 0;
        for (HistoryItem item : itemList) {
            int dataInt = StringUtil.orInt(item.itemNum);
            dataAvg += dataInt;
            dataMax = Math.max(dataMax, dataInt);
            dataMin = Math.min(dataMin, dataInt);
        }
        if (itemList.size() != 0) {
            // The size check avoids dividing by zero on an empty month. Integer division
            // truncates, so readings 30, 45 and 50 give 125 / 3 = 41.
            dataAvg = dataAvg / itemList.size();
        }
        // itemList was replaced with a new list above, so the adapter must be handed the new
        // reference or it keeps showing the old data.
        historyAdapter.setItemList(itemList);
        diData1.setItemData(getString(R.string.hint_avg), dataAvg + "", Utils.getStress(this, dataAvg));
        diData2.setItemData(getString(R.string.hint_min), dataMin + "", Utils.getStress(this, dataMin));
        diData3.setItemData(getString(R.string.hint_max), dataMax + "", Utils.getStress(this, dataMax));
        if (curItem != null) {
            int dataInt = StringUtil.orInt(curItem.itemNum);
            tvNum.setText(curItem.itemNum);
            tvUnit.setText(Utils.getStress(this, dataInt));
            // The item name is formatted as the reading's time, using the 12- or 24-hour setting
            // stored in the BLE preferences.
            tvTime.setText(TimeUtil.getTimeMDHMS12or24(this, curItem.itemName, getBleSP().getTime()));
        } else {
            tvNum.setText("--");
            tvUnit.setText("");
            tvTime.setText(getString(R.string.hint_date));
            // Overwrites the figures just set, including any stale minimum, with dashes and empty
            // units when the month has no data.
            diData1.setItemData("--");
            diData2.setItemData("--");
            diData3.setItemData("--");
            diData1.setItemUnit("");
            diData2.setItemUnit("");
            diData3.setItemUnit("");
        }

    }


    @Override protected void onDestroy() {
        super.onDestroy();
    }


}
