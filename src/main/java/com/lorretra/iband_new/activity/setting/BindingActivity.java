/*
 * Scans for nearby Bluetooth LE wristbands, lists them, and binds one when the user taps a row,
 * presses the bind button, or scans a QR code that holds a MAC address. It can also unbind the
 * saved device. Connect and unbind requests go out through ServiceCommand, and their results come
 * back as sticky ChangesDeviceEvent posts on the main thread. onEvent reads those events and
 * switches the screen between the bound and unbound views. bleBase is the device being connected
 * or shown, and savebleBase is the device confirmed as bound; a non-null savebleBase puts every
 * control into unbind mode. When a connection fails, binding(false) retries it while connectNum is
 * above zero.
 */
package com.lorretra.iband_new.activity.setting;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.DeviceAdapter;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.GpsTool;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.BleTool;
import com.lorretra.manridyblelib.BleTool.SearchListener;
import com.lorretra.manridyblelib.BleTool.SearchManager;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.OtherEvent;
import com.lorretra.manridyblelib.main.ServiceCommand;

import java.util.Set;

import me.weyye.hipermission.PermissionCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定页面：进行蓝牙搜索连接和手动/扫码绑定蓝牙设备
 */
public class BindingActivity extends BaseActivity implements SearchListener.ScanListener {

    private TextView tv_bind_name, tv_bind_state;
    private ImageView rl_image, iv_qrcode;
    private RecyclerView rv_device;
    private Button bt_bind;
    private DeviceAdapter mDeviceAdapter;
    /**
     * waitDialog covers a connect attempt, and closing it without success sends an unbind request
     * for the pending device. waitSearchDialog covers a manual refresh.
     */
    private WaitDialog waitDialog,waitSearchDialog;
    /**
     * onResume reloads savebleBase from the application and copies it into bleBase, so events for
     * the saved device pass the address check in onEvent.
     */
    private BleBase bleBase, savebleBase;
    private SearchManager search;
    /**
     * onLeScan compares each scanned address with this value. The dismiss listener resets it, so a
     * finished or abandoned attempt cannot start another automatic bind.
     */
    private String ScanCode = "";//扫码地址

    private BleTool mBleTool;

    //连接控制
    private int minrssi = -85;    //rssi阈值控制，高于该阈值才会被加载
    /**
     * A long press on the title sets this to false, and nothing in the activity sets it back.
     */
    private boolean isfilter = true;   //默认过滤搜索
    /**
     * Trace: binding(true) sets 5 and connects. Each -1 event then calls binding(false), which
     * counts 4, 3, 2, 1, 0. The event that finds 0 ends in the failure toast, so one attempt plus
     * five retries are made.
     */
    private int connectNum = 0;      //连接次数控制：自动连接和手动连接连接后，都有次数，算完后判断是否继续连接

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        setTitleBar(getString(R.string.hint_device_bind), true, this, getString(R.string.hint_search));
        initView();
        // Registration comes after initView because a sticky event is delivered as soon as the
        // subscriber registers, and onEvent needs search and the views to exist.
        EventTool.register(this);
    }

    private void initView() {
        mBleTool = new BleTool(this);
        waitDialog = new WaitDialog(this);
        // Any close without a successful bind, including a user cancel, withdraws the pending
        // connection through Unbinding.
        waitDialog.setOnDismissListener(dialog -> {
            if (!waitDialog.isSuccess())
                Unbinding();//未连接成功的时候取消连接
            ScanCode = "";//清空扫码缓存
        });
        waitSearchDialog = new WaitDialog(this);
        waitSearchDialog.setBack(false);
        rv_device = $(R.id.rv_device);
        rl_image = $(R.id.rl_image);
        tv_bind_state = $(R.id.tv_bind_state);
        iv_qrcode = $(R.id.iv_qrcode);
        tv_bind_name = $(R.id.tv_bind_name);
        bt_bind = $onClick(R.id.bt_bind);
        $onClick(R.id.lin_scan);
        mDeviceAdapter = new DeviceAdapter();
        rv_device.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) rv_device.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_device.setAdapter(mDeviceAdapter);
        // With a saved device, tapping any row unbinds it instead of binding. bleBase then stays
        // the saved device, so its unbind event passes the address check in onEvent.
        mDeviceAdapter.setOnItemClickListener(position -> {
            if (savebleBase != null) {
                Unbinding();
            } else {
                bleBase = mDeviceAdapter.getItem(position);
                binding(true);//手动绑定=true，程序自动=false
            }
        });
        // search.start(this) passes this activity as the ScanListener, so each result arrives in
        // onLeScan.
        search = new SearchManager(this);
        tv_title = $(R.id.tv_title);
        // Returning false leaves the long click unconsumed.
        tv_title.setOnLongClickListener(v -> {
            isfilter = false;
            MyToast().show(R.string.not_filter_search);
            return false;
        });
    }

    /**
     * 绑定状态页面UI
     */
    private void showBindView() {
        rl_image.setImageResource(R.mipmap.device_connect);
        tv_bind_state.setText("");
        // The name comes from the application's saved device, not from the savebleBase field.
        tv_bind_name.setText(getMyApplication().getSaveBleBase().getName());
        bt_bind.setText(R.string.hint_deivce_un_bind);
        iv_qrcode.setVisibility(View.GONE);
        tv_bind_name.setVisibility(View.VISIBLE);
        bt_bind.setVisibility(View.VISIBLE);
        mDeviceAdapter.start(false);
    }

    /**
     * 未绑定状态页面UI
     */
    private void showUnBindView() {
        rl_image.setImageResource(R.mipmap.device_disconnect);
        tv_bind_state.setText(R.string.hint_device_unbind);
        iv_qrcode.setVisibility(View.VISIBLE);
        tv_bind_name.setVisibility(View.GONE);
        bt_bind.setText(R.string.hint_device_bind);
        bt_bind.setVisibility(View.GONE);
        mDeviceAdapter.start(true);
    }

    /**
     * 绑定操作
     */
    private void binding(boolean byhand) {
        // Does nothing when no device is selected, for example when the bind button is pressed
        // before any row is chosen.
        if (bleBase != null) {
            if (byhand)
                connectNum = 5;//手动连接得次数多一些
            else connectNum--;
            ServiceCommand.connect(this, bleBase);
            // Scanning stops for the attempt. onEvent restarts it after an unbind or after the
            // retries run out.
            search.cancel();
            waitDialog.show(R.string.hint_device_binding);
        }
    }

    /**
     * 解绑操作
     */
    private void Unbinding() {
        // The saved device comes first. A connection that is still unconfirmed falls back to
        // bleBase, as happens when the wait dialog is closed in the middle of a connect.
        if (savebleBase != null) {
            LogUtils.e("Unbinding");
            ServiceCommand.UnBinding(this, savebleBase);
        }else if (bleBase != null)
            ServiceCommand.UnBinding(this, bleBase);
    }

    /**
     * 该方法可以接受到连接状态变化事件，当涉及到连接逻辑时，都是通过事件处理
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null) return;
        if (eventBean instanceof ChangesDeviceEvent) {
            //连接状态变化事件
            ChangesDeviceEvent deviceEvent = (ChangesDeviceEvent) eventBean;
            // Events arriving with no target device, or for another address, are ignored. A stale
            // sticky event for a different device therefore changes nothing.
            if(bleBase==null)return;
            LogUtils.e("State="+deviceEvent.getBleStatus().getState());
            if(!deviceEvent.getBleBase().getAddress().equals(bleBase.getAddress()))return;//不是当前设备的地址不作处理
            if (deviceEvent.getBleStatus().getState() == -2) {
                //解绑成功
                search.start(this);
                // Both fields are cleared before the dialog is cancelled, so if cancelling runs
                // the dismiss listener, its Unbinding call has no device left to act on.
                bleBase = savebleBase = null;
                showUnBindView();
                waitDialog.cancel(false);
            } else if (deviceEvent.getBleStatus().getState() == 3) {
                //绑定成功,显示已绑定状态
                savebleBase = deviceEvent.getBleBase();
                showBindView();
                waitDialog.cancel(true);
                savebleBase.isHasHID();
            } else if (savebleBase == null && deviceEvent.getBleStatus().getState() == -1) {
                //保持连接或者自动连接操作
                if (bleBase!=null && connectNum > 0) {
                    //满足条件：1.存在bleBase 2.连接次数未完;符合则重新连接
                    binding(false);
                }else {
                    // This branch runs only while no device is bound and the retries are used up.
                    // It resets the screen the same way a successful unbind does, then shows the
                    // failure toast.
                    search.start(this);
                    bleBase = savebleBase = null;
                    showUnBindView();
                    waitDialog.cancel(false);
                    MyToast().show(R.string.hint_un_bind_fail);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning restarts on every resume, even while a device is bound.
        search.start(this);
        savebleBase = getMyApplication().getSaveBleBase();
        if (savebleBase != null) {
            bleBase = savebleBase;
            showBindView();
        } else {
            showUnBindView();
            GpsTool.openGPSSettings(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Scanning is stopped while the screen is not in front and restarts in onResume.
        search.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventTool.unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_right:
                //点击刷新
                if(savebleBase!=null){
                    MyToast().show(R.string.hint_device_binded);
                    return;
                }
                // When Bluetooth is off, it posts OtherEvent(-999) instead of scanning.
                if(!mBleTool.isBleOpen()){
                    EventTool.post(new OtherEvent(-999));
                    return;
                }
                waitSearchDialog.showDelayed(2000L);
                // The list is emptied before the new scan, so only devices found in this round
                // appear.
                mDeviceAdapter.clear();
                search.start(this);
                bt_bind.setVisibility(View.GONE);
                break;
            case R.id.lin_scan:
                //点击扫码，弹出扫码Activity
                if (savebleBase != null) return;
                // ScanActivity opens only after the permission request finishes and Bluetooth is
                // on. Request code 0 matches the case in onActivityResult.
                requestCameraAndStoragePermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                        if (mBleTool.isBleOpen()){
                            Intent intent = new Intent(getApplicationContext(), ScanActivity.class);
                            startActivityForResult(intent, 0);
                        }else EventTool.post(new OtherEvent(-999));
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }
                });
                break;
            case R.id.bt_bind:
                //点击按钮，根据绑定状态作出不同处理
                if (savebleBase!=null) {
                    showUnBindDialog();
                }else if(mBleTool.isBleOpen()){
                    binding(true);
                }else EventTool.post(new OtherEvent(-999));
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        switch (requestCode) {
            case 0:
                //处理扫码返回二维码数据
                ScanCode = data.getStringExtra("CONTENT");
                LogUtils.e("ScanCode="+ScanCode);
                // A valid MAC address only shows the wait dialog. The connection starts later in
                // onLeScan, when a scanned address equals ScanCode. Invalid content shows the
                // failure text delayed by 1500 ms.
                if(StringUtil.isMacAddress(ScanCode))
                    waitDialog.show(R.string.hint_device_binding);
                else waitDialog.showDelayed(R.string.hint_un_bind_fail,1500);
                break;
        }
    }

    @Override
    public void onLeScan(BleBase bleBase) {
        // In filtered mode, a device is listed only if its RSSI is strictly above -85 and it is
        // either a maker's device or has "GTS1-" in its name. For example, -80 passes and -85 does
        // not. The QR match is checked whether or not the device is listed.
        if (isfilter) {
            //开启搜索过滤
            if ((bleBase.getRssi() > minrssi) && (bleBase.isManDevice() || bleBase.getName().contains("GTS1-")))
                //满足信号强度且为本厂设备或名称相关则添加进列表中
                mDeviceAdapter.addDevice(bleBase);
            // The null check lets only the first match start a bind, and keeps an in-progress or
            // saved device from being replaced.
            if (this.bleBase == null && bleBase.getAddress().equals(ScanCode)) {
                //还是显示其他设备都会链接二维码中的设备
                this.bleBase = bleBase;
                binding(true);
            }
        } else{
            //关闭搜索过滤，所有设备都显示
            mDeviceAdapter.addDevice(bleBase);
            if (this.bleBase == null && bleBase.getAddress().equals(ScanCode)) {
                //还是显示其他设备都会链接二维码中的设备
                this.bleBase = bleBase;
                binding(true);
            }
        }
    }


    /**
     * 根据设备同步定时心率
     * //目前只有sb18+需要使用该功能
     */
    private void syncTimingHr(BleBase bleBase) {
        try {
            // The command is sent only when the name is exactly "SB 18+" and the firmware type is
            // "8158". Any exception, such as a missing name, is caught and printed.
            if (bleBase.getName().equals("SB 18+") && bleBase.getFirmwareType().equals("8158")) {
                int interval = bleBase.getHeartrate_interval();
                ServiceCommand.send(this, bleBase, BleCmd.setTimingHrTest(bleBase.isHeartrate_isopen(), interval));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示是否解绑弹框
     */
    private void showUnBindDialog() {
        if (savebleBase != null) {
            //如果存在保存的设备则查看设备是否绑定？
            Set<BluetoothDevice> deviceSet = mBleTool.getBondedDevices();
            for (BluetoothDevice bondDevice : deviceSet) {
                if (savebleBase.getAddress().equals(bondDevice.getAddress())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(BindingActivity.this);
                    builder.setMessage(String.format(getString(R.string.hint_unbind_Bonded_device), savebleBase.getName()));
                    builder.setNegativeButton(R.string.hint_cancel, (dialog, which) -> dialog.dismiss());
                    builder.setPositiveButton(R.string.hint_ok, (dialog, which) -> {
                        mBleTool.removeBond(savebleBase.getAddress());
                        Unbinding();
                        dialog.dismiss();
                    });
                    builder.create().show();
                    return;
                }
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(BindingActivity.this);
        builder.setMessage(R.string.hint_deivce_un_bind);
        builder.setNegativeButton(R.string.hint_cancel, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.hint_ok, (dialog, which) -> {
            Unbinding();
            dialog.dismiss();
        });
        builder.create().show();
        return;
    }
}
