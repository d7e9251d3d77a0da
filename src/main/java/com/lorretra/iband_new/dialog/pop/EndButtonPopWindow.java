/*
 * Non-focusable popup whose content size is measured once at construction and then used to place
 * it centred just above an anchor view.
 */
package com.lorretra.iband_new.dialog.pop;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;

/**
 * 底部指示popupwindow
 */
public class EndButtonPopWindow extends PopupWindow {
    private int popupHeight;
    private int popupWidth;

    public EndButtonPopWindow(BaseActivity activity) {
        super(activity.getLayoutInflater().inflate(R.layout.item_pop_end_button, null), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // UNSPECIFIED lets the wrap-content layout report its natural size before it is shown,
        // which showAtLocation needs for centring.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = getContentView().getMeasuredHeight();
        popupWidth = getContentView().getMeasuredWidth();
        setOutsideTouchable(false);
        // Overrides the focusable flag passed to the super constructor.
        setFocusable(false);
    }

    /**
     * 显示
     */
    public void showAtLocation(View anchor) {
        int[] position = new int[2];
        anchor.getLocationOnScreen(position);
        // E.g. anchor at x=100, width 200, y=500 and popup 80x50: x=100+100-40=160 and
        // y=500-50-10=440, leaving a gap of one fifth of the popup height.
        super.showAtLocation(anchor, Gravity.NO_GRAVITY, position[0] + anchor.getWidth() / 2 - popupWidth / 2,
                position[1] - popupHeight - popupHeight / 5);
    }
}
