// Stand-in for uCrop's UCropView2 (com.yalantis:ucrop fork; the served 2.2.0 does not fit): the layout-inflated crop view.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;

/** The crop view as placed in a layout file; same parts as UCropView. */
public class UCropView2 extends UCropView {

    public UCropView2(Context context) {
        super(context);
    }

    public UCropView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UCropView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
