/*
 * Reads a whole dial file or asset into a byte array whose size is taken from available() on the
 * opened stream.
 */
package com.lorretra.manridyblelib.BleTool.dial;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DialDataUtils {

    /**
     * 根据路径获取文件数据流
     *
     * @param file
     * @return
     * @throws IOException
     */
    public static byte[] getFile(File file) throws IOException {
        FileInputStream inStream = new FileInputStream(file);
        int size = inStream.available();
        byte[] buffer = new byte[size];
        int offset = 0;
        // Loops because one read may return fewer bytes than asked. If the stream ends early, the
        // rest of the buffer stays zero-filled.
        while (offset < size) {
            int read = inStream.read(buffer, offset, size - offset);
            if (read == -1) {
                break;
            }
            offset += read;
        }
        inStream.close();
        return buffer;
    }

    /**
     * 根据 AssetsName 获取表盘文件数据流
     *
     * @param context
     * @param fileName
     * @return
     * @throws IOException
     */
    public static byte[] getAssets(Context context, String fileName) throws IOException {
        InputStream is = context.getAssets().open(fileName);
        try {
            return toBuff(is);
        } finally {
            is.close();
        }
    }

    /**
     * The buffer is sized by available() and filled by a single read call whose returned count is
     * not checked.
     */
    private static byte[] toBuff(InputStream is) throws IOException {
        byte[] bytes = new byte[is.available()];
        is.read(bytes);
        return bytes;
    }

}
