/*
 * Runs a firmware over-the-air update for the connected band through the Realsil GattDfuAdapter.
 * onCreate reads the device and file path, puts the app service into DFU mode and initializes the
 * adapter with dfuHelperCallback. The SDK then reports states that either trigger
 * connectRemoteDevice or, once the right state arrives, start(), which builds a DfuConfig and
 * begins the transfer. Progress and final results arrive through the same callback, which hops to
 * the UI thread to update the circular view and result texts. onDestroy leaves DFU mode, restores
 * toasts, and aborts and closes the adapter.
 */
package com.lorretra.iband_new.activity.setting;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

public class DfuRealsilActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the firmware file path that start() hands to
     * DfuConfig.
     */
    public static final String binPathName="binPathName";
    private ImageView ivOta;
    private CircularView cvOta;
    private TextView tvOtaProgress;
    private TextView tvOtaResult;
    private TextView tvOtaOk;
    private BleBase bleBase;
    /**
     * Replaced in initView by the intent extra, so it is null if the caller omitted binPathName.
     */
    private String binPath="";
    private ProgressDialog progressDialog;

    private GattDfuAdapter mDfuAdapter;
    /**
     * Filled in start() from the adapter just before the transfer, to choose the protocol type.
     */
    protected OtaDeviceInfo mOtaDeviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on so the transfer is not interrupted by the display sleeping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_device_ota);
        initView();
    }

    private void initView() {
        bleBase = getMyApplication().getDeviceEvent().getBleBase();
        binPath = getIntent().getStringExtra(binPathName);
        cvOta = (CircularView) $(R.id.cv_ota);
        ivOta = (ImageView) $(R.id.iv_ota);
        tvOtaResult = (TextView) $(R.id.tv_ota_result);
        tvOtaOk = (TextView) $onClick(R.id.tv_ota_ok);
        tvOtaProgress = (TextView) $(R.id.tv_ota_progress);
        // Checked only after the views are bound; returning here skips adapter setup, which is why
        // onDestroy null-checks mDfuAdapter.
        if (bleBase == null) {
            finish();
            return;
        }
        // Toasts stay suppressed for the whole update and are switched back on in onError, in
        // onProcessStateChanged and in onDestroy.
        getMyApplication().isShowToast = false;
        ServiceCommand.dfu(this,true);
        mDfuAdapter = GattDfuAdapter.getInstance(this);
        // From here on, dfuHelperCallback drives the flow; nothing connects until the SDK reports
        // a state that calls connectRemoteDevice.
        mDfuAdapter.initialize(dfuHelperCallback);
    }
    /**
     * Called only from the callback once the SDK reports readiness; it needs bleBase non-null and
     * the adapter initialized.
     */
    private void start() {
        DfuConfig dfuConfig = new DfuConfig();
        LogUtils.e("binPath="+binPath);
        LogUtils.e("getAddress="+bleBase.getAddress());
        dfuConfig.setFilePath(binPath);
        dfuConfig.setAddress(bleBase.getAddress());
        // Version checking is off, so the file is sent regardless of the firmware version on the
        // band.
        dfuConfig.setVersionCheckEnabled(false);
        dfuConfig.setChannelType(0);
        dfuConfig.setOtaWorkMode(mDfuAdapter.getPriorityWorkMode(16).getWorkmode());
        mDfuAdapter.getSupportedModes();
        mOtaDeviceInfo = mDfuAdapter.getOtaDeviceInfo();
        // Uses the protocol type the device reported, falling back to 0 when no device info is
        // available yet.
        if (mOtaDeviceInfo != null) {
            dfuConfig.setProtocolType(mOtaDeviceInfo.getProtocolType());
        } else {
            dfuConfig.setProtocolType(0);
        }
        mDfuAdapter.startOtaProcess(dfuConfig);
    }
    /**
     * Connects to the same address stored in bleBase, letting the SDK retry up to 3 times before
     * giving up.
     */
    public void connectRemoteDevice() {
        ConnectParams connectParams = new ConnectParams.Builder()
                .address(bleBase.getAddress())
                .reconnectTimes(3)
                .build();
        mDfuAdapter.connectDevice(connectParams);
    }
    private int whatDialog=0,whatBle=1,whatSuccess=2,whatFail=-1;
    int resetTime=5;
    Handler progressHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The countdown dialog uses arg1 as elapsed seconds: 0 creates it showing resetTime, 1
            // to resetTime shows the remaining count (arg1=2 with resetTime 5 shows 3), and
            // anything larger dismisses it.
            if(msg.what==whatDialog){
                if(msg.arg1==0){
                    progressDialog =new ProgressDialog(DfuRealsilActivity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置进度条的形式为圆形转动的进度条
                    progressDialog.setCanceledOnTouchOutside(false);//设置点击对话框外部不可取消
                    progressDialog.setMessage("设备正在重启中,请稍后("+resetTime+")");
                    progressDialog.show();
                }else if(msg.arg1<=resetTime) {
                    if (progressDialog != null) {
                        progressDialog.setMessage("设备正在重启中,请稍后(" + ((resetTime-msg.arg1)) + ")");
                    }
                }else{
                    if(progressDialog!=null)
                    progressDialog.dismiss();
                }
                if(msg.what<=resetTime)
                    progressHandler.sendEmptyMessageDelayed(msg.what+1,1000);
            }else if(msg.what==whatBle){
                // Casting arg1 to float avoids integer division; arg1=37, arg2=120 gives 30.833,
                // rounded below to 30.8.
                float y = (float)msg.arg1/msg.arg2*100;
                cvOta.setProgress(y).invaliDate();
                // Rounds to one decimal place by scaling by 10, rounding, then dividing back.
                y = Math.round(y*10);
                y = y / 10;
                tvOtaProgress.setText(getString(R.string.hint_ota_completed)+ y + "%");
            }else if(msg.what==whatSuccess){
                //ota成功
                cvOta.setVisibility(View.GONE);
                tvOtaResult.setVisibility(View.VISIBLE);
                tvOtaResult.setText(getString(R.string.hint_ota_success));
                tvOtaOk.setVisibility(View.VISIBLE);
            }else if(msg.what==whatFail){
                //ota失败
                tvOtaResult.setVisibility(View.VISIBLE);
                tvOtaResult.setTextColor(Color.parseColor("#e64a19"));
                tvOtaResult.setText(getString(R.string.error_ota_fail));
                tvOtaOk.setVisibility(View.VISIBLE);
            }
        }

    };
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_ota_ok:
                myfinish();
                break;
        }
    }

    /**
     * Not calling super means the back key does nothing on this screen, so the update can only be
     * left through the OK button.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceCommand.dfu(this,false);
        getMyApplication().isShowToast = true;
        // Aborts any transfer still running before releasing the adapter, so leaving the screen
        // stops the update.
        if (mDfuAdapter != null) {
            mDfuAdapter.abort();
            mDfuAdapter.close();
        }
    }



    /**
     * The SDK may invoke these methods off the main thread, so every view update is posted through
     * runOnUiThread.
     */
    DfuAdapter.DfuHelperCallback dfuHelperCallback = new DfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(final int state) {
            super.onStateChanged(state);
            LogUtils.e("onStateChanged="+state);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // raw SDK state codes: reconnect, or start the OTA once ready
                    switch (state){
                        case 258:
                            connectRemoteDevice();
                            break;
                        case 527:
                            tvOtaProgress.setVisibility(View.VISIBLE);
                            start();
                            break;
                        case 4096:
                            connectRemoteDevice();
                            break;
                    }

                }
            });

        }

        // Shows the same red failure state as the failing process state below, and leaves DFU mode
        // immediately instead of waiting for onDestroy.
        @Override
        public void onError(final int type, final int code) {
            super.onError(type, code);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("onError type=" + type + " code=" + code);
                    ServiceCommand.dfu(DfuRealsilActivity.this,false);
                    cvOta.setProgress(0).invaliDate();
                    ivOta.setVisibility(View.GONE);
                    tvOtaProgress.setVisibility(View.GONE);
                    tvOtaOk.setVisibility(View.VISIBLE);
                    tvOtaResult.setVisibility(View.VISIBLE);
                    tvOtaResult.setTextColor(Color.parseColor("#e64a19"));
                    tvOtaResult.setText(R.string.error_ota_fail);
                    getMyApplication().isShowToast = true;
                }
            });
        }


        @Override
        public void onProcessStateChanged(final int state, Throughput throughput) {
            super.onProcessStateChanged(state, throughput);
            LogUtils.e("onProcessStateChanged="+state);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // One code leads to the red failure screen and the other to the success
                    // screen; both leave DFU mode, re-enable toasts and show the OK button.
                    switch (state) {
                        case 260:
                            ServiceCommand.dfu(DfuRealsilActivity.this,false);
                            cvOta.setProgress(0).invaliDate();
                            ivOta.setVisibility(View.GONE);
                            tvOtaProgress.setVisibility(View.GONE);
                            tvOtaOk.setVisibility(View.VISIBLE);
                            tvOtaResult.setVisibility(View.VISIBLE);
                            tvOtaResult.setTextColor(Color.parseColor("#e64a19"));
                            tvOtaResult.setText(R.string.error_ota_fail);
                            getMyApplication().isShowToast = true;
                            break;
                        case 258:
                            ServiceCommand.dfu(DfuRealsilActivity.this,false);
                            cvOta.setProgress(0);
                            ivOta.setVisibility(View.GONE);
                            tvOtaProgress.setVisibility(View.GONE);
                            tvOtaResult.setVisibility(View.VISIBLE);
                            tvOtaResult.setText(R.string.hint_ota_success);
                            tvOtaOk.setVisibility(View.VISIBLE);
                            getMyApplication().isShowToast = true;
                            break;
                    }
                }
            });
        }

        @Override
        public void onProgressChanged(final DfuProgressInfo dfuProgressInfo) {
            super.onProgressChanged(dfuProgressInfo);
            LogUtils.e("onProgressChanged="+dfuProgressInfo.getProgress());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The SDK's progress value is used directly as the percentage, without the
                    // one-decimal rounding the handler applies.
                    cvOta.setProgress(dfuProgressInfo.getProgress()).invaliDate();
                    tvOtaProgress.setText(getString(R.string.hint_ota_completed)+dfuProgressInfo.getProgress()+"%");
                }
            });

        }


        // Only logged; start() asks the adapter for the device info itself instead of caching it
        // here.
        @Override
        public void onTargetInfoChanged(OtaDeviceInfo info) {
            super.onTargetInfoChanged(info);
            LogUtils.e("onTargetInfoChanged");

        }
    };
}
