/*
 * Shows a menu of third-party links, a WeChat entry and a Google Fit entry, and opens the matching
 * screen only when a band is connected and authenticated. The connection state is read from the
 * application object on each resume, and the activity is registered with the event tool while it
 * is visible.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.fit.LorretraGoogleFit;
import com.lorretra.iband_new.view.items.MenuItems;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.EventTool;

public class ThirdPartyActivity extends BaseActivity {

    private MenuItems menu_google_fit;
    private ChangesDeviceEvent deviceEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party);
        setTitleBar(getString(R.string.text_third_party_access), true);
        initView();
    }

    private void initView() {
        $onClick(R.id.menu_weChat);
        // The Google Fit row is hidden when the install check fails, so its click case can only
        // fire when the check passes.
        menu_google_fit = $onClick(R.id.menu_google_fit);
        if (LorretraGoogleFit.checkAppInstalled(this)) {
            menu_google_fit.setVisibility(View.VISIBLE);
        }else {
            menu_google_fit.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so that a disconnect while this screen was in the background is
        // noticed.
        deviceEvent = getMyApplication().getDeviceEvent();
        EventTool.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both entries pass through this gate: with no device event, or one that is not
        // authenticated, a toast is shown and no screen opens.
        if (deviceEvent == null){
            MyToast().show(R.string.hint_device_unconnect);
            return;
        }
        if (!deviceEvent.getBleStatus().isAuthenticated()) {
            MyToast().show(R.string.hint_device_unconnect);
            return;
        }
        switch (v.getId()) {
            case R.id.menu_weChat:
                GoToActivity(WechatActivity.class,false);
                break;
            case R.id.menu_google_fit:
                GoToActivity(GoogleFitActivity.class,false);
                break;
        }
    }
}
