/*
 * Row with a marquee name, a value-plus-unit text and a switch, inflated from item_alert_big5. The
 * value text is accent-colored while the switch is on and gray while it is off. The row keeps that
 * color in sync in its own onCheckedChanged, after forwarding the event to an outside listener.
 * The unit and the last value are kept in fields so either one can be replaced on its own later.
 */
package com.lorretra.iband_new.view.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView;
import com.lorretra.manridyblelib.BleTool.StringUtil;

/**
 * 自定义左名称 中内容 右按钮
 */
public class AlertBigItems5 extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {

    private Switch   switch1;
    public  CompoundButton.OnCheckedChangeListener listener;

    private static final String TAG = "AlertBigItems5";
    private TextView alertValue;
    private String unit;
    private String text;

    private Context context;

    /**
     * init is not run, so switch1 and alertValue stay null here.
     */
    public AlertBigItems5(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * init reads only its context parameter, so it can run before the field is assigned.
     */
    public AlertBigItems5(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        this.context = context;
    }

    private void init(Context context, AttributeSet attrs) {
        View inflate = inflate(context, R.layout.item_alert_big5, this);

        MarqueeTextView alertName = inflate.findViewById(R.id.id_tv_menu_name);
        LinearLayout alertValueLL = inflate.findViewById(R.id.id_ll_value);
        alertValue = inflate.findViewById(R.id.id_tv_value);
        switch1 = inflate.findViewById(R.id.switch1);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlertBigItems);
        // AlertBigItems 属性索引：3 名称，4 开关状态，5 单位，6 数值
        boolean isCheck = a.getBoolean(4, false);
        String name = a.getString(3);
        String value = a.getString(6);
        // The unit is stored so that setAlertValue(String) can add it to later values.
        unit = a.getString(5);

        // A missing or empty name falls back to the heart-rate alarm string.
        if (StringUtil.isEmpty(name)) {
            alertName.setText(getResources().getString(R.string.hint_heart_rate_alarm));
        } else {
            alertName.setText(name);
        }
        // The value block is hidden only when both the value and the unit are empty.
        if (StringUtil.isEmpty(value) && StringUtil.isEmpty(unit)) {
            alertValueLL.setVisibility(View.GONE);
        } else {
            alertValue.setText(value + unit);
        }
        // The switch state is set before the listener is attached, so no callback fires. The color
        // for the initial state is therefore applied directly below.
        switch1.setChecked(isCheck);
        if (isCheck) {
            alertValue.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            alertValue.setTextColor(ContextCompat.getColor(context, R.color.color_gray_7));
        }
        switch1.setOnCheckedChangeListener(this);
        a.recycle();
    }

    public void setChecked(boolean ischeck) {
        switch1.setChecked(ischeck);
    }

    public boolean isChecked(){
        return switch1.isChecked();
    }

    public void setUnitVisibility() {
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The event is forwarded first, and then the value color is updated to match the new state.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (listener != null) {
            listener.onCheckedChanged(compoundButton, b);
        }
        if (b) {
            alertValue.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            alertValue.setTextColor(ContextCompat.getColor(context, R.color.color_gray_7));
        }
    }

    /**
     * The new unit is combined with the value last passed to setAlertValue.
     */
    public void setUnit(String unit) {
        this.unit = unit;
        alertValue.setText(text + unit);
    }

    public void setAlertValue(String value) {
        this.text = value;
        alertValue.setText(value + unit);
    }

    /**
     * The unit given here is shown but not stored, so a later setAlertValue(String) goes back to
     * the stored unit.
     */
    public void setAlertValue(String value,String unit) {
        this.text = value;
        alertValue.setText(value + unit);
    }
}
