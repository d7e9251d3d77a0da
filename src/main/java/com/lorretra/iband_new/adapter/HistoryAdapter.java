/*
 * Binds month-history rows to item_history views. Each holder remembers the content text's colour
 * from its layout and falls back to it when an item has no colour of its own; the content line is
 * hidden when its text is empty.
 */
package com.lorretra.iband_new.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.databinding.ItemHistoryBinding;
import com.lorretra.manridyblelib.msql.ViewBean.HistoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a month history: time, value with unit and an optional coloured description.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {

    private final Activity activity;
    /**
     * Never null: the constructor and setItemList replace null with an empty list.
     */
    private List<HistoryItem> itemList = new ArrayList<>();

    public HistoryAdapter(Activity activity, List<HistoryItem> itemList) {
        this.activity = activity;
        if (itemList != null) this.itemList = itemList;
    }

    /** Keeps the caller's list; the history screens build a new list for every month. */
    public void setItemList(List<HistoryItem> itemList) {
        this.itemList = itemList == null ? new ArrayList<>() : itemList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(ItemHistoryBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(itemList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final ItemHistoryBinding binding;
        /**
         * Read before any bind, so it is the layout's colour. Reused holders need it to undo the
         * previous item's colour.
         */
        private final int defaultColor;

        MyViewHolder(ItemHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            defaultColor = binding.tvMenuContent.getCurrentTextColor();
        }

        void bind(HistoryItem item) {
            binding.tvMenuName.setText(item.itemName);
            binding.tvMenuNum.setText(item.itemNum);
            binding.tvMenuUnit.setText(item.itemUnit);
            binding.tvMenuContent.setText(item.itemContent);
            // Null or empty content hides the line entirely, so it takes no space.
            binding.tvMenuContent.setVisibility(TextUtils.isEmpty(item.itemContent) ? View.GONE : View.VISIBLE);
            // A colour of 0 counts as none, so a fully transparent item colour falls back to the
            // default.
            binding.tvMenuContent.setTextColor(item.getColor() != 0 ? item.getColor() : defaultColor);
        }
    }
}
