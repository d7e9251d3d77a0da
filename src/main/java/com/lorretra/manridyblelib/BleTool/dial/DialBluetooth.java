/*
 * Runs one BLE GATT link to a watch for dial transfers. It connects to config.address, optionally
 * asks for a larger MTU, discovers services, and enables notifications on the receive
 * characteristic. Only then does it report STATE_PREPARED through config.listener. Outgoing
 * packets queue in DataList and are written to the transmit characteristic one at a time: a
 * successful onCharacteristicWrite or the hanRemo timeout removes the head, and failed writes are
 * retried through delayed Handler messages. GATT callbacks and the main-looper Handler both read
 * and change gatt and DataList, and notifications from the device are parsed and handed to
 * config.bluetoothListener.
 */
package com.lorretra.manridyblelib.BleTool.dial;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.ActivityCompat;

import com.lorretra.manridyblelib.BleTool.LLogUtils;
import com.lorretra.manridyblelib.BleTool.dial.bean.ManAnalysisUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 表盘蓝牙对象
 */
public class DialBluetooth extends BluetoothGattCallback {


    //MTU
    public int mtu = 20;
    /**
     * mtuMaxSize is the size passed to requestMtu after connecting, and mtuMin is the fallback
     * when negotiation fails. onMtuChanged sets config.interval to mtu / mtuMin, so a granted 128
     * gives 128 / 20 = 6 and a failure gives 1.
     */
    public int mtuMaxSize = 128;
    public int mtuMin = 20;

    //核心
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    private BluetoothGatt gatt;
    private DialConfig config;
    //重发
    private Handler handler;
    /**
     * Send queue whose index 0 is the packet currently being written. It stays at the head until a
     * successful write callback or the hanRemo timeout removes it. CopyOnWriteArrayList lets the
     * Handler and the GATT callbacks read and remove entries without
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<byte[]> DataList = new CopyOnWriteArrayList<>();
    /**
     * Counts consecutive writeCharacteristic calls that returned false. A true return resets it to
     * 0, and reaching errorMax (3) disconnects the device.
     */
    private int errorNum = 0;
    private int errorMax = 3;

    /**
     * 构造方法
     *
     * @param config 表盘配置
     */
    public DialBluetooth(DialConfig config) {
        this.config = config;
        // config.context must already be set here; the adapter is fetched once and reused by every
        // connectGatt call.
        bluetoothManager = (BluetoothManager) config.context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        // The Handler is bound to the main looper, so every retry and connection step below runs
        // on the main thread.
        initHandler(config.context);
    }

    /**
     * 初始化消息处理
     *
     * @param context
     */
    private void initHandler(Context context) {
        // Any exception inside a case is caught and ignored, so it never propagates out of the
        // looper.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LLogUtils.e("msg.what=" + msg.what);
                try {
                    switch (msg.what) {
                        case DialDeviceHandler.hanDisconnected:
                            // Unlike disconnect(), this leaves the gatt field set and does not
                            // clear pending messages.
                            if (gatt != null) {
                                gatt.disconnect();
                                gatt.close();
                                config.listener.onStateChanged(DialConfig.STATE_DISCONNECTED);
                            }
                            break;
                        // Reached 500 ms after the connection comes up or after the MTU result
                        // arrives, whichever path posted it.
                        case DialDeviceHandler.hanConnected:                                         //发现服务
                            discoverServices();
                            break;
                        case DialDeviceHandler.hanServicesDiscovered:                                //准备就绪
                            config.listener.onStateChanged(DialConfig.STATE_PREPARED);
                            break;
                        // First retry of a failed packet. If it fails again, the same array is
                        // handed to hanRePostOn after 300 ms.
                        case DialDeviceHandler.hanRePost:
                            byte[] message = (byte[]) msg.obj;
                            if (message != null) {
                                Boolean isSuccess = LostWriteDataSync(message);
                                if (!isSuccess) {                                                           //发送失败，300毫秒后再次尝试
                                    Message msg1 = new Message();
                                    msg1.what = DialDeviceHandler.hanRePostOn;
                                    msg1.obj = message;
                                    handler.sendMessageDelayed(msg1, 300);
                                }
                            }
                            break;
                        // Second failed retry drops the packet. contains and remove compare arrays
                        // by reference, so only the same queued array instance is removed. The
                        // next packet, if any remain, is then sent.
                        case DialDeviceHandler.hanRePostOn:
                            message = (byte[]) msg.obj;
                            if (message != null) {
                                Boolean isSuccess = LostWriteDataSync(message);
                                if (!isSuccess) {                                                           //再次发送失败
                                    if (DataList.contains(message)) {
                                        DataList.remove(message);                                           //数据发送列表有数据则尝试从列家中移除
                                        if (DataList.size() >= 1) {                                         //列表中还有缓存数据则发送
                                            Boolean lastSuccess = LostWriteDataSync(DataList.get(0));
                                            if (!lastSuccess) {                                             //发送失败则再延迟发送
                                                if (DataList.size() > 0) {
                                                    Message msg2 = new Message();
                                                    msg2.what = DialDeviceHandler.hanRePost;
                                                    msg2.obj = DataList.get(0);
                                                    handler.sendMessageDelayed(msg2, 100);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        // sendData posts this 3 s after a packet is queued behind another, and
                        // every LostWriteDataSync call cancels it. It therefore fires only when 3
                        // s pass with no write attempt: the stuck head is dropped and the next
                        // packet is sent.
                        case DialDeviceHandler.hanRemo:
                            if (DataList.size() > 0) {
                                DataList.remove(0);
                            }
                            if (DataList.size() >= 1) {                                                     //列表中还有缓存数据则发送
                                Boolean lastSuccess = LostWriteDataSync(DataList.get(0));
                                if (!lastSuccess) {
                                    if (DataList.size() > 0) {
                                        Message msg1 = new Message();
                                        msg1.what = DialDeviceHandler.hanRePost;
                                        msg1.obj = DataList.get(0);
                                        handler.sendMessageDelayed(msg1, 100);
                                    }
                                }
                            }

                            break;
                        // Fires only if a hanSend message is still pending; each write attempt
                        // first removes any pending one.
                        case DialDeviceHandler.hanSend:                                                 //发送超时
                            LLogUtils.e("超过30秒未返回数据断开设备");
                            disconnect();
                            break;
                        // This 2 s fallback is armed at connect. If onMtuChanged never arrives,
                        // service discovery still starts through hanConnected 500 ms later.
                        case DialDeviceHandler.hanRequestMtu:
                            handler.sendEmptyMessageDelayed(DialDeviceHandler.hanConnected, 500);
                            break;
                    }
                } catch (Exception e) {

                }
            }
        };
    }

    /**
     * 连接设备
     */
    public void connectGatt() {
        LLogUtils.e("connectGatt");
        // config.address must be a valid Bluetooth address string, because getRemoteDevice throws
        // IllegalArgumentException otherwise.
        BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(config.address);
        // On Android 12 and later, a missing BLUETOOTH_CONNECT permission reports
        // STATE_CONNECT_FAILED and no connection is attempted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ActivityCompat.checkSelfPermission(config.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
        {
            config.listener.onStateChanged(DialConfig.STATE_CONNECT_FAILED);
            LLogUtils.e("STATE_CONNECT_FAILED A");
            return;
        }
        if (bluetoothAdapter.isEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 the LE transport is requested explicitly. autoConnect is false, so
                // this is a direct, one-off connection attempt.
                gatt = bluetoothDevice.connectGatt(config.context, false, this, BluetoothDevice.TRANSPORT_LE);
            }else {
                gatt = bluetoothDevice.connectGatt(config.context, false, this);
            }
            // A null gatt and a disabled adapter are both reported as STATE_DISCONNECTED, not as a
            // connect failure.
            if (gatt == null) {
                config.listener.onStateChanged(DialConfig.STATE_DISCONNECTED);
            }
        }else{
            config.listener.onStateChanged(DialConfig.STATE_DISCONNECTED);
        }
    }

    /**
     * 断开蓝牙
     */
    public synchronized void disconnect() {
        // Shares a lock with sendData and onCharacteristicWrite. STATE_DISCONNECTED is reported
        // only if a link existed. Every pending message is removed, which cancels retries,
        // timeouts and the MTU and discovery steps. DataList itself keeps any queued packets.
        LLogUtils.e("disconnect");
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
            config.listener.onStateChanged(DialConfig.STATE_DISCONNECTED);
        }
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        disconnect();
    }


    /**
     * ********************* 连接回调  *********************
     */

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        LLogUtils.e("status=" + status);
        switch (newState) {
            case BluetoothProfile.STATE_DISCONNECTED:                                           //连接断开
                // The callback's own gatt is closed, but the field is cleared only when it is the
                // same object, so a connection opened by a later connectGatt is kept.
                gatt.close();
                if (DialBluetooth.this.gatt == gatt) {
                    DialBluetooth.this.gatt = null;
                }
                config.listener.onStateChanged(DialConfig.STATE_DISCONNECTED);
                break;
            case BluetoothProfile.STATE_CONNECTING:                                             //连接中
                config.listener.onStateChanged(DialConfig.STATE_CONNECTING);
                break;
            case BluetoothProfile.STATE_CONNECTED:                                              //连接成功
                // With config.mtu set on API 26 and later, the hanRequestMtu fallback is armed
                // before requestMtu is called. If requestMtu returns false, the fallback is
                // cancelled and discovery is scheduled directly.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && config.mtu) {
                    handler.sendEmptyMessageDelayed(DialDeviceHandler.hanRequestMtu, 2000);
                    if (!gatt.requestMtu(mtuMaxSize)) {                                         //发送MTU
                        handler.removeMessages(DialDeviceHandler.hanRequestMtu);
                        handler.sendEmptyMessageDelayed(DialDeviceHandler.hanConnected, 500);
                    }
                } else {
                    handler.sendEmptyMessageDelayed(DialDeviceHandler.hanConnected, 500);
                }
                // STATE_CONNECTED is reported at once, before discovery; STATE_PREPARED follows
                // only after enableLostNotification succeeds.
                config.listener.onStateChanged(DialConfig.STATE_CONNECTED);
                break;
            case BluetoothProfile.STATE_DISCONNECTING:                                          //断开连接中
                config.listener.onStateChanged(DialConfig.STATE_DISCONNECTING);
                break;
        }
    }


    /***
     * MTU回调
     */
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        LLogUtils.e("status=" + status);
        LLogUtils.e("mtu=" + mtu);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // For example, success with mtu 128 gives interval 6, while a non-success status
            // resets mtu to 20 and interval to 1.
            this.mtu = mtu;
        } else {
            this.mtu = mtuMin;
        }
        config.interval = this.mtu / mtuMin;
        // Cancelling the fallback here keeps hanConnected from being scheduled twice.
        handler.removeMessages(DialDeviceHandler.hanRequestMtu);
        handler.sendEmptyMessageDelayed(DialDeviceHandler.hanConnected, 500);
    }


    public void discoverServices() {
        if (gatt != null) {
            boolean isSuccess = gatt.discoverServices();
            // If discovery cannot start, the link is only disconnected, not closed, and
            // STATE_DISCONNECTED is reported.
            if (!isSuccess) {
                gatt.disconnect();
                config.listener.onStateChanged(DialConfig.STATE_DISCONNECTED);
            }
        }



    }

    /**
     * 发现服务回调
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        LLogUtils.e("发现服务=" + status);


        // Status is not checked. A missing SERVICE_UUID or RX_CHAR_UUID is reported as
        // STATE_CONNECT_FAILED.
        enableLostNotification();

    }

    /**
     * Expects gatt to be set, since it is called from onServicesDiscovered. It finds the RX
     * characteristic, enables local notification, and writes the client configuration descriptor.
     * It then schedules STATE_PREPARED 500 ms later without waiting for onDescriptorWrite.
     */
    private void enableLostNotification() {
        BluetoothGattService linkLossService = gatt.getService(ManConstants.SERVICE_UUID);
        BluetoothGattCharacteristic characteristic = linkLossService == null ? null : linkLossService
                .getCharacteristic(ManConstants.RX_CHAR_UUID);
        if (characteristic == null) {
            disconnect();
            config.listener.onStateChanged(DialConfig.STATE_CONNECT_FAILED);
            LLogUtils.e("STATE_CONNECT_FAILED C");
            return;
        }


        if (!gatt.setCharacteristicNotification(characteristic, true)) {
            disconnect();
            config.listener.onStateChanged(DialConfig.STATE_CONNECT_FAILED);
            LLogUtils.e("STATE_CONNECT_FAILED B");
            return;
        }

        BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(ManConstants.DESC);

        if (clientConfig != null) {
            // Notify takes precedence when both properties are present. If neither is set,
            // setValue is skipped and the descriptor is written as it stands.
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            } else if ((characteristic.getProperties()
                    & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                clientConfig.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            }
            gatt.writeDescriptor(clientConfig);
        }
        // Runs even when the characteristic has no DESC descriptor, so STATE_PREPARED is still
        // reported in that case.
        handler.sendEmptyMessageDelayed(DialDeviceHandler.hanServicesDiscovered, 500);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,
                                        BluetoothGattCharacteristic characteristic) {
        // config.bluetoothListener must be set through DialConfig.initialize before notifications
        // arrive.
        config.bluetoothListener.onAnalysis(ManAnalysisUtils.onCharacteristicChanged(characteristic));
    }

    @Override
    public synchronized void onCharacteristicWrite(BluetoothGatt gatt,
                                      BluetoothGattCharacteristic characteristic, int status) {
        // This callback paces the queue. A successful write removes the head; on a failure status
        // the head stays and is written again right away, with hanRePost as the next fallback.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (DataList.size() > 0) {
                DataList.remove(0);
            }
        }
        if (DataList.size() > 0) {
            Boolean lastSuccess = LostWriteDataSync(DataList.get(0));
            if (!lastSuccess) {
                if (DataList.size() > 0) {
                    Message msg1 = new Message();
                    msg1.what = DialDeviceHandler.hanRePost;
                    msg1.obj = DataList.get(0);
                    handler.sendMessageDelayed(msg1, 100);
                }
            }
        }
    }

    /**
     * ********************* 发送方法  *********************
     */

    public synchronized void sendData(byte[] sendEventBean) {
        // Only a packet that arrives at an empty queue is written immediately. Later packets wait
        // for the write callback, and a single 3 s hanRemo timeout is armed. For example, three
        // quick calls write the first packet, queue the second and third, and post one hanRemo.
        DataList.add(sendEventBean);
        if (DataList.size() == 1) {
            Boolean message = LostWriteDataSync(DataList.get(0));
            if (!message) {
                if (DataList.size() > 0) {
                    Message msg1 = new Message();
                    msg1.what = DialDeviceHandler.hanRePost;
                    msg1.obj = DataList.get(0);
                    handler.sendMessageDelayed(msg1, 100);
                }
            }
        } else {
            if (!handler.hasMessages(DialDeviceHandler.hanRemo)) {
                handler.sendEmptyMessageDelayed(DialDeviceHandler.hanRemo, 3000);
            }
        }
    }

    //load data
    private boolean LostWriteDataSync(byte[] sendEventBean) {
        // Returns whether the write was started, not whether it was delivered; completion arrives
        // in onCharacteristicWrite. The hanRemo timeout is cancelled on every call, even for a
        // null packet.
        try {
            handler.removeMessages(DialDeviceHandler.hanRemo);
            if (sendEventBean == null) {
                LLogUtils.e("sendEventBean == null");
                return false;
            }
            if (gatt == null) {
                LLogUtils.e("mGatt == null");
                return false;
            }
            BluetoothGattService alertService = gatt.getService(ManConstants.SERVICE_UUID);
            if (alertService == null) {
                LLogUtils.e("alertService == null");
                return false;
            }

            BluetoothGattCharacteristic alertLevel =
                    alertService.getCharacteristic(ManConstants.TX_CHAR_UUID);
            if (alertLevel == null) {
                LLogUtils.e("alertLevel == null");
                return false;
            }
            sendTimeOut(sendEventBean);

            alertLevel.getWriteType();

            alertLevel.setValue(sendEventBean);


            // Data goes out on TX_CHAR_UUID, while notifications are enabled on RX_CHAR_UUID.
            boolean sendflag = gatt.writeCharacteristic(alertLevel);

            // For example, three false returns in a row bring errorNum to 3 and call disconnect.
            // That clears all handler messages, so no further retries stay queued.
            if (!sendflag) {                                                                //发送失败则移除发送等待时间
                handler.removeMessages(DialDeviceHandler.hanSend);
                errorNum++;
            } else {
                errorNum = 0;
            }

            if (errorNum >= errorMax) {
                LLogUtils.e("连续3次发送失败断开设备");
                disconnect();
            }

            return sendflag;
        } catch (Exception e) {

        }

        // Exceptions return false without changing errorNum.
        return false;
    }

    /**
     * Called before each write so that a hanSend timeout left from an earlier packet cannot fire.
     */
    private void sendTimeOut(byte[] sendEventBean) {                                        //移除发送超时消息
        handler.removeMessages(DialDeviceHandler.hanSend);
    }


}
