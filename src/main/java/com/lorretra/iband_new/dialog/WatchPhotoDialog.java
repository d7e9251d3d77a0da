/*
 * Shows a bottom sheet that lets the user take a photo, pick one from the album, or clear the
 * stored watch background. The chosen image is cropped with UCrop to the aspectX:aspectY ratio and
 * saved as a small JPEG. onClick starts the camera or picker on the host activity and closes the
 * sheet. The host must pass its results to onActivityResult, which routes each request code to
 * cropPhoto and then routes the crop result to saveBitmap. saveBitmap writes a timestamped file,
 * recompresses it, stores a copy at the static save_bg_name path and reports to whichever callback
 * the constructor set.
 */
package com.lorretra.iband_new.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.DirTool;
import com.lorretra.iband_new.tool.PhotoUtils;
import com.lorretra.manridyblelib.BleTool.LLogUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import top.limuyang2.photolibrary.LPhotoHelper;
import top.limuyang2.photolibrary.util.LPPImageType;

/**
 * The host activity must keep this instance after cancel() and pass every onActivityResult call to
 * it, because the camera, picker and UCrop are all started on the activity, not on the dialog.
 */
public class WatchPhotoDialog extends Dialog implements View.OnClickListener{ //自定义表盘底层图片弹窗

    /**
     * Used as the context for FileProvider and colours, and as the activity that starts the
     * camera, picker and crop screens.
     */
    private Activity activity;
    //调用相机
    private static final int REQUEST_CODE_CAMERA = 1002;
    //调用裁剪
    private static final int REQUEST_CODE_CROP = 1003;
    // Where the camera writes the photo. Static, so the host made anew while the camera is open
    // (the phone turned) still has it.
    private static Uri photoUri;
    /**
     * Assigned only in bootCamera, which picks the public Pictures folder on Android 11+ and the
     * private files folder below that.
     */
    private File tempFile;
    // 视图已经保存的图片的文件名
    public static String save_bg_name;

    // 截取的图片的宽与高的比
    private int aspectX = 240;
    /**
     * Serves both as the UCrop aspect ratio and as the pixel size that chanceBitmap scales to.
     * With 240 and 240 the ratio is 1:1 and the output is 240x240. Only setAspect changes these
     * values.
     */
    private int aspectY = 240;

    // 回调
    private CropCallback listener;
    /**
     * Each constructor sets only one of listener and callback, so the other stays null. The send
     * methods call listener directly, so they belong to the CropCallback constructor.
     */
    private CropBitampCallback callback;
    // 拍照存放的 私有File
    private String privateImagePath;
    // 拍照保存的 公有File
    private String publicImagePath;
    // 文件名
    private String imageName = "view_bg_save.png";
    private File outFile;

    /**
     * Its result is read as a single Uri from data.getData(), unlike the picker code below.
     */
    private final static int REQUEST_CODE_ALBUM = 1001;
    /**
     * bootAlbum starts the picker with this code, and the result is read as a list through
     * LPhotoHelper.getSelectedPhotos.
     */
    private final static int ALBUM_REQUEST_CODE_NEW = 1004;

    private UCropShapeEnum uCropShapeEnum = UCropShapeEnum.Square;

    /**
     * With this constructor, results arrive as a File and the default option calls onDeleteBitmap.
     * The saved copy is named after imageName inside the watch folder.
     */
    public WatchPhotoDialog(Activity activity, CropCallback listener) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.listener = listener;
        setContentView(R.layout.dialog_watch_photo);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();

        //设置显示动画
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Bottom gravity and full width make the dialog sit as a sheet along the bottom edge.
        wl.gravity = Gravity.BOTTOM ;
        //以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置显示位置
        window.setAttributes(wl);

        //已经存放的图片的文件名
        save_bg_name = DirTool.Companion.getExternalFileDirPath("watch") + File.separator +imageName;
        // Both paths end with a separator, so file names such as imageName are appended directly.
        privateImagePath = DirTool.Companion.getExternalFileDirPath("") + File.separator;
        publicImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator;

        findViewById(R.id.lin_camera).setOnClickListener(this);
        findViewById(R.id.lin_photo).setOnClickListener(this);
        findViewById(R.id.lin_cancel).setOnClickListener(this);
        findViewById(R.id.lin_default).setOnClickListener(this);

    }

    /**
     * With this constructor, results arrive as a Bitmap plus a path, and the saved copy is
     * custom_dial.png. Because listener stays null, the default option deletes files but notifies
     * no one.
     */
    public WatchPhotoDialog(Activity activity,CropBitampCallback cropCallback){
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.callback = cropCallback;
        setContentView(R.layout.dialog_watch_photo);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();

        //设置显示动画
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM ;
        //以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置显示位置
        window.setAttributes(wl);

        //已经存放的图片的文件名
        save_bg_name = DirTool.Companion.getExternalFileDirPath("watch") + File.separator +"custom_dial.png";
        privateImagePath = DirTool.Companion.getExternalFileDirPath("") + File.separator;
        publicImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator;

        findViewById(R.id.lin_camera).setOnClickListener(this);
        findViewById(R.id.lin_photo).setOnClickListener(this);
        findViewById(R.id.lin_cancel).setOnClickListener(this);
        findViewById(R.id.lin_default).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The camera and album branches call cancel() right after starting the activity, so the
        // sheet is gone before any result returns.
        switch (v.getId()){
            case R.id.lin_camera:
                openCamera();
                cancel();
                break;
            case R.id.lin_photo:
                bootAlbum();
                cancel();
                break;
            case R.id.lin_default:
                File image = null ;
                // The same SDK split as bootCamera: level 30 and above deletes from the public
                // Pictures folder, and older levels delete from the private folder.
                if (Build.VERSION.SDK_INT >= 30) {
                    image = new File(publicImagePath + imageName);   // 图片本地地址
                } else {
                    image = new File(privateImagePath + imageName);   // 图片本地地址
                }
                if (image.isFile()){
                    image.delete();
                }
                File savedImage = new File(save_bg_name);
                if (savedImage.isFile()){
                    savedImage.delete();
                }
                if (listener != null) listener.onDeleteBitmap();
                cancel();
                break;
            case R.id.lin_cancel:
                cancel();
                break;
        }
    }

    /**
     * UCrop writes into a fixed cache file named tempCropImage, so each crop replaces the last
     * one. It starts with UCrop.REQUEST_CROP, which comes back through the host to the matching
     * case below. Turning freestyle off keeps the frame locked to aspectX:aspectY, and 8000 caps
     * the decoded bitmap size.
     */
    public void cropPhoto(Activity activity,Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(50);
        options.setMaxBitmapSize(8000);
        options.withAspectRatio(aspectX, aspectY);  //设置裁剪框的宽高比例
        options.setShowCropFrame(false);  //隐藏裁剪框的黑色边框
        options.setShowCropGrid(false);   //隐藏裁剪框的黑色网格
        options.setHideBottomControls(true);                                //隐藏底部裁剪控件栏
        options.setRootViewBackgroundColor(ContextCompat.getColor(activity, R.color.black)); //设置根视图颜色

        options.setToolbarColor(ContextCompat.getColor(activity,R.color.toolbar_background));               //设置toolbar的颜色
        options.setToolbarTitle("Crop");                                                               //设置toolbar的标题内容
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.toolbar_background));            //设置状态栏与toolbar颜色保持相同效果
        options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.white));               //设置toolbar的字体

        options.setFreeStyleCropEnabled(false);   //是否设置cropRect为自定义大小 true：不限制裁剪框大小和比例，false：按照指定比例裁剪

        // 开启ucrop页面
        UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), "tempCropImage")))
                .withOptions(options)
                .start(activity);

        Log.i("crop_image","ucrop is run");

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_ALBUM:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri photoUri = data.getData();
                    // 处理安卓7.0不能返回uri的问题
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        try {
                            String filePath = PhotoUtils.formatUri(activity, photoUri);
                            if (filePath == null){
                                return;
                            }
                            if (filePath.equals("")){
                                return;
                            }
                            photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath));
                            cropPhoto(activity, photoUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        cropPhoto(activity, photoUri);
                    }
                }
                break;

            // This relies on the photoUri field that openCamera set. The REQUEST_CODE_ALBUM branch
            // declares a local variable with the same name, which hides this field.
            case REQUEST_CODE_CAMERA:
                // Only resultCode is checked, because with EXTRA_OUTPUT set the photo is already
                // in the file at photoUri.
                if (resultCode == Activity.RESULT_OK) {
                    cropPhoto(activity, photoUri);
                }
                break;

            case UCrop.REQUEST_CROP: {
                LLogUtils.d("abcd","REQUEST_CROP 1");
                if (data == null){
                    LLogUtils.d("abcd","REQUEST_CROP 2");
                    return;
                }
                // The cropped image is loaded through the content resolver and saved under the
                // current time in milliseconds as its name.
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri == null){
                    LLogUtils.d("abcd","REQUEST_CROP 3");
                    return;
                }
                try {
                    LLogUtils.d("abcd","REQUEST_CROP 4");
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), resultUri);
                    if (bitmap != null) {
                        saveBitmap("" + System.currentTimeMillis(), bitmap);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    LLogUtils.d("abcd","e="+e.getMessage());
                }
                break;
            }

            case ALBUM_REQUEST_CODE_NEW:
                if (data == null){
                    return;
                }
                // The picker is single choice, so only the first Uri is used, and an empty list
                // returns without cropping.
                ArrayList<Uri> uriList = LPhotoHelper.getSelectedPhotos(data);
                if (uriList.size() == 0){
                    return;
                }
                // 只裁剪第一张
                Uri photoUri1 = uriList.get(0);
                cropPhoto(activity, photoUri1);
                break;
        }
    }

    private Uri getDestinationUri() {
        String filename = String.format("usericon_crop_%s.jpg", System.currentTimeMillis()); //裁剪后保存到文件中
        File file = new File(DirTool.Companion.getExternalFileDirPath(Environment.DIRECTORY_PICTURES), filename);

        return Uri.fromFile(file);
    }

    private void openCamera() {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The Uri is stored in the static field so the REQUEST_CODE_CAMERA branch can crop the
        // same file later.
        photoUri = getDestinationUri();

        if (Build.VERSION.SDK_INT >= 24) {
            photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(photoUri.getPath()));
        } else {
            photoUri = getDestinationUri();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 调用相机
     */
    private void bootCamera(){
        // The target name view_bg_save.png matches imageName, so the default option and
        // deleteBitmap remove this same photo.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 创建File对象，用于存储拍照后的图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 获取公有File目录
            tempFile = new File(publicImagePath + "view_bg_save.png");   // 图片本地地址
        } else {
            // 获取私有File目录
            tempFile = new File(privateImagePath + "view_bg_save.png");   // 图片本地地址
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {   //适配 Android 11
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + tempFile.getAbsolutePath()));
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //适配 Android7.0
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {   // 适配 Android7.0 之前
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 调用相册
     */
    private void bootAlbum() {

        //调用图片选择框架
        new LPhotoHelper.Builder()
                .maxChooseCount(1)
                .columnsNumber(3)
                .imageType(LPPImageType.of(LPPImageType.JPEG,LPPImageType.PNG))
                .pauseOnScroll(false)
                .isSingleChoose(true)    //是否单选
                .isOpenLastAlbum(false)
                .build()
                .start(activity, ALBUM_REQUEST_CODE_NEW);
    }

    /**
     * Reports that there is no image by passing null to onResult. Only valid when listener is set.
     */
    public void send(){
            listener.onResult(null);
    }

    /**
     * 回调
     * @param path 本地路径path"
     */
    public void send(String path){
        // 如果获取照片成功，存入路径添加显示
        Bitmap bm = BitmapFactory.decodeFile(path);
        // decodeFile returns null for a missing or unreadable file, and then the listener receives
        // null. Otherwise the image is scaled to aspectX by aspectY before it is saved.
        if (bm != null) {
            saveBitmap(""+System.currentTimeMillis(),chanceBitmap(bm,aspectX,aspectY));
        } else {
            listener.onResult(null);
        }
    }

    /**
     * 将图片缩放到指定宽高
     * @param bitmap 位图
     * @param x  缩放后图片的宽
     * @param y  缩放后图片的高
     * @return 缩放后的位图
     */
    public Bitmap chanceBitmap(Bitmap bitmap, int x, int y) {

        // Each axis is scaled on its own, so the aspect ratio is not kept. For example, 480x360
        // scaled to 240x240 gives factors 0.5 and 0.667, and the image is squeezed to 240x240. The
        // true argument turns on bilinear filtering.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float portrWidth = x;
        float portrHeight = y;

        float w_el = portrWidth / width;
        float h_el = portrHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(w_el, h_el);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

        /**
         * 保存图片到文件
         * @param fileName
         * @param bitmap
         */
    private void saveBitmap(String fileName, Bitmap bitmap) {
        LLogUtils.d("abcd","saveBitmap");
        String name = fileName + ".jpg";
        // Files go under watch/test with a millisecond name, and a new file is created on each
        // save. Missing parent folders are created first.
        File file = new File(DirTool.Companion.getExternalFileDirPath("watch") + "/test/" + name);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // The first write uses quality 100 on the bitmap before scaling. If this file is
            // already under 8192 bytes, it keeps the original size, while the copy and the
            // callback bitmap use the scaled version.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            if (bitmap.getWidth() != aspectX || bitmap.getHeight() != aspectY) {    //如果图片不符合要求则按要求缩放
                bitmap = chanceBitmap(bitmap, aspectX, aspectY);
            }

            fos.flush();
            fos.close();

            // The quality steps run 90, 80 and so on down to 0, so there are at most ten
            // re-encodes. After the pass at 0, quality becomes -10 and the loop ends even if the
            // file is still large.
            int quality = 90;    //第一次压缩的质量参数
            // File.length() / 1024 is integer division, so the loop keeps running while the file
            // is 8192 bytes or more and quality is not below 0. For example, 8191 bytes gives 7 and stops the loop. Each pass
            // deletes the file and re-encodes at a quality 10 lower: 90, 80, 70 and so on.
            while ((file.length() / 1024) > 7 && quality >= 0) {    //当图片大于7kb时继续压缩，直到图片小于等于7kb
                if (file.exists()) {
                    file.delete();
                }

                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                fos.flush();
                fos.close();
                quality -= 10;
            }

            LLogUtils.d("abcd","save_bg_name="+save_bg_name);
            // The copy at save_bg_name is the one the default option deletes. The timestamped file
            // is a separate file.
            PhotoUtils.saveBitmap2file(bitmap,save_bg_name);

            // The listener receives the timestamped compressed file, not the copy at save_bg_name.
            if (listener != null && file.exists())
                    listener.onResult(file);

            if (callback != null){
                // The callback receives the bitmap in memory, which may be scaled, together with
                // the path of the timestamped file.
                callback.onResult(bitmap,file.getAbsolutePath());
            }

        } catch (Exception e) {
            e.printStackTrace();
            LLogUtils.d("abcd","e="+e.getMessage());
        }
    }

    /**
     * A null file in onResult means no image was obtained, and onDeleteBitmap follows the default
     * option's deletion.
     */
    public interface CropCallback {
        void onResult(File file);
        void onDeleteBitmap();
    }
    public interface CropBitampCallback {
        void onResult(Bitmap bitmap,String path);
    }

    /**
     * Removes imageName from both the public and private folders whatever the SDK level. Unlike
     * the default option, it leaves the file at save_bg_name in place.
     */
    public void deleteBitmap(){
        File image = new File(publicImagePath + imageName);   // 图片本地地址
        if (image.isFile()){
            image.delete();
        }
        File imagePrivate = new File(privateImagePath + imageName);   // 图片本地地址
        if (imagePrivate.isFile()){
            imagePrivate.delete();
        }
            if (listener != null) listener.onDeleteBitmap();
    }

    public void onDestroy() {
    }

    /**
     * Must be called before cropping or saving to take effect, because it sets the UCrop ratio,
     * the scale target in chanceBitmap and the size check in saveBitmap.
     */
    public void setAspect(int x, int y){
        this.aspectX = x;
        this.aspectY = y;
    }
}
