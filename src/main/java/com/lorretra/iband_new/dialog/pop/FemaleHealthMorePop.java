/*
 * Menu popup for the female health screen offering cancel, menstruation settings and pregnancy
 * options; each choice runs its action on the host activity and then closes the popup.
 */
package com.lorretra.iband_new.dialog.pop;

import android.view.Gravity;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.female.FemaleHealth2Activity;
import com.lorretra.iband_new.activity.setting.female.FemaleHealthSetActivity;

/**
 * 生理周期主页更多选择弹窗
 */
public class FemaleHealthMorePop extends BasePopWindow {
    public FemaleHealthMorePop(FemaleHealth2Activity activity) {
        super(activity, R.layout.pop_female_health_more);
        getContentView().findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        getContentView().findViewById(R.id.tv_menstruation).setOnClickListener(v -> {
            activity.GoToActivity(FemaleHealthSetActivity.class, false);
            dismiss();
        });
        getContentView().findViewById(R.id.tv_pregnancy).setOnClickListener(v -> {
            activity.getPregnancyDialog().show();
            dismiss();
        });
    }

    public void showAtLocation(View anchor) {
        int[] position = new int[2];
        anchor.getLocationOnScreen(position);
        // Pinned to the top end of the window, with the y offset set to the anchor's bottom edge
        // on screen so the menu opens right below it.
        super.showAtLocation(anchor, Gravity.TOP | Gravity.END, 0, position[1] + anchor.getHeight());
    }
}
