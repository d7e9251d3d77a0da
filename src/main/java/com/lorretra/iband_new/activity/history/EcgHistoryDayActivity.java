/*
 * Shows one stored ECG recording. The group summary arrives as JSON in the intent, or in the saved
 * state after recreation. The strip list pages its ECG data through a dayEcg request posted on the
 * event bus, and a dayEcgWave request fills a share view with the waveform. Replies return through
 * onEvent on the main thread: a dayEcg reply loads the adapter and resets scroll state, and when
 * it holds at most 100 models it posts the wave request, whose reply sets isShare and fills in the
 * report times. The seek bar and the horizontal RecyclerView follow each other through mDx.
 * Sharing, from the title button or the intent_jump_report flag, captures the scroll view only
 * after wave data has arrived.
 */
package com.lorretra.iband_new.activity.history;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.EcgHistoryTotalAdapter;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.ECGHRTool;
import com.lorretra.iband_new.tool.ShareTool;
import com.lorretra.iband_new.view.MarqueeTextView2;
import com.lorretra.iband_new.view.ecg.EcgGridView;
import com.lorretra.iband_new.view.ecg.ShareEcg;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.bean.DBBean;
import com.lorretra.manridyblelib.EventBean.bean.EventEnum;
import com.lorretra.manridyblelib.msql.DataBean.EcgGroupModel;
import com.lorretra.manridyblelib.msql.DataBean.WavesBean;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EcgHistoryDayActivity extends BaseActivity {

    /**
     * Used as the key for both the intent extra and the saved-state bundle, so either source
     * yields the same JSON.
     */
    public static final String jsonName = "jsonName";
    private EcgGridView ecgGridView;
    private TextView text;
    private WaitDialog waitDialog;
    private RecyclerView recyclerView;
    private Gson gson = new Gson();
    private EcgHistoryTotalAdapter adapter;
    private EcgGroupModel ecgGroupModel;
    private Button bt_add;
    private Button bt_sub;
    private TextView tv_hr_measure_result;
    private TextView tv_hr_measure_result_value;
    private SeekBar seekBar;
    private int extent;//当前可见宽度
    private int range;//最大值

    /**
     * Single-element arrays wrapping shared enum constants; upMonthEcg and upMonthEcgWave write
     * the request's days and offset onto these constants before posting them.
     */
    private EventEnum[] enums = {EventEnum.dayEcg};

    private EventEnum[] enumsWave = {EventEnum.dayEcgWave};

    /**
     * Reused for every request; it is cleared and then holds only the group's start time.
     */
    private ArrayList<Long> list = new ArrayList<>();
    /**
     * True while the user drags the seek bar. It decides whether the seek bar drives the list or
     * the list drives the seek bar.
     */
    private boolean isSeekBar = false;
    /**
     * offset is the page index sent with dayEcg; count is the total reported by the last dayEcg
     * reply and limits paging forward.
     */
    private int offset = 0;
    private int count = 0;
    private int mDx = 0;//当前位置

    private TextView tv_hr_result_very_good;
    private TextView tv_hr_result_too_good;
    private TextView tv_hr_result_good;
    private TextView tv_hr_result_normal;
    private TextView tv_hr_result_too_fast;
    private TextView tv_hr_result_very_fast;
    private TextView tv_user_info;
    private TextView tv_ecg_result;
    private MarqueeTextView2  tv_ecg_start_time;
    private MarqueeTextView2 tv_ecg_end_time;
    private MarqueeTextView2 tv_ecg_name;
    private MarqueeTextView2 tv_ecg_age;
    private MarqueeTextView2 tv_ecg_sex;
    private MarqueeTextView2 tv_ecg_hrv;
    private MarqueeTextView2 tv_ecg_hr;
    private MarqueeTextView2 tv_ecg_fatigue;
    private ShareEcg shareEcg;
    private TextView tv_end_time;
    private TextView tv_start_time;
    private LinearLayout lin;
    private ScrollView scrollView;
    /**
     * Becomes true only when a dayEcgWave reply has filled the share view, and is reset to false
     * by every dayEcg reply.
     */
    private boolean isShare = false;

    private boolean isJump = true;

    /**
     * Set when a delayed share from onResume finds no wave data yet; the dayEcgWave branch of
     * onEvent clears it and runs the share.
     */
    private boolean isSharePending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before init so that replies to the request init posts reach onEvent;
        // unregistered in onDestroy.
        EventTool.register(this);
        setContentView(R.layout.activity_history_ecg_day);
        hideBottomUIMenu();
        setTitleBar("",true,this,R.drawable.ic_share_24);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.hr_bg));
        }
        initView();
        // init must run before initData, because initData reads heart rates from the ecgGroupModel
        // that init parses.
        init(savedInstanceState);
        initData(getIntent());
        setSwipeBackEnable(false);
    }

    private void initView() {
        tv_user_info = $(R.id.tv_hr_measure_user_info);
        tv_hr_measure_result = $(R.id.tv_hr_measure_result);
        tv_hr_measure_result_value = $(R.id.tv_hr_measure_result_value);
        tv_hr_result_very_good = $(R.id.tv_result_very_good);
        tv_hr_result_too_good = $(R.id.tv_result_too_good);
        tv_hr_result_good = $(R.id.rv_result_good);
        tv_hr_result_normal = $(R.id.tv_result_normal);
        tv_hr_result_too_fast = $(R.id.tv_result_too_fast);
        tv_hr_result_very_fast = $(R.id.tv_result_very_fast);
        tv_ecg_result = $(R.id.tv_ecg_result);
        tv_ecg_start_time = $(R.id.tv_ecg_report_start_time);
        tv_ecg_end_time = $(R.id.tv_ecg_report_end_time);
        tv_ecg_name = $(R.id.tv_ecg_report_user_name);
        tv_ecg_age = $(R.id.tv_ecg_report_user_age);
        tv_ecg_sex = $(R.id.tv_ecg_report_user_sex);
        tv_ecg_hr = $(R.id.tv_ecg_report_user_hr);
        tv_ecg_fatigue = $(R.id.tv_ecg_report_user_fatigue);
        tv_ecg_hrv = $(R.id.tv_ecg_report_user_hrv);
    }

    private void initData(Intent intent){
        tv_user_info.setText(getString(R.string.current_user_name) + " " + IbandDB.getInstance().getUser().getUserName());
        tv_hr_measure_result.setText(intent.getStringExtra("intent_screenshot_result"));
        // The heart-rate value extra defaults to 0, which also zeroes the HRV shown below.
        tv_hr_measure_result_value.setText(getString(R.string.normal_hr_content) + intent.getIntExtra("intent_screenshot_result_value", 0));
        tv_hr_result_very_good.setText(ECGHRTool.getInstance().getVeryGoodHrRange(
                IbandDB.getInstance().getUser().getUserSex(),
                StringUtil.orInt(IbandDB.getInstance().getUser().getUserAge())));
        tv_hr_result_too_good.setText(ECGHRTool.getInstance().getTooGoodHrRange(
                IbandDB.getInstance().getUser().getUserSex(),
                StringUtil.orInt(IbandDB.getInstance().getUser().getUserAge())));
        tv_hr_result_good.setText(ECGHRTool.getInstance().getGoodHrRange(
                IbandDB.getInstance().getUser().getUserSex(),
                StringUtil.orInt(IbandDB.getInstance().getUser().getUserAge())));
        tv_hr_result_normal.setText(ECGHRTool.getInstance().getNormalHrRange(
                IbandDB.getInstance().getUser().getUserSex(),
                StringUtil.orInt(IbandDB.getInstance().getUser().getUserAge())));
        tv_hr_result_too_fast.setText(ECGHRTool.getInstance().getTooFastHrRange(
                IbandDB.getInstance().getUser().getUserSex(),
                StringUtil.orInt(IbandDB.getInstance().getUser().getUserAge())));
        tv_hr_result_very_fast.setText(ECGHRTool.getInstance().getVeryFastHrRange(
                IbandDB.getInstance().getUser().getUserSex(),
                StringUtil.orInt(IbandDB.getInstance().getUser().getUserAge())));

        tv_ecg_result.setText(intent.getStringExtra("intent_screenshot_result"));

        tv_ecg_name.setText(getString(R.string.current_user_name) + IbandDB.getInstance().getUser().getUserName());

        tv_ecg_age.setText(getString(R.string.hint_age) + " : " + IbandDB.getInstance().getUser().getUserAge());
        tv_ecg_sex.setText(getString(R.string.hint_sex) + " : " + getString(IbandDB.getInstance().getUser().getUserSex() == 1 ? R.string.hint_man : R.string.hint_woman));
        tv_ecg_hr.setText(getString(R.string.hint_hr_avg) + " : " + intent.getIntExtra("intent_screenshot_result_value", 0));
        tv_ecg_fatigue.setText(getString(R.string.hint_fatigue) + " : " + ECGHRTool.getInstance().getFatigue(intent.getIntExtra("intent_screenshot_result_value", 0)));
        // HRV is calculationHRV over the average, maximum and minimum heart rate, times 12, then
        // adjusted by band: 200 or more loses 80, 150 to 199 loses 40, below 30 gains 10. For
        // example, 17 gives 204 and then 124; 13 gives 156 and then 116; 2 gives 24 and then 34.
        int HRV = 0;
        ArrayList<Integer> values = new ArrayList<>();
        values.add(ecgGroupModel.getAvgHeartrate());
        values.add(ecgGroupModel.getMaxHeartrate());
        values.add(ecgGroupModel.getMinHeartrate());
        HRV = ECGHRTool.getInstance().calculationHRV(values) * 12;
        HRV = HRV >= 200 ? HRV -80 : HRV >=150 ? HRV - 40 : HRV < 30 ? HRV + 10 : HRV;
        // With no measured heart-rate value, HRV is shown as 0 whatever the calculation gave.
        HRV = intent.getIntExtra("intent_screenshot_result_value", 0) == 0 ? 0 : HRV;
        tv_ecg_hrv.setText("HRV : " + HRV);
    }


    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The share screen opens at most once per launch flag. The extra is reset so a later
        // resume does not reopen it. The call is posted 500 ms later on the main looper instead of
        // running inside onResume, and waits for the wave data if the report is not filled in yet.
        if(getIntent().getBooleanExtra("intent_jump_report", false)){
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(() -> {
                if (isShare) {
                    new ShareTool(this).show(scrollView);
                } else {
                    isSharePending = true;
                }
            }, 500);
            getIntent().putExtra("intent_jump_report", false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_right:
                // Without wave data the share view is empty, so the title share does nothing until
                // isShare is set.
                if(isShare){
                    new ShareTool(this).show(scrollView);
                }
                break;
            case R.id.bt_sub:
                // Goes back one page, stopping at the first page.
                if (offset > 0) {
                    offset--;
                    upMonthEcg();
                    waitDialog.show();
                }
                break;
            case R.id.bt_add:
                // Moves forward only while the next page's first index is below count. With a page
                // size of 100 and count 250, offset goes 0 to 1 to 2 and then stops, because 300
                // is not below 250.
                if ((offset + 1) * IbandDB.ecgSize < count) {
                    offset++;
                    upMonthEcg();
                    waitDialog.show();
                }
                break;
        }
    }

    /**
     * Both buttons are shown only when the total exceeds one page; this method only makes them
     * visible.
     */
    private void initCount(int count) {
        this.count = count;
        if (count > IbandDB.ecgSize) {
            bt_add.setVisibility(View.VISIBLE);
            bt_sub.setVisibility(View.VISIBLE);
        }
    }


    private void init(Bundle savedInstanceState) {

        // Saved state takes precedence so a recreated activity keeps the model written by
        // onSaveInstanceState instead of reparsing the intent.
        if (savedInstanceState != null) {
            String json = savedInstanceState.getString(jsonName);
            ecgGroupModel = gson.fromJson(json, EcgGroupModel.class);
        } else {
            String json = getIntent().getStringExtra(jsonName);
            ecgGroupModel = gson.fromJson(json, EcgGroupModel.class);
        }
        bt_add = $onClick(R.id.bt_add);
        bt_sub = $onClick(R.id.bt_sub);
        seekBar = $(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, the list scrolls by the gap between the progress and mDx; the
                // resulting onScrolled adds that dx back to mDx, so the two stay equal. For
                // example, progress 300 with mDx 120 scrolls by 180.
                if (isSeekBar) {
                    recyclerView.scrollBy(progress - mDx, 0);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBar = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBar = false;
            }
        });
        // Pressing back while the wait dialog is showing closes the whole activity, not just the
        // dialog.
        waitDialog = new WaitDialog(this) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                EcgHistoryDayActivity.this.finish();
            }
        };
        waitDialog.setBack(false);

        ecgGridView = $(R.id.ecgGridView);
        text = $(R.id.text);
        recyclerView = $(R.id.rv);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mDx accumulates every horizontal scroll step, including those caused by the seek
                // bar, and is reset to 0 with the scroll position on each dayEcg reply.
                mDx += dx;
                if (!isSeekBar) {
                    // The seek bar's maximum is range minus the visible width, so full progress
                    // equals the scrollable distance. For example, range 5000 and extent 1000 give
                    // a maximum of 4000. It is recomputed only when the visible width changes;
                    // resetting extent to 0 on each reply forces a recompute.
                    if (recyclerView.computeHorizontalScrollExtent() != extent) {
                        extent = recyclerView.computeHorizontalScrollExtent();
                        seekBar.setMax(range - extent);
                    }

                    // Skipped during a drag so the list does not push progress back while the user
                    // controls it.
                    seekBar.setProgress(mDx);
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        SimpleItemAnimator defaultItemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations makes item updates redraw in place without the cross-fade.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        adapter = new EcgHistoryTotalAdapter(this, ecgGroupModel);
        recyclerView.setAdapter(adapter);

        ecgGridView.upView(ecgGroupModel.getSignal());

        ecgGridView.setListener(utils -> {
            // Pads both ends of the strip list by the grid's width_padding each time the grid
            // reports its measurements.
            recyclerView.setPadding((int) utils.width_padding, 0, (int) utils.width_padding, 0);
        });

        upMonthEcg();
        upText();
        test();
    }

    private void test() {
        tv_start_time = $(R.id.tv_start_time);
        tv_end_time = $(R.id.tv_end_time);
        lin = $(R.id.lin);
        scrollView = $(R.id.scrollView);

        shareEcg = new ShareEcg(this);
        // The share view is added with a fixed pixel height rather than wrap content, inside the
        // layout that the scroll view captures.
        lin.addView(shareEcg, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1960));

    }


    /**
     * Requests one page of the group's ECG data, keyed by its start time and the current offset,
     * and shows the wait dialog until onEvent cancels it.
     */
    public void upMonthEcg() {
        list.clear();
        list.add(ecgGroupModel.getStart_time());
        enums[0].setLongDays(list);
        enums[0].setOffset(offset);
        EventTool.post(enums);
        waitDialog.show();
    }

    /**
     * Requests the group's waveform, keyed by start time only; the reply fills the share view.
     */
    public void upMonthEcgWave() {
        list.clear();
        list.add(ecgGroupModel.getStart_time());
        enumsWave[0].setLongDays(list);
        EventTool.post(enumsWave);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventTool.unregister(this);
    }

    private void upText() {
        if (ecgGroupModel.getSpeed() != 0) {
            ecgGroupModel.getSpeed();
        }
        if (ecgGroupModel.getSignal() != 0) {
            ecgGroupModel.getSignal();
        }
        if (ecgGroupModel.getBlf() >= 0 && ecgGroupModel.getBlf() == 1) {
            ecgGroupModel.getBlf();
        }
        if (ecgGroupModel.getLpf() >= 0 && ecgGroupModel.getLpf() == 1) {
            ecgGroupModel.getLpf();
        }
        if (ecgGroupModel.getNmt() >= 0 && ecgGroupModel.getNmt() == 1) {
            ecgGroupModel.getNmt();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The model is stored as JSON under jsonName before super, so init can rebuild it after
        // recreation.
        if (ecgGroupModel != null) {
            String json = gson.toJson(ecgGroupModel);
            outState.putString(jsonName, json);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Sticky delivery hands over a reply posted before registration; the main thread mode lets the
     * handler update views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final EventBean event) {
        if (event == null) {
            return;
        }

        if (event instanceof DBBean) {
            DBBean bean = (DBBean) event;
            for (EventEnum eventEnum : bean.getEventEnums()) {
                if (eventEnum == EventEnum.dayEcg) {
                    isShare=false;
                    // The dialog is cancelled in both cases; an empty reply leaves the adapter,
                    // count and scroll state as they were.
                    if (bean.getEcgModels().size() == 0) {
                        waitDialog.cancel();
                    } else {
                        waitDialog.cancel();
                        adapter.setEcgModels(bean.getEcgModels());
                        initCount(bean.getCount());
                        recyclerView.scrollToPosition(0);
                        mDx = 0;
                        extent = 0;
                        // range is read after the new models are set, because the seek bar's
                        // maximum is derived from it in onScrolled.
                        range = adapter.getRange();
                    }

                    // The wave request is sent only when the reply holds 100 models or fewer;
                    // otherwise isShare stays false and sharing does nothing.
                    if(bean.getEcgModels().size() <= 100) upMonthEcgWave();
                } else if (eventEnum == EventEnum.dayEcgWave) {
                    isShare=true;
                    ArrayList<WavesBean.WaveData> waveData = bean.getWaveData();
                    // The group's recorded speed goes with the waveform so the share view draws it
                    // at the same scale.
                    int speed = ecgGroupModel.getSpeed();
                    shareEcg.upData(waveData, speed);
                    tv_start_time.setText(TimeUtil.longToTime(ecgGroupModel.getStart_time()));
                    tv_end_time.setText(TimeUtil.longToTime(ecgGroupModel.getEnd_time()));
                    tv_ecg_start_time.setText(getString(R.string.hint_alert_sedentary_time_start) + " : " + TimeUtil.longToTime(ecgGroupModel.getStart_time()));
                    tv_ecg_end_time.setText(getString(R.string.hint_alert_sedentary_time_end) + " : " + TimeUtil.longToTime(ecgGroupModel.getEnd_time()));
                    if (isSharePending) {
                        isSharePending = false;
                        // Posted on the scroll view so the capture runs after the new text and
                        // waveform have been laid out.
                        scrollView.post(() -> new ShareTool(this).show(scrollView));
                    }
                }
            }
        }
    }
}
