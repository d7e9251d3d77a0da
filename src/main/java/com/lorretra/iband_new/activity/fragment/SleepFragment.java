/*
 * Shows one night's sleep from IbandDB as a ring gauge, a segment chart and three data items. upDB
 * picks the day to read by the current hour and merges repeated segments into curSleeps. It also
 * loads the day's stats into curSleepStats, then upView pushes both into the ring, the chart and
 * the items. Wherever both are read, curSleepStats wins and the summed segments are only a
 * fallback. Picking a chart bar swaps the items to that segment, and clearing the pick restores
 * the totals. While resumed, a one-shot timer reloads at the next 20:00, and a user
 * pull-to-refresh is passed on to MainActivity.
 */
package com.lorretra.iband_new.activity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.core.MainActivity;
import com.lorretra.iband_new.activity.history.SleepHistoryActivity;
import com.lorretra.iband_new.tool.BaseFragment;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.iband_new.view.ChartView;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.iband_new.view.items.DataItems;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.SleepModel;
import com.lorretra.manridyblelib.msql.DataBean.SleepStatsModel;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class SleepFragment extends BaseFragment {
    private View chartNoDataView1;
    private View chartNoDataView2;
    private View chartNoDataView3;
    private View chartNoDataView4;
    private DataItems diData1;
    private DataItems diData2;
    private DataItems diData3;
    private CircularView cvSleep;
    private ChartView chartSleep;
    private TextView tvTimeStart;
    private TextView tvTimeEnd;
    private TextView tvEmpty;
    /**
     * Normal and selected palettes of three entries each, handed together to the chart in upView.
     */
    private int[] colors;
    private int[] selectColors;
    /**
     * Segments after getFilterRepeatList merging; chart bar positions index into this same list.
     */
    private List<SleepModel> curSleeps;
    private SleepStatsModel curSleepStats;
    /**
     * Stored start and end times must match this pattern, or parsing in setSelectDataItem and
     * setDataItem fails.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm");
    private SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
    private RefreshLayout refreshLayout;
    private MainActivity Mact;
    private Timer timer;
    /**
     * Set by autoRefresh so the refresh listener can tell a programmatic refresh from a user pull.
     */
    private boolean isAutoRefresh = false;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so upDB,
     * posted from the Timer thread, runs there instead. The reload is skipped unless MainActivity
     * reports itself shown.
     */
    Handler han = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(SleepFragment.this.getMain().isshow){
                upDB();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep, container, false);
        initView(view);
        return view;
    }
    /**
     * test
     */
    private void test(){
        // Counts a from 0 to 2400, while b starts counting only from i = 1200, and logs both
        // through getHourString and their sum. The 10 ms sleep per pass blocks the calling thread
        // for about 24 seconds.
        int a =0;
        int b =0;
        for (int i = 0; i <= 1200+1200; i++) {
            int all = a+b;
            String allstring = getHourString(all);
            LogUtils.e("i="+i+",a="+a+",b="+b+",deep_time="+getHourString(a)+",light_time="+getHourString(b)+",ALL="+allstring);
            try{
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            a++;
            if(i>=1200){
                b++;
            }
        }
    }
    /**
     * Casts getAct() to MainActivity once and caches it in Mact for later calls.
     */
    private MainActivity getMain(){
        if(Mact==null){
            Mact = (MainActivity) getAct();
        }
        return Mact;
    }
    /**
     * initView
     */
    private void initView(View view){
        colors = new int[]{Color.parseColor("#8a55ff"),Color.parseColor("#ab94ff"),Color.parseColor("#f9ce1d")};
        selectColors = new int[]{Color.parseColor("#6340c6"),Color.parseColor("#8375c6"),Color.parseColor("#ddbd36")};
        diData1 = (DataItems) $(view,R.id.di_data1);
        diData2 = (DataItems) $(view,R.id.di_data2);
        diData3 = (DataItems) $(view,R.id.di_data3);
        cvSleep = (CircularView) $(view,R.id.cv_sleep);
        chartSleep = (ChartView) $(view,R.id.chart_sleep);
        // The chart drives the data items: a selected position shows that segment, no selection
        // shows the totals, and onReady triggers the first load.
        chartSleep.setOnChartItemSelectListener(new ChartView.onChartItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // Exceptions from the selected segment, such as a position outside curSleeps, are
                // printed here rather than thrown back into the chart.
                try {
                    setSelectDataItem(position);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onNoSelect() {
                setDataItem();
            }

            @Override
            public void onReady() {
                upDB();
            }
        });
        tvTimeStart = (TextView) $(view,R.id.tv_time_start);
        tvTimeEnd = (TextView) $(view,R.id.tv_time_end);
        tvEmpty = (TextView) $(view,R.id.tv_empty);
        chartNoDataView1 = (View) $(view, R.id.chart_no_data_view_1);
        chartNoDataView2 = (View) $(view, R.id.chart_no_data_view_2);
        chartNoDataView3 = (View) $(view, R.id.chart_no_data_view_3);
        chartNoDataView4 = (View) $(view, R.id.chart_no_data_view_4);
        $onClick(view, R.id.rel_history);
        ImageView view_1 = (ImageView) $(view, R.id.image_gif);
        GlideTool.load(getAct(), view_1, R.mipmap.message_loading);


        refreshLayout = (RefreshLayout) $(view, R.id.refreshLayout);
        refreshLayout.setDisableContentWhenRefresh(true);
        // A refresh started by autoRefresh only clears the flag. A user pull asks MainActivity to
        // refresh, which is expected to end in finishRefresh.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if(isAutoRefresh){
                isAutoRefresh = false;
            }else {
                getMain().onRefresh();
            }
        });
    }

    /**
     * Clearing the flag here keeps a later user pull from being taken for an automatic one.
     */
    public void finishRefresh(){
        if(refreshLayout!=null) {
            isAutoRefresh = false;
            refreshLayout.finishRefresh();
        }
    }

    public void autoRefresh(){
        if(refreshLayout!=null) {
            isAutoRefresh = true;
            refreshLayout.autoRefresh();

        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view.getId()==R.id.rel_history){
            GoToActivity(SleepHistoryActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only once the chart is ready; before that, onReady does the first load, so data is
        // never pushed into an unready chart.
        if(chartSleep.isReady())upDB();
        // Restarts the 20:00 reload timer each time the fragment resumes.
        start();
    }

    /**
     * DB 查询
     */
    public void upDB(){
        // H stays 0 if the hour cannot be read, which falls into the current-day branch.
        int H = 0;
        try {
            H = StringUtil.orInt(TimeUtil.longToTimeHH(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("Sleep_UI","H == " + H);
        // From 20:00 on, the tomorrow queries are used. For example, at 21:30 H is 21, so
        // getTomorrowCurSleeps and getTomorrowSleepStats are read.
        if(H>=20){
            curSleeps = getFilterRepeatList(IbandDB.getInstance().getTomorrowCurSleeps());
            curSleepStats = IbandDB.getInstance().getTomorrowSleepStats();
        }else{
            curSleeps = getFilterRepeatList(IbandDB.getInstance().getCurSleeps());
            curSleepStats = IbandDB.getInstance().getSleepStats();
        }
        upView();
    }

    /**
     * Uses curSleeps.size() directly, so upDB must have set curSleeps first. The ring, the chart,
     * the no-data placeholders and the items all follow from the same list.
     */
    private void upView() {
        setCircularView();
        chartSleep.setChartData(colors, selectColors, curSleeps).invaliDate();
        Log.i("Sleep_UI","cur sleeps size is " + curSleeps.size());
        tvEmpty.setVisibility(curSleeps.size() == 0 ? View.VISIBLE : View.GONE);
        chartNoDataView1.setVisibility(curSleeps.size() == 0 ? View.VISIBLE : View.GONE);
        chartNoDataView2.setVisibility(curSleeps.size() == 0 ? View.VISIBLE : View.GONE);
        chartNoDataView3.setVisibility(curSleeps.size() == 0 ? View.VISIBLE : View.GONE);
        chartNoDataView4.setVisibility(curSleeps.size() == 0 ? View.VISIBLE : View.GONE);
        setDataItem();
    }

    /**
     * Merges runs of consecutive segments of the same type into one segment. The run's minutes
     * pile up on its last model, which takes the first model's start time, so only the last model
     * of each run is kept. Example: types 1(10 min), 1(20 min), 2(5 min) give two entries: type 1
     * with 30 deep minutes and the first start time, then type 2 with 5. The input models are
     * changed in place, and an empty list gives an empty result.
     */
    private List<SleepModel> getFilterRepeatList(List<SleepModel> list) {
        List<SleepModel> filterList = new ArrayList<>();
        if (list.size() > 0) {
            SleepModel pre;
            pre = list.get(0);
            for (int i = 1; i < list.size(); i++) {
                SleepModel cur = list.get(i);
                if (pre.getSleepDataType() == cur.getSleepDataType()) {
                    if (pre.getSleepDataType() == 1) {
                        cur.setSleepDeep(pre.getSleepDeep() + cur.getSleepDeep());
                    } else if (pre.getSleepDataType() == 2) {
                        cur.setSleepLight(pre.getSleepLight() + cur.getSleepLight());
                    } else if (pre.getSleepDataType() == 3) {
                        cur.setSleepAwake(pre.getSleepAwake() + cur.getSleepAwake());
                    }
                    cur.setSleepStartTime(pre.getSleepStartTime());
                } else {
                    // A type change closes the previous run, so pre is added only when it is the
                    // last of its run.
                    filterList.add(pre);
                }
                pre = cur;
            }
            // The final run is never followed by a type change, so it is added after the loop.
            filterList.add(pre);
        }
        return filterList;
    }


    /**
     * 设置环形图
     */
    private void setCircularView() {
        // With no data, the ring shows "--", the history hint and a fixed 0.5 progress.
        String sum = "--";
        String state = getString(R.string.hint_sleep_history_time);
        float progress = 0.5f;
        // The target is multiplied by 60 below, so it is used as hours against sleep minutes.
        int target = getAct().getBleSP().getSleep();
        if (curSleepStats != null) {
            LogUtils.e("curSleepStats="+new Gson().toJson(curSleepStats));
            sum = getHourString(curSleepStats.getSleepDeep(),curSleepStats.getSleepLight());
            state = (getString(R.string.hint_sleep_deep) + getHourString(curSleepStats.getSleepDeep()) + getString(R.string.hint_sleep_light1) + getHourString(curSleepStats.getSleepLight()));
            Log.e("sleepTag","curSleepStats");
            Log.e("sleepTag","sleepLight="+curSleepStats.getSleepLight());
            Log.e("sleepTag","sleepDeep="+curSleepStats.getSleepDeep());
            Log.e("sleepTag","sum="+sum);
            Log.e("sleepTag","state="+state);
            // Progress is a percentage of the target. Example: a 420-minute sleep sum with an
            // 8-hour target gives 420 / 480 * 100 = 87.5.
            progress = (float) curSleepStats.getSleepSum() / (target * 60) * 100f;
        } else if (curSleeps != null) {
            LogUtils.e("curSleeps="+new Gson().toJson(curSleeps));
            if (curSleeps.size() != 0) {
                int sleepLight=0;
                int sleepDeep=0;
                for (SleepModel bean:curSleeps) {
                    sleepLight+=bean.getSleepLight();
                    sleepDeep+=bean.getSleepDeep();
                }
                sum = getHourString(sleepDeep, sleepLight);
                state = (getString(R.string.hint_sleep_deep) + getHourString(sleepDeep) + getString(R.string.hint_sleep_light1) + getHourString(sleepLight));
                Log.e("sleepTag","curSleeps");
                Log.e("sleepTag","sleepLight="+sleepLight);
                Log.e("sleepTag","sleepDeep="+sleepDeep);
                Log.e("sleepTag","sum="+sum);
                Log.e("sleepTag","state="+state);
                progress = (float)(sleepLight+sleepDeep) / (target * 60) * 100f;
            }
        }
        // Reaching 100 percent or more switches the ring to the completed icon and title.
        int image = progress >= 100 ? R.mipmap.icon_main_target_complete : R.mipmap.sleep_icon01;
        String title = progress >= 100 ? getString(R.string.hint_target_complete):getString(R.string.hint_sleep_today);
        cvSleep.setText(sum)
                .setTitle(title)
                .setBitmap(image)
                .setState(state)
                .setProgress(progress)
                .invaliDate();
    }


    /**
     * 设置选中item
     */
    private void setSelectDataItem(int position) {
        try {
            // Returns early on an empty list; a position past the end of a non-empty list still
            // throws, and the chart listener catches it.
            if(curSleeps==null||curSleeps.size()==0)return;
            SleepModel selectSleep = curSleeps.get(position);
            String sTime = selectSleep.getSleepStartTime();
            String eTime = selectSleep.getSleepEndTime();
            // The type picks which minute field and label apply: 1 deep, 2 light, 3 awake. Any
            // other type leaves 0 minutes and an empty prefix.
            int type = selectSleep.getSleepDataType();
            String prefix = "";
            int min = 0;
            if (type == 1) {
                min = selectSleep.getSleepDeep();
                prefix = getString(R.string.hint_sleep_deep);
            } else if (type == 2) {
                min = selectSleep.getSleepLight();
                prefix = getString(R.string.hint_sleep_light);
            } else if (type == 3) {
                min = selectSleep.getSleepAwake();
                prefix = getString(R.string.hint_sleep_awake);
            }
            Date dStart = simpleDateFormat.parse(sTime);
            Date dEnd = simpleDateFormat.parse(eTime);
            String s_Time = simpleDateFormat2.format(dStart);
            String e_Time = simpleDateFormat2.format(dEnd);
            // Minutes are shown as hours with one decimal; for example, 95 minutes gives "1.6".
            String hour = String.format(Locale.US, "%.1f", min / 60.0);
            diData1.setItemData(prefix + getString(R.string.hint_start),TimeUtil.getTimeHHMM12or24(getMain() ,s_Time, getMain().getBleSP().getTime()));
            diData2.setItemData(prefix + getString(R.string.hint_end), TimeUtil.getTimeHHMM12or24(getMain() ,e_Time, getMain().getBleSP().getTime()));
            diData3.setItemData(prefix + getString(R.string.hint_times),hour);
            // For awake segments in the Korean locale, all three labels are replaced with fixed
            // Korean text, while the values stay the same.
            if(type == 3){
                if(getString(R.string.lang).equals("ko")){
                    diData1.setItemData("깬 시간",TimeUtil.getTimeHHMM12or24(getMain() ,s_Time, getMain().getBleSP().getTime()));
                    diData2.setItemData("잠든 시간", TimeUtil.getTimeHHMM12or24(getMain() ,e_Time, getMain().getBleSP().getTime()));
                    diData3.setItemData("깨어있던 시간",hour);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置普通显示item
     */
    private void setDataItem() {
        int sleepAwake = 0;
        String sStart = "";
        String sEnd = "";
        // Stats supply start, end and awake minutes when present. Otherwise the first segment's
        // start, the last segment's end and the summed awake minutes are used.
        if (curSleepStats != null) {
            sStart = curSleepStats.getSleepStartTime();
            sEnd = curSleepStats.getSleepEndTime();
            sleepAwake = curSleepStats.getSleepAwake();
        } else if (curSleeps != null && curSleeps.size() != 0) {
            sStart = curSleeps.get(0).getSleepStartTime();
            sEnd = curSleeps.get(curSleeps.size() - 1).getSleepEndTime();
            sleepAwake = getAwake(curSleeps);
        }
        String hour = String.format(Locale.US, "%.1f", sleepAwake / 60.0);
        try {
            // Missing times show "--" in every item and label the chart axis with a whole day,
            // 00:00 to 23:59.
            if (sStart.isEmpty() || sEnd.isEmpty()) {
                diData1.setItemData(getString(R.string.hint_sleep_start), "--");
                diData2.setItemData(getString(R.string.hint_sleep_end), "--");
                diData3.setItemData(getString(R.string.hint_sleep_sober), "--",getString(R.string.hint_unit_sleep));
                tvTimeStart.setText(TimeUtil.getTimeHHMM12or24(getMain() ,"00:00", getMain().getBleSP().getTime()));
                tvTimeEnd.setText(TimeUtil.getTimeHHMM12or24(getMain() ,"23:59", getMain().getBleSP().getTime()));
            } else {
                Date dStart = simpleDateFormat.parse(sStart);
                Date dEnd = simpleDateFormat.parse(sEnd);
                String s_Time = simpleDateFormat2.format(dStart);
                String e_Time = simpleDateFormat2.format(dEnd);
                diData1.setItemData(getString(R.string.hint_sleep_start), TimeUtil.getTimeHHMM12or24(getMain() ,s_Time, getMain().getBleSP().getTime()));
                diData2.setItemData(getString(R.string.hint_sleep_end),TimeUtil.getTimeHHMM12or24(getMain() ,e_Time, getMain().getBleSP().getTime()));
                diData3.setItemData(getString(R.string.hint_sleep_sober), hour,getString(R.string.hint_unit_sleep));
                tvTimeStart.setText(TimeUtil.getTimeHHMM12or24(getMain() ,s_Time, getMain().getBleSP().getTime()));
                tvTimeEnd.setText(TimeUtil.getTimeHHMM12or24(getMain() ,e_Time, getMain().getBleSP().getTime()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds awake minutes only from type 3 segments.
     */
    private int getAwake(List<SleepModel> sleepModels) {
        int awake = 0;
        for (SleepModel bean : sleepModels) {
            if (bean.getSleepDataType() == 3) {
                awake += bean.getSleepAwake();
            }
        }
        return awake;

    }

    /**
     * 获取字符串格式时间
     */
    private String getHourString(int min) {
        String hString;
        if (min < 60) {
            hString = min + getString(R.string.unit_min);
        } else {
            float f = (float) min / 60+0.050001f;
            int hour = (int) f;
            hString = String.format(Locale.US, "%d.%d" + getString(R.string.hint_unit_sleep), hour, (int) ((f - hour) * 10));
        }
        return hString;
    }

    /**
     * 获取浅睡深睡总时间 字符串格式
     */
    private String getHourString(int a, int b) {
        float a_l = (float) a / 60+0.050001f;
        float b_l = (float) b / 60+0.050001f;
        int a_i = (int) a_l;
        int b_i = (int) b_l;
        int c = a_i + b_i;
        int d = (int) ((a_l - a_i) * 10) + (int) ((b_l - b_i) * 10);
        if (d > 9) {
            d -= 10;
            c++;
        }
        String shour;
        try {
            shour = String.format(Locale.US,"%d.%d",c,d);
        } catch (Exception e) {
            return "0";
        }
        return shour;
    }


    /**
     * Schedules one reload at the next 20:00: today's if it is earlier than 20:00, otherwise
     * tomorrow's. The delay is that time minus now in milliseconds.
     */
    private void start() {
        // Cancels any earlier timer first, so repeated resumes keep at most one pending task.
        cancel();
        int H = 0;
        try {
            H = StringUtil.orInt(TimeUtil.longToTimeHH(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time;
        if(H>=20){//判断时间是否大于 晚上20 点
            time = TimeUtil.TimeYMDHMTolong(TimeUtil.getTomorrowYMD()+" 20:00")- System.currentTimeMillis();
        }else{
            time = TimeUtil.TimeYMDHMTolong(TimeUtil.getNowYMD()+" 20:00")- System.currentTimeMillis();
        }
        //定义一个定时器
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so it only posts a message and leaves the UI work to
                // the handler.
                han.sendEmptyMessage(0);
            }
        };
        timer.schedule(task, time);
        LogUtils.e("time="+time);

    }

    private void cancel() {
        if (timer != null) {
            // A cancelled Timer cannot be reused, so the field is cleared and start builds a new
            // one.
            timer.cancel(); // 将原任务从队列中移除
            timer = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        cancel();
        // Also drops any message the timer had already posted, so no reload runs while paused.
        han.removeCallbacksAndMessages(null);
    }


}
