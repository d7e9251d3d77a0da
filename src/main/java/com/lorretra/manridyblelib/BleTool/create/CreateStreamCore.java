/*
 * Builds a binary watch-face file from a background bitmap, one foreground colour, a layout bean
 * and an applet stream, and returns it as an in-memory stream. create scales the background and
 * asks createBean for fourteen foreground groups, some of them empty, placed at clamped and scaled
 * positions. It renders each group's frames from asset PNGs drawn over the background and collects
 * fifteen BitmapInfoBean entries with indexes 1 to 15. createStream then joins a 42-byte header,
 * the applet bytes, a 1024-byte table of 64 sixteen-byte descriptors and the converted bodies, in
 * that order. createResBean gives body offsets starting at 1024 in list order, so the descriptor
 * table and the body must come from the same list in the same order.
 */
package com.lorretra.manridyblelib.BleTool.create;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lorretra.manridyblelib.Bean.WatchView3Bean;
import com.lorretra.manridyblelib.BleTool.HexUtil;
import com.lorretra.manridyblelib.BleTool.LogTool;
import com.lorretra.manridyblelib.BleTool.create.bean.BitmapInfoBean;
import com.lorretra.manridyblelib.BleTool.create.bean.CustomForegImageInfoBean;
import com.lorretra.manridyblelib.BleTool.create.bean.ResDescBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 表盘核心类 用于将数据转化为表盘流
 */

public class CreateStreamCore {
    /**
     * Lazily created shared instance and the class's only field, so calls keep no state between
     * them; createStream reaches the private builders through it.
     */
    private static CreateStreamCore instance;

    /**
     * Creates the instance on the first call and tests for null again inside the class lock, so
     * two threads that both pass the first null test do not each construct one.
     */
    public static CreateStreamCore getInstance() {
        if (instance == null) {
            synchronized (CreateStreamCore.class) {
                if (instance == null) {
                    instance = new CreateStreamCore();
                }
            }
        }
        return instance;

    }


    /**
     * Needs the target pixel size w×h, the colour applied to every foreground glyph and the applet
     * stream. Any failure while building the bitmap entries is rethrown as IOException with the
     * cause attached. Assembly happens only after the entry list holds the background plus one
     * entry per createBean group.
     */
    public InputStream create(Context context, Bitmap backgroundBitmap, int w, int h, int rgb, InputStream inputStream, WatchView3Bean bean) throws IOException {
        List<BitmapInfoBean> watchFileList = new ArrayList<>();
        try {
            LogTool.e("abcd","width="+w);
            LogTool.e("abcd","height="+h);
            // The group list depends on h/w, which picks one of two glyph sets; positions and
            // sizes are scaled from the layout bean's width to w.
            List<CustomForegImageInfoBean> foregImageInfoBeans = createBean(rgb,w,h,bean);
            // The background is resized to exactly w×h, so its pixel count and the width and
            // height written into the header match.
            Bitmap newBitemap = ImageTool.getInstance().chanceBitmapSize(backgroundBitmap,w , h);
            // The buffer is sized from getByteCount so copyPixelsToBuffer can store every pixel,
            // and array() then returns those same bytes without another copy.
            ByteBuffer buffer = ByteBuffer.allocate(newBitemap.getByteCount());
            newBitemap.copyPixelsToBuffer(buffer);
            byte[] bytes = buffer.array();
             // The pixel bytes are replaced by the result of rgb888ToRgb565, and the length of
             // this converted array is what createResBean uses to advance the body offsets.
             bytes = StreamTool.getInstance().rgb888ToRgb565(bytes);
            LogTool.e("abcd","bytes="+bytes.length);
            LogTool.e("abcd","backgroundBitmap.getWidth()="+newBitemap.getWidth());
            BitmapInfoBean bitmapInfoBean = new BitmapInfoBean();
            bitmapInfoBean.setBody(bytes);
            bitmapInfoBean.setHeight(newBitemap.getHeight());
            bitmapInfoBean.setWidth(newBitemap.getWidth());
            // Index 1 is the only value that createResBean turns into descriptor type 1, child 0;
            // the background always sits at 0,0.
            bitmapInfoBean.setIndex(1);
            bitmapInfoBean.setX(0);
            bitmapInfoBean.setY(0);
            watchFileList.add(bitmapInfoBean);

            // Frames of the group being processed collect here before makeBitmap joins them into
            // one bitmap.
            List<Bitmap> foregBitmapList = new ArrayList<>();
            for (int i = 0; i < foregImageInfoBeans.size(); i++) {
                // Groups with count 0 still take a slot, as an empty entry, so indexes stay
                // consecutive and each group keeps its fixed descriptor type.
                if (foregImageInfoBeans.get(i).getCount() != 0) {
                    for (int j = 0; j < foregImageInfoBeans.get(i).getCount(); j++) {
                        // Frame j of a group is loaded from the asset named by the group's type
                        // followed by j and ".png", so a group with count 3 reads frames 0, 1 and
                        // 2, and a missing asset ends the whole call with an IOException.
                        InputStream forereStr = context.getAssets().open(foregImageInfoBeans.get(i).getType() + j + ".png");
                        Bitmap foregBitmap = BitmapFactory.decodeStream(forereStr); //加载前景
                        forereStr.close();
                        // The glyph is recoloured at its asset size and only then scaled to the
                        // group's width and height.
                        Bitmap foregBitmap1 = ImageTool.getInstance().chanceBitmapColor(foregBitmap, foregImageInfoBeans.get(i).getRgb()); //改变颜色
                        Bitmap foregBitmap2 = ImageTool.getInstance().chanceBitmapSize(foregBitmap1, foregImageInfoBeans.get(i).getWidth(), foregImageInfoBeans.get(i).getHeight());//改变前景大小
                        // The scaled glyph is drawn onto the background at the group's x and y,
                        // and the same rectangle is then cropped back out, so each frame carries
                        // the background pixels beneath it.
                        Bitmap tempBitmap = ImageTool.getInstance().synthesisBitmap(newBitemap, foregBitmap2, foregImageInfoBeans.get(i).getX(), foregImageInfoBeans.get(i).getY()); //前景合并到背景图上
                        Bitmap foregBitmap3 = ImageTool.getInstance().cropBitmap(tempBitmap, foregImageInfoBeans.get(i).getX(), foregImageInfoBeans.get(i).getY(), foregImageInfoBeans.get(i).getWidth(), foregImageInfoBeans.get(i).getHeight()); //裁剪前景和背景混合图片
                        foregBitmapList.add(foregBitmap3);
                    }
                    // All frames of the group are joined into one bitmap using the group's width
                    // and height; its real size is read back below rather than taken from the
                    // group.
                    Bitmap forereGauBitmap = ImageTool.getInstance().makeBitmap(foregBitmapList, foregImageInfoBeans.get(i).getWidth(), foregImageInfoBeans.get(i).getHeight());//合成前景图
                    // The body holds the combined bitmap's data from getRowBitmapData, not RGB565
                    // bytes like the background entry.
                    byte[] bodyBytes = ImageTool.getInstance().getRowBitmapData(forereGauBitmap);
                    BitmapInfoBean bitmapInfoBean1 = new BitmapInfoBean();
                    // Group position i becomes index i+2, so positions 0 to 13 map to indexes 2 to
                    // 15, which are the cases createResBean handles after the background.
                    bitmapInfoBean1.setIndex(i + 2);
                    bitmapInfoBean1.setHeight(forereGauBitmap.getHeight());
                    bitmapInfoBean1.setWidth(forereGauBitmap.getWidth());

                    bitmapInfoBean1.setBody(bodyBytes);
                    bitmapInfoBean1.setX(foregImageInfoBeans.get(i).getX());
                    bitmapInfoBean1.setY(foregImageInfoBeans.get(i).getY());
                    watchFileList.add(bitmapInfoBean1);
                    // foregBitmapList is shared by all groups of this call, so it must be emptied
                    // after each group or frames would carry into the next group.
                    foregBitmapList.clear();
                } else {
                    // Placeholder for an empty group: zero size and an empty body, so later it
                    // becomes only an 8-byte header and moves the offset by 8.
                    BitmapInfoBean bitmapInfoBean1 = new BitmapInfoBean();
                    bitmapInfoBean1.setIndex(i + 2);
                    bitmapInfoBean1.setHeight(0);
                    bitmapInfoBean1.setWidth(0);
                    bitmapInfoBean1.setBody(new byte[0]);
                    bitmapInfoBean1.setX(0);
                    bitmapInfoBean1.setY(0);
                    watchFileList.add(bitmapInfoBean1);
                }
            }
        } catch (Exception e) {
            // Wrapping keeps the declared exception type; callers see IOException even for runtime
            // failures such as a null bitmap.
            throw new IOException(e);
        }
        // Any exception in the block above is passed on as an IOException, so the file is only
        // built when all 15 entries were collected.
        LogTool.e("abcd","OK");
        return createStream(w, h,inputStream, watchFileList);
    }

    /**
     * The file layout is header, applet, descriptor table and resource body, back to back; the
     * header's offsets and checksums are computed from the finished sections, so it is built last
     * and placed first.
     */
    private InputStream createStream(int width, int height, InputStream inputStream, List<BitmapInfoBean> bitmapInfoBeans) {  //生成表盘流
        // The applet bytes are copied as they are; if reading fails this is an empty array and the
        // rest of the file is still built.
        byte[] streamApplet = CreateStreamCore.getInstance().createStreamApplet(inputStream);

        Log.e("abcd", "streamApplet=" + streamApplet.length);
        // Always exactly 1024 bytes, one 16-byte record for each of 64 slots, with the offsets
        // computed from the same entry list as the body.
        byte[] streamResDesc = CreateStreamCore.getInstance().createStreamResDesc(bitmapInfoBeans);
        Log.e("abcd", "streamResDesc=" + streamResDesc.length);
        // Each entry becomes an 8-byte size header plus its body, passed through bitmapConvert.
        byte[] streamResBody_ = CreateStreamCore.getInstance().createStreamResBody(bitmapInfoBeans);
        Log.e("abcd", "streamResBody_=" + streamResBody_.length);
        // The joined body goes through bitmapConvert once more, and the header's length, offset
        // and checksum values are based on this result.
        byte[] streamResBody = StreamTool.getInstance().bitmapConvert(streamResBody_);
        Log.e("abcd", "streamResBody=" + streamResBody.length);
        // Total length counted in 4096-byte blocks, rounded up: for a total of 100000 bytes,
        // 100000 / 4096 is 24 with a remainder, so size is 25, while 98304 bytes give exactly 24.
        int size = 42 +streamApplet.length +streamResDesc.length+streamResBody.length;
        if (size % 4096 == 0) {
            size = size / 4096;
        } else {
            size = size / 4096 + 1;
        }
        // The descriptor table starts right after the 42-byte header and the applet, so its offset
        // is 42 + applet length; the next value passed is 1024 plus the body length.
        byte[] header = CreateStreamCore.getInstance().createStreamHeader(streamApplet, streamResBody, streamResDesc, size, streamApplet.length, 42 + streamApplet.length, 1024 + streamResBody.length, width, height);
        byte[] bytesWatchFile = StreamTool.getInstance().byteArrayMerger(header, streamApplet);
        bytesWatchFile = StreamTool.getInstance().byteArrayMerger(bytesWatchFile, streamResDesc);
        bytesWatchFile = StreamTool.getInstance().byteArrayMerger(bytesWatchFile, streamResBody);
        return new ByteArrayInputStream(bytesWatchFile);
    }

    private byte[] createStreamHeader(byte[] streamApplet, byte[] streamResBody, byte[] streamResDesc, int size, int appletSize, int resDescOffset, int resOffset, int w, int h) {
        // Eight fixed leading bytes: four set bytes followed by four zeros.
        byte streamPre[] = new byte[]{0x65, (byte) 0x8C, (byte) 0x9E, (byte) 0xC4, 0x00, 0x00, 0x00, 0x00}; //固定头
        // The block count is formatted as at least four hex digits and passed through reverseHex
        // before conversion to bytes; 25 becomes "0019" first.
        String sizeHex = String.format("%04X", size);
        String version = StreamTool.getInstance().reverseHex(sizeHex);
        byte[] sizeBytes = StreamTool.getInstance().stringToByteArray(version); //表盘大小
        // Twelve bytes: two fixed 01 00 pairs, width and height as low byte then high byte, then
        // 42, the header length, followed by three zeros. With w = 240 the width bytes are F0 00.
        byte stype[] = new byte[]{0x01, (byte) 0x00, 0x01, (byte) 0x00, (byte) (w & 0xff), (byte) (w >> 8 & 0xff), (byte) (h & 0xff), (byte) (h >> 8 & 0xff), 42, (byte) 0, (byte) 0, (byte) 0};
        // Only the last four hex digits are kept, which is the applet length modulo 65536; 70000
        // gives "00011170" and then "1170".
        String string1 = String.format("%08X", appletSize);
        string1 = string1.substring(string1.length() - 4);
        string1 = StreamTool.getInstance().reverseHex(string1);
        byte[] appletBytes = StreamTool.getInstance().stringToByteArray(string1); //applet流大小
        long checkSuma = StreamTool.getInstance().sumToChecksum(streamApplet);
        Log.i("CHECK_SUM", "applet check sum is " + Long.toHexString(checkSuma));
        // The two checksum bytes are bits 0 to 7 and then bits 8 to 15; any higher bits of the sum
        // are dropped.
        byte appletStreamBytes[] = new byte[]{(byte) (checkSuma & 0xff), (byte) (checkSuma >> 8)};
        // Padding to twenty digits and keeping the last eight always gives exactly eight hex
        // digits, the low 32 bits of the offset, before reverseHex and the conversion to four
        // bytes.
        String string2 = String.format("%020X", resDescOffset);
        string2 = string2.substring(string2.length() - 8);
        string2 = StreamTool.getInstance().reverseHex(string2);
        byte[] offset = StreamTool.getInstance().stringToByteArray(string2);//desc流偏移
        String string3 = String.format("%020X", resOffset);
        string3 = string3.substring(string3.length() - 8);
        string3 = StreamTool.getInstance().reverseHex(string3);
        byte[] offset2 = StreamTool.getInstance().stringToByteArray(string3);

        // This checksum covers the descriptor table and the body together, in file order, using
        // sumToCheckSum, which is called separately from the sumToChecksum used for the applet.
        long checkSumBody = StreamTool.getInstance().sumToCheckSum(StreamTool.getInstance().byteArrayMerger(streamResDesc, streamResBody));
        byte[] resBytes = new byte[]{(byte) (checkSumBody & 0xff), (byte) (checkSumBody >> 8)};
        // The order of parts is fixed: 8 + 2 + 12 + 2 + 2 + 4 + 4 + 2 + 6 bytes, at two hex digits
        // per byte, gives the 42 that createStream and the stype field count on.
        byte[] streamHeader = StreamTool.getInstance().byteArrayMerger(streamPre, sizeBytes);
        streamHeader = StreamTool.getInstance().byteArrayMerger(streamHeader, stype);
        streamHeader = StreamTool.getInstance().byteArrayMerger(streamHeader, appletBytes);
        streamHeader = StreamTool.getInstance().byteArrayMerger(streamHeader, appletStreamBytes);
        streamHeader = StreamTool.getInstance().byteArrayMerger(streamHeader, offset);
        streamHeader = StreamTool.getInstance().byteArrayMerger(streamHeader, offset2);
        streamHeader = StreamTool.getInstance().byteArrayMerger(streamHeader, resBytes);
        // Six zero bytes end the header.
        byte[] streamHeader1 = new byte[]{0, 0, 0, 0, 0, 0};
        return StreamTool.getInstance().byteArrayMerger(streamHeader, streamHeader1);

    }

    /**
     * The array is sized from available() and filled by one read call, so the result holds what
     * that single read delivered.
     */
    private byte[] createStreamApplet(InputStream inputStream) {
        try {
            int lenght = inputStream.available();
            byte[] bytes = new byte[lenght];
            inputStream.read(bytes);
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException; an empty applet makes the header record size 0 and a
        // descriptor offset of 42.
        return new byte[0];
    }

    /**
     * Each raw bitmap gets an 8-byte header, is converted on its own and is appended by joining
     * arrays, so each step copies everything built so far.
     */
    private byte[] _createStreamResBody(List<byte[]> bitmapBeanList) {
        byte[] streamResBody = new byte[0];
        for (int i = 0; i < bitmapBeanList.size(); i++) {
            // Here the header's width and height are fixed at 240 and written low byte first, 240
            // giving F0 00, whatever the bitmap's real size.
            byte bytesBitmapBean[] = new byte[]{(byte) (0 & 0xff), (byte) (0 >> 8 & 0xff), (byte) (240 & 0xff), (byte) (240 >> 8 & 0xff), (byte) (240 & 0xff), (byte) (240 >> 8 & 0xff), 0, 0};//bitmap头
            byte bytesBitmap[] = bitmapBeanList.get(i);
            byte bitmapBytes[] = StreamTool.getInstance().bitmapConvert(bytesBitmap);
            byte[] streamResBody_ = StreamTool.getInstance().byteArrayMerger(bytesBitmapBean, bitmapBytes);
            streamResBody = StreamTool.getInstance().byteArrayMerger(streamResBody, streamResBody_);
        }
        return streamResBody;
    }

    /**
     * For every entry, including empty ones, it writes the 8-byte header followed by the body,
     * converts that block and appends its bytes in list order; that is the order createResBean
     * assumes for offsets.
     */
    private byte[] createStreamResBody(List<BitmapInfoBean> bitmapBeanList) {
        List<Byte> bytesList = new ArrayList<>();

        for (BitmapInfoBean bitmapInfoBean : bitmapBeanList) {
            // Width and height are written high byte first, unlike the low-byte-first fields in
            // the header and descriptors; a width of 240 gives 00 F0, and an empty entry gives
            // eight zero bytes.
            byte[] bytesBitmapBean = new byte[]{(byte) (0 & 0xff), (byte) (0 >> 8 & 0xff), (byte) (bitmapInfoBean.getWidth() >> 8), (byte) (bitmapInfoBean.getWidth() & 0xff), (byte) (bitmapInfoBean.getHeight() >> 8), (byte) (bitmapInfoBean.getHeight() & 0xff), 0, 0};//bitmap头
            bytesBitmapBean = StreamTool.getInstance().byteArrayMerger(bytesBitmapBean, bitmapInfoBean.getBody());
            // Header and body are converted together, so bitmapConvert sees the 8 header bytes as
            // well as the pixels.
            byte[] bitmapBytes = StreamTool.getInstance().bitmapConvert(bytesBitmapBean);
            for (byte bytesBytelist : bitmapBytes) {
                bytesList.add(bytesBytelist);
            }
        }
        // Bytes are gathered as boxed Byte values and turned back into a primitive array once at
        // the end.
        return StreamTool.getInstance().toPrimitives(bytesList.toArray(new Byte[bytesList.size()]));
    }

    /**
     * Every slot is a 16-byte record; slots past the real entries are padded with all-zero
     * records, so the table always has 64 records.
     */
    private byte[] createStreamResDesc(List<BitmapInfoBean> bitmapBeanList) {
        List<ResDescBean> beans = createResBean(bitmapBeanList);


        List<ResDescBean> beans1 = new ArrayList<>();
        // The loop runs 64 - beans.size() times; with the 15 entries from create that adds 49 zero
        // records, and with 64 or more it adds none.
        for (int i = 1; i <= 64 - beans.size(); i++) {
            ResDescBean resDescBean = new ResDescBean();
            resDescBean.setType(0);
            resDescBean.setType_child(0);
            resDescBean.setX(0);
            resDescBean.setY(0);
            resDescBean.setRes_offset(0);
            beans1.add(resDescBean);
        }
        beans.addAll(beans1);
        // 64 records × 16 bytes = 1024; more than 64 descriptors would write past this array and
        // throw ArrayIndexOutOfBoundsException.
        byte[] ResDecByteAll = new byte[1024];
        for (int i = 0; i < beans.size(); i++) {
            byte[] resDecByte = new byte[16];
            resDecByte[0] = (byte) beans.get(i).getType();
            resDecByte[1] = (byte) beans.get(i).getType_child();
            // x and y are stored low byte first, keeping only their low 16 bits.
            resDecByte[2] = (byte) (beans.get(i).getX() & 0xff);
            resDecByte[3] = (byte) (beans.get(i).getX() >> 8 & 0xff);
            resDecByte[4] = (byte) (beans.get(i).getY() & 0xff);
            resDecByte[5] = (byte) (beans.get(i).getY() >> 8 & 0xff);
            // The body offset is cut to its last eight hex digits, reordered by reverseHex and
            // decoded into four bytes for bytes 6 to 9.
            String offset = String.format("%020X", beans.get(i).getRes_offset());
            offset = offset.substring(offset.length() - 8);
            String string = StreamTool.getInstance().reverseHex(offset);
            byte[] BytesOffset = HexUtil.hexStringToBytes(string);
            resDecByte[6] = BytesOffset[0];
            resDecByte[7] = BytesOffset[1];
            resDecByte[8] = BytesOffset[2];
            resDecByte[9] = BytesOffset[3];
            // Bytes 10 to 15 are always zero; a new byte array already starts zeroed, so these
            // stores only make that explicit.
            resDecByte[10] = 0;
            resDecByte[11] = 0;
            resDecByte[12] = 0;
            resDecByte[13] = 0;
            resDecByte[14] = 0;
            resDecByte[15] = 0;
            for (int j = 0; j < 16; j++) {
                ResDecByteAll[i * 16 + j] = resDecByte[j];
            }
        }
        return ResDecByteAll;
    }


    /**
     * Maps each entry's index to a descriptor type and child code and gives running body offsets;
     * an index outside 1 to 15 gets no descriptor and does not move the offset.
     */
    private List<ResDescBean> createResBean(List<BitmapInfoBean> bitmapBeanList) {//初始偏移为1024
        List<ResDescBean> beans = new ArrayList<>();
        // Offsets start at 1024, the size of the descriptor table that comes directly before the
        // body.
        int offset = 1024;
        for (int i = 0; i < bitmapBeanList.size(); i++) {
            // Index 1 gives type 1, indexes 2 to 9 give type 2 with child 0 to 7, indexes 10 to 14
            // give type 3 with child 0 to 4, and index 15 gives type 4 with child 0.
            switch (bitmapBeanList.get(i).getIndex()) {
                case 1: {//背景
                    ResDescBean resDescBean = new ResDescBean();
                    resDescBean.setType(1);
                    resDescBean.setType_child(0);
                    resDescBean.setX(bitmapBeanList.get(i).getX());
                    resDescBean.setY(bitmapBeanList.get(i).getY());
                    resDescBean.setRes_offset(offset);
                    // Each step adds the body length plus 8 for the header from
                    // createStreamResBody; a 115200-byte body at offset 1024 moves the next offset
                    // to 116232.
                    offset = offset + bitmapBeanList.get(i).getBody().length + 8;
                    beans.add(resDescBean);
                    break;
                }
                // Indexes 2 to 9 come from createBean positions 0 to 7, the time group, including
                // the three empty ones.
                case 2: {
                    ResDescBean resDescBean = new ResDescBean();
                    resDescBean.setType(2);
                    resDescBean.setType_child(0);
                    resDescBean.setX(bitmapBeanList.get(i).getX());
                    resDescBean.setY(bitmapBeanList.get(i).getY());
                    resDescBean.setRes_offset(offset);
                    offset = offset + bitmapBeanList.get(i).getBody().length + 8;
                    beans.add(resDescBean);
                    break;
                }
                case 3: {
                    ResDescBean resDescBean = new ResDescBean();
                    resDescBean.setType(2);
                    resDescBean.setType_child(1);
                    resDescBean.setX(bitmapBeanList.get(i).getX());
                    resDescBean.setY(bitmapBeanList.get(i).getY());
                    resDescBean.setRes_offset(offset);
                    offset = offset + bitmapBeanList.get(i).getBody().length + 8;
                    beans.add(resDescBean);
                    break;
                }
                case 4: {
                    ResDescBean resDescBean = new ResDescBean();
                    resDescBean.setType(2);
                    resDescBean.setType_child(2);
                    resDescBean.setX(bitmapBeanList.get(i).getX());
                    resDescBean.setY(bitmapBeanList.get(i).getY());
                    resDescBean.setRes_offset(offset);
                    offset = offset + bitmapBeanList.get(i).getBody().length + 8;
                    beans.add(resDescBean);
                    break;
                }
                case 5: {
                    ResDescBean resDescBean = new ResDescBean();
                    resDescBean.setType(2);
                    resDescBean.setType_child(3);
                    resDescBean.setX(bitmapBeanList.get(i).getX());
                    resDescBean.setY(bitmapBeanList.get(i).getY());
                    resDescBean.setRes_offset(offset);
                    offset = offset + bitmapBeanList.get(i).getBody().length + 8;
                    beans.add(resDescBean);
                    break;
                }
                case 6: {
                    ResDescBean resDescBean = new ResDescBean();
                    resDescBean.setType(2);
                    resDescBean.setType_child(4);
                    resDescBean.setX(bitmapBeanList.get(i).getX());
                    resDescBean.setY(bitmapBeanList.get(i).getY());
                    resDescBean.setRes_offset(offset);
                    offset = offset + bitmapBeanList.get(i).getBody().length + 8;
                    beans.add(resDescBean);
                    break;
                }
                case 7: {
                    ResDescBean resDescBean = new ResDescBean();
                    resDescBean.setType(2);
                    resDescBean.setType_child(5);
                    resDescBean.setX(bitmapBeanList.get(i).getX());
                    resDescBean.setY(bitmapBeanList.get(i).getY());
                    resDescBean.setRes_offset(offset);
                    offset = offset + bitmapBeanList.get(i).getBody().length + 8;
                    beans.add(resDescBean);
                    break;
                }
                case 8: {
                    ResDescBean resDescBean = new ResDescBean();
                    resDescBean.setType(2);
                    resDescBean.setType_child(6);
                    resDescBean.setX(bitmapBeanList.get(i).getX());
                    resDescBean.setY(bitmapBeanList.get(i).getY());
                    resDescBean.setRes_offset(offset);
                    offset = offset + bitmapBeanList.get(i).getBody().length + 8;
                    beans.add(resDescBean);
                    break;
                }
                case 9: {
                    ResDescBean resDescBean = new ResDescBean();
                    resDescBean.setType(2);
                    resDescBean.setType_child(7);
                    resDescBean.setX(bitmapBeanList.get(i).getX());
                    resDescBean.setY(bitmapBeanList.get(i).getY());
                    resDescBean.setRes_offset(offset);
                    offset = offset + bitmapBeanList.get(i).getBody().length + 8;
                    beans.add(resDescBean);
                    break;
                }
                // Indexes 10 to 14 come from createBean positions 8 to 12, the date group.
                case 10: {
                    ResDescBean resDescBean = new ResDescBean();
                    resDescBean.setType(3);
                    resDescBean.setType_child(0);
                    resDescBean.setX(bitmapBeanList.get(i).getX());
                    resDescBean.setY(bitmapBeanList.get(i).getY());
                    resDescBean.setRes_offset(offset);
                    offset = offset + bitmapBeanList.get(i).getBody().length + 8;
                    beans.add(resDescBean);
                    break;
                }
                case 11: {
                    ResDescBean resDescBean = new ResDescBean();
                    resDescBean.setType(3);
                    resDescBean.setType_child(1);
                    resDescBean.setX(bitmapBeanList.get(i).getX());
                    resDescBean.setY(bitmapBeanList.get(i).getY());
                    resDescBean.setRes_offset(offset);
                    offset = offset + bitmapBeanList.get(i).getBody().length + 8;
                    beans.add(resDescBean);
                    break;
                }
                case 12: {
                    ResDescBean resDescBean = new ResDescBean();
                    resDescBean.setType(3);
                    resDescBean.setType_child(2);
                    resDescBean.setX(bitmapBeanList.get(i).getX());
                    resDescBean.setY(bitmapBeanList.get(i).getY());
                    resDescBean.setRes_offset(offset);
                    offset = offset + bitmapBeanList.get(i).getBody().length + 8;
                    beans.add(resDescBean);
                    break;
                }
                case 13: {
                    ResDescBean resDescBean = new ResDescBean();
                    resDescBean.setType(3);
                    resDescBean.setType_child(3);
                    resDescBean.setX(bitmapBeanList.get(i).getX());
                    resDescBean.setY(bitmapBeanList.get(i).getY());
                    resDescBean.setRes_offset(offset);
                    offset = offset + bitmapBeanList.get(i).getBody().length + 8;
                    beans.add(resDescBean);
                    break;
                }
                case 14: {
                    ResDescBean resDescBean = new ResDescBean();
                    resDescBean.setType(3);
                    resDescBean.setType_child(4);
                    resDescBean.setX(bitmapBeanList.get(i).getX());
                    resDescBean.setY(bitmapBeanList.get(i).getY());
                    resDescBean.setRes_offset(offset);
                    offset = offset + bitmapBeanList.get(i).getBody().length + 8;
                    beans.add(resDescBean);
                    break;
                }
                // Index 15 is createBean position 13, the last group, placed after the date
                // records.
                case 15: {
                    ResDescBean resDescBean = new ResDescBean();
                    resDescBean.setType(4);
                    resDescBean.setType_child(0);
                    resDescBean.setX(bitmapBeanList.get(i).getX());
                    resDescBean.setY(bitmapBeanList.get(i).getY());
                    resDescBean.setRes_offset(offset);
                    offset = offset + bitmapBeanList.get(i).getBody().length + 8;
                    beans.add(resDescBean);
                    break;
                }
            }

        }
        return beans;
    }
    /**
     * Returns fourteen groups in a fixed order: eight for time (positions 4, 5 and 7 empty), five
     * for date and one for week. Each non-empty group takes its glyph type, width and height from
     * an image constant, scaled to the output width.
     */
    private  List<CustomForegImageInfoBean> createBean(int rgb, float w, float h, WatchView3Bean watchViewBean) {
        // A height-to-width ratio below 1.5 picks the first glyph set; at 1.5 or above, for
        // example 240×400, where 400/240 ≈ 1.67, the 250 set is used.
        if (h / w < 1.5) {
            LogTool.e("abcd", "AAAAA");
            WatchImageEnum numE = WatchImageEnum.TimeNumber;
            WatchImageEnum numE2 = WatchImageEnum.TimeSpilt;
            WatchImageEnum numE3 = WatchImageEnum.DateNumber;
            WatchImageEnum numE4 = WatchImageEnum.DateSpilt;
            WatchImageEnum numE5 = WatchImageEnum.Weeks;
            // Both scale factors come from the width ratio, so x, y and glyph sizes all scale
            // alike: with w = 360 and a layout width of 240, both are 1.5, and a glyph 30 wide
            // becomes 45.
            float scaleW = w / watchViewBean.getWidth();
            float scaleH = w / watchViewBean.getWidth();
            List<CustomForegImageInfoBean> foregList = new ArrayList<>();

            //时间初始化
            float time_x = watchViewBean.getTimeX();
            float time_y = watchViewBean.getTimeY();
            // Limits the time origin so four digits and one separator still fit inside the layout
            // width; only values that are too large are pulled in, and negative values pass
            // unchanged. With digits 30 wide, a separator 10 wide and a layout width of 240, x is
            // limited to 110.
            float auto_time_x = watchViewBean.getWidth() - (numE.getWidth() * 4 + numE2.getWidth());
            float auto_time_y = watchViewBean.getHeight() - numE.getHeight();
            if (time_x > auto_time_x) time_x = auto_time_x;
            if (time_y > auto_time_y) time_y = auto_time_y;

            //时间前景
            CustomForegImageInfoBean forege_three_time0_5 = new CustomForegImageInfoBean();
            // Three frames, 0 to 2, for the first time digit; the next digits load 10, 6 and 10
            // frames.
            forege_three_time0_5.setCount(3);
            forege_three_time0_5.setRgb(rgb);
            forege_three_time0_5.setType(numE.getType());
            forege_three_time0_5.setWidth((int) (numE.getWidth() * scaleH));
            forege_three_time0_5.setHeight((int) (numE.getHeight() * scaleH));
            forege_three_time0_5.setX((int) (time_x * scaleW));
            forege_three_time0_5.setY((int) (time_y * scaleW));
            foregList.add(forege_three_time0_5); //0

            CustomForegImageInfoBean forege_three_time5_5 = new CustomForegImageInfoBean();
            forege_three_time5_5.setCount(10);
            forege_three_time5_5.setRgb(rgb);
            forege_three_time5_5.setType(numE.getType());
            forege_three_time5_5.setWidth((int) (numE.getWidth() * scaleH));
            forege_three_time5_5.setHeight((int) (numE.getHeight() * scaleH));
            // Second digit, one digit width right of the origin; the offset is added before
            // scaling, so the whole row scales together.
            forege_three_time5_5.setX((int) ((time_x + numE.getWidth()) * scaleW));
            forege_three_time5_5.setY((int) (time_y * scaleW));
            foregList.add(forege_three_time5_5); //1

            CustomForegImageInfoBean forege_three_time10_5 = new CustomForegImageInfoBean();
            forege_three_time10_5.setCount(6);
            forege_three_time10_5.setRgb(rgb);
            forege_three_time10_5.setType(numE.getType());
            forege_three_time10_5.setWidth((int) (numE.getWidth() * scaleH));
            forege_three_time10_5.setHeight((int) (numE.getHeight() * scaleH));
            // Third digit, after two digits and the separator.
            forege_three_time10_5.setX((int) ((numE.getWidth() * 2 + numE2.getWidth() + time_x) * scaleW));
            forege_three_time10_5.setY((int) (time_y * scaleW));
            foregList.add(forege_three_time10_5); //2

            CustomForegImageInfoBean forege_three_time15_5 = new CustomForegImageInfoBean();
            forege_three_time15_5.setCount(10);
            forege_three_time15_5.setRgb(rgb);
            forege_three_time15_5.setType(numE.getType());
            forege_three_time15_5.setWidth((int) (numE.getWidth() * scaleH));
            forege_three_time15_5.setHeight((int) (numE.getHeight() * scaleH));
            forege_three_time15_5.setX((int) ((numE.getWidth() * 3 + numE2.getWidth() + time_x) * scaleW));
            forege_three_time15_5.setY((int) (time_y * scaleW));
            foregList.add(forege_three_time15_5);//3

            CustomForegImageInfoBean forege_three_time0_1 = new CustomForegImageInfoBean();
            // Positions 4, 5 and 7 are empty groups, written later as header-only entries with
            // indexes 6, 7 and 9.
            forege_three_time0_1.setCount(0);
            foregList.add(forege_three_time0_1); //4

            CustomForegImageInfoBean forege_three_time1_1 = new CustomForegImageInfoBean();
            forege_three_time1_1.setCount(0);
            foregList.add(forege_three_time1_1); //5

            CustomForegImageInfoBean forege_three_time0_2 = new CustomForegImageInfoBean();
            forege_three_time0_2.setCount(1);
            forege_three_time0_2.setRgb(rgb);
            forege_three_time0_2.setType(numE2.getType());
            forege_three_time0_2.setWidth((int) (numE2.getWidth() * scaleH));
            forege_three_time0_2.setHeight((int) (numE2.getHeight() * scaleH));
            // The separator sits right after the first two digits, at the origin plus two digit
            // widths.
            forege_three_time0_2.setX((int) ((time_x + numE.getWidth() * 2) * scaleW));
            forege_three_time0_2.setY((int) (time_y * scaleW));
            foregList.add(forege_three_time0_2); //6

            CustomForegImageInfoBean forege_three_time1_2 = new CustomForegImageInfoBean();
            forege_three_time1_2.setCount(0);
            foregList.add(forege_three_time1_2); //7


            //日期初始化
            float date_x = watchViewBean.getDateX();
            float date_y = watchViewBean.getDateY();
            // The same clamp as for time, using the date digit and separator widths.
            float auto_date_x = watchViewBean.getWidth() - (numE3.getWidth() * 4 + numE4.getWidth());
            float auto_date_y = watchViewBean.getHeight() - numE3.getHeight();
            if (date_x > auto_date_x) date_x = auto_date_x;
            if (date_y > auto_date_y) date_y = auto_date_y;


            //日期前景
            CustomForegImageInfoBean forege_date0_5 = new CustomForegImageInfoBean();
            // Date digits load 2, 10, 4 and 10 frames, in row order.
            forege_date0_5.setCount(2);
            forege_date0_5.setRgb(rgb);
            forege_date0_5.setType(numE3.getType());
            forege_date0_5.setWidth((int) (numE3.getWidth() * scaleH));
            forege_date0_5.setHeight((int) (numE3.getHeight() * scaleH));
            forege_date0_5.setX((int) (date_x * scaleW));
            forege_date0_5.setY((int) (date_y * scaleW));
            foregList.add(forege_date0_5); //8

            CustomForegImageInfoBean forege_date5_5 = new CustomForegImageInfoBean();
            forege_date5_5.setCount(10);
            forege_date5_5.setRgb(rgb);
            forege_date5_5.setType(numE3.getType());
            forege_date5_5.setWidth((int) (numE3.getWidth() * scaleH));
            forege_date5_5.setHeight((int) (numE3.getHeight() * scaleH));
            forege_date5_5.setX((int) ((date_x + numE3.getWidth()) * scaleW));
            forege_date5_5.setY((int) (date_y * scaleW));
            foregList.add(forege_date5_5); //9

            CustomForegImageInfoBean forege_date10_5 = new CustomForegImageInfoBean();
            forege_date10_5.setCount(4);
            forege_date10_5.setRgb(rgb);
            forege_date10_5.setType(numE3.getType());
            forege_date10_5.setWidth((int) (numE3.getWidth() * scaleH));
            forege_date10_5.setHeight((int) (numE3.getHeight() * scaleH));
            forege_date10_5.setX((int) ((date_x + numE3.getWidth() * 2 + numE4.getWidth()) * scaleW));
            forege_date10_5.setY((int) (date_y * scaleW));
            foregList.add(forege_date10_5); //10

            CustomForegImageInfoBean forege_date15_5 = new CustomForegImageInfoBean();
            forege_date15_5.setCount(10);
            forege_date15_5.setRgb(rgb);
            forege_date15_5.setType(numE3.getType());
            forege_date15_5.setWidth((int) (numE3.getWidth() * scaleH));
            forege_date15_5.setHeight((int) (numE3.getHeight() * scaleH));
            forege_date15_5.setX((int) ((date_x + numE3.getWidth() * 3 + numE4.getWidth()) * scaleW));
            forege_date15_5.setY((int) (date_y * scaleW));
            foregList.add(forege_date15_5); //11

            CustomForegImageInfoBean forege_date10_2 = new CustomForegImageInfoBean();
            forege_date10_2.setCount(1);
            forege_date10_2.setRgb(rgb);
            forege_date10_2.setType(numE4.getType());
            forege_date10_2.setWidth((int) (numE4.getWidth() * scaleH));
            forege_date10_2.setHeight((int) (numE4.getHeight() * scaleH));
            // The date separator sits two date-digit widths right of the date origin.
            forege_date10_2.setX((int) ((date_x + numE3.getWidth() * 2) * scaleW));
            forege_date10_2.setY((int) (date_y * scaleW));
            foregList.add(forege_date10_2); //12

            //星期初始化
            float week_x = watchViewBean.getWeekX();
            float week_y = watchViewBean.getWeekY();
            // Limits the week origin so one week glyph fits within the layout's width and height.
            float auto_week_x = watchViewBean.getWidth() - numE5.getWidth();
            float auto_week_y = watchViewBean.getHeight() - numE5.getHeight();
            if (week_x > auto_week_x) week_x = auto_week_x;
            if (week_y > auto_week_y) week_y = auto_week_y;


            //星期前景
            CustomForegImageInfoBean forege_week0_5 = new CustomForegImageInfoBean();
            // Seven frames, 0 to 6, joined into one group.
            forege_week0_5.setCount(7);
            forege_week0_5.setRgb(rgb);
            forege_week0_5.setType(numE5.getType());
            forege_week0_5.setWidth((int) (numE5.getWidth() * scaleH));
            forege_week0_5.setHeight((int) (numE5.getHeight() * scaleH));
            forege_week0_5.setX((int) (week_x * scaleW));
            forege_week0_5.setY((int) (week_y * scaleW));
            foregList.add(forege_week0_5); //13
            return foregList;
        } else {
            // Builds the same fourteen-group layout with the same counts and offsets, but every
            // size and clamp uses the 250 glyph constants.
            float scaleW = w / watchViewBean.getWidth();
            float scaleH = w / watchViewBean.getWidth();
            List<CustomForegImageInfoBean> foregList = new ArrayList<>();

            //时间初始化
            float time_x = watchViewBean.getTimeX();
            float time_y = watchViewBean.getTimeY();
            // Clamp for the 250 time row: four digits plus one separator must fit inside the
            // layout width.
            float auto_time_x = watchViewBean.getWidth() - (WatchImageEnum.TimeNumber250.getWidth() * 4 + WatchImageEnum.TimeSpilt250.getWidth());
            float auto_time_y = watchViewBean.getHeight() - WatchImageEnum.TimeNumber250.getHeight();
            if (time_x > auto_time_x) time_x = auto_time_x;
            if (time_y > auto_time_y) time_y = auto_time_y;


            //时间前景
            CustomForegImageInfoBean forege_three_time0_5 = new CustomForegImageInfoBean();
            forege_three_time0_5.setCount(3);
            forege_three_time0_5.setRgb(rgb);
            forege_three_time0_5.setType(WatchImageEnum.TimeNumber250.getType());
            forege_three_time0_5.setWidth((int) (WatchImageEnum.TimeNumber250.getWidth() * scaleH));
            forege_three_time0_5.setHeight((int) (WatchImageEnum.TimeNumber250.getHeight() * scaleH));
            forege_three_time0_5.setX((int) (time_x * scaleW));
            forege_three_time0_5.setY((int) (time_y * scaleW));
            foregList.add(forege_three_time0_5); //0

            CustomForegImageInfoBean forege_three_time5_5 = new CustomForegImageInfoBean();
            forege_three_time5_5.setCount(10);
            forege_three_time5_5.setRgb(rgb);
            forege_three_time5_5.setType(WatchImageEnum.TimeNumber250.getType());
            forege_three_time5_5.setWidth((int) (WatchImageEnum.TimeNumber250.getWidth() * scaleH));
            forege_three_time5_5.setHeight((int) (WatchImageEnum.TimeNumber250.getHeight() * scaleH));
            forege_three_time5_5.setX((int) ((time_x + WatchImageEnum.TimeNumber250.getWidth()) * scaleW));
            forege_three_time5_5.setY((int) (time_y * scaleW));
            foregList.add(forege_three_time5_5); //1

            CustomForegImageInfoBean forege_three_time10_5 = new CustomForegImageInfoBean();
            forege_three_time10_5.setCount(6);
            forege_three_time10_5.setRgb(rgb);
            forege_three_time10_5.setType(WatchImageEnum.TimeNumber250.getType());
            forege_three_time10_5.setWidth((int) (WatchImageEnum.TimeNumber250.getWidth() * scaleH));
            forege_three_time10_5.setHeight((int) (WatchImageEnum.TimeNumber250.getHeight() * scaleH));
            forege_three_time10_5.setX((int) ((WatchImageEnum.TimeNumber250.getWidth() * 2 + WatchImageEnum.TimeSpilt250.getWidth() + time_x) * scaleW));
            forege_three_time10_5.setY((int) (time_y * scaleW));
            foregList.add(forege_three_time10_5); //2

            CustomForegImageInfoBean forege_three_time15_5 = new CustomForegImageInfoBean();
            forege_three_time15_5.setCount(10);
            forege_three_time15_5.setRgb(rgb);
            forege_three_time15_5.setType(WatchImageEnum.TimeNumber250.getType());
            forege_three_time15_5.setWidth((int) (WatchImageEnum.TimeNumber250.getWidth() * scaleH));
            forege_three_time15_5.setHeight((int) (WatchImageEnum.TimeNumber250.getHeight() * scaleH));
            forege_three_time15_5.setX((int) ((WatchImageEnum.TimeNumber250.getWidth() * 3 + WatchImageEnum.TimeSpilt250.getWidth() + time_x) * scaleW));
            forege_three_time15_5.setY((int) (time_y * scaleW));
            foregList.add(forege_three_time15_5);//3

            CustomForegImageInfoBean forege_three_time0_1 = new CustomForegImageInfoBean();
            forege_three_time0_1.setCount(0);
            foregList.add(forege_three_time0_1); //4

            CustomForegImageInfoBean forege_three_time1_1 = new CustomForegImageInfoBean();
            forege_three_time1_1.setCount(0);
            foregList.add(forege_three_time1_1); //5

            CustomForegImageInfoBean forege_three_time0_2 = new CustomForegImageInfoBean();
            forege_three_time0_2.setCount(1);
            forege_three_time0_2.setRgb(rgb);
            forege_three_time0_2.setType(WatchImageEnum.TimeSpilt250.getType());
            forege_three_time0_2.setWidth((int) (WatchImageEnum.TimeSpilt250.getWidth() * scaleH));
            forege_three_time0_2.setHeight((int) (WatchImageEnum.TimeSpilt250.getHeight() * scaleH));
            // Separator placed two 250 digit widths right of the time origin.
            forege_three_time0_2.setX((int) ((time_x + WatchImageEnum.TimeNumber250.getWidth() * 2) * scaleW));
            forege_three_time0_2.setY((int) (time_y * scaleW));
            foregList.add(forege_three_time0_2); //6

            CustomForegImageInfoBean forege_three_time1_2 = new CustomForegImageInfoBean();
            forege_three_time1_2.setCount(0);
            foregList.add(forege_three_time1_2); //7


            //日期初始化
            float date_x = watchViewBean.getDateX();
            float date_y = watchViewBean.getDateY();
            // Date clamp using the 250 date digit and separator widths.
            float auto_date_x = watchViewBean.getWidth() - (WatchImageEnum.DateNumber250.getWidth() * 4 + WatchImageEnum.DateSpilt250.getWidth());
            float auto_date_y = watchViewBean.getHeight() - WatchImageEnum.DateNumber250.getHeight();
            if (date_x > auto_date_x) date_x = auto_date_x;
            if (date_y > auto_date_y) date_y = auto_date_y;


            //日期前景
            CustomForegImageInfoBean forege_date0_5 = new CustomForegImageInfoBean();
            forege_date0_5.setCount(2);
            forege_date0_5.setRgb(rgb);
            forege_date0_5.setType(WatchImageEnum.DateNumber250.getType());
            forege_date0_5.setWidth((int) (WatchImageEnum.DateNumber250.getWidth() * scaleH));
            forege_date0_5.setHeight((int) (WatchImageEnum.DateNumber250.getHeight() * scaleH));
            forege_date0_5.setX((int) (date_x * scaleW));
            forege_date0_5.setY((int) (date_y * scaleW));
            foregList.add(forege_date0_5); //8

            CustomForegImageInfoBean forege_date5_5 = new CustomForegImageInfoBean();
            forege_date5_5.setCount(10);
            forege_date5_5.setRgb(rgb);
            forege_date5_5.setType(WatchImageEnum.DateNumber250.getType());
            forege_date5_5.setWidth((int) (WatchImageEnum.DateNumber250.getWidth() * scaleH));
            forege_date5_5.setHeight((int) (WatchImageEnum.DateNumber250.getHeight() * scaleH));
            forege_date5_5.setX((int) ((date_x + WatchImageEnum.DateNumber250.getWidth()) * scaleW));
            forege_date5_5.setY((int) (date_y * scaleW));
            foregList.add(forege_date5_5); //9

            CustomForegImageInfoBean forege_date10_5 = new CustomForegImageInfoBean();
            forege_date10_5.setCount(4);
            forege_date10_5.setRgb(rgb);
            forege_date10_5.setType(WatchImageEnum.DateNumber250.getType());
            forege_date10_5.setWidth((int) (WatchImageEnum.DateNumber250.getWidth() * scaleH));
            forege_date10_5.setHeight((int) (WatchImageEnum.DateNumber250.getHeight() * scaleH));
            forege_date10_5.setX((int) ((date_x + WatchImageEnum.DateNumber250.getWidth() * 2 + WatchImageEnum.DateSpilt250.getWidth()) * scaleW));
            forege_date10_5.setY((int) (date_y * scaleW));
            foregList.add(forege_date10_5); //10

            CustomForegImageInfoBean forege_date15_5 = new CustomForegImageInfoBean();
            forege_date15_5.setCount(10);
            forege_date15_5.setRgb(rgb);
            forege_date15_5.setType(WatchImageEnum.DateNumber250.getType());
            forege_date15_5.setWidth((int) (WatchImageEnum.DateNumber250.getWidth() * scaleH));
            forege_date15_5.setHeight((int) (WatchImageEnum.DateNumber250.getHeight() * scaleH));
            forege_date15_5.setX((int) ((date_x + WatchImageEnum.DateNumber250.getWidth() * 3 + WatchImageEnum.DateSpilt250.getWidth()) * scaleW));
            forege_date15_5.setY((int) (date_y * scaleW));
            foregList.add(forege_date15_5); //11

            CustomForegImageInfoBean forege_date10_2 = new CustomForegImageInfoBean();
            forege_date10_2.setCount(1);
            forege_date10_2.setRgb(rgb);
            forege_date10_2.setType(WatchImageEnum.DateSpilt250.getType());
            forege_date10_2.setWidth((int) (WatchImageEnum.DateSpilt250.getWidth() * scaleH));
            forege_date10_2.setHeight((int) (WatchImageEnum.DateSpilt250.getHeight() * scaleH));
            forege_date10_2.setX((int) ((date_x + WatchImageEnum.DateNumber250.getWidth() * 2) * scaleW));
            forege_date10_2.setY((int) (date_y * scaleW));
            foregList.add(forege_date10_2); //12

            //星期初始化
            float week_x = watchViewBean.getWeekX();
            float week_y = watchViewBean.getWeekY();
            // Week clamp using the 250 week glyph's width and height.
            float auto_week_x = watchViewBean.getWidth() - WatchImageEnum.Weeks250.getWidth();
            float auto_week_y = watchViewBean.getHeight() - WatchImageEnum.Weeks250.getHeight();
            if (week_x > auto_week_x) week_x = auto_week_x;
            if (week_y > auto_week_y) week_y = auto_week_y;


            //星期前景
            CustomForegImageInfoBean forege_week0_5 = new CustomForegImageInfoBean();
            // Seven week frames, as in the first branch; this group is the last entry and becomes
            // index 15.
            forege_week0_5.setCount(7);
            forege_week0_5.setRgb(rgb);
            forege_week0_5.setType(WatchImageEnum.Weeks250.getType());
            forege_week0_5.setWidth((int) (WatchImageEnum.Weeks250.getWidth() * scaleH));
            forege_week0_5.setHeight((int) (WatchImageEnum.Weeks250.getHeight() * scaleH));
            forege_week0_5.setX((int) (week_x * scaleW));
            forege_week0_5.setY((int) (week_y * scaleW));
            foregList.add(forege_week0_5); //13
            return foregList;
        }
    }

}
