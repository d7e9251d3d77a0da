/*
 * Screen tab for BoModel readings inside MainActivity, showing a BOView chart, a CircularView
 * gauge, three DataItems rows and a test start/stop button. It gets data two ways: upDB loads
 * stored readings from IbandDB, and upData applies live BLE status events pushed from the
 * activity. Both end in setCircularView, which shows the newest reading or "--". The chart reports
 * back through its listener, which fills the DataItems rows with a selected point or with average,
 * min and max. Pull-to-refresh asks MainActivity.onRefresh to reload, except when the refresh was
 * started through autoRefresh; finishRefresh ends either kind.
 */
package com.lorretra.iband_new.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.core.MainActivity;
import com.lorretra.iband_new.activity.history.BoHistoryActivity;
import com.lorretra.iband_new.tool.BaseFragment;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.iband_new.view.BOView;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.iband_new.view.items.DataItems;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.core.GlobalConst;
import com.lorretra.manridyblelib.msql.DataBean.BoModel;
import com.lorretra.manridyblelib.msql.DataBean.DeviceList;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BoFragment extends BaseFragment {
    private BOView bo_view;
    private TextView tv_empty;
    private TextView tv_start;
    private TextView tv_end;
    private Button bo_bt_send;
    private DataItems di_data1;
    private DataItems di_data2;
    private DataItems di_data3;
    private CircularView cv_bo;
    /**
     * Cached cast of the hosting activity, filled the first time getMain is called.
     */
    private MainActivity Mact;
    /**
     * Stored readings in the order left by upDB's reverse; the last element is what the gauge
     * shows when no test is running.
     */
    private List<BoModel> curBoModelList = new ArrayList<>();
    /**
     * Set by autoRefresh so that the refresh listener, if it fires for that programmatic refresh,
     * clears the flag instead of calling MainActivity.onRefresh.
     */
    private boolean isAutoRefresh = false;
    private boolean isFirstBoot = true;
    private RefreshLayout refreshLayout;
    /**
     * Statistics of the list last passed to setDataItem, all 0 when that list is empty.
     */
    float minBo;
    float maxBo;
    float avgBo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bo, container, false);
        initView(view);
        return view;
    }

    private MainActivity getMain() {
        if (Mact == null) {
            Mact = (MainActivity) getAct();
        }
        return Mact;
    }

    private void initView(View view) {
        tv_empty = $(view,R.id.tv_empty);
        tv_start = $(view,R.id.tv_start);
        tv_end = $(view,R.id.tv_end);
        $onClick(view,R.id.rel_history);
        bo_bt_send = $onClick(view,R.id.bo_bt_send);
        di_data1 = $(view, R.id.di_data1);
        di_data2 = $(view, R.id.di_data2);
        di_data3 = $(view, R.id.di_data3);
        cv_bo = $(view,R.id.cv_bo);
        bo_view = $(view,R.id.bo_view);
        bo_view.setListener(new BOView.HrViewListener() {

            @Override
            public void selectH(BoModel info) {
                // For a date string with a space, such as "d t", only the second part goes to the
                // time formatter; a string without a space is passed whole. The time is shown in
                // the 12 or 24 hour form from the stored setting, and the middle row is blanked.
                String tim = "";
                if (info.getboDate().split(" ").length >= 2)
                    tim = info.getboDate().split(" ")[1];
                else
                    tim = info.getboDate().split(" ")[0];
                di_data1.setItemData(getString(R.string.hint_time), TimeUtil.getTimeHHMMSS12or24(getMain(), tim, getMain().getBleSP().getTime()),false);
                di_data2.setItemData("","",false);
                di_data3.setItemData(getString(R.string.hint_view_bo), String.valueOf(info.getboRate()));
            }

            @Override
            public void upHr(ArrayList<BoModel> pointList) {
                setDataItem(pointList);
            }

            @Override
            public void time(String start, String end) {
                tv_start.setText(start);
                tv_end.setText(end);
            }
        });

        ImageView view1 = $(view,R.id.image_gif);
        GlideTool.load(getAct(),view1, R.mipmap.message_loading);

        refreshLayout = $(view,R.id.refreshLayout);
        refreshLayout.setDisableContentWhenRefresh(true);
        // A user pull asks the activity to refresh; a refresh started by autoRefresh only clears
        // the flag.
        refreshLayout.setOnRefreshListener(layout -> {
            if (isAutoRefresh) {
                isAutoRefresh = false;
            } else {
                getMain().onRefresh();
            }
        });

    }

    public void finishRefresh() {
        if (refreshLayout != null){
            isAutoRefresh = false;
            refreshLayout.finishRefresh();
        }
    }
    public void autoRefresh() {
        if (refreshLayout != null){
            isAutoRefresh = true;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFirstBoot = false;
        // Shows the test button only if the device list entry for the current device id has a
        // value other than "0" (after trim) in getIs_blood_pressure_oxygen. With no list or no
        // matching entry, visibility is left unchanged. The null check returns early because this
        // can be called before onCreateView has built the button.
        if (GlobalConst.device_list_dataclass!=null){
            for (DeviceList.ResultBean resultBean :GlobalConst.device_list_dataclass.getResult()){
                if (resultBean.getDevice_id().equals(GlobalConst.device_id)){
                    if (bo_bt_send == null)return;
                    if (!resultBean.getIs_blood_pressure_oxygen().trim().equals("0"))
                        bo_bt_send.setVisibility(View.VISIBLE);
                    else bo_bt_send.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ChangesDeviceEvent deviceEvent = getMyApplication().getDeviceEvent();
        // Reloads from the database only when there is no live reading: no event, no status, isBO
        // false, or no reading. Otherwise the live values already shown by upData are kept.
        if (deviceEvent == null|| deviceEvent.getBleStatus()==null||!deviceEvent.getBleStatus().isBO()||deviceEvent.getBleStatus().getBo()==null) {
            upDB();
        }
    }

    /**
     * Example: rates "95", "97" and "96" give a sum of 288, so avg 96.0, max 97 and min 95. Min is
     * seeded with the first value so it is not pinned at its 0 start, and an empty list leaves all
     * three at 0.
     */
    private void setDataItem(ArrayList<BoModel> pointList) {
        String startTime, endTime;
        minBo = 0;
        maxBo = 0;
        avgBo = 0;
        if (pointList.size() > 0) {
            minBo = StringUtil.orFloat(pointList.get(0).getboRate());
            for (BoModel point : pointList) {
                float value = StringUtil.orFloat(point.getboRate());
                avgBo += value;
                maxBo = maxBo > value ? maxBo : value;
                minBo = minBo < value ? minBo : value;
            }
            avgBo = avgBo / pointList.size();
            startTime = pointList.get(0).getboDate().substring(11, 19);
            endTime = pointList.get(pointList.size() - 1).getboDate().substring(11, 19);
        }
        di_data1.setItemData(getString(R.string.hint_avg), getOne(avgBo));
        di_data2.setItemData(getString(R.string.hint_min), getOne(minBo));
        di_data3.setItemData(getString(R.string.hint_max), getOne(maxBo));
    }
    /**
     * A null reading shows "--" with progress 0; a reading with a null or empty rate shows its
     * rate string but keeps progress at 0.
     */
    private void setCircularView(BoModel bo) {
        if (bo != null){
            String BO = bo.getboRate();
            String time = bo.getboDate();
            float boFloat = 0;
            if (bo.getboRate()!=null&&!bo.getboRate().isEmpty())
                boFloat = StringUtil.orFloat(bo.getboRate());
            cv_bo.setText(BO).setProgress(boFloat).invaliDate();
        }else {
            cv_bo.setText("--").setProgress(0).invaliDate();
        }
    }


    public void upData(ChangesDeviceEvent event) {
        // These early returns skip events that arrive before the views exist or that carry no
        // status.
        if (event == null)return;
        if (event.getBleStatus()==null)return;
        if (bo_view == null||bo_bt_send==null)return;
        // State 4 with isBO puts the gauge into testing mode, adds any live reading to the chart
        // and labels the button Stop. State 4 without isBO, or state -1, restores the newest
        // stored reading and the Test label, and any other state changes nothing.
        if (event.getBleStatus().getState()==4){
            if (event.getBleStatus().isBO()) {
                tv_empty.setVisibility(View.GONE);
                if (event.getBleStatus().getBo() != null) {
                    setCircularView(event.getBleStatus().getBo());
                    bo_view.setTimeUnitInt(getMain().getBleSP().getTime());
                    bo_view.addHeart(event.getBleStatus().getBo());
                }else
                    cv_bo.setText("--").invaliDate();
                // The testing title is set even when the event has no reading yet and the gauge
                // shows "--".
                cv_bo.setTitle(getString(R.string.hint_hr_testing)).invaliDate();
                bo_bt_send.setText(R.string.hint_stop);
            } else {
                bo_bt_send.setText(R.string.hint_test);
                cv_bo.setTitle(getString(R.string.hint_last_hr)).invaliDate();
                if (curBoModelList.size() > 0) {
                    setCircularView(curBoModelList.get(curBoModelList.size() - 1));
                } else {
                    setCircularView(null);
                }
            }
        }else if (event.getBleStatus().getState()==-1){
            bo_bt_send.setText(R.string.hint_test);
            cv_bo.setTitle(getString(R.string.hint_last_hr)).invaliDate();
            if (curBoModelList.size() > 0) {
                setCircularView(curBoModelList.get(curBoModelList.size() - 1));
            } else {
                setCircularView(null);
            }
        }
    }

    public void upDB() {
        // Replaces the cached list, so later calls to upData fall back to this fresh data.
        curBoModelList = IbandDB.getInstance().getLastsBo();
        if (curBoModelList.size()==0){
            tv_empty.setVisibility(View.VISIBLE);
        }else {
            tv_empty.setVisibility(View.GONE);
        }

        // After the reverse, the last element is the one the gauge treats as the newest reading,
        // and the chart receives the list in this order.
        Collections.reverse(curBoModelList);
        bo_view.setTimeUnitInt(getMain().getBleSP().getTime());
        bo_view.addAllHeart(curBoModelList);
        if (curBoModelList.size() > 0) {
            setCircularView(curBoModelList.get(curBoModelList.size() - 1));
        } else {
            setCircularView(null);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bo_bt_send:
                // The button's current label acts as its state: while it reads Test the click
                // sends "710", otherwise it sends "711" and resets the label and title right away
                // without waiting for an event.
                if (bo_bt_send.getText().equals(getString(R.string.hint_test))) {
                    getMain().MainClick("710");
                } else {
                    getMain().MainClick("711");
                    bo_bt_send.setText(R.string.hint_test);
                    cv_bo.setTitle(getString(R.string.hint_last_hr)).invaliDate();
                }
                break;
            case R.id.rel_history:
                GoToActivity(BoHistoryActivity.class);
                break;
            default:
                break;
        }
    }
    /**
     * Formats with one decimal using Locale.US so the separator is always '.', for example 96
     * becomes "96.0".
     */
    public String getOne(float vol) {
        return String.format(Locale.US, "%.1f", vol);
    }

}
