/*
 * Edits one event clock inside the full list passed in by EventClockActivity, then sends the whole
 * list to the band and waits for replies. initEventClock picks the clock from the intent's index
 * and JSON, or appends a new one. The week dialog, event dialog and time picker write into that
 * clock and redraw the labels. Saving turns the list into command packets and sends each one;
 * onEvent counts success replies. When the last one arrives, the list is stored and the screen
 * returns result 101 with isSaveName set.
 */
package com.lorretra.iband_new.activity.setting.alert;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.ClockEventDialog;
import com.lorretra.iband_new.dialog.ClockWeekDialog;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.Bean.bean.EventClockList;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 事件闹钟编辑界面
 * 闹钟编辑布局
 */
public class EditEventClockActivity extends BaseActivity {

    /**
     * Intent extra keys shared with EventClockActivity: IdName carries the row index (-1 for a new
     * clock), jsonName carries the whole list as Gson JSON, and isSaveName is the flag sent back
     * with the result.
     */
    public static final String IdName = "IdName";
    public static final String jsonName = "jsonName";
    public static final String isSaveName = "isSaveName";
    private TimePicker tp_time;
    private TextView tv_week,tv_event;
    private ClockWeekDialog weekDialog;
    private ClockEventDialog eventDialog;
    /**
     * The whole list parsed from the intent; every save sends all of it to the device, not only
     * the edited clock.
     */
    private EventClockList list;
    /**
     * The clock being edited is an element of list, so changes made through it become part of what
     * is sent and stored.
     */
    private EventClockList.EventClock eventClock;
    private Gson gson = new Gson();
    private WaitDialog dialog;
    private ChangesDeviceEvent deviceEvent;
    //列表大小
    private int size=0;
    //成功列表大小
    private int successSize=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_event_clock);
        setTitleBar(getString(R.string.title_clock), true,this,getString(R.string.hint_save));
        initView();
        EventTool.register(this);
    }

    private void initView() {
        tv_week = $(R.id.tv_week);
        tv_event=$(R.id.tv_event);
        dialog = new WaitDialog(this);
        deviceEvent = getMyApplication().getDeviceEvent();
        weekDialog = new ClockWeekDialog(this);
        // Each dialog callback writes straight into eventClock and refreshes its label; nothing is
        // sent until the title-bar save.
        weekDialog.setListener((sun_isCheck, mon_isCheck, tues_isCheck, wed_isCheck, thur_isCheck, fri_isCheck, sat_isCheck) -> {
            eventClock.setWeek(sun_isCheck,mon_isCheck,tues_isCheck,wed_isCheck,thur_isCheck,fri_isCheck,sat_isCheck);
            isChange = true;
            upWeekTv();
        });
        eventDialog=new ClockEventDialog(this);
        eventDialog.setListener(event -> {
            eventClock.setEvent(event);
            isChange=true;
            tv_event.setText(eventClock.getEvent());
        });
        tp_time = $(R.id.tp_time);
        // The stored time setting that makes the picker 24-hour (value 0) also decides how
        // upWeekTv prints a one-off date.
        tp_time.setIs24HourView(getBleSP().getTime()==0);
        tp_time.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        $onClick(R.id.lin_week);
        $onClick(R.id.lin_event);

        // initEventClock has to run after tp_time is found, because it reads and sets the picker,
        // and before upWeekTv, which needs eventClock to be non-null.
        initEventClock();
        upWeekTv();
        tv_event.setText(eventClock.getEvent());
        tp_time.setOnTimeChangedListener((view, hourOfDay, minute) -> {
            isChange = true;
            eventClock.setClockHour(tp_time.getCurrentHour());
            eventClock.setClockMin(tp_time.getCurrentMinute());
            // Changing the time also switches the clock on, and the label is redrawn because a
            // clock with no repeat day shows its date and time.
            eventClock.setClockOnOFF(true);
            upWeekTv();
        });
    }

    /**
     * 获取当前操作闹钟
     */
    private void initEventClock() {
        int id = getIntent().getIntExtra(IdName, -1);
        // A missing or empty JSON extra makes Gson return null, so an empty list is built instead.
        list = gson.fromJson(getIntent().getStringExtra(jsonName), EventClockList.class);
        if(list==null){
            list = new EventClockList();
        }
        if(list.getList()==null){
            list.setList(new ArrayList<>());
        }
        //判断是否大于原列表数量，为新增
        if(list.getList().size() > id && id >= 0){
            eventClock = list.getList().get(id);
            tp_time.setCurrentHour(eventClock.getClockHour());
            tp_time.setCurrentMinute(eventClock.getClockMin());
        }
        if(eventClock==null){
            eventClock = new EventClockList.EventClock(tp_time.getCurrentHour(),tp_time.getCurrentMinute(),true);
            list.getList().add(eventClock);
        }
    }
    private void upWeekTv() {
        // A week value above zero means repeat days are set. The value 0x7f shows the every-day
        // text; any other value lists the set days from Sunday to Saturday, each with a leading
        // space.
        if(eventClock.getWeek()>0) {
            if (eventClock.getWeek() == 0x7f) {
                tv_week.setText(R.string.clock_text_everyday);
            } else {
                StringBuffer sb = new StringBuffer();
                sb.append(eventClock.isSun()? " " + getString(R.string.week_sun_easy):"")
                        .append(eventClock.isMon()? " "+getString(R.string.week_mon_easy):"")
                        .append(eventClock.isTues()? " "+getString(R.string.week_tues_easy):"")
                        .append(eventClock.isWed()? " "+getString(R.string.week_wed_easy):"")
                        .append(eventClock.isThur()? " "+getString(R.string.week_thur_easy):"")
                        .append(eventClock.isFri() ? " "+getString(R.string.week_fri_easy) : "")
                        .append(eventClock.isSat()? " "+getString(R.string.week_sat_easy):"");
                tv_week.setText(sb.toString());
            }
        }else{
            // With no repeat day the label shows the clock's date: as stored in 24-hour mode,
            // otherwise reformatted with an AM/PM marker.
            if (getBleSP().getTime() == 0){
                tv_week.setText(eventClock.getClockDate());
            }else{
                try {
                    long clockTimeLong = eventClock.getClockTimeLong();
                    // The marker comes from the 24-hour HH, while the printed time uses the
                    // 12-hour hh; for example, 13:05 gives hour 13, so PM, and prints 01:05.
                    String amStr = getString(StringUtil.orInt(new SimpleDateFormat("HH").format(clockTimeLong)) >= 12 ? R.string.time_pm : R.string.time_am);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");
                    // Chinese text puts the marker between the date and the time; other languages
                    // append it after the time.
                    if (getString(R.string.lang).contains("zh")){
                        String time = sdf.format(clockTimeLong);
                        time = time.replace(" ", " "+amStr+" ");
                        tv_week.setText(time);
                    }else{
                        String time = sdf.format(clockTimeLong);
                        tv_week.setText(String.format("%s %s",time,amStr));
                    }
                }catch (Exception e){
                    tv_week.setText(eventClock.getClockDate());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.lin_week:
                weekDialog.show(eventClock);
                break;
            case R.id.lin_event:
                eventDialog.show(eventClock.getEvent());
                break;
            case R.id.title_right:
                isSave = true;
                eventClock.setClockOnOFF(true);
                LogUtils.e("ClockTime="+eventClock.getClockDate());
                // This local list hides the field. size and successSize are reset before sending,
                // so onEvent counts only the replies to this save.
                ArrayList<byte[]>list = BleCmd.setEventClockList(this.list);
                size = list.size();
                successSize=0;
                for (byte[] bytes:list){
                    ServiceCommand.send(this,deviceEvent.getBleBase(),bytes);
                }
                dialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventTool.unregister(this);
    }

    /**
     * With sticky delivery, the last ChangesDeviceEvent arrives on register and replaces the
     * device taken from the application.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event){
        if(event== null) return;
        if(event instanceof ChangesDeviceEvent){
            deviceEvent = (ChangesDeviceEvent) event;
        }
        else if(event instanceof DeviceActionEvent){
            DeviceActionEvent actionEvent = (DeviceActionEvent) event;
            // Action events are ignored unless a save is pending.
            if(!isSave) return;
            switch (actionEvent.getState()){
                case BleParseType.EventClockSuccess://闹钟设置成功
                    LogUtils.e("successSize="+successSize);
                    LogUtils.e("size="+size);
                    // The screen finishes on the size-th success: with 3 packets, successSize goes
                    // 0, 1, 2, and the third success passes 2 >= 2; with one packet or none, the
                    // first success finishes.
                    if(successSize>= size -1){
                        isChange = false;
                        isSave = false;
                        // The list is stored before returning because the caller reloads from
                        // storage when isSaveName is true.
                        getBleSP().setEventClockList(list);
                        getMyApplication().setSave(true);
                        dialog.cancel();
                        Intent intent = new Intent();
                        intent.putExtra(isSaveName,true);
                        setResult(101, intent);
                        myfinish();
                    }else{
                        successSize++;
                    }
                    break;
                case BleParseType.EventClockFailure://闹钟设置失败
                    // A failure stops the counting and keeps the screen open with its edits.
                    isSave = false;
                    MyToast().show(R.string.hint_save_fail);
                    dialog.cancel();
                    break;
            }
        }
    }

}
