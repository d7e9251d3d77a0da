/*
 * Draws an hourly bar chart of step counts with 24 columns for the hours of a day and a vertical
 * axis scaled to the data. setList keeps one StepModel entry per hour and sets the axis top,
 * onMeasure fixes the plot area, and onDraw draws grid, axis labels and bars, reporting the
 * formatted day range through the listener's time callback on every draw. Tapping a column with
 * data toggles the shared select index and reports the entry, or null, to the listener.
 */
package com.lorretra.iband_new.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class stepView extends View {
    private int line_color = Color.argb(0x99, 0xff, 0x98, 0x00);
    private int select_color = Color.argb(0x99, 0x00, 0x00, 0x00);

    private float width = 0;
    private float height = 0;
    private float table_width = 0;
    private float table_height = 0;
    private float padding_w = 0;
    private float padding_h = 0;
    private float spX = 0;
    /**
     * Fixed at 24, one column per hour, so spX is a 24th of table_width.
     */
    private int numX = 24;
    private final int initMaxY = 100;
    private int MaxY = initMaxY;
    private final int spYnum = 5;
    private int MinY = 0;
    private int spY = 20;

    private int text_h = 0;

    private Paint paint_table;
    private Paint paint_line;
    private Paint paint_circle;
    private Paint paint_text;
    private Paint paint_text_step;

    /**
     * Hour column of the highlighted bar, or -1 for none.
     */
    private int select = -1;

    private ArrayList<StepModel> list = new ArrayList<>();
    /**
     * Passed to TimeUtil when formatting the range sent to the listener; setting it does not
     * redraw, so it applies from the next draw.
     */
    private int timeUnitInt = 0;
    private HrViewListener listener;
    private Context mContext;
    private SimpleDateFormat hourFormat = new SimpleDateFormat("HH");

    public stepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView(){
        paint_table = new Paint();
        paint_table.setAntiAlias(true);
        paint_table.setColor(Color.GRAY);
        paint_table.setStrokeWidth(3);

        paint_line = new Paint();
        paint_line.setAntiAlias(true);
        paint_line.setColor(line_color);
        paint_line.setStyle(Paint.Style.STROKE);
        paint_line.setStrokeWidth(7);

        paint_circle = new Paint();
        paint_circle.setAntiAlias(true);
        paint_circle.setColor(line_color);

        paint_text = new Paint();
        paint_text.setAntiAlias(true);
        paint_text.setColor(Color.BLACK);
        paint_text.setTextSize(30);
        paint_text.setTextAlign(Paint.Align.CENTER);

        paint_text_step = new Paint();
        paint_text_step.setAntiAlias(true);
        paint_text_step.setColor(Color.BLACK);
        paint_text_step.setTextAlign(Paint.Align.RIGHT);
        paint_text_step.setTextSize(30);
    }

    private void initSize(){
        if (((width / 1000)>1)){
            paint_table.setStrokeWidth(width / 1000);
        }else {
            paint_table.setStrokeWidth(1);
        }
        paint_line.setStrokeWidth(width / 300);
        paint_circle.setStrokeWidth(width / 900);

        Rect rect = new Rect();
        // Tries sizes width/35 down to width/99 until the MaxY label is narrower than 80% of
        // padding_w and half its height is under 80% of padding_h; if none qualifies, the smallest
        // size stays.
        for (int i = 35; i < 100; i+=2) {
            paint_text_step.setTextSize(width / i);
            paint_text_step.getTextBounds(MaxY + "", 0, (MaxY + "").length(), rect);
            if (rect.width() < padding_w * 8 / 10
                    && rect.height()/2 < padding_h * 8 /10) {
                break;
            }
        }
        text_h = rect.height();

        for (int i = 35; i < 100; i+=2) {
            paint_text.setTextSize(width / i);
            paint_text.getTextBounds(MaxY + "", 0, (MaxY + "").length(), rect);
            if (rect.width() < padding_w * 8 / 10
                    && rect.height()/2 < padding_h * 8 /10) {
                break;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(padding_w , 0 , padding_w , height - padding_h, paint_table);
        for (int i = 0 ; i <= MaxY-MinY; i+=spY){
            canvas.drawText((MinY+i)+"", padding_w*9/10,
                    height-(padding_h + table_height*i/(MaxY-MinY))+text_h/2, paint_text_step);
            canvas.drawLine(padding_w, height - (table_height*i/(MaxY-MinY)+padding_h),
                    width - padding_w, height - (padding_h+table_height*i/(MaxY-MinY)), paint_table);
        }
        // Runs on every redraw, so the listener receives the 00:00 and 23:59 strings each time the
        // view is invalidated.
        if (listener!=null){
            listener.time(TimeUtil.getTimeHHMM12or24(mContext,"00:00",timeUnitInt)
                    ,TimeUtil.getTimeHHMM12or24(mContext,"23:59",timeUnitInt));
        }
        if (list.size()>0){
            for (StepModel bean : list) {
                int sum = bean.getStepNum();
                // The column is the hour of the entry's date, 0 to 23; an unparseable date lands
                // in column 0.
                int day = DateOrH(bean.getStepDate());
                if (select == day){
                    paint_circle.setColor(select_color);
                    // The bar spans the middle 80% of the hour column and rises by sum over
                    // MaxY-MinY of table_height; the highlighted hour uses select_color, restored
                    // right after.
                    canvas.drawRect(padding_w + spX * day + spX / 10,
                            height - (padding_h + table_height*(sum-MinY)/(MaxY-MinY)),
                            padding_w + spX * (day + 1) - spX / 10, height - padding_h, paint_circle);
                    paint_circle.setColor(line_color);
                }else {
                    canvas.drawRect(padding_w + spX * day + spX / 10,
                        height - (padding_h + table_height*(sum-MinY)/(MaxY-MinY)),
                        padding_w + spX * (day + 1) - spX / 10, height - padding_h, paint_circle);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        table_width = (float) (width * 8.5/10);
        // The plot uses 85% of the width and 95% of the height, so a 1000 by 400 view gets
        // padding_w 75, padding_h 10 and columns about 35.4 px wide.
        table_height = (float) (height * 9.5/10);
        spX = table_width/numX;
        padding_w = (width-table_width)/2;
        padding_h = (height-table_height)/2;
        initSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handles only a press and consumes every event; x is matched against the hour columns of
        // stored entries, and a tap on the highlighted column clears it and reports null.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            float x = event.getX();
            for (int i = 0; i < list.size(); i++) {
                int day = DateOrH(list.get(i).getStepDate());
                if (x > padding_w + spX * day
                        && x < padding_w + spX * (day + 1)) {
                    if (select == day){
                        select = -1;
                        if (listener != null){
                            listener.selectH(null);
                        }
                        invalidate();
                        return true;
                    }
                    select = day;
                    if (listener != null){
                        listener.selectH(list.get(i));
                    }
                    invalidate();
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * A null list leaves the chart empty with MaxY back at initMaxY.
     */
    public void setList(List<StepModel> list1) {
        list.clear();
        MaxY = initMaxY;
        if (list1 != null){
            // keep only the latest entry for each hour
            for (int i = 0; i < list1.size(); i++) {
                boolean isClear = false;
                int day = DateOrH(list1.get(i).getStepDate());
                for (int j = 0; j < list.size(); j++) {
                    int dayj = DateOrH(list.get(j).getStepDate());
                    // A repeated hour removes the kept entry and appends the new one, so the last
                    // entry for that hour in list1's order wins and moves to the end of list.
                    if (day == dayj) {
                        list.remove(j);
                        list.add(list1.get(i));
                        isClear = true;
                        break;
                    }
                }
                if (!isClear) {
                    list.add(list1.get(i));
                }

            }
            for (int i = 0; i < list.size(); i++) {
                // Rounds the largest count up: above 1000 to the next thousand, otherwise to the
                // next hundred, so 2345 steps give 3000 and 456 give 500.
                if (MaxY < list.get(i).getStepNum()){
                    if (list.get(i).getStepNum() > 1000){
                        MaxY = list.get(i).getStepNum()/1000*1000 + 1000;
                    }else {
                        MaxY = list.get(i).getStepNum()/100*100 + 100;
                    }
                }
            }

        }
        // MaxY is always a multiple of 100, so the five label steps end exactly on it.
        spY = MaxY/spYnum;
        initSize();
        invalidate();
    }

    public void setTimeUnitInt(int timeUnitInt) {
        this.timeUnitInt = timeUnitInt;
    }

    public void setListener(HrViewListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the highlighted hour column without notifying the listener; redraws only on change.
     */
    public void setSelect(int num) {
        if (select != num){
            select = num;
            invalidate();
        }
    }

    /**
     * Parses the string with the Date(String) constructor and formats its hour with the "HH"
     * pattern in the default time zone; any exception during parsing or formatting gives 0.
     */
    private int DateOrH(String date){
        try {
            return Integer.valueOf(hourFormat.format(new Date(date)));
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * selectH receives the tapped entry, or null when the highlight is cleared; time receives the
     * start and end labels on each draw.
     */
    public interface HrViewListener {
        void selectH(StepModel bean);
        void time(String start, String end);
    }
}
