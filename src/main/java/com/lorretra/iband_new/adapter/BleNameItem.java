/*
 * Shows a checkable list of device names read from the stored BLE device filter and tracks which
 * ones the user has ticked. The constructor loads the names once, trimmed and without repeats,
 * into the row list. Taps on a row and setAll change a separate selection list, which callers read
 * back through getmNames. Each change redraws the whole list so every checkbox matches the
 * selection.
 */
package com.lorretra.iband_new.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.manridyblelib.BleTool.BleSPTool;

import java.util.ArrayList;
import java.util.List;

public class BleNameItem extends RecyclerView.Adapter<BleNameItem.ViewHolder> {
    private BleSPTool spTool;
    /**
     * Row data: filter names in their stored order, trimmed and each kept once, so a name with
     * surrounding spaces and its bare form share one row.
     */
    private ArrayList<String> nameList = new ArrayList<>();
    /**
     * Selected names; a row is shown checked when its text is in this list.
     */
    private ArrayList<String> mNames = new ArrayList<>();
    private Context mContext;

    public BleNameItem(Context context) {
        this.mContext = context;
        spTool = new BleSPTool(mContext);
        for (String name:spTool.getDeviceFilter().getNameList()){
            name = name.trim();
            if (!nameList.contains(name)){
                nameList.add(name);
            }
        }
    }

    public ArrayList<String> getmNames() {
        return mNames;
    }

    public void setAll(){
        // Acts as a toggle: when every name is already selected, the selection is emptied,
        // otherwise all names are selected. For example, 2 of 5 ticked becomes 5 of 5, and 5 of 5
        // becomes 0.
        if (mNames.size() == nameList.size()){
            mNames.clear();
        }else {
            mNames.clear();
            mNames.addAll(nameList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With a non-empty payload the row is left as it is; only full binds refresh it.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ble_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String name = nameList.get(position);
        holder.tv_name.setText(name);
        holder.lin.setTag(position);
        holder.checkBox.setChecked(mNames.contains(name));
    }

    @Override
    public int getItemCount() {
        return nameList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_name;
        private LinearLayout lin;
        private CheckBox checkBox;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lin = itemView.findViewById(R.id.lin);
            lin.setOnClickListener(this);
            checkBox = itemView.findViewById(R.id.checkBox);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onClick(View v) {
            // The checkbox shows the current state, so a checked row is removed from the selection
            // and an unchecked one is added, using the row's displayed text as the name.
            if (checkBox.isChecked()) {
                mNames.remove(tv_name.getText().toString());
            } else {
                mNames.add(tv_name.getText().toString());
            }
            notifyDataSetChanged();
        }
    }
}
