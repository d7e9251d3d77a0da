/*
 * Shows the watch card types in a vertical RecyclerView and, on a tap, opens EditCardActivity for
 * the chosen card. A tap is accepted only when the application holds a device event whose BLE
 * status is authenticated. The bean handed over carries the row position and a WatchCardBean built
 * from the type's code and localized name.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.WatchCardAdapter;
import com.lorretra.iband_new.adapter.bean.WatchCardViewBean;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.manridyblelib.Bean.bean.WatchCardBean;
import com.lorretra.manridyblelib.Bean.type.WatchCardType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;

public class CardActivity extends BaseActivity implements View.OnLongClickListener {

    private RecyclerView recyclerView;
    private WatchCardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        setTitleBar(getString(R.string.text_setting_card), true);
        initView();
    }

    private void initView() {
        recyclerView = $(R.id.recyclerView);
        adapter = new WatchCardAdapter();
        adapter.setOnItemClickListener(position -> {
            ChangesDeviceEvent di = getMyApplication().getDeviceEvent();
            // A missing device event and an unauthenticated link both end in the same "device
            // unconnected" toast, and nothing opens.
            if (di == null) {
                MyToast().show(R.string.hint_device_unconnect);
                return;
            }
            if (!di.getBleStatus().isAuthenticated()) {
                MyToast().show(R.string.hint_device_unconnect);
                return;
            }
            WatchCardViewBean view = new WatchCardViewBean();
            view.setPosition(position);
            // The position indexes the adapter's list directly, so it must lie within getList().
            WatchCardType watchCardBean = adapter.getList().get(position);
            WatchCardBean card = new WatchCardBean();
            card.setCode(watchCardBean.getCode());
            // The title is the string resource the adapter maps to this card type, resolved in the
            // current locale.
            card.setTitle(getString(WatchCardAdapter.getName(watchCardBean)));
            view.setWatchCardBean(card);
            GoToActivity(EditCardActivity.class, view);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves any long click unconsumed.
        return false;
    }
}
