/*
 * Shows a grid of watch faces for a device: the user's saved custom faces, loaded from the local
 * database, and the server's default dials, optionally preceded by an add tile. upData fills both
 * lists and reports an initial selection to the listener. getItemViewType, getItemCount,
 * getPicData and getWatcyTypeModel share one position layout, which depends on whether fewer than
 * five saved faces exist. Saved faces render through WatchMain2View using parts from the server
 * bean, while defaults load as images; a click moves the highlight and notifies the listener.
 */
package com.lorretra.iband_new.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.watchtype.EditWatchType4Activity;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.iband_new.view.watchtype.WatchMain2View;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.msql.DataBean.WatcyTypeModel;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.PicData;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.PointerPicData;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicDataByEdition_Bean;

import java.util.ArrayList;
import java.util.List;

public class WatchType3Adapter extends RecyclerView.Adapter<WatchType3Adapter.MyViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MODEL = 1;
    private static final int TYPE_ITEM = 2;
    private OnItemClickListener listener;
    private List<PicData> itemList = new ArrayList<>();
    private List<WatcyTypeModel> models = new ArrayList<>();
    /**
     * Adapter position of the highlighted tile, not an index into either list; when the add tile
     * is shown it sits at position 0.
     */
    private int mPosition = 0;
    private BaseActivity mContext;
    private Ble2SPTool bleSPTool;
    /**
     * Server dial parts used to turn a saved face's scale, time and hand numbers into images;
     * while it is null, initType returns without drawing.
     */
    private DiypicDataByEdition_Bean bean;
    public WatchType3Adapter(BaseActivity mContext) {
        this.mContext = mContext;
    }

    protected Ble2SPTool getBleSP() {
        if (bleSPTool == null) {
            bleSPTool = new Ble2SPTool(mContext);
        }
        return bleSPTool;
    }

    public int getDefaultSize() {
        return itemList.size();
    }

    public List<PicData> getItemList() {
        return itemList;
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Replaces the default dials and reloads the saved faces for the device address, then picks an
     * initial selection and notifies the listener before the refresh, so a listener set afterwards
     * misses it. With saved faces the first one is chosen: position 1 when there are fewer than
     * five (after the add tile), else 0. With none, position 1 is the first default dial.
     */
    public void upData(BleBase base, DiypicDataByEdition_Bean b) {
        this.bean = b;
        itemList.clear();
        itemList.addAll(b.getDefault_dial());

        models.clear();
        models.addAll(IbandDB.getInstance().getWatcyTypeModel(base.getAddress()));
        if (models.size() > 0) {
            if (models.size() < 5) {
                mPosition = 1;
            } else {
                mPosition = 0;
            }
            if (listener != null) listener.onItemClick(getWatcyTypeModel(mPosition));
        } else {
            mPosition = 1;
            if (listener != null) listener.onItemClick(getPicData(1));
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The add tile and default items share one image layout; only saved-face holders get the
        // WatchMain2View layout and are recorded so onDetachedFromRecyclerView can destroy their
        // views.
        if (i != TYPE_MODEL) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_watch_type3, viewGroup, false);
            return new MyViewHolder(view, i);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_watch_type3_model, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view, i);
        views.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.getItemViewType();
        myViewHolder.bindData(i);
    }

    /**
     * Fewer than five saved faces: 0 is the add tile, 1..n are saved faces, then defaults. Five or
     * more: no add tile, 0..n-1 are saved faces, then defaults. Example: 3 saved and 4 defaults
     * give 8 items, with positions 4 to 7 as defaults.
     */
    @Override
    public int getItemViewType(int position) {
        if (models.size() < 5) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position - 1 < models.size()) {
                return TYPE_MODEL;
            }
            return TYPE_ITEM;
        } else {
            if (position < models.size()) {
                return TYPE_MODEL;
            }
            return TYPE_ITEM;
        }

    }

    /**
     * The extra one is the add tile, under the same five-face threshold as getItemViewType; the
     * two must stay in step.
     */
    @Override
    public int getItemCount() {
        if (models.size() < 5)
            return itemList.size() + models.size() + 1;
        else return itemList.size() + models.size();
    }

    private ArrayList<MyViewHolder> views = new ArrayList();

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (MyViewHolder viewHolder : views) {
            if (viewHolder != null && viewHolder.watchMain2View != null) {
                viewHolder.watchMain2View.onDestroy();
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, WatchMain2View.OnViewListener {
        private ImageView image;
        private WatchMain2View watchMain2View;
        /**
         * Adapter position from the last bind, used by clicks and by the rebind when the face view
         * reports attachment.
         */
        private int position = 0;
        private LinearLayout lin_watch_bg;
        public MyViewHolder(View itemView, int i) {
            super(itemView);
            lin_watch_bg = itemView.findViewById(R.id.lin_watch_bg);
            itemView.setOnClickListener(this);
            if (i != TYPE_MODEL) {
                image = itemView.findViewById(R.id.image);
            } else {
                watchMain2View = itemView.findViewById(R.id.watchMainView);
                watchMain2View.setTouch(false);
                // Saved-face tiles are display-only: touch is off, and this holder receives the
                // view's callbacks.
                watchMain2View.setViewListener(this);
            }

        }

        public void bindData(int position) {
            this.position = position;
            switch (getItemViewType()) {
                case TYPE_HEADER:
                    image.setImageResource(R.mipmap.watch_type_image_add);
                    break;
                case TYPE_MODEL:
                    initType(getWatcyTypeModel(position), watchMain2View);
                    break;
                case TYPE_ITEM:
                    GlideTool.watch(mContext, getPicData(position).getPathsPic(), image);
                    break;
            }
            try {
                lin_watch_bg.setSelected(mPosition == position);
            } catch (Exception e) {
            }
        }


        /**
         * The add tile opens the face editor; other tiles become selected and report their data.
         * The full refresh re-runs bindData so the old highlight clears.
         */
        @Override
        public void onClick(View v) {
            switch (getItemViewType()) {
                case TYPE_HEADER:
                    mContext.GoToActivity(EditWatchType4Activity.class, false);
                    break;
                case TYPE_MODEL:
                    mPosition = position;
                    if (listener != null) listener.onItemClick(getWatcyTypeModel(position));
                    break;
                case TYPE_ITEM:
                    mPosition = position;
                    if (listener != null) listener.onItemClick(getPicData(position));
                    break;
            }
            notifyDataSetChanged();
        }

        /**
         * Callback from WatchMain2View that rebinds with the stored position so the face is
         * redrawn once its view is attached.
         */
        @Override
        public void onAttachedToWindow() {
            bindData(position);
        }

        @Override
        public void onDetachedFromWindow() {
        }
    }

    /**
     * Subtracts the saved faces and, below five, the add tile. Example: 3 saved faces and position
     * 5 give index 1. Out of range returns a new empty PicData rather than null.
     */
    public PicData getPicData(int position) {
        if (models.size() < 5) {
            if (position - models.size() - 1 < itemList.size() && position - models.size() - 1 >= 0)
                return itemList.get(position - models.size() - 1);
        } else {
            if (position - models.size() < itemList.size() && position - models.size() >= 0)
                return itemList.get(position - models.size());
        }
        return new PicData();
    }

    /**
     * Below five saved faces, position 1 maps to index 0; otherwise positions map directly. Out of
     * range yields a new empty model.
     */
    public WatcyTypeModel getWatcyTypeModel(int position) {
        if (models.size() < 5) {
            if (position - 1 < models.size() && position - 1 >= 0)
                return models.get(position - 1);
        } else {
            if (position < models.size())
                return models.get(position);
        }
        return new WatcyTypeModel();
    }

    /**
     * The parameter shadows the models field, so here it is one saved face. Each enabled part is
     * matched by comparing its stored number with each bean entry's parsed number; for scale and
     * time the last match wins and no match passes an empty path, while hands call setHandsTime
     * for every match.
     */
    private void initType(WatcyTypeModel models, WatchMain2View view) {
        Log.e("abcd","initType1");
        if (bean == null||models==null) return;
        view.setData_bean(bean);
        view.setWatcyTypeModel(models);
        if (models.isScaleShow()) {
            int scaleNum = models.getScaleNum();
            String scale = "";
            for (PicData picData : bean.getScale()) {
                if (scaleNum == StringUtil.orInt(picData.getNum()))
                    scale = picData.getPathsPic();
            }
            view.setScale(scale);
        }

        if (models.isTimeShow()) {
            int timeNum = models.getTimeNum();
            String time = "";
            for (PicData picData : bean.getDigit_time()) {
                if (timeNum == StringUtil.orInt(picData.getNum()))
                    time = picData.getPathsPic();
            }
            view.setTime(time, false);
        }

        if (models.isTimeHandsShow()) {
            int timeHandsNum = models.getTimeHandsNum();
            for (PointerPicData pointerPicData : bean.getPointer_time()) {
                if (timeHandsNum == StringUtil.orInt(pointerPicData.getNum()))
                    view.setHandsTime(pointerPicData);
            }
        }

        // The background is applied only when a local path exists; otherwise the view keeps its
        // current one.
        if (!TextUtils.isEmpty(models.getImageOutPaths()))
            view.setBg(models.getImageOutPaths());
    }



    public interface OnItemClickListener {
        void onItemClick(PicData picData);
        void onItemClick(WatcyTypeModel model);
    }
}
