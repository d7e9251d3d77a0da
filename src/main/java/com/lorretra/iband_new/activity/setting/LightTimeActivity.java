/*
 * Bright-screen duration page with an explicit save button. onCreate picks the list of choices,
 * loads the saved value, and falls back to the device default when it is in the list, else to the
 * first entry. Picks in the dialog change only lightTimeSave and mark a change. Tapping save sends
 * the command and sets isSave, and onEvent handles results only while isSave is set. On success
 * the value is persisted and the page finishes; on failure a toast is shown. Events are received
 * from onCreate until onDestroy.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.NumDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.view.items.MenuItems;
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

public class LightTimeActivity extends BaseActivity {
    /**亮屏时间可选时长*/
    public static String[] lightTimes = new String[]{"3","5","10","15","20","25","30"};
    private MenuItems menu_light_time;
    private NumDialog light_time_Dialog;
    /**亮屏时间默认值*/
    private int lightTimeDefault = 15;
    /**亮屏时间已保存*/
    private int lightTimeSave = 0;
    private ChangesDeviceEvent deviceEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_time);
        setTitleBar(getString(R.string.hint_light_time),true,this,getString(R.string.hint_save));
        menu_light_time = $onClick(R.id.menu_light_time);
        deviceEvent = getMyApplication().getDeviceEvent();
        if(deviceEvent.getBleBase() != null){
            lightTimeDefault = deviceEvent.getBleBase().getBright_screen_time_default();
            lightTimeSave = getBleSP().getLightTime(deviceEvent.getBleBase());
            if(deviceEvent.getBleBase().isLightscreen_timeset()){
                lightTimes = new String[]{"3","5","10","15","20","25","30","60","120","180","240","300"};
            }else{
                lightTimes = new String[]{"3","5","10","15","20","25","30"};
            }
            if (lightTimeSave == 0){
                try {
                    // For example, with no saved value and a default of 15, "15" is in the list
                    // and is used. A default of 7 is not in the list, so the first entry, 3, is
                    // used.
                    lightTimeSave = Integer.valueOf(isHasString(lightTimeDefault + "") ? lightTimeDefault + "" : lightTimes[0]);
                } catch (Exception e) {
                }
            }
            menu_light_time.setMenuOpenState(true, lightTimeSave + "", "");
        }
        EventTool.register(this);
    }

    /**
     * Linear scan with exact string comparison against the current static list.
     */
    public static boolean isHasString(String key){
        for (String time : lightTimes) {
            if (time.equals(key)){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventTool.unregister(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()){
            case R.id.menu_light_time:
                getLightTime().show(lightTimeSave+"");
                break;
            case R.id.title_right:
                // isSave is set before sending so that onEvent accepts the result of this save.
                isSave = true;
                ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setLightTime(lightTimeSave));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null){
            return;
        }
        if (eventBean instanceof ChangesDeviceEvent){
            deviceEvent = (ChangesDeviceEvent) eventBean;
            deviceEvent.getBleStatus().getState();
        }else if (eventBean instanceof DeviceActionEvent){
            DeviceActionEvent deviceActionEvent = (DeviceActionEvent) eventBean;
            // Result events that arrive when no save is pending are ignored.
            if (!isSave){  //只在保存时处理
                return;
            }
            switch (deviceActionEvent.getState()) {
                case BleParseType.LightTimeSuccess: // 亮屏时间设置成功
                    isSave = false;
                    isChange = false;
                    // The value is written to preferences only on success, so a picked but unsaved
                    // value is lost when the page closes.
                    getBleSP().setLightTime(lightTimeSave);
                    menu_light_time.setMenuOpenState(true, lightTimeSave + "", "");
                    getMyApplication().setSave(true);
                    getLightTime().dismiss();
                    myfinish();
                    break;
                case BleParseType.FailureALL: // 发送失败
                    // Clearing isSave on failure ignores further results until save is tapped
                    // again, and the page stays open.
                    isSave = false;
                    MyToast().show(R.string.hint_save_fail);
                    break;
            }
        }
    }

    private NumDialog getLightTime() {
        LogUtils.e("lightTime="+lightTimeSave);
        // The dialog is built once with the value current at that time. Later opens pass the
        // current value through show().
        if (light_time_Dialog == null){
            light_time_Dialog = new NumDialog(this,lightTimes,""+lightTimeSave,getString(R.string.hint_light_time), new NumDialog.NumDialogListener() {
                @Override
                public void getNum(String num) {
                    try{
                        // A pick only updates the field and the menu; nothing is sent to the
                        // device until save is tapped.
                        lightTimeSave = StringUtil.orInt(num);
                        menu_light_time.setMenuOpenState(true,num,"");
                        isChange = true;
                    }catch (Exception ignored){
                    }
                    LogUtils.e("showLightTime_num="+num);
                }
            });
        }
        return light_time_Dialog;
    }


}
