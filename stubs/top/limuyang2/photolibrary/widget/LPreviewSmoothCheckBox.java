// Stand-in for photolibrary's LPreviewSmoothCheckBox (top.limuyang2:photolibrary, not served): the preview screen's check box.
package top.limuyang2.photolibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Same round check box, used on the preview screen. */
public class LPreviewSmoothCheckBox extends LPPSmoothCheckBox {
    public LPreviewSmoothCheckBox(Context context) {
        super(context);
    }

    public LPreviewSmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
