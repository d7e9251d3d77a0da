/*
 * Settings row with a name, an optional hint, a switch and a hideable center text, all inflated
 * from item_alert_big3 and set up from the AlertBigItems attributes. The row registers itself as
 * the switch's listener and passes each change on to the one listener set from outside. The
 * setters expect the attribute constructor, because only init finds the child views.
 */
package com.lorretra.iband_new.view.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;

/**
 * 自定义左名称 右提示 switch
 */

public class AlertBigItems3 extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {
    private Switch switch1;
    private CompoundButton.OnCheckedChangeListener listener;
    private Context context;
    private TextView alertCenter;
    private LinearLayout lin;

    public AlertBigItems3(Context context) {
        super(context);
    }

    public AlertBigItems3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * lin is assigned only in init, so this needs an instance built from XML.
     */
    public void setIvMenuCenterIsView(boolean isView) {
        if (isView) {
            lin.setVisibility(VISIBLE);
        } else {
            lin.setVisibility(GONE);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        View inflate = inflate(context, R.layout.item_alert_big3, this);
        switch1 = inflate.findViewById(R.id.switch1);
        TextView alertName = inflate.findViewById(R.id.tv_menu_name);
        TextView alertHint = inflate.findViewById(R.id.tv_menu_hint);
        TextView alertLine = inflate.findViewById(R.id.tv_menu_line);
        lin = inflate.findViewById(R.id.lin);
        alertCenter = inflate.findViewById(R.id.iv_menu_center);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlertBigItems);
        // AlertBigItems 属性索引：0 中间内容，1 提示，2 分隔线，3 名称，4 开关状态
        boolean isCheck = a.getBoolean(4, false);
        // The divider defaults to shown here, while AlertBigItems2 defaults it to hidden.
        boolean line = a.getBoolean(2, true);
        String name = a.getString(3);
        String hint = a.getString(1);
        String centerContent = a.getString(0);
        // The initial state is applied before this row becomes the switch's listener, so inflation
        // never reaches an outside listener.
        switch1.setChecked(isCheck);
        alertLine.setVisibility(line ? VISIBLE : GONE);
        alertName.setText(name);
        alertHint.setText(hint);
        switch1.setOnCheckedChangeListener(this);

        // Without a hint the name is centered vertically and the hint view is removed.
        if (hint == null || "".equals(hint)) {
            alertName.setGravity(Gravity.CENTER_VERTICAL);
            alertHint.setVisibility(GONE);
        }
        a.recycle();
        alertCenter.setClickable(false);
    }

    /**
     * If the state changes, the switch calls onCheckedChanged, which forwards it to any listener
     * set through setOnCheckedChangeListener.
     */
    public void setChecked(boolean ischeck) {
        switch1.setChecked(ischeck);
    }

    public void setAlertCenterContent(String centercontect){
        alertCenter.setText(centercontect);
    }

    /**
     * true gives the accent color and false gives gray. The text is set first, through the
     * one-argument overload.
     */
    public void setAlertCenterContent(boolean textColor,String centercontect){

        setAlertCenterContent(centercontect);
        if (textColor) {
            alertCenter.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            alertCenter.setTextColor(ContextCompat.getColor(context, R.color.color_gray_7));
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it. Null stops the forwarding.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (listener != null)
            listener.onCheckedChanged(compoundButton, b);
    }
}
