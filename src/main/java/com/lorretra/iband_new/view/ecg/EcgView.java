/*
 * Animates a live ECG trace from sample batches pushed in through onEvent. Each batch lands in a
 * shared backlog list, and the first batch starts a worker thread. About every 10 ms the worker
 * moves a few samples into its own window, keeps the newest list_max_size of them, rebuilds the
 * path and posts a redraw. onDraw paints that path plus a status text taken from the last
 * EcgGroupModel, whose speed also resets the samples per box. register and unregister start and
 * stop the worker, and a stopped worker is replaced when the next batch arrives.
 */
package com.lorretra.iband_new.view.ecg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.msql.DataBean.EcgGroupModel;
import com.lorretra.manridyblelib.msql.DataBean.WavesBean;

import java.util.ArrayList;

public class EcgView extends View{
    private EcgUtils ecg;
    private Paint paint_ecg;
    private Paint paint_text;
    private Path draw_path;
    private EcgGroupModel mGroupModel;
    private EcgThread ecgThread;
    /**
     * Backlog shared with the worker thread; every access to it locks on this list.
     */
    private ArrayList<WavesBean.WaveData> models = new ArrayList<>();//数据缓存
    private int mStartColor = Color.parseColor("#01a08b");
    private int mEndColor = Color.parseColor("#ffea00");

    public EcgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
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
        paint_text.setColor(ecg.ecg_text_bg);
        paint_text.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        ecg.onMeasure(width,height);
        paint_text.setTextSize(ecg.grid_size*4);
        int[] colors = {mStartColor,mEndColor,mStartColor};
        LinearGradient linearGradient = new LinearGradient(0f, 0f, 0f,
                ecg.width, colors, null, Shader.TileMode.REPEAT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (draw_path != null){
            canvas.drawPath(draw_path,paint_ecg);
        }
        if (mGroupModel != null){
            // A negative status shows a fixed prompt, a positive status shows its value minus one,
            // and zero shows no text.
            if (mGroupModel.getStatus_connection()<0){
                canvas.drawText("准备检测", ecg.width / 2, ecg.height / 2 - ecg.grid_size * 2.5f, paint_text);
            }else if (mGroupModel.getStatus_connection()>0){
                canvas.drawText(""+(mGroupModel.getStatus_connection()-1), ecg.width / 2, ecg.height / 2 - ecg.grid_size * 2.5f, paint_text);
            }
        }
    }

    /**
     * Clears only the drawn path; the worker's window keeps its samples, so the worker's next pass
     * draws them again.
     */
    public void cleanView() {
        if (draw_path != null) {
            draw_path.reset();
            invalidate();
        }
    }

    public void register(){
        // A Thread can be started only once, so a new one is built whenever the field is null,
        // which unregister ensures.
        if (ecgThread == null){
            ecgThread = new EcgThread();
            ecgThread.register();
        }
    }

    public void unregister(){
        if (ecgThread != null){
            // The worker leaves its loop after it finishes the current pass; it is not
            // interrupted.
            ecgThread.unregister();
            ecgThread = null;
        }
    }

    public void onEvent(ArrayList<WavesBean.WaveData> model) {
        // Every batch calls register, so the arrival of data alone restarts a stopped worker.
        register();
        synchronized (models) {
            models.addAll(model);
        }
    }

    public void onEvent(EcgGroupModel groupModel) {
        mGroupModel = groupModel;
        // Speed 0 keeps the current samples per box; nothing is invalidated here, so the new
        // status shows on the next redraw.
        if (mGroupModel.getSpeed() != 0){
            ecg.calcGridNumFromSpeed(mGroupModel.getSpeed());
        }
        LogUtils.e("mGroupModel="+new Gson().toJson(mGroupModel));
    }

    public class EcgThread extends Thread{
        private ArrayList<WavesBean.WaveData> waves = new ArrayList<>();
        /**
         * Volatile, so the loop sees the flag that unregister sets from another thread.
         */
        private volatile boolean start = true;
        /**
         * Number of samples moved out of the backlog in each pass.
         */
        private int speed = 2;
        public void register(){
            this.start();
        }
        public void unregister(){
            this.start = false;
        }

        @Override
        public void run() {
            super.run();
            while (start){
                LogUtils.e("runing");
                try {
                    synchronized (models) {
                    // A larger backlog drains faster: over 1000 takes 5 per pass, over 600 takes 4
                    // and over 300 takes 3. Under 10 goes back to 2, and from 10 to 300 the last
                    // rate is kept.
                    if (models.size()>1000){
                        speed = 5;
                    }else if (models.size()> 600){
                        speed = 4;
                    }else if (models.size()> 300){
                        speed = 3;
                    }else if (models.size()< 10){
                        speed = 2;
                    }
                    for (int i = 0; i < speed; i++) {
                        if (models.size() > 0) waves.add(models.remove(0));
                    }
                    }
                    // Drops the oldest samples so the window never holds more than fits across the
                    // grid, which makes the trace scroll left.
                    while (waves.size() > ecg.list_max_size){
                        waves.remove(0);
                    }
                    upPath(waves);
                    postInvalidate();
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Runs on the worker thread; an empty window leaves the previous path in place.
         */
        public void upPath(ArrayList<WavesBean.WaveData> waves) {
            if (waves.size()>0){
                Path path = new Path();
                float x = ecg.width_padding;
                // Maps a sample to a pixel around the centre. For example, height 300, zero
                // padding, dataMax 240 and value 10060 give 150 - 60*300/240 = 75, which is then
                // clamped into the padded band.
                float y = ecg.height/2f-(waves.get(0).getX()-ecg.center_wave)*(ecg.height-ecg.height_padding*2)/ecg.dataMax;
                if (y<ecg.height_padding){
                    y=ecg.height_padding;
                }else if (y>(ecg.height-ecg.height_padding)){
                    y=(ecg.height-ecg.height_padding);
                }
                path.moveTo(x,y);
                for (int i = 1; i <waves.size(); i++) {
                    // Points start at the left padding and are spaced evenly by one 5-cell box
                    // divided by the samples per box.
                    x=ecg.width_padding+ecg.grid_size*5/ecg.mGridDataNum*i;
                    y=ecg.height/2f-(waves.get(i).getX()-ecg.center_wave)*(ecg.height-ecg.height_padding*2)/ecg.dataMax;
                    if (y<ecg.height_padding){
                        y=ecg.height_padding;
                    }else if (y>(ecg.height-ecg.height_padding)){
                        y=(ecg.height-ecg.height_padding);
                    }
                    path.lineTo(x,y);
                }
                draw_path = path;
            }
        }
    }




}
