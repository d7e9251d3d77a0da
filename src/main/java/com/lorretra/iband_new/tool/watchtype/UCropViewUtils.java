/*
 * Builds a UCropView inside a supplied container and manages loading, positioning and saving a
 * crop for a custom dial. The constructor creates the view and asynchronously fetches the dial
 * shape image, which is kept and given to each new overlay so it survives view rebuilds. Each
 * setImagePaths call discards the old view, makes a new one, sets the crop ratio from the dial's
 * width and height, and loads the chosen image through Glide with a timestamped output file.
 * cropAndSaveImage writes the crop as PNG and reports success through
 * UCropViewListener.onBitmapSave.
 */
package com.lorretra.iband_new.tool.watchtype;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.DirTool;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicDataByEdition_Bean;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;

public class UCropViewUtils {
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    private static String savePathName = DirTool.Companion.getExternalFileDirPath("watch") + "/";
    private DiypicDataByEdition_Bean diypicDataByEdition_bean;
    private ViewGroup relUcrop;
    private BaseActivity activity;
    private UCropView uCropView;
    private UCropViewListener listener;
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    private File inFile;
    private File outFile;
    private Bitmap bitmap;
    /**
     * One listener instance is shared by every UCropView that newView creates; it fades the view
     * in, rebuilds the options menu, posts onLoadComplete, and finishes the activity on load
     * failure.
     */
    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }

        @Override
        public void onLoadComplete() {
            uCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            activity.supportInvalidateOptionsMenu();
            mGestureCropImageView.post(() -> listener.onLoadComplete());
        }

        @Override
        public void onLoadFailure(Exception e) {
            activity.finish();
        }
    };


    public UCropViewUtils(BaseActivity activity, ViewGroup relUcrop, UCropViewListener listener, DiypicDataByEdition_Bean diypicDataByEdition_bean) {
        this.diypicDataByEdition_bean = diypicDataByEdition_bean;
        this.activity = activity;
        this.relUcrop = relUcrop;
        this.listener = listener;
        // newView runs before the shape request so that mOverlayView exists when the shape
        // arrives; bitmap is still null at this point, so this first view receives the shape
        // through the callback below.
        newView();
        Glide.with(activity).load(diypicDataByEdition_bean.getDialShapePath()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // Kept in the field so that later views built by newView reuse it, while the null
                // check applies it to the current overlay.
                bitmap = drawableToBitmap(resource);
                if (mOverlayView != null) {
                    mOverlayView.setBitmap(bitmap);
                }
            }
        });
    }


    private void newView() {
        // Each call clears the container and creates a new UCropView, so the previous view, its
        // transform and its loaded image are dropped.
        relUcrop.removeAllViews();
        uCropView = new UCropView(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        uCropView.setLayoutParams(layoutParams);
        relUcrop.addView(uCropView);

        mGestureCropImageView = uCropView.getCropImageView();
        mOverlayView = uCropView.getOverlayView();
        // Reapplies the cached dial shape, which is non-null only once the constructor's Glide
        // request has finished.
        if (bitmap != null) {
            mOverlayView.setBitmap(bitmap);
        }
        mGestureCropImageView.setTransformImageListener(mImageListener);
    }

    public void onStop() {
        // Cancels the crop view's running animations when the host stops.
        if (mGestureCropImageView != null) {
            mGestureCropImageView.cancelAllAnimations();
        }
    }

    public String getInFile() {
        if (inFile != null) return inFile.getAbsolutePath();
        else return "";
    }

    /**
     * Returns an empty string until an image load has created outFile; the crop saved by
     * cropAndSaveImage is written to this file.
     */
    public String getOutFile() {
        if (outFile != null) return outFile.getAbsolutePath();
        else return "";
    }

    /**
     * Reads the current view's matrix; setImagePaths replaces the view, so values read before that
     * call describe a view that is gone.
     */
    public float[] getMatrix() {
        float[] values = new float[9];
        Matrix matrix = mGestureCropImageView.getImageMatrix();
        matrix.getValues(values);
        return values;
    }

    public void setMatrix(float[] value) {
        Matrix matrix = new Matrix();
        matrix.setValues(value);
        mGestureCropImageView.setImageMatrix(matrix);
    }


    public void cropAndSaveImage() {
        // Saves the current crop as PNG, where the quality of 90 has no effect because PNG is
        // lossless; the result goes to the output Uri given in setImagePaths, so an image must
        // have loaded first.
        mGestureCropImageView.cropAndSaveImage(DEFAULT_COMPRESS_FORMAT, DEFAULT_COMPRESS_QUALITY, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                // Only success reaches the listener; onCropFailure does nothing, so the caller
                // gets no call when cropping fails.
                listener.onBitmapSave();
            }

            @Override
            public void onCropFailure(Throwable t) {
            }
        });
    }

    public void setImagePaths(final String paths) {
        LogUtils.e("paths=" + paths);
        // A fresh view is built before the options are set and the image is requested, so settings
        // from the previous view do not carry over.
        newView();
        processOptions();
        try {

            Glide.with(activity).load(paths).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    LogUtils.e("onResourceReady");
                    // Shows the decoded bitmap first, and the file-based call below then gives the
                    // view its source and output Uris.
                    mGestureCropImageView.setImageUri(drawableToBitmap(resource));
                    inFile = GlideTool.getCacheFile2(activity, paths);
                    // Falls back to the raw path as a local file when GlideTool has no cached file
                    // for it.
                    if (inFile == null) {
                        inFile = new File(paths);
                    }
                    try {
                        File downloadFile = new File(savePathName);
                        if (!downloadFile.getParentFile().exists())///如果该文件夹不存在，则进行创建
                        {
                            downloadFile.getParentFile().mkdirs();//创建文件夹
                        }
                        // Each load gets a new output name, made of the current milliseconds plus
                        // _iband.png, in the shared watch folder.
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
     * Draws the drawable at its intrinsic size into a new bitmap, choosing RGB_565 when it is
     * opaque and ARGB_8888 otherwise; the dial shape and each loaded image both go through it.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        drawable.draw(canvas);

        return bitmap;

    }

    private void processOptions() {
        // Crop image view options
        mGestureCropImageView.setTargetAspectRatio(diypicDataByEdition_bean.getDial_width_int() * 1.0f / diypicDataByEdition_bean.getDial_height_int());
        mGestureCropImageView.setRotateEnabled(false);
    }

    /**
     * Callbacks for the caller: onLoadComplete is posted after each image load, and onBitmapSave
     * is called after a successful crop.
     */
    public interface UCropViewListener {
        void onLoadComplete();

        void onBitmapSave();
    }
}
