/*
 * Draws the selection line from the title bounds that the navigator pushes after each layout.
 * onPageScrolled stores the page and offset, and onDraw interpolates between the edges of the
 * current and the next title, chosen by mode, while blending their colours. The setters that
 * change the look call invalidate; the interpolator setters do not, so their change shows on the
 * next draw.
 */
package com.lorretra.iband_new.activity.setting.watchtype.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rounded line at the bottom of the tab strip, under the current title. While the pager scrolls,
 * its left edge moves with startInterpolator and its right edge with endInterpolator, so the line
 * stretches and shrinks on its way to the next title. Modes: MODE_MATCH_EDGE spans the title
 * view, MODE_WRAP_CONTENT the title text, MODE_EXACTLY a fixed lineWidth centred under the title.
 * With several colours, tab i uses colours[i % n] and the line blends between them.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * Only these three values pass setMode.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    /**
     * Defaults are 3 dp high and 20 dp wide, rounded to whole pixels. lineWidth is read only in
     * MODE_EXACTLY and has no setter.
     */
    private float lineWidth;
    private float roundRadius = 0;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    /**
     * Never empty, because setColors ignores null or empty input; this keeps the modulo in onDraw
     * from dividing by zero.
     */
    private List<Integer> colors = new ArrayList<>(Arrays.asList(Color.BLACK));

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    /**
     * Held by reference to the navigator's lists, which it refills on each layout.
     */
    private List<RectF> titleBounds = new ArrayList<>();
    private List<RectF> contentBounds = new ArrayList<>();
    private int position = 0;
    private float offset = 0;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 20);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        invalidate();
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // Null falls back to linear, so onDraw never calls getInterpolation on null.
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) {
            // Copies the colours into a new list, so later changes to the caller's array do not
            // reach the indicator.
            this.colors = new ArrayList<>(Arrays.asList(colors));
        }
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<RectF> titleBounds, List<RectF> contentBounds) {
        this.titleBounds = titleBounds;
        this.contentBounds = contentBounds;
        invalidate();
    }

    /**
     * Left and right edge of the line under title i.
     */
    private float[] edges(int i) {
        RectF title = titleBounds.get(i);
        switch (mode) {
            case MODE_WRAP_CONTENT:
                // Relies on contentBounds having the same size as titleBounds; the navigator fills
                // both in one loop.
                RectF content = contentBounds.get(i);
                return new float[]{content.left, content.right};
            case MODE_EXACTLY:
                float center = title.centerX();
                // For example, a centre of 150 with a lineWidth of 60 gives edges 120..180.
                return new float[]{center - lineWidth / 2, center + lineWidth / 2};
            default:
                return new float[]{title.left, title.right};
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (titleBounds.isEmpty()) return;
        // Clamps a stale position. For example, position 5 with 3 titles draws under title 2, with
        // next also 2.
        int current = Math.min(Math.max(position, 0), titleBounds.size() - 1);
        int next = Math.min(current + 1, titleBounds.size() - 1);
        float[] from = edges(current);
        float[] to = edges(next);
        // From edges [0,100] to [120,200] at offset 0.5 with linear interpolators, left is 60 and
        // right is 150. A slower start interpolator makes the left edge lag, so the line
        // stretches.
        float left = from[0] + (to[0] - from[0]) * startInterpolator.getInterpolation(offset);
        float right = from[1] + (to[1] - from[1]) * endInterpolator.getInterpolation(offset);
        int colorFrom = colors.get(current % colors.size());
        int colorTo = colors.get(next % colors.size());
        // The colour mixes with the raw offset, not the interpolated one.
        paint.setColor(ScaleTransitionPagerTitleView.blend(colorFrom, colorTo, offset));
        // The line sits flush with the bottom of the view, lineHeight tall.
        line.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Mid-scroll, the position set by onPageScrolled is kept, so the line stays where the
        // scroll has put it.
        if (offset == 0) {
            this.position = position;
            invalidate();
        }
    }

    /**
     * The scroll state is not used by this indicator.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
