/*
 * Lists installed apps from an AppInfoTool as rows with a name, an icon and a checkbox, where each
 * checkbox reflects membership in the tool's package-name list. show() takes the keys of the app
 * map, moves already chosen packages to the top and refreshes the list. Each row then looks up its
 * ResolveInfo by position. Tapping a row adds or removes its package in that shared list, so the
 * selection lives in AppInfoTool and not in the adapter.
 */
package com.lorretra.iband_new.adapter;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.AppInfoTool;

import java.util.ArrayList;
import java.util.List;

public class AppNameItem extends RecyclerView.Adapter<AppNameItem.ViewHolder> {

    private AppInfoTool appInfoTool ;
    /**
     * Row order: the keys of the tool's app map, with chosen packages first; adapter positions
     * index into this list.
     */
    private ArrayList<String> allNameList = new ArrayList<>();

    public void show(AppInfoTool appInfoTool) {
        this.appInfoTool = appInfoTool;
        allNameList = new ArrayList<>(appInfoTool.getAppHas().keySet());
        //将已经选取的条目放在列表最前面
        for (int i = appInfoTool.getPackageNameList().size() -1 ;i>=0;i--){
            if (allNameList.contains(appInfoTool.getPackageNameList().get(i))){
                allNameList.remove(appInfoTool.getPackageNameList().get(i));
                allNameList.add(0,appInfoTool.getPackageNameList().get(i));
            }
        }
        notifyDataSetChanged();
    }


    private ResolveInfo getResolveInfo(int id){
        // An out-of-range position yields a blank ResolveInfo instead of throwing.
        if (allNameList.size()>id){
            return (ResolveInfo) appInfoTool.getAppHas().get(allNameList.get(id));
        }
        return new ResolveInfo();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Binds fully only for updates without payloads; a partial update that carries payloads
        // leaves the row unchanged.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Needs show() to have run, since appInfoTool is null before then; until then the item
        // count is zero, so no holder is created.
        View view = LayoutInflater.from(appInfoTool.getContext()).
                inflate(R.layout.item_app_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.initData(position);
    }


    @Override
    public int getItemCount() {
        return allNameList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private TextView tv_name;
        private CheckBox checkBox;
        private LinearLayout lin;
        private ImageView iv_logo;
        /**
         * Position from the last bind, used by onClick to look up the same app.
         */
        private int position = 0;

        public ViewHolder(View itemView) {
            super(itemView);
            lin = itemView.findViewById(R.id.lin);
            lin.setOnClickListener(this);
            checkBox = itemView.findViewById(R.id.checkBox);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_logo = itemView.findViewById(R.id.iv_logo);
        }

        public void initData(int position) {
            this.position = position;
            ResolveInfo resolveInfo = getResolveInfo(position);
            String packageName = resolveInfo.activityInfo.packageName;
            String appName = resolveInfo.loadLabel(appInfoTool.getPm()).toString();
            tv_name.setText(appName);
            checkBox.setChecked(appInfoTool.getPackageNameList().contains(packageName));
            setImage(iv_logo, resolveInfo);
        }

        @Override
        public void onClick(View view) {
            String packageName = getResolveInfo(position).activityInfo.packageName;
            // The checkbox state, set from the shared list in initData, decides whether this tap
            // removes or adds the package.
            if (checkBox.isChecked()) {
                appInfoTool.getPackageNameList().remove(packageName);
            } else {
                appInfoTool.getPackageNameList().add(packageName);
            }
            // A full refresh rebinds every row so that the checkboxes match the updated list; row
            // order stays the same until show() runs again.
            notifyDataSetChanged();
        }
    }

    private void setImage(ImageView icon, ResolveInfo resolveInfo) {
        try {
            // Only BitmapDrawable icons are shown directly; any other drawable type fails the cast
            // and, like any loading error, falls back to the default app icon.
            icon.setImageBitmap(((BitmapDrawable) resolveInfo.loadIcon(appInfoTool.getPm())).getBitmap());
        } catch (Exception e) {
            icon.setImageResource(R.mipmap.remind_app);
        }
    }
}
