/*
 * Presents a BleNameItem list with an "all" button and a confirm button, built the same way as the
 * language dialog. The selection lives in the adapter and is read back through getmNames. Confirm
 * only closes the dialog, while back and outside taps are blocked. No callback fires, so the
 * caller reads the names after the dialog closes.
 */
package com.lorretra.iband_new.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.BleNameItem;

import java.util.ArrayList;

public class BleNameDialog extends AppCompatDialog implements View.OnClickListener {

    private RecyclerView list;
    private BleNameItem item;

    public BleNameDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_ble_name);
        setCanceledOnTouchOutside(false);
        list = findViewById(R.id.list);
        findViewById(R.id.bt_all).setOnClickListener(this);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
        item = new BleNameItem(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        list.setAdapter(item);
    }

    /**
     * Gives the caller the adapter's own list of names.
     */
    public ArrayList<String> getmNames() {
        return item.getmNames();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_all:
                // setAll on the adapter marks every row at once.
                item.setAll();
                break;
            case R.id.bt_confirm:
                confirm();
                break;

        }
    }

    public void confirm() {
        dismiss();
    }

    @Override
    public void onBackPressed() {
    }
}
