/*
 * Shows a selectable row of default watch style pictures where the selection is a position,
 * mPosition, not a num. It starts at 0, so the first item is highlighted until a tap changes it. A
 * tap stores the holder's position, tells the listener and refreshes every row so the highlight
 * moves; getBean returns the item at the selected position.
 */
package com.lorretra.iband_new.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyleData;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.GetDiyIbandpicData_Bean;

import java.util.ArrayList;
import java.util.List;

public class EditWatchTypeStyleAdapter extends RecyclerView.Adapter<EditWatchTypeStyleAdapter.MyViewHolder> {
    private Ble2SPTool bleSPTool;

    private List<DefaultStyleData> itemList = new ArrayList<>();
    private BaseActivity mContext;


    protected Ble2SPTool getBleSP() {
        if (bleSPTool == null) {
            bleSPTool = new Ble2SPTool(mContext);
        }
        return bleSPTool;
    }
    public List<DefaultStyleData> getItemList() {
        return itemList;
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public void setItemList(List<DefaultStyleData> itemList) {
        this.itemList.clear();
        this.itemList.addAll(itemList);
        notifyDataSetChanged();
    }

    /**
     * Index of the selected item; setItemList does not change it.
     */
    private int mPosition = 0;

    private OnItemClickListener listener;

    private MyViewHolder headerView;

    public DefaultStyleData getBean(){
        // Direct index lookup, so an empty list, or mPosition beyond its end, throws.
        return itemList.get(mPosition);
    }


    public EditWatchTypeStyleAdapter(BaseActivity mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_watch_type4,parent,false);
            return new MyViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bindData(position);
    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private LinearLayout lin_watch_bg;
        private LinearLayout lin_watch;
        private ImageView image;

        private GetDiyIbandpicData_Bean data_bean;

        private int position = 0;

        public MyViewHolder(View itemView,int viewType) {
            super(itemView);
            lin_watch_bg = itemView.findViewById(R.id.lin_watch_bg);
            lin_watch = itemView.findViewById(R.id.lin_watch);
            itemView.setOnClickListener(this);
            image = itemView.findViewById(R.id.image);
        }

        public void bindData(int position) {
            this.position = position;
            GlideTool.watch(mContext,itemList.get(position).getPathsPic(),image);

            try {
                // Highlights by comparing positions, so the item highlighted after a list change
                // is whichever one sits at mPosition.
                if (mPosition == position){
                    lin_watch_bg.setSelected(true);
                }else {
                    lin_watch_bg.setSelected(false);
                }
            }catch (Exception e){
            }
        }

        @Override
        public void onClick(View view) {
            // position is the one stored at the last bind of this holder.
            mPosition = position;
            if (listener !=null){
                listener.onItemClick(position);
            }
            // A full refresh is needed so the previously selected row loses its highlight.
            notifyDataSetChanged();
        }

    }



}
