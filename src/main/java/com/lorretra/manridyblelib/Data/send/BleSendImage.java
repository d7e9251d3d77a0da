/*
 * Sends an image file to a BLE device, one step per device reply. start(path) resets the transfer
 * and sends a prepare packet built by BleSendImageTool. readData reads replies that begin with -79
 * and, by subtype, sends the next block header, the 256 data packets of the current block, or ends
 * the transfer. onCharacteristicWrite turns echoed data packets into progress. A 30 s Handler
 * timeout is rearmed on every send and cleared when the transfer ends. Progress and outcome are
 * posted as a DeviceActionEvent with a JSON SendWatchPhotoBean.
 */
package com.lorretra.manridyblelib.Data.send;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.lorretra.manridyblelib.Adapter.BleItem;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.SendWatchPhotoBean;

import java.io.ByteArrayOutputStream;

public class BleSendImage {
    private BleItem bleItem;
    private String TAG = BleSendImage.class.getName();
    private BleSendImageTool imageTool;
    /**
     * Set by start(path) and cleared by removeTimeOut or the timeout message; readData ignores all
     * input while it is false.
     */
    private boolean isStart = false;
    private Gson gson = new Gson();

    public BleSendImage(BleItem bleItem) {
        this.bleItem = bleItem;
        imageTool = new BleSendImageTool();
    }

    private void start() {

    }

    public void stop() {

    }

    /**
     * getPrepare resets the tool's block counters, so each call begins a new transfer. If reading
     * the file throws, failure (state -1) is posted and the timeout and isStart are cleared.
     */
    public void start(String path) {
        try {
            startTimeOut();
            Log.e(TAG, "path=" + path);
            isStart = true;
            send(imageTool.getPrepare(path));
        } catch (Exception e) {
            Log.e(TAG, "prepare failed", e);
            sendPost(0, -1);
            removeTimeOut();
        }
    }

    public boolean isStart() {
        return isStart;
    }

    /**
     * Every send rearms the 30 s timeout, so it fires only after 30 s with no outgoing packet. A
     * 14-byte prepare packet gets 6 zero bytes to reach 20, and longer streams are sent whole.
     */
    private void send(ByteArrayOutputStream stream) {
        startTimeOut();
        // pad every packet to 20 bytes
        if (stream.size() < 20) {
            int leng = 20 - stream.size();
            byte[] b = new byte[leng];
            stream.write(b, 0, leng);
        }
        bleItem.sendCommand(stream.toByteArray());
    }


    /**
     * Only written values of at least 20 bytes that start with the data-packet header count. With
     * sendLeng 2 (already advanced by getStart), packet index 128 and maxLeng 4, progress is
     * (1*4096 + 2048) / 16384 = 0.375.
     */
    public void onCharacteristicWrite(int status, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        if (data.length >= 20) {
            if (data[0] == imageTool.initData[0] && data[1] == imageTool.initData[1]) {
                // Bytes 2 and 3 hold the packet index as a big-endian 16-bit value, and each
                // packet carries 16 bytes of the block.
                int packetIndex = (data[2] & 0xFF) * 256 + (data[3] & 0xFF);
                int offset = packetIndex * 16;
                Log.e("abc", "IHIL=" + offset);
                Log.e("abc", "sendLeng=" + imageTool.sendLeng);
                Log.e("abc", "maxLeng=" + imageTool.maxLeng);
                double progress = ((imageTool.sendLeng - 1) * (1024 * 4) + offset) * 1.0 / (imageTool.maxLeng * 1024 * 4 * 1.0);
                sendPost(progress, 1);
            }
        }
    }


    public void readData(byte[] data) {
        if (!isStart) {
            return;
        }
        // Subtype -123 ends the transfer, with success only when bytes 2 and 3 are zero. Subtypes
        // -128 and -124 with status 0 request the next block header, which getStart turns into an
        // end packet once all blocks are sent. Other subtypes are ignored and leave the timeout
        // running.
        if (data[0] == -79) {
            switch (data[1]) {
                case -123:
                    if (data[2] == 0 && data[3] == 0) {
                        sendPost(0, 0);
                    } else {
                        sendPost(0, -1);
                    }
                    removeTimeOut();

                    break;
                case -128:
                    if (data[2] == 0) {
                        send(imageTool.getStart());
                    } else {
                        sendPost(0, -1);
                        removeTimeOut();
                    }

                    break;
                case -127:

                    if (data[2] == 0) {
                        // send the current 4K block as 256 packets of 16 bytes
                        byte[] code = imageTool.getK4Mode().toByteArray();
                        int start = 0;
                        // Always 256 packets, so a short last block is padded. With 1000 bytes,
                        // packets 0 to 61 carry 16 bytes, packet 62 carries 8, and packets 63 to
                        // 255 are zeros.
                        int c = 256;
                        for (int i = 0; i < c; i++) {
                            ByteArrayOutputStream chunk = new ByteArrayOutputStream();
                            if (code.length > start) {
                                if (code.length > start + 16) {
                                    chunk.write(code, start, 16);
                                } else {
                                    chunk.write(code, start, code.length - start);
                                }
                            } else {
                                byte[] b = new byte[16];
                                chunk.write(b, 0, 16);
                            }
                            send(imageTool.getData(i, chunk.toByteArray()));
                            start += 16;
                        }
                    } else {
                        sendPost(0, -1);
                        removeTimeOut();
                    }
                    break;
                case -124:
                    if (data[2] == 0) {
                        send(imageTool.getStart());
                    } else {
                        sendPost(0, -1);
                        removeTimeOut();
                    }
                    break;
                // This case reports failure and ends the transfer.
                case -122:
                    sendPost(0, -1);
                    removeTimeOut();
                    break;
            }
        }

    }

    private final int what_time_out = 101;
    private final int time_out_delayMillis = 30000;
    /**
     * The no-argument Handler runs on the Looper of the thread that builds this object. The fired
     * message is already consumed, so only isStart needs clearing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == what_time_out) {
                sendPost(0, -1);
                isStart =false;
            }
        }
    };

    /**
     * Replaces any pending timeout so that at most one is queued.
     */
    private void startTimeOut() {
        if (handler.hasMessages(what_time_out)) {
            handler.removeMessages(what_time_out);
        }
        handler.sendEmptyMessageDelayed(what_time_out, time_out_delayMillis);
    }

    /**
     * After this, readData drops replies until start(path) is called again.
     */
    private void removeTimeOut() {
        if (handler.hasMessages(what_time_out)) {
            handler.removeMessages(what_time_out);
        }
        isStart = false;
    }

    /**
     * Posts event code 200003. progress is progress from 0 to 1. state is 1 while sending, 0 on
     * success and -1 on failure.
     */
    private void sendPost(double progress, int state) {
        EventTool.post(new DeviceActionEvent(BleParseType.ACTION_SendWatchPhoto, gson.toJson(new SendWatchPhotoBean(progress, state)), bleItem.changesData));
    }

}
