/*
 * Draws a pill-shaped button whose look depends on `state`. Each setter stores its value and calls
 * `invalidate()` to redraw. `onDraw` fits a rounded rectangle inside the padding and fills it. In
 * DOWNLOADING, only the part up to the progress fraction is fully coloured, done by clipping. The
 * text is shrunk until it fits. In DOWNLOADING it is drawn twice, so the part over the filled area
 * is white. `onMeasure` takes its default height from the text size.
 */
package com.lorretra.iband_new.activity.setting.watchtype.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

/**
 * Install button of the dial market. States: NORMAL shows currentText on a full background;
 * DOWNLOADING shows the progress as a filled part of the button over a pale background, with
 * "progressText + percent"; INSTALLING shows currentText on a full background again. The text
 * size is in pixels.
 */
public class AnimDownloadProgressButton extends View {
    /**
     * Any state value other than DOWNLOADING is drawn the same way as NORMAL.
     */
    public static final int NORMAL = 0;
    public static final int DOWNLOADING = 1;
    public static final int INSTALLING = 2;

    private int state = NORMAL;
    private CharSequence currentText = "";
    private String progressText = "";
    /**
     * Progress percentage, kept between 0 and 100 by `setProgressText`.
     */
    private float progress = 0;
    private int backgroundColor = Color.GRAY;
    private float textSize;

    private final Paint paintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default text size is 16sp converted to pixels for this display.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setColor(Color.WHITE);
        setClickable(true);
        setFocusable(true);
    }

    /**
     * 0 normal, 1 downloading (progress shown), 2 installing.
     */
    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        this.currentText = text == null ? "" : text;
        invalidate();
    }

    /**
     * Text shown while downloading, followed by the progress (0..100) as a whole percent.
     */
    public void setProgressText(String text, float progress) {
        this.progressText = text == null ? "" : text;
        // Out-of-range values are clamped; for example, 120 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public void setProgressBtnBackgroundColor(int color) {
        this.backgroundColor = color;
        invalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Text size in pixels.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Without an exact height, the height is 2.2 text heights plus padding. For example, a
            // 44px text gives 96px plus padding, capped by an AT_MOST limit.
            height = (int) (textSize * 2.2f) + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // A view with no space inside its padding draws nothing.
        if (rect.isEmpty()) return;
        // A corner radius of half the height rounds both ends into a semicircle.
        float radius = rect.height() / 2;
        String text;
        // Right edge of the filled part. For example, left 0, width 200 and progress 25 give 50.
        float filled = rect.left + rect.width() * progress / 100f;
        if (state == DOWNLOADING) {
            // Alpha 70 gives a pale version of the button colour for the unfilled background.
            paintBg.setColor(Color.argb(70, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor)));
            canvas.drawRoundRect(rect, radius, radius, paintBg);
            canvas.save();
            // The full rounded shape is drawn again under a clip, so the filled part keeps the
            // rounded left end.
            canvas.clipRect(rect.left, rect.top, filled, rect.bottom);
            paintBg.setColor(backgroundColor);
            canvas.drawRoundRect(rect, radius, radius, paintBg);
            canvas.restore();
            // The percent is truncated, so 99.6 shows as "99%".
            text = progressText + String.format(Locale.US, "%d%%", (int) progress);
        } else {
            paintBg.setColor(backgroundColor);
            canvas.drawRoundRect(rect, radius, radius, paintBg);
            text = String.valueOf(currentText);
        }
        // The size is reset to `textSize` on every draw, so shrinking from an earlier draw does
        // not carry over. The fit check leaves room for the rounded ends and stops at 8px.
        paintText.setTextSize(textSize);
        // Shrink the text when it does not fit the button.
        while (paintText.measureText(text) > rect.width() - radius && paintText.getTextSize() > 8) {
            paintText.setTextSize(paintText.getTextSize() - 1);
        }
        Paint.FontMetrics fm = paintText.getFontMetrics();
        // The baseline is moved by half of ascent plus descent, which centres the glyphs
        // vertically in the rectangle.
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2;
        if (state == DOWNLOADING) {
            // Text in the button colour over the pale part, white over the filled part.
            paintText.setColor(backgroundColor);
            canvas.drawText(text, rect.centerX(), baseline, paintText);
            canvas.save();
            canvas.clipRect(rect.left, rect.top, filled, rect.bottom);
            paintText.setColor(Color.WHITE);
            canvas.drawText(text, rect.centerX(), baseline, paintText);
            canvas.restore();
        } else {
            paintText.setColor(Color.WHITE);
            canvas.drawText(text, rect.centerX(), baseline, paintText);
        }
    }
}
