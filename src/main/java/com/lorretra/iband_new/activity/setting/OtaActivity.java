/*
 * Runs a firmware update over Bluetooth. The image path and CRC come from the intent; a background
 * thread loads the image and sends the start command, and the device's replies arrive as local
 * broadcasts. A 0xFB reply with key 0x80 resets packet counting and sends a pack. Each 0xFA/0x01
 * write acknowledgement sends the next pack while the counter allows, reports progress and re-arms
 * a 20-second failure timer. A 0xFB/0x81 reply ends the update as success or failure. All UI
 * changes go through progressHandler on the main thread, and the image file is deleted on either
 * outcome.
 */
package com.lorretra.iband_new.activity.setting;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.BleTool;
import com.lorretra.manridyblelib.BleTool.OtaDfuInitiator;
import com.lorretra.manridyblelib.main.ServiceCommand;

import java.io.File;

public class OtaActivity extends BaseActivity {

    /**
     * Intent extra keys, read in initView and again in the result handler.
     */
    public static final String binCrc32 = "binCrc32";
    public static final String binPathName = "binPathName";
    private CircularView cvOta;
    private ImageView ivOta;
    private TextView tvOtaResult;
    private TextView tvOtaOk;
    private TextView tvOtaProgress;
    private BleBase bleBase;
    private ProgressDialog progressDialog;
    private OtaDfuInitiator otaDfuInitiator;
    private String binPath = "";
    /**
     * Countdown length in seconds for the restart dialog driven by whatDialog messages.
     */
    int resetTime = 5;

    /**
     * Message codes for progressHandler; whatFail also serves as the delayed timeout message.
     */
    private final int whatDialog = 0;
    private final int whatBle = 1;
    private final int whatSuccess = 2;
    private final int whatFail  = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole transfer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_device_ota);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_DATA_WRITE_SUCCESS");
        intentFilter.addAction("ACTION_DATA_AVAILABLE");
        // The receiver is registered before initView starts sending, so the first reply cannot be
        // missed; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mGattUpdateReceiver, intentFilter);
        initView();
    }

    private void initView() {
        bleBase = getMyApplication().getDeviceEvent().getBleBase();
        binPath = getIntent().getStringExtra(binPathName);
        cvOta = $(R.id.cv_ota);
        ivOta = $(R.id.iv_ota);
        tvOtaResult = $(R.id.tv_ota_result);
        tvOtaOk = $onClick(R.id.tv_ota_ok);
        tvOtaProgress = $(R.id.tv_ota_progress);

        otaDfuInitiator = new OtaDfuInitiator(binPath, getIntent().getStringExtra(binCrc32));
        // Without a BleBase there is nowhere to send, so the screen closes before
        // ServiceCommand.ota or any command runs.
        if (bleBase==null) {
            finish();
            return;
        }

        // Paired with the ota(false) call in onDestroy, which runs only when bleBase was set.
        ServiceCommand.ota(this, true,bleBase);
        start();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch ( v.getId() ) {
            case R.id.tv_ota_ok:
                myfinish();
                break;
        }
    }

    private void start() {
        // The image is loaded off the main thread; the failure path posts whatFail so the red
        // result is drawn on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (otaDfuInitiator.loadImageFile()==true) {
                    bleSendCmd(otaDfuInitiator.otaDfuCmd());
                } else {
                    progressHandler.sendEmptyMessage(whatFail);
                }
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Left empty so the back key cannot leave mid-update; the OK button shown with the result
     * calls myfinish instead.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages, including a queued timeout, are dropped so none runs against a
        // destroyed activity.
        progressHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mGattUpdateReceiver);
        if (bleBase != null) {
            ServiceCommand.ota(this, false,bleBase);
        }
    }

    /**
     * Created while the activity is constructed, so it handles messages on the main thread and may
     * update views directly.
     */
    Handler progressHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case whatDialog:
                    // arg1 is the elapsed second: 0 creates the dialog showing 5, 1 to 5 show
                    // resetTime minus arg1 (e.g. arg1 2 shows 3), and anything higher dismisses
                    // it.
                    if(msg.arg1 == 0){
                        progressDialog = new ProgressDialog(OtaActivity.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setMessage("设备正在重启中,请稍后("+resetTime+")");
                        progressDialog.show();
                    }else if(msg.arg1 <= resetTime){
                        if(progressDialog != null)
                            progressDialog.setMessage("设备正在重启中,请稍后("+(resetTime-msg.arg1)+")");
                    }else{
                        if(progressDialog != null)
                            progressDialog.dismiss();
                    }
                    if(msg.what <= resetTime){
                        progressHandler.sendEmptyMessageDelayed(msg.what+1,1000);
                    }
                    break;
                case whatBle:
                    // arg1 comes from progress() and arg2 from getOtaFilePackTotalNum(), e.g. 50
                    // of 200 gives 25.0; the float cast avoids integer division.
                    float progress = ((float)msg.arg1 / msg.arg2)*100;
                    cvOta.setProgress(progress).invaliDate();
                    // Rounds to one decimal, e.g. 33.333 becomes round(333.33) = 333, then 33.3.
                    float ss = Math.round(progress*10)/10f;
                    tvOtaProgress.setText(getString(R.string.hint_ota_completed)+ss+"%");
                    break;
                case whatSuccess:
                    cvOta.setVisibility(View.GONE);
                    tvOtaResult.setVisibility(View.VISIBLE);
                    tvOtaResult.setTextColor(ContextCompat.getColor(OtaActivity.this, R.color.white));
                    tvOtaResult.setText(getString(R.string.hint_ota_success));
                    tvOtaOk.setVisibility(View.VISIBLE);
                    // The image file named in the intent is deleted after success, just as the
                    // failure branch does.
                    try {
                        String binPathName = getIntent().getStringExtra(OtaActivity.binPathName);
                        if (binPathName != null && !binPathName.equals("")) {
                            File file = new File(binPathName);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case whatFail:
                    cvOta.setVisibility(View.GONE);
                    tvOtaResult.setVisibility(View.VISIBLE);
                    tvOtaResult.setTextColor(ContextCompat.getColor(OtaActivity.this, R.color.red));
                    tvOtaResult.setText(getString(R.string.error_ota_fail));
                    tvOtaOk.setVisibility(View.VISIBLE);
                    try {
                        String binPathName = getIntent().getStringExtra(OtaActivity.binPathName);
                        if (binPathName != null && !binPathName.equals("")) {
                            File file = new File(binPathName);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 蓝牙发送数据
     * @param cmds
     */
    private void bleSendCmd(byte[] cmds) {
        Log.e("abc","cmds="+ BleTool.ByteToString(cmds));
        // Does nothing when no band is known.
        if(bleBase==null)return;
        ServiceCommand.send(OtaActivity.this,bleBase, cmds);
    }

    /**
     * ota 数据回调监听
     */
    private BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Each reply carries its raw bytes under BLUETOOTH_DATA; a broadcast without them is
            // ignored.
            byte[] bytes = intent.getByteArrayExtra("BLUETOOTH_DATA");
            if(bytes == null)return;
            if ("ACTION_DATA_AVAILABLE".equals(action)) {
                // Masking with 0xff turns the signed byte into 0..255, so it can equal constants
                // above 0x7F such as 0xfb.
                int cmd = 0xff & bytes[0];
                if(cmd != 0xfb) return;
                int key = 0xff & bytes[1];
                if(key == 0x80){
                    // Packet counting is reset before the next pack is fetched and sent.
                    otaDfuInitiator.resetPackCnt();
                    bleSendCmd(otaDfuInitiator.getOtaNextPack());
                }else if(key == 0x81){
                    // Status byte 0 shows success and removes any pending timeout so it cannot
                    // overwrite the success screen; any other status shows the failure screen.
                    if(bytes[2] == 0x00){
                        Message message = new Message();
                        message.what = whatSuccess;
                        progressHandler.sendMessage(message);
                        if (progressHandler.hasMessages(whatFail)) {
                            progressHandler.removeMessages(whatFail);
                        }
                    }else{
                        Message message = new Message();
                        message.what = whatFail;
                        progressHandler.sendMessage(message);
                    }
                }else {
                    int value = 0xff & bytes[1];
                }
            } else if ("ACTION_DATA_WRITE_SUCCESS".equals(action)) {
                int cmd = 0xff & bytes[0];
                if(cmd != 0xfa)return;
                int key = 0xff & bytes[1];
                // Each acknowledged write sends the next pack, but only while
                // otaPackCntAccumulate() returns less than 256.
                if(key == 0x01){
                    if (otaDfuInitiator.otaPackCntAccumulate() < 256) {
                        bleSendCmd(otaDfuInitiator.getOtaNextPack());
                        Message message = new Message();
                        message.what = whatBle;
                        message.arg1 = otaDfuInitiator.progress();
                        message.arg2 = otaDfuInitiator.getOtaFilePackTotalNum();
                        progressHandler.sendMessage(message);
                        Log.e("abc","progress="+otaDfuInitiator.progress());
                        Log.e("abc","getOtaFilePackTotalNum="+otaDfuInitiator.getOtaFilePackTotalNum());
                        if (progressHandler.hasMessages(whatFail)) {
                            progressHandler.removeMessages(whatFail);
                        }
                        // The timeout is cancelled and posted again after every acknowledged
                        // write, so whatFail fires only after 20 seconds with neither an
                        // acknowledgement nor a final 0x81 reply.
                        Message failmsg =  new Message();
                        failmsg.what = whatFail;
                        progressHandler.sendMessageDelayed(failmsg,20000);
                    }
                }

            }
        }
    };

}
