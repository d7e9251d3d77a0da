/*
 * Forwards the bar's three hooks to one listener in the same way as ColorPickerSelector. The
 * difference is that each colour change is wrapped in a ColorBean and passed along with this view.
 * With no listener, nothing is sent.
 */
package com.lorretra.iband_new.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorretra.manridyblelib.Bean.bean.watch_main.ColorBean;

/**
 * Colour bar of the watch-face editor; reports the picked colour as a ColorBean.
 */
public class ColorPickerView extends ColorBarView {
    private OnColorPickerChangeListener listener;

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView colorPickerView, ColorBean color);

        void onStartTrackingTouch(ColorPickerView colorPickerView);

        void onStopTrackingTouch(ColorPickerView colorPickerView);
    }

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        // Only one listener is kept: a new one replaces the old, and null silences the view.
        this.listener = listener;
    }

    @Override
    void onStartTracking() {
        if (listener != null) listener.onStartTrackingTouch(this);
    }

    @Override
    void onColorPicked(int color) {
        // A new ColorBean is built from the int colour on every down and move event, so a drag
        // creates one per step.
        if (listener != null) listener.onColorChanged(this, new ColorBean(color));
    }

    @Override
    void onStopTracking() {
        if (listener != null) listener.onStopTrackingTouch(this);
    }
}
