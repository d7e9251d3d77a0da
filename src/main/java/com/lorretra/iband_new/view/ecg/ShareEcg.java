package com.lorretra.iband_new.view.ecg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lorretra.manridyblelib.msql.DataBean.WavesBean;

import java.util.ArrayList;

/**
 * The ECG strip of the shareable report: the whole recording on ECG paper (1 mm grid, bold line
 * every 5 mm), wrapped into rows like a printed trace. Each row is ROW_BOXES large boxes high; its
 * samples use the same scale as HistoryEcgView (mGridDataNum samples per 5 mm box, from the
 * recording speed, and 40 units per box around center_wave).
 */
public class ShareEcg extends View {
    /**
     * Height of one trace row, in 5 mm boxes.
     */
    private static final int ROW_BOXES = 6;

    private final EcgUtils ecg;
    private final Paint paintGrid = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintGridFine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintEcg = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<WavesBean.WaveData> waves = new ArrayList<>();

    public ShareEcg(Context context) {
        this(context, null);
    }

    public ShareEcg(Context context, AttributeSet attrs) {
        super(context, attrs);
        ecg = new EcgUtils(context);
        paintGrid.setColor(ecg.grid_bg);
        paintGrid.setStyle(Paint.Style.STROKE);
        paintGrid.setStrokeWidth(2);
        paintGridFine.setColor(ecg.grid_bg);
        paintGridFine.setStyle(Paint.Style.STROKE);
        paintGridFine.setStrokeWidth(1);
        paintGridFine.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        paintEcg.setColor(ecg.ecg_bg);
        paintEcg.setStyle(Paint.Style.STROKE);
        paintEcg.setStrokeWidth(2);
        paintEcg.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Replaces the samples; speed is the recording speed (125, 250 or 500) that sets the samples
     * per box.
     */
    public void upData(ArrayList<WavesBean.WaveData> waveData, int speed) {
        waves.clear();
        if (waveData != null) waves.addAll(waveData);
        ecg.calcGridNumFromSpeed(speed);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float grid = ecg.grid_size;
        float box = grid * 5;
        int width = getWidth();
        int height = getHeight();
        if (grid <= 0 || width < box || height < box) return;
        canvas.drawColor(ecg.bg);

        // Whole boxes only, centred in the view.
        int boxesX = (int) (width / box);
        int boxesY = (int) (height / box);
        float left = (width - boxesX * box) / 2;
        float top = (height - boxesY * box) / 2;
        float right = left + boxesX * box;
        float bottom = top + boxesY * box;
        for (int i = 0; i <= boxesY * 5; i++) {
            float y = top + i * grid;
            canvas.drawLine(left, y, right, y, i % 5 == 0 ? paintGrid : paintGridFine);
        }
        for (int i = 0; i <= boxesX * 5; i++) {
            float x = left + i * grid;
            canvas.drawLine(x, top, x, bottom, i % 5 == 0 ? paintGrid : paintGridFine);
        }

        int rows = boxesY / ROW_BOXES;
        if (waves.isEmpty() || rows == 0) return;
        int perRow = boxesX * ecg.mGridDataNum;
        float rowHeight = ROW_BOXES * box;
        float dataMax = ROW_BOXES * 40f;
        float step = box / ecg.mGridDataNum;
        Path path = new Path();
        for (int row = 0; row < rows; row++) {
            int start = row * perRow;
            if (start >= waves.size()) break;
            int end = Math.min(waves.size(), start + perRow);
            float rowTop = top + row * rowHeight;
            float centerY = rowTop + rowHeight / 2;
            for (int i = start; i < end; i++) {
                float x = left + (i - start) * step;
                float y = centerY - (waves.get(i).getX() - ecg.center_wave) * rowHeight / dataMax;
                y = Math.max(rowTop, Math.min(rowTop + rowHeight, y));
                if (i == start) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
        }
        canvas.drawPath(path, paintEcg);
    }
}
