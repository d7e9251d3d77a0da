/*
 * Shows watch face pictures in a staggered grid whose first cell is a full-width header holding a
 * WatchMainView preview. setItemList puts a placeholder entry at index 0, and getItemViewType
 * treats position 0 as the header, so real pictures occupy positions 1 and up. mCk stores the
 * selected entry's pic_num: bindData highlights the matching row, a click sets it and rebinds
 * everything, and getBean looks it up again. Once setEditWatchType has been called, the header
 * shows its edit bar and loads colours, positions and picture data from Ble2SPTool. onDestroy must
 * be called by the owner to release the header's preview view.
 */
package com.lorretra.iband_new.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.watchtype.EditWatchType3Activity;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.iband_new.view.watchtype.WatchMainView;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.msql.DataBean.DeviceList;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.GetDiyIbandpicData_Bean;

import java.util.ArrayList;
import java.util.List;

public class WatchType2Adapter extends RecyclerView.Adapter<WatchType2Adapter.MyViewHolder> {

    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_ITEM = 1;  //说明是不带有header和footer的
    /**
     * After setItemList, index 0 is the header placeholder and the real pictures follow it, so
     * list size is picture count plus one.
     */
    private List<DeviceList.picData> itemList = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * pic_num of the selected entry; starts empty and is changed by setCk or by any row click.
     */
    private String mCk = "";
    private boolean editWatchType = false;
    private BaseActivity mContext;
    /**
     * Last header holder created, kept so onDestroy can reach its WatchMainView.
     */
    private MyViewHolder headerView;
    /**
     * Created lazily by getBleSP, so nothing is read from storage until the header binds in edit
     * mode.
     */
    private Ble2SPTool bleSPTool;

    public WatchType2Adapter(BaseActivity context) {
        mContext = context;
    }

    protected Ble2SPTool getBleSP() {
        if (bleSPTool == null) bleSPTool = new Ble2SPTool(mContext);
        return bleSPTool;
    }

    public List<DeviceList.picData> getItemList() {
        return itemList;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Example: passing 5 pictures gives 6 entries, the first a placeholder whose pic_num is "5";
     * that entry becomes the header row. The caller's list is copied in, not kept.
     */
    public void setItemList(List<DeviceList.picData> itemList){
        this.itemList.clear();
        DeviceList.picData picData = new DeviceList.picData();
        picData.setPic_num(itemList.size() + "");
        this.itemList.add(picData);
        this.itemList.addAll(itemList);
        notifyDataSetChanged();
    }

    /**
     * Nothing in this class sets the flag back to false, so once edit mode is on the header keeps
     * its edit bar until the adapter is replaced.
     */
    public void setEditWatchType() {
        if (!editWatchType) editWatchType = true;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows so the highlight moves to the entry whose pic_num equals the new value.
     */
    public void setCk(String ck) {
        LogUtils.e("type=" + ck);
        mCk = ck;
        notifyDataSetChanged();
    }

    /**
     * Linear search returning the first entry whose pic_num equals mCk, including the header
     * placeholder at index 0; returns null when nothing matches.
     */
    public DeviceList.picData getBean(){
        for (DeviceList.picData picData : itemList) {
            if (picData.getPic_num().equals(mCk)){
                  return picData;
            }
        }
        return null;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder;
        // Only the header view type gets the preview layout; every other type gets the picture
        // cell layout.
        if (viewType != TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_type2, parent, false);
            holder = new MyViewHolder(view, viewType);
        } else {
            View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_type_header2, parent, false);
            holder = new MyViewHolder(header, viewType);
            headerView = holder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if(holder.getItemViewType() == TYPE_HEADER){
            //如果是header，它的Span Size占满整个屏幕
            StaggeredGridLayoutManager.LayoutParams params= (StaggeredGridLayoutManager.LayoutParams) holder.lin_watch.getLayoutParams();
            if(params!=null){
                params.setFullSpan(true);
            }
        }
        holder.bindData(position);
    }

    /**
     * Only the header holder owns a WatchMainView, so releasing it is all the adapter does on
     * teardown.
     */
    public void onDestroy(){
        if (headerView != null)headerView.onDestroy();
    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the only header, matching the placeholder that setItemList inserts.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * lin_edit_watch is found only in header holders and image only in item holders; the other
         * stays null.
         */
        private LinearLayout lin_watch_bg, lin_watch, lin_edit_watch;
        private ImageView image;
        private int position = 0;
        private WatchMainView watchMainView;
        /**
         * Loaded from Ble2SPTool on the first edit-mode bind and then kept, so later binds of this
         * holder reuse it instead of reading storage again.
         */
        private GetDiyIbandpicData_Bean data_bean;

        public MyViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            lin_watch_bg = itemView.findViewById(R.id.lin_watch_bg);
            lin_watch = itemView.findViewById(R.id.lin_watch);
            itemView.setOnClickListener(this);
            switch (viewType) {
                case TYPE_HEADER:
                    LogUtils.e("TYPE_HEADER");
                    lin_edit_watch = itemView.findViewById(R.id.lin_edit_watch);
                    // The row and the edit text view share one handler, which tells them apart by
                    // view id.
                    itemView.findViewById(R.id.tv_watch_edit).setOnClickListener(this);
                    watchMainView = itemView.findViewById(R.id.watchMainView);
                    watchMainView.setTouch(false);
                    break;
                case TYPE_ITEM:
                    LogUtils.e("TYPE_ITEM");
                    image = itemView.findViewById(R.id.image);
                    break;
            }
        }

        public void onDestroy(){
            // Checks the view type first because watchMainView is null on item holders.
            if (getItemViewType() == TYPE_HEADER){
                watchMainView.onDestroy();
            }
        }

        public void bindData(int position) {
            this.position = position;
            switch (getItemViewType()){
                case TYPE_ITEM:
                    // The image address is a fixed base path plus the entry's iband_pic file name.
                    GlideTool.watch(mContext, "http://watchfaces.example/product/Data/UploadFiles/" + itemList.get(position).getIband_pic(), image);
                    LinearLayout.LayoutParams parmas = (LinearLayout.LayoutParams) lin_watch_bg.getLayoutParams();
                    // Alternates cell alignment by position: position 1 gives (1+1)%2 = 0, so
                    // RIGHT; position 2 gives 3%2 = 1, so LEFT.
                    if (( position + 1 ) % 2 == 1) {
                        parmas.gravity = Gravity.LEFT;
                    } else {
                        parmas.gravity = Gravity.RIGHT;
                    }
                    break;
                case TYPE_HEADER:
                    // Whenever edit mode is on, colour and position settings are reapplied on
                    // every bind, but the picture data is set only once per holder.
                    lin_edit_watch.setVisibility(editWatchType ? View.VISIBLE : View.GONE);
                    if (editWatchType) {
                        watchMainView.resetBg();
                        watchMainView.setColorAllBean(getBleSP().getColorAllBean());
                        watchMainView.setXYBean(getBleSP().getXYBean());
                        if (data_bean == null){
                            data_bean = getBleSP().getDiyIbandpicData();
                            watchMainView.setData_bean(data_bean);
                        }
                    }
                    break;
            }
            // Marks the background selected only for the entry matching mCk; any exception during
            // the lookup or comparison is caught and ignored, which leaves the previous selected
            // state in place.
            try {
                if (mCk.equals(itemList.get(position).getPic_num())) {
                    lin_watch_bg.setSelected(true);
                } else {
                    lin_watch_bg.setSelected(false);
                }
            } catch (Exception e) {

            }

        }

        @Override
        public void onClick(View view) {
            // The edit text view selects the header entry and then opens the edit screen; any
            // other click, including the row itself, only selects.
            switch (view.getId()) {
                case R.id.tv_watch_edit:
                    // Uses the position from the last bind; notifyDataSetChanged rebinds every
                    // row, so the old highlight clears and the new one appears.
                    mCk = itemList.get(position).getPic_num();
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                    // Opened only after mCk is updated and the listener has been told, so the
                    // listener sees the selection before the screen changes.
                    mContext.GoToActivity(EditWatchType3Activity.class,false);
                    break;
                default:
                    mCk = itemList.get(position).getPic_num();
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
            }
        }
    }
}
