package com.lorretra.iband_new.view.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ItemAlertBig4Binding;

/**
 * Alarm row (item_alert_big4): name, a tappable threshold value with its unit, and a switch image
 * (id_iv_menu_img, selected = on). Tapping the image toggles the state and reports it; tapping
 * the value asks the caller to edit it.
 */
public class AlertBigItems4 extends RelativeLayout {
    private final ItemAlertBig4Binding binding;
    private boolean isOn;
    private AlertMenuSwitchOnClickListener switchListener;
    private AlertMenuValueOnClickListener valueListener;

    public interface AlertMenuSwitchOnClickListener {
        void switchOnClick(View view, boolean isOn);
    }

    public interface AlertMenuValueOnClickListener {
        void valueOnClick(View view);
    }

    public AlertBigItems4(Context context) {
        this(context, null);
    }

    public AlertBigItems4(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ItemAlertBig4Binding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlertBigItems);
        String name = a.getString(R.styleable.AlertBigItems_alert_name);
        String value = a.getString(R.styleable.AlertBigItems_alert_value);
        String unit = a.getString(R.styleable.AlertBigItems_alert_unit);
        boolean on = a.getBoolean(R.styleable.AlertBigItems_alert_on, false);
        a.recycle();

        binding.idTvMenuName.setText(name);
        binding.idTvValue.setText(value);
        binding.idTvUnit.setText(unit);
        setAlerMenuImgOnOrOff(on);

        binding.idIvMenuImg.setOnClickListener(v -> {
            setAlerMenuImgOnOrOff(!isOn);
            if (switchListener != null) {
                switchListener.switchOnClick(v, isOn);
            }
        });
        binding.idLlValue.setOnClickListener(v -> {
            if (valueListener != null) {
                valueListener.valueOnClick(v);
            }
        });
    }

    public void setAlertMenuSwitchOnClickListener(AlertMenuSwitchOnClickListener listener) {
        this.switchListener = listener;
    }

    public void setAlertMenuValueOnClickListener(AlertMenuValueOnClickListener listener) {
        this.valueListener = listener;
    }

    /**
     * Sets the switch state without notifying the listener. The value is in the accent colour
     * while on and gray while off.
     */
    public void setAlerMenuImgOnOrOff(boolean on) {
        isOn = on;
        binding.idIvMenuImg.setSelected(on);
        binding.idTvValue.setTextColor(ContextCompat.getColor(getContext(),
                on ? R.color.colorAccent : R.color.color_gray_7));
    }

    public void setAlertValue(String value) {
        binding.idTvValue.setText(value);
    }
}
