/*
 * Builds the image-transfer packets and holds the transfer state. getPrepare reads the file and
 * returns its width, height, size, block count and byte checksum. Each getStart call advances
 * sendLeng, copies the next 4096-byte slice into K4Mode and returns a header with that slice's
 * offset and checksum, or an end packet once every block is done. getData frames a chunk with the
 * data header and a packet index. getPrepare must run before getStart, because fileBytes is set
 * only there.
 */
package com.lorretra.manridyblelib.Data.send;

import android.graphics.BitmapFactory;

import com.lorretra.manridyblelib.BleTool.LogTool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BleSendImageTool {
    private String TAG = BleSendImageTool.class.getName();
    /**
     * sendLeng counts the blocks whose header getStart has built, and maxLeng is the total number
     * of 4K blocks.
     */
    public int sendLeng = 0;
    public int maxLeng = 0;
    private byte[] initPrepare = new byte[]{(byte) -80, (byte) 0, (byte) 0, (byte) 0};
    private byte[] initStart = new byte[]{(byte) -80, (byte) 1};
    private byte[] initStartEnd = new byte[]{(byte) -80, (byte) 5};
    /**
     * Also used by BleSendImage to recognise echoed data packets.
     */
    public byte[] initData = new byte[]{(byte) -80, (byte) 2};
    private ByteArrayOutputStream K4Mode = new ByteArrayOutputStream();
    private byte[] fileBytes;

    public int getSendLeng() {
        return sendLeng;
    }

    public int getMaxLeng() {
        return maxLeng;
    }

    public ByteArrayOutputStream getK4Mode() {
        return K4Mode;
    }

    /**
     * Layout: 4-byte header, width byte, height byte, 4-byte big-endian size, block-count byte,
     * 2-byte checksum, then 1. Throws IOException if the file cannot be read.
     */
    public ByteArrayOutputStream getPrepare(String path) throws IOException {
        K4Mode.reset();
        sendLeng = 0;
        maxLeng = 0;
        long c0c1 = 0;
        File file = new File(path);

        fileBytes = File2byte(file.getPath());
        byte[] wh = getImageWidthHeight(path);

        ByteArrayOutputStream value = new ByteArrayOutputStream();
        value.write(initPrepare, 0, initPrepare.length);
        value.write(wh, 0, wh.length);
        int size = fileBytes.length;
        LogTool.e(TAG, "size=" + size);
        // Writes the size big-endian: 10000 = 0x00002710 gives 0x00, 0x00, 0x27, 0x10.
        value.write(((int) (size & (long) 0xFF000000)) / 0x1000000);
        value.write(((int) (size & 0xFF0000L)) / 0x10000);
        value.write(((int) (size & 65280L)) / 256);
        value.write((int) (size & 255L));
        // number of 4K blocks
        if (size % (1024 * 4) == 0) {
            maxLeng = size / (1024 * 4);
            value.write((int) (maxLeng & 255L));
        } else {
            maxLeng = size / (1024 * 4) + 1;
            value.write((int) (maxLeng & 255L));
        }
        for (byte i : fileBytes) {
            // The checksum is the sum of unsigned bytes, and only its low 16 bits are sent: bytes
            // 0xFF and 0x02 give 257, which is written as 0x01, 0x01.
            c0c1 += (i & 0xFF);
        }
        LogTool.e(TAG, "maxLeng=" + maxLeng);
        LogTool.e(TAG, "c1c0=" + c0c1);
        value.write((int) ((c0c1 & 65280L) / 256));
        value.write((int) (c0c1 & 255L));
        value.write(1);
        return value;
    }

    public ByteArrayOutputStream getStart() {
        ByteArrayOutputStream bv = new ByteArrayOutputStream();
        if (sendLeng == maxLeng) {
            bv.write(initStartEnd, 0, initStartEnd.length);
        } else {
            bv.write(initStart, 0, initStart.length);
            // The post-increment takes the offset from the old count: the first call gives offset
            // 0 and sets sendLeng to 1, and the second gives 4096.
            int size = sendLeng++ * 1024 * 4;
            bv.write(((int) (size & (long) 0xFF000000)) / 0x1000000);
            bv.write(((int) (size & 0xFF0000L)) / 0x10000);
            bv.write(((int) (size & 65280L)) / 256);
            bv.write((int) (size & 255L));
            bv.write(0);
            bv.write(1);
            bv.write(0);

            K4Mode.reset();
            // The last block copies only the rest: for 10000 bytes, the third call copies 1808
            // bytes from offset 8192.
            if (fileBytes.length > size + 1024 * 4) {
                K4Mode.write(fileBytes, size, 1024 * 4);
            } else {
                K4Mode.write(fileBytes, size, fileBytes.length - size);
            }
            long c0c1 = 0;
            for (byte bts : K4Mode.toByteArray()) {
                c0c1 += (bts & 0xFF);
            }
            LogTool.e(TAG, "sendLeng="+sendLeng);
            LogTool.e(TAG, "c1c0="+c0c1);
            bv.write(0);
            bv.write((int) ((c0c1 & 65280L) / 256));
            bv.write((int) (c0c1 & 255L));
        }
        return bv;
    }

    /**
     * Packet: the two initData bytes, packId big-endian (255 gives 0x00, 0xFF), then the bytes of
     * data.
     */
    public ByteArrayOutputStream getData(int packId, byte[] data) {
        ByteArrayOutputStream value = new ByteArrayOutputStream();
        value.write(initData, 0, initData.length);
        value.write((packId & 65280) / 256);
        value.write(packId & 255);
        byte[] datas = new byte[16];
        for (int i = 0; i < 16; i++) {
            if (data.length > 15 - i) {
                datas[i] = data[15 - i];
            }
        }
        value.write(data, 0, data.length);
        return value;
    }

    /**
     * Reads the whole file into memory in reads of up to 1 KB.
     */
    private byte[] File2byte(String filePath) throws IOException {

        int BUFFER_SIZE = 1024;
        ByteArrayOutputStream buffer = null;
        File file = new File(filePath);
        FileInputStream fin = new FileInputStream(file);
        buffer = new ByteArrayOutputStream();
        byte[] temp = new byte[BUFFER_SIZE];
        int len = -1;
        while ((len = fin.read(temp)) != -1) {
            buffer.write(temp, 0, len);
        }
        fin.close();
        buffer.close();
        return buffer.toByteArray();
    }

    /**
     * Decodes bounds only, and keeps just the low 8 bits of each dimension: a width of 240 is sent
     * as 0xF0.
     */
    public byte[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 仅加载图片大小
        BitmapFactory.decodeFile(path, options);
        return new byte[]{(byte) options.outWidth, (byte) options.outHeight};
    }
}
