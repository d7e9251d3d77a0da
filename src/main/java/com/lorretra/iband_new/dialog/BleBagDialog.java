/*
 * Lists entries from a getBluetoothGoodsDataData_Bean in a divided RecyclerView through the
 * BleBagItem adapter. Item clicks go to the listener registered on the adapter. Unlike most
 * dialogs here, a tap outside closes it.
 */
package com.lorretra.iband_new.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.BleBagItem;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.getBluetoothGoodsDataData_Bean;

public class BleBagDialog extends AppCompatDialog {

    private BleBagItem item;
    private RecyclerView list;

    public BleBagDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_blebag);
        setCanceledOnTouchOutside(true);
        list = findViewById(R.id.list);
        item = new BleBagItem(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        list.setAdapter(item);
    }
    /**
     * The listener is stored on the adapter, so item clicks never pass through the dialog itself.
     */
    public void setListener(BleBagItem.OnItemClickListener listener) {
        item.setListener(listener);
    }
    /**
     * The dialog is shown first, then the adapter receives the data to display.
     */
    public void show(getBluetoothGoodsDataData_Bean bean) {
        super.show();
        item.setBean(bean);
    }
}
