/*
 * Lists the distinct device names from the device filter stored in BleSPTool, each with a check
 * box. Selected names go into mNames, which callers read through getmNames. setAll switches
 * between selecting every name and selecting none. A row click adds or removes the row's displayed
 * name, and each change rebinds every row so the check boxes follow mNames.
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

public class BleLanguageItem extends RecyclerView.Adapter<BleLanguageItem.ViewHolder> {
    private Context mContext;
    /**
     * Distinct trimmed names shown as rows; filled once in the constructor.
     */
    private ArrayList<String> nameList = new ArrayList<>();
    /**
     * Selected names; each is a value from nameList, compared by string equality.
     */
    private ArrayList<String> mNames = new ArrayList<>();
    private BleSPTool spTool;

    public ArrayList<String> getmNames() {
        return mNames;
    }

    public void setAll() {
        // Equal sizes are taken to mean everything is selected, so the list is cleared. Example:
        // with 3 names, 3 selected become 0, and 2 selected become all 3.
        if (mNames.size() == nameList.size()) {
            mNames.clear();
        } else {
            mNames.clear();
            mNames.addAll(nameList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) onBindViewHolder(holder, position);

    }

    public BleLanguageItem(Context mContext) {
        this.mContext = mContext;
        spTool = new BleSPTool(mContext);
        // Collect the distinct, trimmed device names from the filter
        for (String s : spTool.getDeviceFilter().getNameList()) {
            // Trimming before the duplicate check means "A" and " A " become one row.
            if (!this.nameList.contains(s.trim())) {
                this.nameList.add(s.trim());
            }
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
        // The tag is set here, but onClick below identifies the row by its displayed text instead.
        holder.lin.setTag(position);
        holder.checkBox.setChecked(mNames.contains(name));
    }

    @Override
    public int getItemCount() {
        return nameList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout lin;
        private CheckBox checkBox;
        private TextView tv_name;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lin = itemView.findViewById(R.id.lin);
            lin.setOnClickListener(this);
            checkBox = itemView.findViewById(R.id.checkBox);
            tv_name = itemView.findViewById(R.id.tv_name);

        }

        @Override
        public void onClick(View v) {
            // The box was checked from mNames at bind time, and names are distinct, so the
            // displayed text matches exactly one entry to remove or add.
            if (checkBox.isChecked()) {
                mNames.remove(tv_name.getText().toString());
            } else {
                mNames.add(tv_name.getText().toString());
            }
            notifyDataSetChanged();

        }
    }
}
