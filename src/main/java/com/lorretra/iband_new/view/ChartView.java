package com.lorretra.iband_new.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorretra.manridyblelib.msql.DataBean.SleepModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Night sleep chart: one bar per sleep segment, left to right in list order. A bar's width is its
 * share of the night's minutes; its height and colour come from its type (1 deep = full height,
 * 2 light = two thirds, 3 awake = one third; colour index type - 1). Tapping a bar selects it
 * (drawn in its select colour) and reports its list position; tapping it again or beside the bars
 * clears the selection.
 */
public class ChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<SleepModel> list = new ArrayList<>();
    private int[] colors = {Color.DKGRAY, Color.GRAY, Color.LTGRAY};
    private int[] selectColors = {Color.BLACK, Color.DKGRAY, Color.GRAY};
    private int select = -1;
    private boolean ready = false;
    private onChartItemSelectListener listener;

    public interface onChartItemSelectListener {
        void onItemSelect(int position);

        void onNoSelect();

        /**
         * Called once, when the chart has its size and can take data.
         */
        void onReady();
    }

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChartItemSelectListener(onChartItemSelectListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Replaces the segments and clears the selection. Missing or short colour arrays keep the
     * default greys.
     */
    public ChartView setChartData(int[] colors, int[] selectColors, List<SleepModel> sleeps) {
        if (colors != null && colors.length >= 3) this.colors = colors;
        if (selectColors != null && selectColors.length >= 3) this.selectColors = selectColors;
        list.clear();
        if (sleeps != null) list.addAll(sleeps);
        select = -1;
        return this;
    }

    public void invaliDate() {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!ready && w > 0 && h > 0) {
            ready = true;
            // Posted, so the listener may load data and redraw outside the layout pass.
            post(() -> {
                if (listener != null) listener.onReady();
            });
        }
    }

    private static int minutes(SleepModel model) {
        switch (model.getSleepDataType()) {
            case 1:
                return Math.max(0, model.getSleepDeep());
            case 2:
                return Math.max(0, model.getSleepLight());
            case 3:
                return Math.max(0, model.getSleepAwake());
            default:
                return 0;
        }
    }

    private int total() {
        int sum = 0;
        for (SleepModel model : list) sum += minutes(model);
        return sum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int total = total();
        if (total <= 0) return;
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - getPaddingTop();
        for (int i = 0; i < list.size(); i++) {
            SleepModel model = list.get(i);
            float w = width * minutes(model) / total;
            int type = model.getSleepDataType();
            if (type >= 1 && type <= 3 && w > 0) {
                paint.setColor(i == select ? selectColors[type - 1] : colors[type - 1]);
                float barH = height * (4 - type) / 3f;
                canvas.drawRect(left, bottom - barH, left + w, bottom, paint);
            }
            left += w;
        }
    }

    /**
     * List position of the bar under x, or -1.
     */
    private int positionAt(float x) {
        int total = total();
        if (total <= 0) return -1;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float left = getPaddingLeft();
        for (int i = 0; i < list.size(); i++) {
            float w = width * minutes(list.get(i)) / total;
            if (w > 0 && x >= left && x < left + w) return i;
            left += w;
        }
        return -1;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int position = positionAt(event.getX());
            if (position < 0 || position == select) {
                select = -1;
                if (listener != null) listener.onNoSelect();
            } else {
                select = position;
                if (listener != null) listener.onItemSelect(position);
            }
            invalidate();
        }
        return true;
    }
}
