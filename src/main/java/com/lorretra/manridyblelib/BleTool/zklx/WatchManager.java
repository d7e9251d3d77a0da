/*
 * Packs a background bitmap and three strip images, for week, time and month, into one binary file
 * held in memory and returns it as a stream. create fetches each image through BitmapManager and
 * wraps it with createImage. It then writes a 10-byte header, four 20-byte heads from
 * createBGHead, and the four wrapped blobs in the same order. Each head stores an absolute offset
 * that createBGHead computes from the header size, the four heads and the lengths of the blobs
 * before it, so the order of the heads and the order of the blobs must match.
 */
package com.lorretra.manridyblelib.BleTool.zklx;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorretra.manridyblelib.Bean.WatchView3Bean;
import com.lorretra.manridyblelib.BleTool.BleTool;
import com.lorretra.manridyblelib.BleTool.LLogUtils;
import com.lorretra.manridyblelib.BleTool.create.ImageTool;
import com.lorretra.manridyblelib.BleTool.create.bean.BitmapInfoBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>描述:中科蓝讯3.0图片文件管理</p>
 */
public class WatchManager {
    /**
     * Two-byte file signature; the 10 in headByteSize matches these two bytes plus the header
     * fields written in create with the requested widths 2, 2 and 4.
     */
    private final static byte[] sig = new byte[]{'W', 'F'};
    private final static long headByteSize = 10;
    /**
     * Size counted for each head: the 4 fixed bytes, the four 2-byte position fields and the
     * 4-byte offset written in createBGHead come to 16, so the total of 20 holds only when width
     * and height take two bytes each.
     */
    private final static long imageHeadByteSize = 20;
    /**
     * Prefix of every image blob; it counts in each blob's length, and so in the offsets and the
     * total size.
     */
    private final static byte[] imageSig  = new byte[]{'I', 'M', 0, 16};

    /**
     * Builds the file as header, then four 20-byte image heads, then the four image blobs. On any
     * exception the error is logged and passed on as an IOException.
     */
    public static InputStream create(Context context, Bitmap bitmap, int widthPx, int heightPx, int stype, WatchView3Bean watchView3Bean) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            LLogUtils.d("width=" + widthPx);
            LLogUtils.d("height=" + heightPx);
            // The background pixels come from the bitmap returned here, called with the target
            // size, not from the caller's bitmap.
            bitmap = ImageTool.getInstance().chanceBitmapSize(bitmap, widthPx, heightPx);

            byte[] rowBitmapData = BitmapManager.getRowBitmapData(bitmap);
            // The background frame count is 1, so its head later records the same full widthPx
            // that this blob holds.
            byte[] backgroundBytes = createImage(widthPx, heightPx, rowBitmapData, ZKLXImageType.background);

            BitmapInfoBean weekInfoBean = BitmapManager.getWeekBitmap(context, stype, (float) widthPx, (float) heightPx, watchView3Bean);
            // The strip is stored whole at its full width, while its head records the width
            // divided by 7, the week frame count; a 280-pixel strip gives 40, and integer division
            // drops any remainder.
            byte[] weekImageBytes = createImage(
                    weekInfoBean.getWidth(),
                    weekInfoBean.getHeight(),
                    weekInfoBean.getBody(),
                    ZKLXImageType.week);

            BitmapInfoBean timeInfoBean = BitmapManager.getTimeBitmap(context, stype, (float) widthPx, (float) heightPx, watchView3Bean);
            byte[] timeImageBytes = createImage(
                    timeInfoBean.getWidth(),
                    timeInfoBean.getHeight(),
                    timeInfoBean.getBody(),
                    ZKLXImageType.time);

            BitmapInfoBean monthInfoBean = BitmapManager.getMonthBitmap(context, stype, (float) widthPx, (float) heightPx, watchView3Bean);
            byte[] monthImageBytes = createImage(
                    monthInfoBean.getWidth(),
                    monthInfoBean.getHeight(),
                    monthInfoBean.getBody() ,
                    ZKLXImageType.month);

            // 文件头
            outputStream.write(sig);
            outputStream.write(BleTool.longToBytes(1008, 2));
            // This 4 equals the number of heads that follow and the imageNumber passed to every
            // createBGHead call.
            outputStream.write(BleTool.longToBytes(4, 2));
            // Worked example: a 2000-byte background and strips of 300, 500 and 400 bytes give 10
            // + 80 + 3200 = 3290, the full output length when the written field widths match the
            // constants.
            long totalBytesSize = headByteSize + (imageHeadByteSize) * 4 +
                    backgroundBytes.length +
                    weekImageBytes.length +
                    timeImageBytes.length +
                    monthImageBytes.length;
            LLogUtils.d("size=" + totalBytesSize);

            // 字节总数
            outputStream.write(BleTool.longToBytes(totalBytesSize, 4));
            // 背景数据
            outputStream.write(createBGHead(
                    widthPx,
                    heightPx,
                    4, 0, ZKLXImageType.background, null));
            // 星期数据
            outputStream.write(createBGHead(
                    weekInfoBean.getWidth()/ZKLXImageType.week.getNumber(),
                    weekInfoBean.getHeight(),
                    4, backgroundBytes.length, ZKLXImageType.week, weekInfoBean));
            // 时间数据
            outputStream.write(createBGHead(
                    timeInfoBean.getWidth()/ZKLXImageType.time.getNumber(),
                    timeInfoBean.getHeight(),
                    4,
                    backgroundBytes.length + weekImageBytes.length,
                    ZKLXImageType.time, timeInfoBean));
            // 月份数据
            outputStream.write(createBGHead(
                    monthInfoBean.getWidth()/ZKLXImageType.month.getNumber(),
                    monthInfoBean.getHeight(),
                    4,
                    backgroundBytes.length + weekImageBytes.length + timeImageBytes.length,
                    ZKLXImageType.month, monthInfoBean));
            // 数据
            outputStream.write(backgroundBytes);
            // The strips follow the background in the same order as their heads; the time head,
            // for example, points to 90 plus the background and week lengths, so swapping two
            // writes would misplace both.
            outputStream.write(weekImageBytes);
            outputStream.write(timeImageBytes);
            outputStream.write(monthImageBytes);
        } catch (Exception e) {
            LLogUtils.d("e="+e.getMessage());
            // Any failure, including an IOException from a write, is rethrown wrapped in a new
            // IOException, so the caller never gets a partial stream.
            throw new IOException(e);
        }
        byte[] outByte = outputStream.toByteArray();
        LLogUtils.d("outByte.length="+outByte.length);
        return new ByteArrayInputStream(outByte);
    }

    /**
     * 创建背景头文件
     * @param width             宽
     * @param height            高
     * @param imageNumber       图片数量
     * @param totalImageByte    前面图片总字节数
     * @param imagesType        图片类型
     */
    private static byte[] createBGHead(final int width,
                                      final int height,
                                      final long imageNumber,
                                      final long totalImageByte,
                                      ZKLXImageType imagesType,
                                      final BitmapInfoBean bitmapInfoBean) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // write(int) keeps only the low 8 bits, so the type code takes one byte; the codes 1, 3,
        // 11 and 23 all fit.
        bos.write(imagesType.getCode());                        // 类型
        // The count byte is always 1, and the two zero bytes pad the fixed part to 4 bytes.
        bos.write(1);                                          // 数量
        bos.write(0);
        bos.write(0);
        // The background passes no bean, so its position is 0,0; the other kinds take X and Y from
        // the bean, and the two following 2-byte fields stay zero in both branches.
        if (bitmapInfoBean == null){
            bos.write(new byte[]{0,0});                     // 第一张X轴
            bos.write(new byte[]{0,0});                     // 第一张Y轴
            bos.write(new byte[]{0,0});
            bos.write(new byte[]{0,0});
        }else {
            bos.write(BleTool.intToBytes(bitmapInfoBean.getX()));             // 第一张X轴
            bos.write(BleTool.intToBytes(bitmapInfoBean.getY()));             // 第一张Y轴
            bos.write(new byte[]{0,0});
            bos.write(new byte[]{0,0});
        }
        bos.write(BleTool.intToBytes(width));                     // 宽
        bos.write(BleTool.intToBytes(height));                    // 高
        // Absolute offset of this image's blob: with imageNumber 4 the blobs start at 10 + 80 =
        // 90, so the background gets 90 and the week image gets 90 plus the background blob
        // length.
        long i = headByteSize+ (imageHeadByteSize) * imageNumber + totalImageByte;
        bos.write(BleTool.longToBytes(i, 4));                // 第一张偏移
        return bos.toByteArray();
    }

    /**
     * 创建图片文件
     * @param width     宽
     * @param height    高
     * @param bytes     数据
     * @param imagesType  图片类型
     */
    private static byte[] createImage(final int width,
                                      final int height,
                                      final byte[] bytes,
                                      ZKLXImageType imagesType) throws IOException {
        LLogUtils.d("createImage="+imagesType.name());
        LLogUtils.d("width="+width);
        LLogUtils.d("height="+height);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The blob is the 4-byte prefix, then width and height, then the pixel bytes unchanged;
        // its length feeds both the offsets and the total size.
        bos.write(imageSig);
        bos.write(BleTool.intToBytes(width));
        bos.write(BleTool.intToBytes(height));
        bos.write(bytes);
        return bos.toByteArray();
    }



}
