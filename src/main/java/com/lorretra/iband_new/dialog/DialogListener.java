/*
 * Groups the callback interfaces the dialogs report through; each has a single Confirm method, and
 * they differ only in what it passes back.
 */
package com.lorretra.iband_new.dialog;

public class DialogListener {
    public interface SelectDialogListener{
        void Confirm();
    }
    public interface TextDialogListener{
        void Confirm(String tag);
    }
    public interface WeekDialogListener{
        /**
         * The seven day flags come in order from Sunday to Saturday.
         */
        void Confirm(boolean mFlagSunday, boolean mFlagMonday, boolean mFlagTuesday,
                     boolean mFlagWednesday, boolean mFlagThursday,
                     boolean mFlagFriday, boolean mFlagSaturday);
    }
    public interface EdtiTextListener{
        void Confirm(String name);
    }
    public interface SelectEditTextDialogListener{
        void Confirm(String code);
    }
}
