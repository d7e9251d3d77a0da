package com.lorretra.iband_new.view.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ItemAlertBinding;

/**
 * Alert setting row (item_alert): name, an optional value (lin_text/tv_menu_content, e.g. a start
 * or end time; hidden while empty) and an image whose selected state is the row's on/off state.
 */
public class AlertItems extends RelativeLayout {
    private final ItemAlertBinding binding;

    public AlertItems(Context context) {
        this(context, null);
    }

    public AlertItems(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ItemAlertBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlertBigItems);
        String name = a.getString(R.styleable.AlertBigItems_alert_name);
        String content = a.getString(R.styleable.AlertBigItems_alert_content);
        boolean line = a.getBoolean(R.styleable.AlertBigItems_alert_line, true);
        boolean on = a.getBoolean(R.styleable.AlertBigItems_alert_on, false);
        a.recycle();

        binding.tvMenuName.setText(name);
        binding.view.setVisibility(line ? VISIBLE : GONE);
        binding.ivMenuImg.setSelected(on);
        if (TextUtils.isEmpty(content)) {
            binding.linText.setVisibility(GONE);
        } else {
            binding.tvMenuContent.setText(content);
            binding.linText.setVisibility(VISIBLE);
        }
    }

    /**
     * On/off state of the row's switch image.
     */
    public void setAlertCheck(boolean check) {
        binding.ivMenuImg.setSelected(check);
    }

    /**
     * The value is drawn in the accent colour while its feature is on, in gray while it is off.
     */
    public void setAlertContentCheck(boolean check) {
        binding.tvMenuContent.setTextColor(ContextCompat.getColor(getContext(),
                check ? R.color.colorAccent : R.color.color_gray_7));
    }

    public void setAlertContentTime(String time) {
        binding.linText.setVisibility(VISIBLE);
        binding.tvMenuContent.setText(time);
    }
}
