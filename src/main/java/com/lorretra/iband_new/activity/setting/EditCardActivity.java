/*
 * Lets the user attach a QR code, decoded from an album image, to one card slot on the connected
 * watch and write it over BLE. onCreate restores the view bean from saved state or the intent,
 * then asks the device for the slot at the bean's position. The reply arrives as a
 * DeviceActionEvent and, if it carries a QR, shows it with the unbind button. Picking an image
 * runs ZXingFile, whose result callback keeps the decoded text in the bean until bind is tapped.
 * Bind first asks the device for its slot count; that reply starts a background thread that writes
 * the missing WatchCardType slots and then the bean's own slot, while unbind rewrites the slot
 * without its QR.
 */
package com.lorretra.iband_new.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.zxing.ZXingFile;
import cn.bingoogolapple.qrcode.zxing.ZXingUtils;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.WatchCardAdapter;
import com.lorretra.iband_new.adapter.bean.WatchCardViewBean;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.manridyblelib.Bean.bean.WatchCardBean;
import com.lorretra.manridyblelib.Bean.bean.WatchCardDeviceBean;
import com.lorretra.manridyblelib.Bean.type.WatchCardType;
import com.lorretra.manridyblelib.BleTool.GsonManager;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import me.weyye.hipermission.PermissionCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.photolibrary.LPhotoHelper;
import top.limuyang2.photolibrary.util.LPPImageType;

public class EditCardActivity extends BaseActivity {

    /**
     * Passed to zXingFile.execute together with the picked image URI.
     */
    private static final String ALBUM_REQUEST_URL = "1000";
    /**
     * Request code for the album picker; onActivityResult matches on it to find the picked photos.
     */
    private static final int ALBUM_REQUEST_CODE_NEW = 1004;
    /**
     * Slot contents parsed from the device's reply; only onEvent sets and reads it.
     */
    private WatchCardDeviceBean watchCardDeviceBean;//手环
    private WaitDialog waitDialog;
    /**
     * Replaced by initInfo in onCreate before the first call to getWatchCardBean().
     */
    private WatchCardViewBean watchCardViewBean = new WatchCardViewBean();
    private Button button;
    private Button button_unbind;
    private ImageView iv_code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_card);
        // Registering before initView sends the getCard request means the device's reply cannot be
        // posted before this subscriber exists.
        EventTool.register(this);
        // Must run before setTitleBar, which reads the title of the restored bean.
        initInfo(savedInstanceState);
        setTitleBar(watchCardViewBean.getWatchCardBean().getTitle(), true);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The whole bean is stored as JSON under its class name, which is the key initInfo reads
        // back on recreation.
        if (watchCardViewBean!=null)
        outState.putString(watchCardViewBean.getClass().getName(), GsonManager.getInstance().toJson(watchCardViewBean));
    }

    /**
     * 初始化界面参数
     *
     * @param savedInstanceState
     */
    private void initInfo(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Saved state takes priority over the intent, so a recreated screen keeps a QR that was
        // picked but not yet bound.
        if (savedInstanceState != null) {
            watchCardViewBean = GsonManager.getInstance().fromJson(savedInstanceState.getString(WatchCardViewBean.class.getName()), WatchCardViewBean.class);
        } else if (intent != null) {
            watchCardViewBean = GsonManager.getInstance().fromJson(intent.getStringExtra(WatchCardViewBean.class.getName()), WatchCardViewBean.class);
        }
        // If neither source yields a bean, an empty bean with an empty WatchCardBean keeps later
        // getWatchCardBean() calls from returning null.
        if (watchCardViewBean == null){
            watchCardViewBean = new WatchCardViewBean();
            watchCardViewBean.setWatchCardBean(new WatchCardBean());
        }
    }

    private void initView() {
        waitDialog = new WaitDialog(this);
        button = ($onClick(R.id.button));
        button_unbind = ($onClick(R.id.button_unbind));
        $onClick(R.id.rel_code);
        iv_code = $(R.id.iv_code);
        // The callback receives the decode outcome in a map keyed by ZXingFile constants; only the
        // decoded text under result_qrcode is used.
        zXingFile = new ZXingFile(this) {
            @Override
            public void result(HashMap<Integer, String> data) {
                String code = data.get(ZXingFile.result_code);
                String qrcode = data.get(ZXingFile.result_qrcode);
                // A failed decode leaves the image and the bean's QR unchanged.
                if (StringUtil.isEmpty(qrcode)) {
                    MyToast().show(R.string.hint_app_qrcode_failure);
                } else {
                    iv_code.setImageBitmap(ZXingUtils.createQRImage(qrcode, iv_code.getWidth(), iv_code.getHeight()));
                    // The new code is only held locally, so the bind button stays visible until
                    // the user sends it.
                    setBind(false);
                    watchCardViewBean.getWatchCardBean().setQrCode(qrcode);
                    waitDialog.cancel();
                }
            }
        };
        // The screen starts in the unbound layout and switches only when a device reply carries a
        // QR.
        setBind(false);
        // send dereferences getDeviceEvent(), so the slot read is skipped when there is no device
        // event.
        if (getMyApplication().getDeviceEvent() != null) {
            // The card reply cancels this dialog in onEvent.
            waitDialog.showDelayed(1000*10);
            send(BleCmd.getCard(watchCardViewBean.getPosition()));
        }
    }

    private ZXingFile zXingFile;

    /**
     * Every packet goes to the BleBase of the current device event, so callers must make sure that
     * event is not null.
     */
    private void send(byte[] value) {
        ServiceCommand.send(this,getMyApplication().getDeviceEvent().getBleBase(), value);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        ChangesDeviceEvent changesDeviceEvent = getMyApplication().getDeviceEvent();
        // Both checks come before the id switch, so each button, including the album picker, needs
        // an authenticated connection.
        if (changesDeviceEvent==null){
            MyToast().show(R.string.hint_device_unconnect);
            return;
        }
        if (!changesDeviceEvent.getBleStatus().isAuthenticated()){
            MyToast().show(R.string.hint_device_unconnect);
            return;
        }
        int id = view.getId();
        if (id == R.id.rel_code) {
            // The album opens only from onFinish; the other three callbacks do nothing.
            requestCameraAndStoragePermission(new PermissionCallback() {
                @Override
                public void onClose() {

                }

                @Override
                public void onFinish() {
                    bootAlbum();
                }

                @Override
                public void onDeny(String permission, int position) {

                }

                @Override
                public void onGuarantee(String permission, int position) {

                }
            });
        } else if (id == R.id.button) {
            // Without a picked QR in the bean, bind sends nothing and shows only a hint.
            if (StringUtil.isEmpty(watchCardViewBean.getWatchCardBean().getQrCode())){
                MyToast().show(R.string.hint_app_no_qrcode);
            }else{
                waitDialog.showDelayed(1000 * 2);
                // The slot count comes back as a WatchCardDeviceSize event, and the actual writes
                // happen in onEvent.
                send(BleCmd.getCardSize());
            }
        } else if (id == R.id.button_unbind) {
            waitDialog.showDelayed(1000 * 2);
            // Rewrites the slot with only title and code, so the device slot loses its QR. The
            // local bean's QR is cleared as well.
            WatchCardBean watchCardBean = new WatchCardBean();
            watchCardBean.setTitle(watchCardViewBean.getWatchCardBean().getTitle());
            watchCardBean.setCode(watchCardViewBean.getWatchCardBean().getCode());
            for (byte[] value : BleCmd.setCard(watchCardViewBean.getPosition(),watchCardBean)) {
                send(value);
            }
            // The image and the bean's QR are cleared right away, without waiting for any reply
            // from the device.
            iv_code.setImageResource(0);
            watchCardViewBean.getWatchCardBean().setQrCode("");
            setBind(false);
        }
    }

    private void bootAlbum() {
        // The dialog stays up during picking and decoding, and a successful decode cancels it.
        waitDialog.showDelayed(1000*10);
        LPhotoHelper photoHelper = new LPhotoHelper.Builder()
                .maxChooseCount(1)
                .columnsNumber(3)
                .imageType(LPPImageType.of(LPPImageType.JPEG, LPPImageType.PNG))
                .pauseOnScroll(false)
                .isSingleChoose(true)
                .isOpenLastAlbum(false)
                .build();
        photoHelper.start(this, ALBUM_REQUEST_CODE_NEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ALBUM_REQUEST_CODE_NEW) {
            if (data == null)
                return;
            // maxChooseCount(1) limits the pick to one image, so only the first URI is decoded.
            ArrayList<Uri> photoList = LPhotoHelper.getSelectedPhotos(data);
            if (photoList.size() == 0)
                return;
            zXingFile.execute(photoList.get(0), ALBUM_REQUEST_URL);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventTool.unregister(this);
    }

    /**
     * Because the subscription is sticky, a DeviceActionEvent posted before registration is still
     * delivered. Events are always handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(DeviceActionEvent event) {
        if (event != null) {
            // 109000: card data read from the device
            if (event.state == BleParseType.WatchCardDeviceBean) {
                waitDialog.cancel();
                watchCardDeviceBean = GsonManager.getInstance().fromJson(event.result, WatchCardDeviceBean.class);
                // A slot with no QR closes the dialog but keeps the bind layout.
                if (StringUtil.isEmpty(watchCardDeviceBean.getQrCode())){
                    return;
                }
                setBind(true);
                iv_code.setImageBitmap(ZXingUtils.createQRImage(watchCardDeviceBean.getQrCode(), iv_code.getWidth(), iv_code.getHeight()));
            // 109001: number of cards stored on the device
            }else if (event.state == BleParseType.WatchCardDeviceSize) {
                // The writes and 300 ms pauses run on a new thread so the main thread is not
                // blocked. The emitter never emits and subscribe has no consumer, so nothing comes
                // back from this thread.
                Observable.create((ObservableEmitter<String> emitter) ->{
                    int size = StringUtil.orInt(event.result);
                    // Slots from the reported size up to the number of WatchCardType values are
                    // filled. For example, if the device reports 2 and there are 5 types, indexes
                    // 2, 3 and 4 are written.
                    if (size < WatchCardType.values().length) {
                        WatchCardType[] cardTypes = WatchCardType.values();//系统卡片类型
                        for (int i = size; i < cardTypes.length;i++) {
                            WatchCardType cardType = cardTypes[i];
                            // The type whose code matches the bean's code gets the full bean,
                            // including its QR. Every other type gets only its default localized
                            // title and code.
                            if (watchCardViewBean.getWatchCardBean().getCode() == cardType.getCode()){
                                for (byte[] value : BleCmd.setCard(i, watchCardViewBean.getWatchCardBean())) {
                                    send(value);
                                }
                            } else {
                                WatchCardBean watchCardBean = new WatchCardBean();
                                watchCardBean.setTitle(getString(WatchCardAdapter.getName(cardType)));
                                watchCardBean.setCode(cardType.getCode());
                                for (byte[] value : BleCmd.setCard(i, watchCardBean)) {
                                    send(value);
                                }
                            }
                            // A 300 ms gap after each slot spaces out the BLE writes.
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    // A position below size is an existing slot and is written here. At or above
                    // size, the bean reaches the device only through the loop, at the index whose
                    // type code matches.
                    if (watchCardViewBean.getPosition() < size) {
                        for (byte[] value : BleCmd.setCard(watchCardViewBean.getPosition(), watchCardViewBean.getWatchCardBean())) {
                            send(value);
                        }
                    }
                }).subscribeOn(Schedulers.newThread()).subscribe();
                // The layout switches to unbind right away on the main thread, before the
                // background writes finish.
                setBind(true);
            }
        }

    }

    /**
     * Exactly one of the two buttons is visible: true shows unbind and hides bind.
     */
    private void setBind(boolean flag) {
        button_unbind.setVisibility(flag ? View.VISIBLE : View.GONE);
        button.setVisibility(flag ? View.GONE : View.VISIBLE);
    }
}
