/*
 * Draws a short ECG trace with a white caption, keeping only the newest samples that fit across
 * the width. upPath first applies the speed to the shared EcgUtils so that list_max_size is
 * current. It then copies the tail of the input into its own list, builds a path with its own
 * scaling and asks for a redraw. onMeasure repeats this with the stored samples and speed so the
 * path follows any change of size.
 */
package com.lorretra.iband_new.view.ecg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.msql.DataBean.WavesBean;

import java.util.ArrayList;
import java.util.List;

public class MainEcgView extends View{
    public EcgUtils ecg;
    private Paint paint_ecg,paint_text,shadowPaint;
    private Path draw_path, mShadowPath;
    /**
     * This view's own copy of the last samples shown; upPath clears it and fills it again.
     */
    private ArrayList<WavesBean.WaveData> waves = new ArrayList<>();
    private String time;
    /**
     * The last speed given to upPath, reused when the view is measured.
     */
    private int speed = 0 ;


    public MainEcgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public void calcGridNumFromSpeed(int speed){
        ecg.calcGridNumFromSpeed(speed);
    }

    private void initView(Context context) {
        ecg = new EcgUtils(context);
        draw_path = new Path();
        paint_ecg = new Paint();
        paint_ecg.setAntiAlias(true);
        paint_ecg.setColor(ecg.ecg_bg);
        paint_ecg.setStyle(Paint.Style.STROKE);
        paint_ecg.setStrokeWidth(3);
        paint_ecg.setStrokeJoin(Paint.Join.ROUND);
        paint_text = new Paint();
        paint_text.setAntiAlias(true);
        paint_text.setColor(Color.WHITE);
        paint_text.setTextAlign(Paint.Align.CENTER);
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(ContextCompat.getColor(context,R.color.ecg_shape));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        ecg.onMeasure(width,height);

        paint_text.setTextSize(ecg.grid_size*2);
        // A copy is passed because upPath clears this.waves before it copies from its argument;
        // passing the field itself would empty it first.
        if (waves != null) upPath(new ArrayList<>(waves),speed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (draw_path != null) canvas.drawPath(draw_path,paint_ecg);
        if (!StringUtil.isEmpty(time)) {
            canvas.drawText(time, ecg.width / 2, ecg.height - ecg.grid_size * 10f, paint_text);
        }
    }

    public void upPath(ArrayList<WavesBean.WaveData> waves,int speed) {
        // Must run before the trim, because a change of speed reruns the layout that sets
        // list_max_size.
        ecg.calcGridNumFromSpeed(speed);
        LogUtils.e("list_max_size"+ecg.list_max_size);
        // For example, 1200 samples with a limit of 1000 keep the last 1000.
        if (waves.size()>ecg.list_max_size){
            List<WavesBean.WaveData> wave = waves.subList(waves.size() - ecg.list_max_size,waves.size());
            this.waves.clear();
            this.waves.addAll(wave);
        }else {
            this.waves.clear();
            this.waves.addAll(waves);
        }

        this.speed = speed;
        // A new path is built on every call, so an empty list clears the trace.
        draw_path = new Path();
        if (this.waves.size() > 0) {
            float x = 0;
            // Scales without the padding or dataMax, so 100 value units span the full height. For
            // example, height 300 and value 10010 give 150 - 10*300/100 = 120, which is clamped to
            // the range 0 to height.
            float y = ecg.height / 2 - (this.waves.get(0).getX()- ecg.center_wave) * ecg.height / 100;
            if (y < 0) y = 0 ;
            else if (y > ecg.height) y = ecg.height;
            draw_path.moveTo(x, y);
            for (int i = 1; i < this.waves.size(); i++) {
                // x starts at 0 and steps by one 5-cell box divided by the samples per box.
                x = ecg.grid_size * 5 / ecg.mGridDataNum * i;
                y = ecg.height / 2 - (this.waves.get(i).getX() - ecg.center_wave) * ecg.height / 100;
                if (y < 0) y = 0 ;
                else if (y > ecg.height) y = ecg.height;
                draw_path.lineTo(x, y);
            }
        }
        invalidate();
    }

    /**
     * Setting the caption redraws at once and leaves the path unchanged.
     */
    public void setTime(String time) {
        this.time = time;
        invalidate();
    }
}
