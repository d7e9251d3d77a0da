/*
 * Draws a watch-band picture and, over the dial area, a replacement picture; the dial picture
 * itself only fixes that area's size. Images arrive asynchronously through Glide and are copied
 * into bitmaps owned here, with the previous bitmap recycled each time. Each arrival reruns
 * initView, which needs both band and dial plus a measured size. initView scales the band to the
 * padded height and centres it, then scales the dial by the same factor around the canvas centre.
 * It reports that dial rectangle to the listener and reloads any stored replacement path.
 * onDestroy recycles all bitmaps.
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

public class WatchbandView extends View {
    /**
     * bitmap_dial only supplies the size of the dial area. onDraw never paints it; it paints only
     * bitmap_dial_new there.
     */
    private Bitmap bitmap_dial,bitmap_watchband,bitmap_dial_new;
    private Rect bitmap_dial_rect,bitmap_rect;
    private RectF ima_rect;
    private RectF ima_dial_rect;

    private float canvas_width = 0;//画布宽度
    private float canvas_height = 0;//画布高度
    private float width = 0 ,ima_width = 0;//可绘制区域宽度；图片宽度
    private float width_0 = 0;
    private float ima_height = 0;//图片高度；
    private float height= 0 ;//可绘制区域高度
    private float height_0 = 0;

    /**
     * Holds the last replacement path requested, so initView can load it once the dial bitmap
     * exists. recycleBitmap clears it.
     */
    private String newPaths = "";
    public WatchbandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private WatchbandViewListener listener;

    /**
     * A listener set after layout receives the already computed dial rectangle at once, rather
     * than waiting for the next initView.
     */
    public void setListener(WatchbandViewListener listener) {
        this.listener = listener;
        if (listener != null && ima_dial_rect != null){
            listener.onRect(ima_dial_rect);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        // With an AT_MOST width, the view becomes as wide as it is tall.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST){
            width = height;
        }
        setMeasuredDimension(width,height);
        // A zero size would give a zero scale in initView, so nothing is recomputed.
        if (width<=0 || height<=0){
            return;
        }

        // Compares the raw measured size with the stored padded area. Any difference stores the
        // canvas size and padded size and reruns initView.
        if (height != this.height || width != this.width){
            canvas_height = height;
            canvas_width = width;
            this.height = height - getPaddingTop() - getPaddingBottom();
            this.width = width - getPaddingStart() - getPaddingEnd();
            initView();
        }
    }


    private void initView() {
        // Returns until both images have loaded. The later of the two Glide callbacks triggers the
        // real layout.
        if (bitmap_dial == null || bitmap_watchband == null){//如果图片为空，返回
            return;
        }

        float bitmapScale;
        // Example: a 500x600 area with no padding and a 400x1200 band give a scale of 0.5. The
        // band becomes 200x600, with width_0 = (500-200)/2 = 150 and height_0 = 0.
        bitmapScale = this.height/bitmap_watchband.getHeight();//目标高度除以图片高度得到缩放比例
        ima_width = bitmap_watchband.getWidth()*bitmapScale;//宽度按相同比例缩放
        ima_height = bitmap_watchband.getHeight()*bitmapScale;
        width_0 = (this.width - ima_width)/2 + getPaddingStart();//水平居中
        height_0 = (this.height - ima_height)/2 + getPaddingTop(); //垂直居中

        bitmap_rect = new Rect(0,0,bitmap_watchband.getWidth(),bitmap_watchband.getHeight());
        ima_rect = new RectF(
                width_0,
                height_0,
                width_0 + ima_width,
                height_0 + ima_height);

        bitmap_dial_rect = new Rect(0,0,bitmap_dial.getWidth(),bitmap_dial.getHeight());
        // Continuing the example, a 300x300 dial becomes 150x150 and sits at (175,225)-(325,375)
        // on a 500x600 canvas. It is centred on the whole canvas, not on the padded area.
        float img_top = bitmap_dial.getWidth()*bitmapScale;//表盘图片缩放比例和手表相同
        float img_height = bitmap_dial.getHeight()*bitmapScale;
        ima_dial_rect = new RectF(canvas_width/2 - img_top/2,
                canvas_height/2 - img_height/2,
                canvas_width/2 + img_top/2,
                canvas_height/2 + img_height/2);
        if (listener != null){
            listener.onRect(ima_dial_rect);
        }
        // Reloads any stored replacement path, so a path given before the dial loaded, or kept
        // across a dial change, is shown at the current dial size.
        addNewBitmap(newPaths);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // The band is drawn first so the replacement dial is painted over it.
            if (bitmap_watchband != null){
                canvas.drawBitmap(bitmap_watchband,bitmap_rect,ima_rect,null);
            }
            // The replacement was scaled to the dial's pixel size, so the dial's source rectangle
            // covers it exactly.
            if (bitmap_dial_new != null && bitmap_dial_rect!= null){
                canvas.drawBitmap(bitmap_dial_new,bitmap_dial_rect,ima_dial_rect,null);
            }
        }catch (Exception e){
        }
    }


    /**
     * 销毁图片，防止内存溢出
     */
    public void onDestroy() {
        // Once the fields are null, onDraw skips them until new images load.
        if (bitmap_watchband != null){
            bitmap_watchband.recycle();
            bitmap_watchband = null;
        }
        if (bitmap_dial != null){
            bitmap_dial.recycle();
            bitmap_dial = null;
        }
        if (bitmap_dial_new != null){
            bitmap_dial_new.recycle();
            bitmap_dial_new = null;
        }
    }
    /**
     * 清空新图片
     */
    public void recycleBitmap() {
        // Clearing the path first keeps a later initView from loading the picture again.
        newPaths = "";
        if (bitmap_dial_new != null){
            bitmap_dial_new.recycle();
            bitmap_dial_new = null;
        }
        invalidate();
    }

    /**
     * 添加图片，按表盘尺寸显示
     * @param paths
     */
    public void addNewBitmap(String paths){
        this.newPaths = paths;
        // Without a dial bitmap, the path is only stored for initView. An empty path loads nothing
        // and leaves any current replacement on screen.
        if (bitmap_dial != null && !TextUtils.isEmpty(paths)){
            Glide.with(this)
                    .load(paths)//此处加入图片的路径，可以是本地的，也可以是网络图片的地址
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            if (bitmap_dial_new != null){
                                bitmap_dial_new.recycle();
                                bitmap_dial_new = null;
                            }
                            // Built directly at the dial's pixel size, so it lines up with
                            // bitmap_dial_rect in onDraw.
                            bitmap_dial_new = drawableToBitmap(drawable,bitmap_dial.getWidth(),bitmap_dial.getHeight());
                            invalidate();
                        }
                    });
        }
    }
    /**
     * 添加图片，按表盘尺寸显示
     * @param bitmap
     */
    public void addNewBitmap(Bitmap bitmap){
        // Needs bitmap_dial to be loaded, because its width and height are read below.
        if (bitmap_dial_new != null){
            bitmap_dial_new.recycle();
            bitmap_dial_new = null;
        }
        bitmap_dial_new = chanceBitmap(bitmap,bitmap_dial.getWidth(),bitmap_dial.getHeight());
        invalidate();
    }
    public Bitmap chanceBitmap(Bitmap bitmap,int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Scales each axis separately, so the aspect ratio is not kept. For example, a 100x50
        // bitmap stretched to 300x300 uses factors 3 and 6.
        matrix.postScale((float) w / width, (float) h / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
    private Bitmap drawableToBitmap(Drawable drawable,int width, int height){
        // Opaque drawables get RGB_565 at two bytes per pixel. Anything with transparency gets
        // ARGB_8888 at four bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable
                .getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds equal to the target size make the drawable stretch to fill the whole bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
    /**
     * 添加表盘图片
     * @param paths
     */
    public void addBitmap(String paths){
        Glide.with(this)
                .load(paths)//此处加入图片的路径，可以是本地的，也可以是网络图片的地址
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        if (bitmap_dial != null){
                            bitmap_dial.recycle();
                            bitmap_dial = null;
                        }
                        // The copy uses the drawable's intrinsic size, so the loaded image sets
                        // the dial's pixel dimensions and therefore the size of every replacement.
                        bitmap_dial = drawableToBitmap(drawable,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                        // initView runs before invalidate so that the next draw uses the new
                        // rectangles.
                        initView();
                        invalidate();
                    }
                });
    }
    /**
     * 添加表盘图片
     * @param resId
     */
    public void addBitmap(int resId){
        Glide.with(this)
                .load(resId)//此处加入图片的资源ID
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        if (bitmap_dial != null){
                            bitmap_dial.recycle();
                            bitmap_dial = null;
                        }
                        bitmap_dial = drawableToBitmap(drawable,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                        initView();
                        invalidate();
                    }
                });
    }
    /**
     * 添加手表
     * @param path
     */
    public void addWatchBandBitmap(String path){
        Glide.with(this)
                .load(path)//此处加入图片的路径，可以是本地的，也可以是网络图片的地址
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        if (bitmap_watchband != null){
                            bitmap_watchband.recycle();
                            bitmap_watchband = null;
                        }
                        // The band's intrinsic height sets the scale that initView applies to both
                        // pictures.
                        bitmap_watchband = drawableToBitmap(drawable,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                        initView();
                        invalidate();
                    }
                });
    }
    /**
     * 添加手表
     * @param resId
     */
    public void addWatchBandBitmap(int resId){
        Glide.with(this)
                .load(resId)//此处加入图片的资源ID
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        if (bitmap_watchband != null){
                            bitmap_watchband.recycle();
                            bitmap_watchband = null;
                        }
                        bitmap_watchband = drawableToBitmap(drawable,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                        initView();
                        invalidate();
                    }
                });
    }



    /**
     * Called with the dial rectangle in view coordinates each time initView recomputes it, and
     * when a listener is set after the rectangle exists.
     */
    public interface WatchbandViewListener{
        void onRect(RectF rectF);
    }

}
