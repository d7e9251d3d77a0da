/*
 * Shows the phone's current time and date, updated each second, next to the time in a chosen world
 * city, and saves that city's zone to the band. The chosen city id and the zone list come from
 * ManSPTool. upzone resolves the id to a ZoneBean, and upDate redraws the clock, the city's time,
 * its label and the date-offset text from that bean. A Timer started in onResume posts to a
 * main-thread Handler once a second, and onPause stops it. Save sends the zone offset and city to
 * the device, or default-restoring commands when no city is set. The id is stored only after the
 * band's success event.
 */
package com.lorretra.iband_new.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.DelDialog;
import com.lorretra.iband_new.dialog.DialogListener;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.manridyblelib.BleTool.ManSPTool;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.TimeZone_Bean;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeZoneActivity extends BaseActivity {

    private ChangesDeviceEvent deviceEvent;
    /**
     * Stored clock format from prefs. 0 draws 24-hour times; any other value draws 12-hour times
     * with a morning/afternoon marker. It is read once in initView.
     */
    private int time24 = 0;
    private TextView tv_time;
    /**
     * The full list of selectable zones as loaded from prefs. upzone searches its data for zoneId.
     */
    private TimeZone_Bean zone_Bean;
    /**
     * The currently resolved city, or null when zoneId matches no entry. Null switches the screen
     * to the add row and makes Save send default-restoring commands.
     */
    private TimeZone_Bean.ZoneBean zoneBean;
    /**
     * Id of the chosen city. It can change through the list screen or the delete dialog, and is
     * persisted only on a successful save.
     */
    private String zoneId = "";
    private ManSPTool manSPTool;
    private LinearLayout lin_add;
    private LinearLayout lin_zone;
    private DelDialog zoneDialog;
    private TextView tv_gmt;
    private TextView tv_date;
    private TextView tv_time12_cn;
    private TextView tv_time12_en;
    private TextView tv_zone_time;
    private TextView tv_zone_address;
    private Timer timer;
    /**
     * True when the lang string resource contains "zh". It picks Chinese or English city names and
     * time markers.
     */
    private boolean isCN = false;
    private TextView tv_zone_data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_zone);
        setTitleBar(getString(R.string.title_time_zone),
                true, this,getString(R.string.hint_save));
        initView();
    }

    private void initView() {

        zoneDialog = new DelDialog(this);
        // Confirming the dialog drops the city: with zoneId empty, upzone sets zoneBean to null
        // and the next tick swaps the city row for the add row. Nothing is stored until Save
        // succeeds.
        zoneDialog.setListener(new DialogListener.SelectDialogListener() {
            @Override
            public void Confirm() {
                isChange = true;
                zoneId = "";
                upzone();
            }
        });

        time24 = getBleSP().getTime();
        manSPTool = new ManSPTool(this);
        zoneId = manSPTool.getTimeZoneId();
        zone_Bean = manSPTool.getTimeZone();

        tv_time12_cn = $(R.id.tv_time12_cn);
        tv_time12_en = $(R.id.tv_time12_en);
        tv_time = $(R.id.tv_time);
        tv_gmt = $(R.id.tv_gmt);
        tv_date = $(R.id.tv_date);
        tv_zone_address = $(R.id.tv_zone_address);
        tv_zone_time = $(R.id.tv_zone_time);
        lin_zone = $onClick(R.id.lin_zone);
        // A short tap on the city row opens the list through onClick, while a long tap opens the
        // removal dialog.
        lin_zone.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                zoneDialog.show();
                return true;
            }
        });

        lin_add = $onClick(R.id.lin_add);
        tv_zone_data = $(R.id.tv_zone_data);

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lin_zone:
            case R.id.lin_add:
                Intent intent = new Intent(this,TimeZoneListActivity.class);
                // The current id is passed to the list screen under the same key that carries the
                // chosen id back to onActivityResult.
                intent.putExtra(TimeZoneListActivity.resultZoneId,zoneId);
                startActivityForResult(intent,TimeZoneListActivity.requestCode);
                break;
            case R.id.title_right:
                // With a city chosen, two commands go out: the offset in hours as a float, and the
                // city's short English name. isSave lets onEvent handle the reply, and isChange is
                // cleared at once.
                if (zoneBean != null){
                    isSave = true;
                    isChange = false;
                    float timezone = zoneBean.getTimezone();
                    ServiceCommand.send(this,getMyApplication().getDeviceEvent().getBleBase(), BleCmd.setTime2(timezone));
                    ServiceCommand.send(this,getMyApplication().getDeviceEvent().getBleBase(), BleCmd.setTimeCity(zoneBean.getCityname_en_sx()));
                }else {
                    // Without a city, the no-argument time command and the city-clear command are
                    // sent instead.
                    isSave = true;
                    isChange = false;
                    //恢复默认时区
                    ServiceCommand.send(this,getMyApplication().getDeviceEvent().getBleBase(), BleCmd.setTime2());
                    ServiceCommand.send(this,getMyApplication().getDeviceEvent().getBleBase(), BleCmd.cleanTimeCity());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with the list's result code and a non-empty id replaces zoneId; anything
        // else keeps the old choice. No redraw happens here, because onResume runs after this
        // callback and calls upzone.
        if (resultCode == TimeZoneListActivity.resultCode && data != null){
            String zoneId = data.getStringExtra(TimeZoneListActivity.resultZoneId);
            if (!TextUtils.isEmpty(zoneId)){
                this.zoneId = zoneId;
                isChange = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so a language change is picked up before the next redraw.
        isCN = getString(R.string.lang).contains("zh");
        upzone();
        // upzone runs before start, so the first tick, which fires with zero delay, already sees
        // the resolved zone.
        start();
        deviceEvent = getMyApplication().getDeviceEvent();
        EventTool.register(this);
        if (deviceEvent == null){
            // Without a connected device the screen closes, since Save would have nothing to send
            // to.
            myfinish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the timer here keeps ticks from redrawing a hidden screen; start creates a new
        // timer on the next resume.
        cancel();
        EventTool.unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any ticks the timer already queued, so no upDate runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**开始获取时间*/
    private void start(){
        // Any earlier timer is cancelled first, so repeated resumes never leave two timers
        // ticking.
        cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer thread only posts a message; all view updates happen in the handler on
                // the main thread.
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    private void cancel(){
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    private void upzone() {
        try {
            // The GMT label shows the phone's own time zone name.
            String zon = TimeUtil.getTimeZoneDisplayName();
            tv_gmt.setText(zon);
            boolean bo = false;
            // Takes the first entry whose id equals zoneId; the bo flag skips later duplicates. If
            // nothing matches, zoneBean becomes null.
            for (TimeZone_Bean.ZoneBean zone : zone_Bean.getData()) {
                if (zone.getId().equals(zoneId)){
                    if (!bo){
                        bo = true;
                        zoneBean = zone;
                    }
                }
            }
            if (!bo){
                zoneBean = null;
            }
        }catch (Exception e){
            // Any exception, such as a null zone list, hides the GMT label and leaves zoneBean as
            // it was.
            tv_gmt.setVisibility(View.GONE);
        }
    }

    private void upDate() {
        long currentTimeMillis = System.currentTimeMillis();
        // The phone's own offset in hours. It is used to shift the current instant into the chosen
        // zone.
        float tz = TimeUtil.getTimeZone();

        if (time24 == 0){
            tv_time.setText(TimeUtil.getNowHMTime());
            tv_time12_cn.setVisibility(View.GONE);
            tv_time12_en.setVisibility(View.GONE);
            if (zoneBean != null){
                float timezone = zoneBean.getTimezone();
                // The city time is the current instant moved by the offset difference times
                // 3,600,000 ms. Example: phone at +8 and city at +5.5 gives (5.5-8)*3600000 =
                // -9,000,000 ms, which is 2.5 hours earlier.
                tv_zone_time.setText(TimeUtil.longToTimeHHMM(currentTimeMillis+(long)((timezone-tz)*1000*3600)));
            }
        }else {
            // The hour comes from the 24-hour formatted time, so an hour of 12 or later selects
            // the afternoon marker. Example: "15:20" gives 15, which is afternoon.
            int hour = Integer.valueOf(TimeUtil.longToTimeHHMM(currentTimeMillis).split(":")[0]);
            if (isCN){
                tv_time12_cn.setVisibility(View.VISIBLE);
                tv_time12_en.setVisibility(View.GONE);
                if (hour >= 12){
                    tv_time.setText(TimeUtil.longToTimehhMM(currentTimeMillis));
                    // Chinese afternoon marker; the morning branch uses the Chinese morning
                    // marker, and the English branch uses "pm"/"am".
                    tv_time12_cn.setText("下午");
                }else {
                    tv_time.setText(TimeUtil.longToTimehhMM(currentTimeMillis));
                    tv_time12_cn.setText("上午");
                }
            }else {
                tv_time12_cn.setVisibility(View.GONE);
                tv_time12_en.setVisibility(View.VISIBLE);
                if (hour >= 12){
                    tv_time.setText(TimeUtil.longToTimehhMM(currentTimeMillis));
                    tv_time12_en.setText("pm");
                }else {
                    tv_time.setText(TimeUtil.longToTimehhMM(currentTimeMillis));
                    tv_time12_en.setText("am");
                }
            }
            if (zoneBean != null){
                float timezone = zoneBean.getTimezone();
                // Same offset shift as in the 24-hour branch, drawn in 12-hour form with no
                // marker.
                tv_zone_time.setText(TimeUtil.longToTimehhMM(currentTimeMillis+(long)((timezone-tz)*1000*3600)));
            }
        }

        tv_date.setText(TimeUtil.getNowYMDWeek(this));
        // Shows either the city row, with city and country names, or the add row, never both.
        if (zoneBean != null){
            if (isCN){
                tv_zone_address.setText(String.format("%s(%s)",zoneBean.getCityname_cn(),zoneBean.getCountryname_cn()));
            }else {
                tv_zone_address.setText(String.format("%s(%s)",zoneBean.getCityname_en(),zoneBean.getCountryname_en()));
            }
            lin_zone.setVisibility(View.VISIBLE);
            lin_add.setVisibility(View.GONE);
        }else {
            lin_zone.setVisibility(View.GONE);
            lin_add.setVisibility(View.VISIBLE);
        }
        setZoneData();
    }


    /**
     * Created on the activity's thread. Each message from the timer triggers one full redraw.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            upDate();
        }
    };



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

            // Only action events after Save is pressed are handled, so earlier or replayed results
            // do not close the screen.
            if (!isSave){
                return;
            }

            DeviceActionEvent actionEvent = (DeviceActionEvent) eventBean;
            switch (actionEvent.getState()){
                case BleParseType.TimeZoneSuccess:
                    //返回APP状态
                    manSPTool.setTimeZoneId(zoneId);
                    getMyApplication().setSave(true);
                    myfinish();
                    break;
                case BleParseType.FailureALL:
                    MyToast().show(R.string.hint_save_fail);
                    break;
            }
        }

    }

    /**显示目标时区相对本地的日期和时差*/
    private void setZoneData(){
        // With no chosen city there is nothing to compare, and the text keeps its last value.
        if (zoneBean == null){
            return;
        }
        float tz = TimeUtil.getTimeZone();
        float timezone = zoneBean.getTimezone();
        // Calendars for the same instant in each zone. Comparing year, then month, then day tells
        // whether the city is a day behind, a day ahead, or on the same date.
        Calendar calendar = TimeUtil.getZoneCalendar(tz);
        Calendar calendar1 = TimeUtil.getZoneCalendar(timezone);
        int year = calendar.get(Calendar.YEAR);
        int year1 = calendar1.get(Calendar.YEAR);
        int month = calendar.get(calendar.MONTH)+1;
        int day = calendar.get(calendar.DATE);
        int month1 = calendar1.get(calendar.MONTH)+1;
        int day1 = calendar1.get(calendar.DATE);
        StringBuffer stringBuffer = new StringBuffer();
        // Example: 03:00 on the 10th at +8 is 14:00 on the 9th at -5. The years and months match,
        // and day 10 > 9, so the yesterday hint is used.
        if (year > year1){
            stringBuffer.append(getString(R.string.hint_zone_yesterday));
        }else if (year < year1){
            stringBuffer.append(getString(R.string.hint_zone_tomorrow));
        }else if (month > month1){
            stringBuffer.append(getString(R.string.hint_zone_yesterday));
        }else if (month < month1){
            stringBuffer.append(getString(R.string.hint_zone_tomorrow));
        }else {
            //同月
            if (day > day1){
                stringBuffer.append(getString(R.string.hint_zone_yesterday));
            }else if (day < day1){
                stringBuffer.append(getString(R.string.hint_zone_tomorrow));
            }else {
                stringBuffer.append(getString(R.string.hint_zone_nowadays));
            }
        }

        // The hour difference is appended only when the offsets differ. In the example above, 8 >
        // -5 picks the late hint, followed by 13.0 and the unit string.
        if (tz != timezone){
            stringBuffer.append(",");
            if (tz > timezone){
                stringBuffer.append(getString(R.string.hint_zone_late));
            }else {
                stringBuffer.append(getString(R.string.hint_zone_early));
            }
            stringBuffer.append(Math.abs(tz-timezone)+getString(R.string.hint_unit_sleep));
        }


        tv_zone_data.setText(stringBuffer.toString());

    }



}
