/*
 * Shows one month of blood glucose history: a Calendar holds the chosen month, which is turned
 * into a list of days, and the readings for those days are loaded from IbandDB into a list and
 * into average, minimum and maximum summaries. upDB is the one refresh path. It runs once from
 * initView and again each time a month is picked in the DateDialog opened from the date label. The
 * first item returned is treated as the current reading shown at the top, and the title bar's
 * right button opens a share sheet.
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
 * 血糖历史页面
 */
public class GluHistoryActivity extends BaseActivity {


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
    /**
     * Starts empty for the adapter's constructor; upDB replaces it with the database result and
     * passes the new list on through setItemList.
     */
    private List<HistoryItem> itemList = new ArrayList<>();
    private HistoryItem curItem;//当前选择item
    /**
     * The three summary values are recomputed from scratch on every upDB call.
     */
    private float dataAvg = 0;//平均血糖
    private float dataMax = 0; //最大血糖
    private float dataMin = 0; //最小血糖
    private Calendar mCalendar;
    private List<String> days;
    /**
     * The "yyyy-MM" pattern matches the label text, so the substring positions 0–4 (year) and 5–7
     * (month) used in onClick line up with it.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_glu);
        setTitleBar(getString(R.string.title_glu_history), true, this,R.mipmap.train_share);
        initView();
        // setStatusBarColor only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.glu_bg));
        }
    }

    private void initView() {
        tvNum = $(R.id.tv_num);
        ivIcon = $(R.id.iv_icon);
        tvUnit = $(R.id.tv_unit);
        line = $(R.id.line);
        tvTime = $(R.id.tv_time);
        tvDate = $onClick(R.id.tv_date);
        tvDate.setTextColor(getResources().getColor(R.color.glu_bg));
        diData1 = $(R.id.di_data1);
        diData2 = $(R.id.di_data2);
        diData3 = $(R.id.di_data3);
        rvHistory = $(R.id.rv_history);
        historyAdapter = new HistoryAdapter(this, itemList);
        rvHistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvHistory.setAdapter(historyAdapter);
        // Starts at the present moment, so the first load covers the current month.
        mCalendar = Calendar.getInstance();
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
                int[] defaultDate = {1999, 7, 1};
                // For the current month the label shows a hint text instead of digits, so today's
                // date is formatted in its place to get a parseable "yyyy-MM" string.
                String text = (tvDate.getText().equals(getString(R.string.hint_month_current)))
                        ? mDateFormat.format(new Date())
                        : tvDate.getText().toString();
                if (text.length() >= 7) {
                    int year = StringUtil.orInt(text.substring(0, 4));
                    // Subtracting 1 turns the month into the zero-based form Calendar uses, e.g. a
                    // "-05" suffix becomes 4.
                    int Month = StringUtil.orInt(text.substring(5, 7)) - 1;
                    defaultDate = new int[]{year, Month};
                }
                new DateDialog(this, defaultDate, getString(R.string.hint_select_month), new DateDialog.DateDialogListener() {
                    @Override
                    public void getTime(int year, int month, int day) {
                        // The dialog's month is zero-based, so adding 1 rebuilds the same
                        // "yyyy-MM" form that mDateFormat produces and lets the next line compare
                        // the two.
                        String date = year + "-" + TimeUtil.zero((month +1));//月份补0
                        // upDB derives its day list from mCalendar, so it must be updated before
                        // upDB is called.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void upDB(){
        // Cleared first so a month with no readings does not keep showing the previous month's
        // current item.
        curItem = null;
        days = TimeUtil.getMonthToDay(mCalendar);
        itemList = IbandDB.getInstance().getMonthGlu(days);
        if (itemList.size() > 0) {
            curItem = itemList.get(0);//修改当前选择item
            // The minimum is seeded from the first reading because a seed of 0 would stay 0
            // against positive readings; for 5.0, 6.0 and 7.0 the minimum ends at 5.0.
            dataMin = StringUtil.orFloat(curItem.itemNum);
        }
        dataAvg = 0;//重置 平均值
        // The maximum starts at 0, which gives the right result as long as readings are not
        // negative; for 5.0, 6.0 and 7.0 it ends at 7.0.
        dataMax = 0;
        for (HistoryItem item:itemList) {
            dataAvg += StringUtil.orFloat(item.itemNum);
            dataMax = Math.max(dataMax , StringUtil.orFloat(item.itemNum));
            dataMin = Math.min(dataMin , StringUtil.orFloat(item.itemNum));
        }
        // Guards the division for an empty month; for 5.0, 6.0 and 7.0 the sum is 18.0 and the
        // average is 6.0.
        if (itemList.size() != 0) {
            dataAvg = dataAvg / itemList.size();
        }
        historyAdapter.setItemList(itemList);
        diData1.setItemData(getString(R.string.hint_avg), dataAvg + "", getString(R.string.hint_unit_glu));
        diData2.setItemData(getString(R.string.hint_min), dataMin + "", getString(R.string.hint_unit_glu));
        diData3.setItemData(getString(R.string.hint_max), dataMax + "", getString(R.string.hint_unit_glu));
        if (curItem != null) {
            tvNum.setText(curItem.itemNum);
            tvTime.setText(TimeUtil.getTimeMDHMS12or24(this,curItem.itemName,getBleSP().getTime()));
        }else{
            tvNum.setText("--");
            tvTime.setText(getString(R.string.hint_date));
            diData1.setItemData( "--");
            diData2.setItemData( "--");
            diData3.setItemData( "--");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
