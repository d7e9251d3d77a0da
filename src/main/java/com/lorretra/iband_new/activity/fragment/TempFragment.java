/*
 * Shows body temperature as a dial with one reading, a chart of readings, and
 * average/minimum/maximum items that follow the chart. Readings come in two ways: onResume loads
 * the stored list through updateDB unless a live measurement with a reading is in progress, and
 * updateUIData takes device events, appending each live reading to the chart and dial. Values are
 * kept in Celsius and converted for display when unit_temp selects Fahrenheit; upUnit re-syncs it
 * with the saved setting. The button sends "700" or "701" through MainClick, chosen by its current
 * label.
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

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.core.MainActivity;
import com.lorretra.iband_new.activity.history.TempHistoryActivity;
import com.lorretra.iband_new.dialog.TempModelDialog;
import com.lorretra.iband_new.tool.BaseFragment;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.iband_new.view.TempView;
import com.lorretra.iband_new.view.items.DataItems;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.BleTool.UnitUtils;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.core.GlobalConst;
import com.lorretra.manridyblelib.msql.DataBean.DeviceList;
import com.lorretra.manridyblelib.msql.DataBean.TempModel;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 体温页面
 */
public class TempFragment extends BaseFragment {

    /**
     * Filled on first use by getMain; the cast assumes the host activity is a MainActivity.
     */
    private MainActivity Mact;
    private DataItems di_data1, di_data2, di_data3;
    private TextView tv_empty,tv_start,tv_end;
    private Button temp_bt_send;
    private CircularView cv_bo;
    private TempView temp_view;
    /**
     * Last figures written by setDataItem, already in the display unit.
     */
    private float avgTemp, minTemp, maxTemp;
    /**
     * 0 selects Celsius; setDataItem and setCircularView convert for any other value, while
     * selectH converts only for 1.
     */
    private int unit_temp = 0; // 温度单位
    /**
     * Readings from the database after updateDB reverses them; its last element is what the dial
     * shows after updateDB and when state -1 arrives.
     */
    private List<TempModel> curTempModelList = new ArrayList<>();
    private RefreshLayout refreshLayout;
    private TempModelDialog tempModelDialog;
    /**
     * Set by autoRefresh so the refresh listener swallows the refresh it starts instead of asking
     * MainActivity to refresh; cleared by that callback or by finishRefresh.
     */
    private boolean isAutoRefresh = false; // 标记此次刷新是否为自动刷新
    private boolean isFirstBoot = true; // 标记是否是启动本页面

    public TempFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_temp, container, false);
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

        tv_empty = $(view, R.id.tv_empty);
        tv_start = $(view,R.id.tv_start);
        tv_end = $(view,R.id.tv_end);
        $onClick(view, R.id.rel_history);

        di_data1 = $(view, R.id.di_data1);
        di_data2 = $(view, R.id.di_data2);
        di_data3 = $(view, R.id.di_data3);
        temp_bt_send = $onClick(view, R.id.temp_bt_send);
        cv_bo = $(view, R.id.cv_bo);
        temp_view = $(view, R.id.temp_view);

        // Chart callbacks: a tapped point fills di_data1 with its time and di_data3 with its
        // temperature, blanking di_data2; upTemp recomputes the statistics for the list it is
        // given; time writes the range labels.
        temp_view.setListener(new TempView.TempViewListener() {
            @Override
            public void selectH(TempModel model) {
                String nowHMSTime = TimeUtil.getNowHMSTime(model.getTempDate());
                // The stored time setting picks 12- or 24-hour formatting.
                di_data1.setItemData(getString(R.string.hint_time), TimeUtil.getTimeHHMMSS12or24(getMain(), nowHMSTime, getMain().getBleSP().getTime()), false);
                di_data2.setItemData("", "", false);
                float curTemp = model.getUserTemp();
                if(unit_temp == 1){
                    curTemp = UnitUtils.getFahrenheit(curTemp);
                }
                di_data3.setItemData(getString(R.string.text_temp), getOne(curTemp), getUnitString());
            }

            @Override
            public void upTemp(ArrayList<TempModel> modelArrayList) {
                setDataItem(modelArrayList);
            }

            @Override
            public void time(String start, String endt) {
                tv_start.setText(start);
                tv_end.setText(endt);

            }
        });
        ImageView image_gif = (ImageView) $(view, R.id.image_gif);
        GlideTool.load(getAct(), image_gif, R.mipmap.message_loading);

        refreshLayout = (RefreshLayout) $(view,R.id.refreshLayout);
        // Blocks touches on the content while a refresh runs.
        refreshLayout.setDisableContentWhenRefresh(true);
        // Only a refresh the user pulls reaches MainActivity.onRefresh; one from autoRefresh just
        // clears the flag.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isAutoRefresh) {
                isAutoRefresh = false;
            } else {
                getMain().onRefresh();
            }
        });
    }

    public void finishRefresh() {
        if (refreshLayout != null) {
            isAutoRefresh = false;
            refreshLayout.finishRefresh();
        }
    }

    public void autoRefresh() {
        if (refreshLayout != null) {
            isAutoRefresh = true;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Shows the start button when the current device's entry in the global device list has
     * is_blood_pressure_oxygen other than "0", and hides it when it is "0". With no list, or no
     * entry matching the device id, visibility is left as it was; if the views are not built yet
     * it returns before touching them.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFirstBoot = false;
        if (GlobalConst.device_list_dataclass != null) {
            for (DeviceList.ResultBean bean : GlobalConst.device_list_dataclass.getResult()) {
                if (bean.getDevice_id().equals(GlobalConst.device_id)) {
                    if (temp_bt_send == null) return;
                    if (!bean.getIs_blood_pressure_oxygen().trim().equals("0")) {
                        temp_bt_send.setVisibility(View.VISIBLE);
                    } else {
                        temp_bt_send.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        upUnit();
        //只要不在检测体温，都从本地数据库拿最近的体温，切换时间变更单位等操作也能及时更新界面
        ChangesDeviceEvent deviceEvent = getMyApplication().getDeviceEvent();
        // True when there is no event or status, no measurement is running, or one is running but
        // has no reading yet; a live reading is left to updateUIData.
        boolean isUpDB = deviceEvent == null
                || deviceEvent.getBleStatus() == null
                || !deviceEvent.getBleStatus().isTemp()
                || deviceEvent.getBleStatus().getTempModel() == null;
        if (isUpDB) {
             updateDB();
        }
    }

    /**
     * Acts only when the saved unit differs and the chart exists; while temp_view is null
     * unit_temp stays old, so the change is applied on a later resume. unit_temp is set first so
     * setDataItem converts into the new unit.
     */
    private void upUnit() {
        int nowUnitTemp = getMain().getBleSP().getTempUnit();
        if (unit_temp != nowUnitTemp) {
            if (temp_view != null) {
                unit_temp = nowUnitTemp;
                setDataItem(temp_view.getList());
                temp_view.setTempUnit(unit_temp);
                cv_bo.setUnit(getUnitString());
            }
        }

    }

    /**
     * Statistics are computed in Celsius and converted afterwards; e.g. 36.5, 37.1, 36.8 give sum
     * 110.4, average 36.8, min 36.5, max 37.1. An empty list shows 0.0 for all three. Min is
     * seeded from the first reading so the starting 0 cannot win; max starts at 0, which only the
     * positive readings exceed.
     */
    private void setDataItem(ArrayList<TempModel> modelArrayList) {
        minTemp = 0.0f;
        maxTemp = 0.0f;
        avgTemp = 0.0f;
        if (modelArrayList.size() > 0) {
            minTemp = modelArrayList.get(0).getUserTemp();
            for (TempModel temp : modelArrayList) {
                float curTemp = temp.getUserTemp();
                avgTemp += curTemp;
                maxTemp = maxTemp > curTemp ? maxTemp : curTemp;
                minTemp = minTemp < curTemp ? minTemp : curTemp;
            }
            avgTemp = avgTemp / modelArrayList.size();
            if(unit_temp != 0){
                avgTemp = UnitUtils.getFahrenheit(avgTemp);
                minTemp = UnitUtils.getFahrenheit(minTemp);
                maxTemp = UnitUtils.getFahrenheit(maxTemp);
            }
        }
        di_data1.setItemData(getString(R.string.hint_avg), getOne(avgTemp), getUnitString());
        di_data2.setItemData(getString(R.string.hint_min), getOne(minTemp), getUnitString());
        di_data3.setItemData(getString(R.string.hint_max), getOne(maxTemp), getUnitString());
    }

    private void setCircularView(TempModel temp) {
        if (temp != null){
            float curTemp = temp.getUserTemp();
            // Progress uses the Celsius value before conversion, so the fill does not depend on
            // the unit: 36.0 gives 100*36/45 = 80.
            float curProgress = 100*curTemp/45;
            if(unit_temp != 0){
                curTemp = UnitUtils.getFahrenheit(curTemp);
            }
            String time = TimeUtil.getNowYMDHMSTime(temp.getTempDate());
            cv_bo.setText(getOne(curTemp)).setProgress(curProgress).invaliDate();
        }else{
            cv_bo.setText("--").setProgress(0f).invaliDate();
        }
    }

    private String getUnitString() {
        return unit_temp == 0 ? getString(R.string.text_celsius_unit):getString(R.string.text_fahrenheit_unit);
    }

    /**
     * Does nothing until a status and the views exist. State 4 with a measurement running hides
     * the empty hint, shows and appends the reading (or "--" if none) and labels the button stop;
     * state 4 otherwise labels it test. State -1 labels it test and puts the last stored reading,
     * or "--", back on the dial.
     */
    public void updateUIData(ChangesDeviceEvent deviceEvent) {
        if (deviceEvent == null) return;
        if (deviceEvent.getBleStatus() == null) return;

        if (temp_bt_send == null) return;
        if (temp_view == null) return;
        if(deviceEvent.getBleStatus().getState() == 4){
            if(deviceEvent.getBleStatus().isTemp()){
                tv_empty.setVisibility(View.GONE);

                if (deviceEvent.getBleStatus().getTempModel() != null){
                    setCircularView(deviceEvent.getBleStatus().getTempModel());
                    temp_view.setTimeUnitInt(getMain().getBleSP().getTime());
                    temp_view.addTemp(deviceEvent.getBleStatus().getTempModel());
                }else{
                    cv_bo.setText("--").invaliDate();
                }

                temp_bt_send.setText(R.string.hint_stop);
                cv_bo.setTitle(getString(R.string.hint_hr_testing)).invaliDate();
            }
            else {
                temp_bt_send.setText(R.string.hint_test);
                cv_bo.setTitle(getString(R.string.hint_last_hr)).invaliDate();
            }
        }
        else if(deviceEvent.getBleStatus().getState() == -1){
            temp_bt_send.setText(R.string.hint_test);
            cv_bo.setTitle(getString(R.string.hint_last_hr)).invaliDate();
            if(curTempModelList.size()>0){
                setCircularView(curTempModelList.get(curTempModelList.size() - 1));
            }else{
                setCircularView(null);
            }
        }
    }
    /**
     * Reloads the chart and dial from the database and toggles the empty hint by whether any
     * readings exist.
     */
    public void updateDB() {
        curTempModelList = IbandDB.getInstance().getLastsTemp();
        if(curTempModelList.size() == 0){
            tv_empty.setVisibility(View.VISIBLE);
        }else{
            tv_empty.setVisibility(View.GONE);
        }
        Log.e("abc","curBoModelList="+curTempModelList.size());

        // Reverses in place, so the chart gets the readings in the opposite order to getLastsTemp
        // and the dial takes the final one.
        Collections.reverse(curTempModelList);
        temp_view.setTimeUnitInt(getMain().getBleSP().getTime());
        temp_view.addAllHeart(curTempModelList);

        if(curTempModelList.size()>0){
            setCircularView(curTempModelList.get(curTempModelList.size() - 1));
        }else{
            setCircularView(null);
        }

    }

    /**
     * The measure button needs a device event whose status is authenticated, else a not-connected
     * toast appears. A button labelled test starts a measurement: when the base reports temp mode
     * the mode dialog opens instead of sending "700". Any other label sends "701" and resets the
     * button and dial title at once instead of waiting for an event.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rel_history:
                GoToActivity(TempHistoryActivity.class);
                break;
            case R.id.temp_bt_send:
                if(getMain().getDeviceEvent() == null){
                    getMain().MyToast().show(R.string.hint_device_unconnect);
                    return;
                }
                if(!getMain().getDeviceEvent().getBleStatus().isAuthenticated()){
                    getMain().MyToast().show(R.string.hint_device_unconnect);
                    return;
                }
                // The label, set here and in updateUIData, is the only record of whether a
                // measurement is running.
                if (temp_bt_send.getText().equals(getString(R.string.hint_test))) {
                    if (getMain().getDeviceEvent().getBleBase().isTemp_mode()){
                        getTempModelDialog().show();
                    }else{
                        getMain().MainClick("700");
                    }
                } else {
                    getMain().MainClick("701");
                    temp_bt_send.setText(R.string.hint_test);
                    cv_bo.setTitle(getString(R.string.hint_last_hr)).invaliDate();
                }

                break;
        }
    }

    /**
     * Created on first use and reused for later clicks.
     */
    public TempModelDialog getTempModelDialog() {
        if (tempModelDialog == null){
            tempModelDialog = new TempModelDialog(getMain());
        }
        return tempModelDialog;
    }

    /**
     * Locale.US keeps a dot as the decimal separator; 98.24 becomes "98.2".
     */
    public String getOne(float f) {
        return String.format(Locale.US, "%.1f", f);
    }

}
