/*
 * Draws stress samples as a bar chart with a labelled Y scale, and lets a tap select one bar.
 * onMeasure sets the plot geometry, initSize fits the label text to the margins, and onDraw turns
 * each sample into a bar. addAllHeart loads a whole set, while addHeart appends live samples into
 * a window of at most numX entries. Both end with initSize and invalidate, because the list, the Y
 * range and the selected index feed every draw. Each draw reports the shown time span through
 * HrViewListener.time.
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
import com.lorretra.manridyblelib.msql.DataBean.StressModel;

import java.util.ArrayList;
import java.util.List;

public class StressView extends View {

    /**
     * 折线颜色
     */
    private int line_color_lp = Color.parseColor("#FF26B192");
    /**
     * Fill for the selected bar: black at alpha 85 of 255, so that bar shows as translucent dark
     * grey.
     */
    private int select_color_lp = Color.argb(85, 0, 0, 0);

    /**
     * view 宽高
     **/
    private float width = 0;
    private float height = 0;
    /**
     * 边框宽高
     **/
    private float table_width = 0;
    private float table_height = 0;

    private float padding_w = 0;
    private float padding_h = 0;

    /**
     * Horizontal unit set in onMeasure; each sample takes two units, one for its bar and one for
     * the gap after it.
     */
    private float spX = 0;
    /**
     * 最大X坐标
     */
    private int numX = 15;

    /**
     * Floor for MaxY; addAllHeart and the first addHeart reset the range to it before raising it
     * for larger values.
     */
    private final int initMaxY = 100;
    /**
     * 最大值
     */
    private int MaxY = initMaxY;
    /**
     * 最小值
     */
    private int MinY = 0;

    /**
     * Y 坐标分割线 间隔
     **/
    private int spY = 20;

    private int text_h = 0;
    /**
     * 边框画笔
     **/
    private Paint paint_table;
    private Paint paint_line;
    private Paint paint_circle;
    private Paint paint_text;

    /**
     * Index of the tapped bar, or a negative value when none is selected.
     */
    private int select = -1;

    private ArrayList<StressModel> list = new ArrayList<>();

    private HrViewListener listener;

    /**
     * False after addAllHeart and true once addHeart has run; the first addHeart after a bulk load
     * clears the list, so live and loaded samples are not mixed.
     */
    private boolean isHR = false;

    /**
     * Passed to TimeUtil.getTimeHHMMSS12or24 with each time string; the setter does not
     * invalidate, so a new value shows at the next draw.
     */
    private int timeUnitInt = 0;

    public void setTimeUnitInt(int timeUnitInt) {
        this.timeUnitInt = timeUnitInt;
    }

    private Context mContext;

    public StressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * 初始化画笔
     */
    private void initView() {

        paint_table = new Paint();
        paint_table.setAntiAlias(true);
        paint_table.setColor(Color.GRAY);
        paint_table.setStrokeWidth(3.0f);

        paint_line = new Paint();
        paint_line.setAntiAlias(true);
        paint_line.setColor(line_color_lp);
        paint_line.setStyle(Paint.Style.STROKE);
        paint_line.setStrokeWidth(7.0f);

        paint_circle = new Paint();
        paint_circle.setAntiAlias(true);
        paint_circle.setColor(line_color_lp);
        paint_circle.setStrokeWidth(10.0f);

        paint_text = new Paint();
        paint_text.setAntiAlias(true);
        paint_text.setColor(Color.BLACK);
        paint_text.setTextAlign(Paint.Align.CENTER);
        paint_text.setTextSize(30.0f);
    }

    /**
     * 初始化尺寸数据
     */
    private void initSize() {
        // Grid stroke grows by one pixel per 1000 pixels of width, but never drops below 1.
        if (width/ 1000.0f >1){
            paint_table.setStrokeWidth(width/ 1000.0f);
        }else{
            paint_table.setStrokeWidth(1);
        }
        paint_line.setStrokeWidth(width / 300f);
        paint_circle.setStrokeWidth(width / 900f);
        paint_text.setTextSize(width / 35f);

        Rect r = new Rect();
        // Tries text sizes width/35, width/37, and so on up to width/99, until the MaxY label fits
        // within 80% of the left margin and half its height fits within 80% of the bottom margin;
        // if none fits, the last size tried stays.
        int fontSize = 35;
        while (fontSize < 100) {
            paint_text.setTextSize(width / fontSize);
            paint_text.getTextBounds(MaxY + "", 0, (MaxY + "").length(), r);
            if (r.width() < padding_w * 8 / 10 && r.height() / 2 < padding_h * 8 / 10) {
                break;
            }
            fontSize += 2;
        }
        text_h = (int) r.height();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //Y轴
        canvas.drawLine(padding_w, padding_h, padding_w, height - padding_h, paint_table);
        //Y尺寸
        paint_text.setTextAlign(Paint.Align.RIGHT);
        // Grid lines and labels come every spY units above MinY; with MaxY 100 they fall at 0, 20
        // … 100, but with MaxY 131 the last one is at 120.
        for (int i = 0; i <= MaxY - MinY; i += spY) {
            // Labels are right-aligned at 90% of the left margin and moved down by half the text
            // height so they sit centred on their line.
            canvas.drawText((MinY + i) + "", padding_w * 9 / 10, height - (padding_h + table_height * i / (MaxY - MinY)) + text_h / 2, paint_text);
            canvas.drawLine(padding_w, height - (table_height * i / (MaxY - MinY) + padding_h), width - padding_w, height - (padding_h + table_height * i / (MaxY - MinY)), paint_table);
        }
        //数据
        paint_text.setTextAlign(Paint.Align.CENTER);
        if (list.size() > 0) {
            // The date prefix comes from the first sample only; each time is the part after the
            // first space of the date string, or the whole string if it has no space.
            String date = TimeUtil.long2MD(TimeUtil.TimeYMDHMSTolong(list.get(0).getStressDate()))  + " ";
            String startTime = list.get(0).getStressDate().split(" ").length >= 2 ? list.get(0).getStressDate().split(" ")[1] : list.get(0).getStressDate().split(" ")[0];
            String endTime = list.get(0).getStressDate().split(" ").length >= 2 ? list.get(list.size() - 1).getStressDate().split(" ")[1] : list.get(list.size() - 1).getStressDate().split(" ")[0];
            if (listener != null) {
                // Runs on every draw, so the listener gets the span again after each invalidate.
                listener.time(date + TimeUtil.getTimeHHMMSS12or24(mContext,startTime,timeUnitInt), date + TimeUtil.getTimeHHMMSS12or24(mContext,endTime,timeUnitInt));
            }
            Path path = new Path();
            for (int i = 0; i < list.size(); i++) {
                // y = height - (table_height * (value - MinY) / (MaxY - MinY) + padding_h); with
                // height 400 (table_height 380, padding_h 10) and MaxY 100, a value of 50 lands at
                // y 200.
                int hr = list.get(i).getStress();
                if (i == 0) {
                    path.moveTo(padding_w, height - (table_height * (hr - MinY) / (MaxY - MinY) + padding_h));
                } else {
                    path.lineTo(padding_w + spX * i, height - (table_height * (hr - MinY) / (MaxY - MinY) + padding_h));
                }
                // Bar i spans x from padding_w + 2i·spX to padding_w + (2i+1)·spX, from the mapped
                // value down to the baseline; the selected bar differs only in colour.
                if (select != i) {
                    paint_circle.setColor(line_color_lp);
                    canvas.drawRect(padding_w + spX * 2 * i, height - (table_height * (hr - MinY) / (MaxY - MinY) + padding_h), padding_w + spX * (2 * i + 1), height - padding_h, paint_circle);
                }else{
                    paint_circle.setColor(select_color_lp);
                    canvas.drawRect(padding_w + spX * 2 * i, height - (table_height * (hr - MinY) / (MaxY - MinY) + padding_h), padding_w + spX * (2 * i + 1), height - padding_h, paint_circle);
                }
            }
        }else{
            if (listener != null) {
                // With no data, the listener gets a whole-day span.
                listener.time(TimeUtil.getTimeHHMMSS12or24(mContext,"00:00:00",timeUnitInt), TimeUtil.getTimeHHMMSS12or24(mContext,"23:59:59",timeUnitInt));
            }
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        this.width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The plot takes 90% of the width and 95% of the height, centred; width 1080 gives
        // table_width 972 and padding_w 54.
        table_width = width * 9 / 10;
        table_height = (float) (height * 9.5 / 10);

        // With numX 15 the plot holds 29 units, 15 bars and 14 gaps; table_width 972 gives spX of
        // about 33.5 px.
        spX = table_width / (numX * 2 - 1);

        padding_w = (width - table_width) / 2;
        padding_h = (height - table_height) / 2;

        initSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            for (int i = 0; i < list.size(); i++) {
                // The hit zone for sample i covers its bar and the gap after it, from unit 2i to
                // unit 2i + 2.
                if (x > padding_w + spX * 2 * i && x < padding_w + spX * 2 * (i + 1)) {
                    // Tapping the selected bar clears the selection and returns the list through
                    // upHr; tapping another bar selects it and reports it through selectH.
                    if (select == i) {
                        select = -1;
                        if (listener != null) {
                            listener.upHr(list);
                        }
                    } else {
                        select = i;
                        if (listener != null) {
                            listener.selectH(list.get(i));
                        }
                    }
                    invalidate();
                    return true;
                }
            }
        }
        // Every event is consumed, even outside the bars, so the view keeps receiving the rest of
        // the gesture.
        return true;
    }

    public void addAllHeart(List<StressModel> heartModels) {
        isHR = false;
        select = -1;
        list.clear();
        if (heartModels != null) list.addAll(heartModels);
        if (listener != null) {
            listener.upHr(list);
        }
        // MaxY restarts at 100; a value above it sets it to that value plus 30, so values 90, 120
        // and 140 give 150.
        MaxY = initMaxY;
        for (StressModel item : list) {
            if (MaxY < item.getStress()) {
                MaxY = item.getStress() + 30;
            }
        }
        initSize();
        invalidate();
    }

    public void addHeart(StressModel heartModel) {
        if (isHR == false) {
            list.clear();
            isHR = true;
            MaxY = initMaxY;
            select = -1;
        }
        // A sample matching the last one in both stress and date is dropped.
        if (list.size() > 0 && list.get(list.size() - 1).getStress() == heartModel.getStress() && list.get(list.size() - 1).getStressDate().equals(heartModel.getStressDate())) {
            return;
        }
        // At numX samples the oldest is removed and select shifts down to follow the same sample.
        if (list.size() >= numX) {
            list.remove(0);
            select--;
        }
        // upHr is sent only while nothing is selected, and before the new sample is appended.
        if (select < 0) {
            if (listener != null) {
                listener.upHr(list);
            }
        }
        list.add(heartModel);
        // MaxY only grows during live updates, even after large samples scroll out.
        if (MaxY < heartModel.getStress()) {
            MaxY = heartModel.getStress() + 30;
        }
        initSize();
        invalidate();
    }

    public void setListener(HrViewListener listener) {
        this.listener = listener;
    }

    /**
     * upHr passes the internal list after loads, live updates and deselection; time passes the
     * shown span; selectH passes the tapped sample.
     */
    public interface HrViewListener {
        void upHr(ArrayList<StressModel> list);
        void time(String startTime, String endTime);
        void selectH(StressModel heartModel);
    }
}
