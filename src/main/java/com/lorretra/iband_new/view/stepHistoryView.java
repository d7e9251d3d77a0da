/*
 * Draws a per-day bar chart of step totals, one column per day, with a vertical axis scaled to the
 * data in five intervals. onMeasure fixes the plot area, setList loads the DayBean entries and
 * recomputes the axis top, and onDraw reads both to place grid lines, labels and bars. Tapping a
 * column that has data toggles the shared select index and reports the bean, or null on deselect,
 * to the listener; setSelect changes the highlight without notifying it.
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

import com.lorretra.manridyblelib.msql.DataBean.DayBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class stepHistoryView extends View {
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
     * Number of day columns; replaced by setList and divides table_width into the column width
     * spX.
     */
    private int numX = 30;
    /**
     * Top of the vertical axis: at least initMaxY, always a multiple of 100, raised by setList
     * above the largest daily sum.
     */
    private int MaxY = 100;
    private final int initMaxY = 100;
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
     * Zero-based column of the highlighted bar, or -1 for none.
     */
    private int select = -1;

    private ArrayList<DayBean> list = new ArrayList<>();
    private stepHistoryViewListener listener;
    private Context mContext;
    private SimpleDateFormat hourFormat = new SimpleDateFormat("DD");

    public stepHistoryView(Context context, AttributeSet attrs) {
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
        paint_text.setTextAlign(Paint.Align.CENTER);
        paint_text.setTextSize(30);

        paint_text_step = new Paint();
        paint_text_step.setAntiAlias(true);
        paint_text_step.setColor(Color.BLACK);
        paint_text_step.setTextAlign(Paint.Align.RIGHT);
        paint_text_step.setTextSize(30);
    }

    /**
     * Scales strokes to the width, then tries text sizes width/35, width/37 and so on up to
     * width/99 until the MaxY label fits: axis labels under 80% of padding_w wide, day labels
     * under 80% of padding_h tall. If none fits, the smallest size stays. It reads width, the
     * paddings and MaxY, so it must run after onMeasure and after MaxY changes.
     */
    private void initSize(){
        if (((width / 1000)>1)){
            paint_table.setStrokeWidth(width / 1000);
        }else {
            paint_table.setStrokeWidth(1);
        }
        paint_line.setStrokeWidth(width / 300);
        paint_circle.setStrokeWidth(width / 900);

        Rect rect = new Rect();
        for (int i = 35; i < 100; i+=2) {
            paint_text_step.setTextSize(width / i);
            paint_text_step.getTextBounds(MaxY + "", 0, (MaxY + "").length(), rect);
            if (rect.width() < padding_w * 8 / 10) {
                break;
            }
        }
        // Lets onDraw lower each axis label by half its height so it sits centered on its grid
        // line.
        text_h = rect.height();

        for (int i = 35; i < 100; i+=2) {
            paint_text.setTextSize(width / i);
            paint_text.getTextBounds(MaxY + "", 0, (MaxY + "").length(), rect);
            if (rect.height() < padding_h * 8 / 10) {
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

        // Labels every numX/6th day plus the last: for numX 30 the jump is 5, giving 1, 6, 11, 16,
        // 21, 26 and 30, each centered in its column.
        int jump = numX/6;
        for (int i = 0; i < numX ; ) {
            canvas.drawText((i+1)+"", padding_w + spX*i + spX/2, height - padding_h/4, paint_text);
            if (i == numX-1){
                break;
            }
            if (i+jump < numX){
                i+=jump;
            }else {
                i = numX-1;
            }
        }

        if (list.size()>0){
            for (DayBean bean : list) {
                // the last two characters of the date are the day of month
                String dayString = bean.getDay();
                // A string of two characters or fewer falls back to "1", so that entry lands in
                // column 0; a string ending in "07" gives column 6.
                dayString = dayString.length() > 2 ?
                        dayString.substring(dayString.length() - 2, dayString.length()) : "1";
                int sum = bean.getDaySum();
                int day = Integer.valueOf(dayString) - 1;
                if (select == day){
                    paint_circle.setColor(select_color);
                    // The bar fills the middle 80% of its column, with spX/10 spare on each side,
                    // and rises by sum over MaxY-MinY of table_height.
                    canvas.drawRect(padding_w + spX * day + spX / 10,
                            height - (padding_h + table_height*(sum-MinY)/(MaxY-MinY)),
                            padding_w + spX * (day + 1) - spX / 10, height - padding_h, paint_circle);
                    // Restores the normal color so later bars are not drawn highlighted.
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
        // The plot takes 85% of each dimension and the rest splits evenly into padding: a 1000 px
        // wide view gets padding_w 75 and, with 30 days, columns about 28.3 px wide.
        table_width = (float) (width * 8.5/10);
        table_height = (float) (height * 8.5/10);
        spX = table_width/numX;
        padding_w = (width-table_width)/2;
        padding_h = (height-table_height)/2;
        initSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handles only a press and returns true for every event so the gesture stays with this
        // view. Only columns that have an entry respond; taps elsewhere change nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            float x = event.getX();
            for (int i = 0; i < list.size(); i++) {
                String dayString = list.get(i).getDay();
                dayString = dayString.length() > 2 ? dayString.substring(dayString.length() - 2,
                        dayString.length()) : "1";
                int day = Integer.valueOf(dayString) - 1;
                // The hit zone is the day's column, from padding_w + spX*day to
                // padding_w + spX*(day+1).
                if (x > padding_w + spX * day
                        && x < padding_w + spX * (day + 1)) {
                    // Tapping the highlighted column clears it and reports null.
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
     * Sets the column count to num and rescales the axis: a sum above 1000 rounds up to the next
     * thousand, any other sum above MaxY to the next hundred, so 2345 gives 3000, 456 gives 500
     * and exactly 1000 gives 1100.
     */
    public void setList(List<DayBean> list1, int num) {
        numX = num;
        spX = table_width / numX;
        list.clear();
        list.addAll(list1);
        MaxY = initMaxY;
        for (DayBean bean : list) {
            if (MaxY < bean.getDaySum()){
                if (bean.getDaySum() > 1000){
                    MaxY = bean.getDaySum()/1000*1000 + 1000;
                }else {
                    MaxY = bean.getDaySum()/100*100 + 100;
                }
            }
        }
        // MaxY is a multiple of 100, so five steps land exactly on it: 3000 gives labels every
        // 600.
        spY = MaxY/spYnum;
        initSize();
        invalidate();
    }

    public void setListener(stepHistoryViewListener listener) {
        this.listener = listener;
    }

    /**
     * Highlights column num without calling the listener; redraws only when the value changes.
     */
    public void setSelect(int num) {
        if (select != num){
            select = num;
            invalidate();
        }
    }

    public interface stepHistoryViewListener {
        void selectH(DayBean bean);
    }
}
