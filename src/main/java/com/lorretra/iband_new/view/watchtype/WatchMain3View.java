/*
 * Custom Android view that previews a watch face: a dial shape filled with a chosen background
 * image, a border overlay, and date, time and week elements, each tinted in its own colour, which
 * the user can drag around the dial. onMeasure fixes the view size and calls initView, which loads
 * the shape-specific images, fits the dial into the view and pulls stored element positions from
 * watchView3Bean through upWatchViewBean. setBg and setTime load images asynchronously with Glide
 * and invalidate when they arrive. onDraw composites each layer through one shared scratch bitmap
 * using PorterDuff modes. onTouchEvent selects one element on press, moveXY drags it while keeping
 * it on the opaque part of the dial, and setXyBean writes its position back to watchView3Bean in
 * watch coordinates, with OnSelectedChangedListener told of selection and release.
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
import com.lorretra.iband_new.tool.FileUtil;
import com.lorretra.manridyblelib.Bean.WatchView3Bean;
import com.lorretra.manridyblelib.BleTool.StringUtil;

public class WatchMain3View extends View {

    /**
     * width and height are the measured view size; ima_width and ima_height are the on-screen size
     * of the dial image; width_0 and height_0 are the dial's top-left offset that centres it in
     * the view.
     */
    private float width = 0L, ima_width = 0, width_0 = 0;
    private float height = 0, height_0 = 0, ima_height = 0;

    /**
     * Background image that fills the dial shape in onDraw; it stays empty until setBg delivers an
     * image, and until then the dial itself is not drawn.
     */
    private WatchMainViewBean Bitmap_bg = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_dial = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_bg_line = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_viewDate = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_viewTime = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_viewWeek = new WatchMainViewBean();

    /**
     * Scratch canvas and bitmap shared by every layer in onDraw; the colour bitmap has the dial's
     * native size, and the bg bitmap is the dial scaled to ima_width x ima_height and is read
     * pixel by pixel for drag limits.
     */
    private Canvas mSrcCanvas_color, mSrcCanvas_bg;
    private Bitmap mSrcBitmap_color, mSrcBitmap_bg;

    // 时间 日期 星期
    private int timex = 0, timey = 0, datex = 0, datey = 0, weekX = 0, weekY = 0;
    // 是否可以滑动 是否正在滑动
    private boolean Touch = true, Touching = false;
    // 数据类
    public WatchView3Bean watchView3Bean = new WatchView3Bean();
    /**
     * Which element is selected by the current press; at most one is true, because ACTION_DOWN
     * tests time, date and week in that order and stops at the first hit.
     */
    private boolean isDate = false, isTime = false, isWeek = false;
    /**
     * Last pointer position in view pixels, so ACTION_MOVE and ACTION_UP move by the delta since
     * the previous event.
     */
    private int x_last = 0, y_last = 0;

    private OnSelectedChangedListener listener;
    /**
     * Outline paint: blue stroke used for plain bitmap draws and for the selection rectangles; its
     * stroke width follows the view width.
     */
    private Paint paint = new Paint();
    /**
     * Compositing paint whose xfermode and colour are switched between CLEAR, SRC and SRC_IN for
     * each layer in onDraw.
     */
    private Paint mSrcPaint;


    public WatchMain3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0, 0, 255));// 设置颜色
        paint.setStyle(Paint.Style.STROKE);  // 设置空心
        paint.setAntiAlias(true);  //设置抗锯齿
        paint.setFilterBitmap(true);  // 设置过滤

        mSrcPaint = new Paint();
        mSrcPaint.setAntiAlias(true);  //设置抗锯齿
        mSrcPaint.setFilterBitmap(true);  // 设置过滤
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With AT_MOST width the view becomes as wide as it is tall, e.g. a wrap_content width
        // with a 600 px height gives 600 x 600.
        int height_s = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width_s = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            width_s = height_s;
        }
        setMeasuredDimension(width_s, height_s);
        // initView runs only for a positive size that differs from the last one, so repeated
        // measure passes do not reload the images and reallocate the scratch bitmaps.
        if (width_s > 0 && height_s > 0) {
            if (height_s != height || width_s != width) {
                height = height_s;
                width = width_s;
                // Stroke width scales with the view, e.g. a 400 px wide view draws 2 px outlines.
                paint.setStrokeWidth(width / 200); //设置线宽
                initView();
            }
        }
    }

    /**
     * Rebuilds every image and the layout for the current shape held in watchView3Bean; called on
     * size change and by the init* methods after the shape changes.
     */
    private void  initView(){
        // Round and 250x500 shapes each get their own dial mask; the 250x500 shape also gets its
        // own time preview, while round and the default square share the 500x500 time preview.
        if (watchView3Bean.isRound()){
            Bitmap_dial.setBitmapResource(getResources(), R.mipmap.watch_view_dial_round);
            Bitmap_viewTime.setBitmapResource(getResources(), R.mipmap.time_500x500_preview);
        }else if (watchView3Bean.is250x500()){
            Bitmap_dial.setBitmapResource(getResources(), R.mipmap.watch_view_dial_250x500);
            Bitmap_viewTime.setBitmapResource(getResources(), R.mipmap.time_250x500_preview);
        }else{
            Bitmap_dial.setBitmapResource(getResources(), R.mipmap.watch_view_dial);
            Bitmap_viewTime.setBitmapResource(getResources(), R.mipmap.time_500x500_preview);
        }

        Bitmap_dial.createBitmap();
        Bitmap_bg_line.setBitmapResource(getResources(), R.mipmap.watch_view_bg_line);
        Bitmap_bg_line.createBitmap();

        Bitmap_viewDate.setBitmapResource(getResources(), R.mipmap.dat_500x500_preview);
        Bitmap_viewDate.createBitmap();
        Bitmap_viewTime.createBitmap();
        Bitmap_viewWeek.setBitmapResource(getResources(), R.mipmap.week_500x500_preview);
        Bitmap_viewWeek.createBitmap();

        // The image is fitted into a square on the shorter side less padding on both sides (图片固定在正方形里);
        // for example, a 600 x 800 view with 20 px start padding gives a 560 x 560 image.
        if (width > 0 && height > 0) {
            ima_width = ima_height = width > height ? height - getPaddingBottom() * 2 : width - getPaddingStart() * 2;
        }
        // A non-square dial keeps its aspect ratio: a dial twice as tall as wide in a 560 px
        // square becomes 280 x 560; one twice as wide would give 1120, which exceeds a 600 px
        // view, so the width falls back to 600 - 2 * 20 = 560 and the height to 280.
        if (Bitmap_dial.getWidth() != Bitmap_dial.getHeight()) {
            ima_width = ima_height * (Bitmap_dial.getWidth() * 1.0f / Bitmap_dial.getHeight());
            if (ima_width > width) {
                ima_width = width - getPaddingStart() * 2;
                ima_height = ima_width * (Bitmap_dial.getHeight() * 1.0f / Bitmap_dial.getWidth());
            }
        }

        // The previous scratch bitmap is recycled before reallocation because initView can run
        // many times over the view's life.
        if (mSrcBitmap_color != null) {
            mSrcBitmap_color.recycle();
            mSrcBitmap_color = null;
        }
        // The colour scratch matches the dial's native pixel size, so the tint pass and the dial
        // draw in onDraw line up one to one.
        mSrcBitmap_color = Bitmap.createBitmap(Bitmap_dial.getWidth(), Bitmap_dial.getHeight(), Bitmap.Config.ARGB_8888);
        mSrcCanvas_color = new Canvas(mSrcBitmap_color);

        // 取预览图像
        if (mSrcBitmap_bg != null) {
            mSrcBitmap_bg.recycle();
            mSrcBitmap_bg = null;
        }
        // When the view is not yet measured ima_width is zero, no scaled copy is made, and
        // getBitmapAlpha then treats every point as off the dial.
        if (ima_width > 0 && ima_height > 0) {
            mSrcBitmap_bg = Bitmap.createBitmap((int) ima_width, (int) ima_height, Bitmap.Config.ARGB_8888);
            mSrcCanvas_bg = new Canvas(mSrcBitmap_bg);
            mSrcCanvas_bg.drawBitmap(Bitmap_dial.getBitmap(), new Rect(0, 0, Bitmap_dial.getWidth(), Bitmap_dial.getHeight()),
                    new Rect(0, 0, (int) ima_width, (int) ima_height), paint);
        }
        // Centres the dial, e.g. a 600 px wide view with a 560 px dial gives width_0 = 20.
        width_0 = width / 2 - (ima_width / 2);
        height_0 = height / 2 - (ima_height / 2);
        // Runs last because converting stored watch coordinates into view pixels needs the new
        // ima_width and ima_height.
        upWatchViewBean();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        try {
            // The dial layer needs both the background and the dial mask; without a background
            // image nothing of the dial is drawn.
            if (Bitmap_bg.getBitmap() != null && Bitmap_dial.getBitmap() != null) {
                // CLEAR wipes the dial's own canvas and the shared scratch so no pixels from the
                // previous frame or layer remain.
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Bitmap_dial.getSrcCanvas().drawPaint(mSrcPaint);
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                mSrcPaint.setColor(watchView3Bean.getScaleColor());
                // SRC copies the background image, stretched to the dial's native size, into the
                // scratch without blending over anything.
                mSrcCanvas_color.drawBitmap(Bitmap_bg.getBitmap(), new Rect(0, 0, Bitmap_bg.getWidth(), Bitmap_bg.getHeight()),
                        new Rect(0, 0, mSrcCanvas_color.getWidth(), mSrcCanvas_color.getHeight()), mSrcPaint);
                // With SRC_IN the next scratch draw keeps its pixels only where the dial mask
                // already has alpha, so the background shows through the dial's shape and stays
                // transparent elsewhere.
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                Bitmap_dial.getSrcCanvas().drawBitmap(Bitmap_dial.getBitmap(), new Rect(0, 0, Bitmap_dial.getWidth(), Bitmap_dial.getHeight()),
                        new Rect(0, 0, Bitmap_dial.getSrcCanvas().getWidth(), Bitmap_dial.getSrcCanvas().getHeight()), paint);
                Bitmap_dial.getSrcCanvas().drawBitmap(mSrcBitmap_color, new Rect(0, 0, mSrcBitmap_color.getWidth(), mSrcBitmap_color.getHeight()),
                        new Rect(0, 0, Bitmap_dial.getSrcCanvas().getWidth(), Bitmap_dial.getSrcCanvas().getHeight()), mSrcPaint);
                // The composited dial is scaled from native size into the centred on-screen
                // rectangle.
                canvas.drawBitmap(Bitmap_dial.getSrcBitmap(), new Rect(0, 0, Bitmap_dial.getWidth(), Bitmap_dial.getHeight()),
                        new Rect((int) width_0, (int) height_0, (int) (width_0 + ima_width), (int) (height_0 + ima_height)), paint);
            }

            // The border overlay is stretched 5 px beyond the dial rectangle on every side.
            if (Bitmap_bg_line != null) {
                canvas.drawBitmap(Bitmap_bg_line.getBitmap(), new Rect(0, 0, Bitmap_bg_line.getWidth(), Bitmap_bg_line.getHeight()),
                        new Rect((int) width_0 - 5, (int) height_0 - 5, (int) (width_0 + ima_width) + 5, (int) (height_0 + ima_height) + 5), paint);
            }

            // Each element layer repeats the dial steps, except that the scratch is filled with
            // one solid colour, so the element's opaque pixels take the date, time or week colour.
            if (Bitmap_viewDate.getBitmap() != null && watchView3Bean.isDateShow()) {
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Bitmap_viewDate.getSrcCanvas().drawPaint(mSrcPaint);
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                mSrcPaint.setColor(watchView3Bean.getDateColor());
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                Bitmap_viewDate.getSrcCanvas().drawBitmap(Bitmap_viewDate.getBitmap(), new Rect(0, 0, Bitmap_viewDate.getWidth(), Bitmap_viewDate.getHeight()),
                        new Rect(0, 0, Bitmap_viewDate.getSrcCanvas().getWidth(), Bitmap_viewDate.getSrcCanvas().getHeight()), paint);
                Bitmap_viewDate.getSrcCanvas().drawBitmap(mSrcBitmap_color, new Rect(0, 0, mSrcBitmap_color.getWidth(), mSrcBitmap_color.getHeight()),
                        new Rect(0, 0, Bitmap_viewDate.getSrcCanvas().getWidth(), Bitmap_viewDate.getSrcCanvas().getHeight()), mSrcPaint);
                // The element is placed at its offset from the dial's top-left corner and scaled
                // by the same ratio as the dial, through BWOrCW and BHOrCH.
                canvas.drawBitmap(Bitmap_viewDate.getSrcBitmap(), new Rect(0, 0, Bitmap_viewDate.getSrcBitmap().getWidth(), Bitmap_viewDate.getSrcBitmap().getHeight()),
                        new Rect((int) width_0 + datex, (int) (datey + height_0), (int) (width_0 + datex + BWOrCW(Bitmap_viewDate.getSrcBitmap().getWidth())), (int) (datey + height_0
                                + BHOrCH(Bitmap_viewDate.getSrcBitmap().getHeight()))), paint);
                // A selected element gets a 5 px outset outline drawn with the stroke paint.
                if (isDate) {
                    canvas.drawRect(width_0 + datex - 5, datey + height_0 - 5, width_0 + datex + BWOrCW(Bitmap_viewDate.getSrcBitmap().getWidth()) + 5,
                            datey + height_0 + BHOrCH(Bitmap_viewDate.getSrcBitmap().getHeight()) + 5, paint);
                }
            }

            if (Bitmap_viewTime.getBitmap() != null && watchView3Bean.isTimeShow()) {
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Bitmap_viewTime.getSrcCanvas().drawPaint(mSrcPaint);
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                mSrcPaint.setColor(watchView3Bean.getTimeColor());
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                Bitmap_viewTime.getSrcCanvas().drawBitmap(Bitmap_viewTime.getBitmap(), new Rect(0, 0, Bitmap_viewTime.getWidth(), Bitmap_viewTime.getHeight()),
                        new Rect(0, 0, Bitmap_viewTime.getSrcCanvas().getWidth(), Bitmap_viewTime.getSrcCanvas().getHeight()), paint);
                Bitmap_viewTime.getSrcCanvas().drawBitmap(mSrcBitmap_color, new Rect(0, 0, mSrcBitmap_color.getWidth(), mSrcBitmap_color.getHeight()),
                        new Rect(0, 0, Bitmap_viewTime.getSrcCanvas().getWidth(), Bitmap_viewTime.getSrcCanvas().getHeight()), mSrcPaint);
                canvas.drawBitmap(Bitmap_viewTime.getSrcBitmap(), new Rect(0, 0, Bitmap_viewTime.getSrcBitmap().getWidth(), Bitmap_viewTime.getSrcBitmap().getHeight()),
                        new Rect((int) width_0 + timex, (int) (timey + height_0), (int) (width_0 + timex + BWOrCW(Bitmap_viewTime.getSrcBitmap().getWidth())), (int) (timey + height_0
                                + BHOrCH(Bitmap_viewTime.getSrcBitmap().getHeight()))), paint);
                if (isTime) {
                    canvas.drawRect(width_0 + timex - 5, timey + height_0 - 5, width_0 + timex + BWOrCW(Bitmap_viewTime.getSrcBitmap().getWidth()) + 5,
                            timey + height_0 + BHOrCH(Bitmap_viewTime.getSrcBitmap().getHeight()) + 5, paint);
                }
            }

            if (Bitmap_viewWeek.getBitmap() != null && watchView3Bean.isWeekShow()) {
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Bitmap_viewWeek.getSrcCanvas().drawPaint(mSrcPaint);
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                mSrcPaint.setColor(watchView3Bean.getWeekColor());
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                Bitmap_viewWeek.getSrcCanvas().drawBitmap(Bitmap_viewWeek.getBitmap(), new Rect(0, 0, Bitmap_viewWeek.getWidth(), Bitmap_viewWeek.getHeight()),
                        new Rect(0, 0, Bitmap_viewWeek.getSrcCanvas().getWidth(), Bitmap_viewWeek.getSrcCanvas().getHeight()), paint);
                Bitmap_viewWeek.getSrcCanvas().drawBitmap(mSrcBitmap_color, new Rect(0, 0, mSrcBitmap_color.getWidth(), mSrcBitmap_color.getHeight()),
                        new Rect(0, 0, Bitmap_viewWeek.getSrcCanvas().getWidth(), Bitmap_viewWeek.getSrcCanvas().getHeight()), mSrcPaint);
                canvas.drawBitmap(Bitmap_viewWeek.getSrcBitmap(), new Rect(0, 0, Bitmap_viewWeek.getSrcBitmap().getWidth(), Bitmap_viewWeek.getSrcBitmap().getHeight()),
                        new Rect((int) width_0 + weekX, (int) (weekY + height_0), (int) (width_0 + weekX + BWOrCW(Bitmap_viewWeek.getSrcBitmap().getWidth())), (int) (weekY + height_0
                                + BHOrCH(Bitmap_viewWeek.getSrcBitmap().getHeight()))), paint);
                if (isWeek) {
                    canvas.drawRect(width_0 + weekX - 5, weekY + height_0 - 5, width_0 + weekX + BWOrCW(Bitmap_viewWeek.getSrcBitmap().getWidth()) + 5,
                            weekY + height_0 + BHOrCH(Bitmap_viewWeek.getSrcBitmap().getHeight()) + 5, paint);
                }
            }

        } catch (Exception e) {
            // Any exception stops drawing the remaining layers for this frame.
            canvas.restore();
        }
    }

    /**
     * Margin in pixels by which getBitmapAlphaDistance pushes each corner outward before the
     * transparency test.
     */
    private int distance = 5; // 替换的距离
    /**
     * Set on press: true when the picked element's corners already touch a transparent or edge
     * area, which lets moveXY move it freely until it reaches a fully opaque spot.
     */
    private boolean isAlpha = false;

    /**
     * Moves the four corners (top-left, top-right, bottom-left, bottom-right) outward by distance,
     * e.g. a top-left corner at 50,50 is tested at 45,45, so an element stops 5 px short of the
     * transparent region.
     */
    private boolean getBitmapAlphaDistance(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4){
        return   getBitmapAlpha(x1 - distance, y1 - distance, x2 + distance, y2 - distance, x3 - distance, y3 + distance, x4 + distance, y4 + distance);
    }

    /**
     * Returns true when the scaled dial is missing, when any corner lies within 5 px of its border
     * or outside it, or when any corner pixel has alpha below 10; false means all four corners sit
     * on opaque dial pixels.
     */
    private boolean getBitmapAlpha(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        // The bounds test comes first so getPixel is never called with coordinates outside the
        // bitmap.
        if (mSrcBitmap_bg == null || x1 <= 5 || y1 <= 5 || x2 <= 5 || y2 <= 5 || x3 <=5 || y3 <= 5 || x4<= 5 || y4<= 5
                || x1 >= mSrcBitmap_bg.getWidth() - 5 || y1 >= mSrcBitmap_bg.getHeight() - 5  || x2 >= mSrcBitmap_bg.getWidth() - 5 || y2 >= mSrcBitmap_bg.getHeight() - 5
                || x3 >= mSrcBitmap_bg.getWidth() - 5 || y3 >= mSrcBitmap_bg.getHeight() - 5  || x4 >= mSrcBitmap_bg.getWidth() - 5 || y4 >= mSrcBitmap_bg.getHeight() - 5  ) return true;
        if (Color.alpha(mSrcBitmap_bg.getPixel(x1, y1)) < 10) return true;
        if (Color.alpha(mSrcBitmap_bg.getPixel(x2, y2)) < 10) return true;
        if (Color.alpha(mSrcBitmap_bg.getPixel(x3, y3)) < 10) return true;
        if (Color.alpha(mSrcBitmap_bg.getPixel(x4, y4)) < 10) return true;
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch disabled the view behaves as a plain View and never selects an element.
        if (!isTouch()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                // x stays in view pixels while y becomes relative to the dial's top, so the
                // horizontal tests below add width_0 and the vertical tests do not.
                int y = (int) ((int) event.getY() - height_0);
                // Hit tolerance grows with the dial, e.g. a 560 px dial accepts presses up to 14
                // px outside an element's box.
                int r = (int) (ima_width / 40);
                if (watchView3Bean.isTimeShow()) {
                    if (x + r > timex + width_0 && x - r < timex + width_0 + BWOrCW(Bitmap_viewTime.getWidth()) &&
                            y + r > timey && y - r < timey + BHOrCH(Bitmap_viewTime.getHeight())) {
                        isTime = true;
                    } else {
                        isTime = false;
                    }
                } else {
                    isTime = false;
                }
                // Date is tested only when time was not hit, and week only when neither was, so
                // overlapping elements resolve to time, then date, then week.
                if (!isTime && watchView3Bean.isDateShow()) {
                    if (x + r > datex + width_0 && x - r < datex + width_0 + BWOrCW(Bitmap_viewDate.getWidth()) &&
                            y + r > datey && y - r < datey + BHOrCH(Bitmap_viewDate.getHeight())) {
                        isDate = true;
                    } else {
                        isDate = false;
                    }
                } else {
                    isDate = false;
                }
                if (!isTime && !isDate && watchView3Bean.isWeekShow()) {
                    if (x + r > weekX + width_0 && x - r < weekX + width_0 + BWOrCW(Bitmap_viewWeek.getWidth()) &&
                            y + r > weekY && y - r < weekY + BHOrCH(Bitmap_viewWeek.getHeight())) {
                        isWeek = true;
                    } else {
                        isWeek = false;
                    }
                } else {
                    isWeek = false;
                }
                if (isDate || isTime || isWeek) {
                    if (isDate) {
                        int width = BWOrCW(Bitmap_viewDate.getWidth());
                        int height = BHOrCH(Bitmap_viewDate.getHeight());
                        // Records whether the element starts on a transparent or edge area; the
                        // corners are tested without the extra margin here.
                        isAlpha = getBitmapAlpha(datex , datey , datex + width, datey , datex , datey + height , datex + width, datey + height);
                    } else if (isTime) {
                        int width = BWOrCW(Bitmap_viewTime.getWidth());
                        int height = BHOrCH(Bitmap_viewTime.getHeight());
                        isAlpha = getBitmapAlpha(timex , timey , timex + width, timey , timex , timey + height , timex + width, timey + height);
                    } else if (isWeek) {
                        int width = BWOrCW(Bitmap_viewWeek.getWidth());
                        int height = BHOrCH(Bitmap_viewWeek.getHeight());
                        isAlpha = getBitmapAlpha(weekX , weekY , weekX + width, weekY , weekX , weekY + height , weekX + width, weekY + height);
                    }
                    if (listener != null) {
                        // Reports the selected element as 2 for date, 6 for week and 3 for time.
                        listener.onSelectedChanged(isDate ? 2 : (isWeek ? 6 : (isTime ? 3 : 0)));
                    }
                    Touching = true;
                    invalidate();
                    // Writes the selected element's current position to the bean right away,
                    // before any movement.
                    setXyBean();
                }
                // The press position is stored even when nothing was hit.
                y_last = (int) event.getY();
                x_last = (int) event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                int move_x = (int) event.getX();
                int move_y = (int) event.getY();
                // moveXY only changes the element whose flag is set, so moves without a selection
                // leave all positions alone.
                moveXY(move_x, move_y);
                setXyBean();
                if (isDate || isTime || isWeek) {
                    invalidate();
                }
                y_last = move_y;
                x_last = move_x;

                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Touching = false;
                int up_x = (int) event.getX();
                int up_y = (int) event.getY();
                // The final pointer position is applied before the selection is cleared, so the
                // last small movement is kept.
                moveXY(up_x, up_y);
                setXyBean();
                // Clearing the flags ends the drag, removes the outline on the next draw and
                // notifies the listener that a position changed.
                if (isDate || isTime || isWeek) {
                    isDate = false;
                    isTime = false;
                    isWeek = false;
                    invalidate();
                    if (listener != null) {
                        listener.onXYChanged();
                    }
                }
                // All flags are false at this point, so this call writes nothing.
                setXyBean();
                break;
        }
        // Consumes the event while an element is selected; on release the flags are already
        // cleared, so the result comes from View.
        if (isDate || isTime || isWeek) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Applies the pointer delta to the selected element, testing the horizontal and vertical moves
     * separately so the element can slide along the dial's edge: dragging 10 px right and 10 px
     * down where only the right side would reach transparency keeps x and moves y by 10.
     */
    private void moveXY(int x, int y) {
        boolean b1 , b2;
        if (isDate) {
            // Candidate positions are in dial pixels; the pointer delta in view pixels is applied
            // unchanged.
            int x1 = datex + (x - x_last);
            int y1 = datey + (y - y_last);
            int width = BWOrCW(Bitmap_viewDate.getWidth());
            int height = BHOrCH(Bitmap_viewDate.getHeight());
            // b1 tests the horizontal move at the old y; b2 tests the vertical move at the old x.
            b1 = getBitmapAlphaDistance(x1 , datey , x1 + width, datey , x1 , datey + height , x1 + width, datey + height);
            b2 = getBitmapAlphaDistance(datex , y1 , datex + width, y1 , datex , y1 + height , datex + width, y1 + height);
            // A move onto opaque pixels is always taken; a move into transparency or near the edge
            // is taken only while isAlpha is still set.
            if (!b1) {
                datex = x1;
            }else{
                if (isAlpha) datex = x1;
            }
            if (!b2) {
                datey = y1;
            }else{
                if (isAlpha) datey = y1;
            }
            // isAlpha can only turn from true to false here: once both tests pass, the element
            // stays confined to the opaque dial for the rest of the gesture.
            if (isAlpha) isAlpha = b1 || b2;
            // Finally clamps the element inside the dial rectangle, e.g. a 560 px dial and a 112
            // px wide element allow x from 0 to 448.
            if (datex < 0) {
                datex = 0;
            } else if (datex > ima_width - BWOrCW(Bitmap_viewDate.getWidth())) {
                datex = (int) (ima_width - BWOrCW(Bitmap_viewDate.getWidth()));
            }
            if (datey < 0) {
                datey = 0;
            } else if (datey > ima_height - BHOrCH(Bitmap_viewDate.getHeight())) {
                datey = (int) (ima_height - BHOrCH(Bitmap_viewDate.getHeight()));
            }
        }
        if (isTime) {
            int x1 = timex + (x - x_last);
            int y1 = timey + (y - y_last);
            int width = BWOrCW(Bitmap_viewTime.getWidth());
            int height = BHOrCH(Bitmap_viewTime.getHeight());
            b1 = getBitmapAlphaDistance(x1 , timey , x1 + width, timey , x1 , timey + height , x1 + width, timey + height);
            b2 = getBitmapAlphaDistance(timex , y1 , timex + width, y1 , timex , y1 + height , timex + width, y1 + height);
            if (!b1) {
                timex = x1;
            }else{
                if (isAlpha) timex = x1;
            }
            if (!b2) {
                timey = y1;
            }else{
                if (isAlpha) timey = y1;
            }
            if (isAlpha) isAlpha = b1 || b2;
            if (timex < 0) {
                timex = 0;
            } else if (timex > ima_width - BWOrCW(Bitmap_viewTime.getWidth())) {
                timex = (int) (ima_width - BWOrCW(Bitmap_viewTime.getWidth()));
            }
            if (timey < 0) {
                timey = 0;
            } else if (timey > ima_height - BHOrCH(Bitmap_viewTime.getHeight())) {
                timey = (int) (ima_height - BHOrCH(Bitmap_viewTime.getHeight()));
            }
        }

        if (isWeek) {
            int x1 = weekX + (x - x_last);
            int y1 = weekY + (y - y_last);
            int width = BWOrCW(Bitmap_viewWeek.getWidth());
            int height = BHOrCH(Bitmap_viewWeek.getHeight());
            b1 = getBitmapAlphaDistance(x1 , weekY , x1 + width, weekY , x1 , weekY + height , x1 + width, weekY + height);
            b2 = getBitmapAlphaDistance(weekX , y1 , weekX + width, y1 , weekX , y1 + height , weekX + width, y1 + height);
            if (!b1) {
                weekX = x1;
            }else{
                if (isAlpha) weekX = x1;
            }
            if (!b2) {
                weekY = y1;
            }else{
                if (isAlpha) weekY = y1;
            }
            if (isAlpha) isAlpha = b1 || b2;
            if (weekX < 0) {
                weekX = 0;
            } else if (weekX > ima_width - BWOrCW(Bitmap_viewWeek.getWidth())) {
                weekX = (int) (ima_width - BWOrCW(Bitmap_viewWeek.getWidth()));
            }
            if (weekY < 0) {
                weekY = 0;
            } else if (weekY > ima_height - BHOrCH(Bitmap_viewWeek.getHeight())) {
                weekY = (int) (ima_height - BHOrCH(Bitmap_viewWeek.getHeight()));
            }
        }
    }


    /**
     * Releases all bitmaps held by this view; the owning screen calls it when the view is
     * discarded.
     */
    public void onDestroy() {
        recycle();
    }

    private void recycle() {
        if (Bitmap_dial != null) Bitmap_dial.recycle();
        if (Bitmap_bg_line != null) Bitmap_bg_line.recycle();
        if (Bitmap_viewDate != null) Bitmap_viewDate.recycle();
        if (Bitmap_viewTime != null) Bitmap_viewTime.recycle();
        if (Bitmap_viewWeek != null) Bitmap_viewWeek.recycle();
        if (mSrcBitmap_color != null) mSrcBitmap_color.recycle();
        if (mSrcBitmap_bg != null) mSrcBitmap_bg.recycle();
        if (Bitmap_bg != null) Bitmap_bg.recycle();
    }

    /**
     * 设置坐标
     */
    public void setXyBean() {
        // Converts only the selected element's dial-pixel offset to watch coordinates and stores
        // it; with no selection nothing is written.
        if (isDate) {
            watchView3Bean.setDateX(XorWX(datex));
            watchView3Bean.setDateY(YorWY(datey));
        } else if (isTime) {
            watchView3Bean.setTimeX(XorWX(timex));
            watchView3Bean.setTimeY(YorWY(timey));
        } else if (isWeek) {
            watchView3Bean.setWeekX(XorWX(weekX));
            watchView3Bean.setWeekY(YorWY(weekY));
        }
    }

    /**
     * 更新表盘view
     */
    public void upWatchViewBean() {
        // Loads all three positions from the bean, converting watch coordinates to dial pixels,
        // and redraws; the int casts can lose a pixel on a round trip, e.g. a bean width of 240
        // and ima_width of 560 turn 101 into 43 and back into 100.
        if (watchView3Bean != null) {
            datex = WXorX(watchView3Bean.getDateX());
            timex = WXorX(watchView3Bean.getTimeX());
            weekX = WXorX(watchView3Bean.getWeekX());
            datey = WYorY(watchView3Bean.getDateY());
            timey = WYorY(watchView3Bean.getTimeY());
            weekY = WYorY(watchView3Bean.getWeekY());
            invalidate();
        }
    }

    /**
     * Scales a source-image height to screen by the ratio of ima_height to the dial's native
     * height, e.g. a 560 px dial drawn from a 500 px image turns 100 into 112.
     */
    private int BHOrCH(int y) {
        return (int) (ima_height * 1.0f / Bitmap_dial.getBitmapNoFile().getHeight() * y);
    }

    /**
     * Same ratio as BHOrCH for widths, using the dial's native width.
     */
    private int BWOrCW(int x) {
        return (int) (ima_width * 1.0f / Bitmap_dial.getBitmapNoFile().getWidth() * x);
    }

    /**
     * View-to-watch conversion: for example a bean width of 240 and ima_width of 480 map offset
     * 100 to 50.
     */
    private int XorWX(int x) {
        return (int) ((watchView3Bean.getWidth() * 1.0 / ima_width * x));
    }

    private int YorWY(int y) {
        return (int) (watchView3Bean.getHeight() * 1.0 / ima_height * y);
    }

    /**
     * Watch-to-view conversion, the inverse of XorWX; with the same numbers 50 maps back to 100.
     */
    private int WXorX(int x) {
        return (int) (ima_width * 1.0 / watchView3Bean.getWidth() * x);
    }

    private int WYorY(int y) {
        return (int) (ima_height * 1.0 / watchView3Bean.getHeight() * y);
    }

    /**
     * 设置时间背景
     *
     * @param path 路径
     */
    public void setTime(String path, final boolean initNum) {
        // Loads the time image asynchronously; the view keeps the previous time image until the
        // new one arrives.
        Glide.with(this).load(path).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Bitmap_viewTime.setBitmapGlide(resource);
                Bitmap_viewTime.createBitmap();
                // With initNum the time element is centred on the dial and saved to the bean, e.g.
                // a 560 px dial and a 112 px element give timex = 224.
                if (initNum) {
                    timex = (int) (ima_width - BWOrCW(Bitmap_viewTime.getWidth())) / 2;
                    timey = (int) (ima_height - BHOrCH(Bitmap_viewTime.getHeight())) / 2;
                    watchView3Bean.setTimeX(XorWX(timex));
                    watchView3Bean.setTimeY(YorWY(timey));
                }
                invalidate();
            }
        });
    }


    /**
     * Each init method changes the shape in the bean and then rebuilds images and layout, so the
     * dial mask, sizes and stored positions all follow the new shape.
     */
    public void init250x500() {
        watchView3Bean.init250x500();
        initView();
    }

    public void initRound() {
        watchView3Bean.initRound();
        initView();
    }

    public void initSquare() {
        watchView3Bean.initSquare();
        initView();
    }

    public void initRatio(float x) {
        watchView3Bean.initRatio(x);
        initView();
    }

    /**
     * 设置背景
     *
     * @param path 背景图片路径
     */
    public void setBg(String path) {
        // A non-empty path loads that image; otherwise the image from FileUtil.createWhiteBitmap
        // is loaded, so the dial is drawn once that arrives.
        if (!StringUtil.isEmpty(path)){
            Glide.with(this).load(path).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Bitmap_bg.setBitmapGlide(resource);
                    Bitmap_bg.createBitmap();
                    invalidate();
                }
            });
        }else{
            Glide.with(this).load(FileUtil.createWhiteBitmap(getContext())).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Bitmap_bg.setBitmapGlide(resource);
                    Bitmap_bg.createBitmap();
                    invalidate();
                }
            });
        }
    }


    /**
     * Touch gates touch handling as a whole; when false, onTouchEvent defers straight to View.
     */
    public boolean isTouch() {
        return Touch;
    }

    public void setTouch(boolean touch) {
        this.Touch = touch;
    }

    /**
     * True from a press that selects an element until ACTION_UP or ACTION_CANCEL.
     */
    public boolean isTouching() {
        return Touching;
    }

    public void setTouching(boolean touching) {
        Touching = touching;
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setListener(OnSelectedChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks named after the window attach and detach events.
     */
    public interface OnViewListener {
        void onAttachedToWindow();

        void onDetachedFromWindow();
    }
    /**
     * onSelectedChanged receives 2, 3 or 6 for date, time or week on press; onXYChanged fires
     * after a dragged element is released.
     */
    public interface OnSelectedChangedListener {
        void onSelectedChanged(int select);
        void onXYChanged();
    }
}
