/*
 * Edits one watch-face design, either a new one built from the first default style or a stored
 * WatcyTypeModel loaded by the id passed in the Intent, and saves it back to the local database.
 * Every option adapter (scale, digital time, hands, background, default style) writes its choice
 * into the shared watcyTypeModel and pushes it to the WatchMain2View preview, while UCropViewUtils
 * holds the background image and its crop matrix. onTabView chooses which adapter the single
 * horizontal RecyclerView shows. Saving runs asynchronously: the save button starts
 * cropAndSaveImage, and the onBitmapSave callback fills in the name, matrix and image paths,
 * stores the model and closes the screen.
 */
package com.lorretra.iband_new.activity.setting.watchtype;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.EditWatchType4Adapter;
import com.lorretra.iband_new.adapter.EditWatchTypeHandsAdapter;
import com.lorretra.iband_new.adapter.EditWatchTypeStyleAdapter;
import com.lorretra.iband_new.adapter.OnItemClickListener;
import com.lorretra.iband_new.dialog.EdtiTextDialog;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.dialog.Watch2PhotoDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.FileUtil;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.watchtype.UCropViewUtils;
import com.lorretra.iband_new.view.watchtype.ColorItem;
import com.lorretra.iband_new.view.watchtype.WatchMain2View;
import com.lorretra.iband_new.view.watchtype.WatcyTypeUtils;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.msql.DataBean.WatcyTypeModel;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicDataByEdition_Bean;

import java.util.List;

/**
 * @Description 表盘编辑
 */
public class EditWatchType4Activity extends BaseActivity implements UCropViewUtils.UCropViewListener, ColorItem.OnColorChangeListener, WatchMain2View.OnSelectedChangedListener {
    //Activity 传递
    public static final String WatcyTypeModelKey = "WatcyTypeModelKey";
    private RecyclerView recyclerView;
    private EditWatchType4Adapter scaleAdpter;
    private EditWatchType4Adapter numTimeAdpter;
    private EditWatchType4Adapter backgroundAdpter;
    private EditWatchTypeStyleAdapter defaultStyleAdpter;
    private EditWatchTypeHandsAdapter handsAdapter;
    private WatcyTypeModel watcyTypeModel;
    private WatchMain2View watchMainView;
    private WaitDialog waitDialog;
    private RelativeLayout relUcrop;
    private UCropViewUtils uCropViewUtils;
    private CheckBox ck_dial, ck_image, ck_scale, ck_time, ck_color, ck_hands_time;
    private Watch2PhotoDialog photoDialog;
    private ColorItem colorItem;
    private Gson gson = new Gson();
    /**
     * Gson snapshot of the model as last loaded or saved; it stays empty for a brand-new design,
     * so onBackPressed always asks before leaving an unsaved new dial.
     */
    private String json = "";
    private DiypicDataByEdition_Bean diypicDataByEdition_bean;
    private EdtiTextDialog edtiTextDialog;
    private LinearLayout lin_time, lin_hands_time;

    /**
     * The database id of the dial to edit is read from the saved state first, so a recreated
     * activity reloads the same stored dial; -1 means create a new one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        if (savedInstanceState != null)
            id = savedInstanceState.getInt(WatcyTypeModelKey, -1);
        else id = getIntent().getIntExtra(WatcyTypeModelKey, -1);
        setContentView(R.layout.activity_edit_watch_type4);
        setTitleBar(getString(R.string.title_dial_editing), true, this, getString(R.string.hint_save));
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image picks from the gallery or camera return here and are passed on to the photo
        // dialog, whose callback then hands the paths to the crop view.
        photoDialog.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Re-serializes the current model and compares it with the snapshot; any edit, or a
     * never-saved new dial, makes the strings differ and shows the discard prompt.
     */
    @Override
    public void onBackPressed() {
        //对比json看是否有变动，没有变动直接推出无需提示
        if (!TextUtils.isEmpty(json) && json.equals(gson.toJson(watcyTypeModel)))
            super.onBackPressed();
        else
            showNotSaveDialog();
    }

    /**
     * The order matters: uCropViewUtils must exist before initType, because initType loads the
     * background into it, and every view and adapter must exist before the final upType call reads
     * the model into them.
     */
    private void init() {
        edtiTextDialog = new EdtiTextDialog(this, getString(R.string.text_dial_name));
        // An empty name only shows a hint and keeps the dialog open; otherwise the name is stored
        // and the same crop-and-save path as the title button starts.
        edtiTextDialog.setListener(name -> {
            if (StringUtil.isEmpty(name)) {
                MyToast().show(getString(R.string.text_name_blank));
            } else {
                edtiTextDialog.dismiss();
                watcyTypeModel.setName(name);
                waitDialog.show();
                uCropViewUtils.cropAndSaveImage();
            }
        });
        photoDialog = new Watch2PhotoDialog(this, paths -> uCropViewUtils.setImagePaths(paths));
        diypicDataByEdition_bean = getBleSP().getDiypicDataByEdition();
        waitDialog = new WaitDialog(this);
        waitDialog.setBack(false);
        relUcrop = $(R.id.relUcrop);
        uCropViewUtils = new UCropViewUtils(this, relUcrop, this, diypicDataByEdition_bean);
        // Creates or loads watcyTypeModel; every listener below assumes it is non-null.
        initType();

        watchMainView = $(R.id.watchMainView);
        watchMainView.setGoTime(true);
        watchMainView.setListener(this);
        watchMainView.setData_bean(diypicDataByEdition_bean);

        colorItem = $(R.id.colorItem);
        colorItem.setListener(this);

        ck_dial = $(R.id.ck_dial);
        ck_scale = $(R.id.ck_scale);
        ck_color = $(R.id.ck_color);
        ck_image = $(R.id.ck_image);
        ck_time = $(R.id.ck_time);
        ck_hands_time = $(R.id.ck_hands_time);
        lin_time = $(R.id.lin_time);
        lin_hands_time = $(R.id.lin_hands_time);
        recyclerView = $(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        scaleAdpter = new EditWatchType4Adapter(this, false);
        // A click also turns the scale back on (setScaleShow(true)), while onItemNew only updates
        // the number and the preview picture.
        scaleAdpter.setListener(new EditWatchType4Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                watcyTypeModel.setScaleNum(StringUtil.orInt(scaleAdpter.getBean().getNum()));
                watcyTypeModel.setScaleShow(true);
                watchMainView.setScale(scaleAdpter.getBean().getPathsPic());
            }

            @Override
            public void onItemNew(int position) {
                watcyTypeModel.setScaleNum(StringUtil.orInt(scaleAdpter.getBean().getNum()));
                watchMainView.setScale(scaleAdpter.getBean().getPathsPic());
            }
        });
        scaleAdpter.setItemList(diypicDataByEdition_bean.getScale());

        numTimeAdpter = new EditWatchType4Adapter(this, false);
        // The two callbacks differ only in the flag passed to setTime: true on a user click, false
        // from onItemNew.
        numTimeAdpter.setListener(new EditWatchType4Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                watcyTypeModel.setTimeNum(StringUtil.orInt(numTimeAdpter.getBean().getNum()));
                watchMainView.setTime(numTimeAdpter.getBean().getPathsPic(), true);
            }

            @Override
            public void onItemNew(int position) {
                watcyTypeModel.setTimeNum(StringUtil.orInt(numTimeAdpter.getBean().getNum()));
                watchMainView.setTime(numTimeAdpter.getBean().getPathsPic(), false);
            }
        });
        numTimeAdpter.setItemList(diypicDataByEdition_bean.getDigit_time());

        backgroundAdpter = new EditWatchType4Adapter(this, true);
        backgroundAdpter.setListener(new EditWatchType4Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The first background entry opens the photo picker; any other entry puts that
                // preset picture straight into the crop view.
                if (position == 0) {
                    photoDialog.show();
                } else {
                    uCropViewUtils.setImagePaths(backgroundAdpter.getBean().getPathsPic());
                }
            }

            @Override
            public void onItemNew(int position) {
            }
        });
        backgroundAdpter.setItemList(diypicDataByEdition_bean.getDial_background());

        defaultStyleAdpter = new EditWatchTypeStyleAdapter(this);
        defaultStyleAdpter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Applying a style replaces the whole model object, so the views are refreshed
                // with upType and the crop view gets the style's own background image.
                watcyTypeModel = WatcyTypeUtils.setDefaultStyle(EditWatchType4Activity.this, defaultStyleAdpter.getBean(), watcyTypeModel);
                upType();
                uCropViewUtils.setImagePaths(watcyTypeModel.getImagePaths());

            }
        });
        defaultStyleAdpter.setItemList(diypicDataByEdition_bean.getDefault_style());

        handsAdapter = new EditWatchTypeHandsAdapter(this);
        handsAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                watcyTypeModel.setTimeHandsNum(StringUtil.orInt(handsAdapter.getBean().getNum()));
                watchMainView.setHandsTime(handsAdapter.getBean());
            }
        });
        handsAdapter.setItemList(diypicDataByEdition_bean.getPointer_time());

        // Starts on the dial-style tab, which also sets the first adapter on the shared
        // RecyclerView.
        onTabView($(R.id.lin_dial));

        upType();
    }

    /**
     * Syncs the option lists and preview with the model: digital time and hands exclusively share
     * one slot, so only the active one's section is shown and marked, and an empty check string
     * clears the scale selection when the scale is hidden.
     */
    private void upType() {
        if (watcyTypeModel.isTimeShow()) {
            lin_time.setVisibility(View.VISIBLE);
            lin_hands_time.setVisibility(View.GONE);
            numTimeAdpter.setCk("" + watcyTypeModel.getTimeNum());
        } else {
            lin_time.setVisibility(View.GONE);
            lin_hands_time.setVisibility(View.VISIBLE);
            handsAdapter.setCk(watcyTypeModel.getTimeHandsNum() + "");
        }
        if (watcyTypeModel.isScaleShow()) {
            scaleAdpter.setCk("" + watcyTypeModel.getScaleNum());
        } else {
            scaleAdpter.setCk("");
        }
        watchMainView.setWatcyTypeModel(watcyTypeModel);
        colorItem.setWatcyTypeModel(watcyTypeModel);
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the id is kept across recreation; unsaved edits are rebuilt from the database copy.
        outState.putInt(WatcyTypeModelKey, id);
        super.onSaveInstanceState(outState);
    }

    /**
     * Dial id in the local database; -1 selects the new-dial path in initType.
     */
    private int id = -1;

    /**
     * A stored dial is used when the id finds one; a null result falls through to a new model
     * tagged with the connected device's address and firmware, when a device is present.
     */
    private void initType() {
        if (id >= 0)//存在表盘编辑
            watcyTypeModel = IbandDB.getInstance().getWatcyTypeModel(id);//有ID直接加载本地的表盘
        if (watcyTypeModel == null) {//没有ID和表盘编辑默认数据Model
            watcyTypeModel = new WatcyTypeModel();
            ChangesDeviceEvent deviceEvent = getMyApplication().getDeviceEvent();//获取当前设备
            if (deviceEvent != null) {
                watcyTypeModel.setAddress(deviceEvent.getBleBase().getAddress());
                watcyTypeModel.setFirmwareVersion(deviceEvent.getBleBase().getFirmwareVersion());
                watcyTypeModel.setFirmwareType(deviceEvent.getBleBase().getFirmwareType());
            }
            // A new design needs at least one default style, since element 0 is read without a
            // size check.
            watcyTypeModel = WatcyTypeUtils.setDefaultStyle(this, diypicDataByEdition_bean.getDefault_style().get(0), watcyTypeModel);
        } else {
            // Only loaded dials get a snapshot, which lets back-press detect "no change".
            json = gson.toJson(watcyTypeModel);
        }
        // A model with no background path gets a generated white bitmap, so the crop view always
        // has an image to work on.
        if (StringUtil.isEmpty(watcyTypeModel.getImagePaths())) {//表盘图片不存在，设置一个白色背景图片
            uCropViewUtils.setImagePaths(FileUtil.createWhiteBitmap(this));
        } else {
            uCropViewUtils.setImagePaths(watcyTypeModel.getImagePaths());
        }
        LogUtils.e("watcyTypeModel=" + gson.toJson(watcyTypeModel));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.e("onPause");
    }

    /**
     * Checks exactly the tab whose id matches the clicked view; the first checked branch picks the
     * adapter, and the colour tab hides the list because ColorItem does its own editing.
     */
    public void onTabView(View view) {
        ck_dial.setChecked(view.getId() == R.id.lin_dial);        //表盘
        ck_scale.setChecked(view.getId() == R.id.lin_scale);    //刻度
        ck_color.setChecked(view.getId() == R.id.lin_color);    //颜色
        ck_image.setChecked(view.getId() == R.id.lin_image);    //图片
        ck_time.setChecked(view.getId() == R.id.lin_time);    //时间
        ck_hands_time.setChecked(view.getId() == R.id.lin_hands_time);    //时分秒时间
        if (ck_dial.isChecked()) {
            recyclerView.setAdapter(defaultStyleAdpter);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (ck_scale.isChecked()) {
            recyclerView.setAdapter(scaleAdpter);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (ck_color.isChecked()) {
            recyclerView.setVisibility(View.GONE);
        } else if (ck_time.isChecked()) {
            recyclerView.setAdapter(numTimeAdpter);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (ck_hands_time.isChecked()) {
            recyclerView.setAdapter(handsAdapter);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (ck_image.isChecked()) {
            recyclerView.setAdapter(backgroundAdpter);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void onColorView(View view) {
        colorItem.onColorView(view);
    }

    @Override
    public void onColorChanged(int color) {
        // The colour value is not used here; the preview is simply redrawn from the shared model.
        watchMainView.setWatcyTypeModel(watcyTypeModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        watchMainView.onDestroy();
    }

    @Override
    public void onXYChanged() {
    }

    @Override
    public void onSelectedChanged(int position) {
        // The preview listener is registered in init before colorItem is looked up, so a selection
        // callback may arrive while colorItem is still null.
        if (colorItem != null)
            colorItem.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The wait dialog stays up until onBitmapSave cancels it.
        if (v.getId() == R.id.title_right) {
            waitDialog.show();
            uCropViewUtils.cropAndSaveImage();
        }
    }

    @Override
    public void onLoadComplete() {
        // Restores the saved crop matrix only when it holds at least 9 floats and the crop view
        // still shows the model's own image, and only on the first load; after the user changes
        // the image, later loads keep the default placement.
        float[] matrixs = gson.fromJson(watcyTypeModel.getMatrixJson(), float[].class);
        if (matrixs != null && matrixs.length >= 9)
            if (uCropViewUtils.getInFile().equals(watcyTypeModel.getImagePaths())) {//对比图片是否一致，一致开始设置数值，不一致默认数值
                if (one) {//图片变动之后无需设置数据
                    one = false;
                    uCropViewUtils.setMatrix(matrixs);
                }
            }
    }

    /**
     * Cleared after the first matrix restore in onLoadComplete.
     */
    private boolean one = true;

    /**
     * Runs when the crop view has written its files; the model takes the final crop state and is
     * stored before the activity finishes.
     */
    @Override
    public void onBitmapSave() {
        waitDialog.cancel();
        if (TextUtils.isEmpty(watcyTypeModel.getName())) {
            List<WatcyTypeModel> watcyTypeModels = IbandDB.getInstance().getWatcyTypeModel(watcyTypeModel.getAddress());
            // Unnamed dials are numbered from this device's stored count: with 4 saved dials the
            // new one is named "005".
            watcyTypeModel.setName(String.format("%03d", watcyTypeModels.size() + 1));
        }
        // The matrix is stored as JSON so onLoadComplete can restore the same crop the next time
        // the dial is opened.
        watcyTypeModel.setMatrixJson(gson.toJson(uCropViewUtils.getMatrix()));
        watcyTypeModel.setImagePaths(uCropViewUtils.getInFile());
        watcyTypeModel.setImageOutPaths(uCropViewUtils.getOutFile());
        watcyTypeModel.save();
        // Refreshing the snapshot keeps a later back-press from reporting unsaved changes.
        json = gson.toJson(watcyTypeModel);
        LogUtils.e("watcyTypeModel=" + gson.toJson(watcyTypeModel));
        MyToast().show(R.string.hint_save_success);
        myfinish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forwards onStop to the crop helper, which also owns the save callbacks.
        uCropViewUtils.onStop();
    }
}
