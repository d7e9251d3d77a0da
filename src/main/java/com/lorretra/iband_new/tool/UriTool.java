/*
 * Writes data into shared storage through MediaStore. saveBitmapByMediaStore inserts an image row
 * under DCIM/iband_image/, compresses the bitmap into it as JPEG at quality 100, and returns the
 * new uri. saveFileByMediaStore inserts a row under Download/iband_new/ and writes the string as
 * UTF-8 bytes. Both stop without writing when the insert returns no uri.
 */
package com.lorretra.iband_new.tool;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * UriTool.java
 */
public class UriTool {

    /**
     * Inserts a row in DCIM/iband_image/ with childDir as its display name. Returns null when
     * the insert fails or the row cannot be opened for writing. RELATIVE_PATH requires API 29.
     */
    public static Uri saveBitmapByMediaStore(Context context, Bitmap data, String childDir) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/iband_image/");
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME,childDir);
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE,"image/jpeg");
        contentValues.put(MediaStore.Images.ImageColumns.WIDTH, data.getWidth());
        contentValues.put(MediaStore.Images.ImageColumns.HEIGHT, data.getHeight());

        Uri contentUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (contentUri == null) {
            return null;
        }
        OutputStream os = null;
        try {
            os = resolver.openOutputStream(contentUri);
            data.compress(Bitmap.CompressFormat.JPEG, 100, os);
            // The uri is returned from inside the try; the finally block still flushes and closes
            // the stream before the caller gets it.
            return contentUri;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The row was already inserted, so it is deleted to leave no empty image entry behind.
            resolver.delete(contentUri, null, null);
        } finally {
            if (os  != null) {
                try {
                    os.flush();
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached after FileNotFoundException. The empty row has been removed and nothing was written.
        return null;
    }

    public static void saveFileByMediaStore(Context context, String fileName, String string) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/iband_new/");
        contentValues.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.Downloads.MIME_TYPE,"application/vnd.ms-excel");

        Uri contentUri = null;
        // The Downloads collection exists from API 29. Below that, contentUri stays null and the
        // method returns without writing anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
        }
        if (contentUri == null) {
            return;
        }
        OutputStream os = null;
        InputStream is  = null;
        try {
            os = resolver.openOutputStream(contentUri);
            byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
            // Longer text is copied in 1024-byte chunks; for example, 2500 bytes are written as
            // 1024, 1024 and 452. Text of 1024 bytes or less is written in one call.
            if (bytes.length > 1024) {
                is = new ByteArrayInputStream(bytes);
                byte[] b =new byte[1024];
                int len;
                while ((len = is.read(b))!= -1){
                    os.write(b, 0, len);
                }
            }else {
                os.write(bytes);
            }
        } catch (IOException e) {
            // The failure is only logged: the row stays with whatever was written, and the caller
            // is not told.
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.flush();
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
