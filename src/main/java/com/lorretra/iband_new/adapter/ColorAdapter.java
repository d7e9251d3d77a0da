/*
 * Shows a fixed set of five preset colours and writes the tapped one into a colour object owned by
 * the caller. The constructor fills the presets. bindData paints each swatch and shows its
 * highlight when the swatch's colour equals the shared object's colour. A tap copies the preset's
 * A, R, G and B values into the shared object, redraws all rows so the highlight moves, and then
 * passes the position to the listener.
 */
package com.lorretra.iband_new.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.Bean.bean.watch_main.ColorBean;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.MyViewHolder> {

    private List<ColorBean> list = new ArrayList<>();
    /**
     * Shared with the caller and changed in place by setSelect, so the caller sees the chosen
     * colour without any return value.
     */
    private ColorBean colorBean;
    public ColorAdapter(BaseActivity activity, ColorBean colorBean) {

        this.colorBean = colorBean ;

        list.add(new ColorBean(0,0,0));
        list.add(new ColorBean(255,0,0));
        list.add(new ColorBean(0,255,0));
        list.add(new ColorBean(0,0,255));
        list.add(new ColorBean(255,255,255));
        LogUtils.e("getColor="+ list.get(list.size()-1).getColor());
        LogUtils.e("getColor="+ list.get(list.size()-2).getColor());


    }

    private void setSelect(int position) {
        ColorBean bean = list.get(position);
        // Copies each component rather than swapping the reference, because the caller holds this
        // same object.
        colorBean.setA(bean.getA());
        colorBean.setR(bean.getR());
        colorBean.setG(bean.getG());
        colorBean.setB(bean.getB());
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        public void onItemClick(int position);
    }

    public ItemClickListener mListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the presets; later taps and highlights use the new list.
     */
    public void setItemList(List<ColorBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        return new MyViewHolder(view);
    }

    public ColorBean getColor(int position){
        return list.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View view;
        private View view_bg;
        /**
         * Set on every bind so a click acts on the row this holder currently shows.
         */
        private int position = 0;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            view_bg = itemView.findViewById(R.id.view_bg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a listener a tap does nothing, not even select the colour.
            if (null != mListener) {
                setSelect(position);
                mListener.onItemClick(position);

            }
        }

        public void bindData(int position) {
            this.position = position;
            ColorBean color = list.get(position);
            view_bg.setVisibility(color.getColor() == colorBean.getColor() ? View.VISIBLE : View.GONE);
            view.setBackgroundColor(getColor(position).getColor());

        }
    }

}
