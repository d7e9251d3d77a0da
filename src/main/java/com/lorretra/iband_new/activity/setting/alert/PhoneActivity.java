/*
 * Lets the user switch the incoming-call alert and stores the choice locally on Save, sending no
 * command to the band. Each tap on the switch first runs the phone permission request, and only
 * the callback's onFinish flips the value and starts the phone service. onResume decides whether
 * the do-not-disturb entry is shown, based on the saved device's silence flag and whether
 * notification policy access is granted.
 */
package com.lorretra.iband_new.activity.setting.alert;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.view.items.AlertBigItems;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.music.VolumeUtils;

import me.weyye.hipermission.PermissionCallback;

public class PhoneActivity extends BaseActivity {
    private LinearLayout lin_no_disturb;
    private AlertBigItems aiAlert;
    /**
     * Mirrors the switch; written to getBleSP only when Save is pressed.
     */
    private boolean onOff;
    private VolumeUtils volumeUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        setTitleBar(getString(R.string.hint_menu_alert_phone), true, this, getString(R.string.hint_save));
        initView();
    }

    private void initView() {
        volumeUtils = new VolumeUtils(this);
        lin_no_disturb = (LinearLayout) $onClick(R.id.lin_no_disturb);
        aiAlert = (AlertBigItems) $onClick(R.id.ai_alert);
        onOff = getBleSP().getAlertPhone();
        aiAlert.setAlertCheck(onOff);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no saved device the entry keeps its visibility from the layout.
        BleBase bleBase = getMyApplication().getSaveBleBase();
        if (bleBase!=null){
            // show the do-not-disturb entry only while its access is still missing
            if(bleBase.isIs_silence()){
                // Rechecked on every resume, so returning from the access screen hides the entry
                // once access is granted.
                lin_no_disturb.setVisibility(volumeUtils.isNotificationPolicyAccessGranted()?View.GONE:View.VISIBLE);
            }else {
                lin_no_disturb.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_right:
                // Stored directly, with no acknowledgement from the band.
                getBleSP().setAlertPhone(onOff);
                getMyApplication().setSave(true);
                finish();
                break;
            case R.id.ai_alert:
                // The switch is not flipped here; that waits for the permission callback.
                PermissonPhone(permissionCallback);
                break;
            case R.id.lin_no_disturb:
                volumeUtils.openNotificationPolicyAccessGranted();
                break;
        }
    }

    /**
     * onClose, onDeny and onGuarantee are empty, so closing or denying the request leaves the
     * switch unchanged.
     */
    PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onClose() {
        }

        @Override
        public void onFinish() {
            // Each completed request flips the value once, whether turning it on or off.
            onOff = !onOff;
            aiAlert.setAlertCheck(onOff);
            isChange = true;
            // Started on both on and off flips; the service is not stopped when switching off.
            ServiceCommand.openPhoneService(getApplicationContext());
        }

        @Override
        public void onDeny(String permission, int position) {

        }

        @Override
        public void onGuarantee(String permission, int position) {

        }

    };
}
