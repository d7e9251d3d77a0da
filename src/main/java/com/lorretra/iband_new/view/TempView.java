/*
 * Plots temperature samples as a dotted line over a vertical grid of numX columns. Labels show the
 * raw value, or with tempUnit 1 the value converted by UnitUtils.getFahrenheit. onMeasure sets the
 * geometry, initSize fits the label size to the margins, and onDraw draws the grid, the line and a
 * larger dot on the selected sample. addAllHeart loads a full set and addTemp appends live samples
 * in a window of numX; both end with initSize and invalidate. Taps select or clear a sample
 * through TempViewListener, and each draw reports the time span.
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
import com.lorretra.manridyblelib.BleTool.UnitUtils;
import com.lorretra.manridyblelib.msql.DataBean.TempModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TempView extends View {

    /**
     * 折线颜色
     */
    private int line_color = Color.rgb(239, 83, 80);
    /**
     * Colour of the enlarged dot drawn over the selected sample.
     */
    private int select_color = Color.rgb(63, 223, 186);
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
     * Distance between neighbouring samples; numX samples span the full plot width, the first at
     * the left edge and the last at the right.
     */
    private float spX = 0;
    /**
     * 最大X坐标
     */
    private int numX = 15;

    /**
     * Default top of the Y range; with MinY 25 the scale covers 25 to 40 until a larger sample
     * raises it.
     */
    private final float initMaxY = 40f;
    /**
     * 最大值
     */
    private float MaxY = initMaxY;
    /**
     * 最小值
     */
    private float MinY = 25f;

    /**
     * Y 坐标分割线 间隔
     **/
    private float spY = 2;

    private int text_h = 0;
    /**
     * 边框画笔
     **/
    private Paint paint_table;
    private Paint paint_line;
    private Paint paint_circle;
    private Paint paint_text;

    private int select = -1;

    private ArrayList<TempModel> list = new ArrayList<>();

    private TempViewListener listener;

    /**
     * False after addAllHeart and true once addTemp has run; the first addTemp after a bulk load
     * clears the list.
     */
    private boolean isHR = false;

    private int timeUnitInt = 0;
    private Context mContext;

    /**
     * Only the labels change; points are still placed from the raw getUserTemp values.
     */
    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
        invalidate();
    }

    private int tempUnit = 0;

    /**
     * Does not invalidate, so the new value is used at the next draw.
     */
    public void setTimeUnitInt(int timeUnitInt) {
        this.timeUnitInt = timeUnitInt;
    }

    public TempView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * 初始化尺寸数据
     */
    private void initSize() {
        if (width/ 1000.0f >1){
            paint_table.setStrokeWidth(width/ 1000.0f);
        }else{
            paint_table.setStrokeWidth(1);
        }
        paint_line.setStrokeWidth(width / 300f);
        paint_circle.setStrokeWidth(width / 900f);

        Rect r = new Rect();
        int fontSize = 35;
        // Tries sizes width/35, width/37 and so on until the MaxY label, formatted with two
        // decimals, fits 80% of the left margin and half its height fits 80% of the bottom margin;
        // the last size tried stays if none fits.
        while (fontSize < 100) {
            paint_text.setTextSize(width / fontSize);
            String maxY = String.format("%.2f", MaxY);
            paint_text.getTextBounds(maxY, 0, (maxY).length(), r);
            if (r.width() < padding_w * 8 / 10 && r.height() / 2 < padding_h * 8 / 10) {
                break;
            }
            fontSize += 2;
        }
        text_h = (int) r.height();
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
        paint_line.setColor(line_color);
        paint_line.setStyle(Paint.Style.STROKE);
        paint_line.setStrokeWidth(7.0f);

        paint_circle = new Paint();
        paint_circle.setAntiAlias(true);
        paint_circle.setColor(line_color);
        paint_circle.setStrokeWidth(10.0f);

        paint_text = new Paint();
        paint_text.setAntiAlias(true);
        paint_text.setColor(Color.BLACK);
        paint_text.setTextAlign(Paint.Align.CENTER);
        paint_text.setTextSize(30.0f);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //X轴
        for (int i = 0; i < numX; i++) {
            // One vertical line per sample slot, at the same x as the points.
            canvas.drawLine(padding_w + spX * i, padding_h, padding_w + spX * i, height - padding_h, paint_table);
        }

        //Y尺寸
        boolean falg = table_height * spY / (MaxY - MinY) >= spX * 2;
        // 半间隔时文字隔行显示
        boolean falg2 = true;
        // falg is true when one spY step is at least two columns tall. In that case lines come
        // every spY / 2 and only every other line is labelled. With height 400 and width 1080, a
        // 2-unit step is about 50.7 px against 138.9 px, so lines stay 2 apart.
        paint_text.setTextAlign(Paint.Align.RIGHT);
        // i grows in float steps while within MaxY - MinY; for range 15 and step 2 the lines sit 0
        // to 14 above MinY.
        for (float i = 0; i <= MaxY - MinY; i += falg?spY / 2:spY) {
            if (falg2) {
                // Labels keep one decimal; the converted value is only printed, while its position
                // uses the raw scale.
                canvas.drawText(tempUnit==1? String.format("%.1f", UnitUtils.getFahrenheit(MinY + i)): String.format("%.1f", (MinY + i)), padding_w * 9 / 10, height - (padding_h + table_height * i / (MaxY - MinY)) + text_h / 2, paint_text);
            }
            canvas.drawLine(padding_w, height - (table_height * i / (MaxY - MinY) + padding_h), width - padding_w, height - (padding_h + table_height * i / (MaxY - MinY)), paint_table);
            if (falg) {
                falg2 = !falg2;
            }
        }
        //数据
        paint_text.setTextAlign(Paint.Align.CENTER);
        if (list.size() > 0) {
            String date = TimeUtil.long2MD(list.get(0).getTempDate()) + " ";
            String startTime = TimeUtil.getNowHMSTime(list.get(0).getTempDate());
            String endTime = TimeUtil.getNowHMSTime(list.get(list.size() - 1).getTempDate());
            if (listener != null) {
                listener.time(date + TimeUtil.getTimeHHMMSS12or24(mContext,startTime,timeUnitInt), date + TimeUtil.getTimeHHMMSS12or24(mContext,endTime,timeUnitInt));
            }
            Path path = new Path();
            // Reset here because the selected-dot step below leaves this paint in select_color
            // from the previous draw.
            paint_circle.setColor(line_color);
            for (int i = 0; i < list.size(); i++) {
                // Maps as y = height - (table_height * (t - MinY) / (MaxY - MinY) + padding_h);
                // height 400 with range 25–40 puts 36.5 at about y 98.7.
                float hr = list.get(i).getUserTemp();
                if (i == 0) {
                    path.moveTo(padding_w, height - (table_height * (hr - MinY) / (MaxY - MinY) + padding_h));
                } else {
                    path.lineTo(padding_w + spX * i, height - (table_height * (hr - MinY) / (MaxY - MinY) + padding_h));
                }
                canvas.drawCircle(padding_w + spX * i, height - (table_height * (hr - MinY) / (MaxY - MinY) + padding_h), 10, paint_circle);
            }
            canvas.drawPath(path, paint_line);
            if (select >= 0) {
                float hr = list.get(select).getUserTemp();
                paint_circle.setColor(select_color);
                // Drawn after the line so the radius-15 selected dot sits on top of it.
                canvas.drawCircle(padding_w + spX * select, height - (table_height * (hr - MinY) / (MaxY - MinY) + padding_h), 15, paint_circle);

            }
        }else{
            // With no data, the listener gets a whole-day span.
            if (listener != null) {
                listener.time(TimeUtil.getTimeHHMMSS12or24(mContext,"00:00:00",timeUnitInt), TimeUtil.getTimeHHMMSS12or24(mContext,"23:59:59",timeUnitInt));
            }
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        this.width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        table_width = width * 9 / 10;
        table_height = (float) (height * 9.5 / 10);


        // numX - 1 gaps between numX points; width 1080 gives table_width 972, padding_w 54 and
        // spX about 69.4.
        spX = table_width / (numX - 1);

        padding_w = (width - table_width) / 2;
        padding_h = (height - table_height) / 2;

        initSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            for (int i = 0; i < list.size(); i++) {
                // The hit zone is half a column either side of point i, so neighbouring zones
                // meet.
                if (x > padding_w + spX * i - spX / 2 && x < padding_w + spX * i + spX / 2) {
                    // Tapping the selected point clears the selection and sends upTemp; any other
                    // point becomes selected and goes to selectH.
                    if (select == i) {
                        select = -1;
                        if (listener != null) {
                            listener.upTemp(list);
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
        // Every event is consumed, so the view keeps receiving the gesture.
        return true;
    }

    public void addAllHeart(List<TempModel> heartModels) {
        isHR = false;
        select = -1;
        list.clear();
        if (heartModels != null) list.addAll(heartModels);
        if (listener != null) {
            listener.upTemp(list);
        }
        // MaxY restarts at 40; a value above it sets it to that value plus 1, so samples 36, 41.2
        // and 41.8 give 42.2.
        MaxY = initMaxY;
        for (TempModel item : list) {
            if (MaxY < item.getUserTemp()) {
                MaxY = item.getUserTemp() + 1;
            }
        }
        initSize();
        invalidate();
    }

    public void addTemp(TempModel heartModel) {
        if (isHR == false) {
            list.clear();
            isHR = true;
            select = -1;
            MaxY = initMaxY;
        }
        if (list.size() > 0) {
            // A sample whose getTempDate equals the last entry's under == is ignored.
            if (list.get(list.size() - 1).getTempDate() == heartModel.getTempDate()) {
                return;
            }
        }
        // At numX samples the oldest is removed and select shifts down to follow the same sample.
        if (list.size() >= numX) {
            list.remove(0);
            select--;
        }
        // upTemp is sent only while nothing is selected, and before the new sample is appended.
        if (select < 0) {
            if (listener != null) {
                listener.upTemp(list);
            }
        }
        list.add(heartModel);
        // MaxY only grows during live updates.
        if (MaxY < heartModel.getUserTemp()) {
            MaxY = heartModel.getUserTemp() + 1;
        }
        initSize();
        invalidate();
    }


    public void setListener(TempViewListener listener) {
        this.listener = listener;
    }

    public ArrayList<TempModel> getList() {
        // Returns the internal list itself, so changes by the caller alter what the next draw
        // shows.
        return list;
    }

    public String getOne(float f) {
        // Locale.US keeps a dot as the decimal separator on every device; 36f gives 36.0.
        return String.format(Locale.US, "%.1f", f);
    }

    /**
     * upTemp passes the internal list after loads, live updates and deselection; selectH passes
     * the tapped sample; time passes the shown span.
     */
    public interface TempViewListener {
        void upTemp(ArrayList<TempModel> list);
        void selectH(TempModel heartModel);
        void time(String startTime, String endTime);
    }
}
