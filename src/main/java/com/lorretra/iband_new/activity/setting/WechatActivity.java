/*
 * Shows a QR code for the connected band, obtained from a remote registration call, and lets the
 * user save an image of it to the gallery. On start, initView tries to draw the code from the
 * registration record cached in BLE preferences. If that record is missing, incomplete or belongs
 * to another MAC address, Regist posts a new registration, and response caches the returned record
 * and draws it through upImage. Tapping the code renders the rl_qr layout into a bitmap and saves
 * it through MediaStore on API 29 and above, or as a JPEG file under DCIM on older versions after
 * a storage permission request. Bitmaps held in fields are recycled before they are replaced and
 * again in onDestroy.
 */
package com.lorretra.iband_new.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.zxing.CodeUtils;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.WechatAdapter;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.UriTool;
import com.lorretra.manridyblelib.network.Bean.FailBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.WeChatRegist_Bean;
import com.lorretra.manridyblelib.network.Bean.SuccessBean;
import com.lorretra.manridyblelib.network.Bean.postBean.WeChatQueryBean;
import com.lorretra.manridyblelib.network.Bean.postBean.WeChatRegistBean;
import com.lorretra.manridyblelib.network.main.LorretraUrl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import me.weyye.hipermission.PermissionCallback;

/**
 * Preferences：微信设置界面
 */
public class WechatActivity extends BaseActivity implements LorretraUrl.IBtnUrl {

    private WechatAdapter wechatAdapter;
    private RecyclerView rvWechat;

    private LorretraUrl url;
    private String qr;
    private TextView tv_mac;
    private LinearLayout rl_qr;
    private ImageView iv_qrcode,iv_qrcode2;
    private WeChatRegistBean registBean;
    private Bitmap mBitmap,logo;
    private Bitmap saveBitmap;
    private String galleryPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat);
        setTitleBar(getString(R.string.hint_menu_wechat), true);
        // Target folder for saveImageToGallery, which only runs below API 29.
        galleryPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "iband_image" + File.separator;
        initView();
    }

    public void initView() {
        tv_mac = (TextView) $(R.id.tv_mac);
        rl_qr = (LinearLayout) $(R.id.rl_qr);
        iv_qrcode2 = (ImageView) $(R.id.iv_qrcode2);
        // Decoded once, passed to CodeUtils.createImage as the centre image, and recycled in
        // onDestroy.
        logo = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
        iv_qrcode = (ImageView) $onClick(R.id.iv_qrcode);
        rvWechat = (RecyclerView) $(R.id.rv_wechat);
        wechatAdapter = new WechatAdapter(this);
        rvWechat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvWechat.setAdapter(wechatAdapter);
        // The activity passes itself as the IBtnUrl listener, so results of postAsyn and getAsyn
        // arrive in response or error.
        url = new LorretraUrl(this, this);
        // A cached record is only used when upImage accepts it; otherwise a fresh registration is
        // requested and the code is drawn later from response.
        if (!upImage(getBleSP().getWeChatRegist())){
            Regist();
        }
    }




    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_qrcode:
               // From API 29 the snapshot goes through UriTool into MediaStore without a
               // permission prompt. Older versions first request storage permission and then write
               // a file directly.
               if (Build.VERSION.SDK_INT >= 29) {
                   // The previous snapshot is recycled before a new capture, so at most one
                   // capture bitmap is held.
                   if (saveBitmap != null) {
                       saveBitmap.recycle();
                       saveBitmap = null;
                   }
                   saveBitmap = createViewBitmap(rl_qr);
                   // tv_mac is filled only by upImage, so empty text means no QR code has been
                   // drawn yet and the save is refused.
                   if (TextUtils.isEmpty(tv_mac.getText().toString())){
                       MyToast().show(getString(R.string.hint_save_fail));

                   }else {
                       //将bitmap对象写入相册
                       UriTool.saveBitmapByMediaStore(this, saveBitmap, "iband_wechat");
                       MyToast().show(getString(R.string.hint_save_success));
                   }
               }else {
                   requestStoragePermission(new PermissionCallback() {
                       @Override
                       public void onClose() {

                       }

                       @Override
                       public void onFinish() {
                           // Same capture steps as the API 29 branch, run only after the
                           // permission callback finishes.
                           if (saveBitmap != null) {
                               saveBitmap.recycle();
                               saveBitmap = null;
                           }
                           saveBitmap = createViewBitmap(rl_qr);
                           if (TextUtils.isEmpty(tv_mac.getText().toString())){
                               MyToast().show(getString(R.string.hint_save_fail));
                           }else {
                               // The success toast depends on saveImageToGallery returning true; a
                               // false result shows nothing.
                               if (saveImageToGallery(WechatActivity.this, saveBitmap)) {
                                   MyToast().show(getString(R.string.hint_save_success));
                               }
                           }
                       }

                       @Override
                       public void onDeny(String permission, int position) {

                       }

                       @Override
                       public void onGuarantee(String permission, int position) {

                       }
                   });
               }

                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (saveBitmap != null) {
            saveBitmap.recycle();
            saveBitmap = null;
        }
        if (logo != null) {
            logo.recycle();
            logo = null;
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }


    /**
     * 查询注册信息
     */
    private void query() {
        WeChatQueryBean bean = new WeChatQueryBean();
        // The MAC is stripped of colons, the same form Regist sends and upImage compares against.
        bean.setMacId(getMyApplication().getDeviceEvent().getBleBase().getAddress().replace(":",""));
        url.getAsyn(bean);
    }

    /**
     * 注册设备
     */
    private void Regist() {
        String product = "";
        String name = "";
        // The firmware type picks one of two product and name pairs for the registration; any type
        // other than "0001" takes the first pair.
        if (!getMyApplication().getDeviceEvent().getBleBase().getFirmwareType().equals("0001")) {
            product = "40166";
            name = "MRD-Sports";
        }else {
            product = "35788";
            name = "N109";
        }
        // Kept in a field so that response can copy its MAC into the returned record.
        registBean = new WeChatRegistBean();
        registBean.setMacId(getMyApplication().getDeviceEvent().getBleBase().getAddress().replace(":",""));
        registBean.setProduct(product);
        registBean.setName(name);
        url.postAsyn(registBean);
    }

    /**
     * WebResponse all
     *
     * @param bean {@link SuccessBean}
     */
    @Override
    public void response(SuccessBean bean) {
        switch (bean.getPathsEnum()) {
            case WeChatRegist:
                // Only registration results are handled; other paths pass through with no effect.
                WeChatRegist_Bean dataBean = (WeChatRegist_Bean) bean.getDataBean();
                // The returned record is stamped with the registered MAC before caching, so the
                // MAC check in upImage accepts it for this device now and on later launches.
                dataBean.setMac(registBean.getMacId());
                getBleSP().setWeChatRegist(dataBean);
                upImage(dataBean);
                break;
        }

    }

    /**
     * WebResponse all
     *
     * @param bean {@link FailBean}
     */
    @Override
    public void error(FailBean bean) {

    }

    /**
     * Draws the QR code and fills tv_mac, returning true. It returns false without touching any
     * view when the record is null, its QR text or MAC is empty, or its MAC differs from the
     * connected address with colons removed, e.g. "AA:BB:CC:DD:EE:FF" must match "AABBCCDDEEFF".
     */
    private boolean upImage(WeChatRegist_Bean weChatRegist_bean) {
        if (weChatRegist_bean == null) {
            return false;
        }
        if (TextUtils.isEmpty(weChatRegist_bean.getDevice_qr())) {
            return false;
        }
        if (TextUtils.isEmpty(weChatRegist_bean.getMac())) {
            return false;
        }
        if (!getMyApplication().getDeviceEvent().getBleBase().getAddress().replace(":", "").equals(weChatRegist_bean.getMac())) {
            return false;
        }
        qr = weChatRegist_bean.getDevice_qr();

        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }

        // Renders a 400 by 400 pixel code with the logo overlaid; the same bitmap backs both image
        // views.
        mBitmap = CodeUtils.createImage(qr, 400, 400, logo);
        if (null != iv_qrcode && mBitmap != null) {
            iv_qrcode.setBackgroundResource(R.color.white);
            iv_qrcode.setImageBitmap(mBitmap);
            iv_qrcode2.setImageBitmap(mBitmap);
        }
        // Besides labelling the saved image, this text is the marker onClick checks before saving.
        tv_mac.setText(getString(R.string.app_name) + "\n" + " MAC:" + getMyApplication().getDeviceEvent().getBleBase().getAddress());
        return true;
    }

    public Bitmap createViewBitmap(View v) {
        // Draws the view at its current laid-out size into a new ARGB_8888 bitmap that the caller
        // owns. Bitmap.createBitmap throws if width or height is zero, so the view must already be
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }


    /**
     * 保存bitmap到相册
     *
     * @param context
     * @param bmp
     * @return
     */
    public boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(galleryPath);
        // mkdir creates only the last folder level, so the parent DCIM folder must already exist.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is fixed, so each save overwrites the previous file.
        String fileName = "iband_wechat" + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // 其次把文件插入到系统图库
        try {
            // Copies the written file into the system media store under the same name.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(file.getPath()))));
        return true;
    }

}
