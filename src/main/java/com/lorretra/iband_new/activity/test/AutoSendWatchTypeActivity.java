/*
 * Runs an unattended Bluetooth batch loop that writes a chosen watch type to many devices in turn.
 * The user picks device names, a signal threshold, a timeout and one of four watch types from
 * radio buttons, then starts a scan. A scan hit that is close enough and matches a chosen name is
 * connected and gets a delayed forced disconnect queued on the Handler. The connected event sends
 * the selected watch type; on success the device is counted and told to shut down. The
 * disconnected event restarts scanning while the progress dialog is open.
 */
package com.lorretra.iband_new.activity.test;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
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
 * 设置表盘 测试
 */
public class AutoSendWatchTypeActivity extends BaseActivity implements SearchListener.ScanListener, RadioGroup.OnCheckedChangeListener {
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
     * Minimum signal strength in dBm. A device must report a strictly higher value to be used. The
     * seek bar sets it to -40 minus progress.
     */
    private int rssi;
    private TextView tv_time;
    private SeekBar seekBar_time;
    /**
     * Selects the watch type. Its listener is this activity's onCheckedChanged.
     */
    private RadioGroup radioGroup;
    /**
     * Devices whose watch-type write succeeded since this screen opened. Nothing here resets it.
     */
    private int num =0;


    /**
     * Watch type sent on each connection. It is 0 until a radio button changes it to a value from
     * 0 to 3.
     */
    private int WatchId =0;
    /**
     * Bundle key for the device carried by the delayed disconnect message.
     */
    private String BleBaseName = "BleBaseName";
    /**
     * Holds seconds: it is multiplied by 1000 when scheduling, and the seek bar keeps it at 15 or
     * more.
     */
    private int delayMillis = 15;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_watch_type);
        setTitleBar("自动推送表盘",true);
        initView();
        EventTool.register(this);
    }

    private void initView() {
        // Unbinds any saved device first, so the loop starts without one bound.
        if (getMyApplication().getSaveBleBase()!=null){
            ServiceCommand.UnBinding(this,getMyApplication().getSaveBleBase());
        }
        nameDialog = new BleNameDialog(this){
            @Override
            public void confirm() {
                // An empty choice shows a prompt. Otherwise the label lists the names separated by
                // commas.
                if (nameDialog.getmNames().size()==0){
                    tv_name.setText("请先选择设备");
                }else {
                    StringBuffer s = new StringBuffer();
                    for (String name : nameDialog.getmNames()) {
                        // The comma goes in front of every name except the first.
                        if (s.toString().length()>0)
                            s.append(",");
                        s.append(name);
                    }
                    tv_name.setText(s.toString());
                }
                super.confirm();
            }
        };
        radioGroup = (RadioGroup) $(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this);
        $onClick(R.id.lin_name);
        waitDialog = new WaitDialog(this);
        $onClick(R.id.bt_start);
        tv_name = (TextView) $(R.id.tv_name);
        search = new ManBleSearch(this);
        searchDialog = new WaitDialog(this);
        searchDialog.setBack(true);
        // Closing the dialog stops the batch: it clears the status lines, cancels scanning and
        // unbinds the saved device, but keeps the count.
        searchDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tv_1.setText("");
                tv_2.setText("");
                tv_3.setText("已发送"+num+"台设备");
                search.cancel();
                if (getMyApplication().getSaveBleBase()!=null){
                    ServiceCommand.UnBinding(AutoSendWatchTypeActivity.this,getMyApplication().getSaveBleBase());
                }
            }
        });
        tv_1 = (TextView) $(R.id.tv_1);
        tv_2 = (TextView) $(R.id.tv_2);

        tv_3 = (TextView) $(R.id.tv_3);
        tv_3.setText("已发送"+num+"台设备");

        tv_rssi = (TextView) $(R.id.tv_rssi);
        seekBar = (SeekBar) $(R.id.seekBar);
        // Progress pushes the limit below -40. For example, progress 25 means only devices above
        // -65 dBm are taken.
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
        // For example, progress 10 gives 25 seconds, so the disconnect fires 25000 ms after a
        // match.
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
                // At least one name must be chosen, since scan hits are filtered by membership in
                // that list.
                if (nameDialog.getmNames().size()==0){
                    MyToast().show("请先选择蓝牙");
                    return;
                }
                searchDialog.show();
                // Results come back to this activity's onLeScan.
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
        // Clears a queued disconnect so it does not run after teardown.
        if (handler.hasMessages(0)){
            handler.removeMessages(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen stays awake only while this activity is in the foreground, so a long batch is
        // not cut short by sleep.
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
        // The signal must exceed the threshold strictly, and the trimmed advertised name must be
        // one of the chosen names.
        if (mBle.getRssi()>rssi){
            if (nameDialog.getmNames().contains(mBle.getName().trim())){
                ServiceCommand.connect(this,mBle);
                // Scanning pauses on the first match so devices are handled one by one. It
                // restarts when the disconnected event arrives.
                search.cancel();
                tv_1.setText("连接设备");
                tv_2.setText(mBle.getName() + "-" + mBle.getAddress());

                // Keeps at most one queued disconnect: a new match cancels the previous timer.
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
     * Uses the looper of the thread that constructs the activity. Message 0 holds the device to
     * disconnect.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();

            BleBase mBle =  data.getParcelable(BleBaseName);

            // Nothing happens if the message bundle has no device.
            if (mBle!=null){
               ServiceCommand.disconnect(AutoSendWatchTypeActivity.this,mBle);

            }
        }
    };

    /**
     * Sticky delivery can hand over the latest matching event at registration time. MAIN mode
     * keeps view updates on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event == null) return;
        if (event instanceof ChangesDeviceEvent) {
            ChangesDeviceEvent eventData = (ChangesDeviceEvent) event;
            switch (eventData.getBleStatus().getState()) {
                // After a disconnect the device is unbound, and scanning resumes only while the
                // batch dialog is showing.
                case -1: { //未连接
                    ServiceCommand.UnBinding(AutoSendWatchTypeActivity.this,eventData.getBleBase());
                    if (searchDialog.isShowing()){
                        search.start(this);
                        tv_1.setText("开始搜索");
                        tv_2.setText("");
                    }
                    break;
                }
                case 2: { //已连接
                    // Writes whichever watch type the radio group last selected. Success comes
                    // back below as WatchTypeSuccess.
                    ServiceCommand.send(this, eventData.getBleBase(), BleCmd.setWatchType(WatchId));
                    break;
                }
                case 0: {  //ota 升级
                    // State 0 routes the device into OTA handling with the flag true.
                    ServiceCommand.ota(this,true,eventData.getBleBase());
                    break;
                }
            }
        }
        else if (event instanceof DeviceActionEvent){
            DeviceActionEvent dataEvent = (DeviceActionEvent) event;
            switch (dataEvent.getState()){
                case BleParseType.WatchTypeSuccess:
                    // Each successful write increments the count shown in tv_3 before the shutdown
                    // command goes out.
                    tv_1.setText("发送表盘成功,开始关机");
                    num++;
                    tv_3.setText("已关机"+num+"台设备");
                   ServiceCommand.send(this,dataEvent.getChangesData().getBleBase(),BleCmd.Shutdown());
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps each of the four buttons to its index. Any other id leaves the previous watch type
        // in place.
        switch (i){
            case R.id.radioButton_0:
                WatchId =0;
                break;
            case R.id.radioButton_1:
                WatchId =1;
                break;
            case R.id.radioButton_2:
                WatchId =2;
                break;
            case R.id.radioButton_3:
                WatchId =3;
                break;
        }
    }
}
