/*
 * Shows blood-pressure data on one tab: a chart of stored readings, a circular gauge with the
 * latest upper/lower pair, three data items, and a button that starts or stops a measurement. upDB
 * loads stored readings from IbandDB into the chart and the gauge. upData reacts to device events
 * from the hosting MainActivity: it draws live readings while a measurement runs and falls back to
 * the stored list when the state is -1. Chart callbacks fill the data items. The refresh flag
 * keeps a refresh started in code from being passed back to MainActivity.onRefresh.
 */
package com.lorretra.iband_new.activity.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.core.MainActivity;
import com.lorretra.iband_new.activity.history.BpHistoryActivity;
import com.lorretra.iband_new.tool.BaseFragment;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.iband_new.view.BPView;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.iband_new.view.items.DataItems;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.core.GlobalConst;
import com.lorretra.manridyblelib.msql.DataBean.BpModel;
import com.lorretra.manridyblelib.msql.DataBean.DeviceList;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BpFragment extends BaseFragment {
    private BPView bo_view;
    private DataItems di_data1;
    private DataItems di_data2;
    private DataItems di_data3;
    private CircularView cv_bo;
    private Button bp_bt_send;
    private RefreshLayout refreshLayout;
    public  View rootView;
    private  MainActivity Mact;
    private TextView tv_empty;
    /**
     * Stored readings as last loaded by upDB, in reversed order, so the final element is the one
     * shown as current; upData falls back to this list when the state is -1.
     */
    private List<BpModel> curBpModelList = new ArrayList<>();
    /**
     * Time, upper and lower values last written by setDataItem. They are fields, so if the newest
     * entry is null, or its date fails to parse, the items keep showing the earlier value.
     */
    private String time;
    private int hp;
    private int lp;
    private TextView tv_start;
    private TextView tv_end;
    /**
     * Set by autoRefresh so the refresh listener can tell a refresh started in code from a user
     * pull, and skip calling MainActivity.onRefresh for it.
     */
    private boolean isAutoRefresh = false;
    private  boolean isFirstBoot=true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_bp, container, false);
        initView(rootView);
        return rootView;
    }
    @Override
    public void onDestroy() {
        LogUtils.e("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LogUtils.e("onDestroyView");
        super.onDestroyView();
    }

    /**
     * Casts the host activity on first use and caches it; later calls return the cached reference.
     */
    private MainActivity getMain() {
        if (Mact == null) {
            Mact = (MainActivity) getAct();
        }

        return Mact;
    }


    private void initView(View rootView) {
        tv_empty = $(rootView, R.id.tv_empty);
        tv_start = $(rootView, R.id.tv_start);
        tv_end = $(rootView, R.id.tv_end);
        $onClick(rootView, R.id.rel_history);
        bp_bt_send = $onClick(rootView, R.id.bp_bt_send);
        di_data1 = $(rootView, R.id.di_data1);
        di_data2 = $(rootView, R.id.di_data2);
        di_data3 = $(rootView, R.id.di_data3);
        cv_bo = $(rootView,R.id.cv_bo);

        bo_view = $(rootView, R.id.bo_view);
        // The chart reports a tapped reading through selectH, its full list through upHr and its
        // visible time range through time.
        bo_view.setListener(new BPView.HrViewListener() {
            @Override
            public void selectH(BpModel bpModel) {

                // Keeps only the clock part of the stored yyyy-MM-dd HH:mm:ss date. An unparsable
                // date falls back to 00:00 before TimeUtil applies the 12- or 24-hour setting from
                // getBleSP().getTime().
                SimpleDateFormat sdf_slash = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time;
                Date date = null;
                try {
                    date = sdf_slash.parse(bpModel.getBpDate());
                    time = new SimpleDateFormat("HH:mm:ss").format(date);
                } catch (Exception e) {
                    time = "00:00";
                }

                final int bpHp = bpModel.getBpHp();
                final int bpLp = bpModel.getBpLp();
                di_data1.setItemData(getString(R.string.hint_time), TimeUtil.getTimeHHMMSS12or24(getMain(), time, getMain().getBleSP().getTime()), false);
                di_data2.setItemData(getString(R.string.hint_hp), bpHp + "");
                di_data3.setItemData(getString(R.string.hint_lp), bpLp + "");
            }

            @Override
            public void upHr(ArrayList<BpModel> allHrList) {
                setDataItem(allHrList);
            }

            @Override
            public void time(String start, String endTime) {
                tv_start.setText(start);
                tv_end.setText(endTime);
            }
        });
        ImageView image_gif = $(rootView, R.id.image_gif);
        GlideTool.load(getAct(), image_gif, R.mipmap.message_loading);
        refreshLayout = $(rootView, R.id.refreshLayout);
        refreshLayout.setDisableContentWhenRefresh(true);
        // A user pull asks MainActivity to refresh. A refresh started by autoRefresh only consumes
        // the flag, so it does not trigger a second request.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (isAutoRefresh) {
                    isAutoRefresh = false;
                } else {
                  getMain().onRefresh();
                }
            }
        });
    }

    /**
     * Stops the spinner and clears the flag, so the next pull is treated as coming from the user.
     */
    public void finishRefresh() {
        if (refreshLayout != null) {
            isAutoRefresh = false;
            refreshLayout.finishRefresh();
        }
    }

    /**
     * The flag is set before autoRefresh so that the listener fired by that refresh consumes it
     * instead of calling MainActivity.onRefresh.
     */
    public void autoRefresh() {
        if (refreshLayout != null) {
            isAutoRefresh = true;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Shows or hides the test button from the device list entry whose device_id equals the current
     * device. If the global list is null or has no match, the button is left as it is.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFirstBoot=false;
        if(GlobalConst.device_list_dataclass!=null){
            for(DeviceList.ResultBean resultBean: GlobalConst.device_list_dataclass.getResult()){
                // The loop returns after the first matching entry, so later duplicates of the same
                // id are ignored.
                if( resultBean.getDevice_id().equals(GlobalConst.device_id) ){
                    //当前设备
                    if(bp_bt_send==null){
                        // The button is null until onCreateView has run; visibility is then left
                        // unchanged.
                        return;
                    }
                    // A value of "0" after trimming hides the test button; any other value shows
                    // it.
                    if(resultBean.getIs_blood_pressure_oxygen().trim().equals("0")){
                        //不显示
                        bp_bt_send.setVisibility(View.GONE);
                    }else{
                        bp_bt_send.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
        }
    }




    /**
     * Reloads stored readings unless the last device event shows a BP measurement with a current
     * reading. In that case upDB would replace the live values on the gauge with stored ones.
     */
    @Override
    public void onResume() {
        super.onResume();
        ChangesDeviceEvent deviceEvent = getMyApplication().getDeviceEvent();
        if (deviceEvent != null) {
            if (deviceEvent.getBleStatus() != null) {
                if (deviceEvent.getBleStatus().isBP()) {
                    if (deviceEvent.getBleStatus().getBp() != null) {
                        return;
                    }
                }
            }
        }
        upDB();
    }

    /**
     * Fills the three items from the last list element: its time, formatted by the 12/24-hour
     * setting, and its upper and lower values. An empty list shows -- in all three.
     */
    private void setDataItem(ArrayList<BpModel> allHrList) {
        if (allHrList.size() > 0) {
            if(allHrList.get(allHrList.size()-1)!=null){
                SimpleDateFormat sdf_slash = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    date = sdf_slash.parse(allHrList.get(allHrList.size()-1).getBpDate());
                    time = new SimpleDateFormat("HH:mm:ss").format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                hp = allHrList.get(allHrList.size()-1).getBpHp();
                lp = allHrList.get(allHrList.size()-1).getBpLp();
            }
            di_data1.setItemData(getString(R.string.hint_time), TimeUtil.getTimeHHMMSS12or24(getMain(), time, getMain().getBleSP().getTime()));
            di_data2.setItemData(getString(R.string.hint_hp), hp + "");
            di_data3.setItemData(getString(R.string.hint_lp), lp + "");
        } else {
            di_data1.setItemData(getString(R.string.hint_time), "--");
            di_data2.setItemData(getString(R.string.hint_hp), "--");
            di_data3.setItemData(getString(R.string.hint_lp), "--");
        }
    }


    /**
     * Both arcs scale a value against 220 as 100 percent. For example, 120/80 gives 54.5 on
     * setProgress2 for the upper value and 36.4 on setProgress for the lower one. A null model
     * shows -- with empty arcs.
     */
    private void setCircularView(BpModel bpModel) {
        if (bpModel != null) {
            String bpHpandLp = bpModel.getBpHp()+"/"+bpModel.getBpLp();
            String date = bpModel.getBpDate();
            float progress_lp = (float)(bpModel.getBpLp()/220.0*100.0);
            float progress_hp =  (float)(bpModel.getBpHp()/220.0*100.0);
            cv_bo.setText(bpHpandLp).setProgress((float) progress_lp).setProgress2((float) progress_hp).invaliDate();
        } else {
            cv_bo.setText("--").setProgress(0).setProgress2(0).invaliDate();
        }

    }

    public void upData(ChangesDeviceEvent deviceEvent) {
        if(deviceEvent==null){
            return;
        }
        if(deviceEvent.getBleStatus()==null){
            return;
        }
        // Both views are null until onCreateView has run, so events that arrive earlier are
        // ignored.
        if (bo_view != null&&bp_bt_send != null) {
            // State 4 with isBP shows a running measurement: the live reading goes to the gauge
            // and is appended to the chart, and the button offers stop. State 4 without isBP only
            // restores the test button and the last-value title.
            if(deviceEvent.getBleStatus().getState()==4){
                if(deviceEvent.getBleStatus().isBP()){
                    tv_empty.setVisibility(View.GONE);
                    if(deviceEvent.getBleStatus().getBp()!=null){
                        setCircularView(deviceEvent.getBleStatus().getBp());
                        bo_view.setTimeUnitInt(getMain().getBleSP().getTime());
                        bo_view.addHeart(deviceEvent.getBleStatus().getBp());
                    }else{
                        cv_bo.setText("--").invaliDate();
                    }
                    bp_bt_send.setText(R.string.hint_stop);
                    cv_bo.setTitle(getString(R.string.hint_hr_testing)).invaliDate();
                }else{
                    bp_bt_send.setText(R.string.hint_test);
                    cv_bo.setTitle(getString(R.string.hint_last_hr)).invaliDate();
                }
            }else if(deviceEvent.getBleStatus().getState() == -1){
                bp_bt_send.setText(R.string.hint_test);
                cv_bo.setTitle(getString(R.string.hint_last_hr)).invaliDate();
                if(curBpModelList.size()>0){
                    setCircularView(curBpModelList.get(curBpModelList.size()-1));
                }else{
                    setCircularView(null);
                }
            }
        }
    }

    /**
     * Loads the latest readings from IbandDB, toggles the empty hint, and reverses the list so the
     * chart and the gauge treat its final element as current. The time-format setting is applied
     * before the list is handed to the chart.
     */
    public void upDB() {
        curBpModelList = IbandDB.getInstance().getLastsBp();
        if (curBpModelList.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
        }
        Log.e("abc", "curBpModelList=" + curBpModelList.size());
        Collections.reverse(curBpModelList);
        bo_view.setTimeUnitInt(getMain().getBleSP().getTime());
        bo_view.addAllHeart(curBpModelList);
        if (curBpModelList.size() > 0) {
            setCircularView(curBpModelList.get(curBpModelList.size()-1));
        } else {
            setCircularView(null);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rel_history:
                GoToActivity(BpHistoryActivity.class);
                break;
            // The button's current text decides the command. The test text sends "720" to
            // MainActivity. Otherwise "721" is sent and the button and the title are reset at
            // once, without waiting for the next device event.
            case R.id.bp_bt_send:
                if (bp_bt_send.getText().equals(getString(R.string.hint_test))) {
                    getMain().MainClick("720");
                } else {
                    getMain().MainClick("721");
                    bp_bt_send.setText(R.string.hint_test);
                    cv_bo.setTitle(getString(R.string.hint_last_hr)).invaliDate();
                }
                break;
        }
    }

    /**
     * Formats with one decimal under Locale.US, so the separator is a dot whatever the device
     * locale. For example, 3.14159f gives "3.1".
     */
    public String getOne(float value) {

        return String.format(Locale.US, "%.1f", value);
    }
}
