/*
 * A plain View with the constructors used from code and from XML inflation; it adds no drawing or
 * measuring of its own.
 */
package com.lorretra.iband_new.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }

}
