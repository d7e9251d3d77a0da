/*
 * Provides a watch-face editing screen. A WatchMainView preview holds element positions and
 * visibility (an XYBean) and per-element colours (a ColorAllBean), both loaded from getBleSP().
 * The user picks one of four elements (time, date, step, heart rate) through the tabs or the
 * preview, then recolours it with the picker or colour swatches, toggles it with a switch, or sets
 * a cropped background photo. Most edits are pushed to the device at once through
 * ServiceCommand.send with BleCmd.setWatchTypeXY or setWatchTypeColor, and both beans are stored
 * back in onPause. Device results arrive as main-thread event-bus events: they close the screen,
 * resend a payload once, or drive the photo-send wait dialog.
 */
package com.lorretra.iband_new.activity.setting.watchtype;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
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
import com.lorretra.manridyblelib.BleTool.StringUtil;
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
 * The activity is its own listener for the switches, the colour picker, the background tool and
 * the preview, so every edit path ends in one of the callback methods below.
 */
public class EditWatchType3Activity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener,
        ColorPicker.OnColorSelectedListener,
        ColorPicker.OnColorChangedListener, WatchBgTool.WatchBgToolListener,
        WatchMainView.OnSelectedChangedListener {
    private WatchMainView watchMainView;
    private Gson gson = new Gson();
    /**
     * Taken once in initView; every BLE send except the photo upload uses this instance's
     * getBleBase().
     */
    private ChangesDeviceEvent deviceEvent;
    private WaitDialog waitDialog;
    private ColorPicker pickerView;

    private TextView tv_watch;
    private TextView tv_time;
    private TextView tv_date;
    private TextView tv_step;
    private TextView tv_hr;
    private Switch sw_time;
    private Switch sw_date;
    private Switch sw_step;
    private Switch sw_hr;
    private WatchPhotoDialog photoDialog;
    private GetDiyIbandpicData_Bean data_bean;

    /**
     * Highlight colour for the selected tab, read in onCreate before initView because initView
     * already calls setSelected.
     */
    private int color_ck = 0;
    /**
     * While true, the first XY or colour success event triggers one resend of that payload;
     * initWatch clears it too.
     */
    private boolean isFirst = true;
    /**
     * Mutated in place by the colour handlers and written back to storage in onPause.
     */
    private ColorAllBean colorAllBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        color_ck = ContextCompat.getColor(this, R.color.colorAccent);
        setContentView(R.layout.activity_edit_watch_type3);
        setTitleBar(getString(R.string.title_dial_editing), true);
        initView();
        // Registering last matters: a sticky event may be delivered right away, and the handler
        // uses the preview, the dialogs and deviceEvent.
        EventTool.register(this);
    }

    private void initView() {
        colorAllBean = getBleSP().getColorAllBean();
        deviceEvent = getMyApplication().getDeviceEvent();
        // Feeds the preview the stored colours and positions, and subscribes to its selection and
        // drag callbacks.
        watchMainView = (WatchMainView) $(R.id.watchMainView);
        watchMainView.setColorAllBean(colorAllBean);
        watchMainView.setXYBean(getBleSP().getXYBean());
        watchMainView.setListener(this);
        waitDialog = new WaitDialog(this);
        waitDialog.setBack(false);
        photoDialog = new WatchPhotoDialog(this, new WatchPhotoDialog.CropCallback() {
            @Override
            public void onResult(File file) {
                // A null file leads to the WatchBgTool, which is given data_bean and answers
                // through Confirm; the wait dialog stays up until Confirm or a photo-send event
                // closes it.
                if (file == null) {
                    new WatchBgTool(EditWatchType3Activity.this, EditWatchType3Activity.this).show(data_bean);
                    waitDialog.show(R.string.hint_please_wait);
                } else {
                    LogUtils.e("file=" + file.getPath());
                    getBleSP().upWatchPhoto();
                    ChangesDeviceEvent deviceEvent = getMyApplication().getDeviceEvent();
                    // Sends the cropped image file to the device; progress and outcome come back
                    // as ACTION_SendWatchPhoto events in onEvent.
                    ServiceCommand.sendImage(EditWatchType3Activity.this, file.getPath(), deviceEvent.getBleBase());
                    waitDialog.show(R.string.hint_please_wait);
                    watchMainView.resetBg();
                }
            }

            // Clears the preview background and calls the dialog's argument-less send.
            @Override
            public void onDeleteBitmap() {
                LogUtils.e("delSaveBg");
                watchMainView.resetBg();
                photoDialog.send();
            }
        });
        // Default crop of 240 by 240, replaced below by the size in data_bean when one is stored.
        photoDialog.setAspect(240, 240);
        $onClick(R.id.bt_send);
        $onClick(R.id.bt_select);
        data_bean = getBleSP().getDiyIbandpicData();
        if (data_bean != null) {
            watchMainView.setData_bean(data_bean);
            photoDialog.setAspect(StringUtil.orInt(data_bean.getWidth()), StringUtil.orInt(data_bean.getHeight()));
        }
        pickerView = (ColorPicker) $(R.id.pickerView);
        pickerView.setShowOldCenterColor(false);
        pickerView.setOnColorChangedListener(this);
        pickerView.setOnColorSelectedListener(this);
        // The returned views are kept, and their ids are the ones handled in onClick.
        tv_watch = (TextView) $onClick(R.id.tv_watch);
        tv_time = (TextView) $onClick(R.id.tv_time);
        tv_date = (TextView) $onClick(R.id.tv_date);
        tv_step = (TextView) $onClick(R.id.tv_step);
        tv_hr = (TextView) $onClick(R.id.tv_hr);
        sw_time = (Switch) $onClick(R.id.sw_time);
        sw_date = (Switch) $onClick(R.id.sw_date);
        sw_step = (Switch) $onClick(R.id.sw_step);
        sw_hr = (Switch) $onClick(R.id.sw_hr);
        // Listeners are attached before the stored states are restored. A setChecked that changes
        // a switch therefore runs onCheckedChanged, which updates the preview and sends the XY
        // command.
        sw_time.setOnCheckedChangeListener(this);
        sw_date.setOnCheckedChangeListener(this);
        sw_step.setOnCheckedChangeListener(this);
        sw_hr.setOnCheckedChangeListener(this);
        XYBean xyBean = getBleSP().getXYBean();
        if (xyBean != null) {
            sw_time.setChecked(xyBean.isTime_show());
            sw_date.setChecked(xyBean.isDate_show());
            sw_step.setChecked(xyBean.isStep_show());
            sw_hr.setChecked(xyBean.isHr_show());
        }
        // Date is the default tab, matching preview position 0 in onSelectedChanged.
        setSelected(tv_date);
        $onClick(R.id.lin_cyan);
        $onClick(R.id.lin_white);
        $onClick(R.id.lin_black);
        $onClick(R.id.lin_red);
        $onClick(R.id.lin_orange);
        $onClick(R.id.lin_green);
    }

    /**
     * Resets the face: drops both stored beans, reloads whatever getBleSP now returns, re-lays out
     * the preview and pushes XY and colour to the device. Each switch that was off fires
     * onCheckedChanged when turned on, which sends one extra XY command. isFirst is cleared first,
     * so success events from these sends trigger no resend.
     */
    private void initWatch() {
        getBleSP().removeColorAllBean();
        getBleSP().removeXYBean();
        colorAllBean = getBleSP().getColorAllBean();
        watchMainView.setColorAllBean(colorAllBean);
        watchMainView.setXYBean(getBleSP().getXYBean());
        watchMainView.initXY();
        watchMainView.invalidate();
        isFirst = false;
        sw_time.setChecked(true);
        sw_date.setChecked(true);
        sw_step.setChecked(true);
        sw_hr.setChecked(true);
        ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setWatchTypeXY(watchMainView.getXyBean()));
        ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setWatchTypeColor(colorAllBean));
        photoDialog.deleteBitmap();
    }

    /**
     * Maps a switch id to the matching preview visibility setter and redraws. Ids not listed are
     * ignored.
     */
    private void setChangedShow(View view, boolean checked) {
        switch (view.getId()) {
            case R.id.sw_date:
                watchMainView.setDate_show(checked);
                watchMainView.invalidate();
                break;
            case R.id.sw_hr:
                watchMainView.setHr_show(checked);
                watchMainView.invalidate();
                break;
            case R.id.sw_step:
                watchMainView.setStep_show(checked);
                watchMainView.invalidate();
                break;
            case R.id.sw_time:
                watchMainView.setTime_show(checked);
                watchMainView.invalidate();
                break;
        }
    }

    //设置选择
    private void setSelected(TextView view) {
        tv_watch.setText(view.getText().toString());
        tv_time.setSelected(false);
        tv_date.setSelected(false);
        tv_step.setSelected(false);
        tv_hr.setSelected(false);
        tv_time.setTextColor(Color.BLACK);
        tv_date.setTextColor(Color.BLACK);
        tv_step.setTextColor(Color.BLACK);
        tv_hr.setTextColor(Color.BLACK);
        switch (view.getId()) {
            case R.id.tv_time:
                tv_time.setSelected(true);
                tv_time.setTextColor(color_ck);
                break;
            case R.id.tv_date:
                tv_date.setSelected(true);
                tv_date.setTextColor(color_ck);
                break;
            case R.id.tv_step:
                tv_step.setSelected(true);
                tv_step.setTextColor(color_ck);
                break;
            case R.id.tv_hr:
                tv_hr.setSelected(true);
                tv_hr.setTextColor(color_ck);
                break;
        }
    }


    /**
     * Returns the first selected tab in a fixed order, falling back to tv_time when none is
     * selected. The colour handlers recolour whichever element this returns.
     */
    public View getSelected() {
        if (tv_time.isSelected()) return tv_time;
        if (tv_date.isSelected()) return tv_date;
        if (tv_step.isSelected()) return tv_step;
        if (tv_hr.isSelected()) return tv_hr;
        return tv_time;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bt_send:
                initWatch();
                break;
            case R.id.bt_select:
                photoDialog.show();
                break;
            // Swatches go through onColorSelected, so they recolour the selected element and send
            // the colour command just as a picker release does.
            case R.id.lin_cyan:
                onColorSelected(ContextCompat.getColor(this, R.color.cyan));
                break;
            case R.id.lin_white:
                onColorSelected(ContextCompat.getColor(this, R.color.white));
                break;
            case R.id.lin_black:
                onColorSelected(ContextCompat.getColor(this, R.color.black));
                break;
            case R.id.lin_red:
                onColorSelected(ContextCompat.getColor(this, R.color.red));
                break;
            case R.id.lin_orange:
                onColorSelected(ContextCompat.getColor(this, R.color.orange));
                break;
            case R.id.lin_green:
                onColorSelected(ContextCompat.getColor(this, R.color.green));
                break;
            // Sends both the colour and the XY payload as they are now.
            case R.id.title_right:
                LogUtils.e("XYBean=" + new Gson().toJson(watchMainView.getXyBean()));
                ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setWatchTypeColor(colorAllBean));
                ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setWatchTypeXY(watchMainView.getXyBean()));
                break;
            case R.id.tv_time:
                setSelected(tv_time);
                break;
            case R.id.tv_date:
                setSelected(tv_date);
                break;
            case R.id.tv_step:
                setSelected(tv_step);
                break;
            case R.id.tv_hr:
                setSelected(tv_hr);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventTool.unregister(this);
        photoDialog.onDestroy();
        watchMainView.onDestroy();
    }

    /**
     * Persists the current colours and positions so the next initView restores them. This also
     * stores what initWatch has just reloaded.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getBleSP().setColorAllBean(colorAllBean);
        getBleSP().setXYBean(watchMainView.getXyBean());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoDialog.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sticky subscription on the main thread, so the last posted event is handled on registration
     * and UI calls are allowed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null) return;
        if (eventBean instanceof ChangesDeviceEvent) {
            ChangesDeviceEvent deviceEvent = (ChangesDeviceEvent) eventBean;
            // A device status state of -1 closes this screen.
            if (deviceEvent.getBleStatus().getState() == -1) {
                myfinish();
            }
        } else if (eventBean instanceof DeviceActionEvent) {
            DeviceActionEvent actionEvent = (DeviceActionEvent) eventBean;
            switch (actionEvent.getState()) {
                case BleParseType.WatchTypeXYSuccess:
                    LogUtils.e("WatchTypeXYSuccess");
                    // Only the first success of either kind resends its payload, once. For
                    // example, if an XY success comes first, XY is resent and isFirst becomes
                    // false, so a later colour success is only logged.
                    if (isFirst) {
                        isFirst = false;
                        ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setWatchTypeXY(watchMainView.getXyBean()));
                    }
                    break;
                case BleParseType.WatchTypeColorSuccess:
                    LogUtils.e("WatchTypeColorSuccess");
                    if (isFirst) {
                        isFirst = false;
                        ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setWatchTypeColor(colorAllBean));
                    }
                    break;
                case BleParseType.ACTION_SendWatchPhoto:
                    // The result is JSON. State 0 means success and -1 failure, and both close the
                    // dialog; state 1 is progress, where for example 0.456 × 100 truncates to
                    // "45%". Any other state leaves the dialog open.
                    SendWatchPhotoBean photoBean = gson.fromJson(actionEvent.getResult(), SendWatchPhotoBean.class);
                    if (photoBean != null) {
                        if (photoBean.getState() == 0) {
                            waitDialog.cancel();
                            MyToast().show(getString(R.string.activity_send_success));
                        } else if (photoBean.getState() == -1) {
                            MyToast().show(getString(R.string.activity_send_fail));
                            waitDialog.cancel();
                        } else if (photoBean.getState() == 1) {
                            waitDialog.setText((int) (photoBean.getProgress() * 100.0) + "%");
                            LogUtils.e("getProgress=" + photoBean.getProgress());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Callback from WatchBgTool. An empty or null url shows the failure toast and closes the wait
     * dialog opened in the crop callback; otherwise the url is passed to the photo dialog to send.
     */
    @Override
    public void Confirm(String url) {
        if (TextUtils.isEmpty(url)) {
            MyToast().show(getString(R.string.activity_send_fail));
            waitDialog.cancel();
        } else {
            photoDialog.send(url);
        }
    }

    /**
     * Runs continuously while the picker is dragged. It updates the model and the preview but
     * sends no colour command; that happens only in onColorSelected. Turning a hidden element's
     * switch on fires onCheckedChanged, which does send XY.
     */
    @Override
    public void onColorChanged(int color) {
        LogUtils.e("color=" + color);
        switch (getSelected().getId()) {
            case R.id.tv_time:
                if (!watchMainView.getXyBean().isTime_show()) {
                    sw_time.setChecked(true);
                }
                colorAllBean.getTime_color().setColorBean(color);
                watchMainView.invalidate();
                break;
            case R.id.tv_date:
                if (!watchMainView.getXyBean().isDate_show()) {
                    sw_date.setChecked(true);
                }
                colorAllBean.getDate_color().setColorBean(color);
                watchMainView.invalidate();
                break;
            case R.id.tv_step:
                if (!watchMainView.getXyBean().isStep_show()) {
                    sw_step.setChecked(true);
                }
                colorAllBean.getStep_color().setColorBean(color);
                watchMainView.invalidate();
                break;
            case R.id.tv_hr:
                if (!watchMainView.getXyBean().isHr_show()) {
                    sw_hr.setChecked(true);
                }
                colorAllBean.getHr_color().setColorBean(color);
                watchMainView.invalidate();
                break;
        }
    }

    /**
     * Preview positions map to date, time, step and heart rate in that order, which is not the tab
     * order. Unknown positions change nothing.
     */
    @Override
    public void onSelectedChanged(int position) {
        switch (position) {
            case 0:
                setSelected(tv_date);
                break;
            case 1:
                setSelected(tv_time);
                break;
            case 2:
                setSelected(tv_step);
                break;
            case 3:
                setSelected(tv_hr);
                break;
        }
    }

    /**
     * Called after the preview layout changes, and sends the preview's current positions to the
     * device.
     */
    @Override
    public void onXYChanged() {
        ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setWatchTypeXY(watchMainView.getXyBean()));
    }

    /**
     * Sends the XY payload on every toggle, including toggles made in code by setChecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setChangedShow(buttonView, isChecked);
        ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setWatchTypeXY(watchMainView.getXyBean()));
    }

    /**
     * Same element update as onColorChanged, followed by one send of the whole colour bean for all
     * four elements.
     */
    @Override
    public void onColorSelected(int color) {
        switch (getSelected().getId()) {
            case R.id.tv_time:
                if (!watchMainView.getXyBean().isTime_show()) {
                    sw_time.setChecked(true);
                }
                colorAllBean.getTime_color().setColorBean(color);
                watchMainView.invalidate();
                break;
            case R.id.tv_date:
                if (!watchMainView.getXyBean().isDate_show()) {
                    sw_date.setChecked(true);
                }
                colorAllBean.getDate_color().setColorBean(color);
                watchMainView.invalidate();
                break;
            case R.id.tv_step:
                if (!watchMainView.getXyBean().isStep_show()) {
                    sw_step.setChecked(true);
                }
                colorAllBean.getStep_color().setColorBean(color);
                watchMainView.invalidate();
                break;
            case R.id.tv_hr:
                if (!watchMainView.getXyBean().isHr_show()) {
                    sw_hr.setChecked(true);
                }
                colorAllBean.getHr_color().setColorBean(color);
                watchMainView.invalidate();
                break;
        }
        // Runs even when no case matched, resending the unchanged colours.
        ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setWatchTypeColor(colorAllBean));
    }
}
