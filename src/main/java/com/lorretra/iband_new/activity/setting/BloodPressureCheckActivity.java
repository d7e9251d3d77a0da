/*
 * Edits blood pressure calibration and the blood pressure alert for the connected band. The
 * calibration values live in bpValue, which starts at 120/80 with calibration off. If the band
 * supports calibration, the screen asks for the band's values; a reply with both values above 30
 * replaces the local ones, and any other reply causes the local ones to be sent back. Every change
 * to the switch, the high value or the low value sends all three fields together through
 * setBPValue. For the alert, the blood pressure switch and threshold are combined with the
 * heart-rate alert flag read from getBleSP into a single state code for setHeartBloodAlert.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.NumDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.view.items.AlertBigItems5;
import com.lorretra.manridyblelib.Bean.bean.BPValue;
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

public class  BloodPressureCheckActivity extends BaseActivity {

    private AlertBigItems5 abt_blood_check, abt_blood_alert;
    private LinearLayout lin_blood_pressure_check_1, lin_blood_pressure_check_2;
    /**
     * These defaults are shown until the band replies, and they are also what gets sent if the
     * reply fails the check in onEvent.
     */
    private BPValue bpValue = new BPValue(120, 80, false);
    private TextView tv_high, tv_low;
    private NumDialog highDialog, lowDialog, numDialogHeart;
    /**
     * Each sticky ChangesDeviceEvent replaces this value, and every command on this screen goes to
     * its BleBase.
     */
    private ChangesDeviceEvent deviceEvent;
    private Gson gson = new Gson();

    //预警相关
    private boolean heartIsOpenIfg = false;
    /**
     * The heart-rate alert flag and value are only loaded on this screen, never changed. They are
     * still sent with every alert command so the band's heart-rate alert setting is included.
     */
    private boolean BloodIsOpenIfg = false;
    private String strHeartValue = "150";
    private String strBloodValue = "140";

    private String TAG = "Blood_pressure_ui";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure_check);
        setTitleBar(getString(R.string.hint_bp_set), true);
        Log.i(TAG, "onCreate receive value is " + bpValue.getHp() + " , " + bpValue.getLp());
        initView();
        // Registration comes after initView because a sticky event is handled immediately, and
        // onEvent needs deviceEvent and the views to be set.
        EventTool.register(this);
    }

    private void initView() {
        deviceEvent = getMyApplication().getDeviceEvent();
        lin_blood_pressure_check_1 = $(R.id.lin_blood_pressure_check_1);
        lin_blood_pressure_check_2 = $(R.id.lin_blood_pressure_check_2);
        abt_blood_check = $(R.id.abt_blood_check);
        // Turning the switch on or off shows or hides the high/low rows and sends the full high,
        // low and enabled values.
        abt_blood_check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Log.i(TAG, "已打开校准按钮");
            lin_blood_pressure_check_2.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            bpValue.setEn(isChecked);
            ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setBPValue(
                    bpValue.getHp(), bpValue.getLp(), bpValue.isEn()));
        });
        lin_blood_pressure_check_2.setVisibility(View.GONE);
        abt_blood_alert = $onClick(R.id.abt_blood_alert);
        $onClick(R.id.rl_high);
        $onClick(R.id.rl_low);
        tv_high = $(R.id.tv_high);
        tv_low = $(R.id.tv_low);
        tv_high.setText(String.valueOf(bpValue.getHp()));
        tv_low.setText(String.valueOf(bpValue.getLp()));
        if (deviceEvent.getBleBase().isBlood_pressure_check()) {
            //当前手环包含血压校准功能
            lin_blood_pressure_check_1.setVisibility(View.VISIBLE);
            // Only bands with the calibration feature are asked for their values. The reply is
            // handled in onEvent.
            ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.getBPValue());
        } else {
            lin_blood_pressure_check_1.setVisibility(View.GONE);
        }
        //初始化预警状态
        heartIsOpenIfg = getBleSP().getAlertHr();
        BloodIsOpenIfg = getBleSP().getAlertBP();
        strHeartValue = getBleSP().getAlertHrNap();
        strBloodValue = getBleSP().getAlertBPNap();
        abt_blood_alert.setChecked(BloodIsOpenIfg);
        abt_blood_alert.setAlertValue( strBloodValue);
        // The listener is attached after the saved state has been restored with setChecked, so
        // restoring does not send an alert command.
        abt_blood_alert.setOnCheckedChangeListener((buttonView, isChecked) -> {
            BloodIsOpenIfg = isChecked;
            sendBPAlert();
        });
        if (deviceEvent.getBleBase().isBlood_pressure_police()) {
            abt_blood_alert.setVisibility(View.VISIBLE);
        } else {
            abt_blood_alert.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_high:
                showHigh();
                break;
            case R.id.rl_low:
                showLow();
                break;
            case R.id.abt_blood_alert:
                showNumDialogHeart();
                break;
        }
    }

    /**
     * 发送血压预警指令
     **/
    private void sendBPAlert() {

        //0:关；1：心率；2：血压；3：心率∩血压
        int state = 0;// 心率血压均为关
        // Example: heart-rate alert on and blood pressure alert off gives state 1; both off gives
        // 0.
        if (heartIsOpenIfg && BloodIsOpenIfg) {
            //心率血压都开，发送指令为3
            state = 3;
        } else if (heartIsOpenIfg) {
            // 单开心率
            state = 1;
        } else if (BloodIsOpenIfg) {
            //单开血压
            state = 2;
        }
        // Both thresholds are parsed as integers here. A stored value that is not a number throws
        // before anything is sent or saved.
        ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setHeartBloodAlert(
                state,
                Integer.parseInt(strHeartValue),
                Integer.parseInt(strBloodValue)));
        // Only the blood pressure half is saved back. The heart-rate settings are left as they
        // were loaded.
        getBleSP().setAlertBP(BloodIsOpenIfg);
        getBleSP().setAlertBPNap(strBloodValue);
        MyToast().show(R.string.activity_send_success);
    }

    /**
     * 血压预警弹框
     */
    private void showNumDialogHeart() {
        // The dialog is built once and reused, so its starting selection is the threshold at that
        // time. The lambda parameter hides the field, which is why the assignment uses this.
        if (numDialogHeart == null)
            numDialogHeart = new NumDialog(BloodPressureCheckActivity.this, getHeartSpaces(),
                    strBloodValue, getString(R.string.hint_blood_pressure_alarm_selection), strBloodValue -> {
                abt_blood_alert.setAlertValue(strBloodValue);
                this.strBloodValue = strBloodValue;
                sendBPAlert();
            });
        numDialogHeart.show();
    }

    /**
     * 高压 弹窗
     */
    private void showHigh() {
        // The dialog is rebuilt on each tap so its range follows the current low value.
        highDialog = new NumDialog(BloodPressureCheckActivity.this,
                getHighTargets(), bpValue.getHp() + "", getString(R.string.hint_hp), value -> {
            bpValue.setHp(StringUtil.orInt(value));
            tv_high.setText(bpValue.getHp() + "");
            ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setBPValue(
                    bpValue.getHp(), bpValue.getLp(), bpValue.isEn()));
            MyToast().show(R.string.activity_send_success);
        });
        highDialog.show(bpValue.getHp() + "");
    }

    /**
     * 低压 弹窗
     */
    private void showLow() {
        lowDialog = new NumDialog(BloodPressureCheckActivity.this,
                getLowTargets(), bpValue.getLp() + "", getString(R.string.hint_lp), value -> {
            bpValue.setLp(StringUtil.orInt(value));
            tv_low.setText(bpValue.getLp() + "");
            ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setBPValue(
                    bpValue.getHp(), bpValue.getLp(), bpValue.isEn()));
            MyToast().show(R.string.activity_send_success);
        });
        lowDialog.show(bpValue.getLp() + "", getLowTargets());
    }

    private String[] getHighTargets() {
        // The range runs from max(90, lp + 30) to 180. Example: lp 80 gives 110 to 180, 71
        // entries; lp 50 gives 90 to 180, 91 entries.
        int s = 90 > bpValue.getLp() + 30 ? 90 : bpValue.getLp() + 30;
        int e = 180;
        String[] targets = new String[e - s + 1];
        for (int i = 0; i < targets.length; i++) {
            targets[i] = (s + i) + "";
        }
        return targets;
    }

    /**
     * The range runs from 55 to min(130, hp - 30), ending no lower than 55. Example: hp 120 gives 55 to 90, 36 entries.
     */
    private String[] getLowTargets() {
        int s = 55;
        int e = 130 < bpValue.getHp() - 30 ? 130 : Math.max(s, bpValue.getHp() - 30);
        String[] targets = new String[e - s + 1];
        for (int i = 0; i < targets.length; i++) {
            targets[i] = (s + i) + "";
        }
        return targets;
    }

    /**
     * 获取预警值范围
     */
    private String[] getHeartSpaces() {
        // The alert thresholds run from 110 to 180 inclusive, 71 entries.
        String[] strings = new String[71];
        for (int i = 0; i <= 70; i++) {
            strings[i] = (110 + i) + "";
        }
        return strings;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null) return;
        if (eventBean instanceof ChangesDeviceEvent) {
            //连接状态变化事件
            deviceEvent = (ChangesDeviceEvent) eventBean;
            deviceEvent.getBleStatus().getState();
        } else if (eventBean instanceof DeviceActionEvent) {
            // Unless isSave is set, the calibration reply is the only device action event that
            // gets through.
            if (!isSave && ((DeviceActionEvent) eventBean).getState() != BleParseType.EventGetBPValueSuccess) return;
            //设备行为事件
            DeviceActionEvent actionEvent = (DeviceActionEvent) eventBean;
            if (actionEvent.getState() == BleParseType.EventGetBPValueSuccess){
                //获取血压校准值
                BPValue bpValue1 = gson.fromJson(actionEvent.getResult(), BPValue.class);
                Log.d(TAG, "onEvent receive value is " + bpValue1.getHp() + " , " + bpValue1.getLp());
                // The reply is accepted only when both values are above 30. Example: a reply of
                // 0/0 is rejected, and the current local values, 120/80 if nothing has been
                // changed, are written back to the band.
                if (bpValue1.getHp() > 30 && bpValue1.getLp() > 30) {
                    bpValue = bpValue1;
                    tv_high.setText(bpValue.getHp() + "");
                    tv_low.setText(bpValue.getLp() + "");
                    abt_blood_check.setChecked(bpValue.isEn());
                    lin_blood_pressure_check_2.setVisibility(abt_blood_check.isChecked() ? View.VISIBLE : View.GONE);
                } else {
                    ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setBPValue(
                            bpValue.getHp(), bpValue.getLp(), bpValue.isEn()));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventTool.unregister(this);
    }
}
