/*
 * Shows the latest stored stress readings as a chart and a ring, and lets the user start or stop a
 * stress measurement on the connected device. onResume reloads the list through upDB unless a
 * measurement is running, then upData sets the button text and ring title from the device status.
 * The chart listener passes in the list used for the average, minimum and maximum items. It also
 * reports a tapped reading and the visible time range. Button clicks send "201" or "200" through
 * MainActivity.MainClick. The isAutoRefresh flag keeps programmatic refreshes from being forwarded
 * to the host.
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
import com.lorretra.iband_new.activity.history.StressHistoryActivity;
import com.lorretra.iband_new.tool.BaseFragment;
import com.lorretra.iband_new.tool.Utils;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.iband_new.view.StressView;
import com.lorretra.iband_new.view.items.DataItems;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.msql.DataBean.StressModel;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 压力界面
 */

public class StressFragment extends BaseFragment {
    private CircularView cv_hr;
    /**
     * Starts empty, so upData and setCircularView fall back to "--" before the first upDB.
     */
    private List<StressModel> curList = new ArrayList<>();
    private StressView stressView;
    private DataItems di_data1;
    private DataItems di_data2;
    private DataItems di_data3;
    private Button bt_send;
    private TextView tv_end;
    private TextView tv_start;
    private TextView tv_empty;
    /**
     * These three are reset and recomputed on every setDataItem call.
     */
    private int minStress;
    private int maxStress;
    private int avgStress;
    private RefreshLayout refreshLayout;
    private boolean isAutoRefresh = false;
    private MainActivity attachActivity;
    private TextView id_iv_fatigue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stress, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ChangesDeviceEvent event = getMyApplication().getDeviceEvent();
        // While the device is running a stress measurement, the stored list is not reloaded. In
        // every other case it is reloaded. The button and ring state are updated either way.
        if (event != null && event.getBleStatus() != null) {
            if (event.getBleStatus().isStress()) {
            } else {
                upDB();
            }
        } else {
            upDB();
        }
        upData(event);
    }

    private void initView(View view) {
        id_iv_fatigue = $(view, R.id.id_iv_fatigue);
        tv_empty = $(view, R.id.tv_empty);
        tv_start = $(view, R.id.tv_start);
        tv_end = $(view, R.id.tv_end);
        $onClick(view, R.id.rel_history);
        di_data1 = $(view, R.id.di_data1);
        di_data2 = $(view, R.id.di_data2);
        di_data3 = $(view, R.id.di_data3);
        bt_send = $onClick(view, R.id.bt_send);
        cv_hr = $(view, R.id.cv_hr);
        stressView = $(view, R.id.glu_view);
        stressView.setListener(new StressView.HrViewListener() {
            @Override
            public void selectH(StressModel model) {
                // Keeps the second space-separated part of the date when there is one, e.g. "D T"
                // becomes "T". The result is formatted by TimeUtil using the time setting from
                // getBleSP().
                String date = model.getStressDate();
                String[] split = date.split(" ");
                if (split.length >= 2) {
                    date = split[1];
                } else {
                    date = split[0];
                }
                di_data1.setItemData(getString(R.string.hint_time),  TimeUtil.getTimeHHMMSS12or24(getMain(),date,getMain().getBleSP().getTime()), false);
                // The middle item is cleared while a single reading is shown.
                di_data2.setItemData("", "", false);
                di_data3.setItemData(getString(R.string.hint_view_stress), model.getStress() + "");
            }

            @Override
            public void upHr(ArrayList<StressModel> list) {
                setDataItem(list);
            }

            @Override
            public void time(String start, String end) {
                tv_start.setText(start);
                tv_end.setText(end);
            }
        });
        ImageView image_gif = $(view, R.id.image_gif);
        GlideTool.load(getAct(), image_gif, R.mipmap.message_loading);
        refreshLayout = $(view, R.id.refreshLayout);
        refreshLayout.setDisableContentWhenRefresh(true);
        // An autoRefresh-triggered callback only clears the flag. A user pull goes to
        // MainActivity.onRefresh.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isAutoRefresh) {
                isAutoRefresh = false;
                return;
            }
            getMain().onRefresh();
        });
    }

    private MainActivity getMain() {
        if (attachActivity == null) {
            // Caches the host on first use; a host that is not a MainActivity throws
            // ClassCastException.
            attachActivity = (MainActivity) getAct();
        }
        return attachActivity;
    }

    public void autoRefresh() {
        if (refreshLayout != null) {
            isAutoRefresh = true;
            refreshLayout.autoRefresh();
        }
    }

    public void finishRefresh() {
        if (refreshLayout != null) {
            isAutoRefresh = false;
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 圆环显示
     */
    private void setCircularView(int i) {
        // A value of 0 is treated as no reading. Otherwise progress is a fraction of 100: a stress
        // of 45 sets 0.45, with the unit label from Utils.getStress.
        if (i != 0) {
            cv_hr.setText(i + "").setUnit(Utils.getStress(getMain(),i))
                    .setProgress((float) i / 100).invaliDate();
        } else {
            cv_hr.setText("--").setUnit("").setProgress(0).invaliDate();
        }
    }

    /**
     * 设置数据
     */
    private void setDataItem(ArrayList<StressModel> list) {
        minStress = 0;
        maxStress = 0;
        avgStress = 0;
        //数据统计设置
        if (list.size() > 0) {
            // The minimum is seeded from a real element and the maximum from 0. Example: [30, 50,
            // 40] sums to 120, averages 40 by integer division, and gives a minimum of 30 and a
            // maximum of 50.
            minStress = list.get(list.size()-1).getStress();
            for (StressModel model : list
            ) {
                int value = model.getStress();
                avgStress = avgStress + value;
                maxStress = Math.max(maxStress, value);
                minStress = Math.min(minStress, value);
            }
            avgStress = avgStress / list.size();
            di_data1.setItemData(getString(R.string.hint_avg), String.format("%d", avgStress), Utils.getStress(getMain(), avgStress));
            di_data2.setItemData(getString(R.string.hint_min), "" + minStress, Utils.getStress(getMain(), minStress));
            di_data3.setItemData(getString(R.string.hint_max), "" + maxStress, Utils.getStress(getMain(), maxStress));
        } else {
            // An empty list shows "--" with no level label on all three items.
            di_data1.setItemData(getString(R.string.hint_avg), "--", "");
            di_data2.setItemData(getString(R.string.hint_min), "--", "");
            di_data3.setItemData(getString(R.string.hint_max), "--", "");
        }
    }

    /**
     * 更新主界面当日数据
     * 如果连接中的设备支持数据刷新，刷新界面
     */
    public void upData(ChangesDeviceEvent event) {
        if (event == null) {
            return;
        }
        if (event.getBleStatus() == null) {
            return;
        }
        // Also returns while the view is not created yet, since bt_send is only bound in initView.
        if (bt_send==null){
            return;
        }
        // State 4 with a running measurement shows the testing title and a stop button. State 4
        // without a measurement, and state -1, show the test button and the last stored reading.
        // Any other state leaves the views unchanged.
        if (event.getBleStatus().getState() == 4) {
            if (event.getBleStatus().isStress()) {
                cv_hr.setTitle(getString(R.string.hint_hr_testing)).invaliDate();
                bt_send.setText(R.string.hint_stop);
            } else {
                bt_send.setText(R.string.hint_test);
                cv_hr.setTitle(getString(R.string.hint_last_hr)).invaliDate();
                if (curList.size() > 0) {
                    setCircularView(curList.get(curList.size() - 1).getStress());
                } else {
                    setCircularView(0);
                }
            }
        } else if (event.getBleStatus().getState() == -1) {
            bt_send.setText(R.string.hint_test);
            cv_hr.setTitle(getString(R.string.hint_last_hr)).invaliDate();
            if (curList.size() > 0) {
                setCircularView(curList.get(curList.size() - 1).getStress());
            } else {
                setCircularView(0);
            }
        }
    }

    /**
     * 更新压力
     */
    public void upDB() {
        curList = IbandDB.getInstance().getLastsStress();
        if (curList.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
        }
        // The query result is reversed before it reaches the chart. The ring then shows the last
        // element after reversal, which is the first row returned by getLastsStress.
        Collections.reverse(curList);
        stressView.setTimeUnitInt(getMain().getBleSP().getTime());
        stressView.addAllHeart(curList);
        if (curList.size() > 0) {
            setCircularView(curList.get(curList.size() - 1).getStress());
        } else {
            setCircularView(0);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_send:
                // The button's current text serves as the measurement state: matching hint_test
                // means no measurement is running.
                if (bt_send.getText().equals(getString(R.string.hint_test))) {
                    //开始测量
                    getMain().MainClick("201");
                } else {
                    //停止测量
                    getMain().MainClick("200");
                    // After a stop request, the button and title are reset right away instead of
                    // waiting for the next status event.
                    bt_send.setText(R.string.hint_test);
                    cv_hr.setTitle(getString(R.string.hint_last_hr)).invaliDate();
                }
                break;
            case R.id.rel_history:
                GoToActivity(StressHistoryActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
