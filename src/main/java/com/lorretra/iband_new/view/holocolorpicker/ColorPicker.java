/*
 * Draws a hue wheel and turns a touch angle into a colour. onSizeChanged sets the centre, ring
 * radius and width and rebuilds the sweep shader. onDraw places the pointer on the ring at angle
 * and fills the centre disc. onTouchEvent sets angle from the finger, and getColor maps angle back
 * to a colour by blending neighbouring entries of HUES. The angle field is the only source of the
 * current colour, so ring pointer, centre disc and listeners agree, while oldColor is captured at
 * each touch-down.
 */
package com.lorretra.iband_new.view.holocolorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hue wheel: a ring of all hues with a pointer, and a centre disc filled with the current colour.
 * Dragging the pointer reports every colour it passes (OnColorChangedListener); lifting the finger
 * reports the final one (OnColorSelectedListener). With the old centre colour shown, the left half
 * of the disc keeps the colour the drag started from.
 */
public class ColorPicker extends View {
    /**
     * Red at both ends closes the loop: six equal segments cover the full turn, and the colour is
     * continuous where the angle wraps.
     */
    private static final int[] HUES = {Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN,
            Color.GREEN, Color.YELLOW, Color.RED};

    private final Paint paintRing = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintPointer = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF centerRect = new RectF();

    /**
     * Pointer angle in radians, 0 = right, counter-clockwise positive (screen y points down, so
     * the angle is taken from -y).
     */
    private float angle = (float) (-Math.PI / 2);
    /**
     * Colour the pointer showed when the current drag began; it fills the left half of the centre
     * disc.
     */
    private int oldColor;
    private boolean showOldCenterColor = true;
    /**
     * True only between an accepted ACTION_DOWN and the next UP or CANCEL; moves and lifts outside
     * a drag are refused.
     */
    private boolean dragging = false;
    /**
     * Set in onSizeChanged and all zero before the first layout, which onDraw checks through
     * ringRadius.
     */
    private float cx, cy, ringRadius, ringWidth;

    private OnColorChangedListener onColorChangedListener;
    private OnColorSelectedListener onColorSelectedListener;

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintRing.setStyle(Paint.Style.STROKE);
        paintPointer.setStyle(Paint.Style.FILL);
        // With the initial angle of -π/2 (pointer at the bottom) this gives rgb(128, 0, 255), so
        // both disc halves match until the first touch.
        oldColor = getColor();
    }

    public void setShowOldCenterColor(boolean show) {
        this.showOldCenterColor = show;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.onColorChangedListener = listener;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.onColorSelectedListener = listener;
    }

    /**
     * Colour under the pointer.
     */
    private int getColor() {
        // The ring's gradient runs clockwise on screen, i.e. towards negative angles.
        float unit = (float) (-angle / (2 * Math.PI));
        unit -= (float) Math.floor(unit);
        // Example: for angle -π/2, unit is 0.25 and pos is 1.5, so i is 1 and t is 0.5, halfway
        // from MAGENTA to BLUE; red rounds 127.5 to 128, giving rgb(128, 0, 255).
        float pos = unit * (HUES.length - 1);
        // Caps i at 5 so HUES[i + 1] stays in bounds if float rounding brings pos up to 6.
        int i = Math.min((int) pos, HUES.length - 2);
        float t = pos - i;
        int c0 = HUES[i];
        int c1 = HUES[i + 1];
        return Color.rgb(
                Math.round(Color.red(c0) + (Color.red(c1) - Color.red(c0)) * t),
                Math.round(Color.green(c0) + (Color.green(c1) - Color.green(c0)) * t),
                Math.round(Color.blue(c0) + (Color.blue(c1) - Color.blue(c0)) * t));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // The view is square on its smaller side; if one side measures 0, the other side is used.
        int size = Math.min(w, h);
        if (size == 0) size = Math.max(w, h);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cx = w / 2f;
        cy = h / 2f;
        float size = Math.min(w, h);
        // Example: size 280 gives ringWidth 20 and ringRadius 116; the pointer's outer disc
        // (radius ringWidth) then reaches 136, inside the half-size of 140.
        ringWidth = size / 14f;
        ringRadius = size / 2f - ringWidth * 1.2f;
        paintRing.setStrokeWidth(ringWidth);
        // The shader depends on cx and cy, so it is rebuilt here; null positions space the seven
        // colours evenly, matching the equal segments in getColor.
        Shader shader = new SweepGradient(cx, cy, HUES, null);
        paintRing.setShader(shader);
        // The centre disc's radius is half the ring radius, 58 in the example above.
        float r = ringRadius / 2;
        centerRect.set(cx - r, cy - r, cx + r, cy + r);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ringRadius is still 0 before the first size change.
        if (ringRadius <= 0) return;
        canvas.drawCircle(cx, cy, ringRadius, paintRing);

        float px = (float) (cx + ringRadius * Math.cos(angle));
        // Minus because screen y grows downward, which keeps the angle counter-clockwise as in
        // getColor.
        float py = (float) (cy - ringRadius * Math.sin(angle));
        paintPointer.setColor(Color.WHITE);
        // A white disc under a smaller coloured one leaves a white rim 0.3 ringWidth wide.
        canvas.drawCircle(px, py, ringWidth, paintPointer);
        paintPointer.setColor(getColor());
        canvas.drawCircle(px, py, ringWidth * 0.7f, paintPointer);

        paintCenter.setColor(getColor());
        if (showOldCenterColor) {
            // Starting at -90 degrees and sweeping 180 clockwise covers the right half with the
            // current colour; the left half then gets oldColor.
            canvas.drawArc(centerRect, -90, 180, true, paintCenter);
            paintCenter.setColor(oldColor);
            canvas.drawArc(centerRect, 90, 180, true, paintCenter);
        } else {
            canvas.drawCircle(cx, cy, centerRect.width() / 2, paintCenter);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - cx;
        // dy is flipped so atan2 gives the same counter-clockwise angle that onDraw and getColor
        // use.
        float dy = cy - event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                double dist = Math.hypot(dx, dy);
                // Only a touch on (or near) the ring starts a drag.
                if (Math.abs(dist - ringRadius) > ringWidth * 1.5f) return false;
                // Keeps a scrolling parent from taking the gesture while the finger circles the
                // ring; released again on UP or CANCEL.
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                // Read before angle changes, so it holds the colour from before this touch.
                oldColor = getColor();
                angle = (float) Math.atan2(dy, dx);
                invalidate();
                // A tap alone already reports a change at the touched angle.
                if (onColorChangedListener != null) onColorChangedListener.onColorChanged(getColor());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                angle = (float) Math.atan2(dy, dx);
                invalidate();
                if (onColorChangedListener != null) onColorChangedListener.onColorChanged(getColor());
                return true;
            case MotionEvent.ACTION_UP:
            // CANCEL is handled like UP, so the colour at the last angle is reported as selected
            // in both cases.
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (onColorSelectedListener != null) onColorSelectedListener.onColorSelected(getColor());
                return true;
        }
        return false;
    }
}
