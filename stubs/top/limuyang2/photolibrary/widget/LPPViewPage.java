// Stand-in for photolibrary's LPPViewPage (top.limuyang2:photolibrary, not served): the preview pager.
package top.limuyang2.photolibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager that ignores the multi-touch errors zoomable pages can cause while paging. */
public class LPPViewPage extends ViewPager {
    public LPPViewPage(Context context) {
        super(context);
    }

    public LPPViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
