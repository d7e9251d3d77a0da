/*
 * Passes the bar's three hooks to one listener, along with this view. For a change it passes the
 * colour int from colorAt, which is always fully opaque because colorAt builds it with Color.rgb.
 * With no listener set, the events are dropped.
 */
package com.lorretra.iband_new.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Colour bar of the custom dial screen; reports the picked colour as an ARGB int.
 */
public class ColorPickerSelector extends ColorBarView {
    private OnColorPickerChangeListener listener;

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerSelector picker, int color);

        void onStartTrackingTouch(ColorPickerSelector picker);

        void onStopTrackingTouch(ColorPickerSelector picker);
    }

    public ColorPickerSelector(Context context) {
        this(context, null);
    }

    public ColorPickerSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is kept, so a new one replaces the old, and null stops all reports.
     */
    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    @Override
    void onStartTracking() {
        if (listener != null) listener.onStartTrackingTouch(this);
    }

    @Override
    void onColorPicked(int color) {
        if (listener != null) listener.onColorChanged(this, color);
    }

    @Override
    void onStopTracking() {
        if (listener != null) listener.onStopTrackingTouch(this);
    }
}
