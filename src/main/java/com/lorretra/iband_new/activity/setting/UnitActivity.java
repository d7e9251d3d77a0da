/*
 * Lets the user switch the band's distance unit between metric and inch, and saves it through the
 * device. Save sends a unit command, and only the device's success event stores the new unit and
 * closes the screen. The temperature unit is read from prefs and sent back unchanged, because the
 * command carries both units. The connection comes from the application on resume and is kept
 * current by device events.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.view.items.UnitItems;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnitActivity extends BaseActivity {

    /**
     * Loaded once from prefs and never changed here. It is passed through so that saving the
     * distance unit keeps the band's temperature unit.
     */
    private int unit_temp;
    /**
     * 0 means metric and 1 means inch, as set by the row taps and shown by showUnit.
     */
    private int unit = 0;
    private UnitItems unitMetric;
    private UnitItems unitInch;
    private ChangesDeviceEvent deviceEvent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit);
        setTitleBar(getString(R.string.hint_menu_unit),
                true, this,getString(R.string.hint_save));
        initView();
    }

    private void initView() {
        unit = getBleSP().getUnit();
        unit_temp = getBleSP().getTempUnit();
        unitMetric = $onClick(R.id.unit_metric);
        unitInch = $onClick(R.id.unit_inch);
        showUnit();

    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.unit_metric:
            case R.id.unit_inch:
                // Example: tapping the inch row sets unit to 1 and highlights that row; nothing is
                // sent until Save.
                unit = v.getId() == R.id.unit_metric ? 0 : 1;
                showUnit();
                isChange = true;
                break;
            case R.id.title_right:
                isSave = true;
                // isSave is set before sending so that onEvent acts on the reply.
                ServiceCommand.send(this,deviceEvent.getBleBase(),BleCmd.setUnit(unit,unit_temp));
                break;
        }
    }

    private void showUnit(){
        boolean bo = unit == 0;
        unitMetric.selectView(bo);
        unitInch.selectView(!bo);
    }

    //服务返回
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null){
            return;
        }
        if (eventBean instanceof ChangesDeviceEvent){
            deviceEvent = (ChangesDeviceEvent) eventBean;
            deviceEvent.getBleStatus().getState();
        }else if (eventBean instanceof DeviceActionEvent){

            // Results that arrive before Save is pressed are ignored, including a sticky one
            // replayed on registration.
            if (!isSave){
                return;
            }

            DeviceActionEvent actionEvent = (DeviceActionEvent) eventBean;
            LogUtils.e("actionEvent.getState()="+actionEvent.getState());

            switch (actionEvent.getState()){
                case BleParseType.UnitSuccess:
                    //返回APP状态
                    getBleSP().setUnit(unit);
                    isChange = false;
                    getMyApplication().setSave(true);
                    myfinish();
                    break;
                case BleParseType.FailureALL:
                    MyToast().show(R.string.hint_save_fail);
                    break;
            }
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        deviceEvent = getMyApplication().getDeviceEvent();
        EventTool.register(this);
        // With no connected device the screen closes, since Save would have no connection to send
        // on.
        if (deviceEvent == null){
            myfinish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
    }

}
