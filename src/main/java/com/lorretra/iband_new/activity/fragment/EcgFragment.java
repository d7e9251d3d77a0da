/*
 * Shows ECG heart-rate data on one tab: a live waveform view, a circular heart-rate gauge, items
 * for average, minimum and maximum, and a button that starts or stops a measurement. MainActivity
 * passes device events to upData and wave samples to its list overload; onResume replays the
 * application's last event the same way. upData times each measurement from its first ECG event in
 * state 4 to the first state-4 event without ECG. It then either warns that the run was too short
 * or opens the day's report in EcgHistoryDayActivity. Outside a measurement, the gauge and the
 * items show the newest stored record from IbandDB.
 */
package com.lorretra.iband_new.activity.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.core.MainActivity;
import com.lorretra.iband_new.activity.history.EcgHistoryDayActivity;
import com.lorretra.iband_new.activity.history.HrEcgHistoryActivity;
import com.lorretra.iband_new.tool.BaseFragment;
import com.lorretra.iband_new.tool.ECGHRTool;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.iband_new.view.ecg.EcgView;
import com.lorretra.iband_new.view.items.DataItems;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.msql.DataBean.EcgGroupModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgHeartModel;
import com.lorretra.manridyblelib.msql.DataBean.WavesBean;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EcgFragment extends BaseFragment {
    private Button bt_send;
    private DataItems di_data1;
    private DataItems di_data2;
    private DataItems di_data3;
    private EcgView ecgView;
    private CircularView cv_hr;
    private RefreshLayout refreshLayout;
    private boolean isAutoRefresh = false;
    /**
     * Wall-clock times of the current measurement. startMeasureMill is 0 when no measurement is
     * being timed, and upData treats that as the no-measurement marker.
     */
    private Long startMeasureMill = 0L,endMeasureMill=0L;
    private MainActivity activity;
    /**
     * Blocks another short-measurement dialog until the handler clears it, 5000 ms after one is
     * shown.
     */
    private boolean isNeedDialogRun = true;
    private final int WHAT_SIGN_DIALOG_RUN = 100;
    /**
     * True until the first ECG event of a measurement records its start time; set back to true
     * once the measurement ends or the state becomes -1.
     */
    private  boolean isFirstGetSystemMill=true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ecg, container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * Casts the host activity on first use and caches it for later calls.
     */
    private MainActivity getParentActivity() {
        if (activity == null) {
            activity = (MainActivity) getAct();
        }
        return activity;
    }


    private void initView(View rootView) {
        di_data1 = $(rootView, R.id.di_data1);
        di_data2 = $(rootView, R.id.di_data2);
        di_data3 = $(rootView, R.id.di_data3);
        cv_hr = $(rootView,R.id.cv_hr);
        bt_send = $onClick(rootView, R.id.bt_send);
        ecgView=$(rootView,R.id.ecgView);
        $onClick(rootView, R.id.rel_history);
        ImageView image_gif = $(rootView, R.id.image_gif);
        GlideTool.load(getAct(), image_gif, R.mipmap.message_loading);
        refreshLayout = $(rootView, R.id.refreshLayout);
        refreshLayout.setDisableContentWhenRefresh(true);
        // A user pull asks MainActivity to refresh, while a refresh started by autoRefresh only
        // consumes the flag.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isAutoRefresh) {
                isAutoRefresh = false;
            } else {
                getParentActivity().onRefresh();
            }
        });
    }
    /**
     * Unregisters the waveform view when the fragment is destroyed, to pair with the register call
     * made in upData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ecgView.unregister();
    }
    /**
     * Replays the application's last device event, so the button, gauge and waveform registration
     * match the current state after the tab returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        upData(getMyApplication().getDeviceEvent());
    }

    /**
     * 0 stands for no value and shows --. Any other rate fills the arc against 220 as 100 percent;
     * for example, 75 gives about 34.1.
     */
    private void setCircularView(int bpModel) {
        if (bpModel != 0) {
            String bpHpandLp = bpModel+"";
            float progress = (float)(bpModel/220.0*100.0);
            cv_hr.setText(bpHpandLp).setProgress((float) progress).invaliDate();
        } else {
            cv_hr.setText("--").setProgress(0).invaliDate();
        }

    }
    /**
     * Does nothing when called before the view exists.
     */
    public void cleanView(){
        if(ecgView!=null){
            ecgView.cleanView();
        }
    }

    /**
     * Returns at once for a null event or status. Only state 4 and state -1 change the UI, and
     * only after ecgView has been created.
     */
    public void upData(ChangesDeviceEvent deviceEvent) {
        if(deviceEvent==null){
            return;
        }
        if(deviceEvent.getBleStatus()==null){
            return;
        }
        if (ecgView != null ) {
            // The waveform view listens only while ECG is on and the device is authenticated; in
            // every other case it is unregistered.
            if(deviceEvent.getBleStatus().isEcg()&&deviceEvent.getBleStatus().isAuthenticated()){
                ecgView.register();
            }else{
                ecgView.unregister();

            }

            if(deviceEvent.getBleStatus().getState()==4){
                if(deviceEvent.getBleStatus().isEcg()){
                    Log.i("ECG_Measure_UI","isEcg() is excuate");
                    // Only the first ECG event of a measurement sets the start time; later events
                    // keep it.
                    if(isFirstGetSystemMill){
                       startMeasureMill =  System.currentTimeMillis();
                       isFirstGetSystemMill=false;
                    }

                    EcgHeartModel ecgHeartModel = deviceEvent.getBleStatus().getEcgHeartModel();
                    if(ecgHeartModel!=null){
                        Log.i("ECG_Measure_UI","ecgHeartModel isn't null");
                        setCircularView(ecgHeartModel.getHeartRate());
                        setDataItem( ecgHeartModel.getHeartRateAvg(), ecgHeartModel.getHeartRateMin(), ecgHeartModel.getHeartRateMax());
                    }else{
                        Log.i("ECG_Measure_UI","ecgHeartModel is null");
                        setDataItem(0, 0, 0);
                        setCircularView(0);
                    }
                    cv_hr.setTitle(getString(R.string.hint_hr_testing)).invaliDate();
                    bt_send.setText(R.string.hint_stop);
                }else{
                    Log.i("ECG_Measure_UI","isn't Ecg() is excuate");
                    // A nonzero start time here means an ECG measurement has just ended while the
                    // state is still 4.
                    if(startMeasureMill!=0){
                       endMeasureMill = System.currentTimeMillis();
                        Log.i("ECG_Measure_UI","ecg complete time is : "+(endMeasureMill-startMeasureMill)/1000);
                        // The duration is in whole seconds by long division. So 29999 ms counts as
                        // 29 and brings up the too-short dialog, while 30000 ms or more goes to
                        // the report path.
                        if(((endMeasureMill-startMeasureMill)/1000)<30){
                            //提示时间太短了
                            try {
                                final AlertDialog dialog = new AlertDialog.Builder(getParentActivity(), R.style.NormalDialog).create();
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                dialog.setTitle(getString(R.string.ecg_measure_tip));
                                dialog.setMessage(getString(R.string.ecg_measure_tip_message));
                                dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.hint_alert_ok) , (dialog1, which) -> {
                                    dialog.dismiss();
                                });
                                // A dialog is built on every short run but shown at most once per
                                // 5000 ms; the delayed message to handler re-enables it.
                                if(isNeedDialogRun){
                                    dialog.show();
                                    isNeedDialogRun = false;
                                    handler.sendEmptyMessageDelayed(WHAT_SIGN_DIALOG_RUN,5000);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else{
                            //查询当天数据
                            String endTime = TimeUtil.longToYMDTime(System.currentTimeMillis());
                            // Today's date is added as both entries of the list for
                            // getEcgGroupTotalModel, and only the first group returned feeds the
                            // report.
                            List<String> dateList = new ArrayList<>();
                            List<EcgGroupModel> groupModelsDate;
                            dateList.clear();
                            dateList.add(endTime);
                            dateList.add(endTime);
                            groupModelsDate = IbandDB.getInstance().getEcgGroupTotalModel(dateList);
                            if(groupModelsDate!=null&&groupModelsDate.size()!=0){
                                // The situation text comes from ECGHRTool, using the stored user's
                                // sex, the user's age parsed as an integer, and the group's
                                // average heart rate.
                                String hr_situation = ECGHRTool.getInstance().getPeopleHRSituation(IbandDB.getInstance().getUser().getUserSex(), Integer.parseInt(IbandDB.getInstance().getUser().getUserAge()),groupModelsDate.get(0).getAvgHeartrate());
                                // The report opens only while an activity is attached. It receives
                                // the group as JSON, its average rate, the situation text and
                                // intent_jump_report set to true.
                                if(getActivity()!=null){
                                    Intent intent = new Intent(getActivity(), EcgHistoryDayActivity.class);
                                    String jsonName = new Gson().toJson(groupModelsDate.get(0));
                                    intent.putExtra("jsonName", jsonName);
                                    intent.putExtra("intent_screenshot_result_value", groupModelsDate.get(0).getAvgHeartrate());
                                    intent.putExtra("intent_screenshot_result", hr_situation);
                                    intent.putExtra("intent_jump_report", true);
                                    getActivity().startActivity(intent);
                                }
                            }
                        }
                        // Clearing the start time means the dialog or report happens once per
                        // measurement, even though more state-4 events without ECG follow.
                        startMeasureMill = 0L;
                        isFirstGetSystemMill=true;
                    }
                    bt_send.setText(R.string.hint_test);
                    cv_hr.setTitle(getString(R.string.hint_last_hr)).invaliDate();
                    // When no measurement is running, the newest stored record fills the items,
                    // and the gauge shows its average; with no record, everything shows zero or
                    // --.
                    EcgHeartModel ecgHeartModel = IbandDB.getInstance().getLastsEcgHeart();
                    if(ecgHeartModel!=null){
                        setDataItem( ecgHeartModel.getHeartRateAvg(), ecgHeartModel.getHeartRateMin(), ecgHeartModel.getHeartRateMax());
                        setCircularView(ecgHeartModel.getHeartRateAvg());
                    }else{
                        setDataItem(0, 0, 0);
                        setCircularView(0);
                    }
                }
            }else if(deviceEvent.getBleStatus().getState()==-1){
                // This records the end time and clears the start. It doesn't check the duration
                // or open the report.
                endMeasureMill = System.currentTimeMillis();
                startMeasureMill = 0L;
                isFirstGetSystemMill=true;
                bt_send.setText(R.string.hint_test);
                cv_hr.setTitle(getString(R.string.hint_last_hr)).invaliDate();
                EcgHeartModel ecgHeartModel = IbandDB.getInstance().getLastsEcgHeart();
                if(ecgHeartModel!=null){
                    setDataItem( ecgHeartModel.getHeartRateAvg(), ecgHeartModel.getHeartRateMin(), ecgHeartModel.getHeartRateMax());
                    setCircularView(ecgHeartModel.getHeartRateAvg());
                }else{
                    setCircularView(0);
                    setDataItem(0, 0, 0);
                }

            }
        }
    }

    /** The newest stored ECG record, as the tab shows it once a measurement is over (after a sync). */
    public void upDB() {
        EcgHeartModel ecgHeartModel = IbandDB.getInstance().getLastsEcgHeart();
        // di_data1 is null before onCreateView, so a call made then leaves the view untouched.
        // With no stored record, the values already shown stay.
        if (ecgHeartModel != null && di_data1 != null) {
            setDataItem(ecgHeartModel.getHeartRateAvg(), ecgHeartModel.getHeartRateMin(), ecgHeartModel.getHeartRateMax());
            setCircularView(ecgHeartModel.getHeartRateAvg());
        }
    }

    //绘制心电
    public void upData(ArrayList<WavesBean.WaveData> ecgWaves) {
        // Needs onCreateView to have run, since ecgView is assigned only in initView.
        ecgView.onEvent(ecgWaves);
    }

    /**
     * Writes the three values as plain integers; zeros are shown as 0, not --.
     */
    private void setDataItem(int heartRateAvg, int heartRateMin, int heartRateMax) {
        di_data1.setItemData(getString(R.string.hint_hr_avg), heartRateAvg+"");
        di_data2.setItemData(getString(R.string.hint_hr_min), heartRateMin+"");
        di_data3.setItemData(getString(R.string.hint_hr_max), heartRateMax+"");
    }

    /**
     * Stops the spinner and clears the flag, so the next pull counts as coming from the user.
     */
    public void finishRefresh() {
        if (refreshLayout != null) {
            isAutoRefresh = false;
            refreshLayout.finishRefresh();
        }
    }

    /**
     * The flag is set first so that the refresh this triggers is not passed on to
     * MainActivity.onRefresh.
     */
    public void autoRefresh() {
        if (refreshLayout != null) {
            isAutoRefresh = true;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rel_history:
                GoToActivity(HrEcgHistoryActivity.class);
                break;
            // The button's text decides the command. The test text sends "173". Otherwise "172" is
            // sent and the button and the title are reset at once, without waiting for the next
            // device event.
            case R.id.bt_send:
                if (bt_send.getText().equals(getString(R.string.hint_test))) {
                    getParentActivity().MainClick("173");
                } else {
                    getParentActivity().MainClick("172");
                    bt_send.setText(R.string.hint_test);
                    cv_hr.setTitle(getString(R.string.hint_last_hr)).invaliDate();
                }
                break;
        }
    }



    /**
     * Runs on the main looper; message 100, posted when a short-measurement dialog is shown,
     * re-enables the dialog.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what ==WHAT_SIGN_DIALOG_RUN){
                //恢复弹出dialog
                isNeedDialogRun = true;
            }
        }
    };
}
