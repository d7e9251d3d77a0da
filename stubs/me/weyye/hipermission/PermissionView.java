// Stand-in for HiPermission (me.weyye.hipermission, not served): the request card (title, message, permission grid, button).
package me.weyye.hipermission;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * A rounded card built in code. setStyleId reads three attributes from the given style, each
 * optional: android:colorAccent (title and button colour), android:textColor (message
 * and item names) and android:background (the card).
 */
public class PermissionView extends FrameLayout {

    private static final int DEFAULT_ACCENT = Color.parseColor("#3F8EF7");

    private final LinearLayout card;
    private final TextView title;
    private final TextView msg;
    private final WrapHeightGridView grid;
    private final Button button;
    private int accent = DEFAULT_ACCENT;
    private int textColor = Color.parseColor("#737373");

    public PermissionView(Context context) {
        super(context);
        int pad = PermissionAdapter.dp(context, 20);
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(pad, pad, pad, pad);
        card.setBackground(roundRect(Color.WHITE));
        LayoutParams cardLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardLp.gravity = Gravity.CENTER;
        addView(card, cardLp);

        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        title.setVisibility(GONE);
        card.addView(title, wrapWidth(0));

        msg = new TextView(context);
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        msg.setVisibility(GONE);
        card.addView(msg, wrapWidth(PermissionAdapter.dp(context, 10)));

        grid = new WrapHeightGridView(context);
        grid.setNumColumns(3);
        grid.setGravity(Gravity.CENTER);
        grid.setStretchMode(android.widget.GridView.STRETCH_COLUMN_WIDTH);
        grid.setSelector(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        card.addView(grid, wrapWidth(PermissionAdapter.dp(context, 10)));

        button = new Button(context);
        button.setText(android.R.string.ok);
        button.setTextColor(Color.WHITE);
        button.setAllCaps(false);
        card.addView(button, wrapWidth(PermissionAdapter.dp(context, 16)));
        applyColors();
    }

    private LinearLayout.LayoutParams wrapWidth(int topMargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        return lp;
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(PermissionAdapter.dp(getContext(), 8));
        return d;
    }

    public void setGridViewColum(int columns) {
        grid.setNumColumns(Math.max(1, Math.min(columns, 3)));
    }

    public void setTitle(String text) {
        title.setText(text);
        title.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setMsg(String text) {
        msg.setText(text);
        msg.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setGridViewAdapter(ListAdapter adapter) {
        grid.setAdapter(adapter);
        applyColors();
    }

    public void setBtnOnClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    /**
     * Only the three platform attributes read below are looked at. A style written with
     * HiPermission's own style attributes, which set separate colours for the title, button and
     * icons, leaves this card at its default colours.
     */
    public void setStyleId(int styleId) {
        if (styleId == 0) return;
        Integer a = color(styleId, android.R.attr.colorAccent);
        if (a != null) accent = a;
        Integer t = color(styleId, android.R.attr.textColor);
        if (t != null) textColor = t;
        Drawable bg = drawable(styleId, android.R.attr.background);
        if (bg != null) card.setBackground(bg);
        applyColors();
    }

    private Integer color(int styleId, int attr) {
        try {
            TypedArray a = getContext().obtainStyledAttributes(styleId, new int[]{attr});
            try {
                return a.hasValue(0) ? a.getColor(0, 0) : null;
            } finally {
                a.recycle();
            }
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Drawable drawable(int styleId, int attr) {
        try {
            TypedArray a = getContext().obtainStyledAttributes(styleId, new int[]{attr});
            try {
                return a.hasValue(0) ? a.getDrawable(0) : null;
            } finally {
                a.recycle();
            }
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void applyColors() {
        title.setTextColor(accent);
        msg.setTextColor(textColor);
        button.setBackground(roundRect(accent));
        if (grid.getAdapter() instanceof PermissionAdapter) {
            ((PermissionAdapter) grid.getAdapter()).setTextColor(textColor);
        }
    }
}
