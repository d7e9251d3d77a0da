/*
 * Screen settings for the band: brightness and bright-screen duration. initView builds the
 * duration list, picks a brightness control from the device's capabilities, and requests the
 * current brightness. A device with five levels uses a numeric menu that shows levels 1–5 but
 * stores 0–4; any other device uses a three-button radio group that stores 0–2. LightGet events
 * reread the stored level from preferences and refresh both controls. onResume reloads the device
 * and calls initDate, which sets which controls are visible and may widen the duration list. Both
 * dialogs are built once, on first click.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.NumDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.view.items.MenuTextItems;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LightActivity extends BaseActivity {

    /**
     * Durations in seconds, as strings. They fill the duration dialog and are used to check that
     * the saved and default values are valid choices.
     */
    public ArrayList<String> lightTimes = new ArrayList<>();
    /**表盘亮度*/
    private String[] lights = new String[]{"1","2","3","4","5"};
    /**亮屏时间对话框*/
    private NumDialog light_time_Dialog;
    /**屏幕亮度对话框*/
    private NumDialog light_Dialog;
    /**亮屏时间菜单*/
    private MenuTextItems menu_light_time;
    /**屏幕亮度菜单*/
    private MenuTextItems menu_light;
    /**三档亮度布局*/
    private LinearLayout lin_brightness;
    /**屏幕亮度*/
    private RadioGroup rgLight;
    /**设备事件*/
    private ChangesDeviceEvent deviceEvent;
    /**当前设置亮度*/
    private int curLight;
    /**可设置的最大亮度*/
    private int maxLight = 2;
    /**正在根据通知刷新三档按钮*/
    private boolean updatingLight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light);
        setTitleBar(getString(R.string.set_screen),true);
        initView();
    }

    /**
     * 1.手环中只有左中右三档亮度
     * 2.如果手环是五档亮度设置的话只能是手环原始设置
     * 3.亮度设置返回的是低中高三档如果手环不是五档亮度需要转换
     * 4.亮屏时间设置范围 3-30 ,如果支持则增加60-300
     */
    private void initView() {
        lin_brightness = $(R.id.lin_brightness);
        // The base list covers 3–30 seconds. It is extended with 60–300 when the device supports
        // longer times.
        lightTimes.addAll(Arrays.asList("3","5","10","15","20","25","30"));
        menu_light_time = $onClick(R.id.menu_light_time);
        menu_light = $onClick(R.id.menu_light);
        rgLight = $(R.id.rg_light);
        deviceEvent = getMyApplication().getDeviceEvent();
        if (deviceEvent != null){
            if(deviceEvent.getBleBase().isLightscreen_timeset()){
                lightTimes.clear();
                lightTimes.addAll(Arrays.asList("3","5","10","15","20","25","30","60","120","180","240","300"));
            }
            // The stored level is clamped to the device maximum. For example, a stored 4 on a
            // three-level device becomes 2, the right button. Five-level menus show curLight+1, so
            // a stored 0 appears as "1".
            curLight = getBleSP().getLight();
            if(deviceEvent.getBleBase().isBrightness_adjust_is_five_range()){
                maxLight = 4;
                curLight = curLight < maxLight ? curLight : maxLight;
                menu_light.setMenuText(true, ""+ (curLight+1), "");
            }else {
                maxLight = 2;
                curLight = curLight < maxLight ? curLight : maxLight;
                // The initial button is checked before the listener is attached, so this selection
                // sends no command.
                rgLight.check(getLightRes(curLight));
                rgLight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // onEvent sets this flag while it checks a button programmatically, so a
                        // device notification is not sent back to the device as a new command.
                        if (updatingLight){
                            return;
                        }
                        switch (checkedId){
                            case R.id.rb_left:
                                curLight = 0;
                                // Each button sends its own fixed command string and sets level 0,
                                // 1 or 2. The level is written to preferences after the switch.
                                ServiceCommand.send(getApplicationContext(),deviceEvent.getBleBase(),"130");
                                break;
                            case R.id.rb_center:
                                curLight = 1;
                                ServiceCommand.send(getApplicationContext(),deviceEvent.getBleBase(),"131");
                                break;
                            case R.id.rb_right:
                                curLight = 2;
                                ServiceCommand.send(getApplicationContext(),deviceEvent.getBleBase(),"132");
                                break;
                        }
                        MyToast().show(R.string.activity_send_success);
                        getBleSP().setLight(curLight);
                    }
                });
            }
            // This runs for both layouts, after curLight has been clamped.
            ServiceCommand.send(getApplicationContext(), deviceEvent.getBleBase(), BleCmd.getLight(curLight));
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
            switch (((DeviceActionEvent) eventBean).getState()) {
                case BleParseType.LightGet: // 亮度通知
                    // The level comes from preferences, not from the event, and is clamped with
                    // the same rule as initView. Both controls are updated, whichever one is
                    // visible.
                    curLight = getBleSP().getLight();
                    curLight = curLight < maxLight ? curLight : maxLight;
                    menu_light.setMenuText(true, ""+ (curLight+1), "");
                    // The flag brackets the check() call so the change listener returns early
                    // instead of sending a command.
                    updatingLight = true;
                    rgLight.check(getLightRes(curLight));
                    updatingLight = false;
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing device closes the screen; otherwise initDate runs on every resume.
        deviceEvent = getMyApplication().getDeviceEvent();
        EventTool.register(this);
        if (deviceEvent == null){
            myfinish();
        }else {
            initDate();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
    }

    /**
     * 显示亮度与亮屏时间
     */
    private void initDate() {
        // The screen closes when the device, its status or its base is missing, or when it is not
        // authenticated.
        if (deviceEvent == null){
            finish();
            return;
        }
        if(deviceEvent.getBleStatus() == null || deviceEvent.getBleBase() == null){
            finish();
            return;
        }
        if (!deviceEvent.getBleStatus().isAuthenticated()){
            finish();
            return;
        }
        //开启亮度并且支持亮度调节
        if (deviceEvent.getBleBase().isBrightness()){
            //五档显示五档布局
            if (deviceEvent.getBleBase().isBrightness_adjust_is_five_range()){
                lin_brightness.setVisibility(View.GONE);
                menu_light.setVisibility(View.VISIBLE);
            }else {
                lin_brightness.setVisibility(View.VISIBLE);
                menu_light.setVisibility(View.GONE);
            }
        }else {
            lin_brightness.setVisibility(View.GONE);
            menu_light.setVisibility(View.GONE);
        }
        // The duration menu appears only when the device supports it and reports a default greater
        // than zero.
        menu_light_time.setVisibility(deviceEvent.getBleBase().isBright_screen_time()
                && deviceEvent.getBleBase().getBright_screen_time_default() > 0 ? View.VISIBLE : View.GONE);

        int saveTime = getBleSP().getLightTime(deviceEvent.getBleBase());
        int defaultTime = deviceEvent.getBleBase().getBright_screen_time_default();
        // A stored 0 means nothing has been saved, so the first entry is used. Every list built
        // here starts with "3".
        saveTime = saveTime == 0 ? StringUtil.orInt(lightTimes.get(0)) : saveTime;
        //保存值或默认值不在列表中时，改用3-30逐秒的完整列表
        if (!(lightTimes.contains(""+saveTime) && lightTimes.contains(""+defaultTime))){
            lightTimes.clear();
            for (int i = 3; i <= 30; i++) {
                lightTimes.add(""+i);
            }
            if(deviceEvent.getBleBase().isLightscreen_timeset()){
                lightTimes.addAll(Arrays.asList("60","120","180","240","300"));
            }
        }
        menu_light_time.setMenuText(true, ""+saveTime, getString(R.string.unit_s));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.menu_light_time:
                getLightTime().show(menu_light_time.getMenuText());
                break;
            case R.id.menu_light:
                getLight().show(menu_light.getMenuText());
                break;
        }
    }

    /**
     * The dialog is built once, and its entries are copied from lightTimes at that moment. Later
     * changes that initDate makes to the list do not reach an existing dialog.
     */
    private NumDialog getLightTime() {
        if (light_time_Dialog == null){
            String[] time = new String[lightTimes.size()];
            lightTimes.toArray(time);
            light_time_Dialog = new NumDialog(this,time ,menu_light_time.getMenuText(),getString(R.string.hint_light_time), new NumDialog.NumDialogListener() {
                @Override
                public void getNum(String num) {
                    // An empty pick sends nothing. The dialog stays open because auto-cancel is off.
                    if (StringUtil.isNotEmpty(num)){
                        // The picked value is sent, stored and shown in the menu, and then the
                        // dialog is closed by hand.
                        int numInt = StringUtil.orInt(num);
                        ServiceCommand.send(LightActivity.this,deviceEvent.getBleBase(), BleCmd.setLightTime(numInt));
                        getBleSP().setLightTime(numInt);
                        menu_light_time.setMenuText(true,""+numInt,getString(R.string.unit_s));
                        getLightTime().cancel();
                        MyToast().show(R.string.activity_send_success);
                    }else {
                        MyToast().show(R.string.hint_save_fail);
                    }
                }
            });
            light_time_Dialog.setUnit(R.string.unit_s);
            light_time_Dialog.setAutoCancel(false);
        }
        return light_time_Dialog;
    }

    private NumDialog getLight() {
        if (light_Dialog == null){
            light_Dialog = new NumDialog(this,lights,menu_light.getMenuText(),getString(R.string.hint_watch_light), new NumDialog.NumDialogListener() {
                @Override
                public void getNum(String num) {
                    // The dialog closes first. The picked level 1–5 maps to 0–4 for both the
                    // command and preferences; for example, "3" sends setLight(2).
                    getLight().cancel();
                    int numInt = StringUtil.orInt(num);
                    menu_light.setMenuText(true,num,"");
                    ServiceCommand.send(getApplicationContext(),deviceEvent.getBleBase(), BleCmd.setLight((numInt-1)));
                    MyToast().show(R.string.activity_send_success);
                    getBleSP().setLight(numInt-1);
                }
            });
            light_Dialog.setAutoCancel(false);
        }
        return light_Dialog;
    }

    /**
     * Maps 0 to left and 1 to center; any other value, including a clamped maximum, maps to right.
     */
    private int getLightRes(int key) {
        switch (key){
            case 0:
                return R.id.rb_left;
            case 1:
                return R.id.rb_center;
            default:
                return R.id.rb_right;
        }
    }
}
