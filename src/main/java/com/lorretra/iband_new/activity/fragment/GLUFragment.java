/*
 * Shows blood-glucose readings: a circular gauge with the current value, a chart filled either
 * from the local database or from live device events, and three summary items under it. onResume
 * reloads the stored list through upDB only when the shared device status has no live glucose
 * reading, then upData sets the button label, gauge title and value from that status. The chart
 * calls back with a selected point, the readings in view for average, minimum and maximum, and the
 * start and end labels. The button label decides which command string goes to MainActivity, and
 * pull-to-refresh starts a sync unless autoRefresh set it off.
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
import com.lorretra.iband_new.activity.history.GluHistoryActivity;
import com.lorretra.iband_new.tool.BaseFragment;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.iband_new.view.GluView;
import com.lorretra.iband_new.view.items.DataItems;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.msql.DataBean.GluModel;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 血糖
 */

public class GLUFragment extends BaseFragment {

    private DataItems di_data1;
    private DataItems di_data2;
    private DataItems di_data3;
    private GluView gluView;
    private MainActivity attachActivity;
    private Button bt_send;
    private CircularView cv_hr;
    /**
     * Holds the database readings in reversed order, so its last element is the first one the
     * database returned; upData and upDB show that element when no live reading is present.
     */
    private List<GluModel> curList = new ArrayList<>();
    private TextView tv_empty;
    private TextView id_iv_fatigue;
    private TextView tv_start;
    private TextView tv_end;
    private RefreshLayout refreshLayout;
    /**
     * Set by autoRefresh so that the refresh listener can tell a refresh started in code from one
     * the user pulled.
     */
    private boolean isAutoRefresh = false;
    /**
     * Recomputed from scratch on each setDataItem call; nothing else reads them.
     */
    private float avgGlu,maxGlu,minGlu;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_glu, container, false);
        initView(inflate);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        ChangesDeviceEvent deviceEvent = getMyApplication().getDeviceEvent();
        // The database is reloaded unless the status has the glucose flag and a glucose reading. upData
        // then applies the live state on top.
        if ((deviceEvent==null || deviceEvent.getBleStatus()==null || !deviceEvent.getBleStatus().isGlu() || deviceEvent.getBleStatus().getGluModel()==null)){
            upDB();
        }
        upData(deviceEvent);
    }

    /**
     * Every view field is bound here, so upData and upDB must not run before onCreateView.
     */
    private void initView(View inflate) {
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
        gluView = $(inflate, R.id.glu_view);
        gluView.setListener(new GluView.ViewListener() {
            @Override
            public void selectH(GluModel gluModel) {
                String gluDate=gluModel.getGluDate();
                // For a date string containing a space the second token is used as the time,
                // otherwise the whole first token is used.
                String time=gluDate.split(" ").length>=2?gluModel.getGluDate().split(" ")[1]:gluModel.getGluDate().split(" ")[0];
                di_data1.setItemData(getString(R.string.hint_time), TimeUtil.getTimeHHMMSS12or24(getMain(),time,getMain().getBleSP().getTime()),false);
                // The middle item is blanked because a selected point has only a time and a value.
                di_data2.setItemData("","",false);
                di_data3.setItemData(getString(R.string.hint_view_glu), String.valueOf(gluModel.getGluRate()));
            }

            @Override
            public void upHr(ArrayList<GluModel> gluModels) {
                setDataItem(gluModels);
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
    }

    /**
     * A rate of 0 is treated as having no reading and shows "--" with an empty ring. The ring is
     * scaled to 16, so a rate of 8 gives progress (8/16)*100 = 50.
     */
    private void setCircularView(float rate){
        if (rate!=0){
            String s =rate+"";
            cv_hr
                    .setText(s)
                    .setProgress((rate/16)*100)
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
    private void setDataItem(ArrayList<GluModel> list){
        minGlu =0;
        maxGlu =0;
        avgGlu =0;
        if (list.size()>0){
            // The minimum is seeded from a real element so that the starting 0 cannot win; the
            // maximum still starts at 0.
            minGlu =list.get(list.size()-1).getGluRate();
            for (GluModel gluModel : list) {
                float gluRate = gluModel.getGluRate();
                avgGlu += gluRate;
                maxGlu = Math.max(maxGlu,gluRate);
                minGlu = Math.min(minGlu,gluRate);
            }
            // Example: rates 5.0, 7.0 and 6.0 sum to 18.0, so the average is 6.0, shown with one
            // decimal by the format below, with min 5.0 and max 7.0.
            avgGlu/=list.size();
            di_data1.setItemData(getString(R.string.hint_avg),String.format("%.1f",avgGlu));
            di_data2.setItemData(getString(R.string.hint_min),""+minGlu);
            di_data3.setItemData(getString(R.string.hint_max),""+maxGlu);
        }else {
            di_data1.setItemData(getString(R.string.hint_avg),"--");
            di_data2.setItemData(getString(R.string.hint_min),"--");
            di_data3.setItemData(getString(R.string.hint_max),"--");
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
        // In state 4 with the glucose flag set, a live reading goes to both the gauge and the
        // chart, and the button switches to its stop label.
        if (deviceEvent.getBleStatus().getState()== 4){
            if (deviceEvent.getBleStatus().isGlu()){
                if (deviceEvent.getBleStatus().getGluModel()!=null){
                    tv_empty.setVisibility(View.GONE);
                    setCircularView(deviceEvent.getBleStatus().getGluModel().getGluRate());
                    gluView.setTimeUnitInt(getMain().getBleSP().getTime());
                    gluView.addHeart(deviceEvent.getBleStatus().getGluModel());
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
                // With the flag off, the gauge falls back to the last element of curList, or to
                // "--" when the list is empty.
                if (curList.size()>0){
                    setCircularView(curList.get(curList.size()-1).getGluRate());
                }else {
                    setCircularView(0);
                }
            }
        }else if (deviceEvent.getBleStatus().getState()== -1){
            // State -1 resets the button and gauge exactly as the flag-off branch above does.
            bt_send.setText(R.string.hint_test);
            cv_hr.setTitle(getString(R.string.hint_last_hr)).invaliDate();
            if (curList.size()>0){
                setCircularView(curList.get(curList.size()-1).getGluRate());
            }else {
                setCircularView(0);
            }
        }
    }

    /**
     * Replaces curList with a new database list, toggles the empty hint, then reverses the list
     * before it goes to the chart and the gauge.
     */
    public void upDB(){
        curList = IbandDB.getInstance().getLastsGlu();
        if (curList.size() == 0){
            tv_empty.setVisibility(View.VISIBLE);
        }else{
            tv_empty.setVisibility(View.GONE);
        }
        Collections.reverse(curList);
        gluView.setTimeUnitInt(getMain().getBleSP().getTime());
        gluView.addAllHeart(curList);
        // After the reverse, the gauge shows the first reading the database returned.
        if (curList.size()>0){
            setCircularView(curList.get(curList.size()-1).getGluRate());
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
                    getMain().MainClick("191");
                }else{
                    getMain().MainClick("190");
                    // Stopping resets the label and title at once, while starting waits for upData
                    // to switch the label to stop.
                    bt_send.setText(R.string.hint_test);
                    cv_hr.setTitle(getString(R.string.hint_last_hr)).invaliDate();
                }
                break;
            case R.id.rel_history:
                GoToActivity(GluHistoryActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes the view teardown on to the chart.
        gluView.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
