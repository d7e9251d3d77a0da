/*
 * Inflates item_alert_big into this RelativeLayout and fills it once from XML attributes. After
 * that, callers can change only the switch image's selected state.
 */
package com.lorretra.iband_new.view.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ItemAlertBigBinding;

/**
 * Large on/off row (item_alert_big): name, optional hint, separator line and a switch image
 * (iv_menu_img, selected = on). The row itself takes the click.
 */
public class AlertBigItems extends RelativeLayout {
    private final ItemAlertBigBinding binding;

    public AlertBigItems(Context context) {
        this(context, null);
    }

    public AlertBigItems(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ItemAlertBigBinding.inflate(LayoutInflater.from(context), this, true);
        // Attributes come from the AlertBigItems styleable; if absent, the separator is shown and
        // the switch is off.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlertBigItems);
        String name = a.getString(R.styleable.AlertBigItems_alert_name);
        String hint = a.getString(R.styleable.AlertBigItems_alert_hint);
        boolean line = a.getBoolean(R.styleable.AlertBigItems_alert_line, true);
        boolean on = a.getBoolean(R.styleable.AlertBigItems_alert_on, false);
        a.recycle();

        binding.tvMenuName.setText(name);
        // Without a hint the hint text is removed from the layout (GONE), not just made invisible.
        if (TextUtils.isEmpty(hint)) {
            binding.tvMenuHint.setVisibility(GONE);
        } else {
            binding.tvMenuHint.setText(hint);
        }
        binding.tvMenuLine.setVisibility(line ? VISIBLE : GONE);
        binding.ivMenuImg.setSelected(on);
    }

    /**
     * Changes only the image's selected state; no listener is notified.
     */
    public void setAlertCheck(boolean check) {
        binding.ivMenuImg.setSelected(check);
    }
}
