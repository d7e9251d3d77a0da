/*
 * Uploads a watch-face byte stream to a BLE device as a step machine held in type: each pushDial
 * call reports the step to listener2, restarts the 30 s timeout and then acts on the step. Parsed
 * replies reach bluetoothListener, which sets the next step, or Error on a failed reply, and calls
 * pushDial again. The flow is an info request, then a ready command with the block count and a
 * whole-stream checksum, then a start announcement and its packets for each block, then an end
 * command. Blocks are cut from dialConfig.stream using the counter dialConfig.bk, and Successful
 * or Error always falls through to End.
 */
package com.lorretra.manridyblelib.BleTool.dial;

import android.content.Context;

import com.lorretra.manridyblelib.BleTool.LLogUtils;
import com.lorretra.manridyblelib.BleTool.dial.bean.ManBean;
import com.lorretra.manridyblelib.BleTool.dial.bean.ReadDialBean;
import com.lorretra.manridyblelib.BleTool.dial.bean.ReadDialInfoBean;
import com.lorretra.manridyblelib.BleTool.dial.bean.WriteDialBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class DialPushManager {

    private static DialPushManager mInstance;
    private DialConfig dialConfig;
    private DialBluetooth dialBluetooth;
    /**
     * Caller's listener from initialize; each use is null-checked, so events raised before
     * initialize are dropped.
     */
    private DialListener listener2;
    private DialPushType type = DialPushType.End;
    private TimeOutUtils timeOutUtils;
    /**
     * Set by the ReadDialInfo reply; ready() fails the push while it is null.
     */
    private ReadDialInfoBean readDialInfoBean;

    /**
     * Internal listener handed to DialConfig; only state changes are acted on, and they are then
     * forwarded to listener2.
     */
    private DialListener listener = new DialListener() {
        @Override
        public void onDialPushChanged(DialPushType type) {

        }

        @Override
        public void onProgressChanged(float progress) {

        }

        @Override
        public void onStateChanged(int state) {
            // this connection state aborts a running push
            if (state == 2049) {
                // This runs even when idle: listener2 sees Error then End, and the timer is
                // cancelled.
                type = DialPushType.Error;
                pushDial();
            }
            if (listener2 != null) {
                listener2.onStateChanged(state);
            }

        }
    };

    /**
     * Maps each parsed reply to the next step; a failed reply becomes Error with its code logged,
     * and bean kinds not listed here change nothing.
     */
    private DialBluetoothListener bluetoothListener = new DialBluetoothListener() {
        @Override
        public void onAnalysis(ManBean<?> bean) {
            switch (bean.getBeanEnum()) {
                case ReadDialInfo:
                    readDialInfoBean = (ReadDialInfoBean) bean;
                    type = DialPushType.GetInfo;
                    pushDial();
                    break;
                case ReadDialReady:
                    ReadDialBean readbean = (ReadDialBean) bean;
                    if (readbean.isSuccessful()) {
                        type = DialPushType.Ready;
                        pushDial();
                    } else {
                        type = DialPushType.Error;
                        pushDial();
                        LLogUtils.e("getErrorCode=" + readbean.getErrorCode());
                    }
                    break;
                case ReadDialStart:
                    ReadDialBean readStart = (ReadDialBean) bean;
                    if (readStart.isSuccessful()) {
                        type = DialPushType.Start4K;
                        pushDial();
                    } else {
                        type = DialPushType.Error;
                        pushDial();
                        LLogUtils.e("getErrorCode=" + readStart.getErrorCode());
                    }
                    break;
                case ReadDialPushEnd:
                    ReadDialBean readPushEnd = (ReadDialBean) bean;
                    if (readPushEnd.isSuccessful()) {
                        type = DialPushType.End4K;
                        pushDial();
                    } else {
                        type = DialPushType.Error;
                        pushDial();
                        LLogUtils.e("getErrorCode=" + readPushEnd.getErrorCode());
                    }
                    break;
                case ReadDialEnd:
                    ReadDialBean readEnd = (ReadDialBean) bean;
                    if (readEnd.isSuccessful()) {
                        type = DialPushType.Successful;
                        pushDial();
                    } else {
                        type = DialPushType.Error;
                        pushDial();
                        LLogUtils.e("getErrorCode=" + readEnd.getErrorCode());
                    }
                    break;
            }
        }
    };

    public void initialize(DialListener listener) {
        this.listener2 = listener;
    }

    /**
     * The context is used only on the first call; later contexts are ignored.
     */
    public static DialPushManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DialPushManager.class) {
                if (mInstance == null) {
                    mInstance = new DialPushManager(context);
                }
            }
        }
        return mInstance;
    }

    private DialPushManager(Context context) {
        dialConfig = new DialConfig(context);
        dialConfig.initialize(listener, bluetoothListener);
        dialBluetooth = new DialBluetooth(dialConfig);
        timeOutUtils = new TimeOutUtils(context, () -> {
            type = DialPushType.Error;
            pushDial();
        });
        timeOutUtils.setTimer(30 * 1000);
    }


    /**
     * Reporting and the timer restart come before the action, so every step gets a full window
     * before the timeout fires.
     */
    private void pushDial() {
        LLogUtils.d("pushDial=" + type.name());
        if (listener2 != null)
            this.listener2.onDialPushChanged(type);
        timeOutUtils.resetTime();
        switch (type) {
            case Start:
                dialBluetooth.sendData(new ReadDialInfoBean().toByteArray());
                break;
            case GetInfo:
                ready();
                break;
            case Ready:
                start();
                break;
            case Start4K:
                push();
                break;
            case End4K:
                start();
                break;
            case Successful:
            case Error:
                // Terminal results recurse once into End, so listener2 sees Successful or Error
                // followed by End, and End cancels the timer that was just restarted.
                type = DialPushType.End;
                pushDial();
                break;
            case End:
                timeOutUtils.candle();
                break;
        }

    }

    /**
     * The checksum is the int sum of every stream byte read as unsigned, e.g. bytes 0xFF and 0x01
     * give 255 + 1 = 256, not -1 + 1 = 0.
     */
    private void ready() {
        LLogUtils.d("ready");
        // Fails the push when no info reply was stored or there are no blocks.
        if (readDialInfoBean == null || dialConfig.bkMax == 0) {
            type = DialPushType.Error;
            pushDial();
            return;
        }
        byte[] data = dialConfig.stream.toByteArray();
        int checkSum = 0;
        for (byte datum : data) {
            checkSum += Byte.toUnsignedInt(datum);
        }
        WriteDialBean bean = WriteDialBean.ready(readDialInfoBean.getWidth(),
                readDialInfoBean.getHeight(),
                readDialInfoBean.getShape(),
                readDialInfoBean.getMcu(),
                readDialInfoBean.getVersion(),
                dialConfig.bkMax,
                checkSum);
        dialBluetooth.sendData(bean.toByteArray());
    }


    private void start() {
        // Computed before bk advances: bkMax 10 and bk 3 report 0.3, and 1.0 comes only on the
        // call that sends the end command.
        float progress = (dialConfig.bk * 1f) / dialConfig.bkMax;
        if (listener2 != null)
            listener2.onProgressChanged(progress);
        if (dialConfig.bk == dialConfig.bkMax) {
            WriteDialBean bean = WriteDialBean.end(dialConfig.dialId);
            dialBluetooth.sendData(bean.toByteArray());
        } else {
            // addr uses the old bk, e.g. bk 2 and len4K 8 give addr 16 and bk becomes 3; len is
            // packets per block, 8 / 2 = 4 when lenSend is 2.
            int addr = dialConfig.bk++ * dialConfig.len4K;
            int len = dialConfig.len4K / dialConfig.lenSend;
            dialConfig.streamPush.reset();
            // Otherwise only the tail is copied: stream size 20, len4K 8 and addr 16 copy 4 bytes,
            // which are padded below to 8.
            if (dialConfig.stream.size() > dialConfig.len4K + addr) {
                dialConfig.streamPush.write(dialConfig.stream.toByteArray(), addr, dialConfig.len4K);
            } else {
                dialConfig.streamPush.write(dialConfig.stream.toByteArray(), addr, (dialConfig.stream.size() - addr));
            }
            // pad the last block with zeros up to a full block
            if (dialConfig.streamPush.size() < dialConfig.len4K) {
                int write = dialConfig.len4K - dialConfig.streamPush.size();
                byte[] ints = new byte[write];
                dialConfig.streamPush.write(ints, 0, write);
            }
            byte[] data = dialConfig.streamPush.toByteArray();
            int checkSum = 0;
            for (byte datum : data) {
                checkSum += Byte.toUnsignedInt(datum);
            }
            WriteDialBean bean = WriteDialBean.start(addr, len, checkSum);
            dialBluetooth.sendData(bean.toByteArray());
        }
    }

    /**
     * Sends streamPush as packets of lenSend bytes numbered from 0, with interval packets per
     * sendData call: len4K 8, lenSend 2 and interval 3 send packets 0-2, then 3. The step is left
     * at Start4K; the next step comes from the ReadDialPushEnd reply.
     */
    private void push() {
        LLogUtils.d("push");
        try {
            ByteArrayOutputStream byteSend = new ByteArrayOutputStream();
            ByteArrayOutputStream byteBlock = new ByteArrayOutputStream();
            // len4K must be a multiple of lenSend, or the last write runs past the block and
            // throws IndexOutOfBoundsException; interval must be nonzero for the modulo below.
            for (int j = 0; j * dialConfig.lenSend < dialConfig.len4K; j++) {
                byteSend.reset();
                byteSend.write(dialConfig.streamPush.toByteArray(), j * dialConfig.lenSend, dialConfig.lenSend);
                byteBlock.write(WriteDialBean.push(j, byteSend.toByteArray()).toByteArray());
                if ((j + 1) % dialConfig.interval == 0) {
                    dialBluetooth.sendData(byteBlock.toByteArray());
                    byteBlock.reset();
                }
            }
            if (byteBlock.size() > 0) {
                dialBluetooth.sendData(byteBlock.toByteArray());
            }
            byteSend.reset();
            byteBlock.reset();
            byteSend.close();
            byteBlock.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Load errors are only printed, not reported to listener2.
     */
    public void setAssets(String name) {
        try {
            dialConfig.setAssets(name);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setFile(File file) {
        try {
            dialConfig.setFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setStream(byte[] stream) {
        try {
            dialConfig.setStream(stream);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAddress(String address) {
        dialConfig.setAddress(address);
    }

    /**
     * Ignored while a push runs.
     */
    public void startPush() {
        if (!isInstall()) {
            this.dialConfig.startPush();
            type = DialPushType.Start;
            pushDial();
        }
    }

    public boolean isInstall() {
        return type != DialPushType.End;
    }

    /**
     * address must be non-null, since equals is called on it first.
     */
    public void connectDevice(String address) {
        // already connected to this address: report the state instead of reconnecting
        if (address.equals(dialConfig.address) && dialConfig.state == 1024) {
            if (listener2 != null)
                listener2.onStateChanged(dialConfig.state);
        } else {
            dialConfig.setAddress(address);
            dialBluetooth.disconnect();
            dialBluetooth.connectGatt();
        }
    }

    public void setDialId(int id) {
        this.dialConfig.setDialId(id);
    }

    /**
     * The timer is not cancelled here, so a pending timeout still fires and reports Error then End
     * to listener2.
     */
    public void destroy() {
        this.dialBluetooth.destroy();
        this.type = DialPushType.End;
    }
}
