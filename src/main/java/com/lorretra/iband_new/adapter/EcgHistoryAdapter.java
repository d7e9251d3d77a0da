/*
 * Lists stored ECG recordings under date headers and opens the detail screen for the one tapped.
 * setEcgModels drops records shorter than 30 seconds and swaps in the filtered list in one step.
 * bindData builds each row from the record at its position: a date header when the date differs
 * from the row above, a start-end time title, and the average heart rate. It also computes a heart
 * rate assessment from the stored user's sex and age. Both the row and its preview image start
 * EcgHistoryDayActivity with the record as JSON; only the report flag differs between them.
 */
package com.lorretra.iband_new.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.history.EcgHistoryDayActivity;
import com.lorretra.iband_new.tool.BaseFragmentActivity;
import com.lorretra.iband_new.tool.ECGHRTool;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.EcgGroupModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.util.ArrayList;
import java.util.List;

public class EcgHistoryAdapter extends RecyclerView.Adapter<EcgHistoryAdapter.MyViewHolder> {

    /**
     * Records currently shown. The header logic depends on their order, because each record is
     * compared only with the one before it.
     */
    private List<EcgGroupModel> ecgGroupList = new ArrayList<>();
    private Gson gson = new Gson();
    private BaseFragmentActivity activity;

    public EcgHistoryAdapter(BaseFragmentActivity activity){
        this.activity = activity;
    }



    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    private OnItemClickListener listener;
    @NonNull
    @Override
    public EcgHistoryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ecg_history, parent, false);
        return new EcgHistoryAdapter.MyViewHolder(view);
    }

    public void setEcgModels(List<EcgGroupModel> models){
        Log.i("ECG_LIST_ADAPTER","执行开始");
        // Built separately so the shown list is swapped only after every record has been checked.
        List<EcgGroupModel> freshModelList = new ArrayList<>();
        for (EcgGroupModel model : models){
            String startTime = TimeUtil.longToTimeHHMMSS(model.getStart_time());
            String endTime = TimeUtil.longToTimeHHMMSS(model.getEnd_time());
            Log.i("ECG_LIST_ADAPTER","start time is : " + startTime);
            Log.i("ECG_LIST_ADAPTER","end time is : " + endTime);
            // Start and end are reduced to time-of-day text before conversion, so the record's
            // date plays no part in its length.
            int startTimeGap = ECGHRTool.getInstance().calculatingTime(startTime);
            int endTimeGap = ECGHRTool.getInstance().calculatingTime(endTime);
            Log.i("ECG_LIST_ADAPTER","start time second is : " + startTimeGap);
            Log.i("ECG_LIST_ADAPTER","end time second is : " + endTimeGap);

            int gapTime = endTimeGap - startTimeGap;
            // A negative gap is treated as crossing midnight, and a day of 24 * 60 * 60 = 86400 is
            // added. A start of 86390 and an end of 30 give -86360 + 86400 = 40, which is kept.
            if (gapTime < 0){
                gapTime += 24 * 60 * 60;
            }
            Log.i("ECG_LIST_ADAPTER","gap time is : " + gapTime);
            Log.i("ECG_LIST_ADAPTER","avg hr is : " + model.getAvgHeartrate());

            // skip records shorter than 30 seconds
            if (gapTime < 30){
                continue;
            }else{
                freshModelList.add(model);
            }

        }
        ecgGroupList.clear();
        ecgGroupList.addAll(freshModelList);
        notifyDataSetChanged();
        Log.i("ECG_LIST_ADAPTER","执行结束");
    }

    public EcgGroupModel getModel(int position){
        // Positions past the end return null.
        if (position < ecgGroupList.size()){
            return ecgGroupList.get(position);
        }
        return null;
    }
    public void clear(){
        ecgGroupList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull EcgHistoryAdapter.MyViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return ecgGroupList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {


        private TextView tv_title;
        private int position;
        private LinearLayout lin;
        private LinearLayout lin_month;
        private TextView tv_month;
        private TextView tv_unit;
        private ImageView iv_ecg_preview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            lin = itemView.findViewById(R.id.lin);
            tv_month = itemView.findViewById(R.id.tv_month);
            lin_month = itemView.findViewById(R.id.lin_month);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            iv_ecg_preview = itemView.findViewById(R.id.iv_item_ecg_preview);

        }

        public void bindData(int position) {
            Log.e("ECG_HR_Adapter","avg heart rate is" + ecgGroupList.get(position).getAvgHeartrate() + ecgGroupList.get(position).getMinHeartrate());
            
            this.position = position;

            String currentTime = TimeUtil.longToYMDTime(ecgGroupList.get(position).getStart_time());
            // The first row always shows its date; later rows show it only when it differs from
            // the previous row's date, so consecutive records on one day share a single header.
            if (position == 0){
                lin_month.setVisibility(View.VISIBLE);
                tv_month.setText(currentTime);
            }else {
                String lastTime = TimeUtil.longToYMDTime(ecgGroupList.get(position - 1).getStart_time());
                if (lastTime.equals(currentTime)){
                    lin_month.setVisibility(View.GONE);
                }else {
                    lin_month.setVisibility(View.VISIBLE);
                    tv_month.setText(currentTime);
                }
            }
            
            String title = TimeUtil.longToTimeHHMMSS(ecgGroupList.get(position).getStart_time())
                    + "-" + TimeUtil.longToTimeHHMMSS(ecgGroupList.get(position).getEnd_time());
            tv_title.setText(title);

            // Computed on each bind from the stored user and the record's average, then handed to
            // the detail screen together with that average.
            String situation = ECGHRTool.getInstance().getPeopleHRSituation(
                    IbandDB.getInstance().getUser().getUserSex(),StringUtil.orInt(IbandDB.getInstance().getUser().getUserAge()),
                    ecgGroupList.get(position).getAvgHeartrate());

            tv_unit.setText(ecgGroupList.get(position).getAvgHeartrate() + " bpm");
            // Listeners are attached again on every bind, and the lambdas capture this bind's
            // position. The row tap opens the detail screen with intent_jump_report set to false.
            lin.setOnClickListener(view -> {
                Intent intent = new Intent(activity, EcgHistoryDayActivity.class);
                intent.putExtra("jsonName", gson.toJson(ecgGroupList.get(position)));
                intent.putExtra("intent_screenshot_result_value",ecgGroupList.get(position).getAvgHeartrate());
                intent.putExtra("intent_screenshot_result",situation);
                intent.putExtra("intent_jump_report",false);
                activity.startActivity(intent);
            });
            // Same extras as the row tap, but intent_jump_report is true.
            iv_ecg_preview.setOnClickListener(v -> {
                Intent intent = new Intent(activity, EcgHistoryDayActivity.class);
                intent.putExtra("jsonName", gson.toJson(ecgGroupList.get(position)));
                intent.putExtra("intent_screenshot_result_value",ecgGroupList.get(position).getAvgHeartrate());
                intent.putExtra("intent_screenshot_result",situation);
                intent.putExtra("intent_jump_report",true);
                activity.startActivity(intent);
            });

        }


        /**
         * Opens the detail screen with only the record's JSON, using the position saved by the
         * last bind.
         */
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(activity,EcgHistoryDayActivity.class);
            intent.putExtra("jsonName", gson.toJson(ecgGroupList.get(position)));
            activity.startActivity(intent);
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning false leaves long presses unconsumed.
            return false;
        }
    }
}
