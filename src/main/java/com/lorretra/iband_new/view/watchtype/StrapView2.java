/*
 * Shows a watch strap image with a dial image behind it, both fitted to the view's height.
 * Glide-backed setters load the strap, the original dial and a replacement dial. When the strap or
 * original dial arrives, or the measured size changes, initView recomputes the drawing rectangles,
 * reports the dial rectangle to the listener and reloads the replacement dial from the stored
 * path. onDraw paints only the replacement dial and then the strap; the original dial only sets
 * sizes. Bitmaps held here are recycled when replaced and in onDestroy.
 */
package com.lorretra.iband_new.view.watchtype;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class StrapView2 extends View {
    /**
     * Content size, which is the measured size minus padding; it is set in onMeasure and used by
     * initView as the box the strap must fit.
     */
    private float width = 0f;
    private float height = 0f;
    //最外层控件
    private float canvas_width,canvas_height = 0f;

    //表带图片、表盘图片、和更换的表盘图片
    private Bitmap bitmap_strap,bitmap_dial,bitmap_dial_new;
    /**
     * Strap size after it is scaled by the factor s computed in initView.
     */
    private float image_width,image_height = 0f;

    //表带和表盘图片的起始位置
    private float width_0,height_0 = 0f;

    //表带图片的绘制区域
    private Rect bitmap_rect;
    private RectF image_rect;

    //表盘图片的绘制区域
    private Rect bitmap_dial_rect;
    private RectF image_dial_rect;

    public StrapView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called at once with the current dial rectangle if layout has already run, so a listener set
     * late still gets it; later changes come from initView.
     */
    public void setListener(StrapViewListener listener) {
        this.listener = listener;
        if(image_dial_rect != null) listener.onRect(image_dial_rect);
    }

    private StrapViewListener listener;

    public interface StrapViewListener{
        void onRect(RectF rectF);
    }


    /**
     * Needs both the strap and the original dial, so it does nothing until both have loaded; each
     * later load calls it again. Scale s fits the strap to the content height: a 150x300 strap in
     * 500x600 content gives s=2, a 300x600 image and width_0 = 100 plus the start padding.
     */
    private void initView(){
        if(bitmap_dial == null || bitmap_strap == null) return;
        float s = height/bitmap_strap.getHeight();
        image_width = s*bitmap_strap.getWidth();
        image_height = s*bitmap_strap.getHeight();
        width_0 = (width-image_width)/2 + getPaddingStart();  //图片左右留边间距
        height_0 = (height-image_height)/2 + getPaddingTop(); //图片上下留边间距
        //需要绘制表带的区域
        bitmap_rect = new Rect(0,0,bitmap_strap.getWidth(),bitmap_strap.getHeight());
        image_rect = new RectF(width_0,height_0,width_0+image_width,height_0+image_height);
        //需要绘制的表盘区域
        bitmap_dial_rect = new Rect(0,0,bitmap_dial.getWidth(),bitmap_dial.getHeight());
        // The dial is scaled by the same s and centred on the full measured size, not the padded
        // area. It is then grown by image_width/60 on every side: a 100x100 dial with s=2 and
        // image_width 300 becomes 200x200 plus 5 per side, so 210x210.
        float dial_width = bitmap_dial.getWidth()*s;
        float dial_height = bitmap_dial.getHeight()*s;
        image_dial_rect = new RectF(canvas_width/2-(dial_width/2)-(image_width/60),canvas_height/2-(dial_height/2)-image_width/60,canvas_width/2+(dial_width/2)+image_width/60,canvas_height/2+(dial_height/2)+image_width/60);
        if(listener != null)listener.onRect(image_dial_rect);
        // Reloads the replacement dial from the stored path, because its target size follows the
        // original dial, which may just have changed.
        setDialBitmap(newPaths);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // With an AT_MOST width the view becomes square and takes its height as its width.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            width = height;
        }
        setMeasuredDimension(width, height);
        // Recomputes only for a positive size that differs from the stored size.
        if (width > 0 && height > 0 && (height != this.height || width != this.width)) {
            canvas_height = height ; //默认纵向铺满
            canvas_width = width;
            // The stored size excludes padding, while canvas_height and canvas_width keep the full
            // size used to centre the dial.
            height = height - getPaddingTop() - getPaddingBottom();
            width = width - getPaddingStart() - getPaddingEnd();
            this.height = height;
            this.width = width;
            initView();
        }
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        try {
            // The replacement dial is drawn first and the strap is painted over it, so the dial
            // shows only where the strap image is transparent. Both calls need initView to have
            // run, so that the rectangles exist.
            if(bitmap_dial_new != null && bitmap_dial_rect != null) canvas.drawBitmap(bitmap_dial_new,bitmap_dial_rect, image_dial_rect,null);
            if(bitmap_strap !=null) canvas.drawBitmap(bitmap_strap,bitmap_rect,image_rect,null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Scales src by separate x and y factors to exactly newWidth by newHeight with filtering, so
     * the aspect ratio can change: 100x50 scaled to 200x200 gives sx=2 and sy=4.
     */
    public Bitmap chanceBitmap(Bitmap src, int newWidth, int newHeight){
        int width = src.getWidth();
        int height = src.getHeight();
        Matrix matrix = new Matrix();
        float sx = ((float) newWidth)/width;
        float sy = ((float) newHeight)/height;
        matrix.postScale(sx,sy);
        return Bitmap.createBitmap(src,0,0,width,height,matrix,true);
    }

    /**
     * Draws the drawable stretched to the given size. It uses ARGB_8888 unless the drawable
     * reports itself opaque, in which case RGB_565 takes half the memory.
     */
    private Bitmap drawableToBitmap(Drawable drawable , int width, int height) {
        /** 设置bitmap的宽和高 */
        Bitmap bitmap = Bitmap.createBitmap(
                width ,
                height ,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        /** 创建一个画布，用于将Drawable画到bitmap上 */
        Canvas canvas = new Canvas(bitmap);
        /** 设置Drawable绘制的区域为0,0至宽高 */
        drawable.setBounds(0, 0, width, height);
        /** 画 */
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Last replacement-dial path, kept so initView can reload it; an empty string means there is
     * none.
     */
    private String newPaths = "";

    //表盘更换的图片
    public void setDialBitmap(String url){
        // The path is stored before the guard, so a request made before the original dial loads is
        // carried out once initView runs.
        this.newPaths = url;
        if(bitmap_dial == null || TextUtils.isEmpty(url))return;
        Glide.with(StrapView2.this).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if(bitmap_dial_new != null){
                    bitmap_dial_new.recycle();
                    bitmap_dial_new = null;
                }
                // Drawn at the original dial's pixel size, so bitmap_dial_rect, which is built
                // from that size, covers the whole replacement image.
                bitmap_dial_new = drawableToBitmap(resource,bitmap_dial.getWidth(),bitmap_dial.getHeight());
                invalidate();
            }
        });
    }

    public void setDialBitmap(Bitmap bitmap){
        if(bitmap_dial_new != null){
            bitmap_dial_new.recycle();
            bitmap_dial_new = null;
        }
        // Uses the same size rule as the path variant and needs the original dial to be loaded
        // already.
        bitmap_dial_new = chanceBitmap(bitmap,bitmap_dial.getWidth(),bitmap_dial.getHeight());
        invalidate();
    }


    //原厂表盘图片
    public void setForgeBitmap(String url){
        Glide.with(StrapView2.this).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if(bitmap_dial != null){
                    bitmap_dial.recycle();
                    bitmap_dial = null;
                }
                // Loaded at its intrinsic size; initView then rebuilds every rectangle and
                // requests the replacement dial again at the new size.
                bitmap_dial = drawableToBitmap(resource,resource.getIntrinsicWidth(),resource.getIntrinsicHeight());
                initView();
                invalidate();

            }
        });
    }

    public void setForgeBitmap(int url){
        Glide.with(StrapView2.this).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if(bitmap_dial != null){
                    bitmap_dial.recycle();
                    bitmap_dial = null;
                }
                // Same flow as the path variant, but for a resource id.
                bitmap_dial = drawableToBitmap(resource,resource.getIntrinsicWidth(),resource.getIntrinsicHeight());
                initView();
                invalidate();
            }
        });
    }


    //表带图片
    public void setStrapBitmap(String url){
        Glide.with(StrapView2.this).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if(bitmap_strap != null){
                    bitmap_strap.recycle();
                    bitmap_strap = null;
                }
                // A new strap changes the scale factor, so initView recomputes every rectangle,
                // the dial's included.
                bitmap_strap = drawableToBitmap(resource,resource.getIntrinsicWidth(),resource.getIntrinsicHeight());
                initView();
                invalidate();

            }
        });
    }

    public void setStrapBitmap(int url){
        Glide.with(StrapView2.this).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if(bitmap_strap != null){
                    bitmap_strap.recycle();
                    bitmap_strap = null;
                }
                //宽高各加10像素
                bitmap_strap = drawableToBitmap(resource,resource.getIntrinsicWidth()+10,resource.getIntrinsicHeight()+10);
                initView();
                invalidate();

            }
        });
    }

    public void recycleBitmap(){
        // Clearing the path stops a later initView from loading the replacement dial again.
        newPaths = "";
        if(bitmap_dial_new != null){
            bitmap_dial_new.recycle();
            bitmap_dial_new = null;
        }
        invalidate();
    }

    /**
     * Releases all three bitmaps; onDraw then has nothing to draw until a setter loads new images.
     */
    public void onDestroy(){
        if(bitmap_strap != null){
            bitmap_strap.recycle();
            bitmap_strap = null;
        }

        if(bitmap_dial != null){
            bitmap_dial.recycle();
            bitmap_dial = null;
        }

        if(bitmap_dial_new != null){
            bitmap_dial_new.recycle();
            bitmap_dial_new = null;
        }
    }
}
