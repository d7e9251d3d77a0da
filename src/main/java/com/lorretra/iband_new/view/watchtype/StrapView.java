/*
 * Previews a watch: a strap image fitted to the content height and centered, with a dial picture
 * drawn over the middle of the view. A frame image, bitmap_dial, only sets the dial's size and
 * place, while bitmap_dial_new, loaded from newPaths or given directly, is what gets drawn there
 * at the frame's size. Glide loads finish asynchronously; each one recycles the bitmap it
 * replaces, then initView recomputes the rectangles, which it also does when the measured size
 * changes. The dial rectangle goes to StrapViewListener whenever it is computed, and onDestroy
 * frees every bitmap.
 */
package com.lorretra.iband_new.view.watchtype;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * desc:绘制表带
 */
public class StrapView extends View  {
    private Bitmap bitmap_strap;
    private Bitmap bitmap_dial_new;
    private Bitmap bitmap_dial;
    /**
     * Full measured size, used to center the dial on the whole view.
     */
    private float canvas_height = 0, canvas_width;
    /**
     * Size inside the padding, used to fit the strap.
     */
    private float height = 0, width;
    /**
     * Strap size after scaling.
     */
    private float image_width = 0, image_height = 0;
    /**
     * Top-left corner of the scaled strap, padding included.
     */
    private float height_0 = 0, width_0;
    /**
     * Source rectangles covering the whole strap and the whole frame bitmap.
     */
    private Rect bitmap_rect, bitmap_dial_rect;
    private RectF image_rect, image_dial_rect;
    /**
     * Last dial picture path, kept so initView can reload it at the frame size once the frame
     * exists; empty means none.
     */
    private String newPaths = "";
    private StrapViewListener listener;
    public interface StrapViewListener{
       void onRect(RectF rectF);
    }

    public StrapView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
    /**
     * A rectangle that is already known is delivered at once, so a listener set late still gets
     * it.
     */
    public void setListener(StrapViewListener listener) {
        this.listener = listener;
        if (image_dial_rect!=null){
            listener.onRect(image_dial_rect);
        }
    }
    private void initView() {
        // Needs both strap and frame; until both have loaded nothing is laid out and onDraw skips
        // the dial.
        if (bitmap_dial == null||bitmap_strap==null){
            return;
        }
        // Strap fitted to the content height. Example: a 400x800 strap in 600 px of content height
        // gives scale=0.75, so 300x600. With 500 px of content width, width_0 = 100 + paddingStart.
        float scale = this.height / this.bitmap_strap.getHeight();
        this.image_width = this.bitmap_strap.getWidth() * scale;
        this.image_height = this.bitmap_strap.getHeight() * scale;
        this.width_0 = (this.width - this.image_width) / 2 + getPaddingStart();
        this.height_0 = (this.height - this.image_height) / 2+getPaddingTop();
        this.bitmap_rect = new Rect(0, 0,
                this.bitmap_strap.getWidth(), this.bitmap_strap.getHeight());
        this.image_rect = new RectF(this.width_0, this.height_0,
                this.width_0 + this.image_width,
                this.height_0 + this.image_height);


        // The dial uses the strap's scale and is centered on the whole canvas, grown by
        // image_width/60 on each side. Example: scale 0.75, a 200x200 frame and image_width 300
        // give 150x150 plus 5 px per side; on a 540x640 canvas that spans 190,240 to 350,400.
        this.bitmap_dial_rect = new Rect(0, 0, this.bitmap_dial.getWidth(), this.bitmap_dial.getHeight());

        float dialWidth = this.bitmap_dial.getWidth() * scale;
        float dialHeight = this.bitmap_dial.getHeight() * scale;
        this.image_dial_rect = new RectF(this.canvas_width / 2 - dialWidth / 2-(this.image_width) / 60,
                this.canvas_height / 2 - dialHeight / 2 - (this.image_width) / 60,
                this.canvas_width / 2 + dialWidth / 2 + (this.image_width) / 60,
                this.canvas_height / 2 + dialHeight / 2 + (this.image_width) / 60);
        if (this.listener!=null){
            this.listener.onRect(this.image_dial_rect);
        }
        // Reloads the stored dial picture so it is rebuilt at the current frame size.
        setDialBitmap(this.newPaths);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // With an AT_MOST (wrap_content) width the view is made square from its height. Example:
        // 600 px high with a wrap_content width measures 600x600.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            width = height;
        }
        setMeasuredDimension(width, height);
        if (width > 0 && height > 0) {
            // Rectangles are recomputed only when the size differs from the stored values, not on
            // every measure pass.
            if (height != this.height || width != this.width) {
                this.canvas_height = height;
                this.canvas_width = width;
                this.height = height - getPaddingTop() - getPaddingBottom();
                this.width = width - getPaddingStart() - getPaddingEnd();
                initView();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An exception thrown while drawing is printed, and whatever was left to draw in that
        // frame is skipped.
        try {
            if (bitmap_strap!=null){
                canvas.drawBitmap(bitmap_strap, bitmap_rect, image_rect, null);
            }

            if (bitmap_dial_new!=null&&bitmap_dial_rect!=null)
            canvas.drawBitmap(bitmap_dial_new, bitmap_dial_rect, image_dial_rect, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调整图片大小
     */
    public Bitmap chanceBitmap(Bitmap source, int w, int h) {
        int width = source.getWidth();
        int height = source.getHeight();
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own to reach exactly w by h, so the aspect ratio is not kept.
        // Example: 100x50 to 200x200 scales by 2 across and by 4 down.
        float scaleWidht = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidht, scaleHeight);
        return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
    }
    private Bitmap drawableToBitmap(Drawable drawable, int w, int h) {
        // Keeps an alpha channel only when the drawable is not opaque; opaque drawables use the
        // smaller RGB_565 format.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // The drawable is stretched to fill the whole w by h bitmap.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public void setDialBitmap(String newPaths) {
        // The path is stored before the checks so initView can apply it once the frame has loaded;
        // until then only the path is kept.
        this.newPaths = newPaths;
        if (bitmap_dial == null||TextUtils.isEmpty(newPaths)) {
            return;
        }
        Glide.with(this).load(newPaths).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (bitmap_dial_new!=null){
                    bitmap_dial_new.recycle();
                    bitmap_dial_new =null;
                }
                // The result is sized to the frame bitmap, not to the loaded image.
                bitmap_dial_new = drawableToBitmap(resource, bitmap_dial.getWidth(),bitmap_dial.getHeight());
                invalidate();
            }
        });
    }
    /**
     * Needs bitmap_dial already loaded, since its size is the target. newPaths is left unchanged,
     * so a later initView reloads any stored path over this bitmap.
     */
    public void setDialBitmap(Bitmap bitmap) {
        if (bitmap_dial_new!=null){
            bitmap_dial_new.recycle();
            bitmap_dial_new =null;
        }
        bitmap_dial_new = chanceBitmap(bitmap,bitmap_dial.getWidth(),bitmap_dial.getHeight());
        invalidate();
    }
    public void setForgeBitmap(String paths) {
        // Replaces the frame at its intrinsic size; initView then recomputes both rectangles and
        // reloads the dial picture at the new frame size.
        Glide.with(this).load(paths).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (bitmap_dial!=null){
                    bitmap_dial.recycle();
                    bitmap_dial =null;
                }
                bitmap_dial = drawableToBitmap(resource, resource.getIntrinsicWidth(),resource.getIntrinsicHeight());
                initView();
                invalidate();
            }
        });
    }
    public void setForgeBitmap(int image) {
        // Same as the path variant, loading a resource id instead.
        Glide.with(this).load(image).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (bitmap_dial!=null){
                    bitmap_dial.recycle();
                    bitmap_dial =null;
                }
                bitmap_dial = drawableToBitmap(resource, resource.getIntrinsicWidth(),resource.getIntrinsicHeight());
                initView();
                invalidate();
            }
        });
    }
    public void setStrapBitmap(String paths) {
        // Strap from a path, kept at the drawable's intrinsic size.
        Glide.with(this).load(paths).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (bitmap_strap!=null){
                    bitmap_strap.recycle();
                    bitmap_strap =null;
                }
                bitmap_strap = drawableToBitmap(resource, resource.getIntrinsicWidth(),resource.getIntrinsicHeight());
                initView();
                invalidate();
            }
        });
    }
    public void setStrapBitmap(int image) {
        Glide.with(this).load(image).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (bitmap_strap!=null){
                    bitmap_strap.recycle();
                    bitmap_strap =null;
                }
                // From a resource id the bitmap is 10 px wider and taller than the drawable's
                // intrinsic size, so the drawable is stretched to fill it.
                bitmap_strap = drawableToBitmap(resource, resource.getIntrinsicWidth()+10,resource.getIntrinsicHeight()+10);
                initView();
                invalidate();
            }
        });
    }
    public void recycleBitmap(){
        // Clearing the path keeps initView from reloading the picture; the strap and frame stay as
        // they are.
        newPaths = "";
        if (bitmap_dial_new!=null) {
            bitmap_dial_new.recycle();
            bitmap_dial_new = null;
        }
        invalidate();
    }
    /**
     * Frees all three bitmaps without redrawing; a later onDraw skips the null ones, and initView
     * returns early until new images load.
     */
    public void onDestroy(){
        if (bitmap_strap!=null) {
            bitmap_strap.recycle();
            bitmap_strap = null;
        }
        if (bitmap_dial!=null) {
            bitmap_dial.recycle();
            bitmap_dial = null;
        }
        if (bitmap_dial_new!=null) {
            bitmap_dial_new.recycle();
            bitmap_dial_new = null;
        }
    }

}
