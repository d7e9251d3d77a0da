/*
 * Queues outgoing frames for one BLE characteristic during a push and passes write and
 * notification callbacks to the paired MrdPushParse. Frames wait in dataList, and the head is the
 * frame in flight. sendCommandAsync writes the head, and onCharacteristicWrite removes it on
 * success and writes the next one. A failed write is retried after 100 ms and again after 300 ms,
 * then dropped, and a 3 s HAN_REMO watchdog drops the head when no write has been attempted for
 * that long. MTU results set the static PACKAGE_INTERVAL, which the parser reads when it pads and
 * batches frames, and all timing runs through one Handler.
 */
package com.lorretra.manridyblelib.BleTool.install;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lorretra.manridyblelib.BleTool.RomManager;
import com.lorretra.manridyblelib.main.BluetoothLeService;

import java.io.ByteArrayOutputStream;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class MrdPushCore {

    /**
     * MTU 最大默认值为 163 byte
     */
    public static final int MTU_MAX = 163;
    /**
     * MTU 最小默认值为  83 byte
     */
    public static final int MTU_MIN = 83;
    /**
     * Number of 20-byte slots per write; every frame is zero-padded to PACKAGE_INTERVAL * 20
     * bytes. It is static, so it is shared with MrdPushParse and survives init and reset.
     * onMtuChanged sets 8 for MTU 163 and 4 for MTU 83, and the parser's chanceNormalStatus sets
     * it back to 1. At 4 a write is 80 bytes, which is the payload MTU 83 leaves after the 3-byte
     * ATT header; at 8 it is 160 bytes for MTU 163.
     */
    protected static int PACKAGE_INTERVAL = 1;
    private static MrdPushCore instance;
    private MrdPushParse mrdPushParse;
    private BluetoothGatt bluetoothGatt;
    /**
     * FIFO of frames waiting to be written; index 0 is the frame in flight. contains and
     * remove(Object) compare arrays by reference, so a match needs the same array object that was
     * queued.
     */
    public CopyOnWriteArrayList<byte[]> dataList = new CopyOnWriteArrayList<>();
    private final int CONNECT_OUT_TIME = 10000;//10秒
    private final int SERVICES_DISCOVERED_OUT_TIME = 15000;
    private final int HAN_CCONNECTING = 1000;
    private final int HAN_CCONNECTED = 1001;
    private final int HAN_SERVICES_DISCOVEREDING = 1100;
    private final int HAN_SERVICES_DISCOVERED = 1005;
    private final int HAN_RE_POST = 1002;
    private final int HAN_RE_POST_ON = 1003;
    private final int HAN_LOSTNOTI = 1004;
    private final int HAN_Re_Other = 1005;
    private final int HAN_REMO = 1006;
    //MTU请求无响应超时
    private final int FLAG_MTU_REQUEST_TIME_OUT = 100001;

    public boolean install_Face = false;
    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * this object. Retries, the watchdog, the MTU timeout and deferred writes are all handled
     * there in order.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Fires 1 s after a write callback whose value matched no queued frame, unless a
                // later callback cancelled it. It writes the current head without removing
                // anything and still forwards the characteristic to the parser.
                case HAN_Re_Other:
                    BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) msg.obj;
                    if (dataList.size() > 0 && !sendCommandAsync(dataList.get(0))) {
                        if (dataList.size() > 0) {
                            Message message = new Message();
                            message.what = HAN_RE_POST;
                            message.obj = dataList.get(0);
                            handler.sendMessageDelayed(message, 100);
                        }
                    }
                    if (mrdPushParse.isStart()) {
                        mrdPushParse.onCharacteristicWrite(characteristic);
                    }
                    break;
                // First retry, 100 ms after a failed write. A second failure schedules
                // HAN_RE_POST_ON 300 ms later with the same array object.
                case HAN_RE_POST:
                    byte[] data = (byte[]) msg.obj;
                    if (data != null && !sendCommandAsync(data)) {
                        Message message = new Message();
                        message.what = HAN_RE_POST_ON;
                        message.obj = data;
                        handler.sendMessageDelayed(message, 300);
                    }
                    break;
                // Second retry. On failure the frame is dropped so the queue cannot stall. If
                // any frame remains, the next one is written at once.
                case HAN_RE_POST_ON:
                    byte[] data1 = (byte[]) msg.obj;
                    if (data1 != null && !sendCommandAsync(data1)) {
                        if (dataList.contains(data1)) {
                            dataList.remove(data1);
                            if (dataList.size() >= 1) {
                                if (!sendCommandAsync(dataList.get(0))) {
                                    if (dataList.size() > 0) {
                                        Message message = new Message();
                                        message.what = HAN_RE_POST;
                                        message.obj = dataList.get(0);
                                        handler.sendMessageDelayed(message, 100);
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Watchdog armed by sendCommand when frames wait behind the head. If 3 s pass with
                // no sendCommandAsync call, the head is dropped and the next frame is written.
                case HAN_REMO:
                    if (dataList.size() > 0) {
                        dataList.remove(0);
                    }
                    if (dataList.size() >= 1) {
                        if (!sendCommandAsync(dataList.get(0))) {
                            if (dataList.size() > 0) {
                                Message message = new Message();
                                message.what = HAN_RE_POST;
                                message.obj = dataList.get(0);
                                handler.sendMessageDelayed(message, 100);
                            }
                        }
                    }
                    break;
                // No onMtuChanged arrived within 3 s of chanceMtu. The same initial frame
                // onMtuChanged would send is queued, padded with the current PACKAGE_INTERVAL, so
                // the push continues at the old MTU.
                case FLAG_MTU_REQUEST_TIME_OUT:
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byteArrayOutputStream.write(0xfc);
                    byteArrayOutputStream.write(0x0f);
                    byteArrayOutputStream.write(0x68);
                    if (byteArrayOutputStream.size() < PACKAGE_INTERVAL * 20) {
                        byte[] data2 = new byte[PACKAGE_INTERVAL * 20 - byteArrayOutputStream.size()];
                        byteArrayOutputStream.write(data2, 0, data2.length);
                    }
                    sendCommand(byteArrayOutputStream.toByteArray());
                    break;
            }
        }
    };
    private UUID serviceId;
    private UUID characteristicId;

    public MrdPushCore() {
        // Each parser holds this core. It is replaced by init and onDestroy, so callers must fetch
        // it again through getMrdPushParse after those calls.
        mrdPushParse = new MrdPushParse(this);
        handler.sendEmptyMessageDelayed(HAN_CCONNECTING, CONNECT_OUT_TIME);
        handler.sendEmptyMessageDelayed(HAN_SERVICES_DISCOVEREDING, SERVICES_DISCOVERED_OUT_TIME);
    }

    /**
     * Creates the shared instance lazily, using a double-checked lock on the class.
     */
    public static MrdPushCore getInstance() {
        if (instance == null) {
            synchronized (MrdPushCore.class) {
                if (instance == null) {
                    instance = new MrdPushCore();
                }
            }
        }
        return instance;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    /**
     * Cancels every pending message and posted Runnable on the handler: retries, the watchdog, the
     * MTU timeout and deferred writes. It then empties the queue and leaves the static
     * PACKAGE_INTERVAL unchanged.
     */
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataList.clear();
    }

    public MrdPushParse getMrdPushParse() {
        return mrdPushParse;
    }

    //初始化传入连接
    public void init(BluetoothGatt bluetoothGatt) {
        // Destroying the old parser cancels its push timer before a fresh parser replaces it.
        // serviceId and characteristicId keep their previous values, so writes use what the
        // three-argument init last set, or the built-in UUIDs if it was never called.
        if (mrdPushParse != null) {
            mrdPushParse.onDestroy();
        }
        mrdPushParse = new MrdPushParse(this);
        reset();
        this.bluetoothGatt = bluetoothGatt;
    }

    /**
     * Also releases BluetoothLeService.stopPush, which the parser's start methods set, and then
     * replaces the parser and clears the queue.
     */
    public void onDestroy() {
        if (mrdPushParse != null) {
            mrdPushParse.onDestroy();
        }
        BluetoothLeService.stopPush = false;
        mrdPushParse = new MrdPushParse(this);
        reset();
    }

    public boolean isStart() {
        if (mrdPushParse != null) {
            return mrdPushParse.isStart();
        }
        return false;
    }


    /**
     * Unlike the one-argument init, this keeps the queue and any pending retries. A null serviceId
     * or characteristicId makes sendCommandAsync fall back to the built-in UUID for that item.
     */
    public void init(BluetoothGatt bluetoothGatt, UUID serviceId, UUID characteristicId) {
        if (mrdPushParse != null) {
            mrdPushParse.onDestroy();
        }
        mrdPushParse = new MrdPushParse(this);
        this.bluetoothGatt = null;
        this.bluetoothGatt = bluetoothGatt;
        this.serviceId = serviceId;
        this.characteristicId = characteristicId;
    }


    //请求修改MTU
    protected void chanceMtu(int mtu) {
        // requestMtu exists only from API 21. On older versions nothing is requested, no timer
        // starts and no initial frame is queued from here. The 3 s timer is armed before the
        // request so that a lost callback still lets the push continue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.i("MrdPushParse", "chanceMtu=" + mtu);
            startMtuRequestTimeOut();
            bluetoothGatt.requestMtu(mtu);
        }
    }

    public void onMtuChanged(int mtu, int status) {
        removeMtuRequestTimeOut();
        //按修改后的MTU决定每次合并发送的包数
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Only 163 or 83 enable batching; any other granted MTU, 23 included, gives one frame
            // per write. A failed status keeps the previous interval.
            if (mtu == MTU_MAX) {
                PACKAGE_INTERVAL = 8;
            } else if (mtu == MTU_MIN) {
                PACKAGE_INTERVAL = 4;
            } else {
                PACKAGE_INTERVAL = 1;
            }
        }
        // The initial frame is queued whatever the status, and also after the parser's MTU 23
        // request at the end of a push. It is three header bytes followed by zeros up to
        // PACKAGE_INTERVAL * 20, e.g. 77 zeros at interval 4.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byteArrayOutputStream.write(0xfc);
        byteArrayOutputStream.write(0x0f);
        byteArrayOutputStream.write(0x68);
        if (byteArrayOutputStream.size() < PACKAGE_INTERVAL * 20) {
            byte[] data = new byte[PACKAGE_INTERVAL * 20 - byteArrayOutputStream.size()];
            byteArrayOutputStream.write(data, 0, data.length);
        }
        sendCommand(byteArrayOutputStream.toByteArray());
    }


    public void onCharacteristicWrite(int status, BluetoothGattCharacteristic
            characteristic) {
        characteristic.getValue();
        // Only the latest unmatched callback stays scheduled; every new callback cancels the
        // earlier deferred one.
        if (handler.hasMessages(HAN_Re_Other)) {
            handler.removeMessages(HAN_Re_Other);
        }
        if (dataList.size() == 0) {
            return;//出现无效消息回调
        }
        // The queued array is matched by reference against the characteristic's value. On a miss
        // the callback is handled 1 s later by HAN_Re_Other and nothing is removed now.
        if (!dataList.contains(characteristic.getValue())) {
            Message message = new Message();
            message.what = HAN_Re_Other;
            message.obj = characteristic;
            handler.sendMessageDelayed(message, 1000);
            return;
        }
        // On success the head is removed by index, on the assumption that the completed write was
        // the head. On failure the head stays and is written again below.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            dataList.remove(0);
        }
        // The retry message carries the array itself, so HAN_RE_POST_ON can later remove that
        // exact frame even if the head has changed by then.
        if (dataList.size() > 0 && !sendCommandAsync(dataList.get(0))) {
            if (dataList.size() > 0) {
                Message message = new Message();
                message.what = HAN_RE_POST;
                message.obj = dataList.get(0);
                handler.sendMessageDelayed(message, 100);
            }
        }
        if (mrdPushParse.isStart()) { //解析是否开始
            mrdPushParse.onCharacteristicWrite(characteristic);
        }
    }


    //收到返回信息
    public void readData(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] & 0xFF);
        }
        if (handler.hasMessages(HAN_LOSTNOTI))
            handler.removeMessages(HAN_LOSTNOTI);
        if (mrdPushParse.isStart()) { //解析是否开始
            mrdPushParse.readData(data);
        }
    }


    /**
     * Appends a frame and writes it at once only when it is the only entry. Otherwise a write is
     * already in flight, and its write callback sends the next frame. Later frames arm the 3 s
     * watchdog once.
     */
    protected void sendCommand(byte[] data) {
        dataList.add(data);
        if (dataList.size() == 1) {
            if (!sendCommandAsync(dataList.get(0))) {
                if (dataList.size() > 0) {
                    Message message = new Message();
                    message.what = HAN_RE_POST;
                    message.obj = dataList.get(0);
                    handler.sendMessageDelayed(message, 100);
                }
            }
        } else {
            if (!handler.hasMessages(HAN_REMO)) {
                handler.sendEmptyMessageDelayed(HAN_REMO, 3000);
            }
        }
    }

    /**
     * Returns true when the write was started. For the two ROM families that RomManager flags, it
     * also returns true when the write was only scheduled 5 ms later, and the result of
     * writeCharacteristic is then ignored. Returns false for null data, no GATT, a missing service
     * or characteristic, or any exception. Each call first cancels HAN_REMO, so the watchdog fires
     * only after 3 s with no write attempt.
     */
    private boolean sendCommandAsync(byte[] data) {
        try {
            if (handler.hasMessages(HAN_REMO)) {
                handler.removeMessages(HAN_REMO);
            }
            if (data == null) {
                return false;
            }
            if (bluetoothGatt == null) {
                return false;
            }
            BluetoothGattService service;
            if (serviceId == null) {
                service = bluetoothGatt.getService(UUID.fromString("f000efe0-0451-4000-0000-00000000b000"));
            } else {
                service = bluetoothGatt.getService(serviceId);
            }
            if (service == null) {
                return false;
            }
            BluetoothGattCharacteristic characteristic;
            if (characteristicId == null) {
                characteristic = service.getCharacteristic(UUID.fromString("f000efe1-0451-4000-0000-00000000b000"));
            } else {
                characteristic = service.getCharacteristic(characteristicId);
            }
            if (characteristic == null) {
                return false;
            }
            if (!RomManager.isSAMSUNG() && !RomManager.isMiui()) {
                characteristic.getWriteType();
                characteristic.setValue(data);
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                return bluetoothGatt.writeCharacteristic(characteristic);
            } else {
                // The deferred write captures data and characteristic; reset() removes it if it
                // has not run yet.
                handler.postDelayed(() -> {
                    characteristic.getWriteType();
                    characteristic.setValue(data);
                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    bluetoothGatt.writeCharacteristic(characteristic);
                }, 5);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * Hex dump with a space after each byte, e.g. {0x0F, (byte) 0xA0} gives "0F A0 ". Null or
     * empty input gives an empty string.
     */
    public static String ByteToString(byte[] packet) {
        if (packet == null || packet.length == 0) {
            return "";
        }
        StringBuilder result = new StringBuilder(packet.length);
        for (byte aPacket : packet) {
            result.append(String.format("%02X ", aPacket));
        }
        return result.toString();
    }

    /**
     * Restarts the 3 s MTU timer, so only the latest request can time out.
     */
    private void startMtuRequestTimeOut() {
        if (handler.hasMessages(FLAG_MTU_REQUEST_TIME_OUT)) {
            handler.removeMessages(FLAG_MTU_REQUEST_TIME_OUT);
        }
        handler.sendEmptyMessageDelayed(FLAG_MTU_REQUEST_TIME_OUT, 3 * 1000);
    }

    private void removeMtuRequestTimeOut() {
        if (handler.hasMessages(FLAG_MTU_REQUEST_TIME_OUT)) {
            handler.removeMessages(FLAG_MTU_REQUEST_TIME_OUT);
        }
    }

}
