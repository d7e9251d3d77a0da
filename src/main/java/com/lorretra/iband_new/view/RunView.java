/*
 * Draws up to fifteen StepModel records as a bar chart of getStepCalorie values, with each bar
 * coloured by sport mode, and lets a tap select one bar. onMeasure fixes the chart area and column
 * width, setList copies the data and picks the vertical scale, and onDraw reads both. onTouchEvent
 * and setSelect change the shared select index and redraw. The HrViewListener receives the
 * selected record, or null when the selection is cleared.
 */
package com.lorretra.iband_new.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lorretra.manridyblelib.msql.DataBean.StepModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RunView extends View {
    private SimpleDateFormat hourFormat;
    /**
     * Drawing copy of the data, filled only by setList and holding at most numX entries.
     */
    private ArrayList<StepModel> list;
    private int line_color = Color.argb(0x99, 0xff, 0x98, 0x00);
    private int select_color = Color.argb(0x55, 0, 0, 0);
    private Paint paint_table;
    private Paint paint_line;
    private Paint paint_circle;
    private Paint paint_text;
    private float width = 0,height = 0;
    private float table_width = 0,table_height = 0;
    private float padding_w = 0,padding_h = 0;
    private float spX = 0;
    /**
     * Number of column slots; the chart width is split into this many equal slots whether or not
     * the list fills them.
     */
    private int numX = 15;
    /**
     * Top of the vertical scale, rebuilt by setList; it never drops below initMaxY, so with MinY
     * at 0 the divisor in onDraw is at least 5.
     */
    private int MaxY = 5;
    private final int initMaxY = 5;
    private int MinY = 0;
    private HrViewListener listener;
    /**
     * Index of the highlighted bar, or -1 for none.
     */
    private int select = -1;
    private Context mContext;

    public RunView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.list = new ArrayList<StepModel>();
        this.hourFormat = new SimpleDateFormat("HH");
        this.mContext = context;
        initView();
    }

    private void initView() {
        paint_table = new Paint();
        paint_table.setAntiAlias(true);
        paint_table.setColor(Color.GRAY);
        paint_table.setStrokeWidth(3);
        //
        paint_line = new Paint();
        paint_line.setAntiAlias(true);
        paint_line.setColor(line_color);
        paint_line.setStyle(Paint.Style.STROKE);
        paint_line.setStrokeWidth(7);
        //
        paint_circle = new Paint();
        paint_circle.setAntiAlias(true);
        paint_circle.setColor(line_color);
        //
        paint_text = new Paint();
        paint_text.setAntiAlias(true);
        paint_text.setColor(Color.BLACK);
        paint_text.setTextAlign(Paint.Align.CENTER);
        paint_text.setTextSize(30);
    }

    /**
     * Scales stroke and text sizes to the measured width, e.g. a width of 1080 gives a paint_line
     * stroke of 3.6 and a text size of about 30.9; it must run after onMeasure sets width.
     */
    private void initSize() {
        paint_table.setStrokeWidth(width/1000);
        paint_line.setStrokeWidth(width/300);
        paint_circle.setStrokeWidth(width/900);
        paint_text.setTextSize(width/35);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint_text.setTextAlign(Paint.Align.RIGHT);
        paint_text.setTextAlign(Paint.Align.CENTER);
        //绘制数据柱状图
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // The getStepCalorie value, not a step count, sets the bar height.
                final int step = list.get(i).getStepCalorie();
                Log.e("abc","Calorie="+step);
                // The colour is reset for every bar, so the selection colour set below never
                // carries over to the next bar.
                paint_circle.setColor(getColor(list.get(i)));
                    // Each bar fills its slot less a tenth of spX on each side, and its top is
                    // scaled against MaxY, e.g. height 1000, table_height 850, padding_h 75, value
                    // 4 and MaxY 9 put the top at 1000-75-850*4/9, about 547.
                    canvas.drawRect(padding_w+spX*i + spX/10 ,
                            height-padding_h-table_height*(step-MinY)/(MaxY-MinY),
                            padding_w+spX*(i+1) - spX/10,
                            height-padding_h,
                            paint_circle);
                // The selected bar gets a translucent overlay of the same rectangle, drawn over
                // its own colour.
                if (select == i) {
                    paint_circle.setColor(select_color);
                    canvas.drawRect(padding_w+spX*i+spX/10,
                            height-padding_h-table_height*(step-MinY)/(MaxY-MinY),
                            padding_w+spX*(i+1)-spX/10,
                            height-padding_h,
                            paint_circle);
                }

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The chart takes 85% of each dimension and is centred, e.g. width 1000 gives table_width
        // 850, padding_w 75 and, with numX 15, spX of about 56.7.
        table_width = (float) (width*8.5/10);
        table_height = (float) (height*8.5/10);
        spX = table_width/numX;
        padding_w = (width-table_width)/2;
        padding_h = (height-table_height)/2;
        initSize();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float eventX = event.getX();
            for (int i = 0; i < list.size(); i++) {
                // Only the x position decides the hit, and the bounds are strict, so a tap exactly
                // on a slot edge, or in an empty slot past the last bar, selects nothing.
                if (eventX > padding_w+spX*i && eventX <padding_w+spX*i+spX) {
                    // Tapping the bar that is already selected clears the selection and reports
                    // null.
                    if (select == i) {
                        select = -1;
                        if (listener != null) listener.selectH(null);
                        invalidate();
                        return true;
                    } else select = i;
                    if (listener != null) listener.selectH(list.get(i));
                    invalidate();
                    return true;
                }
            }
        }
        // Every event is consumed, so the view keeps receiving the rest of each gesture even when
        // no bar was hit.
        return true;
    }

    /**
     * 设置图表数据
     */
    public void setList(List<StepModel> list) {
        if (list  == null) return;
        this.list.clear();
        // With numX or more records, only the first numX are kept, in reverse order (index 14 down
        // to 0); shorter lists keep their order. A null list leaves the current data untouched.
        if (list.size() >= numX)
            for (int i = 0; i < numX; i++) this.list.add(list.get(numX - 1 - i));
        else this.list.addAll(list);
        MaxY = initMaxY;
        // The scale is one above the largest value when that value exceeds 5, e.g. values 3, 8, 6
        // give MaxY 9; otherwise it stays at 5.
        for (StepModel item : this.list) {
            if (MaxY < item.getStepCalorie()) MaxY = item.getStepCalorie() + 1;
        }
        // New data always clears the selection and tells the listener null.
        select = -1;
        if (listener != null) listener.selectH(null);
        invalidate();
    }
    public void setListener(HrViewListener listener) {
        this.listener = listener;
    }
    public interface HrViewListener {
        void selectH(StepModel item);
    }

    /**
     * Unlike a tap, this does not notify the listener and does not check the index; an index
     * outside the list simply highlights nothing.
     */
    public void setSelect(int select) {
        if (this.select != select) {
            this.select = select;
            invalidate();
        }
    }

    //运动模式对应运动图形颜色
    public int getColor(StepModel item) {
        int mode = item.getSportMode();
        if (mode == 0) return Color.parseColor("#ab00d6f9");
        else if (mode == 1) return Color.parseColor("#abf45334");
        else if (mode == 2) return Color.parseColor("#ab0736e2");
        else if (mode == 3) return Color.parseColor("#abd83232");
        else if (mode == 4) return Color.parseColor("#abc65e18");
        else if (mode == 1001) return Color.parseColor("#1CA196");
        else if (mode == 1002) return Color.parseColor("#1E877C");
        else if (mode == 1003) return Color.parseColor("#E55F37");
        else if (mode == 5) return Color.parseColor("#7cb342");
        return Color.parseColor("#ee6f0b");
    }

}
