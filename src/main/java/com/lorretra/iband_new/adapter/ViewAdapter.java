/*
 * Lists the watch's window models, each with a name and either a switch or the default label, and
 * reports row taps to one listener. The adapter keeps its own list, which setView fills and
 * getViewList exposes, so the ViewModel objects the screen edits are the ones the rows show after
 * a rebind. Window names come from a fixed table of string resources.
 */
package com.lorretra.iband_new.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ItemViewBinding;
import com.lorretra.manridyblelib.msql.DataBean.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch's windows with a switch each. A window the watch marks as not enabled is always
 * shown: it gets the "default" label instead of a switch and cannot be tapped. Tapping a row
 * only reports it; the screen toggles the model.
 */
public class ViewAdapter extends RecyclerView.Adapter<ViewAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Final and filled by copying, so callers never share this list object, though they do share
     * the ViewModel objects in it.
     */
    private final List<ViewModel> viewList = new ArrayList<>();
    private onItemClickListener listener;

    public interface onItemClickListener {
        /**
         * adapterPosition is the row's current place; position is the index the row had at its
         * last bind.
         */
        void itemClick(int adapterPosition, int position);
    }

    public ViewAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /** Copies the models; the adapter's list is what gets sent back on save. */
    public void setView(List<ViewModel> views) {
        viewList.clear();
        // Null input leaves the list empty.
        if (views != null) viewList.addAll(views);
        notifyDataSetChanged();
    }

    public List<ViewModel> getViewList() {
        // Returns the live list, not a copy, so changes to it are the adapter's data.
        return viewList;
    }

    public Object getItemData(int position) {
        return viewList.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(ItemViewBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(viewList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return viewList.size();
    }

    /** The watch sends the low seven bits of the window ids 0x80..0x99. */
    private String getViewName(int viewId) {
        int res;
        // Forces the high bit on. For example, viewId 3 becomes 0x83 and maps to hint_view_hr, and
        // 0x83 passed in stays 0x83. A low value such as 0x1A matches no case.
        switch (0x80 | viewId) {
            case 0x80: res = R.string.hint_view_main; break;
            case 0x81: res = R.string.hint_view_step; break;
            case 0x82: res = R.string.hint_view_sport; break;
            case 0x83: res = R.string.hint_view_hr; break;
            case 0x84: res = R.string.hint_view_sleep; break;
            case 0x85: res = R.string.hint_view_off; break;
            case 0x86: res = R.string.hint_device; break;
            case 0x87: res = R.string.hint_view_find; break;
            case 0x88: res = R.string.hint_view_hp; break;
            case 0x89: res = R.string.hint_view_clock; break;
            case 0x8A: res = R.string.hint_view_mac; break;
            case 0x8B: res = R.string.hint_view_download; break;
            case 0x8C: res = R.string.hint_view_div; break;
            case 0x8D: res = R.string.hint_view_run; break;
            case 0x8E: res = R.string.hint_view_hill; break;
            case 0x8F: res = R.string.hint_view_badminton; break;
            case 0x90: res = R.string.hint_view_basketball; break;
            case 0x91: res = R.string.hint_view_pingpong; break;
            case 0x92: res = R.string.hint_view_stopwatch; break;
            case 0x93: res = R.string.hint_view_bo; break;
            case 0x94: res = R.string.hint_view_message; break;
            case 0x95: res = R.string.hint_view_weather; break;
            case 0x96: res = R.string.breathe; break;
            case 0x97: res = R.string.hint_female_health; break;
            case 0x98: res = R.string.text_temp; break;
            case 0x99: res = R.string.hint_set; break;
            // An unknown id gets an empty name rather than an error.
            default: return "";
        }
        return context.getString(res);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ItemViewBinding binding;
        /**
         * Index from the last bind, passed to the listener as its second argument.
         */
        private int position;

        MyViewHolder(ItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The row takes the tap, so the switch only shows the model's state.
            binding.switch1.setClickable(false);
            binding.llView.setOnClickListener(v -> {
                int adapterPosition = getAdapterPosition();
                // No position while the row is being removed or a layout update is pending.
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                if (!viewList.get(adapterPosition).isEnable()) return;
                // The two positions agree unless the list changed since this row was last bound.
                if (listener != null) listener.itemClick(adapterPosition, position);
            });
        }

        void bind(ViewModel model, int position) {
            this.position = position;
            binding.tvViewName.setText(getViewName(model.getViewId()));
            // Exactly one of the switch and the default label is visible.
            binding.switch1.setVisibility(model.isEnable() ? View.VISIBLE : View.GONE);
            binding.tvDefault.setVisibility(model.isEnable() ? View.GONE : View.VISIBLE);
            // Set even while the switch is hidden, so a reused holder never carries an old row's
            // state.
            binding.switch1.setChecked(model.isSelect());
        }
    }
}
