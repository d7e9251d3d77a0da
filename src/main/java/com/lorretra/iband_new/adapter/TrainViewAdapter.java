/*
 * Draws one TrainView bar per StepModel, each scaled against a shared maximum, with at most one
 * bar selected. Tapping a bar selects it, or clears the selection if it was already selected. The
 * listener receives the new index, or -1 when cleared, and every bar is rebound so the highlight
 * moves.
 */
package com.lorretra.iband_new.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.view.TrainView;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;

import java.util.List;

public class TrainViewAdapter extends RecyclerView.Adapter<TrainViewAdapter.MyViewHolder> {

    private Context mContext;
    private List<StepModel> list;
    private int width = 0;
    private int height = 0;
    /**
     * Maximum value passed to every bar for scaling. It is replaced on each setItemList.
     */
    private int MaxY = 100;
    /**
     * Index of the selected bar, or -1 when none is selected.
     */
    private int select = -1;


    public TrainViewAdapter(Context context, List<StepModel> list, int width, int height, int maxY) {
        this.mContext = context;
        this.width = width;
        this.height = height;
        this.MaxY = maxY;
        this.list = list;
    }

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

    public void setItemList(List<StepModel> list,int maxY){
        this.list = list;
        MaxY = maxY;
        // A new list clears the selection so that no stale index stays highlighted.
        select = -1;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TrainView view = new TrainView(mContext);
        // Each bar is one fifteenth of the given width, so 15 bars fill it.
        view.setLayoutParams(new LinearLayout.LayoutParams(width/15, height));
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.upData(position);
        // The click handler captures position at bind time. It stays correct because every click
        // rebinds all rows with notifyDataSetChanged.
        holder.itemView.setOnClickListener(v -> {
            if (select!=position){
                select = position;
            }else {
                select = -1;
            }
            if (mListener!=null){
                mListener.onItemClick(select);
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public StepModel getItem(int position){
        // Returns null for an index past the end instead of throwing.
        if (list.size()>position){
            return list.get(position);
        }
        return null;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private TrainView itemView;

        public MyViewHolder(TrainView itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public void upData(int position){
            // The bar gets its record, the shared maximum, and whether it is the selected one.
            itemView.setMode(getItem(position),MaxY,select==position);
        }
    }
}
