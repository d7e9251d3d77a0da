// Stand-in for uCrop's CropImageView (com.yalantis:ucrop fork; the served 2.2.0 does not fit): keeps the image over a crop frame and crops it.
package com.yalantis.ucrop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The crop frame is the largest rectangle of the target aspect ratio centred in the padded view
 * (ratio 0 means the image's own ratio). The image is kept covering the frame, between the scale
 * that just covers it and that scale times the max scale multiplier. cropAndSaveImage cuts the
 * frame out of the loaded bitmap through the current image matrix and writes it to the output Uri.
 */
public class CropImageView extends TransformImageView {

    /** Told whenever the crop frame moves or changes size (the overlay draws the same frame). */
    interface CropBoundsChangeListener {
        void onCropBoundsChanged(RectF cropRect);
    }

    public static final float SOURCE_IMAGE_ASPECT_RATIO = 0f;

    protected final RectF mCropRect = new RectF();
    private float mTargetAspectRatio = SOURCE_IMAGE_ASPECT_RATIO;
    private float mMaxScaleMultiplier = 10f;
    private long mWrapAnimDuration = 500;
    private int mMaxResultImageSizeX = 0;
    private int mMaxResultImageSizeY = 0;
    private boolean mCropRectFromOutside = false;
    private ValueAnimator mWrapAnimator;
    private CropBoundsChangeListener mCropBoundsChangeListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        mCropBoundsChangeListener = listener;
        if (listener != null && !mCropRect.isEmpty()) listener.onCropBoundsChanged(new RectF(mCropRect));
    }

    /** Width divided by height of the crop frame; 0 follows the loaded image. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        mCropRectFromOutside = false;
        if (getWidth() > 0) {
            calculateCropRect();
            if (mBitmap != null) setImageToWrapCropBounds(false);
        }
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        mMaxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        mWrapAnimDuration = Math.max(0, duration);
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        mMaxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        mMaxResultImageSizeY = maxResultImageSizeY;
    }

    /** A frame set from outside (free-style resize on the overlay); the image is kept covering it. */
    void setCropRect(RectF cropRect) {
        mCropRect.set(cropRect);
        mCropRectFromOutside = true;
        if (mBitmap != null) setImageToWrapCropBounds(true);
    }

    public void cancelAllAnimations() {
        if (mWrapAnimator != null) {
            mWrapAnimator.cancel();
            mWrapAnimator = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCropRectFromOutside = false;
        calculateCropRect();
        if (mBitmap != null && oldw > 0) setImageToWrapCropBounds(false);
    }

    private void calculateCropRect() {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        float ratio = mTargetAspectRatio;
        if (ratio <= 0) ratio = mBitmap != null ? (float) mBitmap.getWidth() / mBitmap.getHeight() : w / h;
        float cropW = w;
        float cropH = w / ratio;
        if (cropH > h) {
            cropH = h;
            cropW = h * ratio;
        }
        mCropRect.set(left + (w - cropW) / 2f, top + (h - cropH) / 2f,
                left + (w + cropW) / 2f, top + (h + cropH) / 2f);
        if (mCropBoundsChangeListener != null) mCropBoundsChangeListener.onCropBoundsChanged(new RectF(mCropRect));
    }

    /** A new image: frame it, then scale it to just cover the frame, centred on it. */
    @Override
    protected void onImageLaidOut() {
        if (mBitmap == null) return;
        if (!mCropRectFromOutside || mCropRect.isEmpty()) calculateCropRect();
        float scale = getMinScale();
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate(mCropRect.centerX() - mBitmap.getWidth() * scale / 2f,
                mCropRect.centerY() - mBitmap.getHeight() * scale / 2f);
        setImageMatrix(m);
    }

    /** Scale at which the bitmap just covers the crop frame. */
    protected float getMinScale() {
        if (mBitmap == null || mCropRect.isEmpty()) return 1f;
        return Math.max(mCropRect.width() / mBitmap.getWidth(), mCropRect.height() / mBitmap.getHeight());
    }

    protected float getMaxScale() {
        return getMinScale() * Math.max(1f, mMaxScaleMultiplier);
    }

    protected RectF getCurrentImageRect() {
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        getCurrentImageMatrix().mapRect(rect);
        return rect;
    }

    /** Scales the image into [min, max] and moves it so that it covers the crop frame. */
    protected void setImageToWrapCropBounds(boolean animate) {
        if (mBitmap == null || mCropRect.isEmpty()) return;
        cancelAllAnimations();
        Matrix target = getCurrentImageMatrix();
        float scale = getCurrentScale();
        float minScale = getMinScale();
        float maxScale = getMaxScale();
        if (scale < minScale) {
            target.postScale(minScale / scale, minScale / scale, mCropRect.centerX(), mCropRect.centerY());
        } else if (scale > maxScale) {
            target.postScale(maxScale / scale, maxScale / scale, mCropRect.centerX(), mCropRect.centerY());
        }
        RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        target.mapRect(image);
        float dx = 0, dy = 0;
        if (image.left > mCropRect.left) dx = mCropRect.left - image.left;
        else if (image.right < mCropRect.right) dx = mCropRect.right - image.right;
        if (image.top > mCropRect.top) dy = mCropRect.top - image.top;
        else if (image.bottom < mCropRect.bottom) dy = mCropRect.bottom - image.bottom;
        target.postTranslate(dx, dy);
        final Matrix start = getCurrentImageMatrix();
        if (start.equals(target)) return;
        if (!animate || mWrapAnimDuration == 0) {
            setImageMatrix(target);
            return;
        }
        final float[] from = new float[9];
        final float[] to = new float[9];
        start.getValues(from);
        target.getValues(to);
        mWrapAnimator = ValueAnimator.ofFloat(0f, 1f);
        mWrapAnimator.setDuration(mWrapAnimDuration);
        mWrapAnimator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            float[] v = new float[9];
            for (int i = 0; i < 9; i++) v[i] = from[i] + (to[i] - from[i]) * t;
            Matrix m = new Matrix();
            m.setValues(v);
            setImageMatrix(m);
        });
        mWrapAnimator.start();
    }

    /**
     * Cuts the crop frame out of the loaded bitmap as the image matrix currently places it, scales
     * it down to the max result size if one is set, and writes it to the output Uri in the given
     * format and quality. The work runs off the main thread; the callback is called on it.
     */
    public void cropAndSaveImage(final Bitmap.CompressFormat compressFormat, final int compressQuality,
                                 final BitmapCropCallback cropCallback) {
        cancelAllAnimations();
        final Bitmap bitmap = mBitmap;
        final Uri output = mImageOutputUri;
        if (bitmap == null || bitmap.isRecycled() || mCropRect.isEmpty()) {
            postFailure(cropCallback, new IllegalStateException("No image loaded"));
            return;
        }
        if (output == null) {
            postFailure(cropCallback, new IllegalStateException("No output Uri set"));
            return;
        }
        final Matrix imageMatrix = getCurrentImageMatrix();
        final RectF crop = new RectF(mCropRect);
        final float scale = getCurrentScale();
        final int maxX = mMaxResultImageSizeX;
        final int maxY = mMaxResultImageSizeY;
        final Context context = getContext().getApplicationContext();
        new Thread(() -> {
            try {
                Matrix inverse = new Matrix();
                if (!imageMatrix.invert(inverse)) throw new IllegalStateException("Image matrix cannot be inverted");
                RectF source = new RectF(crop);
                inverse.mapRect(source);
                int outW = Math.max(1, Math.round(crop.width() / scale));
                int outH = Math.max(1, Math.round(crop.height() / scale));
                if (maxX > 0 && maxY > 0 && (outW > maxX || outH > maxY)) {
                    float down = Math.min((float) maxX / outW, (float) maxY / outH);
                    outW = Math.max(1, Math.round(outW * down));
                    outH = Math.max(1, Math.round(outH * down));
                }
                Bitmap result = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                Matrix draw = new Matrix(imageMatrix);
                draw.postTranslate(-crop.left, -crop.top);
                draw.postScale(outW / crop.width(), outH / crop.height());
                canvas.drawBitmap(bitmap, draw, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
                try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
                    if (out == null) throw new IOException("Cannot open " + output);
                    result.compress(compressFormat, compressQuality, out);
                }
                result.recycle();
                final int offsetX = Math.round(source.left);
                final int offsetY = Math.round(source.top);
                final int width = outW;
                final int height = outH;
                mMainHandler.post(() -> cropCallback.onBitmapCropped(output, offsetX, offsetY, width, height));
            } catch (Exception | OutOfMemoryError e) {
                postFailure(cropCallback, e);
            }
        }, "uCrop-crop").start();
    }

    private void postFailure(final BitmapCropCallback callback, final Throwable t) {
        mMainHandler.post(() -> callback.onCropFailure(t));
    }
}
