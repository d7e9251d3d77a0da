package com.lorretra.iband_new.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * File helpers for the dial and export screens.
 */
public class FileUtil {

    /** Size of the plain dial background, the common round/square watch face. */
    private static final int WHITE_SIZE = 240;
    private static final String WHITE_NAME = "white_bg.jpg";

    public static void mkDir(String path) {
        com.lorretra.manridyblelib.BleTool.FileUtils.mkdirs(path);
    }

    /**
     * Path of a plain white JPEG used when a dial has no background picture. It is written once
     * under the app's files dir and reused, because the path is stored in dial models.
     */
    public static String createWhiteBitmap(Context context) {
        File file = new File(context.getFilesDir(), WHITE_NAME);
        if (file.isFile() && file.length() > 0) {
            return file.getAbsolutePath();
        }
        Bitmap bitmap = Bitmap.createBitmap(WHITE_SIZE, WHITE_SIZE, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }

    /** Root of the shared external storage, or null when it is not mounted. */
    public static String getSdCardPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return null;
    }
}
