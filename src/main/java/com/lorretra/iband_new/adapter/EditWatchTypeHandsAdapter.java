/*
 * Shows a selectable row of watch hand pictures, with no header item. The selection is the num
 * string mCk; taps and setCk change it and refresh every row, and bindData highlights each row
 * whose num equals mCk. setCk reports the matched index through onItemClick, so the listener sees
 * an outside selection the same way as a tap.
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
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.PointerPicData;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.GetDiyIbandpicData_Bean;

import java.util.ArrayList;
import java.util.List;

public class EditWatchTypeHandsAdapter extends RecyclerView.Adapter<EditWatchTypeHandsAdapter.MyViewHolder> {
    private Ble2SPTool bleSPTool;

    private List<PointerPicData> itemList = new ArrayList<>();
    private BaseActivity mContext;


    /**
     * The Ble2SPTool is built on the first call and then reused.
     */
    protected Ble2SPTool getBleSP() {
        if (bleSPTool == null) {
            bleSPTool = new Ble2SPTool(mContext);
        }
        return bleSPTool;
    }
    /**
     * Returns the adapter's own list.
     */
    public List<PointerPicData> getItemList() {
        return itemList;
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public void setItemList(List<PointerPicData> itemList) {
        this.itemList.clear();
        // mCk is kept, so the selection carries over to any new item with the same num.
        this.itemList.addAll(itemList);
        notifyDataSetChanged();
    }

    public void setCk(String ck) {
        this.mCk = ck;
        if (!StringUtil.isEmpty(mCk)){
            try {
                if(listener!=null){
                    // With no match getBean gives item 0, so index 0 is reported; on an empty list
                    // getBean throws and the exception is caught here.
                    listener.onItemClick(itemList.indexOf(getBean()));
                }
            }catch (Exception e){
            }
        }
        notifyDataSetChanged();
    }

    private String mCk = "";

    private OnItemClickListener listener;

    /**
     * Linear search by num, falling back to the first item; there is no null return, so an empty
     * list throws.
     */
    public PointerPicData getBean(){
        for (PointerPicData bean :
                itemList) {
            if (bean.getNum().equals(mCk)){
                return bean;
            }
        }
        return itemList.get(0);
    }


    public EditWatchTypeHandsAdapter(BaseActivity mContext) {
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
                // num is read from the item, so an item without a num throws and is skipped by the
                // catch.
                if (itemList.get(position).getNum().equals(mCk)){
                    lin_watch_bg.setSelected(true);
                }else {
                    lin_watch_bg.setSelected(false);
                }
            }catch (Exception e){
            }
        }

        @Override
        public void onClick(View view) {
            // Selection is stored by num, not by position.
            mCk = itemList.get(position).getNum();
            if (listener !=null){
                listener.onItemClick(position);
            }
            // A full refresh is needed so the previously selected row loses its highlight.
            notifyDataSetChanged();
        }

    }



}
