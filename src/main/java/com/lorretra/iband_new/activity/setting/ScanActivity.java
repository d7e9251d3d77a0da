/*
 * Scans a QR code either live from the rear camera through ZXingView or from a picture chosen from
 * the album, and returns the decoded text to the caller. Both paths end the same way: the text
 * goes under CODED_CONTENT on the activity's own intent, RESULT_OK is set and the activity
 * finishes. The preview starts in onStart and stops in onStop; album decoding runs through the
 * ZXingFile subclass built in onCreate, which onActivityResult feeds with the picked image.
 */
package com.lorretra.iband_new.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingFile;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lorretra.iband_new.R;

import java.util.HashMap;

/**
 * 二维码扫描
 */

public class ScanActivity extends AppCompatActivity implements QRCodeView.Delegate, View.OnClickListener {
    private static final String TAG = ScanActivity.class.getSimpleName();
    /**
     * Extra key under which callers read the decoded text from the result intent.
     */
    public static final String CODED_CONTENT = "CONTENT";
    /**
     * Tag passed to ZXingFile.execute and matched in the result callback; only results carrying it
     * are returned.
     */
    private static final String CODE_TYPE = "101";
    /**
     * Request code used both to open the album and to recognise its answer in onActivityResult.
     */
    private static final int CODE = 101;//扫描编码
    private ZXingView mZXingView;
    private CheckBox ck_flash;
    private TextView tv_title;
    private ZXingFile zabarFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_2);
        findViewById(R.id.title_left).setOnClickListener(this);
        findViewById(R.id.title_right).setOnClickListener(this);
        ck_flash = findViewById(R.id.ck_flash);
        ck_flash.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mZXingView !=null){
                if (isChecked){
                    mZXingView.openFlashlight();
                }else {
                    mZXingView.closeFlashlight();
                }
            }
        });
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.hint_device_bind));
        mZXingView = findViewById(R.id.zxingview);
        mZXingView.setDelegate(this);

        // Created once per activity; its callback receives a map keyed by ZXingFile.result_code
        // and ZXingFile.result_qrcode.
        zabarFile = new ZXingFile(ScanActivity.this) {
            @Override
            public void result(HashMap<Integer, String> reslist) {
                String resultType = reslist.get(ZXingFile.result_code);
                String resultValue = reslist.get(ZXingFile.result_qrcode);
                Log.e("abc","code="+resultType);
                Log.e("abc","qrcode="+resultValue);

                // An empty or missing decoded value only shows a short toast, and the activity
                // stays open.
                if (TextUtils.isEmpty(resultValue)){
                    Toast.makeText(ScanActivity.this, "code error", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A result whose type differs from CODE_TYPE matches no case and is ignored.
                switch (resultType){
                    case CODE_TYPE:
                        if (!TextUtils.isEmpty(resultValue)) {
                            Intent intent = ScanActivity.this.getIntent();
                            intent.putExtra(CODED_CONTENT, resultValue);
                            ScanActivity.this.setResult(RESULT_OK, intent);
                            ScanActivity.this.finish();
                        } else {
                            Toast.makeText(ScanActivity.this, "code error", Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without intent data there is no image to decode.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case CODE:
                if (resultCode == RESULT_OK) {
                    Uri imgUri = data.getData();
                    zabarFile.execute(imgUri,CODE_TYPE);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left://返回
                finish();
                break;
            case R.id.title_right://相册
                zabarFile.getPicFromAlbm(CODE);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        // Unchecking fires the checkbox listener, which closes the flashlight before the camera is
        // stopped.
        ck_flash.setChecked(false);
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    private void vibrate() {
        // Vibrates for 200 milliseconds as feedback for a live scan.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.e(TAG, "result:" + result);
        vibrate();
        Intent intent = getIntent();
        intent.putExtra(CODED_CONTENT, result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Brightness changes and camera open errors produce no reaction.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }
}
