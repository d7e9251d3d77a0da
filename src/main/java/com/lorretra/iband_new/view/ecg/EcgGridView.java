/*
 * Paints the ECG paper that sits behind a trace: a background fill, a millimetre grid and one
 * vertical calibration bar at the left edge. The layout numbers come from this view's own
 * EcgUtils. onMeasure recomputes them from the measured size and then hands that same instance to
 * the registered listener, so the listener can read the same padding and cell size. onDraw reads
 * those values on each frame. upView changes the shape of the bar and asks for a redraw only when
 * the new value differs.
 */
package com.lorretra.iband_new.view.ecg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 心电网格图
 */
public class EcgGridView extends View{

    /**
     * Holds the cell size, padding and colours; the dimensions stay at their defaults of 300 until
     * onMeasure runs.
     */
    private EcgUtils ecg;
    private Paint paint_grid;
    private Paint paint_lin;
    private Paint paint_grid_Effect;
    private int signal = 0 ;

    public EcgGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        ecg = new EcgUtils(context);
        paint_lin = new Paint();
        paint_lin.setAntiAlias(true);
        paint_lin.setColor(ecg.ecg_bg);
        paint_lin.setStyle(Paint.Style.STROKE);
        paint_lin.setStrokeWidth(6);
        paint_lin.setStrokeJoin(Paint.Join.ROUND);
        paint_grid = new Paint();
        paint_grid.setAntiAlias(true);
        paint_grid.setColor(ecg.grid_bg);
        paint_grid.setStyle(Paint.Style.STROKE);
        paint_grid.setStrokeWidth(3);
        paint_grid.setStrokeJoin(Paint.Join.ROUND);
        paint_grid_Effect = new Paint();
        paint_grid_Effect.setAntiAlias(true);
        paint_grid_Effect.setColor(ecg.grid_bg);
        paint_grid_Effect.setStyle(Paint.Style.STROKE);
        paint_grid_Effect.setStrokeWidth(1);
        paint_grid_Effect.setStrokeJoin(Paint.Join.ROUND);
        // A dash of 4 on and 4 off draws the thin lines that lie between every fifth line.
        paint_grid_Effect.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        ecg.onMeasure(width,height);
        // Called on every measure pass, but only if a listener is already set; a listener set
        // later gets nothing until the next measure.
        if (mListener!=null){
            mListener.onEcg(ecg);
        }
    }

    private OnEcgListener mListener;

    public void setListener(OnEcgListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /*绘制背景*/
        canvas.drawColor(ecg.bg);
        /*绘制网格*/
        for (int i = 0; i <= (int) ((ecg.height-ecg.height_padding*2)/ecg.grid_size); i++) {
            // Lines run down from the top padding, one per cell, and index 0 and each multiple of
            // 5 use the thicker solid paint. For example, 30 cells high gives 31 lines, 7 of them
            // solid (0, 5, ..., 30), so the outer edges are solid.
            if (i%5==0){
                canvas.drawLine(ecg.width_padding, ecg.height_padding + i * ecg.grid_size, ecg.width - ecg.width_padding, ecg.height_padding + i * ecg.grid_size, paint_grid);
            }else {
                canvas.drawLine(ecg.width_padding, ecg.height_padding + i * ecg.grid_size, ecg.width - ecg.width_padding, ecg.height_padding + i * ecg.grid_size, paint_grid_Effect);
            }
        }
        // Vertical lines follow the same rule across the width between the two side paddings.
        for (int i = 0; i <= (int) ((ecg.width-ecg.width_padding*2)/ecg.grid_size); i++) {
            if (i%5==0) {
                canvas.drawLine(ecg.width_padding + i * ecg.grid_size, ecg.height_padding, ecg.width_padding + i * ecg.grid_size, ecg.height - ecg.height_padding, paint_grid);
            }else {
                canvas.drawLine(ecg.width_padding + i * ecg.grid_size, ecg.height_padding, ecg.width_padding + i * ecg.grid_size, ecg.height - ecg.height_padding, paint_grid_Effect);
            }
        }
        // The bar starts at the left padding and is measured in cells from the vertical centre: 40
        // draws 5 cells upward, 80 and any other value draw 10 upward, and 160 spans from 10 above
        // to 10 below.
        switch (signal){
            case 40:
                canvas.drawLine(ecg.width_padding,ecg.height/2-ecg.grid_size*5f, ecg.width_padding, ecg.height/2,paint_lin);
                break;
            case 80:
                canvas.drawLine(ecg.width_padding,ecg.height/2-ecg.grid_size*10f, ecg.width_padding, ecg.height/2,paint_lin);
                break;
            case 160:
                canvas.drawLine(ecg.width_padding,ecg.height/2-ecg.grid_size*10f, ecg.width_padding, ecg.height/2+ecg.grid_size*10f,paint_lin);
                break;
                default:
                    canvas.drawLine(ecg.width_padding,ecg.height/2-ecg.grid_size*10f, ecg.width_padding, ecg.height/2,paint_lin);
        }

    }
    /**
     * Receives this view's EcgUtils after each measure pass.
     */
    public interface OnEcgListener{
        void onEcg(EcgUtils ecg);
    }
    /**
     * Skips the redraw when the value is unchanged; the starting value 0 selects the default bar.
     */
    public void upView(int signal){
        if (this.signal != signal){
            this.signal = signal;
            invalidate();
        }
    }
}
