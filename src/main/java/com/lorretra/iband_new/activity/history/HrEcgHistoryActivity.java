/*
 * Shows heart-rate and ECG history for a selected date in two pager fragments. historyYM holds the
 * selected time in milliseconds. It starts at now and is changed through CalendarDialog, and each
 * change, like the end of a device sync, asks both fragments to reload through upMonthEcg and
 * upMonthHr. Results arrive as DBBean events on the main thread in onEvent. onEvent sends ECG
 * groups to the ECG fragment, and monthly heart data to the summary labels and the HR fragment.
 * The adapter is created by whichever of onAttachFragment and initFragment runs first.
 */
package com.lorretra.iband_new.activity.history;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.HrEcgPagerAdapter;
import com.lorretra.iband_new.dialog.CalendarDialog;
import com.lorretra.iband_new.tool.BaseFragmentActivity;
import com.lorretra.iband_new.view.MyViewPager;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.bean.DBBean;
import com.lorretra.manridyblelib.EventBean.bean.EventEnum;
import com.lorretra.manridyblelib.msql.DataBean.EcgHeartModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本类描述:心电监测历史画面
 */
public class HrEcgHistoryActivity extends BaseFragmentActivity {

    /**
     * 心率/心电fragment适配器
     */
    private HrEcgPagerAdapter pagerAdapter;

    /**
     * 视图pager
     */
    private MyViewPager mPager;
    private TextView tv_hr;
    private TextView tv_ecg;
    private LinearLayout lin_date;
    private TextView tv_last_hr;
    private TextView tv_min_hr;
    private TextView tv_max_hr;
    private CalendarDialog calendarDialog;
    private TextView tv_date;
    /**
     * Selected time in milliseconds; it is shown through longToYMDTime and passed to both
     * fragments' reload calls.
     */
    private long historyYM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hrecg_history);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.hr_bg));
        }
        initView();
        // Registration comes after initView so the adapter and labels exist before any event is
        // handled, including a sticky one delivered during registration.
        EventTool.register(this);
        // Initial load for the current time, using the fragments the adapter already holds.
        pagerAdapter.getEcgFragment().upMonthEcg(historyYM,0);
        pagerAdapter.getHrfragment().upMonthHr(historyYM,0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching views of a destroyed activity.
        EventTool.unregister(this);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Fragments restored by the fragment manager can attach during super.onCreate, before
        // initFragment runs, so the adapter may have to be created here first.
        if (pagerAdapter==null){
            pagerAdapter = new HrEcgPagerAdapter(getSupportFragmentManager());
        }
        // Each attached fragment is handed to the adapter, and getEcgFragment and getHrfragment
        // later return fragments from it.
        pagerAdapter.onAttachFragment(fragment);
    }

    private void initView() {
        historyYM = System.currentTimeMillis();
        initFragment();
        tv_hr = $onClick(R.id.tv_hr);
        // Page 0 is heart rate, so its tab starts selected; the tab clicks keep tab selection and
        // page index in step (0 heart rate, 1 ECG).
        tv_hr.setSelected(true);
        tv_ecg = $onClick(R.id.tv_ecg);
        $onClick(R.id.title_left);
        $onClick(R.id.title_right);
        lin_date = $onClick(R.id.lin_date);
        tv_last_hr = $(R.id.tv_last_hr);
        tv_min_hr = $(R.id.tv_min_hr);
        tv_max_hr = $(R.id.tv_max_hr);

        tv_date =  $(R.id.tv_date);
        tv_date.setText(TimeUtil.longToYMDTime(historyYM));
        calendarDialog = new CalendarDialog(this);
        calendarDialog.setListener(new CalendarDialog.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(long selectTime) {
                historyYM = selectTime;
                tv_date.setText(TimeUtil.longToYMDTime(historyYM));
                pagerAdapter.getEcgFragment().upMonthEcg(historyYM,0);
                pagerAdapter.getHrfragment().upMonthHr(historyYM,0);
            }

            @Override
            public void onSelectedButton(boolean isShow, boolean isToDay) {

            }
        });
    }


    /**
     * 初始化fragment
     */
    private void initFragment() {
        if (pagerAdapter==null){
            pagerAdapter = new HrEcgPagerAdapter(getSupportFragmentManager());
        }
        mPager = $(R.id.m_view_pager);
        mPager.setAdapter(pagerAdapter);
        mPager.setScanScroll(false);
        // A limit equal to the page count keeps every page retained, so both fragments stay alive
        // for the reload calls whichever tab is showing.
        mPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_hr:
                tv_hr.setSelected(true);
                tv_ecg.setSelected(false);
                // Passing false switches pages without the scroll animation.
                mPager.setCurrentItem(0,false);
                break;
            case R.id.tv_ecg:
                tv_ecg.setSelected(true);
                tv_hr.setSelected(false);
                mPager.setCurrentItem(1,false);
                break;
            case R.id.lin_date:
                calendarDialog.showAtLocation(lin_date);
                break;
        }
    }

    /**
     * The subscription is sticky and on the MAIN thread: the last posted event may be delivered as
     * soon as the activity registers, and the handler may update views directly.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null) {
            return;
        }
        if (eventBean instanceof ChangesDeviceEvent) {
            ChangesDeviceEvent changesDeviceEvent = (ChangesDeviceEvent) eventBean;
            // Only state 6 with no sync in progress and a sync count of 100 triggers a reload;
            // every other device event is ignored, and the return skips the DBBean check.
            if (changesDeviceEvent.getBleStatus().getState() == 6) {
                if (!changesDeviceEvent.getBleStatus().isSync()){
                    if (changesDeviceEvent.getBleStatus().getSyncNum() == 100){//手环同步结束
                        pagerAdapter.getEcgFragment().upMonthEcg(historyYM,0);
                        pagerAdapter.getHrfragment().upMonthHr(historyYM,0);
                    }
                }
            }
            return;
        }

       if (eventBean instanceof DBBean) {
            DBBean dbBean = (DBBean) eventBean;
            // One DBBean can carry several event kinds, and each one is handled in turn.
            for (EventEnum eventEnum : dbBean.getEventEnums()) {
                if (eventEnum == EventEnum.dayEcgGroup){
                    Log.i("GET_ECG_LIST", "心电历史界面收到数据");
                    pagerAdapter.getEcgFragment().upData(dbBean);
                }else if (eventEnum == EventEnum.MonthHr){//心率
                    DBBean.MonthHeart monthHeart = dbBean.getMonthHeart();
                    // The first model's average is shown as the latest heart rate; an empty month
                    // sets all three labels to zero.
                    if (monthHeart.getEcgHeartModels().size()>0){
                        tv_last_hr.setText(((EcgHeartModel) monthHeart.getEcgHeartModels().get(0)).getHeartRateAvg()+getString(R.string.hint_unit_hr));
                        tv_max_hr.setText(monthHeart.getMaxHeartRate()+"");
                        tv_min_hr.setText(monthHeart.getMinHeartRate()+"");
                    }else{
                        tv_last_hr.setText("0"+getString(R.string.hint_unit_hr));
                        tv_max_hr.setText("0" );
                        tv_min_hr.setText("0" );
                    }
                        // The HR fragment gets the list even when it is empty, so its display
                        // follows the newly selected month.
                        pagerAdapter.getHrfragment().upData(monthHeart.getEcgHeartModels());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
