/*
 * Inflates item_help and styles it from XML. The attributes give optional colours for name,
 * content and button text, the name, an optional content text, and an optional button text that
 * takes the arrow's place. After that, callers can change the content or reach the button
 * TextView.
 */
package com.lorretra.iband_new.view.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ItemHelpBinding;

/**
 * Help/about row (item_help): name, right-aligned content and either an arrow or a button text.
 * Same attributes and behaviour as UserItems, on its own layout.
 */
public class HelpItems extends RelativeLayout {
    private final ItemHelpBinding binding;

    public HelpItems(Context context) {
        this(context, null);
    }

    public HelpItems(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ItemHelpBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HelpItems);
        // -1 means "colour not set", as in UserItems.
        int nameColor = a.getColor(R.styleable.HelpItems_help_name_color, -1);
        int contentColor = a.getColor(R.styleable.HelpItems_help_content_color, -1);
        int btColor = a.getColor(R.styleable.HelpItems_help_bt_color, -1);
        String name = a.getString(R.styleable.HelpItems_help_name);
        String content = a.getString(R.styleable.HelpItems_help_content);
        String bt = a.getString(R.styleable.HelpItems_help_bt);
        a.recycle();

        if (nameColor != -1) binding.tvMenuName.setTextColor(nameColor);
        if (contentColor != -1) binding.tvMenuContent.setTextColor(contentColor);
        if (btColor != -1) binding.tvMenuBt.setTextColor(btColor);
        // Content is made visible only when the attribute is given; otherwise the layout's own
        // visibility stays.
        if (content != null) {
            binding.tvMenuContent.setText(content);
            binding.tvMenuContent.setVisibility(VISIBLE);
        }
        // A button text replaces the arrow.
        if (bt != null) {
            binding.tvMenuBt.setText(bt);
            binding.tvMenuBt.setVisibility(VISIBLE);
            binding.ivMenuArrows.setVisibility(GONE);
        }
        // Set on every construction, so the content text is right-aligned whatever the layout
        // declares.
        binding.tvMenuContent.setGravity(Gravity.RIGHT);
        binding.tvMenuName.setText(name);
    }

    /**
     * Also makes the content visible, in case no XML content had shown it.
     */
    public void setMenuContent(String text) {
        binding.tvMenuContent.setText(text);
        binding.tvMenuContent.setVisibility(VISIBLE);
    }

    /**
     * Exposes the TextView itself, so callers can change its text, visibility or click listener
     * directly.
     */
    public TextView getMenuBt() {
        return binding.tvMenuBt;
    }
}
