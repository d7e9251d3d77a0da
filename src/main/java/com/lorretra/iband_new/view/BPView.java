/*
 * Draws a blood-pressure bar chart: each sample gets a low-pressure bar and a high-pressure bar
 * side by side, over a horizontal grid whose top value grows with the data. onMeasure fixes the
 * table geometry, initSize fits the paints and label text to it, and onDraw maps each value into
 * that table. Data comes either as a whole list through addAllHeart or one sample at a time
 * through addHeart, which keeps a sliding window of numX samples. Touches select one sample's
 * bars, and the HrViewListener receives the shown time range, the list and the selected sample.
 */
package com.lorretra.iband_new.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.BpModel;

import java.util.ArrayList;
import java.util.List;

public class BPView extends View {

    private Paint paint_table;//表格画笔
    private Paint paint_line;//折线画笔
    private Paint paint_circle;//柱状图画笔
    private Paint paint_text;//文字画笔

    private int line_color_lp = Color.argb(85, 67, 160, 71);//低压柱颜色
    private int line_color_hp = Color.argb(153, 67, 160, 71);//高压柱颜色
    private int select_color_lp = Color.argb(85, 0, 0, 0);//选中低压柱颜色
    private int select_color_hp = Color.argb(153, 0, 0, 0);//选中高压柱颜色

    private float width = 0;//view宽度
    private float height = 0;//view高度
    private float table_width = 0;//表格宽度
    private float table_height = 0;//表格高度
    private float padding_w = 0;//剩余空白宽度
    private float padding_h = 0;//剩余空白高度
    private float spX = 0;//X轴间距
    /**
     * Also sets the slot width spX in onMeasure and the window size in addHeart.
     */
    private int numX = 7;//X轴上数据多少个

    private final int initMaxY = 100;//y轴最大数值
    private int MaxY = initMaxY;//y轴最大数值
    private int MinY = 20;//y轴最小数值
    private int spY = 20;//Y轴间距

    /**
     * Pixel height of the MaxY label measured in initSize; onDraw adds half of it to each label's
     * y so the digits sit centered on their grid line.
     */
    private int text_h = 0;


    private Context mContext;


    public BPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        paint_table = new Paint();
        paint_table.setAntiAlias(true);
        paint_table.setColor(Color.GRAY);
        paint_table.setStrokeWidth(3);

        paint_line = new Paint();
        paint_line.setAntiAlias(true);
        paint_line.setColor(line_color_lp);
        paint_line.setStyle(Paint.Style.STROKE);
        paint_line.setStrokeWidth(7);

        paint_circle = new Paint();
        paint_circle.setAntiAlias(true);
        paint_circle.setColor(line_color_lp);
        paint_circle.setStrokeWidth(10);

        paint_text = new Paint();
        paint_text.setAntiAlias(true);
        paint_text.setColor(Color.BLACK);
        paint_text.setTextAlign(Paint.Align.CENTER);
        paint_text.setTextSize(30);

    }

    /**
     * Scales the stroke widths to the view width, with the grid stroke never below 1. It then
     * picks the largest text size, from width/35 down to width/99 over odd divisors, at which the
     * MaxY label fits inside 80% of the left margin and half its height fits inside 80% of the top
     * margin. For width 1000 the grid stroke is 1, the line stroke about 3.3 and the first text
     * size tried about 28.6. It must run again whenever MaxY changes, because more digits need a
     * smaller size.
     */
    private void initSize() {
        if (width / 1000 > 1) {
            paint_table.setStrokeWidth(width / 1000);
        } else {
            paint_table.setStrokeWidth(1);
        }

        paint_line.setStrokeWidth(width / 300);
        paint_circle.setStrokeWidth(width / 900);
        paint_text.setTextSize(width / 35);
        // Before the first onMeasure both margins are 0, so no size passes the test and the loop
        // runs to its last divisor; onMeasure then calls this again with real margins.
        Rect rect = new Rect();
        for (int i = 35; i < 100; i += 2) {
            paint_text.setTextSize(width / i);
            paint_text.getTextBounds("" + MaxY, 0, ("" + MaxY).length(), rect);
            if (rect.width() < padding_w * 8 / 10 && rect.height() / 2 < padding_h * 8 / 10) {
                break;
            }
        }
        text_h = rect.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /*画坐标系*/
        canvas.drawLine(padding_w, padding_h, padding_w, height - padding_h, paint_table);//竖向直线
        paint_text.setTextAlign(Paint.Align.RIGHT);
        // One grid line and label every spY units from MinY: with MaxY 100 the labels are 20 to
        // 100, but with MaxY 170 the last label is 160, so the top line need not reach MaxY.
        for (int i = 0; i <= (MaxY - MinY); i += spY) {//画横线和刻度，步伐越小画的次数越多
            // A value v sits at height - (padding_h + table_height * (v - MinY) / (MaxY - MinY));
            // with height 400, padding_h 10, table_height 380 and v 60 this gives 400 - (10 + 190)
            // = 200. Labels are right-aligned at 90% of the left margin.
            canvas.drawText(MinY + i + "", padding_w * 9 / 10, height - (padding_h + table_height * i / (MaxY - MinY)) + text_h / 2, paint_text);
            canvas.drawLine(padding_w, height - (padding_h + table_height * i / (MaxY - MinY)), width - padding_w, height - (padding_h + table_height * i / (MaxY - MinY)), paint_table);
        }
        paint_text.setTextAlign(Paint.Align.CENTER);
        /*画数据*/
        if (list.size() > 0) {
            // A date prefix from TimeUtil for the first sample's date string, plus a space; it is
            // put before both ends of the reported range.
            String zero_time = TimeUtil.long2MD(TimeUtil.TimeYMDHMSTolong(list.get(0).getBpDate())) + " ";
            //取日期后面的时间部分，没有日期时取整个字符串
            String first_time = list.get(0).getBpDate().split(" ").length >= 2 ? list.get(0).getBpDate().split(" ")[1]
                    : list.get(0).getBpDate().split(" ")[0];
            String end_time;
            // The branch is picked by the first sample's format only, and the same part is then
            // taken from the last sample.
            if (list.get(0).getBpDate().split(" ").length >= 2) {
                end_time = list.get(list.size() - 1).getBpDate().split(" ")[1];
            } else {
                end_time = list.get(list.size() - 1).getBpDate().split(" ")[0];
            }

            // Runs on every draw: the listener gets the first and last sample times, formatted by
            // TimeUtil with timeUnitInt, each after the date prefix.
            if (listener != null) listener.time(zero_time + TimeUtil.getTimeHHMMSS12or24(mContext,first_time,timeUnitInt), zero_time + TimeUtil.getTimeHHMMSS12or24(mContext,end_time,timeUnitInt));
            Path path = new Path();
            for (int i = 0; i < list.size(); i++) {
                int bpLp = list.get(i).getBpLp();
                int bpHp = list.get(i).getBpHp();
                if (i == 0) {
                    path.moveTo(padding_w, height - (padding_h + table_height * (bpLp - MinY) / (MaxY - MinY)));
                } else {
                    path.lineTo(padding_w + spX * i, height - (padding_h + table_height * (bpLp - MinY) / (MaxY - MinY)));
                }
                // Sample i uses slot 3i to 3i+1 for its low bar and 3i+1 to 3i+2 for its high bar,
                // leaving one empty slot; each bar runs from its value down to the table bottom.
                // With width 1000, spX is 45 and padding_w 50, so sample 0 has its low bar at x 50
                // to 95 and its high bar at 95 to 140.
                if (select != i) {
                    paint_circle.setColor(line_color_lp);
                    canvas.drawRect(padding_w + spX * 3 * i, height - (padding_h + table_height * (bpLp - MinY) / (MaxY - MinY)), //左上角
                            padding_w + spX * (3 * i + 1), height - (padding_h + 0), paint_circle);
                    paint_circle.setColor(line_color_hp);
                    canvas.drawRect(padding_w + spX * (3 * i + 1), height - (padding_h + table_height * (bpHp - MinY) / (MaxY - MinY)), //左上角
                            padding_w + spX * (3 * i + 2), height - (padding_h + 0), paint_circle);
                } else {
                    // The selected sample gets the same rectangles in the darker select colors.
                    paint_circle.setColor(select_color_lp);
                    canvas.drawRect(padding_w + spX * 3 * i, height - (padding_h + table_height * (bpLp - MinY) / (MaxY - MinY)), //左上角
                            padding_w + spX * (3 * i + 1), height - (padding_h + 0), paint_circle);
                    paint_circle.setColor(select_color_hp);
                    canvas.drawRect(padding_w + spX * (3 * i + 1), height - (padding_h + table_height * (bpHp - MinY) / (MaxY - MinY)), //左上角
                            padding_w + spX * (3 * i + 2), height - (padding_h + 0), paint_circle);
                }
            }
        } else {
            // With no data the reported range is the whole day, formatted the same way.
            if (listener != null) listener.time(TimeUtil.getTimeHHMMSS12or24(mContext,"00:00:00",timeUnitInt), TimeUtil.getTimeHHMMSS12or24(mContext,"23:59:59",timeUnitInt));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        // The table takes 90% of the width and 95% of the height, centered, so each margin is half
        // of what remains.
        table_width = width * 9 / 10;
        table_height = (float) (height * 9.5 / 10);
        // The width is split into 3 * numX - 1 slots, which is 20 for numX 7: two bars and a gap
        // per sample, with no gap after the last, so sample 6 ends at the table's right edge.
        spX = table_width / (3 * numX - 1);
        padding_w = (width - table_width) / 2;
        padding_h = (height - table_height) / 2;
        initSize();
    }


    /**
     * Index of the selected sample in list, or -1 for none; addHeart shifts it down as old samples
     * drop out.
     */
    int select = -1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            for (int i = 0; i < list.size(); i++) {
                // The hit test uses x only: the touch must fall inside sample i's two bars, so a
                // touch in a gap or past the last sample changes nothing.
                if (x > padding_w + spX * (3 * i) && x < padding_w + spX * (3 * i + 2)) {
                    // Tapping the selected sample again clears the selection and hands the full
                    // list back through upHr.
                    if (select == i) {
                        select = -1;
                        if (listener != null) listener.upHr(list);
                        invalidate();
                        return true;
                    }
                    select = i;
                    if (listener != null) listener.selectH(list.get(i));
                    invalidate();
                    return true;
                }
            }
        }
        // Returning true for every event, not only ACTION_DOWN, keeps this view receiving the rest
        // of the gesture.
        return true;
    }
    /**
     * 需要绘制的数据
     */
    private ArrayList<BpModel> list = new ArrayList<>();

    /**
     * True while samples arrive through addHeart; addAllHeart clears it so that the next addHeart
     * starts a fresh list.
     */
    private boolean isHR = false;

    /**
     * 添加数据
     */
    public void addAllHeart(List<BpModel> list) {
        isHR = false;
        select = -1;
        this.list.clear();
        if (list != null) this.list.addAll(list);
        if (listener != null) listener.upHr(this.list);
        // MaxY restarts at 100 and, when a high value exceeds the current top, becomes that value
        // plus 30: highs 120 then 140 give 150, which stays because 140 does not exceed 150.
        MaxY = initMaxY;
        for (BpModel item : this.list) {
            if (MaxY < item.getBpHp()) MaxY = item.getBpHp() + 30;
        }
        // The MaxY label may have changed width, so the text size is fitted again before the
        // redraw.
        initSize();
        invalidate();
    }

    /**
     * 添加单个数据
     */
    public void addHeart(BpModel item) {
        // The first addHeart after construction or after addAllHeart drops the bulk data and
        // resets the scale and the selection.
        if (!isHR) {
            list.clear();
            isHR = true;
            MaxY = initMaxY;
            select = -1;
        }
        // A sample equal to the last one in both high value and date string is ignored.
        if (list.size() > 0) {
            if (list.get(list.size() - 1).getBpHp() == item.getBpHp() && list.get(list.size() - 1).getBpDate().equals(item.getBpDate()))
                return;
        }
        // Keeps at most numX samples: the oldest is dropped and the selection index moves with its
        // sample, so a dropped selected sample becomes -1, and -1 becomes -2, which still means
        // none.
        if (list.size() >= numX) {
            list.remove(0);
            select--;
        }
        // With no selection the listener gets the view's own list before the new item is appended;
        // while a sample is selected this call is skipped.
        if (select <0){
            if (listener != null) listener.upHr(list);
        }
        list.add(item);
        // In this mode the top only grows; it resets only when a new list begins.
        if (MaxY < item.getBpHp()) MaxY = item.getBpHp() + 30;
        initSize();
        invalidate();
    }


    private HrViewListener listener;
    /**
     * Passed as is to TimeUtil for every time string; stays 0 unless setTimeUnitInt is called.
     */
    private int timeUnitInt = 0;

    /**
     * set监听
     *
     * @param listener
     */
    public void setListener(HrViewListener listener) {
        this.listener = listener;
    }

    public void setTimeUnitInt(int timeUnitInt) {
        this.timeUnitInt = timeUnitInt;
    }

    /**
     * 监听接口
     */
    public interface HrViewListener {
        /**
         * Receives the start and end of the shown times on each draw.
         */
        void time(String startTime, String endTime);

        /**
         * Receives the current list when data is replaced, when a tap clears the selection, and
         * when addHeart adds while nothing is selected.
         */
        void upHr(ArrayList<BpModel> list);

        /**
         * Receives the sample whose bars were tapped.
         */
        void selectH(BpModel bpModel);

    }

}
