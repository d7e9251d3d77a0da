/*
 * Lists watch-face images for a device, with an optional leading header that previews the custom
 * face built from stored settings. Selection is kept as a pic_num string in mCk rather than as a
 * position, so setCk, clicks, getBean and the checkboxes all match on that field. While the header
 * flag is on, setHeader and setItemList insert a placeholder entry at index 0, so the header
 * occupies a real list slot and getItemCount is simply the list size.
 */
package com.lorretra.iband_new.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.watchtype.EditWatchType2Activity;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.iband_new.view.watchtype.WatchMainView;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.msql.DataBean.DeviceList;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.GetDiyIbandpicData_Bean;

import java.util.ArrayList;
import java.util.List;

public class WatchTypeAdapter extends RecyclerView.Adapter<WatchTypeAdapter.MyViewHolder> {
    private OnItemClickListener listener;
    private List<DeviceList.picData> itemList = new ArrayList<>();
    /**
     * pic_num of the chosen entry; empty means nothing is selected.
     */
    private String mCk="";
    private boolean header=false;
    private int TYPE_NORMAL=1000;
    private int TYPE_HEADER=1001;
    private MyViewHolder headerView;
    private BaseActivity mContext;
    private Ble2SPTool bleSPTool;
    public WatchTypeAdapter(BaseActivity mContext) {
        this.mContext = mContext;
    }

    protected Ble2SPTool getBleSP() {
        if (bleSPTool == null) {
            bleSPTool = new Ble2SPTool(mContext);
        }
        return bleSPTool;
    }
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isHeader() {
        return header;
    }

    /**
     * Inserts the placeholder only once; its pic_num is the list size before insertion, so with
     * three images it is "3". The flag stays on, so later setItemList calls insert it again.
     */
    public void setHeader() {
        if (!header) {
            header = true;
            DeviceList.picData picData = new DeviceList.picData();
            picData.setPic_num(itemList.size() + "");
            itemList.add(0, picData);
        }
        notifyDataSetChanged();
    }

    public void setItemList(List<DeviceList.picData> itemList) {
        LogUtils.e("itemList="+new Gson().toJson(itemList));
        this.itemList.clear();
        this.itemList.addAll(itemList);
        if (header) {
            DeviceList.picData picData = new DeviceList.picData();
            picData.setPic_num(this.itemList.size() + "");
            this.itemList.add(0, picData);
        }
        notifyDataSetChanged();
    }

    public void setCk(String ck) {
        LogUtils.e("type="+ck);
        this.mCk = ck;
        notifyDataSetChanged();
    }

    /**
     * Returns the first entry whose pic_num equals the selection, or null when none matches.
     */
    public DeviceList.picData getBean() {
        for (DeviceList.picData picData : itemList) {
            if (picData.getPic_num().equals(mCk)){
                return picData;
            }
        }
        return null;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only the latest header holder is kept, for onDestroy to release.
        if (TYPE_HEADER == i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_watch_type_header, viewGroup, false);
            headerView = new MyViewHolder(view, i);
            return  headerView;
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_watch_type, viewGroup, false);
        return new MyViewHolder(view, i);
    }

    @Override
    public int getItemViewType(int position) {
        //如果有头部且 position == 0 那么就是头部局，返回对应标识，作为 onCreateViewHolder 方法的判断
        if (isHeader()&&position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.bindData(i);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView image;
        private CheckBox ck_bt;
        private TextView bt;
        private int position=0;
        private int viewType;
        private WatchMainView watchMainView;
        private GetDiyIbandpicData_Bean data_bean;
        public MyViewHolder(View itemView, int i) {
            super(itemView);
            this.viewType = i;
            if (i == TYPE_HEADER) {
                watchMainView = itemView.findViewById(R.id.watchMainView);
                watchMainView.setTouch(false);
                ck_bt = itemView.findViewById(R.id.ck_bt);
                bt = itemView.findViewById(R.id.bt);
                bt.setOnClickListener(this);
                itemView.setOnClickListener(this);
            }else {
                image = itemView.findViewById(R.id.image);
                ck_bt = itemView.findViewById(R.id.ck_bt);
                itemView.setOnClickListener(this);
            }
        }

        public void onDestroy(){
            if (viewType == TYPE_HEADER){
                watchMainView.onDestroy();
            }
        }
        /**
         * Normal rows load their image from the server by file name. The header resets its face
         * view and reapplies the stored colours and positions on every bind, but reads the DIY
         * picture data only on the holder's first bind.
         */
        public void bindData(int position) {
            this.position=position;
            if (viewType==TYPE_NORMAL){
                GlideTool.watch(mContext,
                        "http://watchfaces.example/product/Data/UploadFiles/"+
                                itemList.get(position).getIband_pic(),
                        image);
            }else {
                watchMainView.resetBg();
                watchMainView.setColorAllBean(getBleSP().getColorAllBean());
                watchMainView.setXYBean(getBleSP().getXYBean());
                if (data_bean==null){
                    data_bean=getBleSP().getDiyIbandpicData();
                    watchMainView.setData_bean(data_bean);
                }
            }
            try {
                ck_bt.setChecked(mCk.equals(itemList.get(position).getPic_num()));
            }catch (Exception e){}
        }

        /**
         * The header's button opens the face editor. Any other click, on the header or a row,
         * selects that entry, refreshes so the checkboxes update, then reports the adapter
         * position.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.bt:
                    mContext.GoToActivity(EditWatchType2Activity.class,false);
                    break;
                default:
                    mCk = itemList.get(position).getPic_num();
                    notifyDataSetChanged();
                    if (listener!=null) listener.onItemClick(position);
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Forwards to the retained header holder so its face view is released; does nothing when no
     * header was ever created.
     */
    public void onDestroy() {
        if (headerView!=null)    headerView.onDestroy();
    }
}
