package com.lorretra.iband_new.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorretra.iband_new.databinding.ViewButtonBinding;

/**
 * Wraps the button of view_button. Its text comes from android:text; clicks and the enabled state
 * go to the inner button, which greys itself out while disabled.
 */
public class ButtonView extends LinearLayout {
    private final ViewButtonBinding binding;

    public ButtonView(Context context) {
        this(context, null);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewButtonBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        if (text != null) {
            binding.button.setText(text);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        if (binding == null) {
            // android:onClick in XML arrives here from the View constructor, before inflation.
            super.setOnClickListener(l);
            return;
        }
        binding.button.setOnClickListener(l == null ? null : v -> l.onClick(this));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (binding == null) return;
        binding.button.setEnabled(enabled);
        binding.button.setAlpha(enabled ? 1f : 0.5f);
    }
}
