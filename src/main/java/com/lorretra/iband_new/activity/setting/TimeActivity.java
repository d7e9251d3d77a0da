/*
 * Lets the user pick a 24-hour or 12-hour clock for the band and saves it in two steps: the Save
 * button sends a command to the device, and only the device's success event writes the choice to
 * local prefs and closes the screen. The connection is taken from the application on resume and is
 * kept current by device events while the screen is registered.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.view.items.UnitItems;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.OtherEvent;
import com.lorretra.manridyblelib.main.ServiceCommand;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeActivity extends BaseActivity {

    /**
     * 0 selects 24-hour and 1 selects 12-hour. It starts from the stored value and is shared by
     * showUnit, the save command and the success handler.
     */
    private int time = 0;
    private UnitItems unit_hour_24;
    private UnitItems unit_hour_12;
    private ChangesDeviceEvent deviceEvent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time);
        setTitleBar(getString(R.string.hint_menu_time),
                true, this,getString(R.string.hint_save));
        initView();
    }

    private void initView() {
        time = getBleSP().getTime();
        unit_hour_24 = $onClick(R.id.unit_hour_24);
        unit_hour_12 = $onClick(R.id.unit_hour_12);
        showUnit();

    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.unit_hour_24:
            case R.id.unit_hour_12:
                // Example: tapping the 12-hour row sets time to 1, highlights that row and marks
                // the screen as changed, without sending anything yet.
                time = v.getId() == R.id.unit_hour_24 ? 0 : 1;
                showUnit();
                isChange = true;
                break;
            case R.id.title_right:
                isSave = true;
                // Sends "150" when time is 0 and "151" otherwise. isSave is set first so that
                // onEvent acts on the reply.
                ServiceCommand.send(this,deviceEvent.getBleBase(),time==0?"150":"151");
                break;
        }
    }

    private void showUnit(){
        boolean bo = time == 0;
        unit_hour_24.selectView(bo);
        unit_hour_12.selectView(!bo);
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

            // Action events that arrive before Save is pressed are ignored, including a sticky one
            // replayed on registration.
            if (!isSave){
                return;
            }

            DeviceActionEvent actionEvent = (DeviceActionEvent) eventBean;
            LogUtils.e("actionEvent.getState()="+actionEvent.getState());

            switch (actionEvent.getState()){
                case BleParseType.TimeSuccess:
                    //返回APP状态
                    getBleSP().setTime(time);
                    isChange = false;
                    getMyApplication().setSave(true);
                    EventTool.post(new OtherEvent(1001));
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
        // With no connected device there is nothing to send to, so the screen closes right away.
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
