package com.lorretra.iband_new.view.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ItemDataBinding;

/**
 * One cell of the value row under a chart: a label (tv_data_hint), a value (tv_data) and a unit
 * (tv_unit). The label and unit may come from XML (DataItems_data_hint, DataItems_data_unit).
 */
public class DataItems extends RelativeLayout {
    private final ItemDataBinding binding;
    private String unit;
    private boolean showUnit = true;

    public DataItems(Context context) {
        this(context, null);
    }

    public DataItems(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ItemDataBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DataItems);
        String hint = a.getString(R.styleable.DataItems_data_hint);
        unit = a.getString(R.styleable.DataItems_data_unit);
        a.recycle();
        if (hint != null) {
            binding.tvDataHint.setText(hint);
        }
        upUnit();
    }

    /**
     * Sets only the value; label and unit stay.
     */
    public void setItemData(String data) {
        binding.tvData.setText(data);
    }

    /**
     * Sets label and value and shows the current unit again.
     */
    public void setItemData(String hint, String data) {
        binding.tvDataHint.setText(hint);
        binding.tvData.setText(data);
        showUnit = true;
        upUnit();
    }

    public void setItemData(String hint, String data, String unit) {
        this.unit = unit;
        setItemData(hint, data);
    }

    /**
     * Sets label and value; showUnit false hides the unit (a time or an empty cell has none).
     */
    public void setItemData(String hint, String data, boolean showUnit) {
        binding.tvDataHint.setText(hint);
        binding.tvData.setText(data);
        this.showUnit = showUnit;
        upUnit();
    }

    public void setItemUnit(String unit) {
        this.unit = unit;
        upUnit();
    }

    private void upUnit() {
        binding.tvUnit.setText(unit == null ? "" : unit);
        binding.tvUnit.setVisibility(showUnit && !TextUtils.isEmpty(unit) ? VISIBLE : GONE);
    }
}
