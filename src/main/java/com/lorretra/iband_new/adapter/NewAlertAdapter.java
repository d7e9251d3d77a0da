/*
 * Drives the list on the alert settings home screen. Each alert type is an integer code, and each
 * row shows an icon, a label and that alert's on/off state. Tapping a row opens the settings
 * screen for that alert. The states come from Ble2SPTool preferences, the IbandDB sedentary
 * record, or the notification listener status. setItemList pads an odd number of codes with a
 * hidden placeholder so the count stays even. Phone and SMS rows ask for a permission before
 * opening their screen.
 */
package com.lorretra.iband_new.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.alert.AppActivity;
import com.lorretra.iband_new.activity.setting.alert.BloodAlertActivity;
import com.lorretra.iband_new.activity.setting.alert.ClockActivity;
import com.lorretra.iband_new.activity.setting.alert.EventClockActivity;
import com.lorretra.iband_new.activity.setting.alert.HearAlertActivity;
import com.lorretra.iband_new.activity.setting.alert.LostActivity;
import com.lorretra.iband_new.activity.setting.alert.PhoneActivity;
import com.lorretra.iband_new.activity.setting.alert.SedentaryActivity;
import com.lorretra.iband_new.activity.setting.alert.SmsActivity;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.RomUtils;
import com.lorretra.iband_new.view.items.AlertMenuItems;
import com.lorretra.manridyblelib.Bean.bean.EventClockList;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.main.AppNotificationListenerService;
import com.lorretra.manridyblelib.msql.DataBean.SedentaryModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.util.ArrayList;

import me.weyye.hipermission.PermissionCallback;

/**
 * 提醒主页
 */
public class NewAlertAdapter extends RecyclerView.Adapter<NewAlertAdapter.MyViewHolder>{
    /**
     * Codes passed to setItemList. Both bindData and onClick switch on them. Codes 7 and 8 are
     * declared further down with the fields.
     */
    public static final int menu_phone = 0;//来电
    public static final int menu_sms = 1;//短信
    public static final int menu_sedentary = 2;//久坐
    public static final int menu_clock = 3;//闹钟
    public static final int menu_lost = 4;//防丢
    public static final int menu_app = 5;//APP提醒
    public static final int menu_heart_alert = 6;//心率异常提醒
    /**
     * Padding code added by setItemList. Its cell is made invisible and its click does nothing.
     */
    public static final int menu_other = 9999;
    /**
     * Host activity. It supplies the context for preferences and the permission prompts
     * (PermissonPhone, PermissonSMS), and GoToActivity opens the settings screens.
     */
    private BaseActivity mContext;
    private ArrayList<Integer> itemList = new ArrayList<>();
    private Ble2SPTool bleSPTool;
    public static final int menu_clock_event = 7;  //事件闹钟
    public static final int menu_bp_alert = 8;  //血压

    public NewAlertAdapter(BaseActivity context){
        mContext = context;
    }

    /**
     * Creates the Ble2SPTool on first use and reuses it afterwards, so building the adapter does
     * not touch preferences.
     */
    protected Ble2SPTool getBleSP(){
        if(bleSPTool ==null){
            bleSPTool = new Ble2SPTool(mContext);
        }
        return  bleSPTool;
    }

    /**
     * Copies the codes, so later changes to the caller's list do not reach the adapter. For
     * example, 5 codes become 6 entries with 9999 last, while 4 codes stay as 4. The whole list is
     * then redrawn.
     */
    public void setItemList(ArrayList<Integer> items){
        this.itemList.clear();
        itemList.addAll(items);
        if (this.itemList.size() % 2 == 1){
            this.itemList.add(menu_other);
        }
        notifyDataSetChanged();
    }

    /**
     * p must lie between 0 and getItemCount() - 1, or ArrayList throws IndexOutOfBoundsException.
     */
    public int getItem(int p) {
        return itemList.get(p);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_alert, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View itemView;
        private AlertMenuItems menu;
        /**
         * Index saved by bindData. onClick switches on this value, so a tap acts on whatever entry
         * was bound last.
         */
        private int position = 0;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemView.setOnClickListener(this);
            menu = itemView.findViewById(R.id.menu);
        }

        public void bindData(int p){
            position = p;
            boolean alertOnOff = false;
            // Resets visibility because a recycled holder may still be hidden from an earlier
            // menu_other bind.
            menu.setVisibility(View.VISIBLE);
            switch (getItem(position)){
                case menu_phone:
                    alertOnOff = getBleSP().getAlertPhone();
                    menu.setUI(R.mipmap.remind_phone01,R.string.hint_menu_alert_phone);
                    menu.setAlertState(alertOnOff);
                    break;
                case menu_sms:
                    alertOnOff = getBleSP().getAlertSMS();
                    menu.setUI(R.mipmap.remind_mgs01,R.string.hint_menu_alert_sms);
                    menu.setAlertState(alertOnOff);
                    break;
                case menu_sedentary:
                    // With no stored sedentary record, a default model with its switch off is
                    // built. Only its on/off flag is read here, so the row shows off.
                    SedentaryModel sedentary = IbandDB.getInstance().getSedentary();
                    if (sedentary ==null){
                        sedentary = new SedentaryModel(false,false,"09:00",
                                "21:00","12:00","14:00", 60);
                    }
                    menu.setUI(R.mipmap.remind_sit01,R.string.hint_menu_alert_sedentary);
                    menu.setAlertState(sedentary.isSedentaryOnOff());
                    break;
                case menu_clock:
                    alertOnOff = getBleSP().getClock();
                    menu.setUI(R.mipmap.remind_alarm01,R.string.hint_menu_alert_clock);
                    menu.setAlertState(alertOnOff);
                    break;
                case menu_lost:
                    alertOnOff = getBleSP().getLost();
                    menu.setUI(R.mipmap.remind_antilost02,R.string.hint_menu_alert_lost);
                    menu.setAlertState(alertOnOff);
                    break;
                case menu_app:
                    // The row shows on only if the stored app flag is on, notification listener
                    // access is granted, and either AppActivity's check passes or the ROM is not
                    // detected as Oppo. On a non-Oppo device the last condition always holds.
                    boolean isNotifiactionService = AppNotificationListenerService.isNotificationListenEnable(mContext.getApplicationContext());
                    alertOnOff = getBleSP().getAPP()&&isNotifiactionService
                            &&(AppActivity.isNotifiactionService(mContext.getApplicationContext()) || !RomUtils.isOppo());
                    menu.setUI(R.mipmap.remind_app02,R.string.hint_menu_alert_app);
                    menu.setAlertState(alertOnOff);
                    break;
                case menu_heart_alert:
                    alertOnOff = getBleSP().getAlertHr();
                    menu.setUI(R.mipmap.remind_ic_hr,R.string.hint_hear_rate_alert);
                    menu.setAlertState(alertOnOff);
                    break;
                case menu_clock_event:
                    // The row shows on if any enabled clock either repeats (week > 0) or is a
                    // one-off whose date, parsed by TimeYMDHMTolong, is still in the future. The
                    // scan stops at the first match. A null list, or only past one-offs (for
                    // example one dated an hour ago), leaves it off.
                    EventClockList eventClockList = getBleSP().getEventClockList();
                    boolean clockOnOFF = false;
                    if (eventClockList !=null){
                        for (EventClockList.EventClock eventClock:eventClockList.getList()) {
                            if (eventClock.isClockOnOFF()){
                                if (eventClock.getWeek()>0){
                                    clockOnOFF = true;
                                    break;
                                }else {
                                    long eventClockMillis = TimeUtil.TimeYMDHMTolong(eventClock.getClockDate());
                                    long nowMillis = System.currentTimeMillis();
                                    if (eventClockMillis > nowMillis){
                                        clockOnOFF = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Uses the same icon and label as menu_clock.
                    menu.setUI(R.mipmap.remind_alarm01, R.string.hint_menu_alert_clock);
                    menu.setAlertState(clockOnOFF);
                    break;
                case menu_bp_alert:
                    alertOnOff = getBleSP().getAlertBP();
                    menu.setUI(R.mipmap.remind_ic_bp,R.string.hint_blood_pressure_alarm);
                    menu.setAlertState(alertOnOff);
                    break;
                case menu_other:
                    // INVISIBLE hides the cell but keeps its space in the layout.
                    menu.setVisibility(View.INVISIBLE);
                default:
                    break;
            }
        }

        @Override
        public void onClick(View view) {
            // Phone and SMS open their screens only from the permission callback's onFinish, and
            // the other callbacks do nothing. The other codes open their screen directly.
            switch (getItem(position)){
                case menu_phone:
                    mContext.PermissonPhone(new PermissionCallback() {
                        @Override
                        public void onClose() {

                        }
                        @Override
                        public void onFinish() {
                            mContext.GoToActivity(PhoneActivity.class,false);
                        }
                        @Override
                        public void onDeny(String permission, int position) {

                        }
                        @Override
                        public void onGuarantee(String permission, int position) {

                        }
                    });
                    break;
                case menu_sms:
                    mContext.PermissonSMS(new PermissionCallback() {
                        @Override
                        public void onClose() {

                        }
                        @Override
                        public void onFinish() {
                            mContext.GoToActivity(SmsActivity.class,false);
                        }
                        @Override
                        public void onDeny(String permission, int position) {

                        }
                        @Override
                        public void onGuarantee(String permission, int position) {

                        }
                    });
                    break;
                case menu_sedentary:
                    mContext.GoToActivity(SedentaryActivity.class,false);
                    break;
                case menu_clock:
                    mContext.GoToActivity(ClockActivity.class,false);
                    break;
                case menu_lost:
                    mContext.GoToActivity(LostActivity.class,false);
                    break;
                case menu_app:
                    mContext.GoToActivity(AppActivity.class,false);
                    break;
                case menu_heart_alert:
                    mContext.GoToActivity(HearAlertActivity.class,false);
                    break;
                case menu_clock_event:
                    mContext.GoToActivity(EventClockActivity.class, false);
                    break;
                case menu_bp_alert:
                    mContext.GoToActivity(BloodAlertActivity.class,false);
                    break;
                case menu_other:
                    break;
            }
        }
    }
}
