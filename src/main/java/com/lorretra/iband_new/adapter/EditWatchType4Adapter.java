/*
 * Shows a selectable row of watch face pictures, with an optional leading header item that shows a
 * fixed add image. The selection is the num string mCk; setCk and taps change it and refresh every
 * row, and bindData highlights each row whose num equals mCk. With header on, setItemList puts a
 * placeholder PicData at index 0 whose num is the count of real pictures. The listener gets
 * onItemClick for taps and onItemNew with the matched index when setCk sets a non-empty selection.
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
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.PicData;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.GetDiyIbandpicData_Bean;

import java.util.ArrayList;
import java.util.List;

public class EditWatchType4Adapter extends RecyclerView.Adapter<EditWatchType4Adapter.MyViewHolder> {
    private Ble2SPTool bleSPTool;

    private List<PicData> itemList = new ArrayList<>();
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
     * Returns the adapter's own list, including the header placeholder when present.
     */
    public List<PicData> getItemList() {
        return itemList;
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public void setItemList(List<PicData> itemList) {
        this.itemList.clear();
        // E.g. 3 pictures with header on give a placeholder num of "3" and a list of 4 items.
        if (header == true){
            PicData bean = new PicData();
            bean.setNum(""+itemList.size());
            this.itemList.add(bean);
        }
        this.itemList.addAll(itemList);
        notifyDataSetChanged();
    }

    public void setCk(String ck) {
        this.mCk = ck;
        // When no num matches, getBean falls back to index 0, so onItemNew gets 0; any exception
        // from the lookup or the listener is caught and ignored.
        if (!StringUtil.isEmpty(mCk)){
            try {
                if(listener!=null){
                    listener.onItemNew(itemList.indexOf(getBean()));
                }
            }catch (Exception e){

            }
        }
        notifyDataSetChanged();
    }

    /**
     * num of the selected item; an empty string means the header or nothing is selected.
     */
    private String mCk = "";

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;  //说明是不带有header和footer的

    private OnItemClickListener listener;

    private boolean header = false;

    /**
     * Linear search by num; with no match it returns the first item, which is the placeholder when
     * header is on, and null only for an empty list.
     */
    public PicData getBean(){
        for (PicData bean :
                itemList) {
            if (bean.getNum().equals(mCk)){
                return bean;
            }
        }
        if (itemList.size()>0){
            return itemList.get(0);
        }else{
            return null;
        }
    }


    public EditWatchType4Adapter(BaseActivity mContext, boolean header ) {
        this.header = header;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType!=TYPE_HEADER){
            View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_watch_type4,parent,false);
            return new MyViewHolder(view,viewType);
        }else {
            View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_watch_type4,parent,false);
            // The header holder is also kept in headerView.
            headerView = new MyViewHolder(view,viewType);
            return headerView;
        }

    }

    private MyViewHolder headerView;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.getItemViewType();
        holder.bindData(position);
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
        void onItemNew(int pos);
    }

    @Override
    public int getItemViewType(int position) {
        int type ;
        // Only position 0, and only when the adapter was built with header set to true.
        if (header == true && position == 0){
            type = TYPE_HEADER;
        }else {
            type = TYPE_ITEM;
        }
        return type;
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
            // The holder's view type is the one it was created with, so it picks the fixed image
            // or a loaded picture.
            int type = getItemViewType();
            switch (type){
                case TYPE_HEADER:
                    image.setImageResource(R.mipmap.watch_type_image_add);
                    break;
                case TYPE_ITEM:
                    GlideTool.watch(mContext,itemList.get(position).getPathsPic(),image);
                    break;
            }

            try {
                // The header row is checked too, against the placeholder's num; an exception here
                // leaves the row's selected state as it was.
                if (mCk.equals(itemList.get(position).getNum())){
                    lin_watch_bg.setSelected(true);
                }else {
                    lin_watch_bg.setSelected(false);
                }
            }catch (Exception e){
            }
        }

        @Override
        public void onClick(View view) {

            int type = getItemViewType();
            switch (type){
                case TYPE_HEADER:
                    // Tapping the header clears the selection, so no picture row stays
                    // highlighted.
                    mCk = "";
                    break;
                case TYPE_ITEM:
                    mCk = itemList.get(position).getNum();
                    break;
            }

            if (listener !=null){
                // The position includes the header, so with header on the first picture reports 1.
                listener.onItemClick(position);
            }
            // A full refresh is needed so the previously selected row loses its highlight.
            notifyDataSetChanged();
        }

    }



}
