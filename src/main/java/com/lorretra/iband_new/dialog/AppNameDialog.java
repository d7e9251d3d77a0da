/*
 * Lists app names in a vertical, divided RecyclerView backed by AppNameAdapter, using the context
 * held by AppInfoTool. show(appInfoTool) opens the dialog and then hands the tool to the adapter
 * to fill the rows. The confirm button is the only way out: it calls the listener and dismisses.
 * Taps outside the dialog and the back key are ignored.
 */
package com.lorretra.iband_new.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.AppNameAdapter;
import com.lorretra.iband_new.tool.AppInfoTool;

public class AppNameDialog extends AppCompatDialog implements View.OnClickListener {
    private RecyclerView recyclerView;
    private AppNameAdapter item;
    private SelectDialogListener selectDialogListener;
    public AppNameDialog(AppInfoTool appInfoTool) {
        super(appInfoTool.getContext(), R.style.MyDialog);
        setContentView(R.layout.dialog_app_name);
        setCanceledOnTouchOutside(false);
        recyclerView = findViewById(R.id.list);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
        item = new AppNameAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(appInfoTool.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(appInfoTool.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(item);
    }

    public void show(AppInfoTool appInfoTool) {
        // The dialog is shown before the adapter is filled; scrolling to 0 afterwards makes every
        // opening start at the first row.
        super.show();
        item.show(appInfoTool);
        recyclerView.scrollToPosition(0);
    }

    public void setSelectDialogListener(SelectDialogListener selectDialogListener) {
        this.selectDialogListener = selectDialogListener;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                confirm();
                break;
        }
    }

    /**
     * The listener runs before dismiss, so it can still read the adapter while the dialog is up.
     */
    public void confirm() {
        if (selectDialogListener != null) {
            selectDialogListener.confirm();
        }
        dismiss();
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Callback fired by confirm() just before the dialog closes.
     */
    public interface SelectDialogListener {
        /**
         * 完成选择
         */
        void confirm();
    }
}
