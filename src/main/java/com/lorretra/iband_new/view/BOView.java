/*
 * Draws a line chart of BoModel readings: fifteen evenly spaced vertical grid lines, a value axis
 * from MinY to MaxY, one dot per reading joined by a path, and a larger dot on the tapped reading.
 * onMeasure fixes the plot area and column spacing, then initSize scales strokes and text to that
 * size, and onDraw places everything from those values. Data comes either as a batch through
 * addAllHeart or one reading at a time through addHeart, which keeps a sliding window. Both
 * recompute MaxY and redraw. An optional HrViewListener hears the shown time range on each draw,
 * the tapped record, and the list on data changes and deselection.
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

import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.BoModel;

import java.util.ArrayList;
import java.util.List;

public class BOView extends View {
    private int line_color = Color.rgb(0xef,0x53,0x50);
    private int select_color = Color.rgb(0x3f,0xdf,0xba);

    private Paint paint_table;
    private Paint paint_line;
    private Paint paint_circle;
    private Paint paint_text;

    private float width = 0;
    private float height = 0;
    private float table_width = 0;
    private float table_height = 0;

    private float padding_w = 0;
    private float padding_h = 0;
    private float spX = 0;
    /**
     * Number of columns; it sets both the grid line count and the capacity of the sliding window
     * kept by addHeart.
     */
    private int numX = 15;
    private final int initMaxY = 100;
    /**
     * Grows past initMaxY when a reading exceeds it and is reset to initMaxY whenever data is
     * replaced.
     */
    private int MaxY = initMaxY;
    private int MinY = 94;
    private int spY = 2;
    private int text_h = 0;
    /**
     * Index into list of the highlighted reading, or -1 when none is selected.
     */
    private int select=-1;
    private ArrayList<BoModel> list = new ArrayList<>();
    private HrViewListener listener;
    /**
     * False after a batch load and true once addHeart has switched to live one-by-one mode.
     */
    private boolean isHR = false;
    private int timeUnitInt = 0;
    private Context mContext;

    public interface HrViewListener{
        void time(String startTime, String endTime);
        void selectH(BoModel model);
        void upHr(ArrayList<BoModel> list);
    }

    public BOView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }
    //设置线宽和字体大小
    private void initSize() {
        // Stroke widths follow the view width, so the chart looks the same on any screen size.
        if (width / 1000 > 1) {
            paint_table.setStrokeWidth(width / 1000);
        } else {
            paint_table.setStrokeWidth(1);
        }
        paint_line.setStrokeWidth(width/300);
        paint_circle.setStrokeWidth(width/900);
        Rect mRect = new Rect();
        // Tries text sizes from width/35 down to width/99 until the MaxY label fits in 80% of the
        // side padding. If none fits, the last size tried stays.
        for (int i = 35; i < 100; i += 2) {
            paint_text.setTextSize(width/i);
            paint_text.getTextBounds(MaxY+"",0,(MaxY+"").length(),mRect);
            if (mRect.width() < padding_w*8/10 && mRect.height() / 2 < padding_h * 8 / 10)
                break;
        }
        // Text height is kept so that Y labels can be centred vertically on their grid lines.
        text_h = mRect.height();
    }
    //初始化画笔
    private void initView() {
        paint_table = new Paint();
        paint_table.setAntiAlias(true);//抗锯齿
        paint_table.setColor(Color.GRAY);
        paint_table.setStrokeWidth(3);

        paint_line = new Paint();
        paint_line.setAntiAlias(true);//抗锯齿
        paint_line.setColor(line_color);
        paint_line.setStyle(Paint.Style.STROKE);
        paint_line.setStrokeWidth(7);

        paint_circle = new Paint();
        paint_circle.setAntiAlias(true);//抗锯齿
        paint_circle.setColor(line_color);
        paint_circle.setStrokeWidth(10);

        paint_text = new Paint();
        paint_text.setAntiAlias(true);//抗锯齿
        paint_text.setColor(Color.BLACK);
        paint_text.setTextAlign(Paint.Align.CENTER);
        paint_text.setTextSize(30);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < numX; i++) {
            canvas.drawLine(padding_w + spX * i,padding_h,padding_w + spX * i,height - padding_h,paint_table);
        }

        // With the sample sizes below, this compares about 126.7 to 128.6, which is false, so the
        // step is spY. When true, lines go every spY/2 and only every other line gets a label.
        boolean isYbig = (table_height *spY/(MaxY - MinY)>=spX*2);
        boolean textFlag = true;
        paint_text.setTextAlign(Paint.Align.RIGHT);
        // Example with MinY 94 and MaxY 100: lines are drawn at 94, 96, 98 and 100. Each value v
        // maps to height - padding_h - table_height*(v-MinY)/(MaxY-MinY).
        for (int i =0 ; i <= MaxY - MinY;){
            if (textFlag) {
                canvas.drawText((MinY+i)+"", padding_w * 9 / 10, height - (padding_h + table_height * (i) / (MaxY - MinY)) + text_h / 2, paint_text);
            }
            canvas.drawLine(padding_w, height - (padding_h + table_height * (i) / (MaxY - MinY)), width - padding_w, height - (padding_h + table_height * (i) / (MaxY - MinY)), paint_table);
            if (isYbig) {
                i += spY/2;
                textFlag = !textFlag;
            }else {
                i += spY;
            }
        }

        paint_text.setTextAlign(Paint.Align.CENTER);
        if (list.size()>0) {
            String firsttime = TimeUtil.long2MD(TimeUtil.TimeYMDHMSTolong(list.get(0).getboDate())) + " ";
            // Takes the time part after the space, or the whole string when there is none. The
            // first entry's format also decides how the last entry is split.
            String statr = list.get(0).getboDate().split(" ").length>=2?list.get(0).getboDate().split(" ")[1]:list.get(0).getboDate().split(" ")[0];
            String end = list.get(0).getboDate().split(" ").length>=2?list.get(list.size() - 1).getboDate().split(" ")[1]:list.get(list.size() - 1).getboDate().split(" ")[0];
            if (listener != null){
                listener.time(firsttime+ TimeUtil.getTimeHHMMSS12or24(mContext,statr,timeUnitInt),firsttime+TimeUtil.getTimeHHMMSS12or24(mContext,end,timeUnitInt));
            }
            Path mPath = new Path();
            paint_circle.setColor(line_color);
            for (int i = 0; i < list.size(); i++) {
                float hr = StringUtil.orFloat(list.get(i).getboRate());
                if (i == 0) {
                    // With height 400, MinY 94 and MaxY 100, a reading of 97 sits halfway up: 400
                    // - (380*3/6 + 10) = 200.
                    mPath.moveTo(padding_w, height - (table_height * (hr - MinY) / (MaxY - MinY) + padding_h));
                } else {
                    mPath.lineTo(padding_w + spX * i, height - (table_height * (hr - MinY) / (MaxY - MinY) + padding_h));
                }
                canvas.drawCircle(padding_w + spX * i, height - (table_height * (hr - MinY) / (MaxY - MinY) + padding_h),10,paint_circle);
            }
            canvas.drawPath(mPath,paint_line);

            if (select >= 0 ) {
                float hr = StringUtil.orFloat(list.get(select).getboRate());
                paint_circle.setColor(select_color);
                canvas.drawCircle(padding_w + spX * select, height - (table_height * (hr - MinY) / (MaxY - MinY) + padding_h),15,paint_circle);
            }
        }else {
            if (listener!=null){
                listener.time(TimeUtil.getTimeHHMMSS12or24(mContext,"00:00:00",timeUnitInt),TimeUtil.getTimeHHMMSS12or24(mContext,"23:59:59",timeUnitInt));
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Example with a 1000x400 view: the table is 900x380, spX = 900/14 ≈ 64.3, padding_w = 50
        // and padding_h = 10.
        table_width = width * 9 / 10;
        table_height = (float) (height * 9.5 / 10);
        spX = table_width / (numX - 1);
        padding_w = (width - table_width) / 2;
        padding_h = (height - table_height) / 2;
        // initSize needs the new width and padding, so it has to run after they are computed.
        initSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x =event.getX();
            for (int i = 0 ; i < list.size(); i++) {
                // Each reading owns a band of half a column on either side of its X position. A
                // tap outside every band changes nothing.
                if (x > padding_w + spX * i - spX / 2 && x < padding_w + spX * i + spX / 2) {
                    // Tapping the selected reading again clears the selection and hands the
                    // listener the whole list.
                    if (select == i) {
                        select = -1;
                        if (listener != null) {
                            listener.upHr(list);
                        }
                        invalidate();
                        return  true;
                    }
                    select = i;
                    if (listener!=null){
                        listener.selectH(list.get(i));
                    }
                    invalidate();
                    return true;
                }
            }
        }
        // Always consuming the event keeps the view receiving the rest of the touch stream.
        return true;
    }

    public void addAllHeart(List<BoModel> hrModels){
        isHR = false;
        select = -1;
        list.clear();
        if (hrModels!=null) {
            list.addAll(hrModels);
        }
        if (listener != null) {
            listener.upHr(list);
        }
        MaxY = initMaxY;
        // Compares against the MaxY that is already raised. For readings 105 and 112, the first
        // sets MaxY to 115 and the second leaves it there.
        for (BoModel model : list) {
            int hr = (int) StringUtil.orFloat(model.getboRate());
            if (MaxY < hr) {
                MaxY =hr+10;
            }
        }
        initSize();
        invalidate();
    }
    public void addHeart(BoModel model) {
        // The first live reading after a batch load discards the batch and starts a fresh window.
        if (!isHR){
            list.clear();
            isHR = true;
            select = -1;
            MaxY = initMaxY;
        }
        if (list.size()>0){
            // A reading with the same rate and date as the last one is ignored, so repeated
            // deliveries do not add duplicate points.
            if (list.get(list.size()-1).getboRate().equals(model.getboRate())&&list.get(list.size()-1).getboDate().equals(model.getboDate())){
                return;
            }
        }
        // Once fifteen readings are held, the oldest is dropped. select is decremented so that it
        // keeps pointing at the same record.
        if (list.size() >= numX) {
            list.remove(0);
            select--;
        }
        // The listener gets the list before the new model is appended, and only while nothing is
        // selected.
        if (select < 0) {
            if (listener != null) {
                listener.upHr(list);
            }
        }
        list.add(model);
        int hr = (int) StringUtil.orFloat(model.getboRate());
        if (MaxY < hr) {
            MaxY = hr + 10;
        }
        initSize();
        invalidate();


    }

    public void setListener(HrViewListener listener) {
        this.listener = listener;
    }

    public void setTimeUnitInt(int timeUnitInt) {
        this.timeUnitInt = timeUnitInt;
    }
}
