/*
 * Lays ECG wave segments side by side in a horizontal list, sizing each item in pixels from its
 * sample count and drawing its waveform shortly after binding. setEcgModels copies the models,
 * parses the first and last models' wave JSON for their sample counts and sums the item widths
 * into range. The last position is TYPE_FOOT, so its holder uses the last model's count. Each
 * holder sets its grid from the group speed when created, then on bind sets its width and posts a
 * message whose handler parses the waves, joins them to the next segment's first sample and hands
 * them to HistoryEcgView.
 */
package com.lorretra.iband_new.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.view.ecg.EcgUtils;
import com.lorretra.iband_new.view.ecg.HistoryEcgView;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.EcgGroupModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgModel;
import com.lorretra.manridyblelib.msql.DataBean.WavesBean;

import java.util.ArrayList;
import java.util.List;

public class EcgHistoryTotalAdapter extends RecyclerView.Adapter<EcgHistoryTotalAdapter.MyViewHolder> {

        public static final int TYPE_FOOT = 0; //说明是带有Footer的
        public static final int TYPE_NORMAL = 1; //说明是不带有header和footer的

        private List<EcgModel> ecgModels = new ArrayList<>();
        private Gson gson = new Gson();
        /**
         * Sample count of the first model's waves, used to size every item except the last; stays
         * 450 until a non-empty list is set.
         */
        private int size = 450;
        /**
         * Sample count of the last model's waves, used only for the TYPE_FOOT item.
         */
        private int size_foot = 450;

    private BaseActivity activity;

    private EcgGroupModel ecgGroupModel;
        /**
         * Total pixel width of all items; set only by setEcgModels with a non-empty list or by
         * setRange.
         */
        private int range;

    private EcgUtils ecgUtils;

    public EcgHistoryTotalAdapter(BaseActivity activity, EcgGroupModel ecgGroupModel) {
        this.ecgGroupModel = ecgGroupModel;
        this.activity = activity;
        ecgUtils = new EcgUtils(activity);
        // setEcgModels reads grid_size and mGridDataNum, so they must be derived from the speed
        // here first.
        ecgUtils.calcGridNumFromSpeed(ecgGroupModel.getSpeed());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ecg_history_total,parent,false);

        return new MyViewHolder(view,viewType);

    }

    @Override
    public int getItemViewType(int position) {

        // Only the last position is the footer; on an empty list size()-1 is -1 and matches no
        // position.
        if (position == ecgModels.size()-1 ){
            return TYPE_FOOT;
        }else {
            return TYPE_NORMAL;
        }

    }

    public void setEcgModels(List<EcgModel> ecgModels) {
        this.ecgModels.clear();
        this.ecgModels.addAll(ecgModels);
        if (this.ecgModels.size() > 0) {
            EcgModel ecgModel = this.ecgModels.get(0);
            // Only the first and last models are parsed, and every middle item takes the first
            // model's count.
            size = gson.fromJson(ecgModel.getWaves_json(), WavesBean.class).getSave_waves().size();
            ecgModel = this.ecgModels.get(this.ecgModels.size()-1);
            size_foot = gson.fromJson(ecgModel.getWaves_json(), WavesBean.class).getSave_waves().size();
            // Pixels = grid_size * 5 * samples / mGridDataNum, truncated; e.g. grid_size 10, 450
            // samples and mGridDataNum 25 give 10*5*450/25 = 900.
            int width = (int) (ecgUtils.grid_size * 5.0F * size / ecgUtils.mGridDataNum);
            int width_foot = (int) (ecgUtils.grid_size * 5.0F * size_foot / ecgUtils.mGridDataNum);
            // E.g. 4 models with width 900 and width_foot 300 give 3*900 + 300 = 3000.
            range = (this.ecgModels.size()-1) * width + width_foot;
        }

        notifyDataSetChanged();
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bindData(position);
    }


    @Override
    public int getItemCount() {
        return ecgModels.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private HistoryEcgView historyEcgView;

        /**
         * Position of the latest bind, read later by the handler when the delayed message runs.
         */
        private int position;

        private int viewType = TYPE_NORMAL;

        /**
         * Sample count picked in bindData; it sets the item width and whether the handler shows a
         * time.
         */
        private int  mSize = 0;

        public MyViewHolder(View itemView,int viewType) {
            super(itemView);
            this.viewType = viewType;
            historyEcgView = itemView.findViewById(R.id.historyEcgView);

            // Must run before the width in bindData, which depends on the grid values set from the
            // speed.
            historyEcgView.calcGridNumFromSpeed(ecgGroupModel.getSpeed());
            LogUtils.e("getItemViewType()="+viewType);
        }

        public void bindData(int position) {
            this.position = position;
            // Width is set on each bind, since the sample counts can change when new models are set.
            if (viewType == TYPE_FOOT){
                mSize = size_foot;
            }else{
                mSize = size;
            }
            // Same formula as setEcgModels, but using the view's own grid values.
            int width = (int) (historyEcgView.ecg.grid_size * 5.0F * mSize / historyEcgView.ecg.mGridDataNum);
            // Layout params are only replaced when the width changes, so rebinding an item of the
            // same size does not request a new layout.
            if (itemView.getLayoutParams() == null || itemView.getLayoutParams().width != width){
                itemView.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Dropping pending messages first means a holder rebound within 10 ms draws only its
            // newest position.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0,10);
        }


        @Override
        public void onClick(View view) {

        }

        /**
         * The no-argument Handler uses the looper of the thread creating the holder, here the
         * thread that runs onCreateViewHolder.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The list may have been replaced during the delay, so the position is checked
                // against its current size.
                if (activity != null && position < ecgModels.size()){
                    EcgModel ecgModel = ecgModels.get(position);
                    // Parsed afresh on each draw, so adding the extra sample below does not change
                    // the model's stored JSON.
                    WavesBean data = gson.fromJson(ecgModel.getWaves_json(), WavesBean.class);
                    if (position + 1 < ecgModels.size()){
                        EcgModel ecgModel1 = ecgModels.get(position + 1);
                        WavesBean data1 = gson.fromJson(ecgModel1.getWaves_json(), WavesBean.class);
                        if (data1.getSave_waves().size() > 0){
                            // Adding the next segment's first sample lets this item's path end
                            // where the next one starts.
                            data.getSave_waves().add(data1.getSave_waves().get(0));
                        }
                    }
                    // Segments under 200 samples get no time label.
                    if (mSize >= 200){
                        historyEcgView.setTime(TimeUtil.longToTimeHMSSS(ecgModel.getUpdateDate()));
                    }else{
                        historyEcgView.setTime("");
                    }
                    historyEcgView.upPath(data.getSave_waves());
                }
            }
        };

    }




}
