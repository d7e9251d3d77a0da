/*
 * Static helpers that turn Android bitmaps into raw byte buffers and build watch-face glyph
 * strips, with no shared state between calls. The week, time and date methods scale a position
 * from a WatchView3Bean and load numbered PNG frames from assets through getListBitmap. Each frame
 * is tinted and resized, and the frames are joined into one bitmap. That bitmap is converted by
 * getRowBitmapDataZKLX into two-byte RGB565 pixels and returned in a BitmapInfoBean with its size
 * and position. Other helpers cover shaping, rotating, cropping and scaling bitmaps, hex strings,
 * a 16-bit checksum and writing bytes to a file.
 */
package com.lorretra.manridyblelib.BleTool.zklx;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.util.TypedValue;

import com.lorretra.manridyblelib.Bean.WatchView3Bean;
import com.lorretra.manridyblelib.BleTool.LLogUtils;
import com.lorretra.manridyblelib.BleTool.create.ImageTool;
import com.lorretra.manridyblelib.BleTool.create.WatchImageEnum;
import com.lorretra.manridyblelib.BleTool.create.bean.BitmapInfoBean;
import com.lorretra.manridyblelib.BleTool.create.bean.CustomForegImageInfoBean;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class BitmapManager {
    /**
     * 创建一个新的空白图片
     *
     * @param width  图片的宽
     * @param height 图片的高
     * @return
     */
    public static Bitmap createBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap create565Bitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
    }

    /**
     * 合并图片,设置bitmap为圆形
     *
     * @param source
     * @return
     */
    public static Bitmap createCircleImage(Bitmap source) {
        // The result is a min-by-min square. The source is drawn at 0,0, so a 200x100 source keeps
        // only its left 100x100 part.
        int min = Math.min(source.getWidth(), source.getHeight());
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap target = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        canvas.drawCircle(min / 2f, min / 2f, min / 2f, paint);
        // SRC_IN keeps source pixels only where the opaque circle was just drawn, so everything
        // outside the circle stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return target;
    }

    /**
     * 旋转图片
     *
     * @param bm
     * @param orientationDegree
     * @return
     */
    public static Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {
        Matrix m = new Matrix();
        // Rotating about the centre and letting createBitmap fit the bounds means 90 degrees turns
        // a 200x100 bitmap into 100x200.
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
        try {
            return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        } catch (OutOfMemoryError ex) {
        }
        // Reached only when the rotated copy could not be allocated, so callers must handle null.
        return null;
    }


    /**
     * 裁切图片
     *
     * @param bmp
     * @param x
     * @param y
     * @param w
     * @param h
     * @return
     */
    public static Bitmap cropBitmap(Bitmap bmp, float x, float y, int w, int h) {
        // x and y are truncated toward zero, and the region must lie inside bmp or createBitmap
        // throws IllegalArgumentException.
        return Bitmap.createBitmap(bmp, (int) x, (int) y, w, h);
    }

    /**
     * 按指定比例等比例缩放图片
     *
     * @param bitmap
     * @param ratio
     * @return
     */
    public static Bitmap chanceBitmapSize(Bitmap bitmap, float ratio) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        // Both axes use the same ratio, so 0.5 turns 200x100 into 100x50.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }


    /**
     * Stacks the bitmaps top to bottom, each at y = (index * itemHight), on a width by (itemHight
     * * count) canvas. An empty list returns null.
     */
    public static Bitmap makeBitmap(List<Bitmap> bitmaps, int width, int itemHight) {
        Bitmap bitmap = null;
        for (int i = 1; i <= bitmaps.size(); i++) {
            if (bitmap == null) {
                // Allocated once on the first pass, so every item draws into the same target.
                bitmap = Bitmap.createBitmap(width, itemHight * bitmaps.size(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(bitmaps.get(i - 1), 0, (i - 1) * itemHight, null);
        }
        return bitmap;
    }

    public static byte[] getRowBitmapData2(Bitmap bitmap) {
        // getByteCount is the full pixel size, which is width*height*4 for ARGB_8888 and
        // width*height*2 for RGB_565.
        ByteBuffer buf = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buf);
        LLogUtils.d("getRowBitmapData2=", "bitmap.getConfig()="+bitmap.getConfig().name());
        // ARGB_8888 data gets each 4-byte pixel reversed, and RGB_565 data gets each byte pair
        // swapped.
        return bitmapColorConvert(bitmap.getConfig(),buf.array());
    }
    public static byte[] getRowBitmapDataZKLX(Bitmap bitmap) {
        ByteBuffer buf = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buf);
        if (Bitmap.Config.ARGB_8888==bitmap.getConfig()) {
            // 4-byte pixels become 2-byte RGB565, with translucent pixels replaced by the magenta
            // key.
            return rgb888ToRgb565ZKLX(buf.array());
        }
        // Non-ARGB_8888 data only has its byte pairs swapped, with no size change.
        return bitmapColorConvert(buf.array());
    }

    public static byte[] getRowBitmapData(Bitmap bitmap) {
        ByteBuffer buf = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buf);
        if (Bitmap.Config.ARGB_8888==bitmap.getConfig()) {
            return rgb888ToRgb565(buf.array());
        }
        return bitmapColorConvert(buf.array());
    }



    public static byte[] rgb888ToRgb565ZKLX(byte[] bumBuf) {
        List<Byte> bList = new ArrayList<>();
        // The loop reads four bytes per pixel in R, G, B, A order, so the input length must be a
        // multiple of 4 or the indexing runs past the end.
        for (int h = 0; h < bumBuf.length; h=h+4) {
            byte red = bumBuf[h];
            byte green = bumBuf[h+1];
            byte blue = bumBuf[h+2];
            byte alpha = bumBuf[h+3];
            // The top 5 bits of red and blue and the top 6 of green are kept, giving 0 to 31 and 0
            // to 63.
            byte r = (byte) (((red & 0xff) >> 3));
            byte g = (byte) (((green & 0xff) >> 2));
            byte b = (byte) (((blue & 0xff) >> 3));
            // bitsToInt with start 3 keeps the low 5 of the 8 bits, and with start 2 keeps the low
            // 6, as binary text.
            String rb = bitsToInt(getBitArray(r), 3);
            String gb = bitsToInt(getBitArray(g), 2);
            String bb = bitsToInt(getBitArray(b), 3);
            char[] chars = gb.toCharArray();
            // High byte is 5 red bits plus the top 3 green bits, and the low byte is the low 3
            // green bits plus 5 blue bits. For pure red (255,0,0) this gives 0xF8 then 0x00.
            byte h1 = (byte) Integer.parseInt(rb + chars[0] + chars[1] + chars[2], 2);
            byte h2 = (byte) Integer.parseInt(chars[3] + "" + chars[4] + "" + chars[5] + bb, 2);
            // alpha小于128的像素用品红色(0xF81F)填充
            if(alpha>=0){
                h1 = (byte) 0xf8;
                h2 = (byte) 0x1f;
            }
            bList.add(h1);
            bList.add(h2);
        }
        return listToByte(bList);
    }



    /**
     * Same packing as rgb888ToRgb565ZKLX, but the alpha byte is ignored, so every pixel keeps its
     * own colour.
     */
    public static byte[] rgb888ToRgb565(byte[] bumBuf) {
        List<Byte> bList = new ArrayList<>();
        for (int h = 0; h < bumBuf.length; h=h+4) {
            byte red = bumBuf[h];
            byte green = bumBuf[h+1];
            byte blue = bumBuf[h+2];

            byte r = (byte) (((red & 0xff) >> 3));
            byte g = (byte) (((green & 0xff) >> 2));
            byte b = (byte) (((blue & 0xff) >> 3));
            String rb = bitsToInt(getBitArray(r), 3);
            String gb = bitsToInt(getBitArray(g), 2);
            String bb = bitsToInt(getBitArray(b), 3);
            char[] chars = gb.toCharArray();
            byte h1 = (byte) Integer.parseInt(rb + chars[0] + chars[1] + chars[2], 2);
            byte h2 = (byte) Integer.parseInt(chars[3] + "" + chars[4] + "" + chars[5] + bb, 2);
            bList.add(h1);
            bList.add(h2);
        }
        return listToByte(bList);
    }


    /**
     * 取得标准的二进制数组 8个0或1
     *
     * @param value
     * @return
     */
    public static byte[] getBitArray(int value) {
        // Fills bits from the right, so bits[0] is the most significant bit. For example, 5 gives
        // 0,0,0,0,0,1,0,1.
        byte[] bits = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bits[i] = (byte) (value & 1);
            value = (byte) (value >> 1);
        }
        return bits;
    }

    /**
     * Concatenates the bits from position index to the end as '0' and '1' characters. Despite the
     * return type, the result is a binary string, not a number.
     */
    public static String bitsToInt(byte[] bits, int index) {
        StringBuilder sb = new StringBuilder();
        for (int i = index; i < bits.length; i++) {
            sb.append(bits[i]);
        }
        return sb.toString();
    }

    /**
     * A null list gives null and an empty list gives an empty array.
     */
    public static byte[] listToByte(List<Byte> sByte) {
        if (sByte == null) {
            return null;
        }
        int i = 0;
        byte[] bytes = new byte[sByte.size()];
        for (byte b : sByte) {
            bytes[i++] = b;
        }
        return bytes;
    }

    /**
     * input流转变成字节数组
     *
     * @param inStream
     * @return
     * @throws IOException
     */
    public static byte[] convert(InputStream inStream) throws IOException {
        // Rewinds to the last mark before reading, so the stream must support reset or an
        // IOException is thrown.
        inStream.reset();
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        int len = -1;
        // Copies in 512-byte chunks until end of stream.
        while ((len = inStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        outSteam.flush();
        return outSteam.toByteArray();
    }

    /**
     * Reverses the order of two-character pairs, so "AABBCC" becomes "CCBBAA". It is meant for a
     * hex string of even length, turning a big-endian byte string into little-endian.
     */
    public static String reverseHex(String hex) {
        char[] chars = hex.toCharArray();
        int length = chars.length;
        int i = length / 2;
        int j = 0;
        while (j < i) {
            char first = chars[j];
            // j steps by 2 while the bound is half the length, so the middle pair of an odd number
            // of pairs is swapped with itself.
            char tempFirst = chars[j + 1];
            int last = length - j;
            char end = chars[last - 2];
            char tempEnd = chars[last - 1];
            chars[j] = end;
            chars[j + 1] = tempEnd;
            chars[last - 2] = first;
            chars[last - 1] = tempFirst;
            j += 2;
        }
        return new String(chars);
    }

    /**
     * 反转每个像素4个字节的顺序，RGB_565格式则交给两字节版本处理
     *
     * @param config
     * @param data    图像数据
     * @return 字节顺序反转后的图像数据
     */
    public static byte[] bitmapColorConvert(Bitmap.Config config,byte[] data) {
        if (config== Bitmap.Config.RGB_565){
            return bitmapColorConvert(data);
        }
        int n = data.length;
        byte[] newData = null;
        if (data.length % 4 == 0) {
            newData = new byte[data.length];
            for (int i = 0; i < n; i += 4) {
                // Each 4-byte group is mirrored, so bytes R,G,B,A come out as A,B,G,R.
                newData[i + 0] = data[i + 3];
                newData[i + 1] = data[i + 2];
                newData[i + 2] = data[i + 1];
                newData[i + 3] = data[i + 0];
            }
        } else {
            n =data.length+data.length%4;
            newData = new byte[n];
            for (int i = 0; i < data.length - 1; i += 4) {
                newData[i + 0] = data[i + 3];
                newData[i + 1] = data[i + 2];
                newData[i + 2] = data[i + 1];
                newData[i + 3] = data[i + 0];
            }
            int fbyte = (n - 4 > data.length) ? data[n - 4] : 0;
            int mbyte = (n - 3 > data.length) ? data[n - 3] : 0;
            int lbyte = (n - 2 > data.length) ? data[n - 2] : 0;
            int sbyte = (n - 1 > data.length) ? data[n - 1] : 0;

            newData[n - 4] = (byte) sbyte;
            newData[n - 1] = (byte) fbyte;
            newData[n - 2] = (byte) mbyte;
            newData[n - 3] = (byte) lbyte;
        }

        return newData;
    }


    /**
     * 交换每两个字节的高低顺序
     *
     * @param data     图像RGB_565格式数据
     * @return 新高低字节顺序的图像数据
     */
    public static byte[] bitmapColorConvert(byte[] data) {
        int n = data.length;
        byte[] newData = null;
        if (data.length % 2 == 0) {
            newData = new byte[data.length];
            for (int i = 0; i < n; i += 2) {
                // Swaps each byte pair, so 0x12,0x34 becomes 0x34,0x12.
                newData[i + 0] = data[i + 1];
                newData[i + 1] = data[i + 0];
            }
        } else {
            // Odd input grows by one byte. For example, a,b,c becomes b,a,0,c.
            newData = new byte[data.length+1];
            for (int i = 0; i < data.length - 1; i += 2) {
                newData[i + 0] = data[i + 1];
                newData[i + 1] = data[i + 0];
            }
            newData[n - 1] = 0;
            newData[n] = data[n - 1];//尾部补零
        }

        return newData;
    }

    /**
     * Does the same byte-pair swap and odd-length padding as the single-argument
     * bitmapColorConvert.
     */
    public static byte[] bitmapConvert(byte[] data) {
        int n = data.length;
        byte[] newData = null;
        if (data.length % 2 == 0) {
            newData = new byte[data.length];
            for (int i = 0; i < n; i += 2) {
                newData[i + 0] = data[i + 1];
                newData[i + 1] = data[i + 0];
            }
        } else {
            newData = new byte[data.length + 1];
            for (int i = 0; i < data.length - 1; i += 2) {
                newData[i + 0] = data[i + 1];
                newData[i + 1] = data[i + 0];
            }
            newData[n - 1] = 0;
            newData[n] = data[n - 1];//尾部补零
        }

        return newData;
    }


    /**
     * 将bin字符串转换为byte数组
     *
     * @param bin
     * @return
     */
    public static byte[] stringToByteArray(String bin) {
        // Null or empty input returns null instead of an empty array.
        if (bin == null || bin.equals("")) {
            return null;
        }
        byte[] bt = null;
        // Uppercasing lets lowercase digits match the lookup table, so "1a" becomes 0x1A.
        String string = bin.toUpperCase();
        // An odd trailing character is dropped, because only whole pairs are converted.
        int len = string.length() / 2;
        bt = new byte[len];
        char[] chars = string.toCharArray();
        for (int i = 0; i < len; i++) {
            int item = i * 2;
            int l = charToByte(chars[item]) << 4;
            int r = charToByte(chars[item + 1]);
            bt[i] = (byte) ((l | r) & 0xFF);
        }
        return bt;
    }

    /**
     * Returns the digit's position in the uppercase hex alphabet, for example 'C' gives 12.
     */
    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 按小端每2个字节累加，结果取低2个字节
     *
     * @param bin 2Byte
     * @return
     */
    public static long sumToChecksum(byte[] bin) {
        // bin must have even length, or reading bin[i + 1] on the last byte throws
        // ArrayIndexOutOfBoundsException.
        long check = 0;
        for (int i = 0; i < bin.length; i += 2) {
            int l = (bin[i] & 0xff) << 0;
            int r = (bin[i + 1] & 0xff) << 8;
            // Each pair is read low byte first. For example, 01 02 03 04 sums to 0x0201 + 0x0403 =
            // 0x0604.
            check = check + l + r;
        }
        // Keeps only the low 16 bits of the running sum, so overflow past 0xFFFF wraps.
        return check & 0xffff;
    }

    public static byte[] byteArrayMerger(byte[] bt1, byte[] bt2) {
        // The result is bt1 followed by bt2. Neither argument may be null.
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    public static File saveByteToBin(byte[] data, String path) throws IOException {
        File file = new File(path);
        // Opening a FileOutputStream replaces any existing file at path.
        FileOutputStream fos = new FileOutputStream(file);
        DataOutputStream dos = new DataOutputStream(fos);
        dos.write(data);
        dos.flush();
        fos.flush();
        dos.close();
        fos.close();
        return file;
    }


    public static Bitmap chanceBitmapColor(Bitmap bitmap, int color) {
        if (bitmap == null) {
            return null;
        }
        // The copy has the same size and config as the input.
        Bitmap bm = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint();
        // SRC_IN with a solid colour paints every pixel in that colour while keeping the source's
        // alpha, so only the shape of the image remains.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bm;
    }

    /**
     * 按资源自身的密度加载图片，不按屏幕密度缩放
     * @param r
     * @param id
     * @return
     */
    public static Bitmap decodeResource(Resources r, int id) {
        TypedValue value = new TypedValue();
        r.getValue(id, value, true);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // getValue filled value.density with the resource's own density. Using it as the
        // target stops the decoder from scaling the image to the screen density.
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(r, id, opts);
    }

    public static BitmapInfoBean getWeekBitmap(Context context, int rgb, float rateW, float rateH, WatchView3Bean watchView3Bean) throws IOException {
        WatchImageEnum imageEnum = WatchImageEnum.Weeks;
        // scaleW maps watch coordinates to the output size and is used for both axes, so the
        // aspect ratio is kept. For example, rateW 360 on a 240-wide watch gives 1.5, and x = 100
        // becomes 150.
        float scaleW=rateW/watchView3Bean.getWidth();
        float x = watchView3Bean.getWeekX();
        float y = watchView3Bean.getWeekY();
        float maxW = watchView3Bean.getWidth()-(imageEnum.getWidth());
        float maxH = watchView3Bean.getHeight()-(imageEnum.getHeight());
        // Only the upper bound is clamped, so the glyph stays inside the watch. Negative positions
        // pass through unchanged.
        x = x>maxW?maxW:x;
        y = y>maxH?maxH:y;
        CustomForegImageInfoBean foregImageInfoBean = new CustomForegImageInfoBean();
        // Seven frames, named by the enum type plus index 0 to 6.
        foregImageInfoBean.setCount(7);
        foregImageInfoBean.setRgb(rgb);
        foregImageInfoBean.setType(imageEnum.getType());
        foregImageInfoBean.setWidth((int) (imageEnum.getWidth()*scaleW));
        foregImageInfoBean.setHeight((int) (imageEnum.getHeight()*scaleW));
        foregImageInfoBean.setX((int) (x*scaleW));
        foregImageInfoBean.setY((int) (y*scaleW));
        Bitmap listBitmap = getListBitmap(context, foregImageInfoBean,foregImageInfoBean.getCount());
        BitmapInfoBean weekBitmapInfo = new BitmapInfoBean();
        weekBitmapInfo.setWidth(listBitmap.getWidth());
        weekBitmapInfo.setHeight(listBitmap.getHeight());
        // The body is RGB565 with translucent pixels set to the magenta key, and the returned
        // width and height are those of the joined bitmap.
        weekBitmapInfo.setBody(getRowBitmapDataZKLX(listBitmap));
        weekBitmapInfo.setX(foregImageInfoBean.getX());
        weekBitmapInfo.setY(foregImageInfoBean.getY());
        return weekBitmapInfo;
    }

    public static BitmapInfoBean getTimeBitmap(Context context, int rgb,float rateW, float rateH,  WatchView3Bean watchView3Bean) throws IOException {
        WatchImageEnum imageEnum = WatchImageEnum.TimeNumber;
        LLogUtils.d("width="+rateW);
        LLogUtils.d("height="+rateH);
        LLogUtils.d("watchView3Bean.getWidth()="+watchView3Bean.getWidth());
        LLogUtils.d("watchView3Bean.getHeight()="+watchView3Bean.getHeight());

        float scaleW=rateW/watchView3Bean.getWidth();
        float x = watchView3Bean.getTimeX();
        float y = watchView3Bean.getTimeY();
        // The right margin leaves room for five glyph widths (4*w + w), so a full time string
        // fits.
        float maxW = watchView3Bean.getWidth()-(4*(imageEnum.getWidth())+imageEnum.getWidth());
        float maxH = watchView3Bean.getHeight()-(imageEnum.getHeight());
        x = x>maxW?maxW:x;
        y = y>maxH?maxH:y;

        CustomForegImageInfoBean imageInfoBean = new CustomForegImageInfoBean();
        // Eleven frames, index 0 to 10.
        imageInfoBean.setCount(11);
        imageInfoBean.setRgb(rgb);
        imageInfoBean.setType(imageEnum.getType());
        imageInfoBean.setWidth((int) (imageEnum.getWidth()*scaleW));
        imageInfoBean.setHeight((int) (imageEnum.getHeight()*scaleW));
        imageInfoBean.setX((int) (x*scaleW));
        imageInfoBean.setY((int) (y*scaleW));

        Bitmap listBitmap = getListBitmap(context, imageInfoBean,imageInfoBean.getCount());
        BitmapInfoBean timeInfoBitmap = new BitmapInfoBean();
        timeInfoBitmap.setWidth(listBitmap.getWidth());
        timeInfoBitmap.setHeight(listBitmap.getHeight());
        timeInfoBitmap.setBody(getRowBitmapDataZKLX(listBitmap));
        timeInfoBitmap.setX(imageInfoBean.getX());
        timeInfoBitmap.setY(imageInfoBean.getY());
        return timeInfoBitmap;
    }

    public static BitmapInfoBean getMonthBitmap(Context context,int rgb,float rateW, float rateH,   WatchView3Bean watchView3Bean) throws IOException {
        WatchImageEnum imageEnum = WatchImageEnum.DateNumber;
        float scaleW=rateW/watchView3Bean.getWidth();
        float x = watchView3Bean.getDateX();
        float y = watchView3Bean.getDateY();
        float maxW = watchView3Bean.getWidth()-(4*(imageEnum.getWidth())+imageEnum.getWidth());
        float maxH = watchView3Bean.getHeight()-(imageEnum.getHeight());

        x = x>maxW?maxW:x;
        y = y>maxH?maxH:y;
        CustomForegImageInfoBean foregImageInfoBean = new CustomForegImageInfoBean();
        // Twenty frames are requested. The length of 11 below means any frame that cannot be
        // opened is replaced by frame 10.
        foregImageInfoBean.setCount(20);
        foregImageInfoBean.setRgb(rgb);
        foregImageInfoBean.setType(imageEnum.getType());
        foregImageInfoBean.setWidth((int) (imageEnum.getWidth()*scaleW));
        foregImageInfoBean.setHeight((int) (imageEnum.getHeight()*scaleW));
        foregImageInfoBean.setX((int) (x*scaleW));
        foregImageInfoBean.setY((int) (y*scaleW));
        Bitmap listBitmap = getListBitmap(context, foregImageInfoBean,11);
        BitmapInfoBean timeInfoBitmap = new BitmapInfoBean();
        timeInfoBitmap.setWidth(listBitmap.getWidth());
        timeInfoBitmap.setHeight(listBitmap.getHeight());
        timeInfoBitmap.setBody(getRowBitmapDataZKLX(listBitmap));
        timeInfoBitmap.setX(foregImageInfoBean.getX());
        timeInfoBitmap.setY(foregImageInfoBean.getY());
        return timeInfoBitmap;
    }

    /**
     * Loads getCount frames named type + index + ".png" from assets, then tints, resizes and joins
     * them through ImageTool.
     */
    private static Bitmap getListBitmap(Context context, CustomForegImageInfoBean imageInfoBean,int length) throws IOException {
        List<Bitmap> mbitmaps = new ArrayList<>();
        for (int i = 0; i < imageInfoBean.getCount(); i++) {
            InputStream inputStream ;
            try {
                inputStream = context.getAssets().open(imageInfoBean.getType() + i + ".png");
            }catch ( Exception e){
                // Fallback frame is index length - 1. If it also fails to open, the IOException
                // reaches the caller.
                inputStream = context.getAssets().open(imageInfoBean.getType() + (length-1) + ".png");
            }
            Bitmap decodeStream;
            try {
                decodeStream = BitmapFactory.decodeStream(inputStream);
            } finally {
                // The stream is closed in finally even if decoding throws.
                inputStream.close();
            }
            decodeStream = ImageTool.getInstance().chanceBitmapColor(decodeStream, imageInfoBean.getRgb());
            // Every frame is brought to the same scaled width and height before being joined.
            decodeStream = ImageTool.getInstance().chanceBitmapSize(decodeStream,imageInfoBean.getWidth(),imageInfoBean.getHeight());
            mbitmaps.add(decodeStream);
        }
        // The frame width and height are passed to makeBitmap2 together with the list of frames.
        return ImageTool.getInstance().makeBitmap2(mbitmaps, imageInfoBean.getWidth(), imageInfoBean.getHeight());
    }

}
