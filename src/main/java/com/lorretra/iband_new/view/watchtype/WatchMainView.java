/*
 * Renders an editable dial layout: a background picture with four draggable, recolorable icons
 * (date, time, step count, heart rate) whose positions are kept both in view pixels and in a
 * device coordinate space. onMeasure sizes the picture area and calls initView, which builds the
 * bitmaps and scratch canvases and then calls initXY to stack the icons at default spots before
 * any layout given through setXYBean is reapplied. onDraw tints each icon through a shared scratch
 * bitmap with Porter-Duff modes. onTouchEvent selects one icon on press, moves it with moveXY and
 * writes the result back on release. setData_bean sets the device panel size and downloads
 * replacement images, and each arrival rebuilds the layout.
 */
package com.lorretra.iband_new.view.watchtype;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.DirTool;
import com.lorretra.manridyblelib.Bean.bean.watch_main.ColorAllBean;
import com.lorretra.manridyblelib.Bean.bean.watch_main.XYBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.GetDiyIbandpicData_Bean;

/**
 * A View in which every icon position field is in view pixels measured from the top-left of the
 * scaled picture; positions are converted to the device space (xinit by yinti) only through
 * XorWX/YorWY and back through WXorX/WYorY.
 */
public class WatchMainView extends View {
    /**
     * Gets the selected icon index on press and a notice after a drag ends; it may be null, and
     * every call site checks for that.
     */
    private OnSelectedChangedListener listener;
    /**
     * width and height are the measured view size, ima_width and ima_height the on-screen size of
     * the picture, and width_0/height_0 the picture's top-left offset that centers it in the view.
     */
    private float width = 0, ima_width = 0, width_0 = 0,
            ima_height = 0, height = 0, height_0 = 0;

    /**
     * Each holder is given a built-in resource in initView and, later, a downloaded drawable
     * through setBitmapGlide; onDraw clears and repaints its own scratch canvas every frame.
     */
    private WatchMainViewBean Bitmap_bg = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_viewDate = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_viewTime = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_viewStep = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_viewHr = new WatchMainViewBean();
    /**
     * xyBean mirrors the current layout in device units and holds the visibility flags that onDraw
     * checks; xySaveBean is the caller's object from setXYBean, and this view writes positions
     * back into it.
     */
    private XYBean xyBean, xySaveBean;
    /**
     * Icon positions start at 0 and are set by initXY; xinit and yinti are the device panel size,
     * 240 by 240 until setData_bean parses the server values.
     */
    private int timex = 0, timey = 0, datex = 0, datey = 0, stepx = 0, stepy = 0, hrx = 0, hry = 0, xinit = 240, yinti = 240;
    private ColorAllBean colorAllBean = new ColorAllBean();
    /**
     * Touch turns dragging on or off; Touching is true from a press that hits an icon until
     * release or cancel.
     */
    private boolean Touch = true, Touching = false;
    private boolean showBg = true;//是否显示背景  用于图片背景色填充
    /**
     * At most one of these four is true: the press hit test checks hr, step, time and date in that
     * order and stops at the first hit, and release clears them all.
     */
    private boolean isDate = false;
    private boolean isTime = false;
    private boolean isStep = false;
    private boolean isHr = false;
    private Paint paint, mSrcPaint;
    /**
     * Last pointer position in raw view coordinates, which moveXY uses to turn each event into a
     * delta.
     */
    private int x_last = 0, y_last = 0;

    /**
     * Directory under the app's external files area; filePathNameSaveBg inside it is the saved
     * background picture that initView and resetBg point the background holder at.
     */
    private String filePathName = DirTool.Companion.getExternalFileDirPath("watch") + "/";
    public String filePathNameSaveBg =filePathName + "view_bg_save.png";
    private GetDiyIbandpicData_Bean data_bean;


    /**
     * Scratch bitmaps: mSrcBitmap_color is sized like the background source image and gets the
     * color fill or background copy that onDraw uses as the SRC_IN layer; mSrcBitmap_bg is the
     * background pre-scaled to ima_width by ima_height.
     */
    private   Bitmap mSrcBitmap_bg;//源图像
    private   Bitmap mSrcBitmap_color;//源图像
    private Canvas mSrcCanvas_bg;//源图像画布
    private Canvas mSrcCanvas_color;//目标图像画布


    /**
     * paint draws layers to the screen and into holder canvases with default compositing. onDraw
     * switches the transfer mode and color of mSrcPaint step by step, so its state carries from
     * one step to the next.
     */
    public WatchMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.rgb(0, 0, 0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);//对位图进行滤波处理
        mSrcPaint = new Paint();
        mSrcPaint.setAntiAlias(true);
        mSrcPaint.setFilterBitmap(true);//对位图进行滤波处理
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for both EXACTLY and AT_MOST modes.
        int viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        // 宽度为 wrap_content 时与高度保持一致
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST)
            viewWidth = viewHeight;

        setMeasuredDimension(viewWidth, viewHeight);
        //View有自己的大小后，获取图片大小的最大值
        if (viewWidth<=0||viewHeight<=0||(viewHeight==height&&viewWidth==width)){
            return;
        }
        height = viewHeight;
        width = viewWidth;

        // The picture starts as a square fitted to the shorter side minus padding on both sides,
        // so a 600x800 view with paddingStart 20 gives 560x560. The landscape case subtracts
        // paddingBottom instead.
        if (width > height) {
            ima_width = height - getPaddingBottom() * 2;
            ima_height = height - getPaddingBottom() * 2;
        } else {
            ima_width = width - getPaddingStart() * 2;
            ima_height = width - getPaddingStart() * 2;
        }


        // initView relies on width, height, ima_width and ima_height being set just above.
        initView();
    }

    /**
     * Points the background holder at the saved file again and redraws. Neither initView nor the
     * scratch bitmaps run again here, so the picture keeps its current ima_width and ima_height.
     */
    public void resetBg(){
        Bitmap_bg.setBitmapFile(filePathNameSaveBg);
        invalidate();
    }

    /**
     * Runs on each size change and after each downloaded image arrives. Each call reloads all five
     * holders, resizes the picture area, recreates the scratch bitmaps and resets icon positions
     * through initXY.
     */
    private void initView() {
        Bitmap_bg.setBitmapResource(getResources(), R.mipmap.watch_view_bg);
        Bitmap_bg.setBitmapFile(filePathNameSaveBg);
        Bitmap_bg.createBitmap();
        Bitmap_viewDate.setBitmapResource(getResources(), R.mipmap.watch_view_date);
        Bitmap_viewDate.createBitmap();
        Bitmap_viewTime.setBitmapResource(getResources(), R.mipmap.watch_view_time);
        Bitmap_viewTime.createBitmap();
        Bitmap_viewStep.setBitmapResource(getResources(), R.mipmap.watch_view_step);
        Bitmap_viewStep.createBitmap();
        Bitmap_viewHr.setBitmapResource(getResources(), R.mipmap.watch_view_hr);
        Bitmap_viewHr.createBitmap();

        // 背景图非正方形时按原图比例调整显示大小
        if (Bitmap_bg.getWidth() != Bitmap_bg.getHeight()) {
            ima_width = Bitmap_bg.getWidth() * 1f / Bitmap_bg.getHeight() * 1f * ima_height;
            if (ima_width > width) {
                ima_width = width - getPaddingStart() * 2;
                ima_height = Bitmap_bg.getHeight() * 1f / Bitmap_bg.getWidth() * 1f * ima_width;
            }
        }

        // The previous scratch bitmap is recycled before being replaced because this method runs
        // many times.
        if (mSrcBitmap_color != null) {
            mSrcBitmap_color.recycle();
            mSrcBitmap_color = null;
        }
        mSrcBitmap_color = Bitmap.createBitmap(Bitmap_bg.getWidth(), Bitmap_bg.getHeight(),
                Bitmap.Config.ARGB_8888);
        mSrcCanvas_color = new Canvas(mSrcBitmap_color);

        if (mSrcBitmap_bg!=null){
            mSrcBitmap_bg.recycle();
            mSrcBitmap_bg=null;
        }

        // Skipped until the view has a size, since Bitmap.createBitmap rejects zero dimensions.
        if (width>0&&height>0){
            mSrcBitmap_bg = Bitmap.createBitmap((int) ima_width, (int) ima_height,
                    Bitmap.Config.ARGB_8888);
            //画板2（背景图像）
            mSrcCanvas_bg = new Canvas(mSrcBitmap_bg);
            // Pre-scales the whole background image into the picture-sized bitmap.
            mSrcCanvas_bg.drawBitmap(Bitmap_bg.getBitmap(), new Rect(0, 0, Bitmap_bg.getWidth(), Bitmap_bg.getHeight()), new Rect(
                    0,//Bg显示左
                    0,//Bg显示top
                    (int) (0 + ima_width),//Bg显示right
                    (int) (0 + ima_height)//Bg显示bottom
            ), paint);
        }

        // Offsets that center the picture: for a 600x800 view and a 560x420 picture, width_0 = 20
        // and height_0 = 190.
        width_0 = width / 2f - ima_width / 2f;
        height_0 = height / 2f - ima_height / 2f;

        initXY();
    }

    /**
     * Places the icons at their default spots, then overrides them with the saved layout if
     * setXYBean has supplied one.
     */
    public void initXY() {
        // Each x centers the icon in the picture: view center minus the picture offset minus half
        // the scaled icon width. With width 600, width_0 20 and a 140 px icon, 300 - 20 - 70 =
        // 210, and 210 + 70 = 280 is the middle of a 560 px picture.
        datex = (int) (width / 2f - width_0 - BWOrCW(Bitmap_viewDate.getWidth()) / 2);
        timex = (int) (width / 2f - width_0 - BWOrCW(Bitmap_viewTime.getWidth()) / 2);
        stepx = (int) (width / 2f - width_0 - BWOrCW(Bitmap_viewStep.getWidth()) / 2);
        hrx = (int) (width / 2f - width_0 - BWOrCW(Bitmap_viewHr.getWidth()) / 2);
        // The date row sits above the vertical middle by its own height plus half the time icon's
        // height and a gap of height/30, and subtracting the top margin moves it into picture
        // coordinates. Time, step and heart rate then stack downward with gaps of height/30,
        // height/50 and height/50.
        datey = (int) (height / 2f - BHOrCH(Bitmap_viewDate.getHeight()) - BHOrCH(Bitmap_viewTime.getHeight()) / 2 - (height - ima_height) / 2f - height / 30);
        timey = (int) (datey + BHOrCH(Bitmap_viewDate.getHeight()) + height / 30);
        stepy = (int) (timey + BHOrCH(Bitmap_viewTime.getHeight()) + height / 50);
        hry = (int) (stepy + BHOrCH(Bitmap_viewStep.getHeight()) + height / 50);

        // A new xyBean is made on every layout, so visibility flags set on the old one carry over
        // only through xySaveBean when it is present.
        xyBean = new XYBean();
        xyBean.setInit(xinit, yinti);
        xyBean.setDate(XorWX(datex), YorWY(datey));
        xyBean.setTime(XorWX(timex), YorWY(timey));
        xyBean.setStep(XorWX(stepx), YorWY(stepy));
        xyBean.setHr(XorWX(hrx), YorWY(hry));
        if (xySaveBean!=null){
            setXYBean(xySaveBean);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        try {

            //绘制bg
            if (Bitmap_bg.getBitmap() != null && showBg) {
                // A downloaded background acts as an alpha mask. The holder's main bitmap is
                // copied into mSrcBitmap_color with SRC and the downloaded image is drawn into the
                // holder canvas. SRC_IN then keeps the copied pixels only where that image is
                // opaque. Without a downloaded image, the main bitmap is drawn scaled straight
                // into the picture rectangle.
                if (Bitmap_bg.getBitmapGlide() != null) {
                    mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    Bitmap_bg.getSrcCanvas().drawPaint(mSrcPaint);
                    mSrcCanvas_color.drawPaint(mSrcPaint);
                    mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    mSrcCanvas_color.drawBitmap(Bitmap_bg.getBitmap(), new Rect(0, 0, Bitmap_bg.getWidth(), Bitmap_bg.getHeight()), new Rect(
                            0,//BitmapColor显示left
                            0,//BitmapColor显示top
                            (int) (mSrcCanvas_color.getWidth()),//BitmapColor显示right
                            (int) (mSrcCanvas_color.getHeight())//BitmapColor显示bottom
                    ), mSrcPaint);
                    mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    Bitmap_bg.getSrcCanvas().drawBitmap(Bitmap_bg.getBitmapGlide(),
                            new Rect(0, 0, Bitmap_bg.getBitmapGlide().getWidth(), Bitmap_bg.getBitmapGlide().getHeight()),
                            new Rect(0, 0, Bitmap_bg.getSrcCanvas().getWidth(), Bitmap_bg.getSrcCanvas().getHeight()), paint
                    );
                    Bitmap_bg.getSrcCanvas().drawBitmap(mSrcBitmap_color,
                            new Rect(0, 0, mSrcBitmap_color.getWidth(), mSrcBitmap_color.getHeight()),
                            new Rect(0, 0, Bitmap_bg.getSrcCanvas().getWidth(), Bitmap_bg.getSrcCanvas().getHeight()), mSrcPaint
                    );
                    // The masked result in the holder's bitmap is placed in the picture rectangle
                    // that starts at width_0, height_0.
                    canvas.drawBitmap(Bitmap_bg.getSrcBitmap(), new Rect(0, 0, Bitmap_bg.getSrcBitmap().getWidth(), Bitmap_bg.getSrcBitmap().getHeight()), new Rect(
                            (int) (width_0),//Bg显示左
                            (int) (height_0),//Bg显示top
                            (int) (width_0 + ima_width),//Bg显示right
                            (int) (height_0 + ima_height)//Bg显示bottom
                    ), paint);
                }else {
                    canvas.drawBitmap(Bitmap_bg.getBitmap(), new Rect(0, 0, Bitmap_bg.getWidth(), Bitmap_bg.getHeight()), new Rect(
                            (int) (width_0),//Bg显示左
                            (int) (height_0),//Bg显示top
                            (int) (width_0 + ima_width),//Bg显示right
                            (int) (height_0 + ima_height)//Bg显示bottom
                    ), paint);
                }
            }

            //绘制日期图标
            if (Bitmap_viewDate.getBitmap() != null && xyBean.isDate_show()) {
                // Recoloring: both scratch canvases are cleared, and mSrcBitmap_color is flooded
                // with the date color using SRC. The icon is drawn normally into its holder
                // canvas, then SRC_IN swaps the icon pixels for the color while keeping their
                // alpha, so the shape stays and only the color changes. The mode is set again
                // before each step because mSrcPaint is shared.
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Bitmap_viewDate.getSrcCanvas().drawPaint(mSrcPaint);
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                mSrcPaint.setColor(colorAllBean.getDate_color().getColor());
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                Bitmap_viewDate.getSrcCanvas().drawBitmap(Bitmap_viewDate.getBitmap(),
                        new Rect(0, 0, Bitmap_viewDate.getWidth(), Bitmap_viewDate.getHeight()),
                        new Rect(0, 0, Bitmap_viewDate.getSrcCanvas().getWidth(), Bitmap_viewDate.getSrcCanvas().getHeight()), paint
                );
                Bitmap_viewDate.getSrcCanvas().drawBitmap(mSrcBitmap_color,
                        new Rect(0, 0, mSrcBitmap_color.getWidth(), mSrcBitmap_color.getHeight()),
                        new Rect(0, 0, Bitmap_viewDate.getSrcCanvas().getWidth(), Bitmap_viewDate.getSrcCanvas().getHeight()),
                        mSrcPaint
                );
                // The destination rectangle offsets the icon position by the picture origin and
                // scales the holder bitmap's size into view pixels with BWOrCW and BHOrCH.
                canvas.drawBitmap(Bitmap_viewDate.getSrcBitmap(), new Rect(0, 0, Bitmap_viewDate.getSrcBitmap().getWidth(), Bitmap_viewDate.getSrcBitmap().getHeight()), new Rect(
                        (int) width_0 + datex,//date显示左
                        (int) (datey + height_0),//date显示top
                        (int) (width_0 + datex + BWOrCW(Bitmap_viewDate.getSrcBitmap().getWidth())),//date显示right
                        (int) (datey + height_0 + BHOrCH(Bitmap_viewDate.getSrcBitmap().getHeight()))//date显示bottom
                ), paint);
            }

            //绘制时间图标
            if (Bitmap_viewTime.getBitmap() != null && xyBean.isTime_show()) {
                // Same recolor sequence as the date icon, using the time color.
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Bitmap_viewTime.getSrcCanvas().drawPaint(mSrcPaint);
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                mSrcPaint.setColor(colorAllBean.getTime_color().getColor());
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                Bitmap_viewTime.getSrcCanvas().drawBitmap(Bitmap_viewTime.getBitmap(),
                        new Rect(0, 0, Bitmap_viewTime.getWidth(), Bitmap_viewTime.getHeight()),
                        new Rect(0, 0, Bitmap_viewTime.getSrcCanvas().getWidth(), Bitmap_viewTime.getSrcCanvas().getHeight()), paint
                );
                Bitmap_viewTime.getSrcCanvas().drawBitmap(mSrcBitmap_color,
                        new Rect(0, 0, mSrcBitmap_color.getWidth(), mSrcBitmap_color.getHeight()),
                        new Rect(0, 0, Bitmap_viewTime.getSrcCanvas().getWidth(), Bitmap_viewTime.getSrcCanvas().getHeight()),
                        mSrcPaint
                );

                canvas.drawBitmap(Bitmap_viewTime.getSrcBitmap(), new Rect(0, 0, Bitmap_viewTime.getSrcBitmap().getWidth(), Bitmap_viewTime.getSrcBitmap().getHeight()), new Rect(
                        (int) width_0 + timex,//time显示左
                        (int) (timey + height_0),//time显示top
                        (int) (width_0 + timex + BWOrCW(Bitmap_viewTime.getSrcBitmap().getWidth())),//time显示right
                        (int) (timey + height_0 + BHOrCH(Bitmap_viewTime.getSrcBitmap().getHeight()))//time显示bottom
                ), paint);
            }

            //绘制Step图标
            if (Bitmap_viewStep.getBitmap() != null && xyBean.isStep_show()) {
                // Same recolor sequence, using the step color.
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Bitmap_viewStep.getSrcCanvas().drawPaint(mSrcPaint);
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                mSrcPaint.setColor(colorAllBean.getStep_color().getColor());
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                Bitmap_viewStep.getSrcCanvas().drawBitmap(Bitmap_viewStep.getBitmap(),
                        new Rect(0, 0, Bitmap_viewStep.getWidth(), Bitmap_viewStep.getHeight()),
                        new Rect(0, 0, Bitmap_viewStep.getSrcCanvas().getWidth(), Bitmap_viewStep.getSrcCanvas().getHeight()), paint
                );
                Bitmap_viewStep.getSrcCanvas().drawBitmap(mSrcBitmap_color,
                        new Rect(0, 0, mSrcBitmap_color.getWidth(), mSrcBitmap_color.getHeight()),
                        new Rect(0, 0, Bitmap_viewStep.getSrcCanvas().getWidth(), Bitmap_viewStep.getSrcCanvas().getHeight()),
                        mSrcPaint
                );

                canvas.drawBitmap(Bitmap_viewStep.getSrcBitmap(), new Rect(0, 0, Bitmap_viewStep.getSrcBitmap().getWidth(), Bitmap_viewStep.getSrcBitmap().getHeight()), new Rect(
                        (int) width_0 + stepx,//step显示左
                        (int) (stepy + height_0),//step显示top
                        (int) (width_0 + stepx + BWOrCW(Bitmap_viewStep.getSrcBitmap().getWidth())),//step显示right
                        (int) (stepy + height_0 + BHOrCH(Bitmap_viewStep.getSrcBitmap().getHeight()))//step显示bottom
                ), paint);
            }

            //绘制Hr图标
            if (Bitmap_viewHr.getBitmap() != null && xyBean.isHr_show()) {
                // Same recolor sequence, using the heart-rate color; this layer is drawn last, so
                // it covers the others where they overlap.
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Bitmap_viewHr.getSrcCanvas().drawPaint(mSrcPaint);
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                mSrcPaint.setColor(colorAllBean.getHr_color().getColor());
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                Bitmap_viewHr.getSrcCanvas().drawBitmap(Bitmap_viewHr.getBitmap(),
                        new Rect(0, 0, Bitmap_viewHr.getWidth(), Bitmap_viewHr.getHeight()),
                        new Rect(0, 0, Bitmap_viewHr.getSrcCanvas().getWidth(), Bitmap_viewHr.getSrcCanvas().getHeight()), paint
                );
                Bitmap_viewHr.getSrcCanvas().drawBitmap(mSrcBitmap_color,
                        new Rect(0, 0, mSrcBitmap_color.getWidth(), mSrcBitmap_color.getHeight()),
                        new Rect(0, 0, Bitmap_viewHr.getSrcCanvas().getWidth(), Bitmap_viewHr.getSrcCanvas().getHeight()),
                        mSrcPaint
                );
                canvas.drawBitmap(Bitmap_viewHr.getSrcBitmap(), new Rect(0, 0, Bitmap_viewHr.getSrcBitmap().getWidth(), Bitmap_viewHr.getSrcBitmap().getHeight()), new Rect(
                        (int) width_0 + hrx,//hr显示左
                        (int) (hry + height_0),//hr显示top
                        (int) (width_0 + hrx + BWOrCW(Bitmap_viewHr.getSrcBitmap().getWidth())),//hr显示right
                        (int) (hry + height_0 + BHOrCH(Bitmap_viewHr.getSrcBitmap().getHeight()))//hr显示bottom
                ), paint);
            }



        } catch (Exception e) {
            // An exception from any layer ends drawing for this frame, and the layers after it are
            // not drawn.
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With dragging turned off, events go to the default View handling.
        if (!isTouch()) {
            return super.onTouchEvent(event);
        }
        int x = -1, y = -1;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = (int) (event.getX());
                // x stays in raw view pixels while y is made relative to the picture top. That is
                // why the tests below compare x with width_0 plus the icon x, but y with the icon
                // y alone.
                y = (int) ((int) event.getY() - height_0);
                // Touch slack of a twentieth of the picture width on every side: in a 560 px
                // picture, a press up to 28 px outside an icon still selects it.
                int skid =(int)(ima_width/20);
                // Hit tests run hr, step, time, date, the reverse of the draw order, so the icon
                // shown on top wins; each later test is skipped once an earlier one hits.
                if (xyBean.isHr_show()) {
                    if (x + skid > (width_0 + hrx) && x - skid < (width_0 + hrx + BWOrCW(Bitmap_viewHr.getWidth()))
                            && y + skid > (hry) && y - skid < (hry + BHOrCH(Bitmap_viewHr.getHeight()))
                    ) {
                        isHr = true;
                    } else {
                        isHr = false;
                    }
                } else {
                    isHr = false;
                }

                if (!isHr && xyBean.isStep_show()) {
                    if (x + skid > (width_0 + stepx) && x - skid < (width_0 + stepx + BWOrCW(Bitmap_viewStep.getWidth()))
                            && y + skid > (stepy) && y - skid < (stepy + BHOrCH(Bitmap_viewStep.getHeight()))
                    ) {
                        isStep = true;
                    } else {
                        isStep = false;
                    }
                } else {
                    isStep = false;
                }
                if (!isHr && !isStep && xyBean.isTime_show()) {
                    if (x + skid > (width_0 + timex) && x - skid < (width_0 + timex + BWOrCW(Bitmap_viewTime.getWidth()))
                            && y + skid > (timey) && y - skid < (timey + BHOrCH(Bitmap_viewTime.getHeight()))
                    ) {
                        isTime = true;
                    } else {
                        isTime = false;
                    }
                } else {
                    isTime = false;
                }
                if (!isHr && !isStep && !isTime && xyBean.isDate_show()) {
                    if (x + skid > (width_0 + datex) && x - skid < (width_0 + datex + BWOrCW(Bitmap_viewDate.getWidth()))
                            && y + skid > (datey) && y - skid < (datey + BHOrCH(Bitmap_viewDate.getHeight()))
                    ) {
                        isDate = true;
                    } else {
                        isDate = false;
                    }
                } else {
                    isDate = false;
                }

                // On a hit, the four corners of the selected icon are probed with getBitmapAlpha.
                // If any probe returns true, the icon moves to the center of the picture, so a
                // 140x100 icon in a 560x420 picture lands at 210, 160.
                if (isDate || isTime || isStep||isHr) {
                    boolean b = false;
                    if (isDate) {
                        int b_w = BWOrCW(Bitmap_viewDate.getWidth());
                        int b_h = BHOrCH(Bitmap_viewDate.getHeight());
                        b = getBitmapAlpha(datex, datey)
                                || getBitmapAlpha(datex + b_w, datey)
                                || getBitmapAlpha(datex, datey + b_h)
                                || getBitmapAlpha(datex + b_w, datey + b_h);
                        if (b) {
                            datex = (int) (width / 2f - width_0 - b_w / 2);
                            datey = (int) (height / 2f - height_0 - b_h / 2);
                        }
                    } else if (isTime) {
                        int b_w = BWOrCW(Bitmap_viewTime.getWidth());
                        int b_h = BHOrCH(Bitmap_viewTime.getHeight());
                        b = getBitmapAlpha(timex, timey)
                                || getBitmapAlpha(timex + b_w, timey)
                                || getBitmapAlpha(timex, timey + b_h)
                                || getBitmapAlpha(timex + b_w, timey + b_h);
                        if (b) {
                            timex = (int) (width / 2f - width_0 - b_w / 2);
                            timey = (int) (height / 2f - height_0 - b_h / 2);
                        }
                    } else if (isStep) {
                        int b_w = BWOrCW(Bitmap_viewStep.getWidth());
                        int b_h = BHOrCH(Bitmap_viewStep.getHeight());
                        b = getBitmapAlpha(stepx, stepy)
                                || getBitmapAlpha(stepx + b_w, stepy)
                                || getBitmapAlpha(stepx, stepy + b_h)
                                || getBitmapAlpha(stepx + b_w, stepy + b_h);
                        if (b) {
                            stepx = (int) (width / 2f - width_0 - b_w / 2);
                            stepy = (int) (height / 2f - height_0 - b_h / 2);
                        }
                    } else {
                        int b_w = BWOrCW(Bitmap_viewHr.getWidth());
                        int b_h = BHOrCH(Bitmap_viewHr.getHeight());
                        b = getBitmapAlpha(hrx, hry)
                                || getBitmapAlpha(hrx + b_w, hry)
                                || getBitmapAlpha(hrx, hry + b_h)
                                || getBitmapAlpha(hrx + b_w, hry + b_h);
                        if (b) {
                            hrx = (int) (width / 2f - width_0 - b_w / 2);
                            hry = (int) (height / 2f - height_0 - b_h / 2);
                        }
                    }
                    if (listener != null) {
                        // Index 0 is date, 1 time, 2 step and 3 heart rate; -1 cannot reach the
                        // listener because this block needs one flag set.
                        listener.onSelectedChanged(isDate ? 0 : isTime ? 1 : isStep ? 2 : isHr?3:-1);
                    }
                    Touching = true;
                    invalidate();
                }
                // Stored raw, without subtracting height_0, to match the raw y that ACTION_MOVE
                // passes to moveXY.
                y_last = (int) (event.getY());
                x_last = x;
                break;
            // Moves the selected icon by the delta from the previous event; when nothing is
            // selected, moveXY changes nothing.
            case MotionEvent.ACTION_MOVE:
                x = (int) (event.getX());
                y = (int) (event.getY());
                moveXY(x, y);
                if (isDate || isTime || isStep||isHr) {
                    invalidate();
                }
                y_last = (int) (y);
                x_last = x;
                break;
            case MotionEvent.ACTION_CANCEL:
            // Release applies the final delta and notifies the listener only when an icon was
            // dragged. It then clears the selection and copies the positions into the caller's
            // saved bean.
            case MotionEvent.ACTION_UP:
                Touching = false;
                moveXY((int) (event.getX()), (int) (event.getY()));
                if (isDate || isTime || isStep||isHr) {
                    invalidate();
                    if (listener != null) {
                        listener.onXYChanged();
                    }
                }
                isDate = isTime = isStep = isHr = false;
                setXyBean();
                break;
            default:

                break;
        }
        // Returning true after a hit keeps the rest of the gesture coming to this view; release
        // leaves no flag set, so it falls through to the default handling.
        if (isDate || isTime || isStep||isHr) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Applies the pointer delta to whichever icon is selected. Each axis is tried on its own: the
     * candidate x is probed with the old y and the candidate y with the old x, and an axis whose
     * probe returns true keeps its old value. The result is then clamped to the picture, so with
     * ima_width 560 and a 140 px icon, x stays within 0 to 420.
     */
    private void moveXY(int x, int y) {
        if (isDate) {
            int x_1 = datex + (x - x_last);
            int y_1 = datey + (y - y_last);
            int b_w = BWOrCW(Bitmap_viewDate.getWidth());
            int b_h = BHOrCH(Bitmap_viewDate.getHeight());
            boolean b_x, b_y;
            b_x = getBitmapAlpha(x_1, datey)
                    || getBitmapAlpha(x_1 + b_w, datey)
                    || getBitmapAlpha(x_1, datey + b_h)
                    || getBitmapAlpha(x_1 + b_w, datey + b_h);
            b_y = getBitmapAlpha(datex, y_1)
                    || getBitmapAlpha(datex + b_w, y_1)
                    || getBitmapAlpha(datex, y_1 + b_h)
                    || getBitmapAlpha(datex + b_w, y_1 + b_h);
            if (!b_x) {
                datex = x_1;
            }
            if (!b_y) {
                datey = y_1;
            }
            // Clamping comes after the probe, so an accepted move is pulled back inside the
            // picture bounds; the same rule repeats for each icon.
            if (datex < 0) {
                datex = 0;
            } else if (datex > (ima_width - BWOrCW(Bitmap_viewDate.getWidth()))) {
                datex = (int) (ima_width - BWOrCW(Bitmap_viewDate.getWidth()));
            }
            if (datey < 0) {
                datey = 0;
            } else if (datey > (ima_height - BHOrCH(Bitmap_viewDate.getHeight()))) {
                datey = (int) (ima_height - BHOrCH(Bitmap_viewDate.getHeight()));
            }
        }
        // Same per-axis move and clamp for the time icon.
        if (isTime) {
            int x_1 = timex + (x - x_last);
            int y_1 = timey + (y - y_last);
            int b_w = BWOrCW(Bitmap_viewTime.getWidth());
            int b_h = BHOrCH(Bitmap_viewTime.getHeight());
            boolean b_x, b_y;
            b_x = getBitmapAlpha(x_1, timey)
                    || getBitmapAlpha(x_1 + b_w, timey)
                    || getBitmapAlpha(x_1, timey + b_h)
                    || getBitmapAlpha(x_1 + b_w, timey + b_h);
            b_y = getBitmapAlpha(timex, y_1)
                    || getBitmapAlpha(timex + b_w, y_1)
                    || getBitmapAlpha(timex, y_1 + b_h)
                    || getBitmapAlpha(timex + b_w, y_1 + b_h);
            if (!b_x) {
                timex = x_1;
            }
            if (!b_y) {
                timey = y_1;
            }
            if (timex < 0) {
                timex = 0;
            } else if (timex > (ima_width - BWOrCW(Bitmap_viewTime.getWidth()))) {
                timex = (int) (ima_width - BWOrCW(Bitmap_viewTime.getWidth()));
            }
            if (timey < 0) {
                timey = 0;
            } else if (timey > (ima_height - BHOrCH(Bitmap_viewTime.getHeight()))) {
                timey = (int) (ima_height - BHOrCH(Bitmap_viewTime.getHeight()));
            }
        }
        // Same per-axis move and clamp for the step icon.
        if (isStep) {
            int x_1 = stepx + (x - x_last);
            int y_1 = stepy + (y - y_last);
            int b_w = BWOrCW(Bitmap_viewStep.getWidth());
            int b_h = BHOrCH(Bitmap_viewStep.getHeight());
            boolean b_x, b_y;
            b_x = getBitmapAlpha(x_1, stepy)
                    || getBitmapAlpha(x_1 + b_w, stepy)
                    || getBitmapAlpha(x_1, stepy + b_h)
                    || getBitmapAlpha(x_1 + b_w, stepy + b_h);
            b_y = getBitmapAlpha(stepx, y_1)
                    || getBitmapAlpha(stepx + b_w, y_1)
                    || getBitmapAlpha(stepx, y_1 + b_h)
                    || getBitmapAlpha(stepx + b_w, y_1 + b_h);
            if (!b_x) {
                stepx = x_1;
            }
            if (!b_y) {
                stepy = y_1;
            }
            if (stepx < 0) {
                stepx = 0;
            } else if (stepx > (ima_width - BWOrCW(Bitmap_viewStep.getWidth()))) {
                stepx = (int) (ima_width - BWOrCW(Bitmap_viewStep.getWidth()));
            }
            if (stepy < 0) {
                stepy = 0;
            } else if (stepy > (ima_height - BHOrCH(Bitmap_viewStep.getHeight()))) {
                stepy = (int) (ima_height - BHOrCH(Bitmap_viewStep.getHeight()));
            }
        }
        // Same per-axis move and clamp for the heart-rate icon.
        if (isHr) {
            int x_1 = hrx + (x - x_last);
            int y_1 = hry + (y - y_last);
            int b_w = BWOrCW(Bitmap_viewHr.getWidth());
            int b_h = BHOrCH(Bitmap_viewHr.getHeight());
            boolean b_x, b_y;
            b_x = getBitmapAlpha(x_1, hry)
                    || getBitmapAlpha(x_1 + b_w, hry)
                    || getBitmapAlpha(x_1, hry + b_h)
                    || getBitmapAlpha(x_1 + b_w, hry + b_h);
            b_y = getBitmapAlpha(hrx, y_1)
                    || getBitmapAlpha(hrx + b_w, y_1)
                    || getBitmapAlpha(hrx, y_1 + b_h)
                    || getBitmapAlpha(hrx + b_w, y_1 + b_h);
            if (!b_x) {
                hrx = x_1;
            }
            if (!b_y) {
                hry = y_1;
            }
            if (hrx < 0) {
                hrx = 0;
            } else if (hrx > (ima_width - BWOrCW(Bitmap_viewHr.getWidth()))) {
                hrx = (int) (ima_width - BWOrCW(Bitmap_viewHr.getWidth()));
            }
            if (hry < 0) {
                hry = 0;
            } else if (hry > (ima_height - BHOrCH(Bitmap_viewHr.getHeight()))) {
                hry = (int) (ima_height - BHOrCH(Bitmap_viewHr.getHeight()));
            }
        }
    }


    private boolean getBitmapAlpha(int x, int y) {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    /**
     * 结束时手动回收位图
     */
    public void onDestroy() {
        recycle();
    }
    /**
     * Recycles the five holders and both scratch bitmaps. The scratch fields are set to null so
     * that initView's own recycle checks skip them if layout runs again.
     */
    private void recycle(){
        if (Bitmap_bg != null) {
            Bitmap_bg.recycle();
        }
        if (Bitmap_viewDate != null) {
            Bitmap_viewDate.recycle();
        }
        if (Bitmap_viewTime != null) {
            Bitmap_viewTime.recycle();
        }
        if (Bitmap_viewStep != null) {
            Bitmap_viewStep.recycle();
        }
        if (Bitmap_viewHr != null) {
            Bitmap_viewHr.recycle();
        }

        if (mSrcBitmap_color!=null){
            mSrcBitmap_color.recycle();
            mSrcBitmap_color=null;
        }
        if (mSrcBitmap_bg!=null){
            mSrcBitmap_bg.recycle();
            mSrcBitmap_bg=null;
        }
    }

    /**
     * Refreshes xyBean with the current positions converted to device units, so x 280 in a 560 px
     * picture with xinit 240 becomes 120. Before the first layout, it returns a new empty XYBean
     * instead.
     */
    public XYBean getXyBean() {
        if (xyBean != null) {
            xyBean.setInit(xinit, yinti);
            xyBean.setDate(XorWX(datex), YorWY(datey));
            xyBean.setTime(XorWX(timex), YorWY(timey));
            xyBean.setStep(XorWX(stepx), YorWY(stepy));
            xyBean.setHr(XorWX(hrx), YorWY(hry));
            return xyBean;
        }
        return new XYBean();
    }

    /**
     * Writes the current positions into the bean the caller passed to setXYBean, changing the
     * caller's object; it does nothing if no bean was passed.
     */
    public void setXyBean() {
        if (xySaveBean!=null){
            xySaveBean.setInit(xinit, yinti);
            xySaveBean.setDate(XorWX(datex), YorWY(datey));
            xySaveBean.setTime(XorWX(timex), YorWY(timey));
            xySaveBean.setStep(XorWX(stepx), YorWY(stepy));
            xySaveBean.setHr(XorWX(hrx), YorWY(hry));
        }
    }

    /**
     * Updates the flag in both beans without asking for a redraw, so the change shows on the next
     * draw; before the first layout, only the saved bean gets it, if there is one.
     */
    public void setTime_show(boolean b) {
        if (xyBean != null) {
            xyBean.setTime_show(b);
        }
        if (xySaveBean != null) {
            xySaveBean.setTime_show(b);
        }
    }

    /**
     * Same two-bean flag update for the date icon.
     */
    public void setDate_show(boolean b) {
        if (xyBean != null) {
            xyBean.setDate_show(b);
        }
        if (xySaveBean != null) {
            xySaveBean.setDate_show(b);
        }
    }

    /**
     * Same two-bean flag update for the step icon.
     */
    public void setStep_show(boolean b) {
        if (xyBean != null) {
            xyBean.setStep_show(b);
        }
        if (xySaveBean != null) {
            xySaveBean.setStep_show(b);
        }
    }

    /**
     * Same two-bean flag update for the heart-rate icon.
     */
    public void setHr_show(boolean b) {
        if (xyBean != null) {
            xyBean.setHr_show(b);
        }
        if (xySaveBean != null) {
            xySaveBean.setHr_show(b);
        }
    }

    /**
     * Keeps the caller's bean for later write-backs. Once laid out, its device positions become
     * view pixels (120 with xinit 240 and ima_width 560 becomes 280), its flags are copied into
     * xyBean and the view redraws. Before layout, initXY applies it instead.
     */
    public void setXYBean(XYBean xyBean) {
        this.xySaveBean = xyBean;
        if (this.xyBean != null&&xyBean!=null) {
            datex=WXorX(xyBean.getDatex());
            datey=WYorY(xyBean.getDatey());
            timex=WXorX(xyBean.getTimex());
            timey=WYorY(xyBean.getTimey());
            stepx=WXorX(xyBean.getStepx());
            stepy=WYorY(xyBean.getStepy());
            hrx=WXorX(xyBean.getHrx());
            hry=WYorY(xyBean.getHry());
            this.xyBean.setTime_show(this.xySaveBean.isTime_show());
            this.xyBean.setDate_show(this.xySaveBean.isDate_show());
            this.xyBean.setStep_show(this.xySaveBean.isStep_show());
            this.xyBean.setHr_show(this.xySaveBean.isHr_show());
            invalidate();
        }
    }

    /**
     * Replaces the per-icon colors that onDraw reads; no redraw is requested here.
     */
    public void setColorAllBean(ColorAllBean colorAllBean) {
        this.colorAllBean = colorAllBean;
    }

    /**
     * 转换 背景原图 的高为 view里的高，与 ima_height变量值 转换
     * @param h 所需转换的值像素，例如原图里面的值像素
     */
    private int BHOrCH(int h) {
        // Scales a length in background-image pixels to view pixels: with ima_height 420 and an
        // image 300 tall, 100 becomes 140.
        return (int) (ima_height * 1f / Bitmap_bg.getBitmapNoFile().getHeight() * 1f * h);
    }

    /**
     * 转换 背景原图 的宽为 view里的宽，与 ima_width 值变换
     * @param w 所需转换的值像素，例如原图里面的值像素
     */
    private int BWOrCW(int w) {
        // Width counterpart: ima_width 560 over a 400-wide image turns 100 into 140.
        return (int) (ima_width * 1f / Bitmap_bg.getBitmapNoFile().getWidth() * 1f * w);
    }

    /**
     * 转换 view 面板的宽变化为 aw里的宽变化，与 xinit变量值 转换
     * @param x 所需转换的值像素，例如view里面的值像素
     */
    private int XorWX(int x) {
        // View pixels to device units, truncated: with xinit 240 and ima_width 560, 280 becomes
        // 120 and 1 becomes 0, so small values can round down to nothing.
        return (int) (xinit * 1d / ima_width * 1d * x);
    }

    /**
     * 转换 view 面板的高变化为 aw里的高变化，与 yinti变量值 转换
     * @param y 所需转换的值像素，例如view里面的值像素
     */
    private int YorWY(int y) {
        // Height counterpart of XorWX, using yinti and ima_height.
        return (int) (yinti * 1d / ima_height * 1d * y);
    }

    /**
     * 转换 aw 面板的宽变化为 view里的宽变化，与 xinit变量值 转换
     * @param x 所需转换的值像素，例如aw里面的值像素
     */
    private int WXorX(int x) {
        // Inverse of XorWX: 120 device units become 280 view pixels when ima_width is 560 and
        // xinit 240.
        return (int) (ima_width * 1d / xinit * 1d * x);
    }

    /**
     * 转换 aw 面板的高变化为 view里的高变化，与 yinti变量值 转换
     * @param y 所需转换的值像素，例如aw里面的值像素
     */
    private int WYorY(int y) {
        // Inverse of YorWY, again truncated toward zero.
        return (int) (ima_height * 1d / yinti * 1d * y);
    }



    /**
     * Sets the device panel size from the server strings, which must be plain integers or parseInt
     * throws, then starts five asynchronous image loads.
     */
    public void setData_bean(GetDiyIbandpicData_Bean data_bean) {
        this.data_bean = data_bean;
        xinit = Integer.parseInt(data_bean.getWidth());
        yinti = Integer.parseInt(data_bean.getHeight());

        // Each callback stores its drawable in the matching holder and reruns initView, so icon
        // positions are reset and the saved layout reapplied after every arrival; the five loads
        // can finish in any order.
        Glide.with(this)
                .load("http://watchface.example/product/Data/UploadFiles/" + data_bean.getBackground_pic())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap_bg.setBitmapGlide(resource);
                        initView();
                        invalidate();
                    }
                });

        Glide.with(this)
                .load("http://watchface.example/product/Data/UploadFiles/" + data_bean.getDate_pic())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap_viewDate.setBitmapGlide(resource);
                        initView();
                        invalidate();
                    }
                });
        Glide.with(this)
                .load("http://watchface.example/product/Data/UploadFiles/" + data_bean.getTime_pic())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap_viewTime.setBitmapGlide(resource);
                        initView();
                        invalidate();
                    }
                });
        Glide.with(this)
                .load("http://watchface.example/product/Data/UploadFiles/" + data_bean.getStep_pic())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap_viewStep.setBitmapGlide(resource);
                        initView();
                        invalidate();
                    }
                });
        Glide.with(this)
                .load("http://watchface.example/product/Data/UploadFiles/" + data_bean.getHeartrate_pic())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap_viewHr.setBitmapGlide(resource);
                        initView();
                        invalidate();
                    }
                });

    }

    /**
     * Read at the start of onTouchEvent; when false, the view does not select or drag icons.
     */
    public boolean isTouch() {
        return Touch;
    }

    public void setTouch(boolean touch) {
        Touch = touch;
    }

    /**
     * Reports whether a press hit an icon and has not yet been released or cancelled.
     */
    public boolean isTouching() {
        return Touching;
    }

    public void setTouching(boolean touching) {
        Touching = touching;
    }

    /**
     * When false, onDraw skips the whole background layer; the view redraws at once.
     */
    public void setShowBg(boolean showBg) {
        this.showBg = showBg;
        invalidate();
    }

    public void setListener(OnSelectedChangedListener listener) {
        this.listener = listener;
    }

    /**
     * onSelectedChanged gets 0 to 3 on a press that hits an icon; onXYChanged follows a release
     * after a drag.
     */
    public interface OnSelectedChangedListener {
        public void onSelectedChanged(int selected);

        public void onXYChanged();
    }
}
