/*
 * Lists heart readings from ECG records in a RecyclerView, one row per record with its time and
 * average heart rate. Rows are grouped by day: a date header appears on any row whose day differs
 * from the row before it, so the list must arrive ordered by time for each day to get a single
 * header. setEcgModels and clear replace the adapter's own list and redraw everything.
 */
package com.lorretra.iband_new.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseFragmentActivity;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.EcgHeartModel;

import java.util.ArrayList;
import java.util.List;

public class HrHistoryAdapter extends RecyclerView.Adapter<HrHistoryAdapter.MyViewHolder> {
    /**
     * The adapter's own list; setEcgModels copies entries into it, so later changes to the
     * caller's list do not show until it is set again.
     */
    private List<EcgHeartModel> heartModels = new ArrayList<>();
    private OnItemClickListener listener;
    private Gson gson = new Gson();
    private BaseFragmentActivity activity;

    public HrHistoryAdapter(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hr_history, parent, false);
        return new MyViewHolder(view);
    }

    public void setEcgModels(List<EcgHeartModel> heartModels) {
        this.heartModels.clear();
        this.heartModels.addAll(heartModels);
        notifyDataSetChanged();
    }

    /**
     * Returns null when position is at or past the end.
     */
    public EcgHeartModel getModel(int position) {
        if (position < heartModels.size()) {
            return heartModels.get(position);
        }
        return null;
    }

    public void clear() {
        this.heartModels.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return heartModels.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView tv_title;
        private TextView tv_content;
        private LinearLayout lin;
        private View line;
        private TextView tv_month;
        private LinearLayout lin_month;
        private View line_end;
        private int position;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemView.setOnLongClickListener(this);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            lin = itemView.findViewById(R.id.lin);
            line = itemView.findViewById(R.id.line);
            tv_month = itemView.findViewById(R.id.tv_month);
            lin_month = itemView.findViewById(R.id.lin_month);
            line_end = itemView.findViewById(R.id.line_end);
        }

        public void bindData(int position) {
            this.position = position;
            String dateNowYMD = TimeUtil.longToYMDTime(heartModels.get(position).getHeartDate());
            // show the date header only on the first entry of each day
            if (position == 0) {
                lin_month.setVisibility(View.VISIBLE);
                tv_month.setText(dateNowYMD);
            } else {
                // Days are compared as year-month-day strings; for example, two readings on the
                // same day give equal strings, so the second row hides its header.
                if (TimeUtil.longToYMDTime(heartModels.get(position - 1).getHeartDate()).equals(dateNowYMD)) {
                    lin_month.setVisibility(View.GONE);
                } else {
                    lin_month.setVisibility(View.VISIBLE);
                    tv_month.setText(dateNowYMD);
                }
            }
            // The divider line shows only on rows without a header, and line_end only on the last
            // row, closing the list.
            line.setVisibility(lin_month.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            line_end.setVisibility(position == heartModels.size() - 1 ? View.VISIBLE : View.GONE);
            // The row title is the reading's time of day, because the date sits in the header.
            tv_title.setText(TimeUtil.longToTimeHHMMSS(heartModels.get(position).getHeartDate()));
            // The average heart rate is shown as a plain number.
            tv_content.setText(heartModels.get(position).getHeartRateAvg() + "");
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }
}
