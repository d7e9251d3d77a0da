/*
 * Shows every WatchCardType as a clickable row, each built from the item_watch_card layout with a
 * MenuItems widget for label and icon. The constructor fills the list once. onBindViewHolder
 * passes the position to the holder, which looks up the type and asks the two static mappers for a
 * string and a mipmap resource id. A click hands the holder's last bound position to the
 * registered OnItemClickListener, and callers can read getList to turn that position back into a
 * type.
 */
package com.lorretra.iband_new.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.items.MenuItems;
import com.lorretra.manridyblelib.Bean.type.WatchCardType;

import java.util.ArrayList;
import java.util.Arrays;

public class WatchCardAdapter extends RecyclerView.Adapter<WatchCardAdapter.MyViewHolder> {
    /**
     * Filled once in the constructor with every WatchCardType constant in declaration order, so an
     * adapter position is also an index into this list.
     */
    private ArrayList<WatchCardType> list = new ArrayList<>();
    private OnItemClickListener itemListener;

    /**
     * Returns the backing list itself, so a caller can map a clicked position back to its
     * WatchCardType.
     */
    public ArrayList<WatchCardType> getList() {
        return list;
    }

    public WatchCardAdapter() {
        list.addAll(Arrays.asList(WatchCardType.values()));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // The int parameter is the view type passed by RecyclerView; this adapter has a single row
        // layout, so it is not used.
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
         * Rewritten on every bind because a recycled holder moves between positions; the click
         * handler reads it only when the click happens.
         */
        private int position;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            menu_card = itemView.findViewById(R.id.menu_card);
            // itemListener is read at click time, not at construction, so a listener registered
            // after the holders exist is still called.
            itemView.setOnClickListener((v)-> itemListener.onItemClick(position));
        }

        public void bindData(int position) {
            this.position = position;
            WatchCardType cardType = list.get(position);
            menu_card.setName(getName(cardType));
            menu_card.setImageResource(getImage(cardType));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemListener = listener;
    }

    /**
     * Any constant not listed in the switch falls through to the shared "other" label, so the
     * method returns a valid string id for every type.
     */
    public static int getName(WatchCardType cardType){
        int name;
        switch (cardType){
            case QQ:
                name = R.string.hint_app_qq;
                break;
            case WeChat:
                name = R.string.hint_app_wechat;
                break;
            case FaceBook:
                name = R.string.hint_app_facebook;
                break;
            case WhatsApp:
                name = R.string.hint_app_whatsapp;
                break;
            case Twitter:
                name = R.string.hint_app_twitter;
                break;
            default:
                name = R.string.hint_app_other;
        }
        return name;
    }

    /**
     * Mirrors getName case for case, with the generic reminder icon as the fallback for unlisted
     * types.
     */
    public static int getImage(WatchCardType cardType){
        int image;
        switch (cardType){
            case QQ:
                image = R.mipmap.appremind_qq;
                break;
            case WeChat:
                image = R.mipmap.appremind_wechat;
                break;
            case FaceBook:
                image = R.mipmap.appremind_facebook;
                break;
            case WhatsApp:
                image = R.mipmap.appremind_whatsapp;
                break;
            case Twitter:
                image = R.mipmap.appremind_twitter;
                break;
            default:
                image = R.mipmap.remind_app;
        }
        return image;
    }

}
