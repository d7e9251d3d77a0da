/*
 * Lists phone number strings as text rows and passes the index of a tapped row to an
 * OnItemClickListener. show replaces the whole content and redraws every row. Each holder
 * remembers its bound index so a click can report it.
 */
package com.lorretra.iband_new.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberItem extends RecyclerView.Adapter<PhoneNumberItem.ViewHolder> {
    private OnItemClickListener listener;
    private ArrayList<String> phoneList = new ArrayList<>();

    public PhoneNumberItem(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Copies the given strings, so passing an empty list clears the rows.
     */
    public void show(ArrayList<String> show){
        phoneList.clear();
        phoneList.addAll(show);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A bind that carries payloads does nothing, leaving the row as it was. Only a full bind
        // (empty payloads) sets the text.
        if (payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_num, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.initData(position);
    }


    @Override
    public int getItemCount() {
        return phoneList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_name;
        /**
         * Index saved at bind time and handed to the listener on click. It matches the list last
         * given to show.
         */
        private int position;
        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            tv_name = view.findViewById(R.id.tv_name);
        }

        public void initData(int position){
            this.position = position;
            tv_name.setText(phoneList.get(position));
        }

        @Override
        public void onClick(View v) {
            // With a null listener, taps are ignored.
            if (listener!=null){
                listener.onItemClick(position);
            }
        }
    }
}
