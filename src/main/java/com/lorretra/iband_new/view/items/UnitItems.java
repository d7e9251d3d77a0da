/*
 * Row view for one choice in a single-choice list. It inflates item_unit into itself and copies
 * the android:text attribute into its text view. It always starts unselected, and the owner flips
 * it with selectView, which toggles the check image and switches the text between the accent and
 * gray colors.
 */
package com.lorretra.iband_new.view.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ItemUnitBinding;

/**
 * One choice of a single-choice list (item_unit): its text comes from android:text, and the check
 * image shows which choice is selected.
 */
public class UnitItems extends RelativeLayout {
    private final ItemUnitBinding binding;

    public UnitItems(Context context) {
        this(context, null);
    }

    public UnitItems(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ItemUnitBinding.inflate(LayoutInflater.from(context), this, true);
        // The attribute array has one entry, so index 0 is android:text; the TypedArray must be
        // recycled once the value is read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        // Without an android:text attribute, the text already in the layout is kept.
        if (text != null) {
            binding.tvUnitText.setText(text);
        }
        selectView(false);
    }

    public void selectView(boolean select) {
        // INVISIBLE rather than GONE keeps the image's space when hidden.
        binding.ivUnitImg.setVisibility(select ? VISIBLE : INVISIBLE);
        binding.tvUnitText.setTextColor(ContextCompat.getColor(getContext(),
                select ? R.color.colorAccent : R.color.color_gray_7));
    }
}
