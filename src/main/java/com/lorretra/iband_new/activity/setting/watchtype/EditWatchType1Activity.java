/*
 * Lets the user edit a watch face's colors, element positions and background photo, then sends
 * them to the connected device. Four groups (date, time, step, heart rate) each have a color
 * picker, a swatch view, a color list and a collapsible panel. Every change writes into the shared
 * colorAllBean and redraws watchMainView. Saving sends a color command and a position command; the
 * two success events set isColor and isXY, and the values are stored only once both have arrived,
 * in either order. Photos go through WatchPhotoDialog to ServiceCommand.sendImage, and
 * ACTION_SendWatchPhoto events drive waitDialog until the transfer ends.
 */
package com.lorretra.iband_new.activity.setting.watchtype;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.ColorAdapter;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.dialog.WatchPhotoDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.WatchBgTool;
import com.lorretra.iband_new.view.ColorPickerView;
import com.lorretra.iband_new.view.EditWatchScrollView;
import com.lorretra.iband_new.view.watchtype.WatchMainView;
import com.lorretra.manridyblelib.Bean.bean.watch_main.ColorAllBean;
import com.lorretra.manridyblelib.Bean.bean.watch_main.ColorBean;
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
 * 种类表盘自定义
 */
@Deprecated
public class EditWatchType1Activity extends BaseActivity implements ColorPickerView.OnColorPickerChangeListener, WatchBgTool.WatchBgToolListener {

    private WatchMainView watchMainView;
    private Gson gson = new Gson();
    /**
     * Becomes true when the device confirms the position write. Paired with isColor to detect that
     * both halves of a save succeeded; cleared by a new save and again once both have arrived.
     */
    private boolean isXY = false;
    /**
     * Becomes true when the device confirms the color write; the counterpart of isXY in the
     * two-part save.
     */
    private boolean isColor = false;
    private RecyclerView rv_data, rv_time, rv_step, rv_hr;
    /**
     * Each adapter is built from the ColorBean of its group in colorAllBean. It is refreshed with
     * notifyDataSetChanged whenever its picker changes that group's color.
     */
    private ColorAdapter colorAdapter_data, colorAdapter_time, colorAdapter_step, colorAdapter_hr;
    private CheckBox ck_data, ck_time, ck_step, ck_hr;
    private LinearLayout lin_color_data, lin_color_time, lin_color_step, lin_color_hr;
    private ColorPickerView cpv_data, cpv_time, cpv_step, cpv_hr;

    /**
     * Swatches showing the current color of each group; set at start-up and again on every list
     * click or picker change.
     */
    private View view_data, view_time, view_step, view_hr;

    private WaitDialog waitDialog;
    /**
     * Loaded from storage in initView and may be null. It is passed to WatchBgTool when the crop
     * dialog returns no file.
     */
    private GetDiyIbandpicData_Bean data_bean;
    private ChangesDeviceEvent deviceEvent;
    /**
     * Shared mutable color set. It is read from storage, changed by pickers, sent on save, and
     * written back only after both save confirmations.
     */
    private ColorAllBean colorAllBean;
    private WatchPhotoDialog photoDialog;

    private EditWatchScrollView editWatchScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_watch_type);
        setTitleBar(getString(R.string.title_dial_editing), true, this, getString(R.string.hint_save));
        initView();
        // Registration comes after initView because the sticky subscription below is delivered the
        // latest sticky event at once, and that handler uses waitDialog and watchMainView.
        EventTool.register(this);
    }


    private void initView() {
        editWatchScrollView=$(R.id.editWatchScrollView);
        // Must be loaded before the adapters and swatches below, which all read their starting
        // colors from this bean.
        colorAllBean = getBleSP().getColorAllBean();
        deviceEvent = getMyApplication().getDeviceEvent();
        watchMainView = $(R.id.watchMainView);
        editWatchScrollView.setWatchMainView(watchMainView);
        watchMainView.setColorAllBean(colorAllBean);
        watchMainView.setXYBean(getBleSP().getXYBean());

        LogUtils.e("XYBean=" + new Gson().toJson(watchMainView.getXyBean()));

        rv_data = $(R.id.rv_date);
        rv_data.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter_data = new ColorAdapter(this, colorAllBean.getDate_color());
        colorAdapter_data.setOnItemClickListener(new ColorAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The swatch takes its color from colorAllBean, not from position, then the
                // preview is redrawn. The three handlers below repeat this for their own group.
                view_data.setBackgroundColor(colorAllBean.getDate_color().getColor());
                watchMainView.invalidate();
            }
        });
        rv_data.setAdapter(colorAdapter_data);
        rv_time = $(R.id.rv_time);
        rv_time.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter_time = new ColorAdapter(this, colorAllBean.getTime_color());
        colorAdapter_time.setOnItemClickListener(new ColorAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                view_time.setBackgroundColor(colorAllBean.getTime_color().getColor());
                watchMainView.invalidate();
            }
        });
        rv_time.setAdapter(colorAdapter_time);
        rv_step = $(R.id.rv_step);
        rv_step.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter_step = new ColorAdapter(this, colorAllBean.getStep_color());
        colorAdapter_step.setOnItemClickListener(new ColorAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                view_step.setBackgroundColor(colorAllBean.getStep_color().getColor());
                watchMainView.invalidate();
            }
        });
        rv_step.setAdapter(colorAdapter_step);
        rv_hr = $(R.id.rv_hr);
        rv_hr.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter_hr = new ColorAdapter(this, colorAllBean.getHr_color());
        colorAdapter_hr.setOnItemClickListener(new ColorAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                view_hr.setBackgroundColor(colorAllBean.getHr_color().getColor());
                watchMainView.invalidate();
            }
        });
        rv_hr.setAdapter(colorAdapter_hr);
        waitDialog = new WaitDialog(this);
        waitDialog.setBack(false);
        photoDialog = new WatchPhotoDialog(this, new WatchPhotoDialog.CropCallback() {
            @Override
            public void onResult(File file) {
                // A null file takes the fallback path: WatchBgTool is shown with data_bean, and
                // its Confirm callback later either sends the chosen path or cancels the wait
                // dialog.
                if (file == null) {
                    new WatchBgTool(EditWatchType1Activity.this, EditWatchType1Activity.this).show(data_bean);
                    waitDialog.show(R.string.hint_please_wait);
                } else {
                    LogUtils.e("file=" + file.getPath());
                    // The image is sent using a device event fetched at send time, which shadows
                    // the field. The wait dialog stays up until an ACTION_SendWatchPhoto event
                    // with state 0 or -1 cancels it.
                    getBleSP().upWatchPhoto();
                    ChangesDeviceEvent deviceEvent = getMyApplication().getDeviceEvent();
                    ServiceCommand.sendImage(EditWatchType1Activity.this, file.getPath(), deviceEvent.getBleBase());
                    waitDialog.show(R.string.hint_please_wait);
                    watchMainView.resetBg();
                }
            }

            @Override
            public void onDeleteBitmap() {

                // The preview background is cleared, then send() is called with no path.
                watchMainView.resetBg();
                photoDialog.send();
            }
        });
        // Default crop aspect of 240 by 240. It is replaced by the stored width and height when
        // data_bean exists.
        photoDialog.setAspect(240, 240);
        $onClick(R.id.bt_send);
        $onClick(R.id.bt_select);
        $onClick(R.id.lin_data);
        cpv_data = $(R.id.cpv_date);
        cpv_data.setOnColorPickerChangeListener(this);
        ck_data = $(R.id.ck_data);
        lin_color_data = $(R.id.lin_color_date);
        // Each panel starts shown or hidden to match its checkbox's initial state; the row clicks
        // in onClick keep the two in step.
        lin_color_data.setVisibility(ck_data.isChecked() ? View.VISIBLE : View.GONE);
        view_data = $(R.id.view_date);
        view_data.setBackgroundColor(colorAllBean.getDate_color().getColor());

        cpv_time = $(R.id.cpv_time);
        cpv_time.setOnColorPickerChangeListener(this);
        $onClick(R.id.lin_time);
        ck_time = $(R.id.ck_time);
        lin_color_time = $(R.id.lin_color_time);
        lin_color_time.setVisibility(ck_time.isChecked() ? View.VISIBLE : View.GONE);
        view_time = $(R.id.view_time);
        view_time.setBackgroundColor(colorAllBean.getTime_color().getColor());

        cpv_step = $(R.id.cpv_step);
        cpv_step.setOnColorPickerChangeListener(this);
        $onClick(R.id.lin_step);
        ck_step = $(R.id.ck_step);
        lin_color_step = $(R.id.lin_color_step);
        lin_color_step.setVisibility(ck_step.isChecked() ? View.VISIBLE : View.GONE);
        view_step = $(R.id.view_step);
        view_step.setBackgroundColor(colorAllBean.getStep_color().getColor());

        cpv_hr = $(R.id.cpv_hr);
        cpv_hr.setOnColorPickerChangeListener(this);
        $onClick(R.id.lin_hr);
        ck_hr = $(R.id.ck_hr);
        lin_color_hr = $(R.id.lin_color_hr);
        lin_color_hr.setVisibility(ck_hr.isChecked() ? View.VISIBLE : View.GONE);
        view_hr = $(R.id.view_hr);
        view_hr.setBackgroundColor(colorAllBean.getHr_color().getColor());

        data_bean = getBleSP().getDiyIbandpicData();
        // Without stored data, watchMainView gets no data bean and the crop aspect stays 240 by
        // 240.
        if (data_bean != null) {
            watchMainView.setData_bean(data_bean);
            // Width and height are strings parsed with Integer.valueOf, so a non-numeric value
            // throws NumberFormatException here.
            photoDialog.setAspect(Integer.valueOf(data_bean.getWidth()), Integer.valueOf(data_bean.getHeight()));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_send:
                photoDialog.send();
                break;
            case R.id.bt_select:
                photoDialog.show();
                break;
            case R.id.title_right:
                // Clearing both flags first stops a confirmation left over from an earlier,
                // half-finished save from pairing with this one.
                isColor = false;
                isXY = false;
                LogUtils.e("XYBean=" + new Gson().toJson(watchMainView.getXyBean()));
                // Colors are sent before positions, but onEvent accepts the two confirmations in
                // either order.
                ServiceCommand.send(EditWatchType1Activity.this, deviceEvent.getBleBase(), BleCmd.setWatchTypeColor(colorAllBean));
                ServiceCommand.send(EditWatchType1Activity.this, deviceEvent.getBleBase(), BleCmd.setWatchTypeXY(watchMainView.getXyBean()));
                break;
            case R.id.lin_data:
                // Clicking a row flips its checkbox, and the color panel's visibility follows the
                // new state.
                ck_data.setChecked(!ck_data.isChecked());
                lin_color_data.setVisibility(ck_data.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.lin_time:
                ck_time.setChecked(!ck_time.isChecked());
                lin_color_time.setVisibility(ck_time.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.lin_step:
                ck_step.setChecked(!ck_step.isChecked());
                lin_color_step.setVisibility(ck_step.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.lin_hr:
                ck_hr.setChecked(!ck_hr.isChecked());
                lin_color_hr.setVisibility(ck_hr.isChecked() ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first means no event can reach onEvent while the dialog and preview are
        // being torn down.
        EventTool.unregister(this);
        photoDialog.onDestroy();
        watchMainView.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unchanged; no request code is filtered here.
        photoDialog.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread, so UI calls are allowed. Because sticky is set, the most recent
     * sticky EventBean is also delivered right after registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBean event) {
        if (event == null) {
            return;
        }
        if (event instanceof ChangesDeviceEvent) {
            switch (((ChangesDeviceEvent) event).getBleStatus().getState()) {
            }
        } else if (event instanceof DeviceActionEvent) {
            DeviceActionEvent actionEvent = (DeviceActionEvent) event;

            switch (actionEvent.getState()) {
                // watch type positions written
                case BleParseType.WatchTypeXYSuccess:
                    LogUtils.e("WatchTypeXYSuccess");
                    // If colors were already confirmed, both flags reset and colors and positions
                    // are stored. Otherwise storing waits for WatchTypeColorSuccess.
                    isXY = true;
                    if (isColor) {
                        isColor = false;
                        isXY = false;
                        getBleSP().setColorAllBean(colorAllBean);
                        LogUtils.e("XYBean=" + getBleSP().setXYBean(watchMainView.getXyBean()));
                        MyToast().show(getString(R.string.activity_send_success));
                    }
                    break;
                // watch type colors written
                case BleParseType.WatchTypeColorSuccess:
                    LogUtils.e("WatchTypeColorSuccess");
                    isColor = true;
                    // This is the mirror of the position case: storing happens here only when the
                    // position confirmation came first.
                    if (isXY) {
                        isColor = false;
                        isXY = false;
                        getBleSP().setColorAllBean(colorAllBean);
                        LogUtils.e("XYBean=" + getBleSP().setXYBean(watchMainView.getXyBean()));
                        getBleSP().setXYBean(watchMainView.getXyBean());
                        MyToast().show(getString(R.string.activity_send_success));
                    }
                    break;
                // background photo transfer progress
                case BleParseType.ACTION_SendWatchPhoto:
                    // Gson returns null for a null result string, and the null check then skips
                    // the event. State 0 means success, -1 means failure, and 1 means progress.
                    SendWatchPhotoBean sendWatchPhotoBean = gson.fromJson(actionEvent.getResult(), SendWatchPhotoBean.class);
                    if (sendWatchPhotoBean != null) {
                        if (sendWatchPhotoBean.getState() == 0) {
                            waitDialog.cancel();
                            MyToast().show(getString(R.string.activity_send_success));
                        } else if (sendWatchPhotoBean.getState() == -1) {
                            MyToast().show(getString(R.string.activity_send_fail));
                            waitDialog.cancel();
                        } else if (sendWatchPhotoBean.getState() == 1) {
                            // Progress is a fraction scaled to a whole percent by truncation, so
                            // 0.456 becomes 45 and shows as "45%".
                            waitDialog.setText((int) (sendWatchPhotoBean.getProgress() * 100.0) + "%");
                            LogUtils.e("getProgress=" + sendWatchPhotoBean.getProgress());
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(ColorPickerView colorPickerView) {

    }

    @Override
    public void onStopTrackingTouch(ColorPickerView colorPickerView) {

    }

    @Override
    public void onColorChanged(ColorPickerView colorPickerView, ColorBean color) {
        // The picker is matched by view id. Each case updates the bean, swatch, preview and list
        // for its own group; a picker with another id changes nothing.
        switch (colorPickerView.getId()) {
            case R.id.cpv_date:
                colorAllBean.setDate_color(color);
                view_data.setBackgroundColor(color.getColor());
                watchMainView.invalidate();
                colorAdapter_data.notifyDataSetChanged();
                break;
            case R.id.cpv_time:
                colorAllBean.setTime_color(color);
                view_time.setBackgroundColor(color.getColor());
                watchMainView.invalidate();
                colorAdapter_time.notifyDataSetChanged();
                break;
            case R.id.cpv_step:
                colorAllBean.setStep_color(color);
                view_step.setBackgroundColor(color.getColor());
                watchMainView.invalidate();
                colorAdapter_step.notifyDataSetChanged();
                break;
            case R.id.cpv_hr:
                colorAllBean.setHr_color(color);
                view_hr.setBackgroundColor(color.getColor());
                watchMainView.invalidate();
                colorAdapter_hr.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void Confirm(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            MyToast().show(getString(R.string.activity_send_fail));
            waitDialog.cancel();
        } else {
            photoDialog.send(imgPath);
        }
    }
}
