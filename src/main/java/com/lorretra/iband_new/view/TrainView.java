/*
 * Draws one filled bar whose height is the step model's calorie value scaled against a
 * caller-given maximum, coloured by the model's sport mode. onMeasure derives the chart area and
 * paint sizes from the view size. setMode stores the model, maximum and selected flag, then
 * requests a redraw. onDraw reads that shared state and, when selected, paints the same rectangle
 * again with a translucent dark overlay.
 */
package com.lorretra.iband_new.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.lorretra.manridyblelib.msql.DataBean.StepModel;

import java.text.SimpleDateFormat;

/**
 * action :运动图标
 */

public class TrainView extends View {
    private Context mContext;
    private Paint paint_circle;
    private Paint paint_line;
    private Paint paint_table;
    private Paint paint_text;

    private int line_color = Color.argb(0x99,0xff,0x98,0x00);
    /**
     * Low alpha lets the sport-mode colour show through the overlay drawn on a selected bar.
     */
    private int select_color = Color.argb(0x55,0x00,0x00,0x00);
    private float width =0;//控件宽
    private float height =0;//控件高
    private float table_height =0;//图表高
    private float padding_h =0;//边框上下间隔
    /**
     * Stays 5 until setMode replaces it; it is the denominator of the bar scale.
     */
    private int MaxY =5;//y轴最大坐标
    private final int initMaxY = 5;//初始化最大坐标
    private int MinY =0;//y轴最小坐标
    private StepModel stepModel;
    private boolean select = false;
    private SimpleDateFormat hourFormat = new SimpleDateFormat("HH");

    public TrainView(Context context) {
        super(context);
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
        paint_text .setTextAlign(Paint.Align.RIGHT);
        paint_text.setTextAlign(Paint.Align.CENTER);
        if(stepModel!=null) {
            int y = stepModel.getStepCalorie();
            paint_circle.setColor(getColor(stepModel));
            // The bar spans the middle 80% of the width and rises from the bottom padding by
            // table_height*(y-MinY)/(MaxY-MinY). With height 200 (table 170, padding 15), calorie
            // 50 and MaxY 100, the top is 185-85 = 100. The sum is done in float, and the top is
            // not clamped.
            canvas.drawRect(
                    (width)/10,
                    (height - padding_h)-((table_height)*(y-MinY)/(MaxY-MinY)),
                    width-(width)/10,
                    height-padding_h,paint_circle);
            if (select){
                // Reuses paint_circle; onDraw resets its colour from the sport mode at the start
                // of the next draw.
                paint_circle.setColor(select_color);
                canvas.drawRect(
                        (width)/10,
                        (height - padding_h)-((table_height)*(y-MinY)/(MaxY-MinY)),
                        width-(width)/10,
                        height-padding_h,paint_circle);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize returns the spec size for EXACTLY or AT_MOST and the suggested minimum
        // only when UNSPECIFIED.
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        //图表高度，和可控高度的 85%
        table_height = (float) (height*8.5/10);
        //上下间隔相等，获取高度减去图标高度，再除2
        padding_h = (height - table_height)/2;
        // Must follow the width update, because every paint size is derived from it.
        initSize();
    }

    public void setMode(StepModel stepModel,int  maxSteps, boolean select){
        // A null model leaves the previous model, maximum and selection in place and skips the
        // redraw.
        if (stepModel == null)return;
        this.stepModel = stepModel;
        MaxY = maxSteps;
            if (this.select != select){
                this.select = select;
            }
            // Always redraws, so a new maximum or model alone also repaints.
            invalidate();

    }
    /**
     * Maps each listed sport mode to a fixed colour and sends any other code to the final branch.
     * Codes 0 to 4 use eight-digit strings whose first pair is alpha, so those bars are
     * translucent.
     */
    public int  getColor(StepModel stepModel){
        int type = stepModel.getSportMode();
        if (type == 0) {
            return Color.parseColor("#ab00d6f9");
        }else if (type == 1){
            return Color.parseColor("#abf45334");
        }else if (type == 2){
            return Color.parseColor("#ab0736e2");
        }else if (type == 3){
            return Color.parseColor("#abd83232");
        }else if (type == 4){
            return Color.parseColor("#abc65e18");
        }else if (type == 1001){
            return Color.parseColor("#1CA196");
        }else if (type == 1002){
            return Color.parseColor("#1E877C");
        }else if (type == 1003){
            return Color.parseColor("#E55F37");
        }else if (type == 5){
            return Color.parseColor("#7cb342");
        }else if (type == 6){
            return Color.parseColor("#EE6F0B");
        }else if (type == 7){
            return Color.parseColor("#32b9ff");
        }else if (type == 8){
            return Color.parseColor("#5aa1ed");
        }else if (type == 9){
            return Color.parseColor("#283AE8");
        }else if (type == 10){
            return Color.parseColor("#01900b");
        }else if (type == 11){
            return Color.parseColor("#ff0871");
        }else if (type == 12){
            return Color.parseColor("#08ff7f");
        }else if (type == 13){
            return Color.parseColor("#ff770a");
        }else if (type == 14){
            return Color.parseColor("#00b0ff");
        }else {
            return Color.parseColor("#ee6f0b");
        }
    }


}
