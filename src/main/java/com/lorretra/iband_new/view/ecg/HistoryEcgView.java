/*
 * Draws a fixed ECG trace from a given sample list, with an optional caption near the bottom.
 * upPath keeps the list, turns it into a path using the shared EcgUtils scaling and asks for a
 * redraw. onMeasure reruns upPath with the kept list so the path matches the new size.
 * calcGridNumFromSpeed changes only the point spacing, which takes effect the next time the path
 * is built.
 */
package com.lorretra.iband_new.view.ecg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.msql.DataBean.WavesBean;

import java.util.ArrayList;

public class HistoryEcgView extends View{
    public EcgUtils ecg;
    private Paint paint_ecg;
    private Paint paint_text;
    private Path draw_path;
    /**
     * The last list given to upPath, kept by reference so the path can be rebuilt on measure.
     */
    private ArrayList<WavesBean.WaveData> waves;
    private String time;


    public HistoryEcgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public void calcGridNumFromSpeed(int speed){
        ecg.calcGridNumFromSpeed(speed);
    }

    private void initView(Context context) {
        ecg = new EcgUtils(context);
        paint_ecg = new Paint();
        paint_ecg.setAntiAlias(true);
        paint_ecg.setColor(ecg.ecg_bg);
        paint_ecg.setStyle(Paint.Style.STROKE);
        paint_ecg.setStrokeWidth(3);
        paint_ecg.setStrokeJoin(Paint.Join.ROUND);
        paint_text = new Paint();
        paint_text.setAntiAlias(true);
        paint_text.setColor(Color.BLACK);
        paint_text.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        ecg.onMeasure(width,height);
        paint_text.setTextSize(ecg.grid_size*2);
        // Rebuilds only once a list has arrived; before that there is no path to draw.
        if (waves != null) upPath(waves);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (draw_path != null) canvas.drawPath(draw_path,paint_ecg);
        // The caption is centred horizontally and sits 10 cells above the bottom edge.
        if (!StringUtil.isEmpty(time)) {
            canvas.drawText(time, ecg.width / 2, ecg.height - ecg.grid_size * 10f, paint_text);
        }
    }

    public void upPath(ArrayList<WavesBean.WaveData> waves) {
        this.waves = waves;
        // An empty list is still stored, but it keeps the previous path and triggers no redraw.
        if (waves.size() > 0) {
            Path path = new Path();
            // Starts at x 0 rather than at the padding, and the list is not trimmed, so samples
            // beyond the width fall outside the view.
            float x = 0;
            // ecg.height / 2 is integer division, so height 301 puts the baseline at 150; the
            // scaling and the clamp otherwise match EcgView.
            float y = ecg.height / 2 - (waves.get(0).getX()- ecg.center_wave) * (ecg.height - ecg.height_padding * 2) / ecg.dataMax;
            if (y < ecg.height_padding) y = ecg.height_padding;
            else if (y > (ecg.height - ecg.height_padding)) y = (ecg.height - ecg.height_padding);
            path.moveTo(x, y);
            for (int i = 1; i < waves.size(); i++) {
                x = ecg.grid_size * 5 / ecg.mGridDataNum * i;
                y = ecg.height / 2 - (waves.get(i).getX() - ecg.center_wave) * (ecg.height - ecg.height_padding * 2) / ecg.dataMax;
                if (y < ecg.height_padding) y = ecg.height_padding;
                else if (y > (ecg.height - ecg.height_padding))
                    y = (ecg.height - ecg.height_padding);
                // Logs the view width next to the x of the second point and of the last point.
                if (i == 1){
                    LogUtils.e("x="+ecg.width);
                    LogUtils.e("x="+x);
                }
                if (i == waves.size()-1){
                    LogUtils.e("x="+ecg.width);
                    LogUtils.e("x="+x);
                }
                path.lineTo(x, y);
            }
            draw_path = path;
            invalidate();
        }
    }

    public void setTime(String time) {
        this.time = time;
        invalidate();
    }
}
