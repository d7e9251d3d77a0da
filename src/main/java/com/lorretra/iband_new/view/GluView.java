/*
 * Draws a glucose chart: a grid with y-axis labels, a line through the readings in list order, a
 * dot for each reading, and a highlight on one tapped reading. onMeasure sizes the grid, then
 * calls initSize for paint and text sizes and initTest to allocate three offscreen bitmaps. onDraw
 * needs those bitmaps whenever the list is non-empty, because setTest builds the curve through
 * them. Readings arrive either as a batch through addAllHeart or one at a time through addHeart,
 * which keeps at most numX of them. Both methods adjust MaxY and redraw, and the ViewListener is
 * told the list, the selected reading and the time range.
 */
package com.lorretra.iband_new.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.GluModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖控件
 */
public class GluView extends View {

    private Paint paint_table;
    private Paint paint_line;
    private Paint paint_circle;
    private Paint paint_text;
    private int line_color = Color.rgb(239, 83, 80);//曲线颜色
    private int select_color = Color.rgb(63, 223, 186);//选中点颜色

    /**
     * Stay at 300 until onMeasure gets a positive size for both axes.
     */
    private float width = 300;//画布宽
    private float height = 300;//画布高
    private float table_width = 0;//画表格宽
    private float table_height = 0;//画表格高
    private float padding_w = 0;//画表格宽空距
    private float padding_h = 0;//画表格高空距

    private float spX = 0;//画表格x间距
    /**
     * Sets both the count of vertical grid lines and the x slots: spX splits the table into numX -
     * 1 gaps, and addHeart caps the list at this size.
     */
    private int numX = 15;//x单元点数
    //暂无数据 设置默认数据
    private final float initMaxY = 16;//最大值
    /**
     * Raised to a reading plus 10 whenever a reading exceeds it (a reading of 18 gives 28). It is
     * reset only by addAllHeart and when addHeart switches to live mode.
     */
    private float MaxY = initMaxY;
    private float MinY = 0;//最小
    //间距
    private float spY = 2;
    //字体尺寸
    private int text_h = 0;

    private ViewListener listener;
    /**
     * Index into list of the highlighted reading; any negative value means none.
     */
    private int select = -1;//选中点
    private ArrayList<GluModel> list = new ArrayList<>();
    /**
     * False while list holds a batch from addAllHeart, true once addHeart has started the live
     * window.
     */
    private boolean isHR = false;
    private Context mContext;

    public GluView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }
    private void initView() {
        //表格画笔
        paint_table = new Paint();
        paint_table.setAntiAlias(true);
        paint_table.setColor(Color.GRAY);
        paint_table.setStrokeWidth(3);
        //曲线画笔
        paint_line = new Paint();
        paint_line.setAntiAlias(true);
        paint_line.setColor(line_color);
        paint_line.setStyle(Paint.Style.STROKE);
        paint_line.setStrokeWidth(7);
        paint_line.setStrokeJoin(Paint.Join.ROUND);
        // Rounds the curve's corners with radius 3, but only on LOLLIPOP and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CornerPathEffect  cornerPathEffect=new CornerPathEffect (3);
           paint_line.setPathEffect(cornerPathEffect);
        }
        //圆画笔
        paint_circle = new Paint();
        paint_circle.setAntiAlias(true);
        paint_circle.setColor(line_color);
        paint_circle.setStrokeWidth(10);
        //文本画笔
        paint_text = new Paint();
        paint_text.setAntiAlias(true);
        paint_text.setColor(Color.BLACK);
        paint_text.setTextAlign(Paint.Align.CENTER);
        paint_text.setTextSize(30);

        //遮罩画笔
        mSrcPaint = new Paint();
        mSrcPaint.setAntiAlias(true);
    }

    private Bitmap bBitmap;
    private Paint mSrcPaint;
    private Bitmap mSrcBitmap;
    private Bitmap mDstBitmap;
    private Canvas mSrcCanvas;
    private Canvas mDstCanvas;
    /**
     * Allocates three width-by-height ARGB_8888 bitmaps: mSrcBitmap for the colour mask,
     * mDstBitmap for the curve and dots, and bBitmap, behind mCanvas, for the result. Each earlier
     * bitmap is recycled first, so every measure pass replaces them at the current size. The mask
     * colour is read from color here.
     */
    private void initTest() {
        // 遮罩层位图，被 SRC_IN 用到
        mSrcPaint.setColor(color);
        if (mSrcBitmap != null) {
            mSrcBitmap.recycle();
            mSrcBitmap = null;
        }
        mSrcBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        mSrcCanvas = new Canvas(mSrcBitmap);
        // 曲线和点所在的位图
        if (mDstBitmap != null) {
            mDstBitmap.recycle();
            mDstBitmap = null;
        }
        mDstBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        mDstCanvas = new Canvas(mDstBitmap);
        // 最终的效果将绘制在透明背景上。
        if (bBitmap != null) {
            bBitmap.recycle();
            bBitmap = null;
        }
        bBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(bBitmap);
    }

    /**
     * 初始化画笔尺寸
     */
    private void initSize() {
        // Keeps the table stroke at no less than 1 px: width 1080 gives 1.08, width 720 gives 1.
        if (width / 1000f > 1) {
            paint_table.setStrokeWidth(width / 1000f);
        } else {
            paint_table.setStrokeWidth(1);
        }
        paint_line.setStrokeWidth(width / 200f);
        paint_circle.setStrokeWidth(width / 900f);
        paint_text.setTextSize(width / 35f);

        Rect tempr = new Rect();
        // Tries text sizes width/35, width/37 … width/99 until the MaxY label is narrower than 80%
        // of padding_w and its half height is below 80% of padding_h. If none fits, tempr keeps
        // the bounds from width/99.
        for (int i = 35; i < 100; i += 2) {
            paint_text.setTextSize(width / i);
            paint_text.getTextBounds(MaxY + "", 0, (MaxY + "").length(), tempr);
            if (tempr.width() < (padding_w * 8 / 10) && (tempr.height() / 2) < (padding_h * 8 / 10)) {
                break;
            }
        }
        text_h = tempr.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 表格绘制
         */
        //竖线
        for (int i = 0; i < numX; i++) {
            canvas.drawLine(padding_w + spX * i, padding_h,
                    padding_w + spX * i, height - padding_h, paint_table);
        }
        //画横线 和纵坐标值
        paint_text.setTextAlign(Paint.Align.RIGHT);
        // Full steps when one spY step is shorter than two x gaps. With table_height 570, MaxY 16
        // and spY 2, a step is 71.25 px; with width 1000, spX is about 64.3, so 2·spX ≈ 128.6 and
        // full steps are used.
        boolean show_text_yes1 = table_height * spY / (MaxY - MinY) < spX * 2;
        boolean show_text_yes2 = true;
        // i is an int, so the float addition is truncated back to int. With a 0..16 range, step 2
        // draws 9 labelled lines, and step 1 draws 17 lines with labels on even values only.
        for (int i = 0; i <= (MaxY - MinY); ) {
            if (show_text_yes2) {
                canvas.drawText((MinY + i) + "", padding_w * 9 / 10, height - (padding_h + table_height * i / (MaxY - MinY)) + text_h / 2, paint_text);
            }
            canvas.drawLine(padding_w, height - (padding_h + table_height * i / (MaxY - MinY)),
                    width - padding_w, height - (padding_h + table_height * i / (MaxY - MinY)), paint_table);
            //纵坐标间距太小则按整步画线，否则按半步画线并隔行显示数值
            if (show_text_yes1) {
                i += spY;
            } else {
                i += spY / 2;
                show_text_yes2 = !show_text_yes2;
            }
        }

        /**
         * 曲线绘制
         */
        paint_text.setTextAlign(Paint.Align.CENTER);
        //画血糖点
        if (list.size()>0) {
            // Every time label is prefixed with the month-day that TimeUtil derives from the first
            // reading's date.
            String date = TimeUtil.long2MD(TimeUtil.TimeYMDHMSTolong(list.get(0).getGluDate()))+" ";
            // Takes the part after the first space as the time; a date with no space is used
            // whole.
            String start = list.get(0).getGluDate().split(" ").length>=2?list.get(0).getGluDate().split(" ")[1]:list.get(0).getGluDate().split(" ")[0];
            String end = list.get(list.size()-1).getGluDate().split(" ").length>=2?list.get(list.size()-1).getGluDate().split(" ")[1]:list.get(list.size()-1).getGluDate().split(" ")[0];
            // Reported on every draw, so the listener sees the range again after each invalidate.
            if (listener != null) {
                listener.time(date+ TimeUtil.getTimeHHMMSS12or24(mContext,start,timeUnitInt),
                        date+ TimeUtil.getTimeHHMMSS12or24(mContext,end,timeUnitInt));
            }

            Path path = new Path();
            paint_circle.setColor(line_color);
            // Reading i sits at x = padding_w + spX·i, and its value maps linearly into the table.
            // With height 600, padding_h 15, table_height 570 and MaxY 16, a rate of 8 lands at y
            // = 600 − (15 + 285) = 300.
            for (int i = 0; i < list.size(); i++) {
                float rate = list.get(i).getGluRate();

                if (i == 0) {
                    path.moveTo(padding_w, height - (padding_h + table_height * (rate - MinY) / (MaxY - MinY)));
                } else {
                    path.lineTo(padding_w + spX * i, height - (padding_h + table_height * (rate - MinY) / (MaxY - MinY)));
                }
            }

            setTest(canvas, path);
        } else {
            // With no readings, the whole day 00:00:00 to 23:59:59 is reported, formatted per
            // timeUnitInt.
            if (listener != null) {
                listener.time(TimeUtil.getTimeHHMMSS12or24(mContext,"00:00:00",timeUnitInt),
                        TimeUtil.getTimeHHMMSS12or24(mContext,"23:59:59",timeUnitInt));
            }
        }



    }
    private Canvas mCanvas;

    /**
     * Frees the three offscreen bitmaps; initTest recreates them on the next onMeasure.
     */
    public void onDestroy() {
        if (mSrcBitmap != null) {
            mSrcBitmap.recycle();
            mSrcBitmap = null;
        }
        if (mDstBitmap != null) {
            mDstBitmap.recycle();
            mDstBitmap = null;
        }
        if (bBitmap != null) {
            bBitmap.recycle();
            bBitmap = null;
        }
    }

    /**
     * Draws the curve and dots into mDstBitmap and a filled band into mSrcBitmap. It then lays the
     * band over the curve with SRC_IN on bBitmap, so the curve and dots take the mask colour, and
     * copies the result onto the view canvas.
     */
    private void setTest(Canvas canvas, Path path) {
        // 每次绘制前，清空各画布
        mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mDstCanvas.drawPaint(mSrcPaint);
        mSrcCanvas.drawPaint(mSrcPaint);
        mCanvas.drawPaint(mSrcPaint);
        // Draw DST
        mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        mDstCanvas.drawPath(path, paint_line);
        for (int i = 0; i < list.size(); i++) {
            float rate = list.get(i).getGluRate();
            mDstCanvas.drawCircle(padding_w + spX * i, height - (padding_h + table_height * (rate - MinY) / (MaxY - MinY)), 10, paint_circle);
        }
        // The selected dot is drawn last, larger, in select_color. paint_circle keeps that colour
        // until onDraw resets it to line_color before the next pass.
        if (select >= 0) {
            float rate = list.get(select).getGluRate();
            paint_circle.setColor(select_color);
            mDstCanvas.drawCircle(padding_w + spX * select, height - (padding_h + table_height * (rate - MinY) / (MaxY - MinY)), 15, paint_circle);
        }
        // The band spans the full width and only the table's height, so anything drawn above or
        // below the table is dropped in the SRC_IN step.
        mSrcCanvas.drawRect(0, padding_h, width, padding_h + table_height, mSrcPaint);
        mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //改变遮罩层颜色
        mCanvas.drawBitmap(mDstBitmap, 0, 0, paint_line);
        // SRC_IN keeps the mask colour only where mDstBitmap already has pixels, so transparent
        // areas stay transparent.
        mCanvas.drawBitmap(mSrcBitmap, 0, 0, mSrcPaint);

        canvas.drawBitmap(bBitmap, 0, 0, new Paint());
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpace = getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);
        int heightSpace = getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
        // A zero size from the measure spec keeps the earlier width and height.
        if (widthSpace > 0 && heightSpace > 0) {
            this.height = heightSpace;
            this.width = widthSpace;
        }

        // With width 1000 and height 600: table 900×570, spX ≈ 64.29, padding_w 50, padding_h 15.
        table_width = width * 9f / 10f;
        table_height = height * 9.5f / 10f;
        spX = table_width / (float) (numX - 1);
        padding_w = (width - table_width) / 2f;
        padding_h = (height - table_height) / 2f;

        // initSize must run after the paddings are set, because its text fit is measured against
        // them.
        initSize();
        initTest();
    }

    /**
     * 控件点击触发事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            for (int i = 0; i < list.size(); i++) {
                // Hit test on x only: a tap within half a gap of a reading's column selects it.
                // For width 1000, reading 2 spans about 146.4 to 210.7.
                if (x > spX * i + padding_w - spX / 2 && x < spX * i + padding_w + spX / 2) {
                    // Tapping the selected reading again clears the selection and sends the whole
                    // list back through upHr.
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
        }
        // Returns true for every event, so the view consumes the whole gesture.
        return true;
    }

    /**
     * 添加血糖列表
     */
    public void addAllHeart(List<GluModel> list) {
        // Switches back to batch mode and replaces the list with a copy of the given items; a null
        // list leaves it empty.
        isHR = false;
        this.select = -1;
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        if (listener != null) {
            listener.upHr(this.list);
        }
        MaxY = initMaxY;
        // MaxY only rises past its current value. Readings 18 then 25 give 28 after the first, and
        // 25 leaves it unchanged.
        for (GluModel rateDay_model : this.list) {
            if (MaxY < rateDay_model.getGluRate()) {
                MaxY = rateDay_model.getGluRate() + 10;
            }
        }
        // Re-run because the fitted text size depends on the MaxY label.
        initSize();
        invalidate();
    }

    /**
     * 添加血糖
     */
    public void addHeart(GluModel gluModel) {
        // The first live reading after a batch discards the batch and restarts the axis at
        // initMaxY.
        if (!isHR) {
            list.clear();
            isHR = true;
            select = -1;
            MaxY = initMaxY;
        }
        // A reading with the same rate and date as the last one is ignored.
        if (list.size() > 0 && list.get(list.size() - 1).getGluRate() == gluModel.getGluRate() && list.get(list.size() - 1).getGluDate().equals(gluModel.getGluDate())) {
            return;
        }
        // Drops the oldest reading once numX are held. Decrementing select keeps the highlight on
        // the same reading; if that reading was dropped, select goes negative.
        if (list.size() >= numX) {
            list.remove(0);
            select--;
        }
        // Called before the new reading is appended, and it passes the view's own list object.
        if (select < 0 && listener != null) {
            listener.upHr(list);
        }
        list.add(gluModel);
        if (MaxY < gluModel.getGluRate()) {
            MaxY = gluModel.getGluRate() + 10;
        }
        Log.d("abcd", "list=" + list.size());

        initSize();
        invalidate();
    }


    private int color0 = Color.rgb(251, 22, 92);
    private int color1 = Color.rgb(255, 159, 0);
    private int color2 = Color.rgb(255, 244, 0);
    private int color3 = Color.rgb(18, 255, 0);
    private int color4 = Color.rgb(11, 155, 255);
    /**
     * Mask colour given to mSrcPaint in initTest, which the curve and dots end up drawn in.
     */
    private int color = Color.rgb(235, 87, 47);
    /**
     * Passed to TimeUtil.getTimeHHMMSS12or24 to choose the time format; it takes effect on the
     * next draw.
     */
    private int timeUnitInt = 0;
    public void setTimeUnitInt(int timeUnitInt) {
        this.timeUnitInt = timeUnitInt;
    }

    public void setListener(ViewListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from the chart: upHr gets the current list when there is no selection, selectH
     * gets the tapped reading, and time gets the start and end labels computed on each draw.
     */
    public interface ViewListener {
        void upHr(ArrayList<GluModel> list);

        void selectH(GluModel gluModel);

        void time(String start, String end);

    }


}
