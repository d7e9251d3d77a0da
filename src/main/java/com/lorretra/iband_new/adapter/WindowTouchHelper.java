package com.lorretra.iband_new.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag to reorder the window list: a long press picks a row up, each step of the drag moves it in
 * the adapter, and the new order is saved when it is dropped. No swipe. Only shown (enabled)
 * windows move, and only among themselves: the watch takes the first "count" ids as the shown
 * ones, so they must stay ahead of the hidden ones.
 */
public class WindowTouchHelper extends ItemTouchHelper.Callback {

    private final WindowEditAdapter adapter;

    public WindowTouchHelper(WindowEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!isEnabled(viewHolder.getAdapterPosition())) return 0;
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (!isEnabled(from) || !isEnabled(to)) return false;
        adapter.itemChance(from, to);
        return true;
    }

    private boolean isEnabled(int position) {
        return position >= 0 && position < adapter.getItemInfoList().size()
                && adapter.getItemInfoList().get(position).isEnable();
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        adapter.itemChanceOver();
    }
}
