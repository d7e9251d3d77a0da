/*
 * Draws each day cell of a month grid for the calendar library and colours it by the cycle phase
 * that FemaleHealthUtils gives for that day. setFemaleHealth first loads new cycle data into
 * FemaleHealthUtils' static state, then registers this class and calls update, so every cell is
 * redrawn from the new data. onPreviewHook sizes the circles from the cell size and turns the
 * selected paint into a dashed outline. onDrawSelected draws that ring, and onDrawText draws a
 * filled phase circle plus the day number. Scheme markers draw nothing themselves; a scheme only
 * changes the colour of the day number.
 */
package com.lorretra.iband_new.tool.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthView;
import com.lorretra.iband_new.R;
import com.lorretra.manridyblelib.Bean.bean.FemaleHealthBean;

public class ColorfulMonthView extends MonthView {
    private int mRadius;
    private int mRadiusSelected;
    private int selectedTextColor;
    private int nullTextColor;
    private int menstrualColor;
    private int fertileColor;
    private int pregnancyColor;
    private int hasSchemeTextColor;
    /**
     * Kept so onPreviewHook can look up dimension resources.
     */
    private Context context;
    public ColorfulMonthView(Context context) {
        super(context);
        this.context = context;
        selectedTextColor = ContextCompat.getColor(context, R.color.white);
        nullTextColor = ContextCompat.getColor(context, R.color.black);
        menstrualColor = ContextCompat.getColor(context, R.color.color_menstrual_period);
        fertileColor = ContextCompat.getColor(context, R.color.color_fertile_period);
        pregnancyColor = ContextCompat.getColor(context, R.color.color_pregnancy_period);
        hasSchemeTextColor = ContextCompat.getColor(context, R.color.colorAccent);
    }

    public static void setFemaleHealth(CalendarView calendarView, FemaleHealthBean bean){
        // init must run before update, because it replaces the data and clears the per-day cache
        // that getType would otherwise reuse.
        FemaleHealthUtils.init(bean);
        calendarView.setMonthView(ColorfulMonthView.class);
        calendarView.update();
    }

    @Override
    protected void onPreviewHook() {
        // Integer division happens before the multiply. With a smaller side of 99, this gives
        // 99/5*2 = 38 and 99/10*5 = 45; with 100, it gives 40 and 50.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mRadiusSelected = Math.min(mItemWidth, mItemHeight) / 10 * 5;
        mSelectedPaint.setColor(hasSchemeTextColor);
        // The stroke width and the dash and gap lengths come from dimension resources. This gives
        // a dashed ring with dp_3 dashes and dp_3 gaps.
        mSelectedPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.dp_2));
        mSelectedPaint.setStyle(Paint.Style.STROKE);
        mSelectedPaint.setPathEffect(new DashPathEffect(new float[]{context.getResources().getDimensionPixelSize(R.dimen.dp_3), context.getResources().getDimensionPixelSize(R.dimen.dp_3)},0));
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Draws only the dashed ring, centred on the cell; the day number is drawn separately in
        // onDrawText.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadiusSelected, mSelectedPaint);
        return true;
    }


    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // One paint, mOtherMonthTextPaint, is recoloured for each draw call. The fill colour is
        // set before drawCircle, and the text colour is set after it. isSelected is not read here.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        float baselineY = mTextBaseLine + y;
        // Looks up the phase for this cell's timestamp; repeat lookups for the same day come from
        // the FemaleHealthUtils cache.
        FemaleHealthType femaleHealthType = FemaleHealthUtils.getType(calendar);
        switch (femaleHealthType) {
            case MenstrualPeriod:
                mOtherMonthTextPaint.setColor(menstrualColor);
                canvas.drawCircle(cx, cy, mRadius, mOtherMonthTextPaint);
                if(hasScheme){
                    mOtherMonthTextPaint.setColor(hasSchemeTextColor);
                }else {
                    mOtherMonthTextPaint.setColor(selectedTextColor);
                }
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mOtherMonthTextPaint);
                break;
            case SafePeriod:
            // Safe and unknown days get no circle; their number is black unless a scheme marks the
            // day.
            case nullPeriod:
                if(hasScheme){
                    mOtherMonthTextPaint.setColor(hasSchemeTextColor);
                }else {
                    mOtherMonthTextPaint.setColor(nullTextColor);
                }
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mOtherMonthTextPaint);
                break;
            case PregnancyPeriod:
                mOtherMonthTextPaint.setColor(pregnancyColor);
                canvas.drawCircle(cx, cy, mRadius, mOtherMonthTextPaint);
                if(hasScheme){
                    mOtherMonthTextPaint.setColor(hasSchemeTextColor);
                }else {
                    mOtherMonthTextPaint.setColor(selectedTextColor);
                }
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mOtherMonthTextPaint);
                break;
            case FertilePeriod:
                mOtherMonthTextPaint.setColor(fertileColor);
                canvas.drawCircle(cx, cy, mRadius, mOtherMonthTextPaint);
                if(hasScheme){
                    mOtherMonthTextPaint.setColor(hasSchemeTextColor);
                }else {
                    mOtherMonthTextPaint.setColor(selectedTextColor);
                }
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mOtherMonthTextPaint);
                break;
        }
    }

}
