/*
 * Offers a fixed row of six watch-face element kinds (heart rate, steps, date, time, battery,
 * scale) and tracks which one is selected. mPosition holds the selected index, and the num flag
 * switches the time element between digits and hands, both in its icon and in the code getImage
 * reports.
 */
package com.lorretra.iband_new.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;

import java.util.ArrayList;
import java.util.List;

public class WatchTypeImageAdapter extends RecyclerView.Adapter<WatchTypeImageAdapter.MyViewHolder> {
    public static final int image_hr=0;
    public static final int image_step=1;
    public static final int image_date=2;
    public static final int image_time=3;
    /**
     * Reported by getImage in place of image_time when hands are chosen; it is never stored in the
     * list.
     */
    public static final int image_time_hands=301;
    public static final int image_battery=4;
    public static final int image_scale=5;
    public static final int image_week=6;
    private OnItemClickListener listener;
    private Context mContext;
    private boolean num=true;
    private List<Integer> itemList = new ArrayList<>();
    private int mPosition=0;
    public WatchTypeImageAdapter(Context context) {
        this.mContext = context;
        itemList.add(image_hr);
        itemList.add(image_step);
        itemList.add(image_date);
        itemList.add(image_time);
        itemList.add(image_battery);
        itemList.add(image_scale);
    }

    public List<Integer> getItemList() {
        return itemList;
    }

    /**
     * Example: with mPosition 3 (time) and num false this returns 301; otherwise it returns the
     * stored kind code.
     */
    public int getImage() {
        if (!num&&itemList.get(mPosition)==image_time) return image_time_hands;
        return itemList.get(mPosition);
    }

    public void setPosition(int position){
        this.mPosition=position;
        notifyDataSetChanged();
    }

    public boolean isNum() {
        return num;
    }

    /**
     * Does not refresh the list, so the time icon changes only at a later bind, such as after
     * setPosition.
     */
    public void setNum(boolean num) {
        this.num = num;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_watch_type_image, viewGroup, false);
            return new MyViewHolder(view, i);
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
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
        private CheckBox checkBox;
        public MyViewHolder(View itemView, int i) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
        }

        public void bindData(int position) {
            // Switches on the position rather than the list value, which works because the
            // constructor fills the list in the same order as the codes 0 to 5.
            switch (position){
                case image_hr:
                    checkBox.setBackgroundResource(R.drawable.watch_type_image_hr);
                    break;
                case image_step:
                    checkBox.setBackgroundResource(R.drawable.watch_type_image_step);
                    break;
                case image_date:
                    checkBox.setBackgroundResource(R.drawable.watch_type_image_date);
                    break;
                case image_time:
                    if (num){
                        checkBox.setBackgroundResource(R.drawable.watch_type_image_num);
                    }else {
                        checkBox.setBackgroundResource(R.drawable.watch_type_image_hands);
                    }
                    break;
                case image_battery:
                    checkBox.setBackgroundResource(R.drawable.watch_type_image_battery);
                    break;
                case image_scale:
                    checkBox.setBackgroundResource(R.drawable.watch_type_image_scale);
                    break;
            }
            // The checkbox marks only the tile at mPosition, so setPosition's refresh moves the
            // check.
            checkBox.setChecked(position==mPosition);
        }


        @Override
        public void onClick(View v) {
        }
    }
}
