/*
 * Shows microcirculation readings from the band, either live from the BLE status event or as the
 * latest batch loaded from IbandDB, in three places: a circular gauge, a MicroView chart and three
 * DataItems rows. The chart's listener feeds back into the rows: it reports a tapped point, a
 * recalculated list for the min/avg/max summary, and the chart's start and end time labels. upData
 * is called on resume and can be called from outside; it switches the test button and gauge title
 * according to the status flags. The button sends one of two command strings through
 * MainActivity.MainClick, chosen by its current label, and pull-to-refresh is forwarded to
 * MainActivity.onRefresh.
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
import com.lorretra.iband_new.activity.history.MicroHistoryActivity;
import com.lorretra.iband_new.tool.BaseFragment;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.iband_new.view.MicroView;
import com.lorretra.iband_new.view.items.DataItems;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.msql.DataBean.MicrocirculationModel;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * MicroFragment ： 微循环检测
 */
public class MicroFragment extends BaseFragment {

    private DataItems di_data1, di_data2, di_data3;
    private TextView tv_empty ,tv_start, tv_end;
    private CircularView cv_hr;

    private MicroView micro_view;
    /**
     * Recomputed from scratch on every setDataItem call and only read there.
     */
    private float minMicro, maxMicro;  //mini,max微循环
    private float avgMicro;         //AVG微循环
    private Button bt_send;

    private MainActivity Mact;
    private RefreshLayout refreshLayout;
    /**
     * Set by autoRefresh so that the refresh callback it triggers does not call
     * MainActivity.onRefresh again.
     */
    private boolean isAutoRefresh = false;
    /**
     * Full scale of the gauge: a reading of 0.1 gives 0.1 / 0.2 * 100 = 50 percent progress.
     */
    private static final float yAxisMaxNum = (float) 0.2;
    /**
     * 10^4 is used to round gauge text to four decimal places.
     */
    public static final float f_MicroPointNum = (float) Math.pow(10, 4);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_micro, container, false);
        initView(mView);
        return mView;
    }

    /**
     * Casts getAct() once and caches it, so the host must be a MainActivity.
     */
    private MainActivity getMain() {
        if (Mact==null) {
            Mact = (MainActivity) getAct();
        }
        return Mact;
    }

    private void initView(View mView) {
        tv_empty = (TextView) $(mView, R.id.tv_empty);
        tv_start = (TextView) $(mView, R.id.tv_start);
        tv_end   = (TextView) $(mView, R.id.tv_end);
        $onClick(mView, R.id.rel_history);
        di_data1 = (DataItems) $(mView, R.id.di_data1);
        di_data2 = (DataItems) $(mView, R.id.di_data2);
        di_data3 = (DataItems) $(mView, R.id.di_data3);
        bt_send = (Button) $onClick(mView, R.id.bt_send);
        cv_hr = (CircularView) $(mView, R.id.cv_hr);
        micro_view = (MicroView) $(mView, R.id.micro_view);
        micro_view.setListener(new MicroView.MicroViewListener() {
            @Override
            public void selectH(MicrocirculationModel model) {
                String time;
                // Shows only the part after the first space when the date has one, otherwise the
                // whole date string.
                if (model.getDate().split(" ").length>=2) {
                    time = model.getDate().split(" ")[1];
                }else {
                    time = model.getDate().split(" ")[0];
                }
                di_data1.setItemData(getString(R.string.hint_time), time, false);
                // Blanks the middle row while a single point is selected.
                di_data2.setItemData("", "",false);
                di_data3.setItemData(getString(R.string.hint_microcirculation), String.valueOf(model.getMicro()));
            }

            @Override
            public void upMicro(ArrayList<MicrocirculationModel> list) {
                setDataItem(list);
            }

            @Override
            public void time(String startTime, String endTime) {
                tv_start.setText(startTime);
                tv_end.setText(endTime);
            }
        });


        ImageView image_gif = (ImageView) $(mView, R.id.image_gif);
        GlideTool.load(getAct(),image_gif, R.mipmap.message_loading);

        refreshLayout = (RefreshLayout) $(mView,R.id.refreshLayout);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // When autoRefresh started this refresh, the flag is consumed and nothing is sent.
                // A manual pull asks MainActivity to refresh, and the spinner stays until
                // finishRefresh is called.
                if (isAutoRefresh){
                    isAutoRefresh = false ;
                }else {
                    getMain().onRefresh();
                }

            }
        });
    }

    public void finishRefresh(){
        if (refreshLayout !=null){
            isAutoRefresh = false ;
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Does nothing before initView has run, because refreshLayout is still null then.
     */
    public void autoRefresh(){
        if (refreshLayout !=null){
            isAutoRefresh = true ;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ChangesDeviceEvent deviceEvent = getMyApplication().getDeviceEvent();
        // The stored history is loaded only when there is no live reading: a missing event or
        // status, no measurement running, or no reading yet. upData then applies whatever live
        // state exists.
        if (deviceEvent == null || deviceEvent.getBleStatus()==null || !deviceEvent.getBleStatus().isMicro() || deviceEvent.getBleStatus().getMicro() == null) {
            upDB();
        }
        upData(deviceEvent);
    }


    //micro data calculation to interface
    private void setDataItem(ArrayList<MicrocirculationModel> list) {
        minMicro = 0;
        maxMicro = 0;
        avgMicro = 0.0f;
        // An empty list shows "--" in all three rows.
        if (list.size()>0) {
            // The minimum is seeded from the last element and the maximum from 0. For readings
            // 0.1, 0.3 and 0.2 the rows show average 0.2000, minimum 0.1 and maximum 0.3.
            minMicro = list.get(list.size() - 1).getMicro();
            for (MicrocirculationModel model : list) {
                float value = model.getMicro();
                avgMicro += value;
                maxMicro = maxMicro > value ? maxMicro : value;
                minMicro = minMicro < value ? minMicro : value;
            }
            avgMicro = avgMicro /  list.size();
            di_data1.setItemData(getString(R.string.hint_average_cycle), String.format("%.4f", avgMicro));
            di_data2.setItemData(getString(R.string.hint_minimum_cycle), "" + minMicro);
            di_data3.setItemData(getString(R.string.hint_highest_cycle), "" + maxMicro);

        }else {
            di_data1.setItemData(getString(R.string.hint_average_cycle), "--");
            di_data2.setItemData(getString(R.string.hint_minimum_cycle), "--");
            di_data3.setItemData(getString(R.string.hint_highest_cycle), "--");
        }
    }

    //using CircularView
    private void setCircularView(MicrocirculationModel model) {
        if (model != null) {
            // Rounds to four decimals. For 0.123456, 1234.56 rounds to 1235, which gives "0.1235".
            // The progress value is not clamped, so readings above 0.2 give more than 100.
            String microStr   = ""+ Math.round(model.getMicro()* f_MicroPointNum) /  f_MicroPointNum;
            float microHeight = (model.getMicro()/ yAxisMaxNum)*100;
            cv_hr
                    .setText(microStr)
                    .setProgress(microHeight)
                    .invaliDate();
        } else {
            cv_hr
                    .setText("--")
                    .setProgress(0)
                    .invaliDate();
        }

    }

    public void upData(ChangesDeviceEvent deviceEvent) {
        if (deviceEvent == null ) return;
        if (deviceEvent.getBleStatus() == null )return;
        // bt_send is assigned only in initView, so this also stops calls that arrive before the
        // view exists.
        if (bt_send ==null)return;
        // Only state 4 changes the button and title, and every other state leaves them as they
        // were. A running measurement with no reading yet still switches the button to stop.
        if (deviceEvent.getBleStatus().getState() == 4) {
            if (deviceEvent.getBleStatus().isMicro()) {
                if (deviceEvent.getBleStatus().getMicro() != null) {
                    tv_empty.setVisibility(View.GONE);
                    setCircularView(deviceEvent.getBleStatus().getMicro());
                    // Each live reading is appended to the chart, whereas upDB replaces the
                    // chart's points.
                    micro_view.addHeart(deviceEvent.getBleStatus().getMicro());
                }
                bt_send.setText(R.string.hint_stop);
                cv_hr
                        .setTitle(getString(R.string.hint_hr_testing))
                        .invaliDate();
            } else {
                bt_send.setText(R.string.hint_test);
                cv_hr
                        .setTitle(getString(R.string.hint_last_hr))
                        .invaliDate();
            }
        }
    }


    //load data from DB
    public void upDB() {
        List<MicrocirculationModel> lastsMicroList = IbandDB.getInstance().getLastsMicro();
        // The empty hint depends only on the database result and is hidden again by the first live
        // reading in upData.
        if (lastsMicroList.size() == 0){
            tv_empty.setVisibility(View.VISIBLE);
        }else {
            tv_empty.setVisibility(View.GONE);
        }

        // The stored list is reversed before charting, and after the reversal its last element
        // drives the gauge.
        Collections.reverse(lastsMicroList);
        // The chart's time unit comes from the stored BLE preferences on every reload.
        micro_view.setTimeUnitInt(getMain().getBleSP().getTime());
        micro_view.addAllHeart(lastsMicroList);
        if (lastsMicroList.size() > 0) {
            setCircularView(lastsMicroList.get(lastsMicroList.size() - 1));
        } else {
            setCircularView(null);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.bt_send:
                // The current label decides the command. "181" is sent when the label reads test,
                // and "180" is sent otherwise.
                if (bt_send.getText().equals(getString(R.string.hint_test))) {//BLE发送数据
                    getMain().MainClick("181");
                } else {
                    getMain().MainClick("180");
                    // After sending the stop command, the button and title are reset here at once
                    // rather than waiting for a status event.
                    bt_send.setText(R.string.hint_test);
                    cv_hr
                            .setTitle(getString(R.string.hint_last_hr))
                            .invaliDate();
                }
                break;
            case R.id.rel_history://点击历史选取数据
                GoToActivity(MicroHistoryActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
