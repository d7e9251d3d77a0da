/*
 * Shows a list of event clocks in a RecyclerView, each row with its time, event text, repeat days
 * or date, and an on/off switch. The adapter keeps one EventClockList instance and refills it in
 * setList rather than replacing it, so the object returned by getList stays the live data. Row
 * switches and removeItem change that list in place and then call the listener's onChanged so the
 * owner can act on the edited list. bindData may also switch off a past one-time clock without
 * calling the listener.
 */
package com.lorretra.iband_new.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.Bean.bean.EventClockList;
import com.lorretra.manridyblelib.BleTool.StringUtil;

import java.text.SimpleDateFormat;

public class EventClockAdapter extends RecyclerView.Adapter<EventClockAdapter.MyViewHolder> {

    private BaseActivity act;
    private OnItemClickListener listener;
    /**
     * Created once and never replaced; setList and removeItem edit its inner list, so a caller
     * holding getList sees every change.
     */
    private EventClockList list = new EventClockList();

    public EventClockAdapter(BaseActivity act) {
        this.act = act;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public EventClockList getList() {
        return list;
    }

    /**
     * A null argument is ignored with no refresh; otherwise the entries are copied into the held
     * list and the whole view is redrawn.
     */
    public void setList(EventClockList list) {
        LogUtils.e("EventClockList="+new Gson().toJson(list));
        if(list!=null){
            this.list.getList().clear();
            this.list.getList().addAll(list.getList());
            notifyDataSetChanged();
        }
    }

    /**
     * An out-of-range position removes nothing, yet the listener is still told and the view is
     * still redrawn.
     */
    public void removeItem(int position){
        if(list.getList().size() > position){
            list.getList().remove(position);
        }
        if(listener!=null){
            listener.onChanged();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null when position is at or past the end.
     */
    public EventClockList.EventClock getItem(int position){
        if(list.getList().size() > position){
            return list.getList().get(position);
        }
        return null;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_clock, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return list.getList() != null ? list.getList().size() : 0;
    }

    public interface OnItemClickListener {
        void onChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_time;
        private TextView tv_event;
        private TextView tv_week;
        private Switch sw;
        /**
         * Set by bindData so that the switch handler, created once per holder, edits the item this
         * holder currently shows.
         */
        private int position = 0;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_event = itemView.findViewById(R.id.tv_event);
            tv_week = itemView.findViewById(R.id.tv_week);
            sw = itemView.findViewById(R.id.sw);
            sw.setOnCheckedChangeListener((compoundButton, b) -> {
                EventClockList.EventClock item = getItem(position);
                // Comparing with the stored state keeps the setChecked call in bindData from
                // counting as a change, because by then the item already holds that value; only a
                // real toggle reaches the listener.
                if (b!=item.isClockOnOFF()){
                    item.setClockOnOFF(b);
                    if(listener!=null) listener.onChanged();
                    notifyDataSetChanged();
                }
            });
        }

        public void bindData(int position) {
            this.position = position;
            EventClockList.EventClock item = getItem(position);
            long time = item.getClockTimeLong();
            // A stored time setting of 0 shows the item's own time string. Any other value shows a
            // 12-hour clock with a localized am/pm word, placed first for Chinese and last
            // otherwise; for example 14:05 gives hour 14, so pm, and hh:mm gives 02:05.
            if (act.getBleSP().getTime() == 0) {
                tv_time.setText(item.getTime());
            } else {
                try {
                    int hour = StringUtil.orInt(new SimpleDateFormat("HH").format(time));
                    String noon = act.getString(hour >= 12 ? R.string.time_pm : R.string.time_am);
                    SimpleDateFormat sdfHHMM = new SimpleDateFormat("hh:mm");
                    if (act.getString(R.string.lang).contains("zh")) {
                        tv_time.setText(String.format("%s %s", noon, sdfHHMM.format(time)));
                    } else {
                        tv_time.setText(String.format("%s %s", sdfHHMM.format(time), noon));
                    }
                } catch (Exception e) {
                    tv_time.setText(item.getTime());
                }
            }
            tv_event.setText(item.getEvent());
            // 127 is binary 1111111 and is shown as every day. Other positive values list the
            // short names of the days whose flags are set, Sunday first, each preceded by a space.
            // Zero or less is a one-time clock, shown by its date.
            if (item.getWeek() > 0) {
                if (item.getWeek() == 127) {
                    tv_week.setText(R.string.clock_text_everyday);
                } else {
                    StringBuffer buf = new StringBuffer();
                    buf.append(item.isSun() ? " " + act.getString(R.string.week_sun_easy) : "")
                            .append(item.isMon() ? " " + act.getString(R.string.week_mon_easy) : "")
                            .append(item.isTues() ? " " + act.getString(R.string.week_tues_easy) : "")
                            .append(item.isWed() ? " " + act.getString(R.string.week_wed_easy) : "")
                            .append(item.isThur() ? " " + act.getString(R.string.week_thur_easy) : "")
                            .append(item.isFri() ? " " + act.getString(R.string.week_fri_easy) : "")
                            .append(item.isSat() ? " " + act.getString(R.string.week_sat_easy) : "");
                    tv_week.setText(buf.toString());
                }
            } else {
                SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
                tv_week.setText(sdfYMD.format(time));
            }

            // a one-time clock whose time has passed is shown as off
            if (item.getWeek() == 0 && item.isClockOnOFF()) {
                // Only the item in memory is switched off here; no onChanged call follows.
                if (time < System.currentTimeMillis()) {
                    item.setClockOnOFF(false);
                }
            }

            sw.setChecked(item.isClockOnOFF());

        }

        @Override
        public void onClick(View v) {

        }
    }
}
