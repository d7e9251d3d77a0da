/*
 * Draws a line chart of microcirculation readings on a grid of numX vertical lines and rowsY + 1
 * labelled horizontal lines. Each reading's index picks its column and its value sets its height
 * against MaxY. Readings arrive either as a whole batch through addAllHeart, or one at a time
 * through addHeart in live mode, where the oldest point drops once numX are held; both paths raise
 * MaxY to fit and redraw. Each draw reports the shown time span to the listener. A tap on a column
 * selects or deselects that point and reports either the reading or the whole list.
 */
package com.lorretra.iband_new.view;

import android.annotation.SuppressLint;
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
import com.lorretra.manridyblelib.msql.DataBean.MicrocirculationModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Line chart of microcirculation readings, one point per column for up to numX columns. The Y axis
 * runs from 0 to MaxY (0.2, raised when a reading is higher). Like BOView it reports the shown time
 * range, a tapped point (selectH) and the list behind the chart (upMicro).
 */
public class MicroView extends View {
    private final int line_color = Color.rgb(0x26, 0xb1, 0x92);
    private final int select_color = Color.rgb(0xef, 0x53, 0x50);

    private Paint paint_table;
    private Paint paint_line;
    private Paint paint_circle;
    private Paint paint_text;

    private float width = 0;
    private float height = 0;
    private float table_height = 0;
    private float padding_w = 0;
    private float padding_h = 0;
    /**
     * Horizontal distance between adjacent columns, set in onMeasure from the table width.
     */
    private float spX = 0;
    private final int numX = 15;
    private static final float initMaxY = 0.2f;
    /**
     * Top of the Y axis; reset to initMaxY for each new data set and only raised after that,
     * through upMaxY.
     */
    private float MaxY = initMaxY;
    /**
     * Number of labelled rows between 0 and MaxY.
     */
    private final int rowsY = 4;
    private int text_h = 0;
    /**
     * Index into list of the tapped point, or -1 when none is selected.
     */
    private int select = -1;
    private final ArrayList<MicrocirculationModel> list = new ArrayList<>();
    private MicroViewListener listener;
    /**
     * True while addHeart is feeding readings; addAllHeart clears it, so the next addHeart starts
     * a new list.
     */
    private boolean isLive = false;
    private int timeUnitInt = 0;
    private final Context mContext;

    public interface MicroViewListener {
        void time(String startTime, String endTime);

        void selectH(MicrocirculationModel model);

        void upMicro(ArrayList<MicrocirculationModel> list);
    }

    public MicroView(Context context) {
        this(context, null);
    }

    public MicroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        paint_table = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_table.setColor(Color.GRAY);
        paint_table.setStrokeWidth(1);

        paint_line = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_line.setColor(line_color);
        paint_line.setStyle(Paint.Style.STROKE);
        paint_line.setStrokeWidth(5);

        paint_circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_circle.setColor(line_color);

        paint_text = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_text.setColor(Color.BLACK);
        paint_text.setTextSize(30);
    }

    /**
     * Two-decimal text for the axis labels; Locale.US keeps the decimal separator a dot, so 0.05
     * becomes "0.05".
     */
    private String label(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Strokes and label size scale with the view width, so this runs after onMeasure and again
     * whenever MaxY may have changed.
     */
    private void initSize() {
        paint_table.setStrokeWidth(Math.max(1, width / 1000));
        paint_line.setStrokeWidth(width / 300);
        Rect rect = new Rect();
        String widest = label(MaxY);
        // Largest label size that fits in the side padding.
        for (int i = 35; i < 100; i += 2) {
            // Sizes shrink from width/35 as i grows by 2, and the first size that fits 80% of the
            // padding wins; if none fits, the last size tried (width/99) stays. A width of 1000
            // starts at about 28.6.
            paint_text.setTextSize(width / i);
            paint_text.getTextBounds(widest, 0, widest.length(), rect);
            if (rect.width() < padding_w * 8 / 10 && rect.height() / 2f < padding_h * 8 / 10) break;
        }
        // Used to centre each label vertically on its grid line.
        text_h = rect.height();
    }

    /**
     * Maps 0 to the bottom grid line and MaxY to the top one. With height 400 (table 380, padding
     * 10) and MaxY 0.2, a reading of 0.1 lands at 400 - 10 - 190 = 200.
     */
    private float yOf(float value) {
        return height - padding_h - table_height * value / MaxY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The grid takes 90% of the width and 95% of the height, centred. A width of 1000 gives a
        // 900 table, padding_w 50 and spX = 900 / 14 ≈ 64.3.
        float table_width = width * 9 / 10;
        table_height = height * 9.5f / 10;
        spX = table_width / (numX - 1);
        padding_w = (width - table_width) / 2;
        padding_h = (height - table_height) / 2;
        initSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws one vertical line per column, numX in all, whether or not a reading fills it.
        for (int i = 0; i < numX; i++) {
            canvas.drawLine(padding_w + spX * i, padding_h, padding_w + spX * i, height - padding_h, paint_table);
        }
        paint_text.setTextAlign(Paint.Align.RIGHT);
        // Draws rowsY + 1 lines from 0 to MaxY. With MaxY 0.2 the labels read 0.00, 0.05, 0.10,
        // 0.15 and 0.20, right-aligned just left of the grid.
        for (int i = 0; i <= rowsY; i++) {
            float value = MaxY * i / rowsY;
            float y = yOf(value);
            canvas.drawText(label(value), padding_w * 9 / 10, y + text_h / 2f, paint_text);
            canvas.drawLine(padding_w, y, width - padding_w, y, paint_table);
        }

        if (list.size() > 0) {
            String first = list.get(0).getDate();
            String last = list.get(list.size() - 1).getDate();
            // The day comes from the first reading only, so the end label carries that day too,
            // with the time of the last reading.
            String day = TimeUtil.long2MD(TimeUtil.TimeYMDHMSTolong(first)) + " ";
            if (listener != null) {
                listener.time(day + TimeUtil.getTimeHHMMSS12or24(mContext, timePart(first), timeUnitInt),
                        day + TimeUtil.getTimeHHMMSS12or24(mContext, timePart(last), timeUnitInt));
            }
            Path path = new Path();
            paint_circle.setColor(line_color);
            // Point i always sits in column i, so the chart relies on the list being in time order
            // and at most numX long.
            for (int i = 0; i < list.size(); i++) {
                float x = padding_w + spX * i;
                float y = yOf(list.get(i).getMicro());
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
                canvas.drawCircle(x, y, 10, paint_circle);
            }
            canvas.drawPath(path, paint_line);
            // Redraws the selected point larger, in select_color, on top of its normal dot.
            if (select >= 0 && select < list.size()) {
                paint_circle.setColor(select_color);
                canvas.drawCircle(padding_w + spX * select, yOf(list.get(select).getMicro()), 15, paint_circle);
            }
        } else if (listener != null) {
            listener.time(TimeUtil.getTimeHHMMSS12or24(mContext, "00:00:00", timeUnitInt),
                    TimeUtil.getTimeHHMMSS12or24(mContext, "23:59:59", timeUnitInt));
        }
    }

    /**
     * The part after the first space of "yyyy-MM-dd HH:mm:ss", or the whole string.
     */
    private static String timePart(String date) {
        String[] parts = date.split(" ");
        return parts.length >= 2 ? parts[1] : parts[0];
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN selects. The hit band for column i is spX wide and centred on its line,
        // and only columns that hold a reading are tested.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            for (int i = 0; i < list.size(); i++) {
                if (x > padding_w + spX * i - spX / 2 && x < padding_w + spX * i + spX / 2) {
                    // Tapping the selected point again clears the selection and hands the full
                    // list back through upMicro.
                    if (select == i) {
                        select = -1;
                        if (listener != null) listener.upMicro(list);
                    } else {
                        select = i;
                        if (listener != null) listener.selectH(list.get(i));
                    }
                    invalidate();
                    return true;
                }
            }
        }
        // Returns true for every event so the view keeps receiving the rest of the gesture.
        return true;
    }

    private void upMaxY(float value) {
        // Leaves 10% headroom above a new maximum: a reading of 0.3 with MaxY 0.2 sets MaxY to
        // 0.33.
        if (value > MaxY) MaxY = value * 1.1f;
    }

    /**
     * Replaces the readings (oldest first) and leaves live mode.
     */
    public void addAllHeart(List<MicrocirculationModel> models) {
        isLive = false;
        select = -1;
        list.clear();
        if (models != null) list.addAll(models);
        // MaxY restarts at 0.2 and is raised only by the new readings, so a batch of smaller
        // values shrinks the axis back.
        MaxY = initMaxY;
        for (MicrocirculationModel model : list) upMaxY(model.getMicro());
        if (listener != null) listener.upMicro(list);
        // Runs again because the widest label, and so the text size, depends on MaxY.
        initSize();
        invalidate();
    }

    /**
     * Appends a live reading; the first one after addAllHeart starts a fresh list. At most numX
     * points are kept.
     */
    public void addHeart(MicrocirculationModel model) {
        if (model == null) return;
        // The first live reading after a batch throws the batch away.
        if (!isLive) {
            list.clear();
            isLive = true;
            select = -1;
            MaxY = initMaxY;
        }
        if (list.size() > 0) {
            MicrocirculationModel lastModel = list.get(list.size() - 1);
            // A reading equal in value and date to the last one is ignored, so a repeated delivery
            // does not add a duplicate point.
            if (lastModel.getMicro() == model.getMicro() && String.valueOf(lastModel.getDate()).equals(model.getDate())) {
                return;
            }
        }
        // Dropping the oldest point shifts every index down by one, so select moves with its
        // point.
        if (list.size() >= numX) {
            list.remove(0);
            select--;
        }
        list.add(model);
        upMaxY(model.getMicro());
        // While a point is selected, the listener keeps showing that point rather than the
        // refreshed list.
        if (select < 0 && listener != null) listener.upMicro(list);
        initSize();
        invalidate();
    }

    public void setListener(MicroViewListener listener) {
        this.listener = listener;
    }

    public void setTimeUnitInt(int timeUnitInt) {
        this.timeUnitInt = timeUnitInt;
    }
}
