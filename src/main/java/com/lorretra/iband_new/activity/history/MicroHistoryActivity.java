/*
 * Shows a month of microcirculation readings. upDB turns mCalendar into that month's day list,
 * loads matching HistoryItems from IbandDB, gives them to the RecyclerView adapter and computes
 * the average, minimum and maximum of itemNum for the three DataItems. The first loaded item fills
 * the header value and time. Tapping the date label opens DateDialog seeded from the shown month;
 * a choice updates mCalendar and the label and reruns upDB. The title's right button opens
 * ShareTool.
 */
package com.lorretra.iband_new.activity.history;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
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

/**
 * 说明:微循环历史数据
 */
public class MicroHistoryActivity extends BaseActivity {

    private TextView line;
    private TextView tvDate, tvTime, tvNum, tvUnit;
    private DataItems diData1, diData2, diData3;    //平均周期,最低周期,最高周期
    private RecyclerView rvHistory;

    private HistoryAdapter historyAdapter;
    /**
     * Replaced on every upDB; the adapter receives each new list through setItemList.
     */
    private List<HistoryItem> itemList = new ArrayList<>();

    private HistoryItem curItem;  //最新数据
    private Calendar mCalendar; //当前日期
    private List<String> days;
    /**
     * Reset to zero at the start of every upDB and left at zero when the month has no readings.
     */
    private float dataAvg = 0, dataMax = 0, dataMin = 0;
    private ImageView ivIcon;
    /**
     * Month key used both to compare the chosen month with the current one and to parse the label
     * text back into numbers.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_micro);
        setTitleBar(getString(R.string.hint_microcirculation), true, this, R.mipmap.train_share);
        initView();

        // android 5.0及以上设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.micro_bg));
        }

    }

    private void initView() {
        tvNum = (TextView) $(R.id.tv_num);
        ivIcon = (ImageView) $(R.id.iv_icon);
        tvUnit = (TextView) $(R.id.tv_unit);
        line= (TextView) $(R.id.line);
        tvTime = (TextView) $(R.id.tv_time);
        // $onClick also registers this activity as the click handler, so the date label reaches
        // onClick.
        tvDate = (TextView) $onClick(R.id.tv_date);
        tvDate.setTextColor(getResources().getColor(R.color.micro_bg));
        diData1 = (DataItems) $(R.id.di_data1);
        diData2 = (DataItems) $(R.id.di_data2);
        diData3 = (DataItems) $(R.id.di_data3);

        rvHistory = (RecyclerView) $(R.id.rv_history);
        historyAdapter = new HistoryAdapter(this,itemList);
        rvHistory.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvHistory.setAdapter(historyAdapter);
        // Starts at today, so the first load shows the current month.
        mCalendar = Calendar.getInstance();
        upDB();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i != R.id.title_right) {
            if (i == R.id.tv_date) {
                final int[] selectDate;
                int[] defaultDate = new int[]{1999, 7, 1};
                // When the label shows the localized current-month text, today's date is formatted
                // instead, so the parse below always sees the yyyy-MM form.
                String dateText = tvDate.getText().equals(getString(R.string.hint_month_current)) ? mDateFormat.format(new Date()) : tvDate.getText().toString();
                // Characters 0-3 give the year and 5-6 the month, minus one for Calendar's
                // zero-based months, so a month part of "03" becomes 2; shorter text falls back to
                // defaultDate.
                selectDate = dateText.length() >= 7 ? new int[]{StringUtil.orInt(dateText.substring(0, 4)), StringUtil.orInt(dateText.substring(5, 7)) - 1} : defaultDate;
                DateDialog dateDialog = new DateDialog(this, selectDate, getString(R.string.hint_select_month), new DateDialog.DateDialogListener() {
                    @Override
                    public void getTime(int year, int month, int day) {
                        // The dialog returns a zero-based month, so month 2 becomes "03" after
                        // adding one and padding with TimeUtil.zero, matching mDateFormat.
                        String dateText = year + "-" + TimeUtil.zero(month + 1);
                        mCalendar.set(year, month, day);
                        // Choosing the current month shows the localized label again, which the
                        // parse in onClick maps back to today.
                        if (dateText.equals(mDateFormat.format(new Date()))) {
                            tvDate.setText(getString(R.string.hint_month_current));
                        } else {
                            tvDate.setText(dateText);
                        }
                        upDB();
                    }
                });
                dateDialog.show();
            }
        } else {
            ShareTool mobTool = new ShareTool(this);
            mobTool.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void upDB() {
        // Cleared first so a month without data does not keep the previous month's header.
        curItem = null;
        dataAvg = 0;
        dataMax = 0;
        dataMin = 0;
        days = TimeUtil.getMonthToDay(mCalendar);
        itemList = IbandDB.getInstance().getMonthMicro(days);
        if (itemList.size() > 0) {
            curItem = itemList.get(0);
            // The minimum is seeded with the first value, since starting from zero would keep it
            // at zero for positive readings.
            dataMin = Float.valueOf(curItem.itemNum);
        }
        for (HistoryItem historyItem : itemList) {
            // Example: readings 1.2, 0.8 and 1.0 sum to 3.0, giving average 1.0, minimum 0.8 and
            // maximum 1.2.
            float data = Float.valueOf(historyItem.itemNum);
            dataAvg +=data;
            dataMax = dataMax > data ?dataMax:data;
            dataMin = dataMin <data ? dataMin: data;
        }
        // Skipping the division for an empty month avoids dividing by zero.
        if (itemList.size()!=0){ dataAvg = dataAvg/itemList.size();}
        historyAdapter.setItemList(itemList);
        // Statistics are shown with four decimals.
        diData1.setItemData(getString(R.string.hint_average_cycle), String.format("%.4f", dataAvg));
        diData2.setItemData(getString(R.string.hint_minimum_cycle), String.format("%.4f", dataMin));
        diData3.setItemData(getString(R.string.hint_highest_cycle), String.format("%.4f", dataMax));
        if (curItem != null) {
            tvNum.setText(curItem.itemNum);
            // The reading time is formatted with the stored time setting from getBleSP().
            tvTime.setText(TimeUtil.getTimeMDHMS12or24(this, curItem.itemName, getBleSP().getTime()));
        } else {
            // Placeholders overwrite the zero statistics that were just written.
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
