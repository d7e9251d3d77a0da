/*
 * Shows Bluetooth entries from a getBluetoothGoodsDataData_Bean, one row per Data item, with its
 * Bluetooth name, firmware id, edition description and edition name. Each bind stores the row's
 * position as the tag of its clickable layout. A click reads that tag back and hands the matching
 * Data item to the listener. setBean swaps the whole data set and refreshes every row.
 */
package com.lorretra.iband_new.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.getBluetoothGoodsDataData_Bean;

import java.util.List;

public class BleBagItem extends RecyclerView.Adapter<BleBagItem.ViewHolder> {
    private Context mContext;
    /**
     * Starts as an empty bean; getItemCount turns a null data list into zero rows.
     */
    private getBluetoothGoodsDataData_Bean bean = new getBluetoothGoodsDataData_Bean();
    /**
     * Public and also set through setListener; while it is null, row clicks are ignored.
     */
    public OnItemClickListener listener;

    public void setBean(getBluetoothGoodsDataData_Bean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) onBindViewHolder(holder, position);

    }

    /**
     * Reads straight from the bean's data list, so callers pass a position below getItemCount.
     */
    public getBluetoothGoodsDataData_Bean.Data getItem(int position) {
        return bean.getData().get(position);
    }

    public BleBagItem(Context mContext) {
        this.mContext = mContext;
    }

    public void setListener(BleBagItem.OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(getBluetoothGoodsDataData_Bean.Data bean);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ble_bag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        getBluetoothGoodsDataData_Bean.Data item = getItem(position);
        holder.tv_name.setText(item.getBluetooth_name());
        holder.tv_id.setText(item.getFirmware_id());
        holder.tv_desc.setText(item.getEdition_desc());
        holder.tv_version.setText(item.getEdition_name());
        // The click handler reads this tag back, so it must hold the Integer position for the
        // current bind.
        holder.lin.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A bean whose data list is null shows an empty list instead of failing.
        return bean.getData() == null ? 0 : bean.getData().size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout lin;
        private TextView tv_name;
        private TextView tv_id;
        private TextView tv_desc;
        private TextView tv_version;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lin = itemView.findViewById(R.id.lin);
            lin.setOnClickListener(this);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_id = itemView.findViewById(R.id.tv_id);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_version = itemView.findViewById(R.id.tv_version);

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Unboxes the tag set in onBindViewHolder; the tag holds the adapter position at
                // the time of the last bind.
                int position = (int) v.getTag();
                listener.onItemClick(getItem(position));
            }
        }
    }
}
