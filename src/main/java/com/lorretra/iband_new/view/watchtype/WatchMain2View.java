/*
 * Renders an editable watch face preview and lets the user drag its data components around it. The
 * view sizes a dial area from its measured size, loads the dial shape, outline, component images
 * and hand images through Glide into WatchMainViewBean holders, and tints each component on every
 * draw by masking a shared color layer with that component's shape. Component positions exist in
 * two forms: view pixels measured from the dial's top-left, used for drawing and touch, and dial
 * units stored in the WatcyTypeModel, converted through the dial size held by the
 * DiypicDataByEdition_Bean. A press selects one component; dragging moves it while keeping it over
 * opaque dial pixels, writes the new position back to the model and notifies the listener. A Timer
 * repaints once a second when live hand time is on.
 */
package com.lorretra.iband_new.view.watchtype;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.FileUtil;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.WatcyTypeModel;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.PointerPicData;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicDataByEdition_Bean;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class WatchMain2View extends View {
    /**
     * Measured view width; onMeasure compares width and height with the new measure so the dial
     * layout is rebuilt only when the size really changes.
     */
    private float width = 0f;
    /**
     * On-screen dial size in pixels, paired with ima_height. It starts from the shorter view side
     * minus padding, and initView reshapes it to the dial image's aspect ratio. Every component
     * offset is clamped to stay inside it.
     */
    private float ima_width = 0f;
    /**
     * Left edge of the dial inside the view, (width - ima_width) / 2, which centers the dial
     * horizontally; height_0 is the matching top edge.
     */
    private float width_0 = 0f;
    private float ima_height = 0f;
    private float height = 0f;
    private float height_0 = 0f;

    /**
     * Background picture set by setBg. onDraw paints the dial only while this holds a bitmap, and
     * clips the picture to the dial's shape.
     */
    private WatchMainViewBean Bitmap_bg = new WatchMainViewBean();

    /**
     * Dial shape. Its bitmap's size is the reference that BWOrCW and BHOrCH scale every component
     * by, and its own canvas is cleared and reused each frame to build the tinted dial.
     */
    private WatchMainViewBean Bitmap_dial = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_bg_line = new WatchMainViewBean();
    /**
     * Scale image loaded by setScale; it is stretched over the whole dial area rather than placed
     * at an offset.
     */
    private WatchMainViewBean Bitmap_viewScale = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_viewBattery = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_viewDate = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_viewHandsTime = new WatchMainViewBean();
    /**
     * Hour hand pair: h1 is drawn as loaded and h2 is tinted with the hands color on top of it.
     * The minute pair works the same way, while the second hand has no tint layer.
     */
    private WatchMainViewBean Bitmap_viewHandsTime_h1 = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_viewHandsTime_h2 = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_viewHandsTime_m1 = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_viewHandsTime_m2 = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_viewHandsTime_s = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_viewTime = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_viewStep = new WatchMainViewBean();
    private WatchMainViewBean Bitmap_viewHr = new WatchMainViewBean();
    //xy位置
    private int batteryx = 0;
    private int batteryy = 0;
    private int timex = 0;
    private int timey = 0;
    private int datex = 0;
    private int datey = 0;
    private int stepx = 0;
    private int stepy = 0;
    private int hrx = 0;
    private int hry = 0;

    /**
     * Stroke paint for the selection box and the plain bitmap draws. onMeasure sets its stroke
     * width to width / 200, e.g. 5.4 px on a 1080 px wide view.
     */
    private Paint paint;

    private Paint mSrcPaint;//用于混合颜色
    //背景
    private Bitmap mSrcBitmap_bg;
    private Canvas mSrcCanvas_bg;
    //颜色
    private Bitmap mSrcBitmap_color;
    private Canvas mSrcCanvas_color;
    //是否能触摸移动
    private boolean Touch = true;
    private boolean Touching = false;
    private DiypicDataByEdition_Bean diypicDataByEdition_bean = new DiypicDataByEdition_Bean();
    private WatcyTypeModel watcyTypeModel = new WatcyTypeModel();
    //指针时间
    private boolean goTime = false;
    private Timer timer;
    //是否选中组件
    private boolean isBattery = false;
    private boolean isDate = false;
    private boolean isTime = false;
    private boolean isStep = false;
    private boolean isHr = false;
    //触屏数据
    private int x_last = 0;
    private int y_last = 0;
    //触屏灵敏度
    private int distance = 5;
    /**
     * Set when the selected component already has a corner over transparent or border pixels.
     * While it is set, moves are applied even onto such pixels, so the component can be dragged
     * back inside.
     */
    private boolean isAlpha = false;
    //选中回调
    private OnSelectedChangedListener listener;
    private OnViewListener viewListener;

    /**
     * Hour, minute and second strings from the last clock read, kept between draws when goTime is
     * false.
     */
    private String[] dates;

    /**
     * Only the two paints are set up here. Sizes and bitmaps wait for the first onMeasure that
     * reports a new non-zero size.
     */
    public WatchMain2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.rgb(0, 0, 0));
        paint.setStyle(Paint.Style.STROKE);//空心矩形
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        mSrcPaint = new Paint();
        mSrcPaint.setAntiAlias(true);
        mSrcPaint.setFilterBitmap(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        // For an AT_MOST width the view takes its height as its width, so it comes out square.
        if (android.view.View.MeasureSpec.getMode(widthMeasureSpec) ==
                android.view.View.MeasureSpec.AT_MOST) {
            width = height;
        }
        setMeasuredDimension(width, height);
        // Layout is rebuilt only for a non-zero size that differs from the last one, so repeated
        // measure passes don't recreate bitmaps. Example: a 1080 by 900 view with bottom padding
        // 20 uses the shorter height, giving ima_width = ima_height = 900 - 40 = 860.
        if (width > 0 && height > 0 && (height != this.height || width != this.width)) {
            this.height = height;
            this.width = width;
            paint.setStrokeWidth(this.width / 200f);
            if (this.width > this.height) {
                //要限定宽或高为基准
                ima_width = this.height - getPaddingBottom() * 2;
                ima_height = this.height - getPaddingBottom() * 2;
            } else {
                ima_width = this.width - getPaddingStart() * 2;
                ima_height = this.width - getPaddingStart() * 2;
            }
            initView();
        }
    }

    /**
     * Sets each bean's resource image and calls createBitmap. It then fits the dial area to the
     * dial image, rebuilds the scaled hit-test copy and the shared color layer, centers the dial,
     * and re-derives component offsets from the model. It runs after each size change and after a
     * new dial shape arrives, so bitmaps held from a previous run are recycled first.
     */
    private void initView() {

        Bitmap_dial.setBitmapResource(getResources(), R.mipmap.watch_view_dial);
        Bitmap_dial.createBitmap();

        Bitmap_bg_line.setBitmapResource(getResources(), R.mipmap.watch_view_bg_line);
        Bitmap_bg_line.createBitmap();

        Bitmap_viewBattery.setBitmapResource(getResources(), R.mipmap.watch_view_battery);
        Bitmap_viewBattery.createBitmap();

        Bitmap_viewDate.setBitmapResource(getResources(), R.mipmap.watch_view_date);
        Bitmap_viewDate.createBitmap();

        Bitmap_viewTime.setBitmapResource(getResources(), R.mipmap.watch_view_time);
        Bitmap_viewTime.createBitmap();

        Bitmap_viewStep.setBitmapResource(getResources(), R.mipmap.watch_view_step);
        Bitmap_viewStep.createBitmap();

        Bitmap_viewHr.setBitmapResource(getResources(), R.mipmap.watch_view_hr);
        Bitmap_viewHr.createBitmap();

        //非正方形表盘按图片宽高比调整显示大小
        if (Bitmap_dial.getWidth() != Bitmap_dial.getHeight()) {
            ima_width = ((float) Bitmap_dial.getWidth() / Bitmap_dial.getHeight()) * ima_height;
            if (ima_width > width) {
                ima_width = width - getPaddingStart() * 2;
                ima_height = ((float) Bitmap_dial.getHeight() / Bitmap_dial.getWidth()) * ima_width;
            }
        }
        // The color layer is recreated at the dial image's size because the dial image may have
        // changed; recycling the old one first releases its pixels.
        if (mSrcBitmap_color != null) {
            mSrcBitmap_color.recycle();
            mSrcBitmap_color = null;
        }

        mSrcBitmap_color = Bitmap.createBitmap(Bitmap_dial.getWidth(), Bitmap_dial.getHeight(), Bitmap.Config.ARGB_8888);
        mSrcCanvas_color = new Canvas(mSrcBitmap_color);

        if (mSrcBitmap_bg != null) {
            mSrcBitmap_bg.recycle();
            mSrcBitmap_bg = null;
        }
        // The hit-test copy is built only for a positive dial area. While it is null,
        // getBitmapAlpha reports every position as outside.
        if (ima_width > 0 && ima_height > 0) {
            mSrcBitmap_bg = Bitmap.createBitmap((int) ima_width, (int) ima_height, Bitmap.Config.ARGB_8888);
            mSrcCanvas_bg = new Canvas(mSrcBitmap_bg);
            mSrcCanvas_bg.drawBitmap(Bitmap_dial.getBitmap(), new Rect(0, 0, Bitmap_dial.getWidth(), Bitmap_dial.getHeight()),
                    new Rect(0, 0, (int) ima_width, (int) ima_height), paint);
        }

        // Example: view width 1080 and ima_width 860 put the dial's left edge at 540 - 430 = 110.
        width_0 = (width / 2) - (ima_width / 2);//左上角x
        height_0 = (height / 2) - (ima_height / 2);//左上角y
        // Re-reading the model converts its stored dial-unit positions with the new ima size, so
        // components keep their relative place after a resize.
        setWatcyTypeModel(watcyTypeModel);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layers are painted back to front: tinted dial, outline, scale, battery, date, time,
        // step, heart rate, then the hands, so later components cover earlier ones. An exception
        // thrown while drawing is caught; it ends the frame after restoring the canvas.
        canvas.save();
        //先画表盘
        try {
            // Dial pass: the shape canvas and color layer are cleared, the background picture is
            // stretched into the color layer, the dial shape is drawn into its own canvas, and the
            // color layer is drawn over it with SRC_IN. The picture therefore shows only where the
            // shape has alpha, and the result is scaled into the centered dial rectangle.
            if (Bitmap_bg.getBitmap() != null && Bitmap_dial.getBitmap() != null) {
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Bitmap_dial.getSrcCanvas().drawPaint(mSrcPaint);//清空形状画布
                mSrcCanvas_color.drawPaint(mSrcPaint);//清空颜色画布

                //画形状
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                mSrcPaint.setColor(watcyTypeModel.getScaleColor());
                mSrcCanvas_color.drawBitmap(Bitmap_bg.getBitmap(),
                        new Rect(0, 0, Bitmap_bg.getWidth(), Bitmap_bg.getHeight()),
                        new Rect(0, 0, mSrcCanvas_color.getWidth(), mSrcCanvas_color.getHeight()), mSrcPaint);
                // SRC_IN keeps the destination's alpha and takes the source color, so the order is
                // fixed: the shape goes in first with the plain paint, then the color layer with
                // mSrcPaint.
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                Bitmap_dial.getSrcCanvas().drawBitmap(Bitmap_dial.getBitmap(),
                        new Rect(0, 0, Bitmap_dial.getWidth(), Bitmap_dial.getHeight()),
                        new Rect(0, 0, Bitmap_dial.getSrcCanvas().getWidth(), Bitmap_dial.getSrcCanvas().getHeight()), paint);
                Bitmap_dial.getSrcCanvas().drawBitmap(mSrcBitmap_color,
                        new Rect(0, 0, mSrcBitmap_color.getWidth(), mSrcBitmap_color.getHeight()),
                        new Rect(0, 0, Bitmap_dial.getSrcCanvas().getWidth(), Bitmap_dial.getSrcCanvas().getHeight()), mSrcPaint);
                canvas.drawBitmap(Bitmap_dial.getSrcBitmap(),
                        new Rect(0, 0, Bitmap_dial.getWidth(), Bitmap_dial.getHeight()),
                        new Rect((int) width_0, (int) height_0, (int) (width_0 + ima_width), (int) (height_0 + ima_height)), paint);
            }
            // The outline is stretched 5 px past the dial on each side so it frames the dial.
            if (Bitmap_bg_line != null) {
                //表盘线框体
                canvas.drawBitmap(Bitmap_bg_line.getBitmap(),
                        new Rect(0, 0, Bitmap_bg_line.getWidth(), Bitmap_bg_line.getHeight()),
                        new Rect((int) width_0 - 5, (int) height_0 - 5, (int) (width_0 + ima_width) + 5, (int) (height_0 + ima_height) + 5), paint);
            }
            // Each component pass repeats the dial steps with a flat color instead of a picture:
            // clear, fill the color layer with the component's color, draw the shape, then mask
            // the color with SRC_IN. The scale is drawn across the whole dial area.
            if (Bitmap_viewScale.getBitmap() != null && watcyTypeModel.isScaleShow()) {
                //组件刻度
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Bitmap_viewScale.getSrcCanvas().drawPaint(mSrcPaint);
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                mSrcPaint.setColor(watcyTypeModel.getScaleColor()); //这里设置颜色
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                Bitmap_viewScale.getSrcCanvas().drawBitmap(Bitmap_viewScale.getBitmap(),
                        new Rect(0, 0, Bitmap_viewScale.getWidth(), Bitmap_viewScale.getHeight()),
                        new Rect(0, 0, Bitmap_viewScale.getSrcCanvas().getWidth(), Bitmap_viewScale.getSrcCanvas().getHeight()), paint);
                Bitmap_viewScale.getSrcCanvas().drawBitmap(mSrcBitmap_color,
                        new Rect(0, 0, mSrcBitmap_color.getWidth(), mSrcBitmap_color.getHeight()),
                        new Rect(0, 0, Bitmap_viewScale.getSrcCanvas().getWidth(), Bitmap_viewScale.getSrcCanvas().getHeight()), mSrcPaint);
                canvas.drawBitmap(Bitmap_viewScale.getSrcBitmap(),
                        new Rect(0, 0, Bitmap_viewScale.getWidth(), Bitmap_viewScale.getHeight()),
                        new Rect((int) width_0, (int) height_0, (int) (width_0 + ima_width), (int) (height_0 + ima_height)), paint);
            }
            // The battery is drawn at its offset from the dial's top-left, sized by BWOrCW and
            // BHOrCH from image pixels to screen pixels. When it is selected, a stroke box 5 px
            // larger on each side is drawn around it.
            if (Bitmap_viewBattery.getBitmap() != null && watcyTypeModel.isBatteryShow()) {
                //电池
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Bitmap_viewBattery.getSrcCanvas().drawPaint(mSrcPaint);
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                mSrcPaint.setColor(watcyTypeModel.getBatteryColor()); //这里设置颜色
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                Bitmap_viewBattery.getSrcCanvas().drawBitmap(Bitmap_viewBattery.getBitmap(),
                        new Rect(0, 0, Bitmap_viewBattery.getWidth(), Bitmap_viewBattery.getHeight()),
                        new Rect(0, 0, Bitmap_viewBattery.getSrcCanvas().getWidth(), Bitmap_viewBattery.getSrcCanvas().getHeight()), paint);
                Bitmap_viewBattery.getSrcCanvas().drawBitmap(mSrcBitmap_color,
                        new Rect(0, 0, mSrcBitmap_color.getWidth(), mSrcBitmap_color.getHeight()),
                        new Rect(0, 0, Bitmap_viewBattery.getSrcCanvas().getWidth(), Bitmap_viewBattery.getSrcCanvas().getHeight()), mSrcPaint);
                canvas.drawBitmap(Bitmap_viewBattery.getSrcBitmap(),
                        new Rect(0, 0, Bitmap_viewBattery.getSrcBitmap().getWidth(), Bitmap_viewBattery.getSrcBitmap().getHeight()),
                        new Rect((int) width_0 + batteryx, (int) (height_0 + batteryy),
                                (int) (width_0 + batteryx + BWOrCW(Bitmap_viewBattery.getSrcBitmap().getWidth())),
                                (int) (height_0 + batteryy + (BHOrCH(Bitmap_viewBattery.getSrcBitmap().getHeight())))), paint);
                if (isBattery) {
                    canvas.drawRect(width_0 + batteryx - 5, height_0 + batteryy - 5,
                            width_0 + batteryx + BWOrCW(Bitmap_viewBattery.getSrcBitmap().getWidth()) + 5,
                            height_0 + batteryy + (BHOrCH(Bitmap_viewBattery.getSrcBitmap().getHeight())) + 5, paint);
                }
            }
            // Same pass as the battery, using the date color, offset and selection flag.
            if (Bitmap_viewDate.getBitmap() != null && watcyTypeModel.isDateShow()) {
                //日期
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Bitmap_viewDate.getSrcCanvas().drawPaint(mSrcPaint);
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                mSrcPaint.setColor(watcyTypeModel.getDateColor()); //这里设置颜色
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                Bitmap_viewDate.getSrcCanvas().drawBitmap(Bitmap_viewDate.getBitmap(),
                        new Rect(0, 0, Bitmap_viewDate.getWidth(), Bitmap_viewDate.getHeight()),
                        new Rect(0, 0, Bitmap_viewDate.getSrcCanvas().getWidth(), Bitmap_viewDate.getSrcCanvas().getHeight()), paint);
                Bitmap_viewDate.getSrcCanvas().drawBitmap(mSrcBitmap_color,
                        new Rect(0, 0, mSrcBitmap_color.getWidth(), mSrcBitmap_color.getHeight()),
                        new Rect(0, 0, Bitmap_viewDate.getSrcCanvas().getWidth(), Bitmap_viewDate.getSrcCanvas().getHeight()), mSrcPaint);
                canvas.drawBitmap(Bitmap_viewDate.getSrcBitmap(),
                        new Rect(0, 0, Bitmap_viewDate.getSrcBitmap().getWidth(), Bitmap_viewDate.getSrcBitmap().getHeight()),
                        new Rect((int) width_0 + datex, (int) (height_0 + datey),
                                (int) (width_0 + datex + BWOrCW(Bitmap_viewDate.getSrcBitmap().getWidth())),
                                (int) (height_0 + datey + (BHOrCH(Bitmap_viewDate.getSrcBitmap().getHeight())))), paint);
                if (isDate) {
                    canvas.drawRect(width_0 + datex - 5, height_0 + datey - 5,
                            width_0 + datex + BWOrCW(Bitmap_viewDate.getSrcBitmap().getWidth()) + 5,
                            height_0 + datey + (BHOrCH(Bitmap_viewDate.getSrcBitmap().getHeight())) + 5, paint);
                }
            }
            // Same pass as the battery, using the time color, offset and selection flag.
            if (Bitmap_viewTime.getBitmap() != null && watcyTypeModel.isTimeShow()) {
                //时间
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Bitmap_viewTime.getSrcCanvas().drawPaint(mSrcPaint);
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                mSrcPaint.setColor(watcyTypeModel.getTimeColor()); //这里设置颜色
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                Bitmap_viewTime.getSrcCanvas().drawBitmap(Bitmap_viewTime.getBitmap(),
                        new Rect(0, 0, Bitmap_viewTime.getWidth(), Bitmap_viewTime.getHeight()),
                        new Rect(0, 0, Bitmap_viewTime.getSrcCanvas().getWidth(), Bitmap_viewTime.getSrcCanvas().getHeight()), paint);
                Bitmap_viewTime.getSrcCanvas().drawBitmap(mSrcBitmap_color,
                        new Rect(0, 0, mSrcBitmap_color.getWidth(), mSrcBitmap_color.getHeight()),
                        new Rect(0, 0, Bitmap_viewTime.getSrcCanvas().getWidth(), Bitmap_viewTime.getSrcCanvas().getHeight()), mSrcPaint);
                canvas.drawBitmap(Bitmap_viewTime.getSrcBitmap(),
                        new Rect(0, 0, Bitmap_viewTime.getSrcBitmap().getWidth(), Bitmap_viewTime.getSrcBitmap().getHeight()),
                        new Rect((int) width_0 + timex, (int) (height_0 + timey),
                                (int) (width_0 + timex + BWOrCW(Bitmap_viewTime.getSrcBitmap().getWidth())),
                                (int) (height_0 + timey + (BHOrCH(Bitmap_viewTime.getSrcBitmap().getHeight())))), paint);
                if (isTime) {
                    canvas.drawRect(width_0 + timex - 5, height_0 + timey - 5,
                            width_0 + timex + BWOrCW(Bitmap_viewTime.getSrcBitmap().getWidth()) + 5,
                            height_0 + timey + (BHOrCH(Bitmap_viewTime.getSrcBitmap().getHeight())) + 5, paint);
                }
            }
            // Same pass as the battery, using the step color, offset and selection flag.
            if (Bitmap_viewStep.getBitmap() != null && watcyTypeModel.isStepShow()) {
                //步数
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Bitmap_viewStep.getSrcCanvas().drawPaint(mSrcPaint);
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                mSrcPaint.setColor(watcyTypeModel.getStepColor()); //这里设置颜色
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                Bitmap_viewStep.getSrcCanvas().drawBitmap(Bitmap_viewStep.getBitmap(),
                        new Rect(0, 0, Bitmap_viewStep.getWidth(), Bitmap_viewStep.getHeight()),
                        new Rect(0, 0, Bitmap_viewStep.getSrcCanvas().getWidth(), Bitmap_viewStep.getSrcCanvas().getHeight()), paint);
                Bitmap_viewStep.getSrcCanvas().drawBitmap(mSrcBitmap_color,
                        new Rect(0, 0, mSrcBitmap_color.getWidth(), mSrcBitmap_color.getHeight()),
                        new Rect(0, 0, Bitmap_viewStep.getSrcCanvas().getWidth(), Bitmap_viewStep.getSrcCanvas().getHeight()), mSrcPaint);
                canvas.drawBitmap(Bitmap_viewStep.getSrcBitmap(),
                        new Rect(0, 0, Bitmap_viewStep.getSrcBitmap().getWidth(), Bitmap_viewStep.getSrcBitmap().getHeight()),
                        new Rect((int) width_0 + stepx, (int) (height_0 + stepy),
                                (int) (width_0 + stepx + BWOrCW(Bitmap_viewStep.getSrcBitmap().getWidth())),
                                (int) (height_0 + stepy + (BHOrCH(Bitmap_viewStep.getSrcBitmap().getHeight())))), paint);
                if (isStep) {
                    canvas.drawRect(width_0 + stepx - 5, height_0 + stepy - 5,
                            width_0 + stepx + BWOrCW(Bitmap_viewStep.getSrcBitmap().getWidth()) + 5,
                            height_0 + stepy + (BHOrCH(Bitmap_viewStep.getSrcBitmap().getHeight())) + 5, paint);
                }
            }
            // Same pass as the battery, using the heart-rate color, offset and selection flag.
            if (Bitmap_viewHr.getBitmap() != null && watcyTypeModel.isHrShow()) {
                //心率
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Bitmap_viewHr.getSrcCanvas().drawPaint(mSrcPaint);
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                mSrcPaint.setColor(watcyTypeModel.getHrColor()); //这里设置颜色
                mSrcCanvas_color.drawPaint(mSrcPaint);
                mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                Bitmap_viewHr.getSrcCanvas().drawBitmap(Bitmap_viewHr.getBitmap(),
                        new Rect(0, 0, Bitmap_viewHr.getWidth(), Bitmap_viewHr.getHeight()),
                        new Rect(0, 0, Bitmap_viewHr.getSrcCanvas().getWidth(), Bitmap_viewHr.getSrcCanvas().getHeight()), paint);
                Bitmap_viewHr.getSrcCanvas().drawBitmap(mSrcBitmap_color,
                        new Rect(0, 0, mSrcBitmap_color.getWidth(), mSrcBitmap_color.getHeight()),
                        new Rect(0, 0, Bitmap_viewHr.getSrcCanvas().getWidth(), Bitmap_viewHr.getSrcCanvas().getHeight()), mSrcPaint);
                canvas.drawBitmap(Bitmap_viewHr.getSrcBitmap(),
                        new Rect(0, 0, Bitmap_viewHr.getSrcBitmap().getWidth(), Bitmap_viewHr.getSrcBitmap().getHeight()),
                        new Rect((int) width_0 + hrx, (int) (height_0 + hry),
                                (int) (width_0 + hrx + BWOrCW(Bitmap_viewHr.getSrcBitmap().getWidth())),
                                (int) (height_0 + hry + (BHOrCH(Bitmap_viewHr.getSrcBitmap().getHeight())))), paint);
                if (isHr) {
                    canvas.drawRect(width_0 + hrx - 5, height_0 + hry - 5,
                            width_0 + hrx + BWOrCW(Bitmap_viewHr.getSrcBitmap().getWidth()) + 5,
                            height_0 + hry + (BHOrCH(Bitmap_viewHr.getSrcBitmap().getHeight())) + 5, paint);
                }
            }
            if (watcyTypeModel.isTimeHandsShow()) {
                //指针时间
                if (Bitmap_viewHandsTime_m1.getBitmap() != null
                        && Bitmap_viewHandsTime_m2.getBitmap() != null
                        && Bitmap_viewHandsTime_h1.getBitmap() != null
                        && Bitmap_viewHandsTime_h2.getBitmap() != null
                        && Bitmap_viewHandsTime_s.getBitmap() != null) {
                    // The clock string is split on colons and must give exactly three parts. Any
                    // other result is read again, and the hands wait for the next draw.
                    if (goTime || dates == null)
                        dates = TimeUtil.getNowHMSTime(System.currentTimeMillis()).split(":");
                    if (dates.length == 3) {
                        // The hour angle is (hour + minutes / 60) * 30 degrees, which passes 360
                        // for afternoon hours. Example at 15:30:20: hour (15 + 0.5) * 30 = 465
                        // degrees, the same as 105 past twelve; minute (30 + 20 / 60) * 6, about
                        // 182; second 20 * 6 = 120.
                        int hour_int = StringUtil.orInt(dates[0]);
                        int minutes_int = StringUtil.orInt(dates[1]);
                        int second_int = StringUtil.orInt(dates[2]);

                        setSrcBitmap(canvas,
                                Bitmap_viewHandsTime_h1, Bitmap_viewHandsTime_h2,
                                watcyTypeModel.getTimeHandsColor(),
                                (hour_int + ((float) minutes_int / (60f))) * 720f / 24f);
                        setSrcBitmap(canvas,
                                Bitmap_viewHandsTime_m1, Bitmap_viewHandsTime_m2,
                                watcyTypeModel.getTimeHandsColor(),
                                ((float) minutes_int + ((float) second_int / (60f))) * 360f / 60f);
                        setSrcBitmap(canvas,
                                Bitmap_viewHandsTime_s, null,
                                watcyTypeModel.getTimeHandsColor(),
                                ((float) second_int) * 360f / 60f);
                    } else
                        dates = TimeUtil.getNowHMSTime(System.currentTimeMillis()).split(":");
                } else {
                    Bitmap_viewHandsTime.getBitmap();
                }
            }
        } catch (Exception e) {
            canvas.restore();
        }
    }

    /**
     * @param c    画布
     * @param bm_1 指针图形
     * @param bm_2 着色图 可为空
     * @param co   指针颜色
     * @param a    角旋转角
     */
    private void setSrcBitmap(Canvas c, WatchMainViewBean bm_1, WatchMainViewBean bm_2, int co, float a) {
        // The hand image is scaled so its width fills ima_width, rotated about the point
        // (ima_width / 2, ima_width / 2), then moved to the dial's corner. Example: a 300 px wide
        // hand with ima_width 600 gets scale 2 and turns about (300, 300) before shifting by
        // (width_0, height_0). The pivot uses ima_width on both axes, so it lies at the dial's
        // center when the dial area is square.
        Matrix matrix = new Matrix();
        float scale = ima_width / bm_1.getWidth();
        matrix.setScale(scale, scale);
        matrix.postRotate(a, ima_width / 2f, ima_width / 2f);
        matrix.postTranslate(width_0, height_0);
        c.drawBitmap(bm_1.getBitmap(), matrix, paint);

        // The optional tint image goes through the same clear, fill and mask steps as the
        // components. It is drawn with the same matrix, so it rotates together with the hand
        // image.
        if (bm_2 != null) {
            mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            bm_2.getSrcCanvas().drawPaint(mSrcPaint);//清空形状画布
            mSrcCanvas_color.drawPaint(mSrcPaint);//清空颜色画布

            //画形状
            mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            mSrcPaint.setColor(co);
            mSrcCanvas_color.drawPaint(mSrcPaint);
            mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            bm_2.getSrcCanvas().drawBitmap(bm_2.getBitmap(),
                    new Rect(0, 0, bm_2.getWidth(), bm_2.getHeight()),
                    new Rect(0, 0, bm_2.getSrcCanvas().getWidth(), bm_2.getSrcCanvas().getHeight()), paint);
            bm_2.getSrcCanvas().drawBitmap(mSrcBitmap_color,
                    new Rect(0, 0, mSrcBitmap_color.getWidth(), mSrcBitmap_color.getHeight()),
                    new Rect(0, 0, bm_2.getSrcCanvas().getWidth(), bm_2.getSrcCanvas().getHeight()), mSrcPaint);
            c.drawBitmap(bm_2.getSrcBitmap(), matrix, paint);
        }
    }

    /**
     * @param x1 检测的四个点的坐标
     * @param y1
     * @param x2
     * @param y2
     * @param x3
     * @param y3
     * @param x4
     * @param y4
     */
    private boolean getBitmapAlphaDistance(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        // Pushes each corner outward by distance before the test: top-left up and left, top-right
        // up and right, bottom-left down and left, bottom-right down and right. A dragged
        // component therefore stops a few pixels short of transparent dial pixels.
        return getBitmapAlpha(x1 - distance, y1 - distance, x2 + distance, y2 - distance, x3 - distance, y3 + distance, x4 + distance, y4 + distance);
    }

    /**
     * Returns true when any corner lies within 5 px of the hit-test copy's border, beyond it, or
     * on a pixel with alpha below 10 out of 255. It returns false only when all four corners sit
     * on opaque dial pixels. Coordinates are relative to the dial's top-left, the same space as
     * the component offsets. The bounds check runs first, so getPixel is only reached for in-range
     * points.
     */
    private boolean getBitmapAlpha(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        if (mSrcBitmap_bg == null ||
                x1 <= 5 || y1 <= 5
                || x2 <= 5 || y2 <= 5
                || x3 <= 5 || y3 <= 5
                || x4 <= 5 || y4 <= 5

                || x1 >= mSrcBitmap_bg.getWidth() - 5 || y1 >= mSrcBitmap_bg.getHeight() - 5
                || x2 >= mSrcBitmap_bg.getWidth() - 5 || y2 >= mSrcBitmap_bg.getHeight() - 5
                || x3 >= mSrcBitmap_bg.getWidth() - 5 || y3 >= mSrcBitmap_bg.getHeight() - 5
                || x4 >= mSrcBitmap_bg.getWidth() - 5 || y4 >= mSrcBitmap_bg.getHeight() - 5)
            return true;//没有数据
        if (Color.alpha(mSrcBitmap_bg.getPixel(x1, y1)) < 10) {
            return true;
        }
        if (Color.alpha(mSrcBitmap_bg.getPixel(x2, y2)) < 10) {
            return true;
        }
        if (Color.alpha(mSrcBitmap_bg.getPixel(x3, y3)) < 10) {
            return true;
        }
        if (Color.alpha(mSrcBitmap_bg.getPixel(x4, y4)) < 10) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch turned off, events go to the default View handling and nothing can be
        // selected.
        if (!isTouch())
            return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                // y is taken relative to the dial's top while x stays in view space, so the x
                // tests add width_0 and the y tests compare with the raw offsets.
                int y = (int) ((int) event.getY() - height_0);

                // The touch tolerance is a twentieth of the dial width on every side, e.g. 30 px
                // for ima_width 600. The heart-rate flag is recomputed only when heart rate is
                // shown; otherwise it keeps its value, which ACTION_UP leaves false.
                int aa = (int) (ima_width / 20f);
                if (watcyTypeModel.isHrShow()) {
                    isHr = ((x + aa) > (width_0 + hrx) && (x - aa) < (width_0 + hrx + BWOrCW(Bitmap_viewHr.getWidth()))) &&
                            ((y + aa) > hry && (y - aa) < (hry + BHOrCH(Bitmap_viewHr.getHeight())));
                }
                if (!isHr && watcyTypeModel.isStepShow()) {
                    isStep = ((x + aa) > (width_0 + stepx) && (x - aa) < (width_0 + stepx + BWOrCW(Bitmap_viewStep.getWidth()))) &&
                            ((y + aa) > stepy && (y - aa) < (stepy + BHOrCH(Bitmap_viewStep.getHeight())));
                } else
                    isStep = false;
                if (!isHr && !isStep && watcyTypeModel.isTimeShow()) {
                    isTime = ((x + aa) > (width_0 + timex) && (x - aa) < (width_0 + timex + BWOrCW(Bitmap_viewTime.getWidth()))) &&
                            ((y + aa) > timey && (y - aa) < (timey + BHOrCH(Bitmap_viewTime.getHeight())));
                } else
                    isTime = false;
                if (!isHr && !isStep && !isTime && watcyTypeModel.isDateShow()) {
                    isDate = ((x + aa) > (width_0 + datex) && (x - aa) < (width_0 + datex + BWOrCW(Bitmap_viewDate.getWidth()))) &&
                            ((y + aa) > datey && (y - aa) < (datey + BHOrCH(Bitmap_viewDate.getHeight())));
                } else isDate = false;
                if (!isDate && !isHr && !isStep && !isTime && watcyTypeModel.isBatteryShow()) {
                    isBattery = ((x + aa) > (width_0 + batteryx) && (x - aa) < (width_0 + batteryx + BWOrCW(Bitmap_viewBattery.getWidth()))) &&
                            ((y + aa) > batteryy && (y - aa) < (batteryy + BHOrCH(Bitmap_viewBattery.getHeight())));
                } else
                    isBattery = false;
                // On a hit, isAlpha records whether the component already has a corner off the
                // opaque dial, which decides how moveXY treats it.
                if (isDate || isTime || isStep || isHr || isBattery) {
                    if (isBattery) {
                        int w = BWOrCW(Bitmap_viewBattery.getWidth());
                        int h = BHOrCH(Bitmap_viewBattery.getHeight());
                        isAlpha = getBitmapAlpha(batteryx, batteryy,
                                batteryx + w, batteryy,
                                batteryx, batteryy + h,
                                batteryx + w, batteryy + h);
                    } else if (isDate) {
                        int w = BWOrCW(Bitmap_viewDate.getWidth());
                        int h = BHOrCH(Bitmap_viewDate.getHeight());
                        isAlpha = getBitmapAlpha(datex, datey,
                                datex + w, datey,
                                datex, datey + h,
                                datex + w, datey + h);
                    } else if (isTime) {
                        int w = BWOrCW(Bitmap_viewTime.getWidth());
                        int h = BHOrCH(Bitmap_viewTime.getHeight());
                        isAlpha = getBitmapAlpha(timex, timey,
                                timex + w, timey,
                                timex, timey + h,
                                timex + w, timey + h);
                    } else if (isStep) {
                        int w = BWOrCW(Bitmap_viewStep.getWidth());
                        int h = BHOrCH(Bitmap_viewStep.getHeight());
                        isAlpha = getBitmapAlpha(stepx, stepy,
                                stepx + w, stepy,
                                stepx, stepy + h,
                                stepx + w, stepy + h);
                    } else {
                        int w = BWOrCW(Bitmap_viewHr.getWidth());
                        int h = BHOrCH(Bitmap_viewHr.getHeight());
                        isAlpha = getBitmapAlpha(hrx, hry,
                                hrx + w, hry,
                                hrx, hry + h,
                                hrx + w, hry + h);
                    }
                    // Reported type codes: date 2, time 3, step 1, battery 4, heart rate 0.
                    if (listener != null)
                        listener.onSelectedChanged(isDate ? 2 : (isTime ? 3 : (isStep ? 1 : (!isHr && isBattery ? 4 : 0))));
                    Touching = true;
                    invalidate();
                    // The selected offset is written to the model straight away, converted to dial
                    // units.
                    setXyBean();
                }
                // The last position is stored in raw coordinates, with y not reduced by height_0,
                // so moveXY's deltas use the same space as later events.
                x_last = x;
                y_last = (int) event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Touching = false;
                // The final pointer position is applied before the flags are cleared. The second
                // setXyBean after clearing writes nothing because no flag is set.
                moveXY((int) event.getX(), (int) event.getY());
                setXyBean();
                if (isBattery || isDate || isTime || isStep || isHr) {
                    invalidate();
                    if (listener != null) {
                        listener.onXYChanged();
                    }
                }
                isBattery = false;
                isDate = false;
                isTime = false;
                isStep = false;
                isHr = false;
                setXyBean();
                break;
            case MotionEvent.ACTION_MOVE:
                moveXY((int) event.getX(), (int) event.getY());
                setXyBean();
                if (isBattery || isDate || isTime || isStep || isHr) {
                    invalidate();
                }
                y_last = (int) event.getY();
                x_last = (int) event.getX();
                break;
        }
        // Returning true while a component is selected keeps the rest of the gesture coming to
        // this view. By the time ACTION_UP reaches this check the flags are already cleared, so
        // that event goes to the default handling.
        if (isBattery || isDate || isTime || isStep || isHr) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 移动
     *
     * @param x 当前坐标x
     * @param y 当前坐标y
     */
    private void moveXY(int x, int y) {
        // Each selected component moves by the pointer delta one axis at a time. oneXY tests the
        // box shifted only horizontally and twoXY only vertically, so a move blocked on one axis
        // can still slide along the other. A shift onto non-opaque pixels is dropped unless
        // isAlpha is set, and isAlpha stays set only while at least one axis test still fails.
        // Example: battery at x 100, x_last 400, pointer at 410 gives x0 = 110.
        if (isBattery) {
            int x0 = batteryx + (x - x_last);
            int y0 = batteryy + (y - y_last);
            int x_max = BWOrCW(Bitmap_viewBattery.getWidth());
            int y_max = BHOrCH(Bitmap_viewBattery.getHeight());

            boolean oneXY = getBitmapAlphaDistance(x0, batteryy,
                    x0 + x_max, batteryy,
                    x0, batteryy + y_max,
                    x0 + x_max, batteryy + y_max);
            boolean twoXY = getBitmapAlphaDistance(batteryx, y0,
                    batteryx + x_max, y0,
                    batteryx, y0 + y_max,
                    batteryx + x_max, y0 + y_max);
            if (!oneXY) {
                batteryx = x0;
            } else if (isAlpha) {
                batteryx = x0;
            }
            if (!twoXY) {
                batteryy = y0;
            } else if (isAlpha) {
                batteryy = y0;
            }
            if (isAlpha)
                isAlpha = (oneXY || twoXY);
            // Offsets are clamped to 0 through dial size minus scaled component size. Example:
            // ima_width 600 and a scaled battery width 80 allow batteryx from 0 to 520, so 540 is
            // pulled back to 520.
            if (batteryx < 0) batteryx = 0;
            else if (batteryx > (ima_width - BWOrCW(Bitmap_viewBattery.getWidth())))
                batteryx = (int) (ima_width - BWOrCW(Bitmap_viewBattery.getWidth()));
            if (batteryy < 0) batteryy = 0;
            else if (batteryy > (ima_height - BHOrCH(Bitmap_viewBattery.getHeight())))
                batteryy = (int) (ima_height - BHOrCH(Bitmap_viewBattery.getHeight()));
        }

        // Same axis-by-axis rules and clamping as the battery, applied to the date offsets.
        if (isDate) {
            int x0 = datex + (x - x_last);
            int y0 = datey + (y - y_last);
            int x_max = BWOrCW(Bitmap_viewDate.getWidth());
            int y_max = BHOrCH(Bitmap_viewDate.getHeight());

            boolean oneXY = getBitmapAlphaDistance(x0, datey,
                    x0 + x_max, datey,
                    x0, datey + y_max,
                    x0 + x_max, datey + y_max);
            boolean twoXY = getBitmapAlphaDistance(datex, y0,
                    datex + x_max, y0,
                    datex, y0 + y_max,
                    datex + x_max, y0 + y_max);
            if (!oneXY) {
                datex = x0;
            } else if (isAlpha) {
                datex = x0;
            }
            if (!twoXY) {
                datey = y0;
            } else if (isAlpha) {
                datey = y0;
            }
            if (isAlpha)
                isAlpha = (oneXY || twoXY);
            if (datex < 0) datex = 0;
            else if (datex > (ima_width - BWOrCW(Bitmap_viewDate.getWidth())))
                datex = (int) (ima_width - BWOrCW(Bitmap_viewDate.getWidth()));
            if (datey < 0) datey = 0;
            else if (datey > (ima_height - BHOrCH(Bitmap_viewDate.getHeight())))
                datey = (int) (ima_height - BHOrCH(Bitmap_viewDate.getHeight()));
        }

        // Same axis-by-axis rules and clamping as the battery, applied to the time offsets.
        if (isTime) {
            int x0 = timex + (x - x_last);
            int y0 = timey + (y - y_last);
            int x_max = BWOrCW(Bitmap_viewTime.getWidth());
            int y_max = BHOrCH(Bitmap_viewTime.getHeight());

            boolean oneXY = getBitmapAlphaDistance(x0, timey,
                    x0 + x_max, timey,
                    x0, timey + y_max,
                    x0 + x_max, timey + y_max);
            boolean twoXY = getBitmapAlphaDistance(timex, y0,
                    timex + x_max, y0,
                    timex, y0 + y_max,
                    timex + x_max, y0 + y_max);
            if (!oneXY) {
                timex = x0;
            } else if (isAlpha) {
                timex = x0;
            }
            if (!twoXY) {
                timey = y0;
            } else if (isAlpha) {
                timey = y0;
            }
            if (isAlpha)
                isAlpha = (oneXY || twoXY);
            if (timex < 0) timex = 0;
            else if (timex > (ima_width - BWOrCW(Bitmap_viewTime.getWidth())))
                timex = (int) (ima_width - BWOrCW(Bitmap_viewTime.getWidth()));
            if (timey < 0) timey = 0;
            else if (timey > (ima_height - BHOrCH(Bitmap_viewTime.getHeight())))
                timey = (int) (ima_height - BHOrCH(Bitmap_viewTime.getHeight()));
        }

        // Same axis-by-axis rules and clamping as the battery, applied to the step offsets.
        if (isStep) {
            int x0 = stepx + (x - x_last);
            int y0 = stepy + (y - y_last);
            int x_max = BWOrCW(Bitmap_viewStep.getWidth());
            int y_max = BHOrCH(Bitmap_viewStep.getHeight());

            boolean oneXY = getBitmapAlphaDistance(x0, stepy,
                    x0 + x_max, stepy,
                    x0, stepy + y_max,
                    x0 + x_max, stepy + y_max);
            boolean twoXY = getBitmapAlphaDistance(stepx, y0,
                    stepx + x_max, y0,
                    stepx, y0 + y_max,
                    stepx + x_max, y0 + y_max);
            if (!oneXY) {
                stepx = x0;
            } else if (isAlpha) {
                stepx = x0;
            }
            if (!twoXY) {
                stepy = y0;
            } else if (isAlpha) {
                stepy = y0;
            }
            if (isAlpha)
                isAlpha = (oneXY || twoXY);
            if (stepx < 0) stepx = 0;
            else if (stepx > (ima_width - BWOrCW(Bitmap_viewStep.getWidth())))
                stepx = (int) (ima_width - BWOrCW(Bitmap_viewStep.getWidth()));
            if (stepy < 0) stepy = 0;
            else if (stepy > (ima_height - BHOrCH(Bitmap_viewStep.getHeight())))
                stepy = (int) (ima_height - BHOrCH(Bitmap_viewStep.getHeight()));
        }

        // Same axis-by-axis rules and clamping as the battery, applied to the heart-rate offsets.
        if (isHr) {
            int x0 = hrx + (x - x_last);
            int y0 = hry + (y - y_last);
            int x_max = BWOrCW(Bitmap_viewHr.getWidth());
            int y_max = BHOrCH(Bitmap_viewHr.getHeight());

            boolean oneXY = getBitmapAlphaDistance(x0, hry,
                    x0 + x_max, hry,
                    x0, hry + y_max,
                    x0 + x_max, hry + y_max);
            boolean twoXY = getBitmapAlphaDistance(hrx, y0,
                    hrx + x_max, y0,
                    hrx, y0 + y_max,
                    hrx + x_max, y0 + y_max);
            if (!oneXY) {
                hrx = x0;
            } else if (isAlpha) {
                hrx = x0;
            }
            if (!twoXY) {
                hry = y0;
            } else if (isAlpha) {
                hry = y0;
            }
            if (isAlpha)
                isAlpha = (oneXY || twoXY);
            if (hrx < 0) hrx = 0;
            else if (hrx > (ima_width - BWOrCW(Bitmap_viewHr.getWidth())))
                hrx = (int) (ima_width - BWOrCW(Bitmap_viewHr.getWidth()));
            if (hry < 0) hry = 0;
            else if (hry > (ima_height - BHOrCH(Bitmap_viewHr.getHeight())))
                hry = (int) (ima_height - BHOrCH(Bitmap_viewHr.getHeight()));
        }
    }

    //进行界面销毁需要进行的方法
    public void onDestroy(){
        // Releases every image holder and scratch bitmap, then stops the repaint timer so no more
        // redraws are posted.
        recycle();
        cancelTimer();
    }

    /**
     * Each bean releases its own bitmaps through its recycle method; the color layer and the
     * hit-test copy are recycled directly.
     */
    private void recycle(){
        if (Bitmap_dial != null) {
            Bitmap_dial.recycle();
        }
        if (Bitmap_bg_line != null) {
            Bitmap_bg_line.recycle();
        }
        if (Bitmap_viewScale != null) {
            Bitmap_viewScale.recycle();
        }
        if (Bitmap_viewBattery != null) {
            Bitmap_viewBattery.recycle();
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
        if (mSrcBitmap_color != null) {
            mSrcBitmap_color.recycle();
        }
        if (mSrcBitmap_bg != null) {
            mSrcBitmap_bg.recycle();
        }
        if (Bitmap_bg != null) {
            Bitmap_bg.recycle();
        }
        if (Bitmap_viewHandsTime != null) {
            Bitmap_viewHandsTime.recycle();
        }
        if (Bitmap_viewHandsTime_h1 != null) {
            Bitmap_viewHandsTime_h1.recycle();
        }
        if (Bitmap_viewHandsTime_h2 != null) {
            Bitmap_viewHandsTime_h2.recycle();
        }
        if (Bitmap_viewHandsTime_m1 != null) {
            Bitmap_viewHandsTime_m1.recycle();
        }
        if (Bitmap_viewHandsTime_m2 != null) {
            Bitmap_viewHandsTime_m2.recycle();
        }
        if (Bitmap_viewHandsTime_s != null) {
            Bitmap_viewHandsTime_s.recycle();
        }
    }

    /**
     * Copies only the selected component's offset into the model, converting view pixels to dial
     * units; with nothing selected it does nothing. The else-if chain relies on at most one flag
     * being set.
     */
    public void setXyBean() {
        if (isBattery) {
            watcyTypeModel.setBatteryx(XorWX(batteryx));
            watcyTypeModel.setBatteryy(YorWY(batteryy));
        } else if (isDate) {
            watcyTypeModel.setDatex(XorWX(datex));
            watcyTypeModel.setDatey(YorWY(datey));
        } else if (isTime) {
            watcyTypeModel.setTimex(XorWX(timex));
            watcyTypeModel.setTimey(YorWY(timey));
        } else if (isStep) {
            watcyTypeModel.setStepx(XorWX(stepx));
            watcyTypeModel.setStepy(YorWY(stepy));
        } else if (isHr) {
            watcyTypeModel.setHrx(XorWX(hrx));
            watcyTypeModel.setHry(YorWY(hry));
        }
    }

    /**
     * Stops any running timer. A cancelled Timer cannot schedule again, so startTimer creates a
     * new one each time.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startTimer() {
        cancelTimer();
        // A timer runs only when live time is on and the model shows hands. Its task calls
        // postInvalidate because a TimerTask runs on the timer's own thread. The first repaint
        // comes after 1000 ms and then every 1000 ms.
        if (watcyTypeModel != null && goTime && watcyTypeModel.isTimeHandsShow()) {
            //指针时间
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    postInvalidate();
                }
            }, 1000, 1000);
        }
    }

    /**
     * Changing live time starts or stops the repaint timer at once.
     */
    public void setGoTime(boolean goTime) {
        this.goTime = goTime;
        startTimer();
    }


    public void setWatcyTypeModel(WatcyTypeModel watcyTypeModel) {
        // A null model is ignored and the current one kept. Stored positions are in dial units and
        // become view offsets through WXorX and WYorY; before the first measure ima_width and
        // ima_height are 0, so offsets come out 0 until initView calls this again. The timer is
        // restarted because the new model may change whether hands are shown.
        if (watcyTypeModel != null) {
            this.watcyTypeModel = watcyTypeModel;
            batteryx = WXorX(watcyTypeModel.getBatteryx());
            datex = WXorX(watcyTypeModel.getDatex());
            timex = WXorX(watcyTypeModel.getTimex());
            stepx = WXorX(watcyTypeModel.getStepx());
            hrx = WXorX(watcyTypeModel.getHrx());
            batteryy = WYorY(watcyTypeModel.getBatteryy());
            datey = WYorY(watcyTypeModel.getDatey());
            timey = WYorY(watcyTypeModel.getTimey());
            stepy = WYorY(watcyTypeModel.getStepy());
            hry = WYorY(watcyTypeModel.getHry());
            invalidate();
            startTimer();
        }
    }

    //动态的
    private int BHOrCH(int h) {
        // Scales a height from dial-image pixels to screen pixels by ima_height over the height of
        // the dial bean's getBitmapNoFile bitmap. Example: dial image 300 high, ima_height 600,
        // component 40 high gives 80.
        return (int) ((1f * ima_height / (1f * Bitmap_dial.getBitmapNoFile().getHeight())) * 1f * h);
    }

    //动态的
    private int BWOrCW(int w) {
        // Same scaling for widths. Example: dial image 300 wide, ima_width 600, component 50 wide
        // gives 100.
        return (int) ((1f * ima_width / (1f * Bitmap_dial.getBitmapNoFile().getWidth())) * 1f * w);
    }

    /**
     * 滑动的 x 转 表盘真实 x
     *
     * @param x 滑动的 x
     */
    private int XorWX(int x) {
        // Converts a view offset to dial units with the ratio of the data bean's dial width to
        // ima_width. Example: dial width 240, ima_width 600, offset 150 gives 240 / 600 * 150 =
        // 60. Casting truncates, so 151 also gives 60 and a round trip through WXorX returns 150.
        return (int) (diypicDataByEdition_bean.getDial_width_int() * 1d / ima_width * 1d * x);
    }

    /**
     * Same conversion for y, using the dial height and ima_height.
     */
    private int YorWY(int y) {
        return (int) (diypicDataByEdition_bean.getDial_height_int() * 1d / ima_height * 1d * y);
    }

    /**
     * Inverse of XorWX, used when positions are read from the model: 60 dial units with dial width
     * 240 and ima_width 600 gives 150.
     */
    private int WXorX(int x) {
        return (int) (ima_width * 1d / diypicDataByEdition_bean.getDial_width_int() * 1d * x);
    }

    /**
     * Inverse of YorWY, using ima_height and the dial height.
     */
    private int WYorY(int y) {
        return (int) (ima_height * 1d / diypicDataByEdition_bean.getDial_height_int() * 1d * y);
    }

    /**
     * Stores the bean used for unit conversion and starts Glide loads for the dial shape, the
     * outline, and the first image of the heart rate, step, date and battery lists; an empty list
     * is skipped. Each load fills its bean and repaints when it arrives, in no fixed order.
     */
    public void setData_bean(DiypicDataByEdition_Bean diypicDataByEdition_bean) {
        this.diypicDataByEdition_bean = diypicDataByEdition_bean;

        Glide.with(this).load(diypicDataByEdition_bean.getDialShapePath()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // A new dial shape changes the reference size, so initView rebuilds the dial area,
                // the scratch bitmaps and the offsets before the repaint.
                Bitmap_dial.setBitmapGlide(resource);
                Bitmap_dial.createBitmap();
                initView();
                invalidate();
            }
        });
        Glide.with(this).load(diypicDataByEdition_bean.getDialOutlinePath()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Bitmap_bg_line.setBitmapGlide(resource);
                Bitmap_bg_line.createBitmap();
                invalidate();
            }
        });

        Log.e("abcd", "hr.size()=" + diypicDataByEdition_bean.getHeart_rate().size());
        if (diypicDataByEdition_bean.getHeart_rate().size() > 0) {
            Glide.with(this).load(diypicDataByEdition_bean.getHeart_rate().get(0).getPathsPic()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Bitmap_viewHr.setBitmapGlide(resource);
                    Bitmap_viewHr.createBitmap();
                    invalidate();
                }
            });
        }
        if (diypicDataByEdition_bean.getStept_count().size() > 0) {
            Glide.with(this).load(diypicDataByEdition_bean.getStept_count().get(0).getPathsPic()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Bitmap_viewStep.setBitmapGlide(resource);
                    Bitmap_viewStep.createBitmap();
                    invalidate();
                }
            });
        }
        if (diypicDataByEdition_bean.getDate().size() > 0) {
            Glide.with(this).load(diypicDataByEdition_bean.getDate().get(0).getPathsPic()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Bitmap_viewDate.setBitmapGlide(resource);
                    Bitmap_viewDate.createBitmap();
                    invalidate();
                }
            });
        }
        if (diypicDataByEdition_bean.getBattery().size() > 0) {
            Glide.with(this).load(diypicDataByEdition_bean.getBattery().get(0).getPathsPic()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Bitmap_viewBattery.setBitmapGlide(resource);
                    Bitmap_viewBattery.createBitmap();
                    invalidate();
                }
            });
        }
    }

    /**
     * Loads the time image. With initNum set, the time component is centered on the dial once the
     * image arrives, and the centered position is saved to the model. Example: ima_width 600 and a
     * scaled width 200 give timex = (600 - 200) / 2 = 200.
     */
    public void setTime(String p, boolean initNum) {
        Glide.with(this).load(p).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Bitmap_viewTime.setBitmapGlide(resource);
                Bitmap_viewTime.createBitmap();
                if (initNum) {
                    timex = (int) (ima_width - BWOrCW(Bitmap_viewTime.getWidth())) / 2;
                    timey = (int) (ima_height - BHOrCH(Bitmap_viewTime.getHeight())) / 2;
                    watcyTypeModel.setTimex(XorWX(timex));
                    watcyTypeModel.setTimey(YorWY(timey));
                }
                invalidate();
            }
        });
    }

    public void setHandsTime(PointerPicData pointerPicData) {
        // All five hand beans are recycled before reloading, so no hands are drawn until all five
        // have arrived again.
        Bitmap_viewHandsTime_h1.recycle();
        Bitmap_viewHandsTime_h2.recycle();
        Bitmap_viewHandsTime_m1.recycle();
        Bitmap_viewHandsTime_m2.recycle();
        Bitmap_viewHandsTime_s.recycle();

        // Hour and minute each load a frame picture (h1, m1) and an edit-color picture (h2, m2),
        // and onDraw tints the second over the first. The second hand loads a single picture.
        Glide.with(this).load(pointerPicData.getHourFramePic()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Bitmap_viewHandsTime_h1.setBitmapGlide(resource);
                Bitmap_viewHandsTime_h1.createBitmap();
                invalidate();
            }
        });
        Glide.with(this).load(pointerPicData.getHourEditColor()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Bitmap_viewHandsTime_h2.setBitmapGlide(resource);
                Bitmap_viewHandsTime_h2.createBitmap();
                invalidate();
            }
        });
        Glide.with(this).load(pointerPicData.getMinuteFramePic()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Bitmap_viewHandsTime_m1.setBitmapGlide(resource);
                Bitmap_viewHandsTime_m1.createBitmap();
                invalidate();
            }
        });
        Glide.with(this).load(pointerPicData.getMinuteEditColor()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Bitmap_viewHandsTime_m2.setBitmapGlide(resource);
                Bitmap_viewHandsTime_m2.createBitmap();
                invalidate();
            }
        });
        Glide.with(this).load(pointerPicData.getSecondPic()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Bitmap_viewHandsTime_s.setBitmapGlide(resource);
                Bitmap_viewHandsTime_s.createBitmap();
                invalidate();
            }
        });
    }

    /**
     * The loaded scale is drawn only while the model's scale flag is on.
     */
    public void setScale(String p) {
        Glide.with(this).load(p).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Bitmap_viewScale.setBitmapGlide(resource);
                Bitmap_viewScale.createBitmap();
                invalidate();
            }
        });
    }

    public void setBg(String p) {
        // A path that exists as a file is loaded directly; otherwise a white bitmap from FileUtil
        // is loaded, so the dial can still be drawn.
        if (new File(p).exists()) {
            Glide.with(this).load(p).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Bitmap_bg.setBitmapGlide(resource);
                    Bitmap_bg.createBitmap();
                    invalidate();
                }
            });
        } else {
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

    public boolean isTouch() {
        return Touch;
    }

    public void setTouch(boolean touch) {
        Touch = touch;
    }

    public boolean isTouching() {
        return Touching;
    }

    /**
     * onTouchEvent also sets this on a selecting press and clears it on up or cancel.
     */
    public void setTouching(boolean touching) {
        Touching = touching;
    }

    public void setListener(OnSelectedChangedListener listener) {
        this.listener = listener;
    }

    public void setViewListener(OnViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public interface OnViewListener {
        void onAttachedToWindow();
        void onDetachedFromWindow();
    }

    /**
     * Receives the selected component's type code on each press that hits a component, and
     * onXYChanged when a drag of one ends.
     */
    public interface OnSelectedChangedListener {
        /**
         * @param SelectedType 选项类型 0.心率1.步数2.日期3.时间4.电池
         */
        void onSelectedChanged(int SelectedType);

        void onXYChanged();
    }
}
