/*
 * Edits the connected device's heart-rate settings: an alert toggle with a threshold picked from
 * 80 to 200, a timed-measurement toggle with an interval, and a link to the correcting screen.
 * onResume takes the current device event, builds the interval list and visibility from its
 * capabilities, and asks the device for its timing info. The timingHrTestGet reply then shows the
 * timed-measurement item and fills it from stored values. Toggle and dialog changes go through
 * sendHeartAlert or sendTimingHrTest, which send a BleCmd for the device held in
 * changesDeviceEvent and store the new values. Events are received only between onResume and
 * onPause.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.NumDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.view.items.AlertBigItems2;
import com.lorretra.iband_new.view.items.AlertBigItems3;
import com.lorretra.iband_new.view.items.AlertBigItems5;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestHrTimingActivity extends BaseActivity {

    private NumDialog hrDialog;
    private AlertBigItems3 ai_alert;
    private AlertBigItems5  abt_heart_alert;
    private AlertBigItems2 ai_hr_correcting;
    private LinearLayout lin_hr_correcting;
    /**
     * Static, so the timed-measurement state and interval in minutes are shared by all instances
     * and outlive the screen; an interval of 0 is displayed with the first entry of Spaces.
     */
    private static boolean curOnoff;
    private static int curSpace = 5;
    /**
     * Interval choices, rebuilt in onResume from the device's capabilities.
     */
    private String[] Spaces;
    /**
     * Set in onResume, which finishes the screen when it is null, and replaced by each
     * ChangesDeviceEvent; the send methods take the device from it.
     */
    private ChangesDeviceEvent changesDeviceEvent;

    /**
     * Heart and blood-pressure alert flags and thresholds, loaded from storage in initView; only
     * the heart values change on this screen, the blood-pressure ones are passed through.
     */
    private boolean heartIsOpenIfg = false , BloodIsOpenIfg = false;
    private String  strHeartValue = "150" , strBloodValue = "140";
    private NumDialog numDialogHeart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_hr);
        setTitleBar(getString(R.string.hint_hr_set), true);
        initView();
    }

    private void initView() {
        LogUtils.e("initView");
        /*心率预警功能*/
        abt_heart_alert = $onClick(R.id.abt_heart_alert);

        heartIsOpenIfg = getBleSP().getAlertHr();
        BloodIsOpenIfg = getBleSP().getAlertBP();
        strHeartValue = getBleSP().getAlertHrNap();
        strBloodValue = getBleSP().getAlertBPNap();
        abt_heart_alert.setChecked(heartIsOpenIfg);
        abt_heart_alert.setAlertValue(strHeartValue);
        // Any toggle change sends the alert setting at once, combined with the current threshold.
        abt_heart_alert.setOnCheckedChangeListener(((compoundButton, b) -> {
            heartIsOpenIfg = b;
            sendHeartAlert();
        }));

        lin_hr_correcting = $(R.id.lin_hr_correcting);
        ai_hr_correcting = $onClick(R.id.ai_hr_correcting);
        ai_alert = $onClick(R.id.ai_alert);
        ai_alert.setOnCheckedChangeListener((compoundButton, b) -> {
            // Acting only on a real change lets onEvent set curOnoff first and then call
            // setChecked without sending the same setting back.
            if (curOnoff != b){
                curOnoff = b;
                ai_alert.setAlertCenterContent(curOnoff, curSpace == 0?
                        Spaces[0] :curSpace + getString(R.string.unit_min));
                sendTimingHrTest();
            }
        });
        ai_alert.setIvMenuCenterIsView(false);
        // Hidden until the device's timingHrTestGet reply shows it in onEvent.
        ai_alert.setVisibility(View.GONE);
    }

    /*发送心率预警，血压预警自动功能*/
    private void sendHeartAlert() {
        // settings packs both flags: 1 heart only, 2 blood pressure only, 3 both, 0 none.
        int settings = 0;
        if (heartIsOpenIfg && BloodIsOpenIfg){
            settings = 3;
        }else if (heartIsOpenIfg){
            settings = 1;
        }else if (BloodIsOpenIfg){
            settings = 2;
        }else {
            settings = 0;
        }
        ServiceCommand.send(TestHrTimingActivity.this, changesDeviceEvent.getBleBase(),
                BleCmd.setHeartBloodAlert(settings, StringUtil.orInt(strHeartValue), Integer.parseInt(strBloodValue)));
        //保存到本地
        getBleSP().setAlertHr(heartIsOpenIfg);
        // Only heart-rate values are stored, since the blood-pressure flag and threshold are never
        // changed here.
        getBleSP().setAlertHrNap(strHeartValue);
    }

    private void sendTimingHrTest() {
        // Sends the static on/off state and interval, then stores them.
        ServiceCommand.send(this, changesDeviceEvent.getBleBase(), BleCmd.setTimingHrTest(curOnoff, curSpace));
        getBleSP().setTimingHR(curOnoff);
        getBleSP().setTimingHRSpace(curSpace);
        }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.abt_heart_alert:
                showNumDialogHeart();
                break;
            case R.id.ai_alert:
                getHr();
                break;
            case R.id.ai_hr_correcting:
                GoToActivity(HrCorrectingActivity.class,false);
                break;
        }
    }

    /**
     * 显示选择心率预警值的弹窗
     */
    private void showNumDialogHeart() {

        if (null == numDialogHeart) {
            // Built once over getHeartSpaces(); the picked value becomes both the displayed
            // threshold and the one sent.
            numDialogHeart = new NumDialog(this, getHeartSpaces(), strHeartValue,
                    getString(R.string.hint_heart_rate_alert_selection), new NumDialog.NumDialogListener() {
                @Override
                public void getNum(String value) {
                    abt_heart_alert.setAlertValue(value);
                    strHeartValue = value;
                    sendHeartAlert();
                }
            });
        }
        numDialogHeart.show();
    }

    private void getHr() {
        if (hrDialog == null){
            // Built on first use with the Spaces list of that moment; the initial selection is the
            // continued-measurement label for 0, otherwise the minutes.
            hrDialog = new NumDialog(this, Spaces, curSpace == 0?getString(R.string.text_continued_measurement) : "" +
                    curSpace, getString(R.string.hint_space),
                    new NumDialog.NumDialogListener() {
                        @Override
                        public void getNum(String str) {
                            // Picking "15" sets curSpace to 15, shows 15 plus the minute unit and
                            // sends setTimingHrTest(curOnoff, 15); a pick parsed as 0 is shown as
                            // its text without a unit.
                            curSpace = StringUtil.orInt(str);
                            ai_alert.setAlertCenterContent(curOnoff, curSpace == 0?str :
                                    str + getString(R.string.unit_min));
                            sendTimingHrTest();
                        }
                    });
            hrDialog.setWrapSelectorWheel(false);
        }

        hrDialog.show(curSpace == 0 ? getString(R.string.text_continued_measurement) : "" + curSpace);
    }

    private void upView(BleBase bleBase) {
        // Nothing is shown or requested for a missing device or one without heart-rate support.
        if (bleBase == null || !bleBase.isHeartrate_version()) return;
        lin_hr_correcting.setVisibility(bleBase.isIs_chk_heart_rate()? View.VISIBLE :View.GONE);
        // The reply arrives as a timingHrTestGet event handled in onEvent.
        ServiceCommand.send(this, changesDeviceEvent.getBleBase(), BleCmd.getTimingHrTestInfo());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event == null) return;
        if (event instanceof ChangesDeviceEvent) {
            changesDeviceEvent = (ChangesDeviceEvent) event;
            changesDeviceEvent.getBleStatus().getState();
        } else if (event instanceof DeviceActionEvent) {
            DeviceActionEvent actionEvent = (DeviceActionEvent) event;
            // 100003: device base info received
            if (!isSave && actionEvent.getState() != BleParseType.timingHrTestGet) return;
            if (actionEvent.getState() == BleParseType.timingHrTestGet) {
                try {
                    // The event's own device info decides visibility, whether the center icon
                    // shows and whether the item can be clicked.
                    ai_alert.setVisibility(actionEvent.getChangesData().getBleBase().isHeartrate_version() ? View.VISIBLE : View.GONE);
                    ai_alert.setIvMenuCenterIsView(actionEvent.getChangesData().getBleBase().isIs_heart_rate_timing_chk());
                    ai_alert.setClickable(actionEvent.getChangesData().getBleBase().isIs_heart_rate_timing_chk());
                    // Interval and on/off come from storage for the current device; curOnoff is
                    // set before setChecked so the toggle listener sees no change and sends
                    // nothing.
                    curSpace = getBleSP().getTimingHRSpace(changesDeviceEvent.getBleBase());
                    LogUtils.e("curSpace=" + curSpace);
                    curOnoff = getBleSP().getTimingHR(changesDeviceEvent.getBleBase());
                    ai_alert.setChecked(curOnoff);
                    ai_alert.setAlertCenterContent(curOnoff, curSpace == 0 ? Spaces[0] :
                            curSpace + getString(R.string.unit_min));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        changesDeviceEvent = getMyApplication().getDeviceEvent();
        // Registered here and unregistered in onPause, so sticky events are delivered again each
        // time the screen resumes.
        EventTool.register(this);
        if (changesDeviceEvent == null){
            myfinish();
            return;
        }

        // The continued-measurement label is offered first only on devices that support it.
        if (changesDeviceEvent.getBleBase().isContinue_measure()){
            Spaces = new String[] { getString(R.string.text_continued_measurement),
                    "5", "10", "15", "30", "60", "90", "120" };
        }else {
            Spaces = new String[] { "5", "10", "15", "30", "60", "90", "120" };
        }

        if (changesDeviceEvent.getBleBase().isIs_heart_rate_call_police()){
            abt_heart_alert.setVisibility(View.VISIBLE);
        }else {
            abt_heart_alert.setVisibility(View.GONE);
        }

        upView(changesDeviceEvent.getBleBase());
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
    }

    private String[] getHeartSpaces(){
        // 121 thresholds from 80 to 200: i = 0 gives "80", i = 120 gives "200".
        String value[] = new String[121];
        for (int i = 0;i <= 120;i++){
            value[i] = 80 + i +"";
        }

        return value;
    }

}
