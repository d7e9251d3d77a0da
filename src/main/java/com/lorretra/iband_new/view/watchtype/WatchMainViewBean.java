/*
 * Holds the source images for one watch-face layer and a blank drawing surface sized to them. Up
 * to three sources can be set: a picked file, a Glide drawable and an app resource. getBitmap
 * returns the first one present in that order. createBitmap makes an ARGB canvas the size of that
 * source for callers to draw on. A file image is kept only if its aspect ratio matches the current
 * source. Bitmaps held here are recycled when replaced and in recycle().
 */
package com.lorretra.iband_new.view.watchtype;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class WatchMainViewBean {

    private Bitmap srcBitmap;//用绘制的bitmap
    private Canvas srcCanvas;//用于绘制srcBitmap的canvas

    private Bitmap bitmapFile;//外部选择文件的图片
    private Bitmap bitmapGlide;//glide加载的图片
    private Bitmap bitmapResource;//内部资源图片

    public void recycleSrcBitmap(){
        if(srcBitmap != null){
            srcBitmap.recycle();
            srcBitmap = null;
        }
    }



    /**
     * Needs at least one source to be set, since the size comes from getBitmap; any earlier
     * surface is recycled first.
     */
    public void createBitmap(){
        recycleSrcBitmap();
        srcBitmap = Bitmap.createBitmap(getBitmap().getWidth(), getBitmap().getHeight(), Bitmap.Config.ARGB_8888);
        srcCanvas = new Canvas(srcBitmap);
    }

    public Canvas getSrcCanvas() {
        return srcCanvas;
    }

    public Bitmap getSrcBitmap() {
        return srcBitmap;
    }

    /**
     * 优先获取外部文件
     * @return
     */
    public Bitmap getBitmap(){
        // Returns the file image first, then the Glide image, then the resource image, or null if
        // none is set.
        if(getBitmapFile() != null) return getBitmapFile();
        if(getBitmapGlide() != null) return getBitmapGlide();
        if(getBitmapResource() != null) return getBitmapResource();
        return null;
    }

    /**
     * 优先获取glide加载的图片
     * @return
     */
    public Bitmap getBitmapNoFile(){
        // Same order as getBitmap but skips the file image, giving the Glide or resource picture.
        if(getBitmapGlide() != null) return getBitmapGlide();
        if(getBitmapResource() != null) return getBitmapResource();
        return null;
    }

    public int getWidth(){
        // Returns zero when no source is set, as does getHeight.
        return getBitmap() != null ?getBitmap().getWidth() : 0;
    }

    public int getHeight(){
        return getBitmap() != null ? getBitmap().getHeight() : 0;
    }

    public void recycle(){
        if(bitmapResource != null){
            bitmapResource.recycle();
            bitmapResource = null;
        }

        if (bitmapFile != null){
            bitmapFile.recycle();
            bitmapFile = null;
        }

        if(bitmapGlide != null){
            bitmapGlide.recycle();
            bitmapGlide = null;
        }

        if(srcBitmap != null){
            srcBitmap.recycle();
            srcBitmap = null;
        }
    }

    public Bitmap getBitmapResource() {
        return bitmapResource;
    }

    public void setBitmapResource(Resources res, int resId) {
        recycleBitmapResource();
        //设置bitmap使用的密度与当前资源一致
        TypedValue value = new TypedValue();
        // Filled with the resource's density.
        res.getValue(resId, value, true);
        // Decodes at the resource's own density with scaling turned off, so the bitmap keeps the
        // stored pixel size instead of being scaled to the screen density.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = value.density;
        options.inScaled = false;
        this.bitmapResource = BitmapFactory.decodeResource(res,resId,options);
    }

    public void recycleBitmapResource(){
        if(bitmapResource != null){
            bitmapResource.recycle();
            bitmapResource = null;
        }
    }

    public Bitmap getBitmapFile() {
        return bitmapFile;
    }

    public void recycleBitmapFile(){
        if(bitmapFile != null){
            bitmapFile.recycle();
            bitmapFile = null;
        }
    }

    /**
     * 外部文件的图片必须判断和原始图片是否同等比例
     * @param filePath
     */
    public void setBitmapFile(String filePath) {
        try {
            // The old file image is released first, so the ratio check below compares against the
            // Glide or resource image.
            recycleBitmapFile();
            final Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if(bitmap == null) return;
            // With no reference image, any file that decodes is accepted.
            if(getBitmap() == null){
                this.bitmapFile = bitmap;
                return;
            }
            // Compares aspect ratios by cross-multiplying in long, which avoids division and int
            // overflow. For 240x280 against 480x560, 240*560 = 134400 and 480*280 = 134400, so the
            // file is kept; a mismatch is recycled, leaving no file image.
            if((long) getBitmap().getWidth() * bitmap.getHeight() == (long) bitmap.getWidth() * getBitmap().getHeight()){
                this.bitmapFile = bitmap;
            }else{
                bitmap.recycle();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public Bitmap getBitmapGlide() {
        return bitmapGlide;
    }

    public void setBitmapGlide(Drawable drawable) {
        recycleBitmapGlide();
        this.bitmapGlide = drawableToBitmap(drawable);
    }

    public void recycleBitmapGlide(){
        if(bitmapGlide != null){
            bitmapGlide.recycle();
            bitmapGlide = null;
        }
    }

    /**
     * Sized to the drawable's intrinsic size; uses ARGB_8888 unless the drawable is opaque.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        /** 设置bitmap的宽和高 与drawable保持一致 */
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth() ,
                drawable.getIntrinsicHeight() ,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        /** 创建一个画布，用于将Drawable画到bitmap上 */
        Canvas canvas = new Canvas(bitmap);
        /** 设置Drawable绘制的区域为0,0至宽高 */
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        /** 画 */
        drawable.draw(canvas);
        return bitmap;
    }


}
