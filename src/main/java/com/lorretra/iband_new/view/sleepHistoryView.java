/*
 * Draws a chart with one column per day and numX columns in all. Each day gets two overlapping
 * bars: its max value and its min value, each divided by 60. setList copies the data and grows the
 * y maximum. onMeasure sizes the chart to 85% of the view and recomputes column width. onDraw
 * paints labels and bars from that state. A tap toggles the column under the finger and reports
 * the DayBean, or null, to the listener; setSelect changes the highlight silently.
 */
package com.lorretra.iband_new.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.msql.DataBean.DayBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * action :月睡眠图标
 */

public class sleepHistoryView extends View {
    private Context mContext;
    private Paint paint_circle;
    private Paint paint_line;
    private Paint paint_table;
    private Paint paint_text;

    private int line_color = Color.argb(0x88,0x67,0x3a,0xb7);
    private int select_color = Color.argb(0x88,0x00,0x00,0x00);
    private float width =0;//控件宽
    private float height =0;//控件高
    private float table_width =0;//图表宽
    private float table_height =0;//图表高
    private float padding_w =0;//边框左右间隔
    private float padding_h =0;//边框上下间隔
    /**
     * Recomputed in both onMeasure and setList, since either may change the table width or numX.
     */
    private float spX=0;//图表的纵列间隔
    private int numX=30;//图标x轴数量
    /**
     * Starts at 1 and is only raised by setList, never lowered, so it keeps the largest value seen
     * across calls.
     */
    private int MaxY =1;//y轴最大坐标
    private int MinY =0;//y轴最小坐标
    private ArrayList<DayBean> list = new ArrayList<DayBean>();
    /**
     * Zero-based selected column (day minus one), or -1 for none.
     */
    private int select =-1;

    private SimpleDateFormat hourFormat = new SimpleDateFormat("DD");

    public sleepHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext =context;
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
        paint_circle = new Paint();
        paint_circle.setAntiAlias(true);
        paint_circle.setColor(line_color);
        paint_text = new Paint();
        paint_text.setAntiAlias(true);
        paint_text .setColor(Color.BLACK);
        paint_text.setTextAlign(Paint.Align.CENTER);
        paint_text.setTextSize(30);
    }

    private void initSize(){
        if(width/1000>1) {paint_table.setStrokeWidth(width/1000);
        }else {paint_table.setStrokeWidth(1);}
        paint_line.setStrokeWidth(width/300);
        paint_circle.setStrokeWidth(width/900);
        paint_text.setTextSize(width/35);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制横坐标
        canvas.drawLine(padding_w,height-padding_h,width-padding_w,height-padding_h,paint_table);
        paint_text .setTextAlign(Paint.Align.RIGHT);
        paint_text.setTextAlign(Paint.Align.CENTER);
        // With numX 30 the step is 5, so labels 1, 6, 11, 16, 21 and 26 are drawn. Then i jumps to
        // 29 for label 30, and adding numX ends the loop.
        int step = numX/6;
        for (int i = 0; i < numX; ) {
            canvas.drawText((i+1)+"",padding_w+i*spX+spX/2,height-padding_h/4,paint_text);
            if (i==numX-1) i =i+numX; //这里实现最后一个刻度显示
            else if (i + step < numX) i = i+step;
            else i = numX - 1;
        }
        if (list.size()>0){
            for (DayBean dayBean :list) {
                // Only the last two characters pick the column, so a day ending in "07" lands in
                // column 6. Strings of two characters or fewer all go to column 0.
                String day = dayBean.getDay();
                if (day.length()>2)
                    day = day.substring(day.length() - 2,day.length());
                else day = "1";
                // Dividing by 60f keeps fractions, matching the scale setList uses to build MaxY.
                float y = dayBean.getDayMax()/60f;
                float y2 = dayBean.getDayMin()/60f;
                int x = StringUtil.orInt(day)-1;
                if (select==x){
                    paint_circle.setColor(select_color);
                    // Each bar is inset by a tenth of the column width on both sides. For a
                    // 1000x400 view (padding 75 and 30, spX about 28.33, table height 340) with
                    // MaxY 10, a max of 480 gives y 8. Column 6 then spans about 247.8 to 270.5
                    // across and 98 to 370 down.
                    canvas.drawRect(
                            padding_w+spX*x+spX/10,
                            height-padding_h-(table_height)*(y-MinY)/(MaxY-MinY),
                            padding_w+spX*(x+1)-spX/10,
                            height-padding_h,paint_circle);
                    // The min bar is painted over the max bar with the same translucent paint, so
                    // the overlapping lower part looks denser.
                    canvas.drawRect(
                            padding_w+spX*x+spX/10,
                            height-padding_h-(table_height)*(y2-MinY)/(MaxY-MinY),
                            padding_w+spX*(x+1)-spX/10,
                            height-padding_h,paint_circle);
                    // Restores the normal colour so later days in the loop are not drawn as
                    // selected.
                    paint_circle.setColor(line_color);
                }
                else {
                    canvas.drawRect(
                            padding_w+spX*x+spX/10,
                            height-padding_h-(table_height)*(y-MinY)/(MaxY-MinY),
                            padding_w+spX*(x+1)-spX/10,
                            height-padding_h,paint_circle);
                    canvas.drawRect(
                            padding_w+spX*x+spX/10,
                            height-padding_h-(table_height)*(y2-MinY)/(MaxY-MinY),
                            padding_w+spX*(x+1)-spX/10,
                            height-padding_h,paint_circle);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        //图表宽高，和可控宽高的 85%
        table_width = (float) (width*8.5/10);
        table_height = (float) (height*8.5/10);
        spX = table_width/numX;
        //上下左右间隔相等，控件宽度或高度减去图标宽度或高度，再除2
        padding_w = (width - table_width)/2;
        padding_h = (height - table_height)/2;
        initSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled; returning true for every event keeps the rest of the
        // gesture coming to this view.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                for (int i = 0; i < list.size(); i++) {
                    String day = list.get(i).getDay();
                    if (day.length()>2)
                        day = day.substring(day.length() - 2,day.length());
                    else day = "1";
                    // Integer.valueOf throws NumberFormatException if the last two characters are
                    // not a number.
                    int tempSelect = Integer.valueOf(day) - 1;
                    // The window is spX wide, starting at padding_w + tempSelect*spX. For column 0
                    // with the example sizes, that is 75 to about 103.3.
                    if (x>padding_w+tempSelect*spX&&
                            x<padding_w+(tempSelect+1)*spX){
                        // Tapping the selected column clears it and passes null. Tapping another
                        // column selects it and passes its DayBean. The inner break stops at the
                        // first match, so with duplicate days only the first entry is reported.
                        if (select == tempSelect){
                            select = -1;
                            if (listener!=null) listener.selectH(null);
                        }else {
                            select = tempSelect;
                            if (listener!=null) listener.selectH(list.get(i));
                        }
                        invalidate();
                        break;
                    }
                }
                break;
        }
        return true;
    }

    public void setList(List<DayBean> list,int num) {
        this.numX = num;
        spX = table_width/numX;
        this.list.clear();
        // addAll copies the entries into the view's own list, so later edits to the caller's list
        // do not show.
        this.list.addAll(list);
        for (DayBean dayBean:this.list) {
            int maybeMax;
            // Takes the larger of max and min, truncates it by integer division and adds one so
            // the tallest bar stays below the top. For example, 450 gives 7, then 8, which is
            // above the drawn height of 7.5.
            if (dayBean.getDayMax()>dayBean.getDayMin())
                maybeMax = dayBean.getDayMax()/60;
            else maybeMax = dayBean.getDayMin()/60;
            maybeMax+=1;
            if (MaxY<maybeMax) MaxY = maybeMax;
        }
        invalidate();
    }

    private SleepHistoryViewListener listener;

    public void setListener(SleepHistoryViewListener listener) {
        this.listener = listener;
    }

    public interface SleepHistoryViewListener{
        void selectH(DayBean model);
    }

    /**
     * Does not call the listener, and redraws only when the value changes.
     */
    public void setSelect(int select) {
        if (this.select!=select){
            this.select = select;
            invalidate();
        }
    }
}
