/*
 * Runs the phone camera while the paired band acts as a remote shutter. On entering camera mode,
 * and again on each resume once it is active, it sends the "111" command to the band; on pause it
 * sends "110"; after each saved photo it sends "112". All commands go through ServiceCommand with
 * the BleBase of the current device event. A capture can come from the on-screen button or from a
 * band action event, and the shared WaitDialog blocks a second capture until the save callback
 * cancels it. A call-state listener closes the screen when call alerts are enabled.
 */
package com.lorretra.iband_new.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.PhoneReceiver;
import com.lorretra.iband_new.view.AutoFitSurfaceView;
import com.lorretra.iband_new.tool.MySurfaceView;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description：相机控制的Activity, 用于控制手环的拍照功能, 并用手机相机进行拍照
 */

public class CameraActivity extends BaseActivity {

    private ImageView ivCameraStart;
    private AutoFitSurfaceView svCamera;
    private ImageView ivCapture;
    private ImageView ivSwitch;
    private WaitDialog waitDialog;
    private RelativeLayout rlView;
    private PhoneReceiver phoneReceiver; //来电监听

    private MySurfaceView mySurfaceView = null;
    /**
     * Set by the first call-state change that closes the screen. It stops a repeat finish and
     * keeps onPause from sending "110" afterwards.
     */
    private boolean isPhone = false;
    /**
     * Read from the application in onResume and replaced by any ChangesDeviceEvent from the event
     * bus. Every command sent to the band needs it to be non-null.
     */
    private ChangesDeviceEvent deviceEvent;


    /**
     * Any change in call state, not only ringing, closes the screen, and it does so at most once.
     */
    PhoneStateListener listener = new PhoneStateListener() {
        public void onCallStateChanged(int state, String incomingNumber) {   // 通话状态变化
            // 条件： 尚未处理过来电, 且打开了来电提醒, 如果都满足, 就关闭界面
            if (!isPhone && checkOpenPhoneAlert()) {
                isPhone = true;
                CameraActivity.this.finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag stays true for the activity's whole life and is reset in onDestroy.
        getBleSP().setCameraActivity(true);
        setContentView(R.layout.activity_camera);
        setTitleBar(getString(R.string.title_camera), true, this, getString(R.string.hint_photo));
        initView();
    }

    private void initView() {
        ivCameraStart = $onClick(R.id.iv_camera_start);
        svCamera = $onClick(R.id.sv_camera);

        // Both save callbacks, one for a file result and one for a Uri result, show a toast, send
        // "112" and close the wait dialog that the capture paths opened.
        mySurfaceView = new MySurfaceView(this, svCamera) {
            @Override
            public void onSuccess(File file) {
                super.onSuccess(file);
                MyToast().show(getString(R.string.hint_save_success));
                // 拍照完成, 发送数据给服务
                ServiceCommand.send(CameraActivity.this, deviceEvent.getBleBase(), "112");
                waitDialog.cancel();
            }

            @Override
            public void onSuccess(Uri uri) {
                super.onSuccess(uri);
                MyToast().show(getString(R.string.hint_save_success));
                ServiceCommand.send(CameraActivity.this, deviceEvent.getBleBase(), "112");
                waitDialog.cancel();
            }
        };
        ivCapture = $(R.id.iv_capture);
        ivSwitch = $(R.id.iv_switch);
        rlView = $(R.id.rl_view);
        waitDialog = new WaitDialog(this);

        //注册来电监听
        phoneReceiver = new PhoneReceiver(this, listener);
    }

    /**
     * Opens the system image picker with startActivity, so no chosen image is returned to this
     * activity.
     */
    private void getPicFromAlbm() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*"); // 设置文件类型
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_camera_start:  // 手环拍照开关
                // Camera mode starts only when the phone has a camera and a device is known. It
                // then wires the capture and switch buttons for clicks and hides the start
                // overlay, and onResume later reads that hidden overlay as "camera mode active".
                if (mySurfaceView.checkCameraHardware()) {
                    if (deviceEvent != null) {
                        ServiceCommand.send(this, deviceEvent.getBleBase(), "111");
                        $onClick(R.id.iv_capture);
                        $onClick(R.id.iv_switch);
                        rlView.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_capture:       // 相机拍照按钮
                // The dialog doubles as a busy flag, so a press while a save is pending is
                // ignored.
                if (!waitDialog.isShowing()) {
                    mySurfaceView.capture();
                    waitDialog.show();
                }

                break;
            case R.id.iv_switch:     // 切换前后摄像头
                mySurfaceView.switchCamera();
                break;
            case R.id.iv_intro:      // 从相册中获取图片
                getPicFromAlbm();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //获取当前的设备信息, 若没有设备, 则退出
        deviceEvent = getMyApplication().getDeviceEvent();
        // Registration happens before the null check. If the screen finishes here, onPause still
        // runs and unregisters.
        EventTool.register(this);
        if (deviceEvent == null) {
            myfinish();
            return;
        }
        // A hidden overlay means camera mode was started before. Because onPause sent "110", "111"
        // is sent again to re-enter camera mode.
        if (rlView.getVisibility() != View.VISIBLE) {
            ServiceCommand.send(this, deviceEvent.getBleBase(), "111");
        }
        if (mySurfaceView.checkCameraHardware()) {
            mySurfaceView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
        // 发送退出相机功能的命令
        if (!isPhone && deviceEvent != null) {
            ServiceCommand.send(this, deviceEvent.getBleBase(), "110");
        }
        if (mySurfaceView.checkCameraHardware()) {
            mySurfaceView.onPause();
        }
    }

    /**
     * Sticky delivery passes the last posted event as soon as register is called in onResume. So
     * deviceEvent can be replaced right after it was read from the application.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean bean) {//按键监听操作
        if (bean == null) return;

        if (bean instanceof ChangesDeviceEvent) {// 设备连接状态变化
            deviceEvent = (ChangesDeviceEvent) bean;
            deviceEvent.getBleStatus().getState();
        } else if (bean instanceof DeviceActionEvent) {  // 设备按键动作
            DeviceActionEvent deviceAction = (DeviceActionEvent) bean;
            switch (deviceAction.getState()) {
                case BleParseType.ACTION_CAMERA_EXIT:  // 结束相机
                    myfinish();
                    break;
                // Uses the same guard as the on-screen capture button, so a band press during a
                // pending save is dropped.
                case 2581:  // 拍照
                    if (!waitDialog.isShowing()) {
                        mySurfaceView.capture();
                        waitDialog.show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the call listener created in initView.
        phoneReceiver.onDestroy();
        getBleSP().setCameraActivity(false);
    }

    /**
     * 是否打开来电提醒
     */
    private boolean checkOpenPhoneAlert() {
        return getBleSP().getAlertPhone();
    }
}
