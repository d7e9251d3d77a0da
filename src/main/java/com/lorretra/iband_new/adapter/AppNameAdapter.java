/*
 * Lists the installed apps held in AppInfoTool's getAppHas map, keyed by package name, with label,
 * icon and a check box. The checked set is AppInfoTool's own package name list, which row clicks
 * edit in place, so the caller sees the changes without a copy. show() must run before any row is
 * created, because creating and binding rows read appInfoTool. show() also orders the rows so that
 * selected packages come first.
 */
package com.lorretra.iband_new.adapter;

import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.AppInfoTool;

import java.util.ArrayList;
import java.util.List;

public class AppNameAdapter extends RecyclerView.Adapter<AppNameAdapter.ViewHolder> {

    /**
     * Package names in display order; each is a key of getAppHas and is used to look up a row's
     * ResolveInfo.
     */
    private ArrayList<String> allNameList = new ArrayList<>();
    private AppInfoTool appInfoTool;

    public void show(AppInfoTool appInfoTool) {
        this.appInfoTool = appInfoTool;
        allNameList = new ArrayList<>(appInfoTool.getAppHas().keySet());
        // Move the selected packages to the front, keeping their order
        for (int i = appInfoTool.getPackageNameList().size() - 1; i >= 0; i--) {
            String packageName = appInfoTool.getPackageNameList().get(i);
            if (allNameList.contains(packageName)) {
                allNameList.remove(packageName);
                allNameList.add(0, packageName);
            }
        }
        notifyDataSetChanged();
    }

    private ResolveInfo getResolveInfo(int position) {
        // A position past the end yields an empty ResolveInfo instead of an index error.
        if (allNameList.size() > position) {
            return appInfoTool.getAppHas().get(allNameList.get(position));
        }
        return new ResolveInfo();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // appInfoTool stays null until show() runs, so show() has to come first.
        View view = LayoutInflater.from(appInfoTool.getContext()).inflate(R.layout.item_app_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.initData(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return allNameList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position = 0;
        private TextView tv_name;
        private CheckBox checkBox;
        private LinearLayout lin;
        private ImageView iv_logo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.lin = itemView.findViewById(R.id.lin);
            this.lin.setOnClickListener(this);
            this.checkBox = itemView.findViewById(R.id.checkBox);
            this.tv_name = itemView.findViewById(R.id.tv_name);
            this.iv_logo = itemView.findViewById(R.id.iv_logo);
        }

        public void initData(int position) {
            this.position = position;
            ResolveInfo resolveInfo = getResolveInfo(position);
            // This package name is the value that the selection list stores and compares.
            String packageName = resolveInfo.activityInfo.packageName;
            String label = resolveInfo.loadLabel(appInfoTool.getPm()).toString();
            tv_name.setText(label);
            checkBox.setChecked(appInfoTool.getPackageNameList().contains(packageName));
            // Glide sets the drawable on the image view; the remind_app icon is shown while
            // loading and if loading fails.
            Glide.with(itemView.getContext()).load(resolveInfo.loadIcon(itemView.getContext().getPackageManager()))
                    .placeholder(R.mipmap.remind_app)
                    .error(R.mipmap.remind_app)
                    .into(iv_logo);
        }

        @Override
        public void onClick(View v) {
            String packageName = getResolveInfo(position).activityInfo.packageName;
            // The box was checked from the list at bind time, so checked means the package is in
            // the list. A name is appended only when it is absent, so no duplicates arise.
            if (checkBox.isChecked()) {
                appInfoTool.getPackageNameList().remove(packageName);
            } else {
                appInfoTool.getPackageNameList().add(packageName);
            }
            // Only this row rebinds; the selected-first order is recomputed only on the next
            // show() call.
            notifyItemChanged(position);
        }
    }
}
