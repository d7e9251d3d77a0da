/*
 * Watch-face options popup with edit, rename and delete rows. Clicks on these rows go through
 * onClick to a caller-supplied PopWindowListener, and the popup is shown below an anchor at the
 * window's end edge.
 */
package com.lorretra.iband_new.dialog.pop;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;

/**
 * 表盘更多选择弹窗
 */
public class WatchTypePopWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private PopWindowListener listener;
    private int popupHeight;
    private int popupWidth;

    public WatchTypePopWindow(BaseActivity activity) {
        super(activity.getLayoutInflater().inflate(R.layout.item_pop_watch_type, null), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        popupHeight = getContentView().getMeasuredHeight();
        popupWidth = getContentView().getMeasuredWidth();
        getContentView().findViewById(R.id.lin_edit).setOnClickListener(this);
        getContentView().findViewById(R.id.lin_name).setOnClickListener(this);
        getContentView().findViewById(R.id.lin_delete).setOnClickListener(this);
    }


    /**
     * 设置监听器
     */
    public void setListener(PopWindowListener listener) {
        this.listener = listener;
    }

    /**
     * 显示在锚点视图下方、屏幕右侧
     */
    public void showAtLocation(View anchor) {
        int[] position = new int[2];
        anchor.getLocationOnScreen(position);
        // Gravity TOP|END with an x offset of 0 keeps the popup flush to the end edge; y is the
        // anchor's bottom on screen, e.g. an anchor top of 300 and height of 48 give 348.
        super.showAtLocation(anchor, Gravity.TOP | Gravity.END, 0, position[1] + anchor.getHeight());
    }

    @Override
    public void onClick(View v) {
        // The popup is not dismissed here; closing it after a choice is left to the listener.
        if (listener != null) {
            int id = v.getId();
            if (id == R.id.lin_edit) { listener.onEdit(); }
            else if (id == R.id.lin_name) { listener.onName(); }
            else if (id == R.id.lin_delete) { listener.onDelete(); }
        }
    }

    public interface PopWindowListener {
        void onEdit();
        void onName();
        void onDelete();
    }
}
