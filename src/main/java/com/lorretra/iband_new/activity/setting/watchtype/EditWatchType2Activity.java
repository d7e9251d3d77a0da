/*
 * Runs a watch-face editor where the user picks which of four elements (time, date, step count,
 * heart rate) is active. The user can recolor that element or toggle its visibility, and can set a
 * cropped background photo. WatchMainView draws the preview and shares its XYBean with the
 * selection logic. ColorAllBean holds the colors, which the picker and the preset swatches edit.
 * Saving sends a color command and a position command over BLE. Both beans are written to storage
 * only after both success events have arrived through the event bus. Photo upload progress comes
 * back through the same event handler and updates a wait dialog.
 */
package com.lorretra.iband_new.activity.setting.watchtype;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.dialog.WatchPhotoDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.WatchBgTool;
import com.lorretra.iband_new.view.holocolorpicker.ColorPicker;
import com.lorretra.iband_new.view.watchtype.WatchMainView;
import com.lorretra.manridyblelib.Bean.bean.watch_main.ColorAllBean;
import com.lorretra.manridyblelib.Bean.bean.watch_main.XYBean;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.SendWatchPhotoBean;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.GetDiyIbandpicData_Bean;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义表盘(旧)
 */
@Deprecated
public class EditWatchType2Activity extends BaseActivity implements
        ColorPicker.OnColorChangedListener, WatchBgTool.WatchBgToolListener, WatchMainView.OnSelectedChangedListener {

    /**
     * Captured once in initView and used for the BLE target when the save action sends its
     * commands.
     */
    private ChangesDeviceEvent deviceEvent;

    private Gson gson = new Gson();
    private WatchMainView watchMainView;
    private ColorAllBean colorAllBean;
    private WatchPhotoDialog photoDialog;
    private WaitDialog waitDialog;
    /**
     * These two flags record which of the two save acknowledgements has arrived, so storage is
     * written only once both are in.
     */
    private boolean isXY = false;
    private boolean isColor = false;

    private GetDiyIbandpicData_Bean data_bean;
    private ColorPicker pickerView;
    private TextView tv_time, tv_date, tv_step, tv_hr;
    /**
     * Text color for elements that are shown; hidden elements are drawn gray.
     */
    private int color_ck = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to be set before initView, because setSelected, called from initView, paints the
        // labels with this color.
        color_ck = ContextCompat.getColor(this, R.color.colorAccent);
        setContentView(R.layout.activity_edit_watch_type2);
        setTitleBar(getString(R.string.title_dial_editing),
                true,
                this,
                getString(R.string.hint_save));
        initView();
        // Registers after initView because sticky events are delivered at once on registration,
        // and the handler uses waitDialog and watchMainView.
        EventTool.register(this);
    }

    private void initView() {
        colorAllBean = getBleSP().getColorAllBean();
        deviceEvent = getMyApplication().getDeviceEvent();
        watchMainView = ((WatchMainView) $(R.id.watchMainView));
        watchMainView.setColorAllBean(colorAllBean);
        watchMainView.setXYBean(getBleSP().getXYBean());
        watchMainView.setListener(this);
        waitDialog = new WaitDialog(this);
        waitDialog.setBack(false);
        // With a null file, WatchBgTool is shown with the stored data bean, and this activity is
        // passed as its listener. With a file, the image is sent straight to the device. Both
        // paths open the wait dialog, which the photo-send events or Confirm close later.
        photoDialog = new WatchPhotoDialog(this, new WatchPhotoDialog.CropCallback() {
            @Override
            public void onResult(File file) {
                if(file==null) {
                    new WatchBgTool(EditWatchType2Activity.this,EditWatchType2Activity.this).show(data_bean);
                    waitDialog.show(R.string.hint_please_wait);
                }else{
                    LogUtils.e("file="+file.getPath());
                    getBleSP().upWatchPhoto();
                    // Reads the device event again here, so the image goes to whichever device the
                    // application holds at send time.
                    ChangesDeviceEvent deviceEvent = getMyApplication().getDeviceEvent();
                    ServiceCommand.sendImage(EditWatchType2Activity.this, file.getPath(),deviceEvent.getBleBase());
                    waitDialog.show(R.string.hint_please_wait);
                    watchMainView.resetBg();
                }
            }

            @Override
            public void onDeleteBitmap() {
                watchMainView.resetBg();
                photoDialog.send();
            }
        });
        photoDialog.setAspect(240,240);
        $onClick(R.id.bt_send);
        $onClick(R.id.bt_select);
        data_bean = getBleSP().getDiyIbandpicData();
        if (data_bean != null) {
            watchMainView.setData_bean(data_bean);
            // The crop aspect follows the stored bean's width and height.
            photoDialog.setAspect(Integer.valueOf(data_bean.getWidth()), Integer.valueOf(data_bean.getHeight()));
        }
        pickerView = ((ColorPicker) $(R.id.pickerView));
        pickerView.setShowOldCenterColor(false);
        pickerView.setOnColorChangedListener(this);

        // $onClick returns the view it wires, so the same call both registers the click and gives
        // the label reference.
        tv_time = (TextView) $onClick(R.id.tv_time);
        tv_date = (TextView) $onClick(R.id.tv_date);
        tv_step = (TextView) $onClick(R.id.tv_step);
        tv_hr = (TextView) $onClick(R.id.tv_hr);
        // Picks the first shown element in the order date, time, step, heart rate. With no stored
        // bean the date is chosen. If none is shown, no label is selected and the labels keep
        // their layout colors.
        XYBean xyBean = getBleSP().getXYBean();
        if(xyBean==null) {
            setSelected(tv_date,false);
        }else if(xyBean.isDate_show()){
            setSelected(tv_date,false);
        }else if(xyBean.isTime_show()){
            setSelected(tv_time,false);
        }else if(xyBean.isStep_show()){
            setSelected(tv_step,false);
        }else if(xyBean.isHr_show()){
            setSelected(tv_hr,false);
        }

        $onClick(R.id.lin_cyan);
        $onClick(R.id.lin_white);
        $onClick(R.id.lin_black);
        $onClick(R.id.lin_red);
        $onClick(R.id.lin_orange);
        $onClick(R.id.lin_green);
    }

    /**
     * Uses the view's XYBean unless its xinit and yinti are both 0; then it uses the stored bean,
     * or a new one if none is stored. When isC is true and the tapped label is already the
     * selected one, that element's visibility flips on the view's bean. Example: with date
     * selected, a first tap on step only selects step, and a second tap hides or shows it.
     */
    private void setSelected(View view,boolean isC){
        XYBean xyBean = watchMainView.getXyBean();
        if(xyBean.getXinit()==0&&xyBean.getYinti()==0) {
            xyBean = getBleSP().getXYBean();
        }
        if(xyBean==null){
            xyBean = new XYBean();
        }
        // getSelected falls back to tv_time when nothing is selected, so a first tap on time with
        // no selection toggles its visibility right away.
        if(view==getSelected()&&isC){
            switch (view.getId()){
                case R.id.tv_date:
                    watchMainView.getXyBean().setDate_show(!xyBean.isDate_show());
                    watchMainView.invalidate();
                    break;
                case R.id.tv_hr:
                    watchMainView.getXyBean().setHr_show(!xyBean.isHr_show());
                    watchMainView.invalidate();
                    break;
                case R.id.tv_step:
                    watchMainView.getXyBean().setStep_show(!xyBean.isStep_show());
                    watchMainView.invalidate();
                    break;
                case R.id.tv_time:
                    watchMainView.getXyBean().setTime_show(!xyBean.isTime_show());
                    watchMainView.invalidate();
                    break;
            }
        }
        tv_time.setTextColor(xyBean.isTime_show()?color_ck:Color.GRAY);
        tv_date.setTextColor(xyBean.isDate_show()?color_ck:Color.GRAY);
        tv_step.setTextColor(xyBean.isStep_show()?color_ck:Color.GRAY);
        tv_hr.setTextColor(xyBean.isHr_show()?color_ck:Color.GRAY);

        // Clears every label first, so exactly one label ends up selected.
        tv_time.setSelected(false);
        tv_date.setSelected(false);
        tv_step.setSelected(false);
        tv_hr.setSelected(false);
        switch (view.getId()){
            case R.id.tv_date:
                tv_date.setSelected(true);
                break;
            case R.id.tv_hr:
                tv_hr.setSelected(true);
                break;
            case R.id.tv_step:
                tv_step.setSelected(true);
                break;
            case R.id.tv_time:
                tv_time.setSelected(true);
                break;
        }
    }

    /**
     * The selected state of the four labels is the only record of the active element. It is
     * checked in the order time, date, step, heart rate, and time is returned when none is set.
     */
    public View getSelected(){
        if(tv_time.isSelected()){
           return tv_time;
        }
        if(tv_date.isSelected()){
          return tv_date;
        }
        if(tv_step.isSelected()){
            return tv_step;
        }
        if(tv_hr.isSelected()){
           return tv_hr;
        }
        return tv_time;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The title bar's right action, labelled hint_save in onCreate. It clears both flags,
            // so the success events are counted afresh for this save, then sends the color command
            // and the position command.
            case R.id.title_right:
                isColor = false;
                isXY = false;
                LogUtils.e("XYBean="+new Gson().toJson(watchMainView.getXyBean()));
                ServiceCommand.send(this,deviceEvent.getBleBase(),BleCmd.setWatchTypeColor(colorAllBean));
                ServiceCommand.send(this,deviceEvent.getBleBase(),BleCmd.setWatchTypeXY(watchMainView.getXyBean()));
                break;
            case R.id.bt_select:
                photoDialog.show();
                break;
            case R.id.bt_send:
                photoDialog.send();
                break;
            case R.id.tv_date:
                setSelected(tv_date,true);
                break;
            case R.id.tv_hr:
                setSelected(tv_hr,true);
                break;
            case R.id.tv_step:
                setSelected(tv_step,true);
                break;
            case R.id.tv_time:
                setSelected(tv_time,true);
                break;
            // Preset swatches go through onColorChanged, exactly as a color from the picker would.
            case R.id.lin_black:
                onColorChanged(ContextCompat.getColor(this,R.color.black));
                break;
            case R.id.lin_cyan:
                onColorChanged(ContextCompat.getColor(this,R.color.cyan));
                break;
            case R.id.lin_green:
                onColorChanged(ContextCompat.getColor(this,R.color.green));
                break;
            case R.id.lin_orange:
                onColorChanged(ContextCompat.getColor(this,R.color.orange));
                break;
            case R.id.lin_red:
                onColorChanged(ContextCompat.getColor(this,R.color.red));
                break;
            case R.id.lin_white:
                onColorChanged(ContextCompat.getColor(this,R.color.white));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventTool.unregister(this);
        // The dialog and the preview view are released after unregistering, so no event handler
        // can reach them during teardown.
        photoDialog.onDestroy();
        watchMainView.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the photo dialog, which runs its own pick and crop flow.
        photoDialog.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread, so the dialog and toast calls are allowed. Being sticky, it also
     * receives the last event posted before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean bean) {
        if (bean == null) return;
        if (bean instanceof ChangesDeviceEvent) {
            ((ChangesDeviceEvent) bean).getBleStatus().getState();
        } else if (bean instanceof DeviceActionEvent) {
            DeviceActionEvent event = (DeviceActionEvent) bean;
            switch (event.getState()) {
                // Whichever success event arrives second does the work. Example: color success
                // first sets isColor; the later XY success sees isColor set, clears both flags,
                // stores the colors and the view's XYBean, and shows the success toast.
                case BleParseType.WatchTypeXYSuccess:
                    LogUtils.e("WatchTypeXYSuccess");
                    isXY = true;
                    if(isColor){
                        isColor = false;
                        isXY = false;
                        getBleSP().setColorAllBean(colorAllBean);
                        LogUtils.e("XYBean="+getBleSP().setXYBean(watchMainView.getXyBean()));
                        MyToast().show(getString(R.string.activity_send_success));
                    }
                    break;
                case BleParseType.WatchTypeColorSuccess:
                    LogUtils.e("WatchTypeColorSuccess");
                    isColor = true;
                    if(isXY) {
                        isColor = false;
                        isXY = false;
                        getBleSP().setColorAllBean(colorAllBean);
                        LogUtils.e("XYBean="+getBleSP().setXYBean(watchMainView.getXyBean()));
                        getBleSP().setXYBean(watchMainView.getXyBean());
                        MyToast().show(getString(R.string.activity_send_success));
                    }
                    break;
                case BleParseType.ACTION_SendWatchPhoto:
                    // The result is JSON parsed into SendWatchPhotoBean. State 0 is done, -1 is
                    // failed and 1 is progress; any other state changes nothing.
                    SendWatchPhotoBean photoBean = gson.fromJson(event.getResult(), SendWatchPhotoBean.class);
                    if (photoBean != null) {
                        if (photoBean.getState() == 0) {
                            waitDialog.cancel();
                            MyToast().show(getString(R.string.activity_send_success));
                        } else if (photoBean.getState() == -1) {
                            MyToast().show(getString(R.string.activity_send_fail));
                            waitDialog.cancel();
                        } else if (photoBean.getState() == 1) {
                            // The progress fraction is scaled and truncated. Example: 0.456 gives
                            // 45.6, cast to 45, shown as "45%".
                            waitDialog.setText((int) (photoBean.getProgress() * 100.0) + "%");
                            LogUtils.e("getProgress=" + photoBean.getProgress());
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void Confirm(String bucket) {
        if (TextUtils.isEmpty(bucket)) {
            MyToast().show(getString(R.string.activity_send_fail));
            waitDialog.cancel();
            return;
        }
        photoDialog.send(bucket);
    }


    @Override
    public void onColorChanged(int color) {
        LogUtils.e("color="+color);
        switch (getSelected().getId()){
            case R.id.tv_date:
                if(!watchMainView.getXyBean().isDate_show()) {
                    setSelected(tv_date, true);
                }
                colorAllBean.getDate_color().setColorBean(color);
                watchMainView.invalidate();
                break;
            case R.id.tv_hr:
                if(!watchMainView.getXyBean().isHr_show()) {
                    setSelected(tv_hr, true);
                }
                colorAllBean.getHr_color().setColorBean(color);
                watchMainView.invalidate();
                break;
            case R.id.tv_step:
                if(!watchMainView.getXyBean().isStep_show()) {
                    setSelected(tv_step, true);
                }
                colorAllBean.getStep_color().setColorBean(color);
                watchMainView.invalidate();
                break;
            case R.id.tv_time:
                if(!watchMainView.getXyBean().isTime_show()) {
                    setSelected(tv_time, true);
                }
                colorAllBean.getTime_color().setColorBean(color);
                watchMainView.invalidate();
                break;
        }
    }


    @Override
    public void onXYChanged() {
    }

    @Override
    public void onSelectedChanged(int position) {
        switch (position) {
            case 0:
                setSelected(tv_date, false);
                break;
            case 1:
                setSelected(tv_time, false);
                break;
            case 2:
                setSelected(tv_step, false);
                break;
            case 3:
                setSelected(tv_hr, false);
                break;
        }
    }
}
