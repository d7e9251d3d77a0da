/*
 * Draws inside the padded square: a faint full ring as the track, then the second arc, then the
 * main arc on top, all starting at twelve o'clock. Every size and offset is a fraction of the ring
 * radius r, so icon and text scale with the view. Setters only store values, and the view changes
 * on screen only at the next draw. Text sizes are set on one shared paint in a fixed order on each
 * pass, so each block below sets all of its own attributes before drawing.
 */
package com.lorretra.iband_new.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;

/**
 * Ring gauge of the data pages. The arc starts at the top and runs clockwise; progress is a
 * percentage (100 = full ring, more is drawn as full). progress2 is an optional second arc drawn
 * under the first one (blood pressure: high pressure under low pressure). Inside the ring, from top
 * to bottom: icon, title, value text with its unit, and a state line. Setters return this, so a
 * change is built by chaining and ends with invaliDate().
 */
public class CircularView extends View {
    private final Paint paintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintArc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintArc2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private String text = "--";
    private String title = "";
    private String unit = "";
    private String state = "";
    private float progress = 0;
    private float progress2 = 0;
    private Drawable bitmap;

    public CircularView(Context context) {
        this(context, null);
    }

    public CircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int accent = ContextCompat.getColor(context, R.color.colorAccent);
        paintBg.setStyle(Paint.Style.STROKE);
        paintBg.setStrokeCap(Paint.Cap.ROUND);
        // The track is the accent colour at alpha 40 of 255, so only a tint of it shows behind the
        // arcs.
        paintBg.setColor(Color.argb(40, Color.red(accent), Color.green(accent), Color.blue(accent)));
        paintArc.setStyle(Paint.Style.STROKE);
        paintArc.setStrokeCap(Paint.Cap.ROUND);
        paintArc.setColor(accent);
        paintArc2.setStyle(Paint.Style.STROKE);
        paintArc2.setStrokeCap(Paint.Cap.ROUND);
        // The second arc is the accent at alpha 120. Where it overlaps the main arc, the fully
        // opaque main arc drawn after it covers it, so only the part past the main arc shows
        // lighter.
        paintArc2.setColor(Color.argb(120, Color.red(accent), Color.green(accent), Color.blue(accent)));
        paintText.setTextAlign(Paint.Align.CENTER);
    }

    public CircularView setText(String text) {
        this.text = text;
        return this;
    }

    public CircularView setTitle(String title) {
        this.title = title;
        return this;
    }

    public CircularView setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public CircularView setState(String state) {
        this.state = state;
        return this;
    }

    public CircularView setProgress(float progress) {
        this.progress = progress;
        return this;
    }

    public CircularView setProgress2(float progress2) {
        this.progress2 = progress2;
        return this;
    }

    public CircularView setBitmap(int resId) {
        this.bitmap = ContextCompat.getDrawable(getContext(), resId);
        return this;
    }

    /**
     * Redraws with the values set so far.
     */
    public void invaliDate() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Square when one side is left to the view.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) h = w;
        // If neither side is EXACTLY, h first takes w and then w takes that h, giving w by w. If
        // only the height is fixed, the width follows it.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) w = h;
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) return;
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        // The stroke is a fourteenth of the smaller content side, and r takes off a whole stroke,
        // leaving half a stroke of margin outside the arc. A 280 px side gives stroke 20 and r
        // 120.
        float stroke = size / 14;
        float r = size / 2 - stroke;
        paintBg.setStrokeWidth(stroke);
        paintArc.setStrokeWidth(stroke);
        paintArc2.setStrokeWidth(stroke);
        oval.set(cx - r, cy - r, cx + r, cy + r);

        canvas.drawArc(oval, 0, 360, false, paintBg);
        // The second arc is drawn before the main one so the main arc lies on top where they
        // overlap; zero or negative values draw no arc.
        if (progress2 > 0) {
            canvas.drawArc(oval, -90, sweep(progress2), false, paintArc2);
        }
        if (progress > 0) {
            canvas.drawArc(oval, -90, sweep(progress), false, paintArc);
        }

        // Icon in the upper part of the ring.
        if (bitmap != null) {
            // The icon is a square of side r/3 whose top sits 0.72 r above the centre. With r 120
            // that is 40 px, starting 86 px above the centre.
            int icon = (int) (r / 3);
            int top = (int) (cy - r * 0.72f);
            bitmap.setBounds((int) cx - icon / 2, top, (int) cx + icon / 2, top + icon);
            bitmap.draw(canvas);
        }

        paintText.setFakeBoldText(false);
        paintText.setColor(Color.GRAY);
        paintText.setTextSize(r / 6.5f);
        if (!TextUtils.isEmpty(title)) {
            canvas.drawText(title, cx, cy - r * 0.22f, paintText);
        }

        // Value, with the unit in small type after it.
        String value = text == null ? "" : text;
        paintText.setColor(Color.BLACK);
        paintText.setFakeBoldText(true);
        // Values longer than six characters use a smaller size: with r 120, about 46 px for "72"
        // but about 33 px for an eight-character value.
        paintText.setTextSize(r / (value.length() > 6 ? 3.6f : 2.6f));
        float valueW = paintText.measureText(value);
        float unitW = 0;
        Paint unitPaint = null;
        if (!TextUtils.isEmpty(unit)) {
            // Copying paintText keeps its other settings. LEFT alignment makes the unit start
            // exactly at the x it is given.
            unitPaint = new Paint(paintText);
            unitPaint.setFakeBoldText(false);
            unitPaint.setColor(Color.GRAY);
            unitPaint.setTextSize(r / 7f);
            unitPaint.setTextAlign(Paint.Align.LEFT);
            // unitW counts the unit's width plus an r/20 gap before it.
            unitW = unitPaint.measureText(unit) + r / 20;
        }
        float baseY = cy + r * 0.2f;
        // The value is centre-aligned at cx - unitW/2, so value, gap and unit are centred
        // together. The value's right edge falls at cx - unitW/2 + valueW/2, and the unit starts
        // r/20 after it.
        canvas.drawText(value, cx - unitW / 2, baseY, paintText);
        if (unitPaint != null) {
            canvas.drawText(unit, cx - unitW / 2 + valueW / 2 + r / 20, baseY, unitPaint);
        }

        if (!TextUtils.isEmpty(state)) {
            paintText.setFakeBoldText(false);
            paintText.setColor(Color.GRAY);
            paintText.setTextSize(r / 8f);
            // The state line shrinks by 1 px at a time until it fits in 1.6 r or reaches 8 px.
            // With r 120 it starts at 15 px and must fit in 192 px.
            while (paintText.measureText(state) > r * 1.6f && paintText.getTextSize() > 8) {
                paintText.setTextSize(paintText.getTextSize() - 1);
            }
            canvas.drawText(state, cx, cy + r * 0.5f, paintText);
        }
    }

    private static float sweep(float percent) {
        // Values above 100 are capped, so 75 gives 270 degrees and 130 gives a full 360.
        return Math.min(percent, 100f) / 100f * 360f;
    }
}
