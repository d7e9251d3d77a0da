// Stand-in for HiPermission (me.weyye.hipermission, not served): a GridView measured to the full height of its rows.
package me.weyye.hipermission;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** Shows every row instead of scrolling, so it can sit inside a dialog or a scrolling parent. */
public class WrapHeightGridView extends GridView {

    public WrapHeightGridView(Context context) {
        super(context);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
