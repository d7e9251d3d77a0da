/*
 * Lists phone numbers in a vertical list with dividers, with each row handled by the
 * PhoneNumberItem adapter and its click listener. The back key and outside touches are both
 * ignored, so the cancel button is the only built-in way out.
 */
package com.lorretra.iband_new.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.OnItemClickListener;
import com.lorretra.iband_new.adapter.PhoneNumberItem;

import java.util.ArrayList;

public class PhoneNumberDialog extends AppCompatDialog implements View.OnClickListener {
    private RecyclerView list;
    private PhoneNumberItem item;

    public PhoneNumberDialog(Context context, OnItemClickListener listener) {
        super(context, R.style.MyDialog);
        this.setContentView(R.layout.dialog_phone_number);
        this.setCanceledOnTouchOutside(false);

        list = findViewById(R.id.list);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        item = new PhoneNumberItem(listener);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        list.setAdapter(item);

    }

    /**
     * The empty body keeps the back key from closing the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    public void show(ArrayList<String> phoneList) {
        // The dialog is shown first, then the adapter gets the new list and the view returns to
        // the first row, so a reopened list starts at the top.
        super.show();
        item.show(phoneList);
        list.scrollToPosition(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_cancel) {
            cancel();
        }
    }
}
