/*
 * Byte-level helpers for preparing watch data: swapping bytes within 2- and 4-byte groups,
 * converting between hex text, byte arrays, bit arrays and 0/1 strings, summing 16-bit words,
 * turning 4-byte pixels into RGB565, and moving bytes between bitmaps, streams and files. No
 * method stores data in the instance, so the object returned by getInstance carries nothing from
 * one call to the next. rgb888ToRgb565 chains getBitArray, bitsToInt and listToByte for each
 * pixel. Each file-writing method creates missing parent directories before it opens the target.
 */
package com.lorretra.manridyblelib.BleTool.create;

import android.graphics.Bitmap;

import com.lorretra.manridyblelib.Data.BleParse;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings(value = "unchecked")
public class StreamTool {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static StreamTool instance = null;

    /**
     * Double-checked lazy creation: the outer null test skips locking once the instance exists,
     * and the inner test stops two threads that both passed the outer test from each creating one.
     */
    public static StreamTool getInstance() {
        if (instance == null) {
            synchronized (StreamTool.class) {
                if (instance == null) {
                    instance = new StreamTool();
                }
            }
        }
        return instance;
    }

    /**
     * 图片数据转换
     *
     * @param data
     * @return //1234=2143
     */
    public byte[] bitmapConvert(byte[] data) {
        byte bytes[];
        // Even length: each pair is swapped, so {1,2,3,4} becomes {2,1,4,3}.
        if (data.length % 2 == 0) {
            bytes = new byte[data.length];
            for (int i = 0; i < data.length; i += 2) {
                bytes[i] = data[i + 1];
                bytes[i + 1] = data[i];
            }
        } else {
            // Odd length: the output grows by one byte and the lone last byte is paired with a
            // zero placed before it, so {1,2,3} becomes {2,1,0,3}.
            bytes = new byte[data.length + 1];
            for (int i = 0; i < data.length - 1; i += 2) {
                bytes[i] = data[i + 1];
                bytes[i + 1] = data[i];
            }
            bytes[data.length - 1] = 0;
            bytes[data.length] = data[data.length - 1];

        }
        return bytes;
    }

    /**
     * 4个字节按照3，4，1，2顺序重新拼接
     *
     * @param data
     * @return
     */
    public byte[] doubleByteReverse(byte[] data) {
        byte bytes[];
        // Whole groups of four are rearranged as 3,4,1,2, so {1,2,3,4} becomes {3,4,1,2}.
        if (data.length % 4 == 0) {
            bytes = new byte[data.length];
            for (int i = 0; i < data.length; i = i + 4) {
                bytes[i] = data[i + 2];
                bytes[i + 1] = data[i + 3];
                bytes[i + 2] = data[i];
                bytes[i + 3] = data[i + 1];
            }
        } else {
            // a is the padding that rounds the length up to a multiple of four; for length 6, a is
            // 2 and the output has 8 bytes.
            int a = 4 - data.length % 4;
            bytes = new byte[data.length + a];
            for (int i = 0; i < data.length - data.length % 4; i = i + 4) {
                bytes[i] = data[i + 2];
                bytes[i + 1] = data[i + 3];
                bytes[i + 2] = data[i];
                bytes[i + 3] = data[i + 1];
            }
            // The 1 to 3 leftover bytes are padded with zeros to a full group, and the same
            // 3,4,1,2 order is applied to the padded group: for a leftover {5} the group {5,0,0,0}
            // becomes {0,0,5,0}, and for a leftover {5,6} the group {5,6,0,0} becomes {0,0,5,6}.
            if (data.length % 4 == 1) {
                bytes[data.length - 1] = 0;
                bytes[data.length] = 0;
                bytes[data.length + 1] = data[data.length - 1];
                bytes[data.length + 2] = 0;
            } else if (data.length % 4 == 2) {
                bytes[data.length - 2] = 0;
                bytes[data.length - 1] = 0;
                bytes[data.length] = data[data.length - 2];
                bytes[data.length + 1] = data[data.length - 1];
            } else {
                // Three leftovers {5,6,7} are padded to {5,6,7,0} and become {7,0,5,6}.
                bytes[data.length - 3] = data[data.length - 1];
                bytes[data.length - 2] = 0;
                bytes[data.length - 1] = data[data.length - 3];
                bytes[data.length] = data[data.length - 2];
            }
        }
        return bytes;
    }

    /**
     *
     * @title 把Bitmap图片生成Byte数组
     * @param bitmap
     *            Bitmap图片
     * @return Byte[] Byte数组
     */
    public byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes the bitmap as PNG, so the result is a compressed file image and not raw pixel
        // data.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     *
     * @title 把字节流生成Byte数组
     * @param stream
     *            字节流
     * @return Byte[] Byte数组
     */
    public byte[] streamToByteArray(InputStream stream) throws IOException {
        // Reads in 4096-byte chunks until read returns -1; the caller still owns the stream and
        // must close it.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = stream.read(buf)) != -1) {
            baos.write(buf, 0, len);
        }
        return baos.toByteArray();
    }

    /**
     *
     * @title 把16进制字符转字节数组
     * @param hexString
     *            16进制字符
     * @return byte[]
     */
    public byte[] stringToByteArray(String hexString) {
        // Null or empty input gives null rather than an empty array.
        if (hexString != null && !hexString.equals("")) {
            hexString = hexString.toUpperCase();
            // Two characters make one byte, so an odd-length string drops its last character;
            // "0a1" gives {0x0A}.
            byte[] byteArray = new byte[hexString.length() / 2];
            char[] hexChars = hexString.toCharArray();
            for (int i = 0; i < byteArray.length; i++) {
                int pos = i * 2;
                // The high nibble comes from the first character of the pair and is shifted left
                // four bits; "1F" gives 0x10 | 0x0F = 0x1F.
                byteArray[i] = (byte) ((charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1])) & 0xFF);
            }
            return byteArray;
        } else {
            return null;
        }
    }

    /**
     *
     * @Title: charToByte
     * @Description: 16进制char转byte
     * @param c
     *            char
     * @return byte
     */
    private byte charToByte(char c) {
        // The position in the digit string is the digit's value; the input has already been
        // upper-cased by the caller.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     *
     * @Title: byteArrayToString
     * @Description: 字节数组转16进制字符
     * @param byteArray
     *            byte[]
     * @return String
     */
    public String byteArrayToString(byte[] byteArray) {
        if (byteArray == null || byteArray.length == 0)
            return "";
        StringBuilder md5StrBuff = new StringBuilder(byteArray.length);
        for (byte byteTmp : byteArray) {
            // Every byte becomes two upper-case hex digits and a space, so {0x0A, 0xFF} gives "0A
            // FF " with a trailing space.
            md5StrBuff.append(String.format("%02X ", byteTmp));
        }
        return md5StrBuff.toString();
    }

    /**
     *
     * @Title: reverse
     * @Description: 字节数组反转
     * @param byteArray
     *            byte[]
     * @return byte[]
     */
    public byte[] reverse(byte[] byteArray) {
        // Reverses in place and returns the same array, so the caller's array is changed too.
        int i = 0;
        int length = byteArray.length;
        for (i = 0; i < length / 2; i++) {
            byte temp = byteArray[length - i - 1];
            byteArray[length - i - 1] = byteArray[i];
            byteArray[i] = temp;
        }
        return byteArray;
    }

    /**
     *
     * @Title: reverseHex
     * @Description: 字符16进制反转
     * @param hex
     *            String
     * @return String
     */
    public String reverseHex(String hex) {
        char tmp, tmp2, ch[] = hex.toCharArray();
        // Swaps two-character pairs from the two ends, which reverses the byte order of a hex
        // string: "A1B2C3" becomes "C3B2A1"; the loop covers the first half of the characters in
        // steps of two.
        for (int i = 0, len = ch.length, n = len / 2; i < n; i += 2) {
            tmp = ch[i];
            tmp2 = ch[i + 1];

            ch[i] = ch[len - 2 - i];
            ch[i + 1] = ch[len - 1 - i];

            ch[len - 2 - i] = tmp;
            ch[len - 1 - i] = tmp2;
        }
        hex = new String(ch);
        return hex;
    }

    /**
     *
     * @Title: byteArrayMerger
     * @Description: 字节数组合并
     * @param byteArray1
     *            byte[]
     * @param byteArray2
     *            byte[]
     * @return new byte[]
     */
    public byte[] byteArrayMerger(byte[] byteArray1, byte[] byteArray2) {
        byte[] byteArray3 = new byte[byteArray1.length + byteArray2.length];
        System.arraycopy(byteArray1, 0, byteArray3, 0, byteArray1.length);
        System.arraycopy(byteArray2, 0, byteArray3, byteArray1.length,
                byteArray2.length);
        return byteArray3;
    }

    /**
     *
     * @Title: sumToChecksum
     * @Description: 将字节数组参与运算
     * @param array
     *            byte[]
     * @return long
     */
    public long sumToChecksum(byte[] array) {
        long checkSum = 0;
        // Reads the array as little-endian 16-bit words, low byte first, so {0x01, 0x02} adds
        // 0x0201; the total is then cut to its low 16 bits.
        for (int i = 0; i < array.length; i += 2) {
            checkSum = checkSum + (array[i] & 0xff) + ((array[i + 1] & 0xff) << 8);
        }
        return checkSum & 0xffff;
    }

    /**
     *
     * @Title: sumToCheckSum
     * @Description: 将字节数组参与校验操作
     * @param array
     *            byte[]
     * @return long
     */
    public long sumToCheckSum(byte[] array) {
        long checkSum = 0;
        for (int i = 0; i < array.length; i += 2) {
            checkSum += (array[i] & 0xff) + ((array[i + 1] & 0xff) << 8);
        }
        return checkSum & 0xffff;
    }

    /**
     *
     * @Title: decodeBinaryString
     * @Description: 二进制取值
     * @param byteString
     *            String
     * @return int
     */
    public static int decodeBinaryString(String byteString) {
        int re, len;
        if (null == byteString) {
            return 0;
        }
        len = byteString.length();
        // Only 4- or 8-character strings are decoded; any other length, like null, yields 0.
        if (len != 4 && len != 8) {
            return 0;
        }
        // Eight bits are read as a signed byte: "11111111" parses to 255 and becomes 255 - 256 =
        // -1, while four bits are always unsigned.
        if (len == 8) {
            // 8 bit处理
            if (byteString.charAt(0) == '0') {
                // 正数
                re = Integer.parseInt(byteString, 2);
            } else {
                // 负数
                re = Integer.parseInt(byteString, 2) - 256;
            }
        } else {
            // 4 bit处理
            re = Integer.parseInt(byteString, 2);
        }
        return re;
    }

    /**
     *
     * @Title: writes
     * @Description: 写入文件
     * @param filename
     *            文件名
     * @param bs
     *            数组
     * @return 无
     */
    public void writes(String filename, byte[] bs) {
        FileWriter fw = null;
        BufferedWriter bw = null;
        // Appends one line of hex text per call, converted by BleParse.toHexString, to the end of
        // the file instead of replacing it.
        File file = new File(filename);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            fw = new FileWriter(filename, true);
            bw = new BufferedWriter(fw);
            bw.write(BleParse.toHexString(bs));
            bw.newLine();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
                if (fw != null) {
                    fw.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *
     * @Title: write
     * @Description: 写入字节数组
     * @param path
     *            路径
     * @param mContent
     *            字节数组
     * @throws IOException
     */
    public void write(String path, byte[] mContent) throws IOException {
        FileOutputStream fos = null;
        File file;
        try {
            file = new File(path);
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            // Replaces any existing file content; I/O errors reach the caller, and the finally
            // block still closes the stream.
            fos = new FileOutputStream(file);
            fos.write(mContent);
            fos.flush();
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * 把字节流写入文件
     *
     * @param in   文件流
     * @param path 保存路径
     */
    public File write(InputStream in, String path) throws IOException {
        File file = new File(path);
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        OutputStream out = null;
        try {
            // Copies in 4096-byte chunks and closes the caller's input stream as well as the file;
            // errors while closing are ignored, but copy errors are rethrown.
            out = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            throw e;
        } finally {
            try {
                in.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                // ignore
            }
        }
        return file;
    }

    /**
     * 把字节翻译成二进制，并把数值写入字节数组，从后向前填充
     *
     * @param value int
     */
    public byte[] getBitArray(int value) {
        // The lowest bit goes to index 7 and each shift moves the next bit left, so 5 gives
        // {0,0,0,0,0,1,0,1}.
        byte[] bits = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bits[i] = (byte) (value & 1);
            // The shift keeps the sign bit, so for negative input the low eight bits still come
            // out right: -16 gives {1,1,1,1,0,0,0,0}.
            value = (byte) (value >> 1);
        }
        return bits;
    }

    /**
     * Joins the bits from index start to the end as a string of '0' and '1' characters; start 3
     * keeps the low five bits.
     */
    public String bitsToInt(byte[] bits, int start) {
        StringBuilder mStringBuilder = new StringBuilder();
        for (int i = start; i < bits.length; i++) {
            mStringBuilder.append(bits[i]);
        }
        return (mStringBuilder.toString());
    }

    public byte[] listToByte(List<Byte> list) {
        if (list == null)
            return null;
        // Unboxes each element in list order; a null list gives null.
        byte[] bytes = new byte[list.size()];
        int index = 0;
        for (Byte b : list) {
            bytes[index] = b;
            index++;
        }
        return bytes;
    }

    public byte[] rgb888ToRgb565(byte[] array) {
        List<Byte> byteList = new ArrayList<>();
        // Steps through four bytes per pixel and uses only the first three as red, green and blue,
        // so the output has two bytes for every four input bytes.
        for (int i = 0; i < array.length; i += 4) {
            // Keeps the top five bits of red and blue and the top six of green by shifting before
            // splitting into bits.
            byte[] r_arr = getInstance().getBitArray(array[i] >> 3);
            byte[] g_arr = getInstance().getBitArray(array[i + 1] >> 2);
            byte[] b_arr = getInstance().getBitArray(array[i + 2] >> 3);
            String r = getInstance().bitsToInt(r_arr, 3);
            String g = getInstance().bitsToInt(g_arr, 2);
            String b = getInstance().bitsToInt(b_arr, 3);
            char[] g_char = g.toCharArray();
            // The first output byte holds the five red bits and the top three green bits, and the
            // second holds the low three green bits and the five blue bits; red 0x08, green 0x04
            // and blue 0x08 give 0x08 then 0x21.
            int gl = Integer.parseInt(r + g_char[0] + g_char[1] + g_char[2], 2);
            int gh = Integer.parseInt(g_char[3] + "" + g_char[4] + g_char[5] + b, 2);
            byteList.add((byte) gl);
            byteList.add((byte) gh);
        }
        return getInstance().listToByte(byteList);
    }

    public byte[] toPrimitives(Byte[] oBytes) {
        byte[] bytes = new byte[oBytes.length];
        for (int i = 0; i < oBytes.length; i++) {
            // Unboxes each element one by one into a new primitive array of the same length.
            bytes[i] = oBytes[i];
        }
        return bytes;
    }

}
