/*
 * Custom view that draws a scrolling list of adapter items and reports the item that comes to rest
 * in the middle. Drags change totalScrollY directly on the UI thread. A fling hands the motion to
 * a timer task on a shared single-thread executor, and the snap in smoothScroll runs there too;
 * both reach the UI thread only through the main-looper handler. A new touch, a new adapter or an
 * explicit selection first cancels the running task through cancelFuture. Drawing, snapping and
 * getCurrentItem all derive the item from initPosition plus totalScrollY divided by the row
 * height, which layout sets to one seventh of the view's height.
 */
package com.lorretra.iband_new.view.wheelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorretra.iband_new.view.wheelview.adapter.WheelAdapter;
import com.lorretra.iband_new.view.wheelview.interfaces.IPickerViewItem;
import com.lorretra.iband_new.view.wheelview.listener.OnItemSelectedListener;
import com.lorretra.iband_new.view.wheelview.timer.InertiaTimerTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Vertical picker wheel. It shows VISIBLE_ITEMS rows of the adapter's items with the selected one
 * in the middle band, between two divider lines, followed by the label.
 * <p>
 * Scrolling state: initPosition is the item in the middle when totalScrollY is 0, and totalScrollY
 * is the scroll distance in pixels from there (positive = towards later items). A fling runs an
 * InertiaTimerTask on a background timer; it posts MSG_INVALIDATE while it moves the wheel and
 * MSG_SETTLE when it stops, after which the wheel snaps to the nearest item.
 */
public class WheelView extends View {
    /**
     * Public so code outside this package, such as InertiaTimerTask, can post them to
     * getHandler().
     */
    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_SETTLE = 2000;
    /**
     * Sent only by the snap task after its last step, so the listener hears once per settle.
     */
    private static final int MSG_SELECTED = 3000;

    /**
     * Layout divides the height by this. Drawing covers 7 / 2 + 1 = 4 rows on each side of the
     * center, so partly visible rows appear while scrolling.
     */
    private static final int VISIBLE_ITEMS = 7;
    /**
     * Row height as a multiple of the text size until layout. For example, 18sp at density 3 is 54
     * px, which gives 118.8 px rows and a wrap-content height of 831 px.
     */
    private static final float LINE_SPACING = 2.2f;
    /**
     * One timer thread for all wheels; daemon, so it never keeps the process alive.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "WheelView");
        t.setDaemon(true);
        return t;
    });

    private WheelAdapter adapter;
    private String label;
    private boolean isLoop = true;
    private int initPosition = 0;
    /**
     * Volatile because the UI thread and the timer thread both read and write it.
     */
    private volatile float totalScrollY = 0;
    /**
     * Pixels; the value set in the constructor is replaced in onSizeChanged once the view has a
     * height.
     */
    private float itemHeight = 0;
    private float textSize;
    /**
     * Volatile so cancelFuture on the UI thread sees the task most recently scheduled from any
     * thread.
     */
    private volatile ScheduledFuture<?> future;
    private OnItemSelectedListener onItemSelectedListener;

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLabel = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    /**
     * Raw screen Y of the last touch event, so each ACTION_MOVE adds only the distance since the
     * previous one.
     */
    private float previousY;

    /**
     * Bound to the main looper, so invalidate, smoothScroll and the listener run on the UI thread
     * whichever thread sends the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_SETTLE:
                    smoothScroll();
                    break;
                case MSG_SELECTED:
                    if (onItemSelectedListener != null) {
                        // The index is read when the message is handled, after the snap's last
                        // step has been added to totalScrollY.
                        onItemSelectedListener.onItemSelected(getCurrentItem());
                    }
                    break;
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18sp converted to pixels for this display.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paintOuter.setColor(Color.GRAY);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextSize(textSize * 0.85f);
        paintCenter.setColor(Color.BLACK);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextSize(textSize);
        paintLabel.setColor(Color.BLACK);
        paintLabel.setTextAlign(Paint.Align.LEFT);
        paintLabel.setTextSize(textSize * 0.75f);
        paintLine.setColor(Color.LTGRAY);
        // A 1dp line, but never thinner than 1 px.
        paintLine.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        itemHeight = textSize * LINE_SPACING;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startFling(velocityY);
                return true;
            }
        });
        // The detector here serves only to recognize flings.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setAdapter(WheelAdapter adapter) {
        // Stops any fling or snap so it does not go on moving the new list.
        cancelFuture();
        this.adapter = adapter;
        initPosition = 0;
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Text drawn after the selected item, e.g. a unit.
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /**
     * true lets the wheel run round from the last item to the first.
     */
    public void setCyclic(boolean cyclic) {
        this.isLoop = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Puts item index in the middle; an index outside the adapter is clamped to it.
     */
    public void setCurrentItem(int index) {
        cancelFuture();
        int count = getItemsCount();
        // Clamped even in cyclic mode: with 10 items, 12 becomes 9 and -3 becomes 0.
        initPosition = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        totalScrollY = 0;
        invalidate();
    }

    /**
     * Index of the item nearest to the middle band.
     */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) return 0;
        // Example: initPosition 3, totalScrollY 100, itemHeight 60 gives round(1.67) = 2, so index
        // 5. With 5 items this wraps to 0 when cyclic and clamps to 4 otherwise.
        int steps = itemHeight > 0 ? Math.round(totalScrollY / itemHeight) : 0;
        return wrap(initPosition + steps, count);
    }

    private int wrap(int index, int count) {
        if (isLoop) {
            // Adding count before the second modulo turns Java's negative remainder into a valid
            // index: with index -1 and count 10, (-1 + 10) % 10 = 9.
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    // ---- state used by InertiaTimerTask ----

    public void cancelFuture() {
        // cancel(true) may interrupt a running task; clearing the field lets the next scheduler
        // start from nothing.
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
        }
        future = null;
    }

    /**
     * Returns the wheel's own main-looper handler instead of the window's, so it can be used
     * before the view is attached.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public boolean isLoop() {
        return isLoop;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    // ---- scrolling ----

    private void startFling(float velocityY) {
        cancelFuture();
        // Runs at once, then 5 ms after each run ends; startFling and smoothScroll both cancel the
        // previous task first, so each wheel runs at most one of the tasks scheduled here.
        future = EXECUTOR.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /**
     * Snaps to the nearest item in small steps, then reports the selection.
     */
    private void smoothScroll() {
        cancelFuture();
        // Without a row height there is nothing to snap to.
        if (itemHeight <= 0) return;
        // Java's % keeps the sign of totalScrollY, so a negative remainder is moved into
        // 0..itemHeight. Example with itemHeight 60 and totalScrollY -70: -10 becomes 50, which is
        // over half a row, so distance is +10 and the wheel ends at -60.
        float offset = totalScrollY % itemHeight;
        if (offset < 0) offset += itemHeight;
        final float distance = offset > itemHeight / 2 ? itemHeight - offset : -offset;
        // A one-element array lets the anonymous task reach its own future, which exists only
        // after scheduleWithFixedDelay returns.
        final ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
        // The first step comes after 10 ms and each later one 10 ms after the previous run ends.
        self[0] = future = EXECUTOR.scheduleWithFixedDelay(new Runnable() {
            float left = distance;

            @Override
            public void run() {
                // Each tick moves 20% of what is left. From 10 px that is 2, then 1.6, then 1.28,
                // and so on, until the remainder falls below 2.5 px.
                float step = left * 0.2f;
                // The last step adds exactly what is left, so the wheel ends on a whole row with
                // no rounding drift.
                if (Math.abs(left) <= 1f || Math.abs(step) < 0.5f) {
                    totalScrollY += left;
                    left = 0;
                    // cancel(false) so the task does not interrupt its own thread.
                    self[0].cancel(false);
                    handler.sendEmptyMessage(MSG_INVALIDATE);
                    handler.sendEmptyMessage(MSG_SELECTED);
                    return;
                }
                totalScrollY += step;
                left -= step;
                handler.sendEmptyMessage(MSG_INVALIDATE);
            }
        }, 10, 10, TimeUnit.MILLISECONDS);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Called first so the detector sees every event, including ACTION_DOWN; it returns true on
        // the ACTION_UP that ends a fling.
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A finger on the wheel stops any fling or snap in progress.
                cancelFuture();
                previousY = event.getRawY();
                // Keeps a scrolling parent from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers rawY and gives a positive dy, which scrolls towards
                // later items.
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY += dy;
                if (!isLoop) {
                    // Up to a quarter item of overscroll at either end.
                    float top = (-initPosition - 0.25f) * itemHeight;
                    // Example with initPosition 2, 10 items and itemHeight 60: the allowed range
                    // is -135 to 435.
                    float bottom = (getItemsCount() - 1 - initPosition + 0.25f) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a fling the timer task settles the wheel later; otherwise the wheel snaps
                // now.
                if (!fling) {
                    smoothScroll();
                }
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer task so it does not keep posting to a detached view.
        cancelFuture();
        super.onDetachedFromWindow();
    }

    // ---- layout and drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height;
        // An exact height is used as given; otherwise the wheel asks for seven rows, reduced to
        // fit an AT_MOST limit.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = (int) (textSize * LINE_SPACING * VISIBLE_ITEMS);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero height would make rows zero-high, so the old row height is kept.
        if (h > 0) {
            // Keep the scroll position in items when the row height changes.
            float items = itemHeight > 0 ? totalScrollY / itemHeight : 0;
            // Example: a 420 px view gives 60 px rows. A scroll of 120 px at 60 px rows is 2 rows,
            // and at a new 80 px row height it becomes 160 px.
            itemHeight = (float) h / VISIBLE_ITEMS;
            totalScrollY = items * itemHeight;
        }
    }

    /**
     * An IPickerViewItem supplies its own text, other items use toString(), and a null item draws
     * as empty text.
     */
    private String textOf(int index) {
        Object item = adapter.getItem(index);
        if (item == null) return "";
        if (item instanceof IPickerViewItem) return ((IPickerViewItem) item).getPickerViewText();
        return item.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintLine);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintLine);
        int count = getItemsCount();
        if (count == 0 || itemHeight <= 0) return;

        // The cast truncates towards zero, so rest keeps the sign of totalScrollY. With
        // totalScrollY -90 and itemHeight 60, change is -1 and rest is -30, so row k = 0 is drawn
        // 30 px below the center.
        int change = (int) (totalScrollY / itemHeight);
        float rest = totalScrollY - change * itemHeight;
        int center = initPosition + change;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = center + k;
            if (isLoop) {
                // Cyclic mode wraps indices, while a linear wheel leaves blank space past either
                // end.
                index = wrap(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + k * itemHeight - rest;
            float distance = Math.abs(y - centerY);
            // Skips rows lying more than half the height plus one row away, which are fully off
            // screen.
            if (distance > getHeight() / 2f + itemHeight) continue;
            String text = textOf(index);
            if (distance < itemHeight / 2) {
                Paint.FontMetrics fm = paintCenter.getFontMetrics();
                // The ascent is negative, so subtracting half of ascent plus descent centers the
                // glyphs vertically on y.
                float baseline = y - (fm.ascent + fm.descent) / 2;
                canvas.drawText(text, centerX, baseline, paintCenter);
                if (label != null && !label.isEmpty()) {
                    // The label starts one sixth of a row past the right edge of the centered
                    // text, on the same baseline.
                    canvas.drawText(label, centerX + paintCenter.measureText(text) / 2 + itemHeight / 6, baseline, paintLabel);
                }
            } else {
                // Rows fade out towards the edges.
                float fade = 1f - Math.min(1f, distance / (getHeight() / 2f + itemHeight / 2));
                // Alpha runs from 255 at the center down to 25% at the edge. Example with a 420 px
                // height and 60 px rows (divisor 240): a row 60 px away gets fade 0.75 and alpha
                // 207, and one 180 px away gets fade 0.25 and alpha 111.
                paintOuter.setAlpha((int) (255 * (0.25f + 0.75f * fade)));
                Paint.FontMetrics fm = paintOuter.getFontMetrics();
                canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, paintOuter);
            }
        }
    }
}
