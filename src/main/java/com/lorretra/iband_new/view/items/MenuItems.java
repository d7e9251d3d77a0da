package com.lorretra.iband_new.view.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ItemMenuBinding;

/**
 * Settings row (item_menu): icon, name, state text, update point, arrow and an optional switch.
 * The whole row takes the click; the switch only shows the state (a row click can toggle it through
 * setCheck) unless a checked-change listener is set.
 */
public class MenuItems extends RelativeLayout {
    private final ItemMenuBinding binding;

    public MenuItems(Context context) {
        this(context, null);
    }

    public MenuItems(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ItemMenuBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MenuItems);
        int icon = a.getResourceId(R.styleable.MenuItems_menu_icon, 0);
        String name = a.getString(R.styleable.MenuItems_menu_name);
        boolean arrow = a.getBoolean(R.styleable.MenuItems_menu_check, true);
        String state = a.getString(R.styleable.MenuItems_menu_state);
        boolean withSwitch = a.getBoolean(R.styleable.MenuItems_menu_switch, false);
        a.recycle();

        if (icon != 0) {
            binding.ivMenuIcon.setImageResource(icon);
            binding.ivMenuIcon.setVisibility(VISIBLE);
        } else {
            binding.ivMenuIcon.setVisibility(GONE);
        }
        binding.tvMenuName.setText(name);
        binding.tvMenuState.setText(state);
        binding.ivMenuCheck.setVisibility(arrow ? VISIBLE : GONE);
        binding.ivPoint.setVisibility(GONE);
        binding.switch1.setVisibility(withSwitch ? VISIBLE : GONE);
        binding.switch1.setClickable(false);
        binding.switch1.setFocusable(false);
    }

    public void setMenuText(String text) {
        binding.tvMenuState.setText(text);
    }

    /**
     * Shows onText in the accent colour when open, offText in gray when not.
     */
    public void setMenuOpenState(boolean open, String onText, String offText) {
        binding.tvMenuState.setText(open ? onText : offText);
        binding.tvMenuState.setTextColor(ContextCompat.getColor(getContext(),
                open ? R.color.colorAccent : R.color.color_gray_7));
    }

    /**
     * The red point marks an available update.
     */
    public void setPoint(boolean show) {
        binding.ivPoint.setVisibility(show ? VISIBLE : GONE);
    }

    public void setCheck(boolean check) {
        binding.switch1.setChecked(check);
    }

    public boolean isChecked() {
        return binding.switch1.isChecked();
    }

    /**
     * With a listener the switch takes taps itself and reports its changes (also those made by
     * setCheck); without one, only the row takes the click.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        binding.switch1.setOnCheckedChangeListener(listener);
        binding.switch1.setClickable(listener != null);
    }

    /**
     * Shows or hides the arrow at the end of the row.
     */
    public void checkIcon(boolean show) {
        binding.ivMenuCheck.setVisibility(show ? VISIBLE : GONE);
    }

    public void setName(int strRes) {
        binding.tvMenuName.setText(strRes);
    }

    public void setImageResource(int resId) {
        binding.ivMenuIcon.setImageResource(resId);
        binding.ivMenuIcon.setVisibility(VISIBLE);
    }
}
