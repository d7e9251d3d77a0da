/*
 * Toggles the SMS alert. The pending value is kept in `onOff` and written to `getBleSP()` when the
 * user saves. Each tap first asks for the SMS permissions, and the switch flips only in the
 * permission callback's `onFinish`. That callback also starts the phone service.
 */
package com.lorretra.iband_new.activity.setting.alert;

import android.os.Bundle;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ActivitySmsBinding;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.manridyblelib.main.ServiceCommand;

import me.weyye.hipermission.PermissionCallback;

/**
 * SMS alert switch. Kept on the phone (AlertReceiver forwards SMS to the watch while it is on), so
 * saving needs no device confirmation.
 */
public class SmsActivity extends BaseActivity {
    private ActivitySmsBinding binding;
    /**
     * Pending switch value, read from the settings at start. It is written back only on save.
     */
    private boolean onOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySmsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBar(getString(R.string.hint_menu_alert_sms), true, this, getString(R.string.hint_save));
        binding.aiAlert.setOnClickListener(this);
        onOff = getBleSP().getAlertSMS();
        binding.aiAlert.setAlertCheck(onOff);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_right:
                // Saving needs no reply from the device, so the screen closes at once.
                getBleSP().setAlertSMS(onOff);
                getMyApplication().setSave(true);
                finish();
                break;
            case R.id.ai_alert:
                // The switch flips once the SMS permissions are granted.
                PermissonSMS(permissionCallback);
                break;
        }
    }

    /**
     * Only `onFinish` acts. Closing the request or denying a permission leaves the switch as it
     * was.
     */
    PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onClose() {
        }

        @Override
        public void onFinish() {
            onOff = !onOff;
            binding.aiAlert.setAlertCheck(onOff);
            isChange = true;
            // The service is started on every flip, whether the switch turns on or off.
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
