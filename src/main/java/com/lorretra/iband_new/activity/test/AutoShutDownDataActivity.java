/*
 * Runs a batch loop over nearby BLE devices: the user picks device names, a signal threshold and a
 * timeout, then a scan connects to a matching device above the threshold. Connection and action
 * events then drive an optional data clean, an optional language push and a shutdown command, and
 * the scan resumes. onLeScan starts each round and schedules a timed disconnect through the
 * handler, while onEvent chains the commands so each step fires on the previous step's success
 * event. The switches, rssi, delayMillis and WatchLanguageId are read when events arrive, so
 * changing them mid-run affects later devices.
 */
package com.lorretra.iband_new.activity.test;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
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
 * Serves as its own scan listener and as the listener for the language radio group.
 */
public class AutoShutDownDataActivity extends BaseActivity implements SearchListener.ScanListener, RadioGroup.OnCheckedChangeListener {

    private ManBleSearch search;
    private BleNameDialog nameDialog;
    private WaitDialog searchDialog;
    private Switch switch1;
    private Switch switch_language;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_rssi;
    private SeekBar seekBar;
    private TextView tv_name;
    private TextView tv_time;
    private SeekBar seekBar_time;
    private WaitDialog waitDialog;
    private RadioGroup radioGroup;
    /**
     * Signal threshold in dBm; a scanned device must be strictly greater than this to be used.
     */
    private int rssi;
    /**
     * Count of shutdown commands sent while this screen lives; it is incremented when the command
     * is sent, not when a reply arrives.
     */
    private int num =0;
    private int WatchLanguageId = 1;     //语言ID

    /**
     * Bundle key under which the matched BleBase travels to the handler.
     */
    private String BleBaseName = "BleBaseName";
    /**
     * Connection timeout in seconds; it is multiplied by 1000 when the disconnect is scheduled.
     */
    private int delayMillis = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_shut_down);
        setTitleBar("自动关机", true);
        initView();
        // Registered after initView because a sticky event may be delivered at once, and onEvent
        // touches the views and switches.
        EventTool.register(this);
    }

    private void initView() {
        // Unbinds the device the application has saved before this screen starts its own
        // connections.
        if(getMyApplication().getSaveBleBase() != null){
            ServiceCommand.UnBinding(this, getMyApplication().getSaveBleBase());
        }
        nameDialog = new BleNameDialog(this) {
            @Override
            public void confirm() {
                // An empty selection shows a prompt; otherwise the names are joined with commas,
                // e.g. A and B give "A,B".
                if (nameDialog.getmNames().size() == 0) {
                    tv_name.setText("请先选择设备");
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (String name : nameDialog.getmNames()) {
                        if (stringBuffer.toString().length() > 0) {
                            stringBuffer.append(",");
                        }
                        stringBuffer.append(name);
                    }
                    tv_name.setText(stringBuffer.toString());
                }
                super.confirm();
            }
        };
        $onClick(R.id.lin_name);
        waitDialog =new WaitDialog(this);
        $onClick(R.id.bt_start);
        tv_name = (TextView) $(R.id.tv_name);

        search = new ManBleSearch(this);
        searchDialog = new WaitDialog(this);
        searchDialog.setBack(true);
        // Closing the search dialog ends the run: it stops scanning, unbinds the saved device and
        // shows the final count. The -1 state handler checks whether this dialog is showing to
        // decide whether to scan again.
        searchDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                tv_1.setText("");
                tv_2.setText("");
                tv_3.setText("已关机"+num+"台设备");
                search.cancel();
                if (getMyApplication().getSaveBleBase() != null) {
                    ServiceCommand.UnBinding(AutoShutDownDataActivity.this, getMyApplication().getSaveBleBase());
                }
            }
        });
        switch1 = (Switch) $(R.id.switch1);
        switch_language = (Switch) $(R.id.switch_language);
        tv_1 = (TextView) $(R.id.tv_1);
        tv_2 = (TextView) $(R.id.tv_2);
        tv_3 = (TextView) $(R.id.tv_3);
        tv_3.setText("已关机"+num+"台设备");
        tv_rssi = (TextView) $(R.id.tv_rssi);
        seekBar = (SeekBar) $(R.id.seekBar);
        // Progress maps to a threshold below -40, e.g. progress 20 gives -60, so a device at -55
        // passes and one at -65 does not.
        rssi = -40 - seekBar.getProgress();
        tv_rssi.setText("" + rssi);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                rssi = -40 - progress;
                tv_rssi.setText(rssi + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        tv_time =((TextView) $(R.id.tv_time));
        seekBar_time = (SeekBar) $(R.id.seekBar_time);
        // Progress 5 gives 20 seconds, later scheduled as a 20000 ms delay.
        delayMillis = 15 + seekBar_time.getProgress();
        tv_time.setText(delayMillis+"");
        seekBar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                delayMillis = 15 + progress;
                tv_time.setText(delayMillis+"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // This listener reads radioGroup only when the switch is toggled, which happens after
        // radioGroup is assigned below.
        switch_language.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean show) {
                radioGroup.setVisibility(show?View.VISIBLE:View.GONE);
            }
        });

        radioGroup = (RadioGroup) $(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this);
        // Matches the group's visibility to the switch's initial state, since the listener fires
        // only on changes.
        radioGroup.setVisibility(switch_language.isChecked()?View.VISIBLE:View.GONE);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.lin_name:
                nameDialog.show();
                break;
            case R.id.bt_start:
                // A run needs at least one selected name, because onLeScan only accepts devices
                // whose name is in that list.
                if(nameDialog.getmNames().size()==0){
                    MyToast().show("请先选择蓝牙");
                    return;
                }
                searchDialog.show();
                search.start(this);
                tv_1.setText("搜索设备");
                tv_2.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending message stops a timed disconnect from firing after the screen is
        // gone.
        search.cancel();
        EventTool.unregister(this);
        if(handler.hasMessages(0)){
            handler.removeMessages(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen stays on while this activity is in the foreground; onPause clears the flag.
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
        // The advertised name is trimmed before lookup, so trailing spaces still match a selected
        // name.
        if (mBle.getRssi() > rssi) {
            boolean contains = nameDialog.getmNames().contains(mBle.getName().trim());
            if(contains){
                ServiceCommand.connect(AutoShutDownDataActivity.this, mBle);
                // Scanning stops once a device is chosen, so devices are handled one at a time;
                // onEvent restarts the scan.
                search.cancel();
                tv_1.setText("连接设备");
                tv_2.setText(mBle.getName() + "-" + mBle.getAddress());

                // Any earlier timeout is dropped, so only the newest device has a pending
                // disconnect.
                if(handler.hasMessages(0)){
                    handler.removeMessages(0);
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable(BleBaseName,mBle);
                Message message = new Message();
                message.what = 0;
                message.setData(bundle);
                // The disconnect fires after delayMillis seconds whether or not the command chain
                // has finished.
                handler.sendMessageDelayed(message,delayMillis*1000);
            }

        }

    }

    /**
     * Created as a field on the main thread, so it runs on the main looper; message 0 carries the
     * device to disconnect.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BleBase parcelable = msg.getData().getParcelable(BleBaseName);
            if(parcelable != null){
                ServiceCommand.disconnect(AutoShutDownDataActivity.this, parcelable);//超时后断开连接
            }
        }
    };

    /**
     * Sticky and on the main thread, so it may receive the last event posted before registration
     * and can update views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event == null) return;
        if (event instanceof ChangesDeviceEvent) {
            ChangesDeviceEvent changesDeviceEvent = (ChangesDeviceEvent) event;
            switch (changesDeviceEvent.getBleStatus().getState()) {
                // State 2 starts the chain: clean data if switch1 is on, else set the language if
                // switch_language is on, else shut down at once. The clean and language steps
                // continue in the DeviceActionEvent branch below.
                case 2:
                    if(switch1.isChecked()){
                        tv_1.setText("开始清除数据");
                        ServiceCommand.send(this, changesDeviceEvent.getBleBase(), BleCmd.deviceClean());
                    }else {
                        if(switch_language.isChecked()){
                            tv_1.setText("开始切换语言");
                            ServiceCommand.send(this, changesDeviceEvent.getBleBase(), BleCmd.setlanguage(WatchLanguageId));//设置语言
                        }else {
                            tv_1.setText("开始关机");
                            num++;
                            tv_3.setText("已关机"+num+"台设备");
                            ServiceCommand.send(this, changesDeviceEvent.getBleBase(), BleCmd.Shutdown());
                        }
                    }

                    break;

                case 0:
                    ServiceCommand.ota(this, true, changesDeviceEvent.getBleBase());
                    break;
                case -1:
                    // State -1 unbinds the device and, while the search dialog is still open,
                    // scans for the next one; once the dialog is closed the run stays stopped.
                    ServiceCommand.UnBinding(this, changesDeviceEvent.getBleBase());
                    if (searchDialog.isShowing()) {
                        search.start(this);
                        tv_1.setText("开始搜索");
                        tv_2.setText("");
                    }
                    break;
            }
        }else if (event instanceof DeviceActionEvent){
            DeviceActionEvent deviceActionEvent = (DeviceActionEvent) event;
            switch (deviceActionEvent.getState()){
                // After a clean, the language step runs only if its switch is on; otherwise the
                // device is shut down now.
                case BleParseType.CleanSuccess :

                    if(switch_language.isChecked()){
                        tv_1.setText("清除数据成功,开始切换语言");
                        ServiceCommand.send(this, deviceActionEvent.getChangesData().getBleBase(), BleCmd.setlanguage(WatchLanguageId));//设置语言
                    }else{
                        tv_1.setText("清除数据成功,开始关机");
                        num++;
                        tv_3.setText("已关机"+num+"台设备");
                        ServiceCommand.send(this, deviceActionEvent.getChangesData().getBleBase(), BleCmd.Shutdown());
                    }

                    break;
                // Language success always ends with shutdown, the last step of the chain.
                case BleParseType.LanguageSuccess:
                    tv_1.setText("推送语言成功,开始关机");
                    num++;
                    tv_3.setText("已关机"+num+"台设备");
                    ServiceCommand.send(this, deviceActionEvent.getChangesData().getBleBase(), BleCmd.Shutdown());
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Radio ids map to language ids 0 to 3; any other id leaves the current value, which
        // starts at 1.
        switch (checkedId){
            case R.id.radioButton_0:WatchLanguageId = 0;break;
            case R.id.radioButton_1:WatchLanguageId = 1;break;
            case R.id.radioButton_2:WatchLanguageId = 2;break;
            case R.id.radioButton_3:WatchLanguageId = 3;break;
        }
    }
}
