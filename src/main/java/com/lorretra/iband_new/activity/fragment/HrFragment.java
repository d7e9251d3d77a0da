/*
 * Shows heart-rate readings: a circular gauge with the current value, a chart filled either from
 * the local database or from live device events, three summary items, and an optional fatigue
 * line. onResume reloads the stored list through upDB only when the shared device status has no
 * live heart reading, then upData sets the button label, gauge title and value from that status.
 * The chart calls back with a selected point, the readings in view for average, minimum and
 * maximum, and the start and end labels. setFatigue may be called before the view exists; the
 * value is kept and applied when initView runs. finishRefresh also reloads the database when the
 * chart reports isHR and no live reading is present.
 */
package com.lorretra.iband_new.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.core.MainActivity;
import com.lorretra.iband_new.activity.history.HrHistoryActivity;
import com.lorretra.iband_new.tool.BaseFragment;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.iband_new.view.HrView;
import com.lorretra.iband_new.view.items.DataItems;
import com.lorretra.manridyblelib.Bean.bean.Fatigue;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.msql.DataBean.HeartModel;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 心率
 */

public class HrFragment extends BaseFragment {

    private DataItems di_data1;
    private DataItems di_data2;
    private DataItems di_data3;
    private HrView hr_view;
    private MainActivity attachActivity;
    private Button bt_send;
    private CircularView cv_hr;

    /**
     * Holds the database readings in reversed order, so its last element is the first one the
     * database returned; upData and upDB show that element when no live reading is present.
     */
    private List<HeartModel> curHeartList = new ArrayList<>();
    private TextView tv_empty;
    private TextView tv_start;
    private TextView tv_end;
    private RefreshLayout refreshLayout;
    /**
     * Set by autoRefresh so that the refresh listener can tell a refresh started in code from one
     * the user pulled.
     */
    private boolean isAutoRefresh = false;
    /**
     * Integer fields, so the average is truncated; they are recomputed on each setDataItem call.
     */
    private int avgHr,maxHr,minHr;
    private LinearLayout ll_fatugue;
    /**
     * Kept so that a value passed to setFatigue before onCreateView is still shown once the views
     * are bound.
     */
    private Fatigue fatigue;
    private TextView id_iv_fatigue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_hr, container, false);
        initView(inflate);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        ChangesDeviceEvent deviceEvent = getMyApplication().getDeviceEvent();
        // The database is reloaded unless the status has the heart-rate flag and a heart reading;
        // upData then applies the live state on top.
        if ((deviceEvent==null || deviceEvent.getBleStatus()==null || !deviceEvent.getBleStatus().isHR() || deviceEvent.getBleStatus().getHeart()==null)){
            upDB();
        }
        upData(deviceEvent);
    }


    /**
     * Every view field is bound here, so upData, upDB and setFatigue only touch the views after
     * onCreateView.
     */
    private void initView(View inflate) {
        ll_fatugue= $(inflate,R.id.ll_fatugue);
        id_iv_fatigue= $(inflate,R.id.id_iv_fatigue);
        tv_empty = $(inflate,R.id.tv_empty);
        tv_start = $(inflate,R.id.tv_start);
        tv_end = $(inflate,R.id.tv_end);
        $onClick(inflate,R.id.rel_history);
        di_data1 = $(inflate,R.id.di_data1);
        di_data2 = $(inflate,R.id.di_data2);
        di_data3 = $(inflate,R.id.di_data3);
        bt_send = $onClick(inflate,R.id.bt_send);
        cv_hr = $(inflate,R.id.cv_hr);
        hr_view = $(inflate, R.id.hr_view);
        hr_view.setListener(new HrView.HrViewListener() {
            @Override
            public void selectH(HeartModel heartModel) {
                String heartTime=heartModel.getHeartDate();
                // For a date string containing a space the second token is used as the time,
                // otherwise the whole first token is used.
                String time=heartTime.split(" ").length>=2?heartModel.getHeartDate().split(" ")[1]:heartModel.getHeartDate().split(" ")[0];
                di_data1.setItemData(getString(R.string.hint_time), TimeUtil.getTimeHHMMSS12or24(getMain(),time,getMain().getBleSP().getTime()),false);
                // The middle item is blanked because a selected point has only a time and a value.
                di_data2.setItemData("","",false);
                di_data3.setItemData(getString(R.string.hint_view_hr), String.valueOf(heartModel.getHeartRate()));
            }

            @Override
            public void upHr(ArrayList<HeartModel> heart) {
                setDataItem(heart);
            }

            @Override
            public void time(String start, String end) {
                tv_start.setText(start);
                tv_end.setText(end);
            }
        });
        ImageView loadingImage = $(inflate,R.id.image_gif);
        GlideTool.load(getAct(),loadingImage,R.mipmap.message_loading);
        refreshLayout = $(inflate,R.id.refreshLayout);
        refreshLayout.setDisableContentWhenRefresh(true);
        // A refresh started by autoRefresh only clears the flag; only a user pull asks
        // MainActivity to sync.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if(isAutoRefresh){
                isAutoRefresh = false;
            }else{
                //下拉同步数据
                getMain().onRefresh();
            }
        });
        // Applies any fatigue value stored before the views existed; a null value hides the
        // fatigue row.
        setFatigue(fatigue);
    }
    /**
     * Always stores the value, but updates the views only once both are bound. A null value hides
     * the row; a non-null value shows it with a text chosen by level.
     */
    public void setFatigue(Fatigue fatigue){
        this.fatigue = fatigue;
        if(ll_fatugue!=null&&id_iv_fatigue!=null){
            if(fatigue!=null){
                ll_fatugue.setVisibility(View.VISIBLE);
                // Levels outside 0 to 4 keep this default, the same text as level 0.
                String desc = getString(R.string.hint_fatigue_0);
                switch (fatigue.getFa()) {
                    case 0:
                        desc = getString(R.string.hint_fatigue_0);
                        break;
                    case 1:
                        desc = getString(R.string.hint_fatigue_1);
                        break;
                    case 2:
                        desc = getString(R.string.hint_fatigue_2);
                        break;
                    case 3:
                        desc = getString(R.string.hint_fatigue_3);
                        break;
                    case 4:
                        desc = getString(R.string.hint_fatigue_4);
                        break;
                }
                id_iv_fatigue.setText(desc);
            }else{
                ll_fatugue.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Caches the cast host activity; the cast fails if the fragment is attached to any other
     * activity.
     */
    private MainActivity getMain() {
        if(attachActivity==null){
            attachActivity = (MainActivity) getAct();
        }
        return attachActivity;
    }

    /**
     * Does nothing until the view exists, because refreshLayout is bound in initView.
     */
    public void autoRefresh(){
        if(refreshLayout!=null){
            isAutoRefresh = true;
            refreshLayout.autoRefresh();
        }
    }

    public void finishRefresh(){
        if(refreshLayout!=null){
            isAutoRefresh = false;
            refreshLayout.finishRefresh();
        }
        // After a sync ends, the stored list is reloaded when the chart reports isHR and the
        // status has no live heart reading, using the same test as onResume.
        if(hr_view!=null&&hr_view.isHR()){
            ChangesDeviceEvent deviceEvent = getMyApplication().getDeviceEvent();
            if ((deviceEvent==null || deviceEvent.getBleStatus()==null || !deviceEvent.getBleStatus().isHR() || deviceEvent.getBleStatus().getHeart()==null)){
                upDB();
            }
        }
    }

    /**
     * A rate of 0 is treated as having no reading and shows "--" with an empty ring. The ring is
     * scaled to 220, so a rate of 110 gives progress (110/220.0)*100 = 50.
     */
    private void setCircularView(int rate){
        if (rate!=0){
            String s =rate+"";
            cv_hr
                    .setText(s)
                    .setProgress((float) ((rate/220.0)*100.0))
                    .invaliDate();
        }else{
            cv_hr
                    .setText("--")
                    .setProgress(0)
                    .invaliDate();
        }
    }

    /**
     * An empty list shows "--" in all three items, otherwise average, minimum and maximum are
     * computed in one pass.
     */
    private void setDataItem(ArrayList<HeartModel> list){
        minHr =0;
        maxHr =0;
        avgHr =0;
        if (list.size()>0){
            // The minimum is seeded from a real element so that the starting 0 cannot win; the
            // maximum still starts at 0.
            minHr =list.get(list.size()-1).getHeartRate();
            for (HeartModel heartModel : list) {
                int heartRate = heartModel.getHeartRate();
                avgHr += heartRate;
                maxHr = maxHr > heartRate?maxHr:heartRate;
                minHr = minHr < heartRate?minHr:heartRate;
            }
            // Integer division: rates 70 and 71 sum to 141, and 141/2 gives 70, not 70.5.
            avgHr/=list.size();
            di_data1.setItemData(getString(R.string.hint_hr_avg),avgHr+"");
            di_data2.setItemData(getString(R.string.hint_hr_min),minHr+"");
            di_data3.setItemData(getString(R.string.hint_hr_max),maxHr+"");
        }else {
            di_data1.setItemData(getString(R.string.hint_hr_avg),"--");
            di_data2.setItemData(getString(R.string.hint_hr_min),"--");
            di_data3.setItemData(getString(R.string.hint_hr_max),"--");
        }
    }

    /**
     * Returns early when there is no event, no status, or no view yet (bt_send is null until
     * initView runs). Only states 4 and -1 change the screen; any other state leaves it as it is.
     */
    public void upData(ChangesDeviceEvent deviceEvent) {
        if (deviceEvent==null){
            return;
        }else if (deviceEvent.getBleStatus()==null){
            return;
        }else if (bt_send==null){
            return;
        }
        // In state 4 with the heart-rate flag set, a live reading goes to both the gauge and the
        // chart, and the button switches to its stop label.
        if (deviceEvent.getBleStatus().getState()== 4){
            if (deviceEvent.getBleStatus().isHR()){
                if (deviceEvent.getBleStatus().getHeart()!=null){
                    tv_empty.setVisibility(View.GONE);
                    setCircularView(deviceEvent.getBleStatus().getHeart().getHeartRate());
                    hr_view.setTimeUnitInt(getMain().getBleSP().getTime());
                    hr_view.addHeart(deviceEvent.getBleStatus().getHeart());
                }else {
                    // The flag is set but no reading has arrived yet, so only the gauge text is
                    // cleared.
                    cv_hr.setText("--").invaliDate();
                }
                cv_hr.setTitle(getString(R.string.hint_hr_testing)).invaliDate();
                bt_send.setText(R.string.hint_stop);
            }else{
                bt_send.setText(R.string.hint_test);
                cv_hr.setTitle(getString(R.string.hint_last_hr)).invaliDate();
                // With the flag off, the gauge falls back to the last element of curHeartList, or
                // to "--" when the list is empty.
                if (curHeartList.size()>0){
                    setCircularView(curHeartList.get(curHeartList.size()-1).getHeartRate());
                }else {
                    setCircularView(0);
                }
            }
        }else if (deviceEvent.getBleStatus().getState()== -1){
            // State -1 resets the button and gauge exactly as the flag-off branch above does.
            bt_send.setText(R.string.hint_test);
            cv_hr.setTitle(getString(R.string.hint_last_hr)).invaliDate();
            if (curHeartList.size()>0){
                setCircularView(curHeartList.get(curHeartList.size()-1).getHeartRate());
            }else {
                setCircularView(0);
            }
        }
    }

    /**
     * Replaces curHeartList with a new database list, toggles the empty hint, then reverses the
     * list before it goes to the chart and the gauge.
     */
    public void upDB(){
        curHeartList = IbandDB.getInstance().getLastsHeart();
        if (curHeartList.size() == 0){
            tv_empty.setVisibility(View.VISIBLE);
        }else{
            tv_empty.setVisibility(View.GONE);
        }
        Collections.reverse(curHeartList);
        hr_view.setTimeUnitInt(getMain().getBleSP().getTime());
        hr_view.addAllHeart(curHeartList);
        // After the reverse, the gauge shows the first reading the database returned.
        if (curHeartList.size()>0){
            setCircularView(curHeartList.get(curHeartList.size()-1).getHeartRate());
        }else {
            setCircularView(0);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.bt_send:
                // The button's current label acts as its state: the test label sends one command,
                // any other label sends the other one.
                if (bt_send.getText().equals(getString(R.string.hint_test))){
                    getMain().MainClick("171");
                } else{
                    getMain().MainClick("170");
                    // Stopping resets the label and title at once, while starting waits for upData
                    // to switch the label to stop.
                    bt_send.setText(R.string.hint_test);
                    cv_hr.setTitle(getString(R.string.hint_last_hr)).invaliDate();
                }
                break;
            case R.id.rel_history:
                GoToActivity(HrHistoryActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes the view teardown on to the chart.
        hr_view.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
