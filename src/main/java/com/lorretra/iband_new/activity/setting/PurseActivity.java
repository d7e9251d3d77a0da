/*
 * Shows a vertical list of purse types through WatchPurseAdapter and opens EditPurseActivity for
 * the tapped entry. A tap is acted on only when the application holds a device event whose BLE
 * status is authenticated; otherwise a not-connected toast is shown and nothing else happens. The
 * tapped position, the type's code and its localized title are packed into a WatchCardViewBean
 * that GoToActivity hands to the editor.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.WatchPurseAdapter;
import com.lorretra.iband_new.adapter.bean.WatchCardViewBean;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.manridyblelib.Bean.bean.WatchCardBean;
import com.lorretra.manridyblelib.Bean.type.WatchPurseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;

public class PurseActivity extends BaseActivity implements View.OnLongClickListener {

    private WatchPurseAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        setTitleBar(getString(R.string.text_setting_purse),true);
        initView();
    }

    private void initView() {
        recyclerView = $(R.id.recyclerView);
        adapter = new WatchPurseAdapter();
        // The position indexes adapter.getList(), so it must refer to the list the adapter is
        // currently showing.
        adapter.setOnItemClickListener(position -> {
            ChangesDeviceEvent deviceEvent = getMyApplication().getDeviceEvent();
            // A missing device event and an unauthenticated one get the same toast, so both cases
            // look identical to the user.
            if (deviceEvent == null){
                MyToast().show(R.string.hint_device_unconnect);
                return;
            }
            if (!deviceEvent.getBleStatus().isAuthenticated()){
                MyToast().show(R.string.hint_device_unconnect);
                return;
            }
            WatchCardViewBean bean = new WatchCardViewBean();
            bean.setPosition(position);
            WatchPurseType watchPurseType = adapter.getList().get(position);
            WatchCardBean watchCardBean = new WatchCardBean();
            watchCardBean.setCode(watchPurseType.getCode());
            // The title stored is the resolved localized string, not the resource id returned by
            // WatchPurseAdapter.getName.
            watchCardBean.setTitle(getString(WatchPurseAdapter.getName(watchPurseType)));
            bean.setWatchCardBean(watchCardBean);
            GoToActivity(EditPurseActivity.class,bean);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returning false reports the long press as not consumed.
     */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            default:
                break;
        }
    }

}
