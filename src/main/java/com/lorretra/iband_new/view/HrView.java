/*
 * Draws heart-rate readings as a chart: vertical grid lines for numX slots, horizontal lines
 * labelled from MinY to MaxY, and a rounded polyline with dots, tinted by a vertical gradient.
 * Data comes either as a whole list through addAllHeart or one reading at a time through addHeart,
 * which keeps a sliding window of the last numX readings. Each of these rescales MaxY and the text
 * size, then invalidates. onMeasure sizes the table and allocates the three offscreen bitmaps that
 * setTest composites into. Taps select the nearest slot and notify the listener, and onDestroy
 * recycles the bitmaps.
 */
package com.lorretra.iband_new.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.HeartModel;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:自定义图表
 */
public class HrView extends View {
    private Context mContext;
    private int line_color = Color.rgb(239, 83, 80);//玫红色
    private int select_color = Color.rgb(63, 223, 186);//选中
    /**
     * Stays 300 until onMeasure sees a positive measured size.
     */
    private float width = 300;
    private float height = 300;
    private float table_width = 0;//表格长宽
    private float table_height = 0;//表格长宽
    private float padding_w = 0;//内间距宽
    private float padding_h = 0;//内间距高
    private float spX = 0;//X坐标间距
    /**
     * Serves both as the count of vertical grid lines and as the window size addHeart keeps, so
     * the slot spacing is spX = table_width / 14.
     */
    private int numX = 15;//X坐标分数
    private final int initMaxY = 200;//默认Y坐标最大数
    /**
     * Reset to 200 on each new data set, and raised to a reading plus 10 whenever a reading
     * exceeds it.
     */
    private int MaxY = initMaxY;//坐标最大数
    private int MinY = 40;//坐标最小数
    private int spY = 20;//Y坐标间距
    private Paint paint_table;//表格画笔
    private Paint paint_line;//数据线画笔
    private Paint paint_circle;//圆点画笔
    private Paint paint_text;//文字画笔
    private int text_h = 0;//文字高
    /**
     * Index into list; any negative value means nothing is selected.
     */
    private int select = -1;//被点击坐标下标
    private HrViewListener listener;//监听
    private ArrayList<HeartModel> list = new ArrayList<>();
    /**
     * True while readings stream in through addHeart; addAllHeart sets it back to false, so the
     * next addHeart starts a fresh list.
     */
    private boolean isHR = false;
    private Bitmap mSrcBitmap;//原始位图
    private Bitmap mDstBitmap;//画了线条
    private Bitmap bBitmap;//输出的图像
    private Canvas mSrcCanvas;//绘制渐变色的画布
    private Canvas mDstCanvas;//绘制折线画布
    private Canvas mCanvas;//绘制结果画布
    private Paint mSrcPaint; // 设置效果混合的画笔
    private int color0 = Color.rgb(251, 22, 92);
    private int color1 = Color.rgb(255, 159, 0);
    private int color2 = Color.rgb(255, 244, 0);
    private int color3 = Color.rgb(18, 255, 0);
    private int color4 = Color.rgb(11, 155, 255);

    /**
     * Passed to TimeUtil.getTimeHHMMSS12or24 to pick the time format of the range labels.
     */
    private int timeUnitInt = 0;

    public HrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        paint_table = new Paint();
        paint_table.setAntiAlias(true);
        paint_table.setColor(Color.GRAY);
        paint_table.setStrokeWidth(3);
        paint_line = new Paint();
        paint_line.setAntiAlias(true);
        paint_line.setColor(line_color);
        paint_line.setStyle(Paint.Style.STROKE);
        paint_line.setStrokeWidth(7);
        paint_line.setStrokeJoin(Paint.Join.ROUND);
        // Rounds the polyline's corners with a radius of 30 px, but only from API 21 on.
        if (Build.VERSION.SDK_INT >= 21){
            CornerPathEffect pathEffect = new CornerPathEffect(30);
            paint_line.setPathEffect(pathEffect);
        }
        paint_circle = new Paint();
        paint_circle.setAntiAlias(true);
        paint_circle.setColor(line_color);
        paint_circle.setStrokeWidth(10);
        paint_text = new Paint();
        paint_text.setAntiAlias(true);
        paint_text.setColor(Color.BLACK);
        paint_text.setTextAlign(Paint.Align.CENTER);
        paint_text.setTextSize(30);
        mSrcPaint = new Paint();
        mSrcPaint.setAntiAlias(true);
    }

    private void initTest() {
        // With null positions the 16 stops are evenly spaced, so repeating a colour widens its
        // band: color0 covers stops 0 to 5, about the top third of table_height.
        LinearGradient gradient = new LinearGradient(0, 0, 0, table_height, new int[]{
                color0, color0, color0, color0, color0, color0,
                color1, color1, color1, color1,
                color2, color2,
                color3, color3,
                color4, color4},
                null, Shader.TileMode.MIRROR);//使用MIRROR平铺模式
        mSrcPaint.setShader(gradient);
        if (null != mSrcBitmap) {
            mSrcBitmap.recycle();
            mSrcBitmap = null;
        }
        // All three bitmaps are rebuilt at the current view size on every measure, and each old
        // one is recycled first to free its pixels.
        mSrcBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        mSrcCanvas = new Canvas(mSrcBitmap);

        if (null != mDstBitmap) {
            mDstBitmap.recycle();
            mDstBitmap = null;
        }
        mDstBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        mDstCanvas = new Canvas(mDstBitmap);

        if (null != bBitmap) {
            bBitmap.recycle();
            bBitmap = null;
        }
        bBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(bBitmap);
    }

    /**
     * 根据数据缩放处理
     */
    private void initSize() {
        // The table stroke is one thousandth of the width, but never thinner than 1 px.
        if (width / 1000 > 1) {
            paint_table.setStrokeWidth(width / 1000);
        } else {
            paint_table.setStrokeWidth(1);
        }
        paint_line.setStrokeWidth(width / 200);
        paint_circle.setStrokeWidth(width / 900);
        paint_text.setTextSize(width / 35);
        Rect rect = new Rect();
        // Shrinks the text through width/35, width/37 and so on until the MaxY label is narrower
        // than 80% of the side padding and half its height fits in 80% of the top padding. For
        // example, with width 1000 and padding_w 50, the label must be under 40 px wide. If it
        // never fits, the loop ends at width/99.
        for (int i = 35; i < 100; i += 2) {
            paint_text.setTextSize(width / i);
            paint_text.getTextBounds(MaxY + "", 0, (MaxY + "").length(), rect);
            if (rect.width() < padding_w * 8 / 10 && rect.height() / 2 < padding_h * 8 / 10) {
                break;
            }
        }
        // Used to centre each label vertically on its grid line.
        text_h = rect.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //竖线
        for (int i = 0; i < numX; i++) {
            canvas.drawLine(padding_w + spX * i, padding_h, padding_w + spX * i, height - padding_h, paint_table);
        }
        //横线
        paint_text.setTextAlign(Paint.Align.RIGHT);
        // If one spY step is at least two slots tall, lines are drawn every 10 units and labelled
        // on alternate lines. Example: with table_height 570 and a range of 160, one step is 71.25
        // px; with spX 64.3 this is under 128.6, so lines are drawn every 20 units.
        boolean flag = table_height * spY / (MaxY - MinY) >= spX * 2;//判断是否显示全部坐标点
        boolean flagText = true;
        // i counts units above MinY. When the range is not a multiple of the step, the top line
        // falls below MaxY: with MaxY 215, the last line is at 200.
        for (int i = 0; i <= MaxY - MinY; ) {
            if (flagText) {
                canvas.drawText((MinY + i) + "", padding_w * 9 / 10, height - (padding_h + table_height * i / (MaxY - MinY)) + text_h / 2, paint_text);
            }
            canvas.drawLine(padding_w, height - (padding_h + table_height * i / (MaxY - MinY)),
                    width - padding_w, height - (padding_h + table_height * i / (MaxY - MinY))
                    , paint_table);
            if (flag) {
                i += spY / 2;
                flagText = !flagText;
            } else {
                i += spY;
            }
        }

        //时间
        paint_text.setTextAlign(Paint.Align.CENTER);
        if (list.size() > 0) {
            // Both range labels use the first reading's date. The time is the part after the first
            // space, or the whole string if it has no space.
            String date1 = TimeUtil.long2MD(TimeUtil.TimeYMDHMSTolong(list.get(0).getHeartDate())) + " ";
            String time1 = list.get(0).getHeartDate().split(" ").length >= 2 ? list.get(0).getHeartDate().split(" ")[1] : list.get(0).getHeartDate().split(" ")[0];
            String time2 = list.get(list.size() - 1).getHeartDate().split(" ").length >= 2 ? list.get(list.size() - 1).getHeartDate().split(" ")[1] : list.get(list.size() - 1).getHeartDate().split(" ")[0];
            if (listener != null) {
                listener.time(date1 + TimeUtil.getTimeHHMMSS12or24(mContext,time1, timeUnitInt),
                        date1 + TimeUtil.getTimeHHMMSS12or24(mContext,time2, timeUnitInt));
            }

            //折线
            Path lineFlow = new Path();
            paint_circle.setColor(line_color);
            // Each reading sits at x = padding_w + spX * i. Where neighbours differ by 5 or more,
            // extra vertices a third of a slot away, 2 units toward the neighbour, flatten the
            // line near the reading. For readings 70 then 90, vertices at value 72 and value 88
            // are added between them.
            for (int i = 0; i < list.size(); i++) {
                int num = list.get(i).getHeartRate();
                if (i != 0) {
                    if (Math.abs(num - list.get(i - 1).getHeartRate()) >= 5) {
                        if (num > list.get(i - 1).getHeartRate()) {
                            lineFlow.lineTo(padding_w + i * spX - spX / 3, height - (padding_h + table_height * (num - 2 - MinY) / (MaxY - MinY)));
                        } else {
                            lineFlow.lineTo(padding_w + i * spX - spX / 3, height - (padding_h + table_height * (num + 2 - MinY) / (MaxY - MinY)));
                        }
                    }
                }
                if (i == 0) {
                    lineFlow.moveTo(padding_w, height - (padding_h + table_height * (num - MinY) / (MaxY - MinY)));
                } else {
                    lineFlow.lineTo(padding_w + spX * i, height - (padding_h + table_height * (num - MinY) / (MaxY - MinY)));
                }
                if (i != list.size() - 1) {
                    if (Math.abs(num - list.get(i + 1).getHeartRate()) >= 5) {
                        if (num > list.get(i == list.size() - 1 ? i : i + 1).getHeartRate()) {
                            lineFlow.lineTo(padding_w + i * spX + spX / 3, height - (padding_h + table_height * (num - 2 - MinY) / (MaxY - MinY)));
                        } else {
                            lineFlow.lineTo(padding_w + i * spX + spX / 3, height - (padding_h + table_height * (num + 2 - MinY) / (MaxY - MinY)));
                        }
                    }
                }
            }
            // The path is drawn off screen so it can take the gradient, not straight onto canvas.
            setTest(canvas, lineFlow);
        } else {
            // With no readings, the reported range is the whole day.
            if (listener != null) {
                listener.time(TimeUtil.getTimeHHMMSS12or24(mContext,"00:00:00", timeUnitInt),
                        TimeUtil.getTimeHHMMSS12or24(mContext,"23:59:59", timeUnitInt));
            }
        }

    }

    /**
     * 回收所有的bitmap
     */
    public void onDestroy() {
        if (null != mSrcBitmap) {
            mSrcBitmap.recycle();
            mSrcBitmap = null;
        }
        if (null != mDstBitmap) {
            mDstBitmap.recycle();
            mDstBitmap = null;
        }
        if (null != bBitmap) {
            bBitmap.recycle();
            bBitmap = null;
        }
    }

    private void setTest(Canvas canvas, Path path) {
        // CLEAR wipes all three bitmaps before each frame; SRC is set next, so the gradient rect
        // overwrites rather than blends.
        mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mDstCanvas.drawPaint(mSrcPaint);
        mSrcCanvas.drawPaint(mSrcPaint);
        mCanvas.drawPaint(mSrcPaint);
        mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        //画线
        mDstCanvas.drawPath(path, paint_line);
        //画点
        for (int i = 0; i < list.size(); i++) {
            int num = list.get(i).getHeartRate();
            // The dots use the same coordinates as the path's main vertices.
            mDstCanvas.drawCircle(padding_w + spX * i, height - (padding_h + table_height * (num - MinY) / (MaxY - MinY)), 10, paint_circle);
        }
        // The selected reading gets a larger dot in select_color. onDraw resets paint_circle to
        // line_color before each frame.
        if (select >= 0) {
            int num = list.get(select).getHeartRate();
            paint_circle.setColor(select_color);
            mDstCanvas.drawCircle(padding_w + spX * select, height - (padding_h + table_height * (num - MinY) / (MaxY - MinY)), 15, paint_circle);
        }
        //画渐变
        mSrcCanvas.drawRect(0, padding_h, width, padding_h + table_height, mSrcPaint);
        // SRC_IN keeps gradient pixels only where the line and dots already have pixels, so the
        // shapes show the gradient and their own colour only sets the coverage.
        mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //合成
        mCanvas.drawBitmap(mDstBitmap, 0, 0, paint_line);
        mCanvas.drawBitmap(mSrcBitmap, 0, 0, mSrcPaint);
        canvas.drawBitmap(bBitmap, 0, 0, new Paint());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A zero size leaves the previous width and height in place.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        if (width > 0 && height > 0) {
            this.height = height;
            this.width = width;
        }
        // Example: for a 1000×600 view, the table is 900×570, padding_w is 50, padding_h is 15 and
        // spX is about 64.3.
        table_width = this.width * 9 / 10;//表格比View小1/10
        table_height = this.height * 9.5f / 10;//表格比View小1/20
        spX = table_width / (numX - 1);
        padding_w = (this.width - table_width) / 2;//表格距离左右间距
        padding_h = (this.height - table_height) / 2;//表格距离上下间距
        initSize();
        initTest();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float touch_x = event.getX();
                for (int i = 0; i < list.size(); i++) {
                    // Only x matters: a tap hits slot i within half a slot of its line. Tapping
                    // the selected slot again clears the selection and sends the full list through
                    // upHr.
                    if (touch_x > padding_w + spX * i - spX / 2 && touch_x < padding_w + spX * i + spX / 2) {
                        if (select == i) {
                            select = -1;
                            if (listener != null) {
                                listener.upHr(list);
                            }
                            invalidate();
                            return true;
                        }
                        select = i;
                        if (listener != null) {
                            listener.selectH(list.get(i));
                        }
                        invalidate();
                        return true;
                    }
                }
                break;
        }
        // Returning true for every event keeps the gesture with this view.
        return true;
    }

    /**
     * Replaces the readings and leaves streaming mode; a null list just empties the chart. MaxY
     * grows past each larger reading: readings 205 then 212 give 215, since 212 does not exceed
     * 215.
     */
    public void addAllHeart(List<HeartModel> heartModel) {
        isHR = false;
        select = -1;
        list.clear();
        if (heartModel != null)
            list.addAll(heartModel);
        if (listener != null)
            listener.upHr(list);
        MaxY = initMaxY;
        for (HeartModel heartModel1 : list) {
            if (MaxY < heartModel1.getHeartRate()) {
                MaxY = heartModel1.getHeartRate() + 10;
            }
        }
        initSize();
        invalidate();
    }

    /**
     * The first call after addAllHeart clears the list. A reading with the same rate and date as
     * the last one is ignored. When the window is full, the oldest reading is dropped and select
     * shifts so it still marks the same reading; it goes negative if that reading was the one
     * dropped.
     */
    public void addHeart(HeartModel heartModel) {
        if (!isHR) {
            list.clear();
            isHR = true;
            select = -1;
            MaxY = initMaxY;
        }
        if (list.size() > 0) {
            if (list.get(list.size() - 1).getHeartRate() == heartModel.getHeartRate() &&
                    list.get(list.size() - 1).getHeartDate().equals(heartModel.getHeartDate())) {
                return;
            }
        }
        if (list.size() >= numX) {
            list.remove(0);
            select--;
        }
        if (select < 0) {
            // The listener receives the internal list itself, so the reading added next also
            // appears in it.
            if (listener != null) {
                listener.upHr(list);
            }
        }
        list.add(heartModel);
        if (MaxY < heartModel.getHeartRate()) {
            MaxY = heartModel.getHeartRate() + 10;
        }
        initSize();
        invalidate();
    }

    public boolean isHR() {
        return isHR;
    }

    public void setTimeUnitInt(int timeUnitInt) {
        this.timeUnitInt = timeUnitInt;
    }

    public void setListener(HrViewListener listener) {
        this.listener = listener;
    }

    /**
     * selectH fires when a slot is tapped. upHr fires on reset, on deselect and on each streamed
     * reading while nothing is selected. time fires on every draw with the start and end labels.
     */
    public interface HrViewListener {
        void selectH(HeartModel heartModel);

        void upHr(ArrayList<HeartModel> heartModel);

        void time(String time1, String time2);
    }

}
