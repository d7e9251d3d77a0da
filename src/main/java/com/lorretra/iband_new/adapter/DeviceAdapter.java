/*
 * Lists BLE devices found during a scan, one row per address, and marks the row the user picked.
 * deviceList keeps addresses in the order they were first seen, and deviceMap holds the model for
 * each, so positions come from the list and data from the map. start must be called with true
 * before addDevice accepts anything; start and clear both empty the data and drop the selection. A
 * tap records the position, tells the listener and redraws every row so only the picked one shows
 * its check mark.
 */
package com.lorretra.iband_new.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.manridyblelib.Bean.BleBase;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.MyViewHolder> {
    private HashMap<String, BleBase> deviceMap = new HashMap<>();
    private ArrayList<String> deviceList = new ArrayList<>();
    /**
     * Position of the picked row, or -1 when none is picked.
     */
    private int SelectPosition = -1;
    /**
     * Gate for addDevice; results arriving while this is false are dropped.
     */
    private boolean isStart = false;

    public void start(boolean isStart) {
        this.SelectPosition = -1;
        this.deviceMap.clear();
        this.deviceList.clear();
        this.isStart = isStart;
        notifyDataSetChanged();
    }

    public DeviceAdapter() {
    }

    public void addDevice(BleBase deviceModel) {
        if (!isStart) {
            return;
        }
        // For a device seen again, only the signal strength of the stored model is updated and its
        // row refreshed, so the row keeps its place.
        if (this.deviceMap.containsKey(deviceModel.getAddress())) {
            BleBase base = this.deviceMap.get(deviceModel.getAddress());
            if (base != null) {
                base.setRssi(deviceModel.getRssi());
                notifyItemChanged(this.deviceList.indexOf(base.getAddress()));
            }
            return;
        }
        // A new address goes at the end, so only that last position needs an insert notice.
        this.deviceList.add(deviceModel.getAddress());
        this.deviceMap.put(deviceModel.getAddress(), deviceModel);
        notifyItemInserted(this.deviceList.size() - 1);
    }

    public void clear() {
        this.SelectPosition = -1;
        this.deviceMap.clear();
        this.deviceList.clear();
        notifyDataSetChanged();
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_binding, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return this.deviceList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvDeviceName;
        private TextView tvDeviceMac;
        private TextView tvDeviceRssi;
        private RelativeLayout rlDevice;
        private CheckBox cbSelect;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            tvDeviceMac = itemView.findViewById(R.id.tv_device_mac);
            tvDeviceRssi = itemView.findViewById(R.id.tv_rssi);
            cbSelect = itemView.findViewById(R.id.cb_select);
            rlDevice = itemView.findViewById(R.id.rl_device);
            rlDevice.setOnClickListener(this);
        }

        public void bindData(BleBase deviceModel, int position) {
            String name = deviceModel.getName();
            // Devices that report no name, whether null or empty, get a fixed placeholder.
            if (name == null || name.isEmpty()) {
                name = "UNKNOW DEVICE";
            }
            tvDeviceName.setText(name);
            tvDeviceMac.setText(deviceModel.getAddress());
            tvDeviceRssi.setText(String.valueOf(deviceModel.getRssi()));
            // onClick reads this tag back to learn which row was tapped.
            rlDevice.setTag(position);
            cbSelect.setVisibility(position == SelectPosition ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            SelectPosition = position;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
            notifyDataSetChanged();
        }
    }

    public BleBase getItem(int position) {
        // Positions past the end give null rather than an exception.
        if (this.deviceList.size() > position) {
            return this.deviceMap.get(this.deviceList.get(position));
        }
        return null;
    }



}
