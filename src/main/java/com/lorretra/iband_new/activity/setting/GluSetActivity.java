/*
 * Edits the blood-glucose alert settings: an enable switch plus high and low thresholds in 0.1
 * steps. All of it lives in one GLUValue that is sent whole to the device with BleCmd.setGluValue
 * on every change. Setup asks the device for its current values with BleCmd.getGluValue. The Gson
 * reply, delivered as an EventGetGLUValueSuccess action, replaces the local value and refreshes
 * the views when in range; otherwise the local value is pushed back. Threshold edits are also
 * stored through getBleSP, and the whole value is saved again in onDestroy.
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
import com.lorretra.manridyblelib.Bean.bean.GLUValue;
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

public class GluSetActivity extends BaseActivity {

    private final String TAG = GluSetActivity.class.getName();
    private ChangesDeviceEvent deviceEvent;
    private LinearLayout lin_hint;
    private LinearLayout lin_blood_pressure_check_1;
    private LinearLayout lin_blood_pressure_check_2;
    private AlertBigItems5 abt_glu;
    /**
     * Default-constructed value shown until the device replies; it is the object sent in every set
     * command.
     */
    private GLUValue gluValue = new GLUValue();
    private Gson gson = new Gson();
    private TextView tv_high;
    private TextView tv_low;
    private NumDialog highDialog;
    private NumDialog lowDialog;

    /**
     * Bounds in tenths of a unit: 30 is 3.0 and 250 is 25.0. The picker lists and the range check
     * in onEvent scale them by 0.1.
     */
    int min = 30;
    int max = 250;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glu_set);
        setTitleBar(getString(R.string.text_glu_set),true);
        initView();
        EventTool.register(this);
    }

    private void initView() {
        deviceEvent = getMyApplication().getDeviceEvent();
        lin_hint = (LinearLayout) $(R.id.lin_hint);
        if (!getString(R.string.lang).equals("zh")) {
            lin_hint.setVisibility(View.GONE);
        }
        lin_blood_pressure_check_1 = (LinearLayout) $(R.id.lin_glu_check_1);
        lin_blood_pressure_check_2 = (LinearLayout) $(R.id.lin_glu_check_2);
        abt_glu = (AlertBigItems5) $(R.id.abt_glu);
        // Toggling shows or hides the threshold rows and sends the whole value at once. It is
        // persisted only in onDestroy.
        abt_glu.setOnCheckedChangeListener((buttonView, isChecked) -> {
            lin_blood_pressure_check_2.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            gluValue.setEn(isChecked);
            ServiceCommand.send(GluSetActivity.this, deviceEvent.getBleBase(), BleCmd.setGluValue(gluValue));
        });
        lin_blood_pressure_check_2.setVisibility(View.GONE);
        $onClick(R.id.rl_high);
        $onClick(R.id.rl_low);
        tv_high = (TextView) $(R.id.tv_high);
        tv_low = (TextView) $(R.id.tv_low);

        tv_high.setText(String.valueOf(gluValue.getHigh()));
        tv_low.setText(String.valueOf(gluValue.getLow()));
        abt_glu.setChecked(gluValue.isEn());

        // The reply comes back as a DeviceActionEvent handled in onEvent.
        ServiceCommand.send(GluSetActivity.this, deviceEvent.getBleBase(), BleCmd.getGluValue());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.rl_high:
                showHigh();
                break;
            case R.id.rl_low:
                showLow();
                break;
        }
    }

    private void showLow() {
        // The current low, formatted to one decimal, preselects the matching list entry. A pick is
        // parsed with StringUtil.orFloat, then sent, persisted and confirmed by toast.
        lowDialog = new NumDialog(this,getLowTargets(),String.format("%.1f", gluValue.getLow()), getString(R.string.text_glu_check_after_meal), s -> {
            gluValue.setLow(StringUtil.orFloat(s));
            tv_low.setText(String.valueOf(gluValue.getLow()));
            ServiceCommand.send(GluSetActivity.this, deviceEvent.getBleBase(), BleCmd.setGluValue(gluValue));
            getBleSP().setGLUValue(gluValue);
            MyToast().show(R.string.activity_send_success);
        });
        lowDialog.show();
    }

    private void showHigh() {
        highDialog = new NumDialog(this,getHighTargets(),String.format("%.1f", gluValue.getHigh()), getString(R.string.text_glu_check_before_meal), s -> {
            gluValue.setHigh(StringUtil.orFloat(s));
            tv_high.setText(String.valueOf(s));
            ServiceCommand.send(GluSetActivity.this, deviceEvent.getBleBase(), BleCmd.setGluValue(gluValue));
            getBleSP().setGLUValue(gluValue);
            MyToast().show(R.string.activity_send_success);
        });
        highDialog.show();
    }

    private String[] getHighTargets() {
        // The list runs from low plus 0.1 to 25.0. A low of 5.0 gives start 51 and 200 entries,
        // "5.1" to "25.0". A low of 25.0 gives an empty list.
        int start = (int) (gluValue.getLow()*10)+1;
        int end = max ;
        String[] args = new String[end -start+1];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.format("%.1f", (start+i) * 0.1f);
        }
        return args;
    }

    private String[] getLowTargets() {
        int start = min ;
        // The list runs from 3.0 to high minus 0.1. A high of 8.0 gives end 79 and 50 entries,
        // "3.0" to "7.9". With getHighTargets this keeps low strictly below high.
        int end = (int) (gluValue.getHigh()*10)-1;
        String[] args = new String[end -start+1];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.format("%.1f", (start+i) * 0.1f);
        }
        return args;
    }

    /**
     * Sticky delivery hands over the last posted event as soon as onCreate registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event == null) {
            return;
        }
        if (event instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) event;
            deviceEvent.getBleStatus().getState();
        } else if (event instanceof DeviceActionEvent) {
            // Unless isSave is set, every action other than the glucose reply is ignored.
            if (!isSave&&((DeviceActionEvent) event).getState() != BleParseType.EventGetGLUValueSuccess) {
                return;
            }
            DeviceActionEvent actionEvent = (DeviceActionEvent) event;
            if (actionEvent.getState() == BleParseType.EventGetGLUValueSuccess) {
                GLUValue newValue = gson.fromJson(actionEvent.getResult(), GLUValue.class);
                Log.i(TAG, "onEvent receive value is " + gson.toJson(newValue));

                // out-of-range values from the device are overwritten with the local ones
                if (newValue.getLow()<min*0.1f||newValue.getHigh()>max*0.1f){
                    // The value pushed back is the locally held one, which is the default or
                    // earlier edits. The views are left unchanged.
                    ServiceCommand.send(GluSetActivity.this, deviceEvent.getBleBase(), BleCmd.setGluValue(gluValue));
                    return;
                }

                // The accepted value replaces the enable flag too, and the threshold rows follow
                // the switch state.
                gluValue = newValue;
                tv_high.setText(String.valueOf(newValue.getHigh()));
                tv_low.setText(String.valueOf(gluValue.getLow()));
                abt_glu.setChecked(gluValue.isEn());
                lin_blood_pressure_check_2.setVisibility(abt_glu.isChecked()?View.VISIBLE:View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving here also covers switch toggles, which are not persisted when made.
        getBleSP().setGLUValue(gluValue);
        EventTool.unregister(this);
    }
}
