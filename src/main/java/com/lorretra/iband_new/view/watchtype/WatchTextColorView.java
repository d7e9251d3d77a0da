/*
 * Fills the view with a horizontal colour bar built from 85 palette colours. The paint's gradient
 * shader spans the measured width and is rebuilt in onMeasure, so onDraw only fills the rectangle
 * with that paint.
 */
package com.lorretra.iband_new.view.watchtype;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.BleTool.BleTool;

public class WatchTextColorView extends View {
    private float width = 0f;
    private float height = 0f;
    private Paint mSrcPaint;
    public WatchTextColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        mSrcPaint = new  Paint();
        mSrcPaint.setAntiAlias(true);
        mSrcPaint.setStrokeWidth(3.0f);
        mSrcPaint.setStyle(Paint.Style.FILL);
        mSrcPaint.setTextSize(20);
    }

    private void initView(){
        // With null positions the colours are spread evenly from 0 to width; MIRROR reflects the
        // gradient past the edges.
        LinearGradient linearGradient = new LinearGradient(0, 0, width, 0, getColor(), null, Shader.TileMode.MIRROR);
        mSrcPaint.setShader(linearGradient);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rebuilds the shader only when both spec sizes are positive.
        if (MeasureSpec.getSize(widthMeasureSpec) > 0 && MeasureSpec.getSize(heightMeasureSpec) > 0) {
            height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec) ;
            width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec) ;
            initView();
        }
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        canvas.drawRect(0, 0, width, height, mSrcPaint);
    }

    private int[] getColor() {
        // Eight levels for red and green and four levels for blue, each spread over 0 to 255.
        int[] red = new int[]{0, 36, 72, 109, 145, 182, 218, 255};
        int[] green = new int[]{0, 85, 170, 255};

        int[] colors = new int[85];
        for (int i = 0; i < 85; i++) {
            // Every third colour of the one-byte palette (3 bits red, 3 green, 2 blue), 0 to 252.
            int c = i * 3;
            // The four-level table gives the blue channel. For i = 10, c = 30 picks red[0], red[7]
            // and green[2], which gives rgb(0, 255, 170).
            colors[i] = Color.rgb(red[c >> 5],red[c >> 2 & 7],green[c & 3]);
            // Logs the three channel bytes of each colour.
            LogUtils.e("Color=" + BleTool.ByteToString(new byte[]{(byte) red[c >> 5], (byte) red[c >> 2 & 7], (byte) green[c & 3]}));
        }
        return colors;
    }
}
