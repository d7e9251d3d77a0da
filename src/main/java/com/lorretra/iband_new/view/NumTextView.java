package com.lorretra.iband_new.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for the sport numbers (distance, pace, time). Digits get tabular widths, so a running
 * value does not jitter while it changes.
 */
public class NumTextView extends AppCompatTextView {

    public NumTextView(Context context) {
        super(context);
        init();
    }

    public NumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFontFeatureSettings("tnum");
    }
}
