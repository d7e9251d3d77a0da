/*
 * Offers a bottom sheet for setting a watch background from the camera or gallery, or for deleting
 * the saved one. The camera writes into a timestamped cache file held in the static tempFile. A
 * gallery image is decoded, rotated by the degree PhotoUtils reports and written to a new cache
 * file. In both cases the host must forward onActivityResult. That method shows a wait dialog,
 * passes the file to WatchBgMaxTool, and gives the path to the HeadListener once that tool calls
 * back. save_bg_name names the background file that the default button and delWatch delete.
 */
package com.lorretra.iband_new.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.DirTool;
import com.lorretra.iband_new.tool.FileUtils;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.PhotoUtils;
import com.lorretra.iband_new.tool.watchtype.WatchBgMaxTool;

import java.io.File;
import java.io.FileOutputStream;

public class Watch2PhotoDialog extends Dialog implements View.OnClickListener {
    private WaitDialog waitDialog;
    private FileUtils fileUtils;
    private HeadListener listener;

    /**
     * Worked out once when the class loads, with a trailing slash so file names can be appended.
     */
    private static String savePathName = DirTool.Companion.getExternalFileDirPath("watch") + "/";
    /**
     * Public and static so other code can read the background path without an instance.
     */
    public static String save_bg_name = savePathName + "view_bg_save.jpg";

    /**
     * onActivityResult switches on these codes, so the host must pass requestCode through
     * unchanged.
     */
    private static final int ALBUM_REQUEST_CODE = 1001;
    private static final int CAMERA_REQUEST_CODE = 1002;
    private static final int CROP_SMALL_PICTURE = 1003;
    // Static, so the host made anew while the camera is open (the phone turned) still has the
    // file the camera writes.
    private static File tempFile;

    /**
     * Receives the absolute path of the image once WatchBgMaxTool has finished with it.
     */
    public interface HeadListener {
        void head(String path);
    }


    private String PathName = "iband_new" + "/watch" + "/test";

    /**
     * Builds a path inside the watch/test directory, the same directory that onDestroy empties.
     */
    public String getPath(String filename) {


        return DirTool.Companion.getExternalFileDirPath("watch") +"/test/" + filename;
    }

    private Activity context;

    public Watch2PhotoDialog(Activity context, HeadListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        waitDialog = new WaitDialog(context);
        fileUtils = new FileUtils(context);
        this.listener = listener;
        setContentView(R.layout.dialog_watch_photo);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // The sheet is anchored to the bottom and stretched to full width, with its own show and
        // hide animation.
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // File drops the trailing slash, so getPath("") names the test directory itself. The check
        // therefore creates its parent, the watch directory.
        java.io.File file = new File(getPath(""));
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void init() {
        findViewById(R.id.lin_camera).setOnClickListener(this);
        findViewById(R.id.lin_photo).setOnClickListener(this);
        findViewById(R.id.lin_cancel).setOnClickListener(this);
        findViewById(R.id.lin_default).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.lin_camera:
                getPicFromCamera();
                // The dialog closes right after launching the picker. The result still comes back
                // through onActivityResult, so the host must pass it on to its dialog.
                this.cancel();
                break;
            case R.id.lin_photo:
                pickFromGallery();
                this.cancel();
                break;
            // Deletes the saved background file if there is one. The listener is not called.
            case R.id.lin_default:
                File f = new File(save_bg_name);
                if (f.isFile()) {
                    f.delete();
                }
                this.cancel();
                break;
            case R.id.lin_cancel:

                this.cancel();
                break;
        }
    }


    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        LogUtils.e("onActivityResult");
        switch (requestCode) {

            case ALBUM_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        waitDialog.show();
                        Uri uri = data.getData();

                        // Stays 0 if the path lookup or reading the degree fails, so the image is
                        // kept unrotated.
                        int degree = 0;
                        try {

                            degree = PhotoUtils.getBitmapDegree(fileUtils.getFilePathByUri(uri));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        try {
                            Bitmap bitmap =
                                    MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                            // A new timestamped cache file goes into tempFile, so the
                            // WatchBgMaxTool callback reports this file.
                            File file = new File(
                                    context.getCacheDir(),
                                    System.currentTimeMillis() + ".png"
                            );
                            tempFile = file;
                            // Rotated bitmaps are written by PhotoUtils.saveBitmap2file, and
                            // unrotated ones by saveImage.
                            if (degree != 0) {
                                PhotoUtils.saveBitmap2file(PhotoUtils.rotateBitmapByDegree(bitmap, degree), tempFile.getAbsolutePath());

                            } else {
                                saveImage(file, bitmap);
                            }
                            // The wait dialog stays up until WatchBgMaxTool calls back. The
                            // listener then receives tempFile's path, not the callback's result.
                            new WatchBgMaxTool(context, result -> {
                                waitDialog.cancel();
                                listener.head(tempFile.getAbsolutePath());
                            }).show(tempFile.getAbsolutePath());
                        } catch (Exception e1) {
                            // If decoding, saving or the tool fails, the wait dialog closes and
                            // the listener is not called.
                            waitDialog.cancel();
                            e1.printStackTrace();
                        }


                    }
                }
                break;
            case CAMERA_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    waitDialog.show();

                    // tempFile is the file that getPicFromCamera gave the camera; if it reports a
                    // nonzero degree, it is rotated and rewritten in place.
                    int degree = PhotoUtils.getBitmapDegree(tempFile.getAbsolutePath());

                    if (degree != 0) {
                        PhotoUtils.saveBitmap2file(PhotoUtils.rotateBitmapByDegree(BitmapFactory.decodeFile(tempFile.getAbsolutePath()), degree), tempFile.getAbsolutePath());
                    }

                    new WatchBgMaxTool(context, result -> {
                        waitDialog.cancel();
                        listener.head(tempFile.getAbsolutePath());
                    }).show(tempFile.getAbsolutePath());
                }
                break;


        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 and then overwrites the same file at quality 90.
     * Any failure is rethrown as a RuntimeException, which the album branch's catch handles.
     */
    private void saveImage(File file, Bitmap bmp) {
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            LogUtils.e("bmp.getWidth()=" + bmp.getWidth());
            LogUtils.e("bmp.getHeight()=" + bmp.getHeight());
            fos.flush();
            fos.close();
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private void getPicFromCamera() {
        tempFile = new File(
                context.getCacheDir(),
                System.currentTimeMillis() + ".png"
        );
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri tmpUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", tempFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tmpUri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        context.startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
    }

    private void getPicFromAlbm() {
        Intent picture_chose = new Intent();
        //浏览系统图库
        picture_chose.setAction(Intent.ACTION_PICK);
        picture_chose.setType("image/*");
        context.startActivityForResult(picture_chose, ALBUM_REQUEST_CODE);
    }

    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimeTypes = {"image/jpeg", "image/png"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        Intent wrapperIntent = Intent.createChooser(intent, context.getString(R.string.app_name));
        context.startActivityForResult(wrapperIntent, ALBUM_REQUEST_CODE);
    }


    /**
     * Empties the watch/test directory but keeps it. If the directory is missing, listFiles
     * returns null and nothing happens.
     */
    public void onDestroy() {
        String path = DirTool.Companion.getExternalFileDirPath("watch") +"/test";
        File file = new File(path);
        File[] list = file.listFiles();
        if (list != null) {
            for (File file1 : list) {
                if (file1.exists()) {
                    deleteFile(file1);
                }
            }
        }
    }

    /**
     * Same deletion as the default button, for callers that do not show the dialog.
     */
    public void delWatch() {
        File f = new File(save_bg_name);
        if (f.isFile()) {
            f.delete();
        }
    }

    /**
     * Recurses into children before deleting a directory, because File.delete fails on a directory
     * that is not empty.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                deleteFile(f);
            }
            file.delete();
        } else if (file.exists()) {
            file.delete();
        }
    }
}
