/*
 * Bitmap helpers reached through a lazily created singleton. The compositing methods allocate new
 * ARGB_8888 bitmaps and draw their inputs onto them with a Canvas, leaving the inputs untouched;
 * createScaledBitmap alone recycles its input. getRowBitmapData turns a finished bitmap into raw
 * pixel bytes and passes them to StreamTool for conversion.
 */
package com.lorretra.manridyblelib.BleTool.create;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.List;

/**
 *  图片操作工具类
 *
 *  同步处理 Bitmap,用于合成给手环发送
 */

public class ImageTool {
    private static ImageTool mInstance;

    /**
     * The second null check inside the lock keeps two threads that both saw null from each
     * creating an instance.
     */
    public static ImageTool getInstance(){
        if (mInstance==null){
            synchronized(ImageTool.class){
                if (mInstance == null) {
                    mInstance = new ImageTool();
                }
            }
        }
        return mInstance;
    }
    /*
     * 合成图片
     */
    public final Bitmap synthesisBitmap(Bitmap background, Bitmap foreground, int x, int y) {
        if (background == null) {
            return null;
        }
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        int fgWidth = foreground.getWidth();
        int fgHeight = foreground.getHeight();
        Log.i("BITMAP_INFO", "background bitmap width is " + bgWidth + " and background bitmap height is " + bgHeight);
        Log.i("BITMAP_INFO", "foreground bitmap width is " + fgWidth + " and foreground bitmap height is " + fgHeight);
        // The result always has the background's size; parts of the foreground placed past its
        // edges at x, y are clipped.
        Bitmap newmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newmap);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(foreground, x, y, null);
        canvas.save();
        canvas.restore();
        return newmap;
    }


    /**
     * 截取Bitmap
     */
    public final Bitmap cropBitmap(Bitmap mBitmap, int x, int y, int width, int height) {
        // The rectangle must lie inside the source bitmap, or Android throws
        // IllegalArgumentException.
        return Bitmap.createBitmap(mBitmap, x, y, width, height);
    }


    public final Bitmap makeBitmap(List<Bitmap> bitmapList, int perWidth, int perHeight) {
        Bitmap headBit = null;
        for (int i = 1; i <= bitmapList.size(); i++) {
            if (headBit == null) {
                // Sized once on the first pass to the list length times perHeight, so three 240x80
                // tiles give a 240x240 bitmap with the third drawn at y = 160; an empty list
                // returns null.
                headBit = Bitmap.createBitmap(perWidth, bitmapList.size() * perHeight, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(headBit);
            canvas.drawBitmap(bitmapList.get(i - 1), 0, (i - 1) * perHeight, null);
        }
        return headBit;
    }


    public final Bitmap makeBitmap2(List<Bitmap> bitmapList, int perWidth, int perHeight) {
        Bitmap headBit = null;
        for (int i = 1; i <= bitmapList.size(); i++) {
            if (headBit == null) {
                // Same tiling laid out left to right: tile i lands at x = (i - 1) * perWidth.
                headBit = Bitmap.createBitmap(bitmapList.size() * perWidth, perHeight, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(headBit);
            canvas.drawBitmap(bitmapList.get(i - 1), (i - 1) * perWidth, 0, null);
        }
        return headBit;
    }


    public final Bitmap splitHorizontal(Bitmap first, Bitmap second) {
        // Width is the sum and height the taller of the two; any area the shorter bitmap leaves
        // uncovered is transparent.
        Bitmap result = Bitmap.createBitmap(first.getWidth() + second.getWidth(), Math.max(first.getHeight(), second.getHeight()), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, first.getWidth(), 0, null);

        return result;
    }


    public final Bitmap splitVertical(Bitmap first, Bitmap second) {
        // Heights add, width is the wider one, and the second image starts at the first one's
        // height.
        Bitmap result = Bitmap.createBitmap(Math.max(first.getWidth(), second.getWidth()),first.getHeight() + second.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);

        return result;
    }

    /**
     * 图片转成rgb565
     * @param bitmap
     * @return
     */
    public byte[] getRowBitmapData(Bitmap bitmap){
        // Sizing the buffer to getByteCount lets copyPixelsToBuffer fill it exactly with pixels in
        // the bitmap's own config layout, four bytes per pixel for ARGB_8888.
        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());//用于接收bitmap中图像数据
        bitmap.copyPixelsToBuffer(byteBuffer);
        byte[] byteData = byteBuffer.array();
        return StreamTool.getInstance().rgb888ToRgb565(byteData);
    }


    /**
     *  图片缩放
     * @param bitmap
     * @param width  样式宽度
     * @param height  样式高度
     * @return  合适宽高的图片
     */
    public Bitmap createScaledBitmap(Bitmap bitmap,int width,int height){
        // Crops rather than resizes: for a 400x200 input and a 100x100 target the ratio 2 exceeds
        // 1, so a 200x200 area is cut starting at x = 100, y = 0.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int cropWidth;
        int cropHeight;
        // 按目标宽高比居中裁剪
        if(((double) w / h) > (double) width/height){
            cropHeight = h;
            cropWidth = (cropHeight*width)/height;
        }else{
            cropWidth = w;
            cropHeight = (cropWidth*height)/width;
        }

        Bitmap b = Bitmap.createBitmap(bitmap, w > cropWidth ?
                (w - cropWidth)/2 : 0, h > cropHeight ? (h - cropHeight)/2: 0,
                cropWidth, cropHeight, null, false);
        // The input is recycled unless it is returned itself, so callers must use only the result.
        if (b != bitmap) {
            bitmap.recycle();
        }
        return b;
    }

    /**
     * 图片缩放转换大小
     * @param bm
     * @param newWidth
     * @param newHeight
     * @return
     */
    public Bitmap chanceBitmapSize(Bitmap bm, int newWidth, int newHeight) {

        // 获得图片的宽高.
        int width = bm.getWidth();
        int height = bm.getHeight();

        // 计算缩放比例.
        float scaleWidth = ((float) newWidth) / width;
        // For a 200x100 input and a 50x50 target the scales are 0.25 and 0.5, applied
        // independently, so the aspect ratio is not kept.
        float scaleHeight = ((float) newHeight) / height;

        // 取得想要缩放的matrix参数.
        Matrix matrix = new Matrix();
        // Passing true to createBitmap filters the pixels while scaling.
        matrix.postScale(scaleWidth, scaleHeight);

        // 得到新的图片.
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix,true);
    }

    /**
     * 图片颜色变化
     * @param bmp 原图
     * @param color 后期颜色
     * @return 返回修改后的图
     */
    public Bitmap chanceBitmapColor(Bitmap bmp, int color) {
        if (bmp == null) {
            return null;
        }

        Bitmap resultBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        // SRC_IN keeps each source pixel's alpha and replaces its colour with the given one, so
        // the shape is recoloured while transparent areas stay transparent.
        ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);
        //绘制图像
        canvas.drawBitmap(bmp, 0, 0, paint);

        return resultBitmap;
    }

}
