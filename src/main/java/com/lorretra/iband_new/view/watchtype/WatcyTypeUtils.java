/*
 * Two helpers: one fills a watch-face model from server default-style data, and the other packs a
 * colour into two RGB565 bytes, high byte first.
 */
package com.lorretra.iband_new.view.watchtype;

import android.content.Context;

import com.lorretra.iband_new.tool.FileUtil;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.msql.DataBean.WatcyTypeModel;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyleData;

public class WatcyTypeUtils {
    public static WatcyTypeModel setDefaultStyle(Context context, DefaultStyleData defaultStyle, WatcyTypeModel watcyType){
        // A null model is replaced with a new one, and a null style returns that model unchanged.
        if(watcyType == null) watcyType = new WatcyTypeModel();
        if(defaultStyle == null) return watcyType;
        // With no background path, the path returned by FileUtil.createWhiteBitmap is used
        // instead.
        if(StringUtil.isEmpty(defaultStyle.getDefaultDialBackground())){
            watcyType.setImagePaths(FileUtil.createWhiteBitmap(context));
        }else {
            watcyType.setImagePaths(defaultStyle.getDefaultDialBackground());
        }
        // Copies each element style (battery, date, heart rate, scale, steps, digital and hand
        // time) into the model.
        watcyType.initBattery(defaultStyle.getBattery());
        watcyType.initDate(defaultStyle.getDate());
        watcyType.initHr(defaultStyle.getHeart_rate());
        watcyType.initScale(defaultStyle.getScale());
        watcyType.initStep(defaultStyle.getStept_count());
        watcyType.initTime(defaultStyle.getDigit_time());
        watcyType.initTimeHands(defaultStyle.getPointer_time());
        return watcyType;
    }

    /**
     * Keeps the top 5 bits of red, 6 of green and 5 of blue and ignores alpha. For 0xFF8040:
     * r=0xF8, g=0x80, b=0x40, so rgb16 = 0xF800|0x400|0x08 = 0xFC08 and the bytes are {0xFC,
     * 0x08}.
     */
    public byte[] getColorRGB565(int color) {
        int r = ((color & 0xFF0000 ) / 0x10000 ) & 0xF8;      //取其中的八位作为R
        int g = ((color & 0x00FF00 ) / 0x100 ) & 0xFC;      //取其中的八位作为G
        int b = color & 0x0000FF;      //取其中的八位作为B
        int rgb16 = ( r << 8 ) | (g << 3) | (b >> 3 );         //生成16位Color，
        return new byte[]{
                (byte)((rgb16 >> 8) & 0xff),
                (byte)(rgb16 & 0xff)};
    }
}
