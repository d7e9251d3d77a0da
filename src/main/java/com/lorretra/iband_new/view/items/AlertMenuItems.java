/*
 * Inflates item_alert_menu and is filled entirely from code: setUI sets the icon and name, and
 * setAlertState sets the state text and its colour.
 */
package com.lorretra.iband_new.view.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ItemAlertMenuBinding;

/**
 * Tile of the alert grid (item_alert_menu): icon, name and an on/off state text.
 */
public class AlertMenuItems extends RelativeLayout {
    private final ItemAlertMenuBinding binding;

    public AlertMenuItems(Context context) {
        this(context, null);
    }

    public AlertMenuItems(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ItemAlertMenuBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Both arguments are resource ids, a drawable and a string.
     */
    public void setUI(int iconRes, int nameRes) {
        binding.ivAlertIcon.setImageResource(iconRes);
        binding.tvAlertName.setText(nameRes);
    }

    public void setAlertState(boolean on) {
        // Text and colour follow the same flag: the open text in the accent colour, the close text
        // in gray.
        binding.tvAlertState.setText(on ? R.string.hint_open : R.string.hint_close);
        binding.tvAlertState.setTextColor(ContextCompat.getColor(getContext(),
                on ? R.color.colorAccent : R.color.color_gray_7));
    }
}
