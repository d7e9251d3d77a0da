/*
 * Shows every WatchPurseType as a clickable row, reusing the item_watch_card layout and its
 * MenuItems widget. Binding maps each purse type through getName and getImage to a string and a
 * mipmap resource id. A click reports the holder's last bound position to the listener. getList
 * exposes the backing list so that position can be turned back into a WatchPurseType.
 */
package com.lorretra.iband_new.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.items.MenuItems;
import com.lorretra.manridyblelib.Bean.type.WatchPurseType;

import java.util.ArrayList;
import java.util.Arrays;

public class WatchPurseAdapter extends RecyclerView.Adapter<WatchPurseAdapter.MyViewHolder> {
    /**
     * Holds all WatchPurseType constants in declaration order from construction on; positions
     * index directly into it.
     */
    private ArrayList<WatchPurseType> list = new ArrayList<>();
    private OnItemClickListener itemListener;

    public ArrayList<WatchPurseType> getList() {
        return list;
    }

    public WatchPurseAdapter() {
        list.addAll(Arrays.asList(WatchPurseType.values()));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // Purse rows share the card row layout; the int parameter is the view type, unused with
        // one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_card, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        myViewHolder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private MenuItems menu_card;
        /**
         * Refreshed on each bind so a recycled holder reports its current position, not the one it
         * was created for.
         */
        private int position;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            menu_card = itemView.findViewById(R.id.menu_card);
            // The listener field is looked up when the row is tapped, so setOnItemClickListener
            // may be called after the holders are created.
            itemView.setOnClickListener((v)-> itemListener.onItemClick(position));
        }

        public void bindData(int position) {
            this.position = position;
            WatchPurseType cardType = list.get(position);
            menu_card.setName(getName(cardType));
            menu_card.setImageResource(getImage(cardType));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemListener = listener;
    }

    /**
     * Alipay, WeChat and UnionPay get their own labels; every other purse type shares the "other"
     * label.
     */
    public static int getName(WatchPurseType cardType){
        int name;
        switch (cardType){
            case Alipay:
                name = R.string.hint_app_alipay;
                break;
            case WeChat:
                name = R.string.hint_app_wechat;
                break;
            case UnionPay:
                name = R.string.hint_app_unionpay;
                break;
            default:
                name = R.string.hint_app_other;
        }
        return name;
    }

    /**
     * Unlisted purse types use a purse-specific fallback icon rather than the generic reminder
     * icon used for cards.
     */
    public static int getImage(WatchPurseType cardType){
        int image;
        switch (cardType){
            case Alipay:
                image = R.mipmap.appremind_alipay;
                break;
            case WeChat:
                image = R.mipmap.appremind_wechat;
                break;
            case UnionPay:
                image = R.mipmap.appremind_unionpay;
                break;
            default:
                image = R.mipmap.appremind_purse_other;
        }
        return image;
    }


}
