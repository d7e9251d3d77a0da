/*
 * Text tab title that maps a selection fraction to both colour and size: the colour blends from
 * normal to selected, and the scale runs from 0.75 to 1. The colour setters reapply the last
 * fraction, so a change shows at once.
 */
package com.lorretra.iband_new.activity.setting.watchtype.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text tab title that blends from normalColor to selectedColor and grows from MIN_SCALE to full
 * size as it becomes selected.
 */
public class ScaleTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {
    private static final float MIN_SCALE = 0.75f;
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    /**
     * Last clamped fraction, kept so the colour setters can redraw the current state.
     */
    private float fraction = 0;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10 dp of horizontal padding on each side, rounded to whole pixels.
        int padding = Math.round(UIUtil.dip2px(context, 10));
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        // Starts in the unselected state: grey and 75 % size.
        onSelectFraction(0);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        onSelectFraction(fraction);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        onSelectFraction(fraction);
    }

    @Override
    public void onSelectFraction(float fraction) {
        // Clamps the fraction, so 1.2 counts as 1 and −0.1 as 0.
        this.fraction = Math.max(0f, Math.min(1f, fraction));
        setTextColor(blend(normalColor, selectedColor, this.fraction));
        // For example, a fraction of 0.5 gives a scale of 0.75 + 0.25 × 0.5 = 0.875.
        float scale = MIN_SCALE + (1f - MIN_SCALE) * this.fraction;
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * Per-channel linear mix, alpha included, with each channel rounded; LinePagerIndicator uses
     * it too. Mixing 0 with 255 at f = 0.5 gives 127.5, which rounds to 128. f is not clamped
     * here.
     */
    static int blend(int from, int to, float f) {
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }
}
