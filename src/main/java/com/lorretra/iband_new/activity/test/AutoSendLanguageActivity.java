/*
 * Runs an unattended Bluetooth batch loop. The user picks device names, a signal threshold and a
 * timeout, then starts a scan. The first device that is close enough and matches a chosen name is
 * connected, sent a watch-type command and, once that write succeeds, a shutdown command. Each
 * match also schedules a forced disconnect through the Handler. The disconnected event restarts
 * scanning while the progress dialog is open, so devices are served one at a time until the dialog
 * is dismissed.
 */
package com.lorretra.iband_new.activity.test;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.BleNameDialog;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.ManBleSearch;
import com.lorretra.manridyblelib.BleTool.SearchListener;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推送语言 测试
 */
public class AutoSendLanguageActivity extends BaseActivity implements SearchListener.ScanListener {
    private TextView tv_name;
    private WaitDialog waitDialog;
    private BleNameDialog nameDialog;
    private ManBleSearch search;
    private WaitDialog searchDialog;
    private SeekBar seekBar;
    private TextView tv_rssi;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    /**
     * Minimum signal strength in dBm. A scanned device must report a strictly higher value to be
     * used. The seek bar sets it to -40 minus its progress.
     */
    private int rssi;
    private TextView tv_time;
    private SeekBar seekBar_time;
    /**
     * Count of devices whose watch-type write succeeded on this screen. Nothing here resets it.
     */
    private int num =0;

    /**
     * Watch type written on every connection. Nothing in this class changes it from 0.
     */
    private int WatchId =0;
    /**
     * Bundle key under which the scanned device travels inside the delayed disconnect message.
     */
    private String BleBaseName = "BleBaseName";
    /**
     * Holds seconds, not milliseconds: it is multiplied by 1000 when the disconnect is scheduled.
     * The seek bar sets it to 15 plus progress, so 15 seconds is the floor.
     */
    private int delayMillis = 15;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_language);
        setTitleBar("自动推送语言",true);
        initView();

        EventTool.register(this);
    }

    private void initView() {
        // Releases any device the app has saved, so the batch begins with nothing bound.
        if (getMyApplication().getSaveBleBase()!=null){
            ServiceCommand.UnBinding(this,getMyApplication().getSaveBleBase());
        }
        nameDialog = new BleNameDialog(this){
            @Override
            public void confirm() {
                // With no names chosen the label shows a prompt. Otherwise the names are joined,
                // e.g. A and B become "A,B".
                if (nameDialog.getmNames().size()==0){
                    tv_name.setText("请先选择设备");
                }else {
                    StringBuffer s = new StringBuffer();
                    for (String name : nameDialog.getmNames()) {
                        // Adds the separator only after the first name, so there is no leading
                        // comma.
                        if (s.toString().length()>0)
                        s.append(",");
                        s.append(name);
                    }
                    tv_name.setText(s.toString());
                }
                super.confirm();
            }
        };
        $onClick(R.id.lin_name);
        waitDialog = new WaitDialog(this);
        $onClick(R.id.bt_start);
        tv_name = (TextView) $(R.id.tv_name);
        search = new ManBleSearch(this);
        searchDialog = new WaitDialog(this);
        searchDialog.setBack(true);
        // Dismissing the progress dialog ends the batch: the status lines clear, scanning stops
        // and the saved device is unbound. The running count is kept.
        searchDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tv_1.setText("");
                tv_2.setText("");
                tv_3.setText("已发送"+num+"台设备");
                search.cancel();
                if (getMyApplication().getSaveBleBase()!=null){
                    ServiceCommand.UnBinding(AutoSendLanguageActivity.this,getMyApplication().getSaveBleBase());
                }
            }
        });
        tv_1 = (TextView) $(R.id.tv_1);
        tv_2 = (TextView) $(R.id.tv_2);

        tv_3 = (TextView) $(R.id.tv_3);
        tv_3.setText("已发送"+num+"台设备");

        tv_rssi = (TextView) $(R.id.tv_rssi);
        seekBar = (SeekBar) $(R.id.seekBar);
        // Moving the bar right lowers the threshold below -40. For example, progress 30 gives -70
        // dBm.
        rssi = -40-seekBar.getProgress();
        tv_rssi.setText(""+rssi);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                rssi = -40-i;
                tv_rssi.setText(""+rssi);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        tv_time = (TextView) $(R.id.tv_time);
        seekBar_time = (SeekBar) $(R.id.seekBar_time);
        // For example, progress 5 gives 20 seconds, which becomes a 20000 ms delay before the
        // forced disconnect.
        delayMillis = 15+seekBar_time.getProgress();
        tv_time.setText(""+delayMillis);
        seekBar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                delayMillis = 15+i;
                tv_time.setText(""+delayMillis);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.lin_name:
                nameDialog.show();
                break;
            case R.id.bt_start:
                // Starting needs at least one selected name, because a scan hit is accepted only
                // when its trimmed name is in that list.
                if (nameDialog.getmNames().size()==0){
                    MyToast().show("请先选择蓝牙");
                    return;
                }
                searchDialog.show();
                // The activity itself is the scan listener, so matches arrive in onLeScan.
                search.start(this);
                tv_1.setText("搜索设备");
                tv_2.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        search.cancel();
        EventTool.unregister(this);
        // Drops a pending disconnect so it cannot fire after the screen is gone.
        if (handler.hasMessages(0)){
            handler.removeMessages(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the display lit only while this screen is in front, so sleep does not interrupt a
        // running batch.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onLeScan(BleBase mBle) {
        LogUtils.e("mBle="+new Gson().toJson(mBle));
        // Two filters apply: the signal must beat the threshold, and the trimmed name must be
        // among those picked. With a -70 limit, -65 passes and -70 does not.
        if (mBle.getRssi()>rssi){
            if (nameDialog.getmNames().contains(mBle.getName().trim())){
                ServiceCommand.connect(this,mBle);
                // Scanning stops once a target is taken, so only one device is handled at a time.
                // It resumes from the disconnected event.
                search.cancel();
                tv_1.setText("连接设备");
                tv_2.setText(mBle.getName() + "-" + mBle.getAddress());

                // Only one disconnect stays queued. A newer match replaces the older timer.
                if (handler.hasMessages(0)){
                    handler.removeMessages(0);
                }
                //打开延迟
                Bundle data = new Bundle();
                data.putParcelable(BleBaseName, mBle);
                final Message msg = new Message();
                msg.what = 0;
                msg.setData(data);
                //设置延迟
                handler.sendMessageDelayed(msg, delayMillis*1000);
            }
        }

    }
    /**
     * Bound to the looper of the thread that builds the activity. Message 0 carries the device to
     * disconnect.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();

            BleBase mBle =  data.getParcelable(BleBaseName);

            // A message whose bundle lacks the device is ignored.
            if (mBle!=null){
               ServiceCommand.disconnect(AutoSendLanguageActivity.this,mBle);

            }
        }
    };

    /**
     * With sticky delivery, the latest such event already posted may arrive right after
     * registration. MAIN mode runs this on the UI thread, so the text views can be updated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event == null) return;
        if (event instanceof ChangesDeviceEvent) {
            ChangesDeviceEvent eventData = (ChangesDeviceEvent) event;
            switch (eventData.getBleStatus().getState()) {
                // On disconnect the device is unbound. If the batch dialog is still open, scanning
                // starts again for the next device.
                case -1: { //未连接
                    ServiceCommand.UnBinding(AutoSendLanguageActivity.this,eventData.getBleBase());
                    if (searchDialog.isShowing()){
                        search.start(this);
                        tv_1.setText("开始搜索");
                        tv_2.setText("");
                    }
                    break;
                }
                case 2: { //已连接
                    // A new connection triggers the watch-type write. Its success returns here as
                    // a DeviceActionEvent.
                    ServiceCommand.send(this, eventData.getBleBase(), BleCmd.setWatchType(WatchId));
                    break;
                }
                case 0: {  //ota 升级
                    // State 0 hands the device to the OTA path with the flag set to true.
                    ServiceCommand.ota(this,true,eventData.getBleBase());
                    break;
                }
            }
        }
        else if (event instanceof DeviceActionEvent){
            DeviceActionEvent dataEvent = (DeviceActionEvent) event;
            switch (dataEvent.getState()){
                case BleParseType.WatchTypeSuccess:
                    // A successful watch-type write counts the device and then sends it the
                    // shutdown command.
                    tv_1.setText("发送表盘成功,开始关机");
                    num++;
                    tv_3.setText("已关机"+num+"台设备");
                   ServiceCommand.send(this,dataEvent.getChangesData().getBleBase(),BleCmd.Shutdown());
                    break;
            }
        }
    }
}
