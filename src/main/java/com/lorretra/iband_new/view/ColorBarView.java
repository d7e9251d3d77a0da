/*
 * Lays out a rounded gradient bar and a round thumb whose position along the bar is held in
 * fraction. The gradient and colorAt read the same stops in COLORS at even spacing, so the colour
 * drawn under the thumb matches the colour reported. onSizeChanged must run before anything works:
 * until then the bar is empty, nothing is drawn and touches are refused. A drag calls the hooks in
 * order: one start, picked colours for down and each move, then one stop.
 */
package com.lorretra.iband_new.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour bar shared by ColorPickerView and ColorPickerSelector: white, the hues, then black, along
 * the long side of the view (horizontal when wider than tall). Dragging the thumb picks the colour
 * under it; subclasses turn the start/change/stop events into their own listener calls.
 */
abstract class ColorBarView extends View {
    /**
     * Eight stops make seven equal segments, each a seventh of the bar.
     */
    private static final int[] COLORS = {Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.BLACK};

    private final Paint paintBar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintThumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    /**
     * Thumb position along the bar, 0..1.
     */
    private float fraction = 0.5f;

    ColorBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill is the starting style; onDraw switches to stroke for the outline and back again.
        paintThumb.setStyle(Paint.Style.FILL);
    }

    private boolean horizontal() {
        // A square view counts as horizontal.
        return getWidth() >= getHeight();
    }

    /**
     * Colour at fraction f of the bar, interpolated between its stops.
     */
    static int colorAt(float f) {
        f = Math.max(0f, Math.min(1f, f));
        // pos spreads f over the seven segments. For f = 0.5, pos = 3.5, so i = 3 and t = 0.5:
        // halfway from green to cyan, giving rgb(0, 255, 128).
        float pos = f * (COLORS.length - 1);
        // Without the cap, f = 1 would give i = 7 and read past the array. With it, i = 6 and t =
        // 1, which gives black.
        int i = Math.min((int) pos, COLORS.length - 2);
        float t = pos - i;
        int c0 = COLORS[i];
        int c1 = COLORS[i + 1];
        return Color.rgb(
                Math.round(Color.red(c0) + (Color.red(c1) - Color.red(c0)) * t),
                Math.round(Color.green(c0) + (Color.green(c1) - Color.green(c0)) * t),
                Math.round(Color.blue(c0) + (Color.blue(c1) - Color.blue(c0)) * t));
    }

    int getColor() {
        return colorAt(fraction);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The thumb radius is half the short side, and the bar is inset by it at both ends so the
        // thumb fits at 0 and 1. A 300x60 view gives thumb 30 and a bar from x 30 to 270 and y 20
        // to 40.
        float thumb = Math.min(w, h) / 2f;
        if (horizontal()) {
            float barH = h / 3f;
            bar.set(thumb, (h - barH) / 2, w - thumb, (h + barH) / 2);
            // The gradient spans exactly the bar, so its ends line up with fractions 0 and 1 as
            // used by colorAt.
            paintBar.setShader(new LinearGradient(bar.left, 0, bar.right, 0, COLORS, null, Shader.TileMode.CLAMP));
        } else {
            float barW = w / 3f;
            bar.set((w - barW) / 2, thumb, (w + barW) / 2, h - thumb);
            paintBar.setShader(new LinearGradient(0, bar.top, 0, bar.bottom, COLORS, null, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bar.isEmpty()) return;
        float radius = Math.min(bar.width(), bar.height()) / 2;
        canvas.drawRoundRect(bar, radius, radius, paintBar);
        float cx, cy;
        if (horizontal()) {
            cx = bar.left + bar.width() * fraction;
            cy = bar.centerY();
        } else {
            cx = bar.centerX();
            cy = bar.top + bar.height() * fraction;
        }
        // The radius is 2 px short of half the short side, so the 2 px outline is not cut off at
        // the view's edge.
        float thumb = Math.min(getWidth(), getHeight()) / 2f - 2;
        paintThumb.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, thumb, paintThumb);
        paintThumb.setColor(Color.LTGRAY);
        paintThumb.setStyle(Paint.Style.STROKE);
        paintThumb.setStrokeWidth(2);
        canvas.drawCircle(cx, cy, thumb, paintThumb);
        // Fill is restored so the inner circle, and the next draw's white disc, are filled.
        paintThumb.setStyle(Paint.Style.FILL);
        paintThumb.setColor(getColor());
        canvas.drawCircle(cx, cy, thumb * 0.7f, paintThumb);
    }

    private void moveTo(MotionEvent event) {
        float f = horizontal()
                ? (event.getX() - bar.left) / bar.width()
                : (event.getY() - bar.top) / bar.height();
        // Clamping pins the thumb at the bar's ends when the finger goes past them.
        fraction = Math.max(0f, Math.min(1f, f));
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bar.isEmpty()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This keeps a scrolling parent from taking over the drag once it has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                onStartTracking();
                moveTo(event);
                // The down event reports a colour too, so a tap without movement still picks one.
                onColorPicked(getColor());
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(event);
                onColorPicked(getColor());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                onStopTracking();
                break;
        }
        // Returning true for every action keeps the move and up events coming to this view.
        return true;
    }

    abstract void onStartTracking();

    abstract void onColorPicked(int color);

    abstract void onStopTracking();
}
