/*
 * Wraps an alert, with one button, that tells the user the phone is being found. show keeps the
 * device it is given, and pressing the button sends that device command "1005" through
 * ServiceCommand before closing.
 */
package com.lorretra.iband_new.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.lorretra.iband_new.R;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.main.ServiceCommand;

public class FindPhoneDialog implements DialogInterface.OnClickListener {
    private AlertDialog dialog;
    private Context mContext;
    private BleBase mBase;

    public FindPhoneDialog(Context context) {
        mContext = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.hint_find_phone);
        builder.setMessage(R.string.hint_finding_phone);
        builder.setNegativeButton(context.getString(R.string.hint_ok), this);
        dialog = builder.create();
        // Touches outside the alert do not close it.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
    }

    public void show(BleBase mBase) {
        this.mBase = mBase;
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no device from show, the button only closes the alert.
        if (mBase != null)
            ServiceCommand.send(mContext, mBase, "1005");
        // This is the dialog passed in, which shadows the field; both refer to the same alert
        // here.
        dialog.dismiss();
    }
}
