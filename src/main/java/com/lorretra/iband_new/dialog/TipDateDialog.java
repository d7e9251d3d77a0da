/*
 * Date-picking dialog created through a static factory, configured with chained setters, then
 * shown. The layout is inflated in the constructor so the setters can reach the views before
 * onCreate attaches them. Callers pass 1-based months, the fields hold the DatePicker's 0-based
 * months, and the confirm callback converts back by adding 1. An optional maximum date limits the
 * picker and is also kept as year, month and day fields for onDateChanged.
 */
package com.lorretra.iband_new.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.lorretra.iband_new.R;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;

public class TipDateDialog extends BaseDialog implements DatePicker.OnDateChangedListener {

    private TipCallBack mCallback;
    private View view;
    private TextView btCancel;
    private TextView btSure;
    private TextView tipsTitle;
    private DatePicker tpDate;
    /**
     * A value of 0 means no maximum is set on the picker.
     */
    private long maxDate;

    /**
     * Initial date and maximum-date parts; the months here are 0-based, like DatePicker's.
     */
    private int year = 1999;
    private int monthOfYear = 10;
    private int dayOfMonth = 11;
    private int yearMax = 2021;
    private int monthOfYearMax = 1;
    private int dayOfMonthMax = 1;

    int dayVisibility = 0;

    private TipDateDialog(ComponentActivity activity) {
        super(activity);
        view = View.inflate(activity, R.layout.dialog_tip_date, null);
        btCancel = view.findViewById(R.id.bt_cancel);
        btSure = view.findViewById(R.id.bt_sure);
        tipsTitle = view.findViewById(R.id.tips_title);
        tpDate = view.findViewById(R.id.tp_date);
    }

    public static TipDateDialog getInstance(ComponentActivity activity) {
        return new TipDateDialog(activity);
    }

    public TipDateDialog setCallback(TipCallBack callback) {
        this.mCallback = callback;
        return this;
    }

    public TipDateDialog setTipsTitle(int resId) {
        tipsTitle.setText(resId);
        return this;
    }

    public TipDateDialog setTipsTitle(String tips) {
        tipsTitle.setText(tips);
        return this;
    }

    /**
     * A timestamp of 0 stands for now; the year, month and day strings are parsed and passed to
     * the int overload.
     */
    public TipDateDialog setCurrentItem(long timeStamp) {
        if (timeStamp == 0){
            timeStamp = System.currentTimeMillis();
        }

        String yString = TimeUtil.long2Y(timeStamp);
        String mString = TimeUtil.long2M(timeStamp);
        String dString = TimeUtil.long2D(timeStamp);

        return setCurrentItem(StringUtil.orInt(yString),StringUtil.orInt(mString),StringUtil.orInt(dString));
    }

    public TipDateDialog setCurrentItem(int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        // The 1-based month is stored 0-based, so 3 for March becomes 2, matching what onCreate
        // passes to tpDate.init.
        this.monthOfYear = monthOfYear - 1;
        this.dayOfMonth = dayOfMonth;
        // tpDate is set in the constructor, so the picker is updated at once as well.
        if (tpDate != null) {
            tpDate.init(year, (monthOfYear - 1), dayOfMonth, this);
        }
        return this;
    }

    public TipDateDialog setMaxDate(long maxDate) {
        this.maxDate = maxDate;
        // The month is shifted to 0-based so these fields can be compared directly with
        // onDateChanged's arguments.
        this.yearMax = StringUtil.orInt(TimeUtil.long2Y(maxDate),2021);
        this.monthOfYearMax = StringUtil.orInt(TimeUtil.long2M(maxDate),1) - 1;
        this.dayOfMonthMax = StringUtil.orInt(TimeUtil.long2D(maxDate),1);
        // With 0 the picker keeps no upper limit; onCreate applies the same value again once the
        // view is attached.
        if (maxDate != 0){
            tpDate.setMaxDate(maxDate);
        }
        return this;
    }

    public TipDateDialog setMinDate(long minDate) {
        tpDate.setMinDate(minDate);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(view);
        tpDate.init(year, monthOfYear, dayOfMonth, this);
        // Blocks focus from reaching the picker's child views, so its fields cannot take focus.
        tpDate.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        if (maxDate != 0) {
            tpDate.setMaxDate(maxDate);
        }

        btCancel.setOnClickListener(v -> {
            if (this.isShowing()) {
                dismiss();
            }
        });

        btSure.setOnClickListener(v -> {
            if (this.isShowing()) {
                // Dismisses before the callback, which receives the month as 1-based again.
                dismiss();
            }
            if (mCallback != null) {
                mCallback.confirm(tpDate.getYear(), tpDate.getMonth()+1, tpDate.getDayOfMonth());
            }
        });
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // When the picker lands exactly on the max date, it is re-initialised one day earlier and
        // then at the max date, ending on the max date with this listener still set.
        if (yearMax == year && monthOfYearMax == monthOfYear && dayOfMonthMax == dayOfMonth){
            tpDate.init(yearMax,monthOfYearMax,dayOfMonthMax - 1,this);

            tpDate.init(yearMax,monthOfYearMax,dayOfMonthMax,this);

        }
    }

    public interface TipCallBack {
        void confirm(int year, int month, int day);
    }
}
