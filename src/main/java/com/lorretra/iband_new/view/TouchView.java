/*
 * Logs each touch and hands it to the view set through setView, returning that view's result;
 * without one, normal View handling applies.
 */
package com.lorretra.iband_new.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class TouchView extends View {
    private View view ;
    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setView(View heartRateView) {
        this.view = heartRateView;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("abcd", "onTouchEvent");
        return view!=null?view.onTouchEvent(event):super.onTouchEvent(event);
    }

}
