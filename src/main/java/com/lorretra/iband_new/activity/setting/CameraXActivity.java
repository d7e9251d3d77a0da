/*
 * Runs a camera screen whose shutter can be fired from the app or from the connected wearable over
 * BLE. On resume it registers for events and, while play is true, sends command "111" to the
 * device. On pause it unregisters and sends "110", unless a phone call has closed the screen.
 * Every capture, whether tapped locally or reported by a DeviceActionEvent, goes through
 * LCameraXManager.takePicture and is followed by command "112". The camera manager is built only
 * after the preview view is laid out, and a call-state change finishes the screen when the phone
 * alert preference is on.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.camera.core.ImageCapture;
import androidx.camera.view.PreviewView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LCameraXManager;
import com.lorretra.iband_new.tool.PhoneReceiver;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraXActivity extends BaseActivity {
    private PreviewView previewView;
    private RelativeLayout rl_view;
    private ImageView image;
    private ImageView ivFlash;
    private ChangesDeviceEvent deviceEvent;
    private LCameraXManager xManager;
    /**
     * Starts as true, so the first onResume already sends "111" to the device.
     */
    private boolean play = true;
    private PhoneReceiver phoneReceiver;
    /**
     * Set once a call has closed the screen. After that, onPause skips "110" and the listener
     * ignores any further call-state changes.
     */
    private boolean isPhone = false;

    /**
     * Receives call-state callbacks through PhoneReceiver. The first one that arrives while the
     * alert preference is on finishes the activity.
     */
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (!isPhone && checkOpenPhoneAlert()) {
                isPhone = true;
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks in the BLE preferences that the camera screen exists; onDestroy clears the flag
        // again.
        getBleSP().setCameraActivity(true);
        setContentView(R.layout.activity_camera_x);
        setTitleBar(getString(R.string.title_camera), true);
        initView();
    }

    private void initView() {
        deviceEvent = getMyApplication().getDeviceEvent();
        rl_view = $(R.id.rl_view);
        previewView = $(R.id.previewView);
        // Posting waits until the PreviewView is attached and measured; xManager stays null until
        // this runnable has run.
        previewView.post(() -> xManager = new LCameraXManager(this, previewView));
        image = $onClick(R.id.image);
        ivFlash = $(R.id.iv_flash);
        $onClick(R.id.iv_facing);
        $onClick(R.id.iv_take_photo);
        $onClick(R.id.lin_flash);
        $onClick(R.id.lin_camera_start);
        // Registers the call listener; onDestroy releases it through phoneReceiver.onDestroy().
        phoneReceiver = new PhoneReceiver(this, listener);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_take_photo) {
            xManager.takePicture(image);
            // Every local capture is followed by command "112", the same as a capture triggered
            // from the device.
            ServiceCommand.send(this, deviceEvent.getBleBase(), "112");
        } else if (id == R.id.image) {
            xManager.openView();
        } else if (id == R.id.lin_flash) {
            int flashResult = switchFlash();
            xManager.setFlashMode(flashResult);
            switchFlashIcon(flashResult);
        } else if (id == R.id.iv_facing) {
            xManager.switchFacing();
        } else if (id == R.id.lin_camera_start) {
            // Hides the rl_view overlay and resends "111", the same command onResume sends while
            // play is true.
            setPlay(true);
            ServiceCommand.send(this, deviceEvent.getBleBase(), "111");
        }
    }

    public void setPlay(boolean play) {
        this.play = play;
        // True hides rl_view and false shows it.
        rl_view.setVisibility(play ? View.GONE : View.VISIBLE);
    }

    // cycles auto -> off -> on -> auto
    private int switchFlash() {
        switch (xManager.getFlashMode()) {
            case ImageCapture.FLASH_MODE_AUTO:
                return ImageCapture.FLASH_MODE_OFF;
            case ImageCapture.FLASH_MODE_ON:
                return ImageCapture.FLASH_MODE_AUTO;
            case ImageCapture.FLASH_MODE_OFF:
                return ImageCapture.FLASH_MODE_ON;
        }
        // A mode outside the three cases is returned unchanged, and switchFlashIcon then leaves
        // the icon as it is.
        return xManager.getFlashMode();
    }

    private void switchFlashIcon(int flash) {
        switch (flash) {
            case ImageCapture.FLASH_MODE_AUTO:
                ivFlash.setImageResource(R.drawable.ic_flash_auto);
                break;
            case ImageCapture.FLASH_MODE_ON:
                ivFlash.setImageResource(R.drawable.ic_flash_on);
                break;
            case ImageCapture.FLASH_MODE_OFF:
                ivFlash.setImageResource(R.drawable.ic_flash_off);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens before the null check, so a screen that finishes here is still
        // unregistered in onPause.
        EventTool.register(this);
        // deviceEvent comes from the application in initView, or from a sticky event. Without it
        // the screen closes before any command is sent.
        if (deviceEvent == null) {
            finish();
            return;
        }
        if (play) {
            ServiceCommand.send(this, deviceEvent.getBleBase(), "111");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
        // Skipped when the call listener closed the screen, and when no device event exists.
        if (!isPhone && deviceEvent != null) {
            ServiceCommand.send(this, deviceEvent.getBleBase(), "110");
        }
    }

    /**
     * Because the subscription is sticky, the latest ChangesDeviceEvent is delivered on the main
     * thread as soon as onResume registers, replacing deviceEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBean event) {
        if (event == null) {
            return;
        }
        if (event instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) event;
            deviceEvent.getBleStatus().getState();
        } else if (event instanceof DeviceActionEvent) {
            DeviceActionEvent deviceActionEvent = (DeviceActionEvent) event;
            int state = deviceActionEvent.getState();
            switch (state) {
                // camera mode closed on the device
                case BleParseType.ACTION_CAMERA_EXIT:
                    myfinish();
                    break;
                // shutter triggered from the device
                case BleParseType.ACTION_CAMERA_CAPTURE:
                    // Same capture path as the shutter button, including the follow-up "112".
                    xManager.takePicture(image);
                    ServiceCommand.send(this, deviceEvent.getBleBase(), "112");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        phoneReceiver.onDestroy();
        getBleSP().setCameraActivity(false);
    }

    private boolean checkOpenPhoneAlert() {
        return getBleSP().getAlertPhone();
    }
}
