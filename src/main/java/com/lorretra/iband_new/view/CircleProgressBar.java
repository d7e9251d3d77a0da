/*
 * Draws progress as an accent-coloured arc on a ring centred in the view. setProgress clamps the
 * value and asks for a redraw. onDraw works out the stroke and radius from the smaller side on
 * every pass, so the ring follows size changes without extra state.
 */
package com.lorretra.iband_new.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;

/**
 * Thin ring that fills clockwise from the top; progress runs from 0 to 100.
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress = 0;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setProgress(int progress) {
        // The clamp keeps the sweep within 0..360 degrees; 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0 || progress <= 0) return;
        // The stroke is a 25th of the smaller side, but at least 2 px. r pulls the circle in by
        // half a stroke so the rounded ends stay inside the view; a 100 px side gives stroke 4 and
        // r 48.
        float stroke = Math.max(2f, size / 25);
        paint.setStrokeWidth(stroke);
        float r = size / 2 - stroke / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // Each percent is 3.6 degrees, and a start angle of -90 is twelve o'clock.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
