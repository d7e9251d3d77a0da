/*
 * Builds the row of sport titles that sits above the sport pager. The three real titles sit
 * between two empty padding entries. The title whose adapter position equals titleId is drawn in
 * the on color and the rest in the off color. setTitleId takes a pager page index and adds one to
 * skip the leading padding entry, and clicks report the raw adapter position. Each new holder also
 * records the width of a child view into offset once layout is done.
 */
package com.lorretra.iband_new.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;

import java.util.ArrayList;
import java.util.List;

public class SportTitleAdapter extends RecyclerView.Adapter<SportTitleAdapter.MyViewHolder> {
    private List<String> itemList = new ArrayList<>();
    /**
     * Adapter position of the highlighted title. The default 1 is the first real title, outdoor
     * run.
     */
    private int titleId = 1;
    private int onColor = 0;
    private int offColor= 0;
    /**
     * Width in pixels of the R.id.view child, written by each holder after layout. It is 0 until
     * the first post runs.
     */
    private int offset = 0;
    private sportTitleListener listener;

    public SportTitleAdapter(Context context){
        // The empty strings at both ends are padding. setData hides their text and makes them
        // unclickable.
        itemList.add("");
        itemList.add(context.getString(R.string.hint_outdoors_run));
        itemList.add(context.getString(R.string.hint_indoors_run));
        itemList.add(context.getString(R.string.hint_cycling));
        itemList.add("");
        onColor = context.getResources().getColor(R.color.white);
        offColor = context.getResources().getColor(R.color.color_chart_line);
    }

    public int getOffset() {
        return offset;
    }

    /**
     * An out-of-range p falls back to entry 0, which is empty. For example, getTitle(5) returns
     * "". A negative p still throws.
     */
    public String getTitle(int p){
        return p < itemList.size() ? itemList.get(p) : itemList.get(0);
    }

    /**
     * Pager page 0 gives titleId 1 (outdoor run), and page 2 gives 3 (cycling).
     */
    public void setTitleId(int pagerId) {
        this.titleId = pagerId + 1;
        notifyDataSetChanged();
    }

    public void setListener(sportTitleListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sopet_title, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View itemView;
        private int position;
        private TextView tv_title;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemView.setOnClickListener(this);
            tv_title= itemView.findViewById(R.id.tv_title);
            final View view = itemView.findViewById(R.id.view);
            // post runs after layout, so getWidth returns the measured width rather than 0. Every
            // new holder overwrites the same shared offset.
            view.post(new Runnable() {
                @Override
                public void run() {
                    offset = view.getWidth();
                }
            });
        }

        public void setData(int position) {
            this.position = position;
            // Sets the color in both branches because a recycled holder may carry the other color.
            if (titleId == position){
                tv_title.setTextColor(onColor);
            }else {
                tv_title.setTextColor(offColor);
            }
            tv_title.setText(itemList.get(position));
            if (TextUtils.isEmpty(itemList.get(position))){
                tv_title.setVisibility(View.GONE);
                itemView.setClickable(false);
            }else {
                tv_title.setVisibility(View.VISIBLE);
                itemView.setClickable(true);
            }
        }

        @Override
        public void onClick(View view) {
           // The listener receives the adapter position, which is one more than a pager page
           // index. Subtract one before passing it to setTitleId.
           if (listener!=null){
                listener.titleId(position);
           }
        }
    }
    public interface sportTitleListener {
        void titleId(int i);
    }
}
