// Stand-in for uCrop's TransformImageView (com.yalantis:ucrop fork; the served 2.2.0 does not fit): an ImageView driven by its image matrix.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one bitmap through a MATRIX image matrix; the matrix maps bitmap pixels to view pixels.
 * The image is either handed over directly (setImageUri(Bitmap)) or decoded from the input Uri.
 * The listener hears onLoadComplete once the image is shown and placed, so a matrix set from
 * that callback is not overwritten by the initial placement.
 */
public class TransformImageView extends ImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    private static final int DEFAULT_MAX_BITMAP_SIZE = 4096;

    protected TransformImageListener mTransformImageListener;
    protected Bitmap mBitmap;
    protected Uri mImageInputUri;
    protected Uri mImageOutputUri;
    protected int mMaxBitmapSize = 0;
    private final Matrix mCurrentMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mPlacementPending = false;
    private int mLoadGeneration = 0;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }

    /** Largest width or height a decoded input image may have; 0 means the built-in limit. */
    public void setMaxBitmapSize(int maxBitmapSize) {
        mMaxBitmapSize = maxBitmapSize;
    }

    /** Shows this bitmap; the crop reads its pixels. */
    public void setImageUri(Bitmap bitmap) {
        mLoadGeneration++;
        showBitmap(bitmap);
    }

    /**
     * Sets where a crop reads from and writes to. If no bitmap is shown yet, the input is decoded
     * off the main thread (scaled down to the max bitmap size, EXIF rotation applied) and shown.
     */
    public void setImageUri(Uri imageUri, Uri outputUri) {
        mImageInputUri = imageUri;
        mImageOutputUri = outputUri;
        if (mBitmap != null) return;
        final int generation = ++mLoadGeneration;
        final Context context = getContext().getApplicationContext();
        final int maxSize = mMaxBitmapSize > 0 ? mMaxBitmapSize : DEFAULT_MAX_BITMAP_SIZE;
        new Thread(() -> {
            Bitmap decoded = null;
            Exception error = null;
            try {
                decoded = decode(context, imageUri, maxSize);
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = decoded;
            final Exception failure = error;
            mMainHandler.post(() -> {
                if (generation != mLoadGeneration) return;
                if (result != null) {
                    showBitmap(result);
                } else if (mTransformImageListener != null) {
                    mTransformImageListener.onLoadFailure(failure != null ? failure : new IOException("Cannot decode " + imageUri));
                }
            });
        }, "uCrop-decode").start();
    }

    private static Bitmap decode(Context context, Uri uri, int maxSize) throws IOException {
        if (uri == null) throw new IOException("No input Uri");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("Cannot open " + uri);
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("Not an image: " + uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("Cannot decode " + uri);
        int degrees = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in != null) {
                degrees = new ExifInterface(in).getRotationDegrees();
            }
        } catch (IOException | RuntimeException ignored) {
            // no EXIF data: keep the bitmap as decoded
        }
        if (degrees != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
            if (rotated != bitmap) bitmap.recycle();
            bitmap = rotated;
        }
        return bitmap;
    }

    private void showBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        setImageBitmap(bitmap);
        mPlacementPending = true;
        if (getWidth() > 0 && getHeight() > 0) placeImage();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mPlacementPending && getWidth() > 0 && getHeight() > 0) placeImage();
    }

    private void placeImage() {
        mPlacementPending = false;
        onImageLaidOut();
        if (mTransformImageListener != null) mTransformImageListener.onLoadComplete();
    }

    /** First placement of a new image once the view has a size: fit it inside the view. */
    protected void onImageLaidOut() {
        if (mBitmap == null) return;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(w / mBitmap.getWidth(), h / mBitmap.getHeight());
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate(getPaddingLeft() + (w - mBitmap.getWidth() * scale) / 2f,
                getPaddingTop() + (h - mBitmap.getHeight() * scale) / 2f);
        setImageMatrix(m);
    }

    /** Keeps a copy of every matrix set, by this view or by its owner, as the current one. */
    @Override
    public void setImageMatrix(Matrix matrix) {
        mCurrentMatrix.set(matrix);
        super.setImageMatrix(matrix);
    }

    /** A copy of the matrix that maps bitmap pixels to view pixels. */
    protected Matrix getCurrentImageMatrix() {
        return new Matrix(mCurrentMatrix);
    }

    protected float getCurrentScale() {
        mCurrentMatrix.getValues(mValues);
        return (float) Math.hypot(mValues[Matrix.MSCALE_X], mValues[Matrix.MSKEW_Y]);
    }

    protected void postScale(float deltaScale, float px, float py) {
        if (deltaScale == 0) return;
        Matrix m = getCurrentImageMatrix();
        m.postScale(deltaScale, deltaScale, px, py);
        setImageMatrix(m);
        if (mTransformImageListener != null) mTransformImageListener.onScale(getCurrentScale());
    }

    protected void postTranslate(float deltaX, float deltaY) {
        if (deltaX == 0 && deltaY == 0) return;
        Matrix m = getCurrentImageMatrix();
        m.postTranslate(deltaX, deltaY);
        setImageMatrix(m);
    }
}
