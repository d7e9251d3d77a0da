/*
 * Lets the user choose the repeat days of an event clock with seven checkboxes, Sunday to
 * Saturday. show(eventClock) loads each box from the clock's day flags. Tapping a day's row flips
 * that day's box. Confirm sends all seven states to the listener, in Sunday-first order, and
 * dismisses. Cancel dismisses without reporting, and the next show reloads the boxes from the
 * clock, so edits left unconfirmed are lost. Outside taps do not close the dialog.
 */
package com.lorretra.iband_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import com.lorretra.iband_new.R;
import com.lorretra.manridyblelib.Bean.bean.EventClockList;

public class ClockWeekDialog extends Dialog implements View.OnClickListener {
    /**
     * One box per weekday; their checked states hold the pending selection until confirm.
     */
    private CheckBox ck_sun, ck_mon, ck_tues, ck_wed, ck_thur, ck_fri, ck_sat;
    private DialogListener.WeekDialogListener listener;
    /**
     * The clock last passed to show; its flags only seed the boxes and are not written back here.
     */
    private EventClockList.EventClock eventClock;

    public ClockWeekDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_clock_week);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        setCanceledOnTouchOutside(false);
        ck_sun = findViewById(R.id.ck_sun);
        ck_mon = findViewById(R.id.ck_mon);
        ck_tues = findViewById(R.id.ck_tues);
        ck_wed = findViewById(R.id.ck_wed);
        ck_thur = findViewById(R.id.ck_thur);
        ck_fri = findViewById(R.id.ck_fri);
        ck_sat = findViewById(R.id.ck_sat);
        findViewById(R.id.lin_sun).setOnClickListener(this);
        findViewById(R.id.lin_mon).setOnClickListener(this);
        findViewById(R.id.lin_tues).setOnClickListener(this);
        findViewById(R.id.lin_wed).setOnClickListener(this);
        findViewById(R.id.lin_thur).setOnClickListener(this);
        findViewById(R.id.lin_fri).setOnClickListener(this);
        findViewById(R.id.lin_sat).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * eventClock must be non-null, because each of its day flags is read straight away.
     */
    public void show(EventClockList.EventClock eventClock) {
        super.show();
        this.eventClock = eventClock;
        // The boxes are set after super.show(), so every opening reflects the clock passed in
        // rather than earlier edits.
        ck_sun.setChecked(eventClock.isSun());
        ck_mon.setChecked(eventClock.isMon());
        ck_tues.setChecked(eventClock.isTues());
        ck_wed.setChecked(eventClock.isWed());
        ck_thur.setChecked(eventClock.isThur());
        ck_fri.setChecked(eventClock.isFri());
        ck_sat.setChecked(eventClock.isSat());
    }

    public void setListener(DialogListener.WeekDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_sun:
                // Handling the click on the surrounding row means a tap anywhere on it flips the
                // box. For example, a checked Sunday becomes unchecked.
                ck_sun.setChecked(!ck_sun.isChecked());
                break;
            case R.id.lin_mon:
                ck_mon.setChecked(!ck_mon.isChecked());
                break;
            case R.id.lin_tues:
                ck_tues.setChecked(!ck_tues.isChecked());
                break;
            case R.id.lin_wed:
                ck_wed.setChecked(!ck_wed.isChecked());
                break;
            case R.id.lin_thur:
                ck_thur.setChecked(!ck_thur.isChecked());
                break;
            case R.id.lin_fri:
                ck_fri.setChecked(!ck_fri.isChecked());
                break;
            case R.id.lin_sat:
                ck_sat.setChecked(!ck_sat.isChecked());
                break;
            case R.id.tv_confirm:
                // The arguments go in Sunday, Monday through Saturday order, which must match the
                // listener's parameter order.
                if (listener != null) listener.Confirm(
                        ck_sun.isChecked(), ck_mon.isChecked()
                        , ck_tues.isChecked(), ck_wed.isChecked()
                        , ck_thur.isChecked(), ck_fri.isChecked(), ck_sat.isChecked());
                dismiss();
                break;
            case R.id.tv_cancel:
                // Nothing is reported on cancel; the toggled states are dropped the next time show
                // is called.
                dismiss();
                break;
        }
    }
}
