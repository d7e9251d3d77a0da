/*
 * Shows a month of blood pressure readings: the header shows the first reading of the chosen
 * month, three summary rows show the month and the averaged high and low values, and a vertical
 * list shows every reading. initView wires the views and the adapter and then calls upDB, which is
 * the single refresh path. The month picker opened from the date label moves mCalendar and calls
 * upDB again. itemList and the averages are rebuilt from the database on each refresh, so
 * mCalendar is the only state carried from one refresh to the next.
 */
package com.lorretra.iband_new.activity.history;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.HistoryAdapter;
import com.lorretra.iband_new.dialog.DateDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.ShareTool;
import com.lorretra.iband_new.view.items.DataItems;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.lorretra.manridyblelib.msql.ViewBean.HistoryItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BpHistoryActivity extends BaseActivity {


    private TextView tvNum;
    private ImageView ivIcon;
    private TextView tvUnit;
    private TextView line;
    private TextView tvTime;
    private TextView tvDate;
    private DataItems diData1;
    private DataItems diData2;
    private DataItems diData3;
    private RecyclerView rvHistory;
    private HistoryAdapter historyAdapter;
    private RelativeLayout rl_myinfo;
    private HistoryItem curItem;
    private List<String> days;
    private List<HistoryItem> itemList = new ArrayList<>();
    private Calendar mCalendar;
    /**
     * The "yyyy-MM" layout is used both for the date label and for the comparison with today's
     * month, and the label parsing in onClick depends on it: the year is read from characters 0 to
     * 4 and the month from characters 5 to 7.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM");
    //血压平均值
    int dataAvg = 0;
    //高压平均值
    int dataMax = 0;
    //低压平均值
    int dataMin = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_hr);
        setTitleBar(getString(R.string.title_bp_history),true,this,R.mipmap.train_share);
        initView();

        if (Build.VERSION.SDK_INT >= 21){
            getWindow().setStatusBarColor(getResources().getColor(R.color.bp_bg));
        }
    }


    private void initView() {

        rl_myinfo=$(R.id.rl_myinfo);
        rl_myinfo.setBackgroundColor(getResources().getColor(R.color.bp_bg));
        tvNum = $(R.id.tv_num);
        ivIcon = $(R.id.iv_icon);
        tvUnit = $(R.id.tv_unit);
        line = $(R.id.line);
        tvTime = $(R.id.tv_time);
        tvDate = $onClick(R.id.tv_date);
        tvDate.setTextColor(getResources().getColor(R.color.bp_bg));
        diData1 = $(R.id.di_data1);
        diData2 = $(R.id.di_data2);
        diData3 = $(R.id.di_data3);
        rvHistory = $(R.id.rv_history);
        // The adapter starts with the empty list; upDB later swaps in the list read from the
        // database through setItemList.
        historyAdapter = new HistoryAdapter(this, itemList);
        rvHistory.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvHistory.setAdapter(historyAdapter);
        // Starts at the current time, so the first upDB loads the current month.
        mCalendar = Calendar.getInstance();
        ivIcon.setImageResource(R.mipmap.bloodpressure_ic02);
        tvUnit.setText("mmHg");
        tvDate.setTextColor(getResources().getColor(R.color.bp_bg));

        upDB();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_right:
                new ShareTool(this).show();
                break;
            // Turns the label into the picker's starting value. The "current month" hint text is
            // first replaced by today's yyyy-MM, then the month is made zero-based, so a label
            // month of "05" becomes 4, the form Calendar uses.
            case R.id.tv_date:
                String currentDate;
                // Kept only when the label text is shorter than 7 characters, too short to hold
                // yyyy-MM.
                int[] date = new int[]{1999, 7, 1};
                if (tvDate.getText().equals(getString(R.string.hint_month_current))) {
                    currentDate = mDateFormat.format(new Date());
                } else {
                    currentDate = tvDate.getText().toString();
                }
                if (currentDate.length() >= 7) {
                    date = new int[]{
                            StringUtil.orInt(currentDate.substring(0, 4)),
                            StringUtil.orInt(currentDate.substring(5, 7)) - 1
                    };
                }
                new DateDialog(this, date, getString(R.string.hint_select_month), new DateDialog.DateDialogListener() {
                    @Override
                    public void getTime(int year, int month, int day) {
                        // month + 1 turns the zero-based picker month back into a calendar month
                        // for the yyyy-MM label, which is compared with today's month below.
                        String date = year + "-" + TimeUtil.zero(month + 1);
                        mCalendar.set(year, month, day);
                        // Choosing the current month shows the hint text instead of the date; the
                        // next click maps that hint back to today.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void upDB() {
        curItem = null;
        // The day list built from mCalendar selects which month getMonthBp reads.
        days = TimeUtil.getMonthToDay(mCalendar);
        itemList = IbandDB.getInstance().getMonthBp(days);
        if (itemList.size() > 0) {
            curItem = itemList.get(0);
        }

        // The sums must start from zero because these fields keep the previous month's averages
        // between refreshes.
        dataMax = 0;
        dataMin = 0;

        for (HistoryItem item : itemList) {
            // Each itemNum holds "high/low", so index 0 is the high value and index 1 the low. For
            // example, "120/80" adds 120 and 80 to the sums.
            String[] datas = item.itemNum.split("/");
            int max = StringUtil.orInt(datas[0]);
            int min = StringUtil.orInt(datas[1]);
            dataMax += max;
            dataMin += min;
        }

        // Integer division is done only for a non-empty month. For example, two readings summing
        // to 250 and 160 give 125 and 80.
        if (itemList.size() != 0) {
            dataMax = dataMax / itemList.size();
            dataMin = dataMin / itemList.size();
        }

        historyAdapter.setItemList(itemList);
        String time = mDateFormat.format(mCalendar.getTime());
        diData1.setItemData(getString(R.string.hint_time), time, "");
        diData2.setItemData(getString(R.string.hint_hp_avg), dataMax + "", "mmHg");
        diData3.setItemData(getString(R.string.hint_lp_avg), dataMin + "", "mmHg");
        // With no readings, the header and all three summary rows fall back to "--".
        if (curItem != null) {
            tvNum.setText(curItem.itemNum);
            // The reading's itemName is formatted as a month, day and time string in 12- or
            // 24-hour form, chosen by the stored BLE setting.
            tvTime.setText(TimeUtil.getTimeMDHMS12or24(this, curItem.itemName, getBleSP().getTime()));
        } else {
            tvNum.setText("--");
            tvTime.setText(getString(R.string.hint_date));
            diData1.setItemData("--");
            diData2.setItemData("--");
            diData3.setItemData("--");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
