/*
 * Lists the time zones stored by ManSPTool and returns the one the user taps to the calling
 * screen. The constructor reads the stored zone list and the zone id passed in the launching
 * intent, finds that id's index, and caches the two text colours and the language flag. Each row
 * shows a UTC offset with a city and country name, in Chinese or English. A row is highlighted
 * when its id matches the passed id. Tapping a row puts that row's id in the result intent under
 * the same extra key and finishes the activity.
 */
package com.lorretra.iband_new.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.TimeZoneListActivity;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.manridyblelib.BleTool.ManSPTool;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.TimeZone_Bean;

import java.util.List;

public class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneAdapter.MyViewHolder> {


    private ManSPTool manSPTool;
    private List<TimeZone_Bean.ZoneBean> list;
    private BaseActivity activity;
    private boolean isCn = false;
    /**
     * Id of the zone that was selected before this screen opened, read from the launching intent.
     * Rows with this id get the accent colour.
     */
    private String zoneId = "";
    /**
     * Index in list of the row whose id equals zoneId, or -1 when no id was passed or none
     * matches. It is computed only in the constructor, so setItemList does not update it.
     */
    private int sid = -1;
    private int color_colorAccent = 0;
    private int color_black = 0;

    public TimeZoneAdapter(BaseActivity activity) {
        manSPTool = new ManSPTool(activity);
        this.list = manSPTool.getTimeZone().getData();
        this.activity = activity;
        zoneId = activity.getIntent().getStringExtra(TimeZoneListActivity.resultZoneId);
        color_colorAccent = ContextCompat.getColor(activity, R.color.colorAccent);
        color_black = ContextCompat.getColor(activity, R.color.black);
        // Chinese city and country names are used when the localized lang string contains "zh".
        // onResume reads it again, so a language change shows after returning to the screen.
        isCn = activity.getString(R.string.lang).contains("zh");
        if (!TextUtils.isEmpty(zoneId)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(zoneId)) {
                    sid = i;
                    // The first match wins. Returning here ends the constructor early, which is
                    // harmless because every other field is already set.
                    return;
                }
            }
        }
    }

    public int getSid() {
        return sid;
    }

    /**
     * 回调接口
     */
    public interface ItemClickListener {
        void onItemClick(int sid);
    }

    public ItemClickListener mListener;

    public void setOnItemClickListener(ItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void setItemList(List<TimeZone_Bean.ZoneBean> timeZones) {
        this.list = timeZones;
        notifyDataSetChanged();
    }

    /**
     * Call this from the activity's onResume so the language flag and every visible row are
     * refreshed together.
     */
    public void onResume() {
        isCn = activity.getString(R.string.lang).contains("zh");
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_zone, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv;
        private TimeZone_Bean.ZoneBean bean;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv = itemView.findViewById(R.id.tv);
        }

        @Override
        public void onClick(View v) {
            Intent timeZoneIntent = new Intent();
            // The result uses the same extra key the caller used to pass the current id, so the
            // caller reads the new selection the same way.
            timeZoneIntent.putExtra(TimeZoneListActivity.resultZoneId, bean.getId());
            activity.setResult(TimeZoneListActivity.resultCode, timeZoneIntent);
            activity.finish();
        }

        public void bindData(TimeZone_Bean.ZoneBean bean) {
            try {
                String str = null;
                this.bean = bean;
                if (isCn){
                    float zone = bean.getTimezone();
                    int zoneInt = (int) zone;
                    // Minutes are the fractional hour times 60. For example, 5.5 gives 5 hours and
                    // (int)330 % 60 = 30, shown as UTC+05:30. For -3.5 the remainder is -30, so
                    // abs makes it 30 and the negative branch prints UTC-03:30.
                    int zoneFloat = (int) (zone * 60) % 60;
                    zoneFloat = Math.abs(zoneFloat);
                    if (zone >= 0){
                        str = String.format("(UTC+%02d:%02d)%s(%s)",zoneInt,zoneFloat, bean.getCityname_cn(), bean.getCountryname_cn());
                    }else {
                        // The minus is written here and the hour is printed as its absolute value.
                        str = String.format("(UTC-%02d:%02d)%s(%s)",Math.abs(zoneInt),zoneFloat, bean.getCityname_cn(), bean.getCountryname_cn());
                    }
                }else {
                    float zone = bean.getTimezone();
                    int zoneInt = (int) zone;
                    int zoneFloat = (int) (zone * 60) % 60;
                    zoneFloat = Math.abs(zoneFloat);
                    if (zone >= 0){
                        str = String.format("(UTC+%02d:%02d)%s(%s)",zoneInt,zoneFloat, bean.getCityname_en(), bean.getCountryname_en());
                    }else {
                        str = String.format("(UTC-%02d:%02d)%s(%s)",Math.abs(zoneInt),zoneFloat, bean.getCityname_en(), bean.getCountryname_en());
                    }
                }
                tv.setText(str);
                // The colour is set in both branches because recycled holders keep the colour of
                // the row they showed before.
                if (zoneId.equals(bean.getId())) {
                    tv.setTextColor(color_colorAccent);
                } else {
                    tv.setTextColor(color_black);
                }
            } catch (Exception e) {
                //ignore
            }
        }
    }
}
