/*
 * Shows one month of temperature readings: it loads them from IbandDB for the month held in
 * mCalendar, lists them in a RecyclerView, and shows the first reading with the month's average,
 * minimum and maximum. initView binds the views, reads the unit setting and calls upDB once.
 * Tapping the date label opens a month picker whose callback moves mCalendar, relabels the date
 * and calls upDB again. unit_temp is read once, in initView, and feeds both the database query and
 * every unit label.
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
import java.util.Locale;

public class TempHistoryActivity  extends BaseActivity {

    /**
     * Month statistics; upDB resets all three to zero and recomputes them on every call.
     */
    double boAvg;
    double boMax;
    double boMin;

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
    private RelativeLayout rl_myinfo;

    private List<HistoryItem> itemList = new ArrayList<>();
    private HistoryAdapter historyAdapter;
    /**
     * The yyyy-MM pattern both parses the date label and tells whether a picked month is the
     * current one.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM");
    private Calendar mCalendar;
    private List<String> days;
    private HistoryItem curItem;
    // 0 = Celsius, otherwise Fahrenheit
    private int unit_temp = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_hr);
        setTitleBar(getString(R.string.text_temp),true,this,R.mipmap.train_share);
        initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.temp_bg));
        }
    }

    private void initView() {
        unit_temp = getBleSP().getTempUnit();
        rl_myinfo = (RelativeLayout) $(R.id.rl_myinfo);
        rl_myinfo.setBackgroundColor(getResources().getColor(R.color.temp_bg));
        tvNum = (TextView) $(R.id.tv_num);
        ivIcon = (ImageView) $(R.id.iv_icon);
        tvUnit = (TextView) $(R.id.tv_unit);
        line = (TextView) $(R.id.line);
        tvTime = (TextView) $(R.id.tv_time);
        tvDate = (TextView) $onClick(R.id.tv_date);
        tvDate.setTextColor(getResources().getColor(R.color.temp_bg));
        diData1 = (DataItems) $(R.id.di_data1);
        diData2 = (DataItems) $(R.id.di_data2);
        diData3 = (DataItems) $(R.id.di_data3);
        rvHistory = (RecyclerView) $(R.id.rv_history);
        historyAdapter = new HistoryAdapter(this,itemList);
        rvHistory.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvHistory.setAdapter(historyAdapter);
        mCalendar = Calendar.getInstance();
        ivIcon.setImageResource(R.mipmap.remind_ic_temp);
        tvUnit.setText(getUnitString());
        tvDate.setTextColor(getResources().getColor(R.color.temp_bg));
        upDB();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_date:
                // Fallback picker start, used only when the label text is shorter than seven
                // characters.
                int[] year = {1999,7,1};
                String time =tvDate.getText().toString();
                // The current-month hint is not parseable, so today's yyyy-MM text stands in for
                // it.
                if (tvDate.getText().equals(getString(R.string.hint_month_current))){time = mDateFormat.format(new Date());}
                // Characters 0-3 give the year and 5-6 the month, minus one for Calendar's
                // zero-based months, so a label ending in "-05" starts the picker at month 4.
                if (time.length() >= 7) { year = new int[]{Integer.parseInt(time.substring(0, 4)), Integer.parseInt(time.substring(5, 7)) - 1};
                }
                new DateDialog(this, year, getString(R.string.hint_select_month), new DateDialog.DateDialogListener() {
                    @Override
                    public void getTime(int year, int month, int day) {
                        // The dialog's month is zero-based, so one is added to match the yyyy-MM
                        // form used in the comparison below.
                        String dateString = year + "-" + TimeUtil.zero(month + 1);
                        // This must run before upDB, which derives the month's days from
                        // mCalendar.
                        mCalendar.set(year, month, day);
                        if (dateString.equals(mDateFormat.format(new Date()))) {
                            tvDate.setText(getString(R.string.hint_month_current));
                        } else {
                            tvDate.setText(dateString);
                        }
                        upDB();
                    }
                }).show();
                break;
            case R.id.title_right:
                new ShareTool(this).show();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void upDB() {
        // Clearing first keeps an empty month from showing the previous month's figures.
        boAvg = 0;boMin = 0;boMax = 0;
        curItem = null;
        days = TimeUtil.getMonthToDay(mCalendar);
        // The query returns a new list, so the adapter, built with the earlier list, is handed it
        // again below.
        itemList = IbandDB.getInstance().getMonthTemp(days,unit_temp,getUnitString());
        if (itemList.size() > 0) {
            curItem = itemList.get(0);
            // Min is seeded from the first reading rather than zero, otherwise it would stay 0 for
            // any positive readings.
            boMin = StringUtil.orDouble(curItem.itemNum);
        }

        for (HistoryItem item : itemList) {
            //当前数据与大小比较
            double itemNum = StringUtil.orDouble(item.itemNum);
            boAvg = boAvg + itemNum;
            // Each reading is parsed with StringUtil.orDouble, summed for the average and compared
            // against the running max and min.
            boMax = (boMax > itemNum) ? boMax : itemNum;
            boMin = (boMin < itemNum) ? boMin : itemNum;
        }
        // Skipping the division on an empty list avoids dividing by zero.
        if (itemList.size() != 0) boAvg = boAvg / itemList.size();
        historyAdapter.setItemList(itemList);
        // The average gets one decimal with a US locale so the separator is a dot; min and max
        // print as plain doubles, such as 36.5.
        String sAvg = String.format(Locale.US, "%.1f ", boAvg);
        diData1.setItemData(getString(R.string.hint_avg), "" + sAvg, getUnitString());
        diData2.setItemData(getString(R.string.hint_min), "" + boMin, getUnitString());
        diData3.setItemData(getString(R.string.hint_max), "" + boMax, getUnitString());
        // curItem is the first list entry; with no entries the header and all three data items
        // fall back to "--".
        if (curItem!=null){
            tvNum.setText(curItem.itemNum);
            tvTime.setText(TimeUtil.getTimeMDHMS12or24(this,curItem.itemName,getBleSP().getTime()));
        }else {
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

    /**
     * Any unit_temp other than 0 is treated as Fahrenheit.
     */
    private String getUnitString() {
        return unit_temp == 0 ? getString(R.string.text_celsius_unit) : getString(R.string.text_fahrenheit_unit);
    }
}
