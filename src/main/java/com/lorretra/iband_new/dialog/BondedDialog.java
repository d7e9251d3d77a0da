/*
 * Tells the user the phone is already bonded to a named Bluetooth device and offers to open the
 * system Bluetooth settings. show(device) fills the message with the device name before showing.
 * Confirm calls the listener, launches the settings screen from the held Activity, and dismisses.
 * Cancel only dismisses.
 */
package com.lorretra.iband_new.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorretra.iband_new.R;

public class BondedDialog extends Dialog implements View.OnClickListener {
    private Activity context;
    private TextView tv_text;
    private DialogListener.SelectDialogListener selectDialogListener;

    public BondedDialog(Activity context) {
        super(context, R.style.MyDialog);
        this.context=context;
        setContentView(R.layout.dialog_bind);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        ((TextView) findViewById(R.id.tv_confirm)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(this);
        tv_text = findViewById(R.id.tv_text);
    }

    /**
     * Use this overload rather than plain show(), or the message stays empty.
     */
    public void show(BluetoothDevice device){
        // If getName() returns null, String.format prints "null" in its place.
        tv_text.setText(String.format(context.getString(R.string.text_phone_bonded),device.getName()));
        show();
    }

    public void setListener(DialogListener.SelectDialogListener selectDialogListener) {
        this.selectDialogListener = selectDialogListener;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (selectDialogListener != null) selectDialogListener.Confirm();
                // ACTION_BLUETOOTH_SETTINGS opens the system Bluetooth page, started after the
                // listener has run.
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

}
