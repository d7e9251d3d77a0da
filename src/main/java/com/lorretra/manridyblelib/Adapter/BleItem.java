/*
 * Runs one BLE device connection from creation to teardown and publishes its state through
 * EventTool: 0 at creation, 1 once connected, 2 when setup completes and -1 after close. Service
 * discovery starts 500 ms after connected(), and the first successful enableGattReadService
 * schedules setup completion, which starts history sync and a first-notification timeout. Outgoing
 * packets pass through the DataList queue; they are written one at a time, advanced by
 * onCharacteristicWrite, and retried or skipped by handler messages. Incoming data goes to
 * BleParse and, during an image transfer, to BleSendImage. init must supply the BluetoothGatt
 * before discovery or writes, and onDestroy cancels every timer and releases the connection.
 */
package com.lorretra.manridyblelib.Adapter;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.BleStatus;
import com.lorretra.manridyblelib.BleTool.BleTool;
import com.lorretra.manridyblelib.Data.BleParse;
import com.lorretra.manridyblelib.Data.SyncData;
import com.lorretra.manridyblelib.Data.send.BleSendImage;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.EventTool;

import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleItem {
    private final static String TAG = "BleItem";
    /**
     * Milliseconds from construction until hanServicesDiscovereding tears the link down, unless
     * hanServicesDiscovered removes it first. While this message is pending, sendCommandAsync
     * refuses every write.
     */
    private final int ServicesDiscovereOutTime = 15000;
    private final int ConnectOutTime = 10000;//连接超时
    /**
     * Window after setup completes for the first notification to arrive. readData cancels it;
     * otherwise onDestroy runs.
     */
    private final int hanLostNotiOutTime = 10000;
    private BluetoothGatt bluetoothGatt = null;
    private boolean ota = false;
    /**
     * What codes for the handler below. Each must stay distinct, because hasMessages and
     * removeMessages select by them.
     */
    private final int hanConnecting = 0x03e8;
    private final int hanServicesDiscovereding = 0x044c;
    private final int hanConnected = 0x03e9;//连接成功
    private final int hanRePost = 0x03ea;//重发
    private final int hanRePostOn = 0x03eb;//重发
    private final int hanLostNoti = 0x03ec;//接收数据超时
    private final int hanServicesDiscovered = 0x03ed;//发现服务完成
    private final int hanRemo = 0x03ee;//发送超时跳过当前数据
    /**
     * Lets only the first successful enableGattReadService schedule hanServicesDiscovered, so a
     * repeated discovery does not run sync again.
     */
    private boolean isOneDiscoverServices = true;
    /**
     * Outgoing packet queue whose index 0 is the packet in flight or awaiting retry. The head is
     * dropped only on a successful write callback, a second retry failure or the hanRemo timeout,
     * and elements compare by array reference.
     */
    private CopyOnWriteArrayList<byte[]> DataList = new CopyOnWriteArrayList<byte[]>();

    //获取信号相关
    private int maxRssi = -95;
    /**
     * A reading must exceed maxRssi. Weak readings count up from RssiNum, and the third weak one
     * in a row calls onDestroy; any stronger reading resets the count to 1.
     */
    private int maxRssiNum = 3;
    private int RssiNum = 1;
    /**
     * Built with the no-argument constructor, so messages run on the Looper of the thread that
     * constructs BleItem. Every timeout, retry and skip below goes through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e(TAG,"msg.what="+msg.what);
            switch (msg.what) {
                case hanServicesDiscovered:
                    // Setup done: drop both the connect and discovery timeouts, start the
                    // first-notification timeout, begin history sync and publish state 2.
                    if (handler.hasMessages(hanConnecting))
                        handler.removeMessages(hanConnecting);
                    if (handler.hasMessages(hanServicesDiscovereding))
                        handler.removeMessages(hanServicesDiscovereding);
                    handler.sendEmptyMessageDelayed(hanLostNoti, hanLostNotiOutTime);
                    syncData.sync();
                    changesData.getBleStatus().setState(2);
                    EventTool.post(changesData);
                    break;
                case hanConnecting:
                // The connect timeout or the first-notification timeout expired, so everything is
                // torn down.
                case hanLostNoti:
                    onDestroy();

                    break;
                case hanConnected:
                    discoverServices();
                    break;
                case hanServicesDiscovereding:
                    onDestroy();
                    break;
                // First retry of the head packet; if it fails again, hanRePostOn is scheduled 300
                // ms later.
                case hanRePost:
                    byte[] pwm_data_buf = (byte[]) msg.obj;
                    if (pwm_data_buf != null) {
                        if (!sendCommandAsync(pwm_data_buf)) {
                            Message msg_post = new Message();
                            msg_post.what = hanRePostOn;
                            msg_post.obj = pwm_data_buf;
                            handler.sendMessageDelayed(msg_post, 300);
                        }
                    }
                    break;
                case hanRePostOn:
                    byte[] pwm_data_buf_ = (byte[]) msg.obj;
                    if (pwm_data_buf_ != null) {
                        if (!sendCommandAsync(pwm_data_buf_)) {
                            Log.e(TAG,"pwm_data_buf="+ BleTool.ByteToString(pwm_data_buf_));
                            Log.e(TAG,"DataList.contains(pwm_data_buf)="+ DataList.contains(pwm_data_buf_));
                            Log.e(TAG,"DataList.size()="+ DataList.size());
                            // The packet is dropped only if it is still queued, matched by
                            // reference. The new head is then tried at once, and if that write
                            // also fails, hanRePost follows after 100 ms.
                            if (DataList.contains(pwm_data_buf_)) {
                                DataList.remove(pwm_data_buf_);
                                // The next packet is started here whenever any remain.
                                if (DataList.size() >= 1) {
                                    if (!sendCommandAsync(DataList.get(0)) && DataList.size() > 0) {
                                        Message msg_post = new Message();
                                        msg_post.what = hanRePost;
                                        msg_post.obj = DataList.get(0);
                                        handler.sendMessageDelayed(msg_post, 100);
                                    }
                                }

                            }
                        }
                    }
                    break;
                case hanRemo:
                    // Fires 3 s after a packet was queued behind another when no write has been
                    // attempted since. The stuck head is skipped and the next packet is sent.
                    if (DataList.size() > 0) DataList.remove(0);
                    if (DataList.size() >= 1) {
                        if (!sendCommandAsync(DataList.get(0)) && DataList.size() > 0) {
                            Message msg_post = new Message();
                            msg_post.what = hanRePost;
                            msg_post.obj = DataList.get(0);
                            handler.sendMessageDelayed(msg_post, 100);
                        }
                    }
                    break;
            }
        }
    };
    public Context context;
    public ChangesDeviceEvent changesData;
    public BleParse bleParse;
    private SyncData syncData;
    private BleSendImage sendImage;
    /**
     * 构造方法 创建BleItem
     *
     * @param c          当前Ble设备Context
     * @param deviceBase 当前连接Ble设备基本信息
     */
    public BleItem(Context c, BleBase deviceBase) {
        // Starts in state 0, publishes it, and arms the 10 s connect and 15 s discovery timeouts.
        // connected() and hanServicesDiscovered must cancel them in time, or onDestroy runs.
        context = c;
        BleStatus status = new BleStatus();
        status.setState(0);
        changesData = new ChangesDeviceEvent(deviceBase, status);
        bleParse = new BleParse(context, changesData);
        syncData = new SyncData(this);
        EventTool.post(changesData);
        sendImage = new BleSendImage(this);

        handler.sendEmptyMessageDelayed(hanConnecting, ConnectOutTime);
        handler.sendEmptyMessageDelayed(hanServicesDiscovereding, ServicesDiscovereOutTime);
    }
    /**
     * 请设备连接参数
     *
     * @param bleGatt 设备连接mBleGatt参数
     */
    public void init(BluetoothGatt bleGatt) {
        // Must be set before connected() or any send, because discovery and writes act on this
        // object.
        bluetoothGatt = bleGatt;
    }

    /**
     * 开始发送固件图片
     *
     * @param path
     */
    public void startSendImage(String path) {
        sendImage.start(path);
    }

    /**
     * 停止发送固件
     */
    public void stopSendImage() {
        sendImage.stop();
    }
    /**
     * 通知旧连接
     */
    public void start() {
        // Republishes the current state to listeners without changing it.
        EventTool.post(changesData);
    }

    /**
     * 同步  历史数据同步
     * 开放主动同步接口
     */
    public void sync() {
        // Skips when SyncData reports a sync already running.
        if (!syncData.isSync()) syncData.sync();
    }

    /**
     * 获取ble当前信号量
     *
     * @param gatt
     * @param rssi
     * @param status
     */
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        if (rssi > maxRssi) {
            RssiNum = 1;
        } else {
            if (RssiNum >= maxRssiNum) {
                onDestroy();
            } else {
                RssiNum++;
            }
        }
    }

    /**
     * 开始获取Ble当前信号量
     *
     * @return
     */
    public boolean readRemoteRssi() {
        boolean ret = false;
        // Reads RSSI only once setup has reached state 2; in any earlier state it returns false
        // without touching the GATT.
        if (changesData.getBleStatus().getState() >= 2)
            ret = bluetoothGatt.readRemoteRssi();
        return ret;
    }

    /**
     * mac address 比较一致性
     *
     * @param address
     * @return
     */
    public boolean isDevice(String address) {
        // Compares with equals, so case and separators must match the stored address exactly.
        return changesData.getBleBase().getAddress().equals(address);
    }

    /**
     * Ble设备连接
     */
    private boolean connect() {
        if (bluetoothGatt == null) return false;
        return bluetoothGatt.connect();
    }

    /**
     * Ble设备连接服务
     */
    public void discoverServices() {
        Log.e(TAG,"discoverServices");
        // A refused discovery request, or no GATT from init, ends the connection at once instead
        // of waiting for the 15 s timeout.
        if (bluetoothGatt != null) {
            if (!bluetoothGatt.discoverServices()) {
                Log.e(TAG,"discoverServices=false");
                onDestroy();
            } else {
                Log.e(TAG,"discoverServices=true");
            }
        } else {
            Log.e(TAG,"discoverServices=mBluetoothGatt==null");
            onDestroy();
        }
    }

    /**
     * 设备连接后初始化
     */
    public void connected() {
        Log.e(TAG,"Connected");
        // Cancels only the connect timeout; the discovery timeout keeps running until
        // hanServicesDiscovered. Discovery is delayed 500 ms through hanConnected.
        if (handler.hasMessages(hanConnecting)) {
            handler.removeMessages(hanConnecting);
        }
        changesData.getBleStatus().setState(1);
        EventTool.post(changesData);
        handler.sendEmptyMessageDelayed(hanConnected, 500);
    }

    /**
     * 关闭GATT 初始化相关数据
     */
    public void onDestroy() {
        Log.e(TAG,"onDestroy");
        // Order of teardown: stop sync, cancel every pending timeout and retry, disconnect, then
        // close (which publishes state -1), stop parsing and drop queued packets.
        syncData.onDestroy();
        handler.removeCallbacksAndMessages(null);
        disconnect();
        close();
        bleParse.onDestroy();
        DataList.clear();
    }

    /**
     * 发送断开请求
     */
    private void disconnect() {
        Log.e(TAG,  "disconnect");
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
        DataList.clear();
    }

    /**
     * 关闭连接 关闭后重置Ble Status
     */
    public void close() {
        // refreshDeviceCache runs inside this log call, so the cache refresh is attempted before
        // close. With a null gatt it just returns false.
        Log.e(TAG,"close="+refreshDeviceCache(bluetoothGatt));
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        // State -1 is published whether or not a GATT existed.
        changesData.getBleStatus().setState(-1);
        EventTool.post(changesData);
    }

    /**
     * 发送数据成功后回调 并发送下一条
     *
     * @param status         是否成功
     * @param characteristic 发送的Characteristic
     */
    public void onCharacteristicWrite(int status, BluetoothGattCharacteristic characteristic) {
        Log.e(TAG, "onCharacteristicWrite layne=" + status + " =" + BleTool.ByteToString(characteristic.getValue()));
        // Status 0 is success, and only then is the head dequeued; otherwise the same head is
        // written again. If that immediate write fails, hanRePost retries it after 100 ms.
        if (status == 0 && DataList.size() > 0) {
            DataList.remove(0);
        }
        if (DataList.size() > 0 && !sendCommandAsync(DataList.get(0)) && DataList.size() > 0) {
            Message msg_post = new Message();
            msg_post.what = hanRePost;
            msg_post.obj = DataList.get(0);
            handler.sendMessageDelayed(msg_post, 100);
        }
        // The image transfer gets the callback too, after the queue has advanced.
        if (sendImage.isStart()) {
            sendImage.onCharacteristicWrite(status,characteristic);
        }
    }

    /**
     * 接收到Ble发来的数据
     *
     * @param data
     */
    public void readData(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] & 0xff);
        }

        // Any incoming packet cancels the first-notification timeout; nothing re-arms it.
        if (handler.hasMessages(hanLostNoti)) {
            handler.removeMessages(hanLostNoti);
        }
        Log.e(TAG,  "readData="+BleTool.ByteToString(data));
        bleParse.setBleParseData(data);
        if (sendImage.isStart()) {
            sendImage.readData(data);
        }
    }

    /**
     * 请用此方法发送数据包
     * 防止发送太频繁导致丢包
     *
     * @param data
     */
    public void sendCommand(byte[] data) {
        Log.e(TAG,  "sendCommand="+DataList.size());
        // While the state is 0, packets are dropped with a log; in any other state they are
        // queued.
        if (changesData.getBleStatus().getState() != 0) {
            DataList.add(data);
            // Only a packet that lands in an empty queue is written now. Example: with queue [A],
            // adding B gives size 2, so B waits for A's write callback and hanRemo is armed unless
            // already pending.
            if (DataList.size() == 1) {
                if (!sendCommandAsync(DataList.get(0)) && DataList.size() > 0) {
                    Message msg_post = new Message();
                    msg_post.what = hanRePost;
                    msg_post.obj = DataList.get(0);
                    handler.sendMessageDelayed(msg_post, 100);
                }
            } else {
                if (!handler.hasMessages(hanRemo)){
                    handler.sendEmptyMessageDelayed(hanRemo, 3000);
                }
            }
        } else {
            Log.e(TAG,  "sendCommand= 设备正在连接");
        }
    }

    /**
     * Counts refused writes in a row. A successful write resets it to 0, and the eleventh refusal
     * in a row calls disconnect.
     */
    private int senErrorSize = 0;
    private final int senErrorMaxSize = 10;

    /**
     * 发送数据至Ble设备
     * 异步发送一次
     * 不可独立使用请配合
     * BleItem sendCommand();方法使用
     * 内部调用
     *
     * @param data
     * @return
     */
    private boolean sendCommandAsync(byte[] data) {
        try {
            // Until setup completes, the discovery timeout is still pending, so every write is
            // refused and the callers' retry paths take over.
            if (handler.hasMessages(hanServicesDiscovereding)) {
                Log.i(TAG, "发送太快=" + BleTool.ByteToString(data));
                return false;
            }
            // Any write attempt that gets past the check above cancels the hanRemo skip timer.
            if (handler.hasMessages(hanRemo)){
                handler.removeMessages(hanRemo);
            }
            if (data == null)
                return false;
            if (bluetoothGatt == null) {
                return false;
            }

            BluetoothGattService service = bluetoothGatt.getService(BleGattAttributes.WriteServiceUUID);
            // Without the write service or its characteristic, the whole connection is torn down.
            if (service == null) {
                Log.i(TAG, "获取不到Service UUID");
                onDestroy();
                return false;
            }
            BluetoothGattCharacteristic chara = service
                    .getCharacteristic(BleGattAttributes.WriteCharacteristicUUID);
            if (chara == null) {
                Log.i(TAG, "获取不到 UUID");
                onDestroy();
                return false;
            }
            chara.getWriteType();
            chara.setValue(data);
            // In the Android API, write type 1 is WRITE_TYPE_NO_RESPONSE.
            chara.setWriteType(1);
            boolean send = bluetoothGatt.writeCharacteristic(chara);
            Log.i(TAG, send + "-data=" + BleTool.ByteToString(data));
            if (send){
                senErrorSize = 0;
            }else{
                senErrorSize++;
                if (senErrorSize > senErrorMaxSize){
                    disconnect();
                }
            }
            return send;
        } catch (Exception e) {
            // Any exception during lookup or write tears down the connection and reports failure.
            onDestroy();
            return false;
        }
    }

    /**
     * 设备子协议
     */
    public boolean enableGattReadService() {
        BluetoothGattService gattService = bluetoothGatt.getService(BleGattAttributes.NotifyServiceUUID);
        BluetoothGattService HIDgattService = bluetoothGatt.getService(BleGattAttributes.HID_SERVICE);
        // Records whether the device exposes the HID service, before any early return.
        if (HIDgattService != null) {
            changesData.getBleBase().setHasHID(true);
        } else {
            changesData.getBleBase().setHasHID(false);
        }
        if (gattService == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(BleGattAttributes.NotifyCharacteristicUUID);
        if (characteristic == null) {
            return false;
        }
        final int charaProp = characteristic.getProperties();
        boolean setCharacteristicNotification = bluetoothGatt.setCharacteristicNotification(characteristic, true);
        if (BleGattAttributes.NotifyCharacteristicUUID.equals(characteristic.getUuid())) {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG);
            // Writes the client configuration descriptor, choosing notification if the
            // characteristic supports it and indication otherwise.
            if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            } else if ((charaProp & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            }

            bluetoothGatt.writeDescriptor(descriptor);
        }
        // Only the local notification switch decides the result. After the first success,
        // hanServicesDiscovered completes setup 500 ms later.
        if (setCharacteristicNotification && isOneDiscoverServices) {
            isOneDiscoverServices = false;
            handler.sendEmptyMessageDelayed(hanServicesDiscovered, 500);
        }
        return setCharacteristicNotification;

    }
    /**
     * Send data to bluetooth
     *
     * @param data
     */
    public void bleDfuSendCmd(byte[] data) {
        // Writes directly, bypassing the queue and the setup check. The UUID strings equal
        // WriteServiceUUID and WriteCharacteristicUUID, and the characteristic keeps its current
        // write type.
        if (bluetoothGatt != null && data != null) {
            BluetoothGattService service = bluetoothGatt.getService(UUID.
                    fromString("f000efe0-0451-4000-0000-00000000b000"));
            BluetoothGattCharacteristic chara = service.getCharacteristic(UUID.
                    fromString("f000efe1-0451-4000-0000-00000000b000"));
            chara.setValue(data);
            bluetoothGatt.writeCharacteristic(chara);
        }
    }

    public boolean isOta() {
        return ota;
    }

    public void setOta(boolean ota) {
        this.ota = ota;
    }

    /**
     * 非标准
     *
     * @param gatt
     * @return
     */
    private boolean refreshDeviceCache(BluetoothGatt gatt) {
        // Calls BluetoothGatt's refresh method through reflection; any failure, or a null gatt,
        // yields false.
        if (gatt != null) {
            try {
                Method refreshMethod = gatt.getClass().getMethod("refresh");
                return (Boolean) refreshMethod.invoke(gatt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
