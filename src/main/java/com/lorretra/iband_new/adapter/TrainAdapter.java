/*
 * Shows workout records (StepModel) as list cards. Each card has a mode-specific icon and main
 * figure, start and end clock times, duration, calories, and either pace or cadence. The
 * constructor reads the distance unit and the 12/24-hour setting from Ble2SPTool once, so later
 * setting changes need a new adapter. bindData picks the icon, figure and unit from the sport
 * mode, then fills in time, duration and the pace or cadence panel. Only modes 1001 and 1003 make
 * the card clickable. A tap opens a map history screen keyed by the record's date, choosing the
 * Google Maps screen when Google Play services are available.
 */
package com.lorretra.iband_new.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.history.GoogleMapHistoryActivity;
import com.lorretra.iband_new.activity.history.MapHistoryActivity;
import com.lorretra.iband_new.map.MapUtil;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TrainAdapter extends RecyclerView.Adapter<TrainAdapter.MyViewHolder> {

    /**
     * 12/24-hour setting from Ble2SPTool, passed to TimeUtil when formatting the start and end
     * times.
     */
    private int timeUnit = 0;
    /**
     * Distance unit setting: 1 selects mile-based labels and Min/Mi pace, and any other value
     * selects kilometres. The holder refers to it as TrainAdapter.this.unit because bindData
     * declares a local String named unit.
     */
    private int unit;
    private String miUnit;//距离单位
    private BaseActivity activity;
    private List<StepModel> list;

    /**
     * 回调接口
     */
    public interface ItemClickListener {
        void onItemClick(int sid );
    }

    public ItemClickListener mListener;

    public void setOnItemClickListener(ItemClickListener mListener){
        this.mListener = mListener;
    }

    public void setItemList(List<StepModel> list){
        this.list = list;
        // Logs the whole list as JSON on every update.
        LogUtils.e("list="+new Gson().toJson(list));
        notifyDataSetChanged();
    }

    public TrainAdapter(BaseActivity activity, List<StepModel> list) {
        Ble2SPTool manSPTool = new Ble2SPTool(activity);
        unit = manSPTool.getUnit();
        // Label shown after the distance for GPS modes, picked once from the unit setting.
        miUnit = activity.getString(unit==1?R.string.hint_unit_inch_mi:R.string.hint_unit_mi);
        timeUnit = manSPTool.getTime();
        this.list = list;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_train, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private View itemView;
        private TextView itemTime;
        private LinearLayout lin_data;
        private LinearLayout lin_frequency;
        private TextView tv_title_frequency;
        private ImageView itemIcon;
        private TextView itemMin;
        private TextView item_min_unit;
        private TextView itemStep;
        private TextView item_step_unit;
        private TextView itemKa;
        private TextView tv_time_start;
        private TextView tv_time_end;
        private TextView tv_frequency;
        private ImageView iv_map;
        private TextView tv_pace;
        private LinearLayout lin_pace;
        private TextView tv_speed_unit;
        /**
         * Record date of the bound row, kept for onClick. It is empty until bindData runs.
         */
        private String date = "";


        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemView.setOnClickListener(this);
            lin_data = itemView.findViewById(R.id.lin_data);
            itemIcon = itemView.findViewById(R.id.item_icon);
            itemTime = itemView.findViewById(R.id.item_time);
            itemMin = itemView.findViewById(R.id.item_min);
            item_min_unit = itemView.findViewById(R.id.item_min_unit);
            itemStep = itemView.findViewById(R.id.item_step);
            item_step_unit = itemView.findViewById(R.id.item_step_unit);
            itemKa = itemView.findViewById(R.id.item_ka);
            tv_time_start = itemView.findViewById(R.id.tv_time_start);
            tv_time_end = itemView.findViewById(R.id.tv_time_end);
            iv_map = itemView.findViewById(R.id.iv_map);
            tv_pace = itemView.findViewById(R.id.tv_pace);
            tv_speed_unit = itemView.findViewById(R.id.tv_speed_unit);
            lin_pace = itemView.findViewById(R.id.lin_pace);
            lin_frequency = itemView.findViewById(R.id.lin_frequency);
            tv_title_frequency = itemView.findViewById(R.id.tv_title_frequency);
            tv_frequency = itemView.findViewById(R.id.tv_frequency);
        }

        public void bindData(StepModel stepModel){
            Log.i("Train_Adapter", stepModel.toString());
            // Sets the holder field. The Date local declared further down shadows this field for
            // the rest of the method.
            date = stepModel.getStepDate();
            // Defaults are the step count with the step unit. Any mode not matched below uses
            // these as they are.
            String num ="" + stepModel.getStepNum();
            String unit = itemMin.getContext().getResources().getString(R.string.hint_unit_step);
            int mode = stepModel.getSportMode();

            // Clickability and the map icon are reset on every bind because holders are recycled.
            // Only modes 1001 and 1003 turn them back on.
            itemView.setClickable(false);
            iv_map.setVisibility(View.GONE);
            tv_title_frequency.setText(R.string.text_cadence);

            // The bicycle icon is the default, so mode 1 and mode 1003, which set no icon of their
            // own, both show it.
            int icon = R.mipmap.train_ic_bicycle;//预设骑行图标
            if(stepModel.getSportMode()==1){
                num = "";
                unit = "";
            }else if(stepModel.getSportMode()==2){
                icon = R.mipmap.train_ic_swim;//预设游泳图标
                num = "";
                unit = "";
            }else if(stepModel.getSportMode()==3){
                icon = R.mipmap.train_ic_rs;//预设跳绳图标
                num = "";
                unit = itemMin.getContext().getResources().getString(R.string.hint_unit_th);//单位
            }else if(stepModel.getSportMode()==4){
                icon = R.mipmap.train_ic_pu;//预设俯卧撑图标
                num = "" + stepModel.getStepNum();
                unit = itemMin.getContext().getResources().getString(R.string.hint_unit_th);
            }else if(stepModel.getSportMode()==1001) {
                itemView.setClickable(true);
                iv_map.setVisibility(View.VISIBLE);
                icon = R.mipmap.train_ic02;//跑步图标
                DecimalFormat df = new DecimalFormat("0.00");
                // GPS modes show the mileage converted by MapUtil for the unit setting instead of
                // a step count.
                num =MapUtil.miToKm(stepModel.getStepMileage(), TrainAdapter.this.unit);
                unit = miUnit;
            }else if(stepModel.getSportMode()==1002) {
                icon = R.mipmap.train_runin;//跑步图标
                num = "" + stepModel.getStepNum();
                unit = itemMin.getContext().getResources().getString(R.string.hint_unit_step);
            }else if(stepModel.getSportMode()==1003) {
                itemView.setClickable(true);
                iv_map.setVisibility(View.VISIBLE);
                DecimalFormat df = new DecimalFormat("0.00");
                num = MapUtil.miToKm(stepModel.getStepMileage(), TrainAdapter.this.unit);
                unit = miUnit;
            }else if(mode== 5){
                icon = R.mipmap.train_ic_clim;
                num = "";
                unit = "";
            }else if(mode== 6){
                icon = R.mipmap.train_ic_badminton;
                num = "";
                unit = "";
            }else if(mode== 7){
                icon = R.mipmap.train_ic_hockey;
                num = "";
                unit = "";
            }else if(mode== 8){
                icon = R.mipmap.train_ic_lacrosse;
                num = "";
                unit = "";
            }else if(mode== 9){
                icon = R.mipmap.train_ic_boxing;
                num = "";
                unit = "";
            }else if(mode== 10){
                icon = R.mipmap.train_ic_race_walking;
                num = "";
                unit = "";
            }else if(mode== 11){
                icon = R.mipmap.train_ic_gymnastics;
                num = "";
                unit = "";
            }else if(mode== 12){
                icon = R.mipmap.train_ic_football;
                num = "";
                unit = "";
            }else if(mode== 13){
                icon = R.mipmap.train_ic_basketball;
                num = "";
                unit = "";
            }else if(mode== 14){
                // Rowing uses the frequency title instead of cadence. Like mode 1002, it shows the
                // frequency panel below.
                tv_title_frequency.setText(R.string.text_frequency);
                icon = R.mipmap.train_ic_rowing_machine;
                num = "" + stepModel.getStepNum();
                unit = itemMin.getContext().getResources().getString(R.string.hint_unit_rm);
            }else {
                // Unlisted modes keep the default step count and step unit and only change the
                // icon.
                icon = R.mipmap.train_run;
            }
            itemIcon.setImageResource(icon);//预设图片
            String dateStr = stepModel.getStepDate();
            Date date = null;
            try {
                // new Date(String) parses the stored date string. If it throws, TimeUtil.getDate
                // is tried, and if that returns null the current time is used, so the formatting
                // below never receives null.
                date = new Date(dateStr);
            }catch (Exception e){
                date = TimeUtil.getDate(dateStr);
            }
            if(date == null){
                date = new Date();
            }
            final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String startTime =sdf.format(date);
            // End time is the start plus stepTime minutes. For example, a start of 14:10 with
            // stepTime 95 gives 15:45.
            String endTime =sdf.format(date.getTime() + stepModel.getStepTime() * 60 * 1000);
            itemTime.setText(stepModel.getStepDay());
            tv_time_start.setText(TimeUtil.getTimeHHMM12or24(activity, startTime,timeUnit));
            tv_time_end.setText(TimeUtil.getTimeHHMM12or24(activity, endTime,timeUnit));
            // Without a run time, the duration comes from stepTime in minutes, so 95 shows as
            // 01:35 (H/Min). With a run time, the stored string is shown as h/min/sec.
            if (TextUtils.isEmpty(stepModel.getRunTime())){
                itemMin.setText(String.format("%02d:%02d", stepModel.getStepTime()/60, stepModel.getStepTime()%60));
                item_min_unit.setText("(H/Min)");
            }else {
                itemMin.setText(stepModel.getRunTime());
                item_min_unit.setText("(H/Min/sec)");
            }
            tv_speed_unit.setText(TrainAdapter.this.unit==1?"(Min/Mi)":"(Min/Km)");
            itemStep.setText(num);
            item_step_unit.setText(unit);
            long mTime = 0;
            // Modes 14 and 1002 show a per-minute frequency instead of pace.
            if(mode == 14 || stepModel.getSportMode() == 1002) {
                lin_pace.setVisibility(View.GONE);
                lin_frequency.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(stepModel.getRunTime())){
                    mTime = stepModel.getStepTime() * 60;
                }else {
                    try {
                        // runTime is read as h:m:s. A string with fewer than three parts throws,
                        // the exception is caught, and mTime stays 0, so the frequency shows 0.
                        String runTime[] = stepModel.getRunTime().split(":");
                        int h = StringUtil.orInt(runTime[0]);
                        int m = StringUtil.orInt(runTime[1]);
                        int s = StringUtil.orInt(runTime[2]);
                        mTime = h * 3600 + m * 60 + s;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (mTime > 0){
                    Log.e("abcd","mTime="+mTime);
                    // Count per minute. For example, 3000 steps with runTime 00:25:00 gives mTime
                    // 1500 s, which is 25 min, and 3000/25 = 120.0.
                    float frequency = stepModel.getStepNum() / ((float) mTime/60);
                    tv_frequency.setText(String.format("%.1f",frequency));
                }else {
                    tv_frequency.setText("0");
                }
            }else {
                lin_frequency.setVisibility(View.GONE);
                lin_pace.setVisibility(View.VISIBLE);
                // MapUtil computes the pace text from the record and the unit setting.
                String pace = MapUtil.getPace(stepModel, TrainAdapter.this.unit);
                tv_pace.setText(pace);
            }
            itemKa.setText(stepModel.getStepCalorie()+"");
            // Modes with an empty main figure (for example 1, 2, 3 and 5 to 13) show calories in
            // its place with the calorie unit. This overwrites any unit set above and hides
            // lin_data.
            if (TextUtils.isEmpty(num)){
                itemStep.setText(stepModel.getStepCalorie()+"");
                item_step_unit.setText(R.string.hint_ka);
                lin_data.setVisibility(View.GONE);
            }else {
                lin_data.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // date was set by bindData. When it is empty, a dialog says there is no data instead
            // of opening the map.
            if (!TextUtils.isEmpty(date)) {
                // Google Play services availability decides which map screen opens. Both screens
                // get the record date as the StepDate extra.
                if (MapUtil.checkGooglePlayServicesAvailable(activity)) {
                    Intent intent = new Intent(activity, GoogleMapHistoryActivity.class);
                    intent.putExtra("StepDate", date);
                    activity.startActivity(intent);
                }else {
                    Intent intent = new Intent(activity, MapHistoryActivity.class);
                    intent.putExtra("StepDate", date);
                    activity.startActivity(intent);
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.hint_warm_alert).setMessage(R.string.hint_no_data);
                // The OK button has no action of its own; the dialog simply closes.
                builder.setPositiveButton(R.string.hint_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        }
    }
}
