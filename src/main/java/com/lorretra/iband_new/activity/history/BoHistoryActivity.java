/*
 * Shows one month of blood-oxygen history: a list of stored items, the first item as a headline
 * with its time, and average/minimum/maximum of the month. mCalendar holds the chosen month;
 * picking a date in the tv_date dialog sets it and calls upDB, which asks TimeUtil for the month's
 * days, loads the items from IbandDB, recomputes the statistics and hands the list to the adapter.
 * The title bar's right button opens ShareTool.
 */
package com.lorretra.iband_new.activity.history;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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

/**
 * 血氧历史
 */
public class BoHistoryActivity extends BaseActivity {

    private RelativeLayout rl_myinfo;
    private TextView tvNum,tvUnit,tvTime,tvDate;
    private ImageView ivIcon;
    private RecyclerView rvHistory;
    private DataItems diData1, diData2, diData3;
    private HistoryAdapter historyAdapter;

    /**
     * Chosen month; starts at the current time, is set by the date dialog and is read by upDB.
     */
    private Calendar mCalendar;
    private List<HistoryItem> itemList = new ArrayList<>();

    private List<String> days;

    private TextView line;
    private HistoryItem curItem;
    /**
     * Kept between upDB calls and only partly reset there; for an empty month the items are
     * overwritten with "--", so leftover values are not shown.
     */
    double boAvg,boMax,boMin;

    /**
     * Today's text in this pattern is compared with the picked month to decide whether tv_date
     * shows the current-month hint.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_hr);
        setTitleBar(getString(R.string.title_bo_history), true, this, R.mipmap.train_share);
        initView();
        // Window.setStatusBarColor exists only from API 21.
        if(Build.VERSION.SDK_INT >= 21){
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.bo_bg));
        }
    }

    private void initView() {
        rl_myinfo = $(R.id.rl_myinfo);
        rl_myinfo.setBackgroundColor(getResources().getColor(R.color.bo_bg));
        tvNum =  $(R.id.tv_num);

        ivIcon = $(R.id.iv_icon);
        tvUnit =  $(R.id.tv_unit);

        line = $(R.id.line);
        tvTime =  $(R.id.tv_time);
        tvDate = $onClick(R.id.tv_date);
        tvDate.setTextColor(getResources().getColor(R.color.bo_bg));
        diData1 = $(R.id.di_data1);
        diData2 = $(R.id.di_data2);
        diData3 = $(R.id.di_data3);

        rvHistory = $(R.id.rv_history);

        historyAdapter = new HistoryAdapter(this, itemList);
        rvHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvHistory.setAdapter(historyAdapter);


        mCalendar = Calendar.getInstance();

        ivIcon.setImageResource(R.mipmap.bloodoxygen_ic02);
        tvUnit.setText("%");
        tvDate.setTextColor(getResources().getColor(R.color.bo_bg));
        upDB();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.title_right:
                new ShareTool(this).show();
                break;
            case R.id.tv_date:
                // The three-value default is used only when the label is shorter than 7
                // characters; otherwise "yyyy-MM" text gives a two-value array of year and
                // zero-based month, e.g. month "05" becomes 4.
                int[] dateInt = new int[]{1999, 7, 1};
                String date = "";
                if(tvDate.getText().equals(getString(R.string.hint_month_current))){
                    date = mDateFormat.format(new Date());
                }else {
                    date = tvDate.getText().toString();
                }
                if (date.length() >= 7) {
                    int year = StringUtil.orInt(date.substring(0, 4));
                    int month = StringUtil.orInt(date.substring(5, 7)) - 1;
                    dateInt = new int[]{year, month};
                }
                new DateDialog(this, dateInt, getString(R.string.hint_select_month), new DateDialog.DateDialogListener() {
                    @Override
                    public void getTime(int year, int month, int day) {
                        // The dialog month is zero-based, so 1 is added before the text is built
                        // and compared with today's mDateFormat text.
                        String hintSTime = year + "-" + TimeUtil.zero(month + 1);
                        // Set before upDB, which derives the month's days from it.
                        mCalendar.set(year, month, day);
                        if (hintSTime.equals(mDateFormat.format(new Date()))) {
                            tvDate.setText(getString(R.string.hint_month_current));
                        } else {
                            tvDate.setText(hintSTime);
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

    /**
     * The headline and min seed come from the first item; max starts at 0. Example: itemNum "97",
     * "95", "98" sum to 290, average 96.7 (shown "96.7 "), min "95.0", max "98.0", since min and
     * max are concatenated as doubles.
     */
    private void upDB() {
        curItem = null;
        boMax = 0;
        days = TimeUtil.getMonthToDay(mCalendar);
        itemList = IbandDB.getInstance().getMonthBo(days);
        if(itemList.size()>0){
            curItem = itemList.get(0);
            boMin = StringUtil.orDouble(curItem.itemNum);
        }
        double sumHr = 0.0;
        double curSteps = 0;
        for (HistoryItem item : itemList) {
            curSteps = StringUtil.orDouble(item.itemNum);
            sumHr += curSteps;
            boMax = boMax > curSteps ? boMax : curSteps;
            boMin = boMin < curSteps ? boMin : curSteps;
        }
        if(itemList.size()!=0){
            boAvg = sumHr / itemList.size();
        }

        // itemList was just replaced, so the adapter keeps the old list until setItemList hands it
        // the new one.
        historyAdapter.setItemList(itemList);

        String str = String.format(Locale.US, "%.1f ",boAvg);

        diData1.setItemData(getString(R.string.hint_avg), str+"", "%");
        diData2.setItemData(getString(R.string.hint_min), boMin + "", "%");
        diData3.setItemData(getString(R.string.hint_max), boMax + "", "%");

        // The headline shows the first item's number and formats its itemName as the time with the
        // 12/24-hour setting.
        if(curItem!=null){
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
}
