/*
 * Drives a packet-by-packet firmware transfer to a BLE device and turns the device's replies into
 * progress, success or failure callbacks. The constructor registers a local broadcast receiver,
 * calls ServiceCommand.ota() with true, and starts a thread that loads the image and sends the
 * start command. Replies and write confirmations arriving at mGattUpdateReceiver send further
 * packs through OtaDfuInitiator, and progressHandler turns its messages into state() and error()
 * calls. onDestroy() drops pending messages, unregisters the receiver and calls
 * ServiceCommand.ota() with false.
 */
package com.lorretra.iband_new.tool.updata;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.OtaDfuInitiator;
import com.lorretra.manridyblelib.main.ServiceCommand;

public class OTAUtil {
    private final int whatDialog = 0;
    /**
     * Message codes for progressHandler: whatBle carries progress, whatSuccess ends the transfer,
     * whatFail also serves as the 30-second watchdog, and whatFail_size reports an image that
     * couldn't be loaded.
     */
    private final int whatBle = 1;
    private final int whatSuccess = 2;
    private final int whatFail = -1;
    private final int whatFail_size = -2;
    private Activity activity;
    private OtaDfuInitiator otaDfuInitiator;
    private BleBase bleBase;

    public OTAUtil(Activity activity, String fileName, BleBase bleBase) {
        this.activity = activity;
        this.bleBase = bleBase;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_DATA_WRITE_SUCCESS");
        intentFilter.addAction("ACTION_DATA_AVAILABLE");
        // The receiver is registered before start() sends anything, so the first device reply
        // can't arrive unheard.
        LocalBroadcastManager.getInstance(activity).registerReceiver(mGattUpdateReceiver, intentFilter);
        otaDfuInitiator = new OtaDfuInitiator(fileName);

        ServiceCommand.ota(activity, true, bleBase);
        start();

    }

    private void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Loading runs off the calling thread; if it fails, no command is sent and
                // error(whatFail_size) follows.
                if (otaDfuInitiator.loadImageFile()) {
                    bleSendCmd(otaDfuInitiator.otaDfuCmd());
                } else {
                    progressHandler.sendEmptyMessage(whatFail_size);
                }
            }
        }).start();
    }

    private void bleSendCmd(byte[] cmd) {
        if (bleBase == null) return;
        ServiceCommand.send(activity, bleBase, cmd);
    }

    public void onDestroy() {
        // Removing all messages also cancels a pending 30-second failure message, so no state()
        // call arrives after teardown.
        progressHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(mGattUpdateReceiver);
        ServiceCommand.ota(activity, false, bleBase);
    }

    private BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            final byte[] data = intent.getByteArrayExtra("BLUETOOTH_DATA");
            // Broadcasts without BLUETOOTH_DATA are ignored.
            if (data == null) return;
            if ("ACTION_DATA_AVAILABLE".equals(action)) {
                int iFirst = data[0] & 0xFF;
                if (iFirst == 0xFB) {
                    int iTwo = data[1] & 0xFF;
                    if (iTwo == 0x80) {//0xfb 0x80解析
                        // This restarts the pack counter and sends the first pack; later packs are
                        // driven by the write confirmations below.
                        otaDfuInitiator.resetPackCnt();
                        bleSendCmd(otaDfuInitiator.getOtaNextPack());
                    } else if (iTwo == 0x81) {
                        // A third byte of 0 reports success and clears the watchdog; any other
                        // value reports failure.
                        if (data[2] == 0) {
                            //ota结束完成
                            Message message = new Message();
                            message.what = whatSuccess;
                            progressHandler.sendMessage(message);
                            if (progressHandler.hasMessages(whatFail)) {
                                progressHandler.removeMessages(whatFail);
                            }
                        } else {
                            //ota升级失败
                            Message message = new Message();
                            message.what = whatFail;
                            progressHandler.sendMessage(message);
                        }
                    }
                }
            } else if ("ACTION_DATA_WRITE_SUCCESS".equals(action)) {
                int iFirst = data[0] & 0xFF;
                if (0xFA == iFirst) {
                    int iTwo = data[1] & 0xFF;
                    if (0x01 != iTwo) return;
                    // Each confirmed 0xFA 0x01 write sends the next pack while
                    // otaPackCntAccumulate() returns less than 256, then reports progress and
                    // re-arms the watchdog.
                    if (otaDfuInitiator.otaPackCntAccumulate() < 256) {
                        bleSendCmd(otaDfuInitiator.getOtaNextPack());
                        Message message = new Message();
                        message.what = whatBle;
                        message.arg1 = otaDfuInitiator.progress();
                        message.arg2 = otaDfuInitiator.getOtaFilePackTotalNum();
                        progressHandler.sendMessage(message);
                        Log.e("abc", "progress=" + otaDfuInitiator.progress());
                        Log.e("abc", "getOtaFilePackTotalNum=" + otaDfuInitiator.getOtaFilePackTotalNum());

                        // Removing the old watchdog before posting a new one keeps at most one
                        // pending failure message.
                        if (progressHandler.hasMessages(whatFail)) {
                            progressHandler.removeMessages(whatFail);
                        }
                        //30秒内没有新的写入成功则判定失败
                        Message messageFail = new Message();
                        messageFail.what = whatFail;
                        progressHandler.sendMessageDelayed(messageFail, 30 * 1000);
                    }
                }
            }
        }
    };

    /**
     * The no-argument Handler constructor binds this to the looper of the thread that constructs
     * OTAUtil, so that thread must have one.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case whatBle:
                    // Percent of packs sent: arg1 50 of arg2 200 gives 25.0.
                    float a = ((float) msg.arg1) / msg.arg2 * 100;
                    state(true, a);
                    break;
                case whatSuccess:
                    state(false, 100);
                    break;
                case whatFail:
                    state(false, 0);
                    break;
                case whatFail_size:
                    error(whatFail_size);
                    break;
            }
        }
    };

    /**
     * Empty hooks. state() would get true with a percent while sending, false with 100 on success
     * and false with 0 on failure, and error() gets whatFail_size; results reach a caller only by
     * overriding them.
     */
    public void state(boolean state, float schedule) {
    }

    public void error(int type) {
    }


}
