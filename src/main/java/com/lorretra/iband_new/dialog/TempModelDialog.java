/*
 * Offers three temperature modes as rows; tapping one passes its code to MainActivity.MainClick
 * and closes the dialog. It needs a MainActivity rather than any context because it calls the
 * activity directly.
 */
package com.lorretra.iband_new.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.core.MainActivity;

public class TempModelDialog extends Dialog  implements View.OnClickListener{
    private TextView text;
    private MainActivity activity;

    private DialogListener.SelectDialogListener selectDialogListener;

    public TempModelDialog(MainActivity activity) {
        super(activity, R.style.MyDialog);
        this.activity=activity;
        super.setContentView(R.layout.dialog_temp_model);
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setWindowAnimations(R.style.dialogWindowAnim);
        findViewById(R.id.lin_frontal_temp).setOnClickListener(this);
        findViewById(R.id.lin_carpal_temp).setOnClickListener(this);
        findViewById(R.id.lin_matter_temp).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each row maps to a fixed code: frontal 702, carpal 703, matter 704; what each code
            // does is up to MainClick.
            case R.id.lin_frontal_temp:
                activity.MainClick("702");
                // Dismiss follows the call, so the activity handles the choice while the dialog is
                // still showing.
                dismiss();
                break;
            case R.id.lin_carpal_temp:
                activity.MainClick("703");
                dismiss();
                break;
            case R.id.lin_matter_temp:
                activity.MainClick("704");
                dismiss();
                break;
        }
    }
}
