/*
 * Holds the settings and shared state for one dial transfer: context, device address, the current
 * connection state, and the dial data split into 4 KB blocks. An internal listener keeps state
 * current and resets the transfer fields on disconnect before forwarding to the caller's listener.
 * DialBluetooth reads context, address, mtu and both listeners, and writes interval after MTU
 * negotiation. initialize should be called before connecting so that state changes and parsed data
 * reach the caller.
 */
package com.lorretra.manridyblelib.BleTool.dial;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class DialConfig {
    public static final int STATE_DISCONNECTING = 0x0800;
    public static final int STATE_DISCONNECTED = 0X0801;
    public static final int STATE_CONNECT_FAILED = 0X0802;
    public static final int STATE_CONNECTING = 0x0204;
    public static final int STATE_CONNECTED = 0X0205;
    public static final int STATE_DISCOVERY_SERVICE = 0X0207;
    public static final int STATE_PREPARED = 0x0400;
    /**
     * When true, DialBluetooth requests a larger MTU after connecting on API 26 and later.
     */
    public boolean mtu = true;                                                      //使用mtu
    /**
     * Set to the negotiated MTU divided by 20 and reset to 1 on STATE_DISCONNECTED.
     */
    public int interval = 1;                                                        //数据包分包数
    public int len4K = 4 * 1024;                                                    //4k 数据包
    public int lenSend = 16;                                                        //数据包大小

    /**
     * Index of the current 4 KB block; startPush sets it back to 0.
     */
    public int bk;                                                                  //下标位置
    /**
     * Equals the number of 4 KB blocks, rounded up, as computed by setAssets, setFile and
     * setStream.
     */
    public int bkMax;                                                               //表盘包最大
    private DialListener listener2;
    /**
     * DialBluetooth calls this wrapper. It records the state and forwards only state changes to
     * listener2; the progress and push events do nothing here.
     */
    public DialListener listener;

    public int state = STATE_DISCONNECTED;
    public String address = "";
    public Context context;

    public ByteArrayOutputStream stream = new ByteArrayOutputStream();              //待设置表盘数据流
    public ByteArrayOutputStream streamPush = new ByteArrayOutputStream();           //已设置表盘数据流

    public DialBluetoothListener bluetoothListener;                                  //蓝牙返回值监听
    public int dialId = 0x108;

    public DialConfig(Context context) {
        this.context = context;
        listener = new DialListener() {                                              //内部监听状态
            @Override
            public void onStateChanged(int state) {
                DialConfig.this.state = state;
                // On disconnect, interval and the already-pushed stream are reset so that the next
                // connection starts fresh.
                if (DialConfig.this.state == STATE_DISCONNECTED) {
                    interval = 1;
                    streamPush.reset();
                }
                if (listener2 != null) {
                    listener2.onStateChanged(DialConfig.this.state);
                }
            }

            @Override
            public void onProgressChanged(float progress) {

            }

            @Override
            public void onDialPushChanged(DialPushType type) {

            }
        };

    }

    /**
     * 开始设置表盘
     */
    public void startPush() {
        bk = 0;
    }

    /**
     * 初始化监听器
     *
     * @param listener
     */
    public void initialize(DialListener listener, DialBluetoothListener bluetoothListener) {
        this.listener2 = listener;
        this.bluetoothListener = bluetoothListener;
    }

    /**
     * 设置表盘
     *
     * @param name asset 文件路径
     */
    public void setAssets(String name) throws IOException {
        // Both streams are cleared first so old dial data never mixes in. If getAssets throws,
        // both streams stay empty and bkMax is 0.
        stream.reset();
        streamPush.reset();
        bkMax = 0;
        stream.write(DialDataUtils.getAssets(context, name));
        int size = stream.size();
        // For example, 10,000 bytes gives 10000 / 4096 = 2 with remainder 1808, so bkMax = 3.
        // Exactly 8192 bytes gives 2, and empty data gives 0.
        if (size % len4K == 0) {
            bkMax = (int) (size / len4K);
        } else {
            bkMax = (int) (size / len4K) + 1;
        }
    }

    /**
     * 设置表盘
     *
     * @param file 文件路径
     */
    public void setFile(File file) throws IOException {
        stream.reset();
        streamPush.reset();
        bkMax = 0;
        stream.write(DialDataUtils.getFile(file));
        int size = stream.size();
        if (size % len4K == 0) {
            bkMax = (int) (size / len4K);
        } else {
            bkMax = (int) (size / len4K) + 1;
        }
    }

    /**
     * 设置表盘
     *
     * @param stream 表盘数据流
     */
    public void setStream(byte[] stream) {
        this.stream.reset();
        streamPush.reset();
        // A write failure is only printed, leaving the stream empty and bkMax at 0.
        try {
            this.stream.write(stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int size = this.stream.size();
        if (size % len4K == 0) {
            bkMax = (int) (size / len4K);
        } else {
            bkMax = (int) (size / len4K) + 1;
        }
    }

    /**
     * 设置地址
     *
     * @param address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setDialId(int dialId) {
        this.dialId = dialId;
    }
}
