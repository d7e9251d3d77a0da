package com.lorretra.iband_new.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.lorretra.iband_new.view.watchtype.WatchMainView;

/**
 * ScrollView of the watch-face editor. While an element of the watch preview is being dragged,
 * the scroll view stays still and leaves the gesture to the preview.
 */
public class EditWatchScrollView extends ScrollView {
    private WatchMainView watchMainView;

    public EditWatchScrollView(Context context) {
        super(context);
    }

    public EditWatchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWatchMainView(WatchMainView watchMainView) {
        this.watchMainView = watchMainView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (watchMainView != null && watchMainView.isTouching()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (watchMainView != null && watchMainView.isTouching()) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
