/*
 * Holds the drawing constants and the size-based layout that the ECG views share. The constructor
 * fixes one cell at one millimetre in pixels. onMeasure fits the padding so the grid holds whole
 * 5-cell boxes, and from that derives how many samples fit across and the value range that fills
 * the height. calcGridNumFromSpeed changes the samples per box and reruns that layout.
 */
package com.lorretra.iband_new.view.ecg;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

public class EcgUtils {
    public float grid_size = 0;         //网格大小
    public int bg = Color.rgb(245,245,245);//创建画布颜色
    public int grid_bg = Color.rgb(246,81,65); //网格颜色
    public int ecg_bg = Color.rgb(48,39,39); //心电线颜色
    public int ecg_text_bg = Color.rgb(255,0,0); //文字颜色
    public int width = 300;
    public float width_padding = 0;
    public int height = 300;
    public float height_padding = 0;
    public int mGridDataNum = 50;//每5个网格画出的点数
    public int list_max_size = 50;//心电数据的列表最大值
    /**
     * Sample value drawn on the vertical centre line; the views subtract it before scaling.
     */
    public int center_wave = 10000;

    float width_boxNum  =0;
    float height_boxNum  =0;
    float dataMax = 120;

    public EcgUtils(Context context) {
        grid_size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 方法会在onMeasure调用
     */
    public void onMeasure(int width, int height) {
        if (width > 0 && height > 0) {
            //更新高度
            this.height = height;
            // The padding is half of what is left after the whole 5-cell boxes. For example,
            // height 305 px with 10 px cells leaves 5, which gives 2.5 px at top and bottom.
            this.height_padding = (height % (grid_size * 5)) / 2;
            // An odd cell count means an odd box count; adding 2.5 more cells on each side drops
            // one box so the centre falls on a box edge.
            if ((int) ((height - height_padding * 2) / grid_size) % 2 == 1) {
                this.height_padding += grid_size * 2.5f;//+2.5格
                this.height_boxNum -= 1;
            }

            //更新宽度
            this.width = width;
            this.width_boxNum = (width / (grid_size * 5));
            this.width_padding = (width % (grid_size * 5)) / 2;
            // For example, 20 boxes across at 50 samples per box allow 1000 samples.
            this.list_max_size = (int) ((width - this.width_padding * 2) / (grid_size * 5) * mGridDataNum);

            //更新值最大值
            this.height_boxNum = (height - height_padding * 2) / (grid_size * 5);
            // Each box spans 40 value units, so 6 boxes give a range of 240.
            this.dataMax = height_boxNum * 40;

        }
    }

    public void calcGridNumFromSpeed(int speed){
        int num = 50;
        switch (speed){
            case 125:
                num = 100;
                break;
            case 250:
                num = 50;
                break;
            case 500:
                num = 25;
                break;
                default:
                    num = 50;
        }
        // Relayout runs only when the count changes, and it keeps list_max_size in step with the
        // new samples per box.
        if (mGridDataNum != num){
            mGridDataNum = num;
            onMeasure(width,height);
        }
    }

}
