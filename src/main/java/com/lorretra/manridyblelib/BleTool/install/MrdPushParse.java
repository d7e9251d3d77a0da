/*
 * Drives one push session from the device's notifications, building frames with MrdCmdTool and
 * queuing them through MrdPushCore. start arms a 15 s timer and then either requests an MTU or
 * queues the initial frame. readData answers each reply in turn: a 0x0f 0x68 reply yields the
 * prepare frame, and a -128 success yields the start frame. A -127 success streams one 4096-byte
 * block as 256 data frames, a -124 success sends the start frame again, and -123 or -122 end the
 * session. Every send restarts the timer, and status and progress reach the caller through an
 * internal callback that also queues the end frame and resets the core on terminal states.
 */
package com.lorretra.manridyblelib.BleTool.install;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorretra.manridyblelib.main.BluetoothLeService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MrdPushParse {


    private MrdPushCore core;
    private MrdCmdTool tool;
    /**
     * callback is the internal wrapper built in the constructor; callback2 is the caller's
     * callback from start, and callback forwards to it.
     */
    private ProgressStatusCallback callback, callback2;
    /**
     * True from start until removeTimeOut or the timer fires. While it is false, readData returns
     * at once and the core stops forwarding write callbacks.
     */
    private boolean isStart = false;
    private final int FLAG_TIME_OUT = 101;
    //推送超时处理
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Order matters here. The flags are cleared first. onStatus then queues the end frame,
            // which restarts the timer, and resets the core. removeTimeOut then cancels that
            // restarted timer.
            if (msg.what == FLAG_TIME_OUT) {
                isStart = false;
                core.install_Face = false;
                callback.onStatus(MrdPushConst.CALL_TIME_OUT);
                removeTimeOut();
                core.dataList.clear();
            }
        }
    };


    public MrdPushParse(MrdPushCore core) {
        this.core = core;
        tool = new MrdCmdTool();
        callback = new ProgressStatusCallback() {
            @Override
            public void onProgress(double progress) {
                callback2.onProgress(progress);
            }

            @Override
            public void onStatus(int status) {
                // The caller sees each status before the end frame is queued and the core is
                // reset.
                callback2.onStatus(status);
                // The failure codes and the timeout queue the end frame; CALL_FINAL_SUCCESS does
                // not.
                switch (status) {
                    case MrdPushConst.CALL_PREPARE_FAILURE:
                    case MrdPushConst.CALL_START_FAILURE:
                    case MrdPushConst.CALL_DATA_FAILURE:
                    case MrdPushConst.CALL_TIME_OUT: {
                        ByteArrayOutputStream byteArrayOutputStream = tool.getEND();
                        send(byteArrayOutputStream);
                    }
                    break;
                    case MrdPushConst.CALL_FINAL_FAILURE: {
                        ByteArrayOutputStream byteArrayOutputStream = tool.getEND();
                        send(byteArrayOutputStream);
                    }
                    break;
                }

                // All six terminal states, success included, clear the core queue and its pending
                // messages and release stopPush. The end frame queued just above gets its single
                // immediate write only when nothing was queued ahead of it.
                switch (status) {
                    case MrdPushConst.CALL_PREPARE_FAILURE:
                    case MrdPushConst.CALL_START_FAILURE:
                    case MrdPushConst.CALL_DATA_FAILURE:
                    case MrdPushConst.CALL_TIME_OUT:
                    case MrdPushConst.CALL_FINAL_SUCCESS:
                    case MrdPushConst.CALL_FINAL_FAILURE: {
                        core.reset();
                        BluetoothLeService.stopPush = false;
                    }
                    break;
                }
            }
        };
    }

    /**
     * Size of one data round: 256 frames of 16 payload bytes.
     */
    private final int size4k = 4096;

    /**
     * 开始推送，requestMtu 为 true 时先请求修改 MTU
     */
    public void start(String path, int part, boolean requestMtu, ProgressStatusCallback calbackData) throws IOException {
        // Unlike the stream overload, this does not reset the core queue first. With requestMtu,
        // the initial frame comes later from core.onMtuChanged or from the core's MTU timeout,
        // padded to whatever interval the result sets.
        BluetoothLeService.stopPush = true;
        startTimeOut();
        isStart = true;
        core.install_Face = true;
        callback2 = calbackData;
        tool.init(path, part);
        if (requestMtu) {
            core.chanceMtu(MrdPushCore.MTU_MIN);
        } else {
            // Without an MTU request, the initial frame is padded with the current
            // PACKAGE_INTERVAL, e.g. to 20 bytes at interval 1.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(0xfc);
            byteArrayOutputStream.write(0x0f);
            byteArrayOutputStream.write(0x68);
            if (byteArrayOutputStream.size() < MrdPushCore.PACKAGE_INTERVAL * 20) {
                byte[] data = new byte[MrdPushCore.PACKAGE_INTERVAL * 20 - byteArrayOutputStream.size()];
                byteArrayOutputStream.write(data, 0, data.length);
            }
            send(byteArrayOutputStream.toByteArray());
        }
    }

    public void start(InputStream stream, int part, boolean requestMtu, ProgressStatusCallback calbackData) throws IOException {
        // Requests MTU_MIN (83) when requestMtu is true; if granted, that gives 4 frames per
        // write.
        start(stream, part, requestMtu, MrdPushCore.MTU_MIN, calbackData);
    }

    public void start(InputStream stream, int part, boolean requestMtu, int mtu, ProgressStatusCallback calbackData) throws IOException {
        BluetoothLeService.stopPush = true;
        startTimeOut();
        // Clears frames and retries left over from an earlier session before this one starts.
        core.reset();
        isStart = true;
        core.install_Face = true;
        callback2 = calbackData;
        tool.init(stream, part);
        if (requestMtu) {
            core.chanceMtu(mtu);
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(0xfc);
            byteArrayOutputStream.write(0x0f);
            byteArrayOutputStream.write(0x68);
            if (byteArrayOutputStream.size() < core.PACKAGE_INTERVAL * 20) {
                byte[] data = new byte[core.PACKAGE_INTERVAL * 20 - byteArrayOutputStream.size()];
                byteArrayOutputStream.write(data, 0, data.length);
            }

            send(byteArrayOutputStream.toByteArray());
        }
    }


    //接收数据
    public void readData(final byte[] data) {
        if (!isStart) {
            return;
        }

        // Needs at least three bytes, and four for -123; the cases compare signed byte values.
        switch (data[0]) {
            case -63:
                switch (data[1]) {
                    case -128:
                        if (data[2] == 0x00) {
                            callback.onStatus(MrdPushConst.CALL_PREPARE_SUCCESS);
                            send(tool.getStart());
                        } else {
                            callback.onStatus(MrdPushConst.CALL_PREPARE_FAILURE);
                            removeTimeOut();
                            chanceNormalStatus();
                        }
                        break;
                    case -127:
                        if (data[2] == 0x00) {
                            callback.onStatus(MrdPushConst.CALL_START_SUCCESS);
                            // The tool's block is zero-padded to 4096 bytes. Bytes past 4096 are
                            // not sent, because the loop covers only 256 × 16 bytes.
                            byte[] dataStream = tool.get4kStream().toByteArray();
                            ByteArrayOutputStream dataStream2 = new ByteArrayOutputStream();


                            try {
                                dataStream2.write(dataStream);
                                if (dataStream2.size() < size4k) {
                                    dataStream2.write(new byte[size4k - dataStream2.size()]);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            byte[] dataArray = dataStream2.toByteArray();
                            int offset = 0;
                            // Local byte accumulator for batching, separate from core.dataList.
                            List<Byte> dataList = new ArrayList<>();
                            //4k数据按每包16字节拆成256包
                            for (int i = 0; i < 256; i++) {
                                ByteArrayOutputStream chunk = new ByteArrayOutputStream();
                                if (dataArray.length > offset) {
                                    if (dataArray.length > offset + 16) {
                                        chunk.write(dataArray, offset, 16);
                                    } else {
                                        chunk.write(dataArray, offset, dataArray.length - offset);
                                    }
                                } else {
                                    chunk.write(new byte[16], 0, 16);
                                }
                                // The tool wraps each 16-byte chunk together with its index i,
                                // from 0 to 255.
                                ByteArrayOutputStream cmd = tool.getData(i, chunk.toByteArray());

                                for (byte buff : cmd.toByteArray()) {
                                    dataList.add(buff);
                                }
                                // At interval 1 each frame is sent alone and padded to 20 bytes.
                                // Otherwise frames are merged and flushed every PACKAGE_INTERVAL
                                // frames. At 4, frames 0-3 go out on the fourth pass, giving 64
                                // writes per block; at 8 there are 32.
                                if (MrdPushCore.PACKAGE_INTERVAL == 1) {
                                    send(cmd);
                                    dataList.clear();
                                } else if ((i + 1) % MrdPushCore.PACKAGE_INTERVAL == 0) {
                                    send(listToByte(dataList));
                                    dataList.clear();
                                }


                                offset = offset + 16;
                            }
                            // Sends a partial batch, which happens only when the interval does not
                            // divide 256.
                            if (dataList.size() > 0) {
                                send(listToByte(dataList));
                                dataList.clear();
                            }
                        } else {
                            callback.onStatus(MrdPushConst.CALL_START_FAILURE);
                            removeTimeOut();
                            chanceNormalStatus();
                        }
                        break;
                    case -124:
                        if (data[2] == 0x00) {
                            callback.onStatus(MrdPushConst.CALL_DATA_SUCCESS);
                            // Sending the start frame again means the next -127 success streams
                            // another block.
                            send(tool.getStart());
                        } else {
                            callback.onStatus(MrdPushConst.CALL_DATA_FAILURE);
                            chanceNormalStatus();
                            removeTimeOut();
                        }
                        break;
                    case -123:

                        // Final result: CALL_FINAL_SUCCESS only when bytes 2 and 3 are both zero. Either
                        // result ends the push.
                        if (data[2] == 0x00 && data[3] == 0x00) {
                            callback.onStatus(MrdPushConst.CALL_FINAL_SUCCESS);
                        } else {
                            callback.onStatus(MrdPushConst.CALL_FINAL_FAILURE);
                        }
                        removeTimeOut();
                        chanceNormalStatus();
                        core.dataList.clear();
                        break;
                    case -122:
                        // Device-reported timeout. It ends the session the same way as a final
                        // result.
                        callback.onStatus(MrdPushConst.CALL_TIME_OUT);
                        chanceNormalStatus();
                        removeTimeOut();
                        core.dataList.clear();
                        break;
                }
                break;
            case 0x0f:
                if (data[1] == 0x68) {
                    // The prepare frame is posted to the main looper, so CALL_WATCH_SCREEN_INFO is
                    // reported before it is queued.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Reads reply bytes 2 to 8, so the reply needs at least nine bytes.
                            // They are passed as bytes 5, 6, 7, 8, then 4, 2, 3.
                            send(tool.getPrepare(data[5], data[6], data[7], data[8], data[4], data[2], data[3]));
                        }
                    });
                    callback.onStatus(MrdPushConst.CALL_WATCH_SCREEN_INFO);
                }
                break;
        }
    }

    private void chanceNormalStatus() {
        // On API 21 and later, requests MTU 23 and drops to one frame per write at once, without
        // waiting for onMtuChanged. If that MTU callback reaches the core, it queues the initial
        // frame again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            core.chanceMtu(23);
            MrdPushCore.PACKAGE_INTERVAL = 1;
        }
    }


    private void startTimeOut() {
        if (handler.hasMessages(FLAG_TIME_OUT))
            handler.removeMessages(FLAG_TIME_OUT);
        // 15 s with no send ends the session with CALL_TIME_OUT.
        handler.sendEmptyMessageDelayed(FLAG_TIME_OUT, 15 * 1000);
    }


    public void onDestroy() {
        // Only cancels the timer and clears the flags; callbacks and the core queue are left as
        // they are.
        removeTimeOut();
    }

    private void removeTimeOut() {
        if (handler.hasMessages(FLAG_TIME_OUT))
            handler.removeMessages(FLAG_TIME_OUT);
        // Clearing isStart here stops readData handling and progress reports.
        isStart = false;
        core.install_Face = false;
    }

    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        // Only a write of at least 20 bytes whose first two bytes match the data command counts,
        // and in a batched write only the first frame is read. Bytes 2-3 form the big-endian frame
        // index, and times 16 that is the byte offset. Example: maxLength 10, sendLength 3 and
        // index 128 give offset 2048, so (2 × 4096 + 2048) / 40960 = 0.25, reported as 25.
        if (data.length >= 20) {
            if (data[0] == tool.data_cmd[0] && data[1] == tool.data_cmd[1]) {
                int offset = ((data[2] & 0xFF) * 256 + (data[3] & 0xFF)) * 16;
                double progress = (double) ((tool.sendLength - 1) * size4k + offset) / (tool.maxLength * size4k);
                callback.onProgress(progress * 100);
            }
        }
    }


    private void send(ByteArrayOutputStream cmd) {
        // Pads the stream in place with zeros up to PACKAGE_INTERVAL * 20 bytes; longer commands
        // go through unchanged. Every send restarts the 15 s timer.
        startTimeOut();
        if (cmd.size() < core.PACKAGE_INTERVAL * 20) {
            byte[] data = new byte[core.PACKAGE_INTERVAL * 20 - cmd.size()];
            cmd.write(data, 0, data.length);
        }
        sendData(cmd.toByteArray());
    }

    private void send(byte[] cmd) {
        startTimeOut();
        // Same padding as the stream overload, but copied into a new array via byteArrayMerger.
        if (cmd.length < core.PACKAGE_INTERVAL * 20) {
            byte[] data = new byte[core.PACKAGE_INTERVAL * 20 - cmd.length];
            sendData(byteArrayMerger(cmd, data));
        } else {
            sendData(cmd);
        }
    }

    public byte[] byteArrayMerger(byte[] byte_1, byte[] byte_2) {
        // Concatenates byte_1 and then byte_2 into a new array.
        byte[] result = new byte[byte_1.length + byte_2.length];
        System.arraycopy(byte_1, 0, result, 0, byte_1.length);
        System.arraycopy(byte_2, 0, result, byte_1.length, byte_2.length);
        return result;
    }

    public byte[] listToByte(List<Byte> list) {
        // Unboxes the list into an array; a null list gives null.
        if (list == null)
            return null;
        byte[] buff = new byte[list.size()];
        int i = 0;
        for (Byte it : list) {
            buff[i++] = it;
        }
        return buff;
    }

    private void sendData(byte[] data) {
        core.sendCommand(data);
    }


    /**
     * onProgress receives a percentage from the formula in onCharacteristicWrite; onStatus
     * receives MrdPushConst codes.
     */
    public interface ProgressStatusCallback {
        void onProgress(double progress);

        void onStatus(int status);
    }

    public boolean isStart() {
        return isStart;
    }
}
