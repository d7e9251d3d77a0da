/*
 * Shows a fixed set of rows, each a title and a content string resource taken from STEPS; the row
 * count follows the table's length.
 */
package com.lorretra.iband_new.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ItemWechatBinding;

/**
 * The fixed steps for linking the band to WeChat Sports, shown under the QR code.
 */
public class WechatAdapter extends RecyclerView.Adapter<WechatAdapter.MyViewHolder> {

    /**
     * Row i uses STEPS[i][0] as its title and STEPS[i][1] as its content, so adding a pair adds a
     * row.
     */
    private static final int[][] STEPS = {
            {R.string.text_wechat_step1_title, R.string.text_wechat_step1_content},
            {R.string.text_wechat_step2_title, R.string.text_wechat_step2_content},
            {R.string.text_wechat_step3_title, R.string.text_wechat_step3_content},
    };

    private final Activity activity;

    public WechatAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(ItemWechatBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Positions run from 0 to STEPS.length − 1 because getItemCount returns the table length.
        holder.binding.tvTitle.setText(STEPS[position][0]);
        holder.binding.tvContent.setText(STEPS[position][1]);
    }

    @Override
    public int getItemCount() {
        return STEPS.length;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final ItemWechatBinding binding;

        MyViewHolder(ItemWechatBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
