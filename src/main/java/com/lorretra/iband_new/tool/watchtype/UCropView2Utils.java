/*
 * Wraps a UCropView2 so an activity can load an image into its crop view with a square crop frame
 * and read or restore the image's transform. The constructor sets up a load listener and
 * immediately loads a built-in default image, and setImagePaths can later load another one. Each
 * load first reapplies crop and overlay options from the activity's launch Intent. It then fetches
 * the image through Glide, shows a bitmap preview, and gives the crop view a source file and a
 * fresh output file in the shared watch folder. When the crop view finishes loading, the view
 * fades in and UCropViewListener.onLoadComplete is posted to the caller.
 */
package com.lorretra.iband_new.tool.watchtype;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.animation.AccelerateInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.DirTool;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView2;

import java.io.File;

public class UCropView2Utils {
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Static and shared by every instance; it is built from the directory DirTool gives for
     * "watch" plus a trailing slash, and it is the parent of each output file.
     */
    private static String savePathName = DirTool.Companion.getExternalFileDirPath("watch") + "/";
    private File inFile;
    private File outFile;
    /**
     * Image location loaded by initImagePaths, which the constructor calls, so a new instance
     * always starts from this image.
     */
    private String initPaths = "http://dial-assets.example/product/Data/UploadFiles/app_diy_dial_background_pic/20200908/1599554346343414.png";
    private BaseActivity activity;
    private UCropView2 uCropView;
    private UCropViewListener listener;
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;

    public UCropView2Utils(BaseActivity activity, UCropView2 uCropView, UCropViewListener listener) {
        this.activity = activity;
        this.uCropView = uCropView;
        this.listener = listener;
        // The crop image view and the overlay are fetched once here, and every later method works
        // on these two references.
        mGestureCropImageView = uCropView.getCropImageView();
        mOverlayView = this.uCropView.getOverlayView();
        mGestureCropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override
            public void onRotate(float currentAngle) {
            }

            @Override
            public void onScale(float currentScale) {
            }

            @Override
            public void onLoadComplete() {
                // When a load finishes, the crop view fades to full opacity over 300 ms and the
                // activity's options menu is rebuilt.
                uCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
                activity.supportInvalidateOptionsMenu();
                // Posting puts the caller's callback on the view's message queue, so it runs after
                // this listener returns rather than inside the crop view's load handling.
                mGestureCropImageView.post(() -> listener.onLoadComplete());
            }

            @Override
            public void onLoadFailure(Exception e) {
                // A failed crop-view load closes the whole host activity.
                activity.finish();
            }
        });
        // Loading begins inside the constructor, so the listener passed in must be ready to
        // receive onLoadComplete before construction returns.
        initImagePaths();
    }

    public String getInFile() {
        // Returns an empty string until the Glide callback in setImagePaths has set inFile.
        if (inFile != null) return inFile.getAbsolutePath();
        else return "";
    }

    /**
     * Copies the crop view's current image matrix into 9 floats in Android Matrix order (scale,
     * skew, translate, perspective); pass the array to setMatrix to restore the same position
     * later.
     */
    public float[] getMatrix() {
        float[] values = new float[9];
        Matrix matrix = mGestureCropImageView.getImageMatrix();
        matrix.getValues(values);
        return values;
    }

    /**
     * Builds a fresh Matrix from a 9-float array, normally one from getMatrix, and applies it to
     * the crop view; Matrix.setValues needs at least 9 entries.
     */
    public void setMatrix(float[] value) {
        Matrix matrix = new Matrix();
        matrix.setValues(value);
        mGestureCropImageView.setImageMatrix(matrix);
    }

    private int[] initColors(int width, int height) {
        int[] colors = new int[width * height];
        for (int hei = 0; hei < height; hei++) {
            int temp = hei * width;
            for (int wid = 0; wid < width; wid++) {
                colors[temp + wid] = 0xFFFFFFFF;
            }
        }
        return colors;
    }

    public void initImagePaths() {
        setImagePaths(initPaths);
    }

    public void setImagePaths(final String paths) {

        // Crop and overlay options are reapplied from the activity's Intent before every load, so
        // changed extras take effect on the next image loaded.
        processOptions(activity.getIntent());
        try {

            // Glide loads asynchronously, so this try only covers starting the request; exceptions
            // thrown later inside onResourceReady do not reach the catch below.
            Glide.with(activity).load(paths).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The decoded drawable is shown first as a bitmap, before the file-based call
                    // below supplies the source and output Uris.
                    mGestureCropImageView.setImageUri(drawableToBitmap(resource));
                    // Prefers Glide's cached file for the path; when that gives null, the path
                    // itself is treated as a local file path.
                    inFile = GlideTool.getCacheFile2(activity, paths);
                    if (inFile == null) {
                        inFile = new File(paths);
                    }
                    try {
                        File downloadFile = new File(savePathName);
                        if (!downloadFile.getParentFile().exists())///如果该文件夹不存在，则进行创建
                        {
                            downloadFile.getParentFile().mkdirs();//创建文件夹
                        }
                        // The output name is the current time in milliseconds plus _iband.png, so
                        // each load gets its own file in savePathName unless two loads fall in the
                        // same millisecond.
                        outFile = new File(savePathName, System.currentTimeMillis() + "_iband.png");
                        mGestureCropImageView.setImageUri(Uri.fromFile(inFile), Uri.fromFile(outFile));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            activity.finish();
        }
    }

    /**
     * Renders a Drawable at its intrinsic size onto a new Bitmap; createBitmap throws if the
     * drawable reports a width or height of zero or less, as drawables without an intrinsic size
     * do with -1.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {

        // Opaque drawables get RGB_565 at 2 bytes per pixel, and any with transparency keep alpha
        // in ARGB_8888 at 4 bytes; for example, a 240 by 240 image needs 115200 or 230400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        drawable.draw(canvas);

        return bitmap;

    }

    /**
     * Fixes the crop to a 1:1 aspect ratio with rotation off, then reads every other option from
     * Intent extras under uCrop's key names, falling back to uCrop's default colors and dimensions
     * from resources when an extra is absent.
     */
    private void processOptions(Intent intent) {

        // Crop image view options
        mGestureCropImageView.setTargetAspectRatio(1.0f);
        mGestureCropImageView.setRotateEnabled(false);
        mGestureCropImageView.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0));
        mGestureCropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10.0f));
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500));

        // Overlay view options
        mOverlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false));
        mOverlayView.setDimmedColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor", activity.getResources().getColor(R.color.ucrop_color_default_dimmed)));
        mOverlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false));
        mOverlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true));
        mOverlayView.setCropFrameColor(intent.getIntExtra("com.yalantis.ucrop.CropFrameColor", activity.getResources().getColor(R.color.ucrop_color_default_crop_frame)));
        mOverlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropFrameStrokeWidth", activity.getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));
        mOverlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true));
        mOverlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2));
        mOverlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2));
        mOverlayView.setCropGridColor(intent.getIntExtra("com.yalantis.ucrop.CropGridColor", activity.getResources().getColor(R.color.ucrop_color_default_crop_grid)));
        mOverlayView.setCropGridCornerColor(intent.getIntExtra("com.yalantis.ucrop.CropGridCornerColor", activity.getResources().getColor(R.color.ucrop_color_default_crop_grid)));
        mOverlayView.setCropGridStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropGridStrokeWidth", activity.getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));


        // Result bitmap max size options
        int maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0);

        // Result size limits apply only when both extras are positive; MaxSizeX 480 with MaxSizeY
        // 0 leaves both unset.
        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
            mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }

    public void cropAndSaveImage() {
        //默认不进行保存
    }

    /**
     * Implemented by the caller; onLoadComplete is posted to the crop view's queue after each
     * successful image load.
     */
    public interface UCropViewListener {
        void onLoadComplete();
    }
}
