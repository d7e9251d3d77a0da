/*
 * Prompts the user to turn on Bluetooth, using hipermission's PermissionView with a single
 * Bluetooth item, a title and a message. The view's button asks ServiceCommand to open Bluetooth
 * and then cancels the dialog. Back and outside taps cannot close it, so pressing the button is
 * the only exit.
 */
package com.lorretra.iband_new.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorretra.iband_new.R;
import com.lorretra.manridyblelib.main.ServiceCommand;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.PermissionAdapter;
import me.weyye.hipermission.PermissionItem;
import me.weyye.hipermission.PermissionView;

/**
 *  蓝牙开启提示
 */
public class BLEDialog extends AlertDialog implements View.OnClickListener {
    private Context context;


    public BLEDialog(Context context) {
        super(context);
        this.context = context;
        PermissionView permissionView = new PermissionView(context);
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(context.getString(R.string.hint_bluetooth), context.getString(R.string.hint_bluetooth), R.mipmap.permission_ic_bluetooth));
        // The column count equals the item count, here 1, so the single icon fills one row.
        permissionView.setGridViewColum(permissionItems.size());
        permissionView.setTitle(context.getString(R.string.hint_bluetooth_open));
        permissionView.setMsg(context.getString(R.string.hint_bluetooth_open_alert));
        permissionView.setGridViewAdapter(new PermissionAdapter(permissionItems));
        permissionView.setStyleId(R.style.PermissionBlueStyle);
        permissionView.setBtnOnClickListener(this);
        setView(permissionView);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // A transparent window background lets the styled PermissionView show without the default
        // AlertDialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View view) {
        // Any click routed here, which is the PermissionView button, triggers the Bluetooth enable
        // request.
        ServiceCommand.OpenBle(context);
        cancel();
    }
}
