// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib, not served): a FrameLayout that finishes its activity on a swipe from the left edge.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps the activity's content. A drag that starts within the edge size of the left edge moves
 * the content right; released past a third of the width (or flung right) the activity finishes,
 * otherwise the content slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    private static final int FINISH_DURATION = 250;

    private Activity activity;
    private View content;
    private boolean enableGesture = true;
    private int edgeSize;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean tracking;
    private boolean dragging;
    private long downTime;

    public SwipeBackLayout(Context context) {
        super(context);
        if (context instanceof Activity) activity = (Activity) context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** Width, in pixels, of the left strip where a swipe may start. */
    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    /** Moves the decor view's content into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0 || decor.getChildAt(0) == this) return;
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    /** Slides the content out to the right, then finishes the activity. */
    public void scrollToFinishActivity() {
        View target = content != null ? content : (getChildCount() > 0 ? getChildAt(0) : null);
        if (target == null || getWidth() == 0) {
            finishActivity();
            return;
        }
        target.animate().translationX(getWidth()).setDuration(FINISH_DURATION)
                .withEndAction(this::finishActivity).start();
    }

    private void finishActivity() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || content == null) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downTime = ev.getEventTime();
                tracking = downX <= edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging) {
                    float dx = ev.getX() - downX;
                    float dy = Math.abs(ev.getY() - downY);
                    if (dx > touchSlop && dx > dy) dragging = true;
                    else if (dy > touchSlop) tracking = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging || content == null) return super.onTouchEvent(ev);
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                long dt = Math.max(1, ev.getEventTime() - downTime);
                boolean fling = dx / dt > 1f; // faster than one pixel per millisecond
                if (dx > getWidth() / 3f || fling) {
                    Utils.convertActivityToTranslucent(activity);
                    scrollToFinishActivity();
                } else {
                    content.animate().translationX(0).setDuration(FINISH_DURATION).start();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                content.animate().translationX(0).setDuration(FINISH_DURATION).start();
                break;
        }
        return true;
    }
}
