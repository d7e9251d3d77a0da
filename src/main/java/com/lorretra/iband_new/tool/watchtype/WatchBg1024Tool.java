/*
 * Runs once as an AsyncTask to turn an image file into a JPEG of the dial's size that stays under
 * a limit in kilobytes. initView sets the dial width, height and limit before show starts the
 * task. The background step decodes the file, rescales it when its size differs, writes a copy to
 * the activity's cache directory, then rewrites it at lower JPEG quality until it is small enough.
 * onPostExecute passes the resulting path, or an empty string after any exception, to
 * WatchBgToolListener.Confirm on the main thread.
 */
package com.lorretra.iband_new.tool.watchtype;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;

import java.io.File;
import java.io.FileOutputStream;

public class WatchBg1024Tool extends AsyncTask<String, Integer, String> {

    private int dial_width = 240;
    private int dial_height = 240;
    private int size = 8;

    private Activity context;
    private WatchBgToolListener listener;

    public WatchBg1024Tool(BaseActivity context, WatchBgToolListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * A size of zero or below falls back to 8, and returning this lets show be chained.
     */
    public WatchBg1024Tool initView(int dial_width, int dial_height, int size) {
        this.dial_width = dial_width;
        this.dial_height = dial_height;
        if (size > 0) this.size = size;
        else this.size = 8;
        return this;
    }

    public void show(String path) {
        // AsyncTask.execute works only once per instance, so each conversion needs a new
        // WatchBg1024Tool.
        execute(path);
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(strings[0]);
            // If decodeFile returns null, getWidth throws and the task returns an empty path
            // through the catch.
            if (bitmap.getWidth() != dial_width || bitmap.getHeight() != dial_height) {
                bitmap = getNewBitmap(bitmap, dial_width, dial_height);
            }
            File myCaptureFile = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(myCaptureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            int quality = 90;
            LogUtils.e("file=" + myCaptureFile.length());
            // The check uses integer division in kilobytes: with size 8, a 9000-byte file gives 8
            // and is rewritten, while an 8000-byte file gives 7 and stops; quality steps down by
            // 10 from 90 to 10, then by 2.
            while (myCaptureFile.length() / 1024 >= size) {
                LogUtils.e("while_file=" + myCaptureFile.length());
                if (myCaptureFile.exists()) {
                    myCaptureFile.delete();
                }
                out = new FileOutputStream(myCaptureFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    out.flush();
                } finally {
                    out.close();
                }
                if (quality > 10) {
                    quality = quality - 10;
                } else {
                    quality = quality - 2;
                }
            }
            return myCaptureFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Scales width and height separately, so the aspect ratio can change; for example, 480 by 360
     * to 240 by 240 uses factors 0.5 and 0.667, with filtering on for smoother output.
     */
    private Bitmap getNewBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        //计算缩放的尺寸
        float scaleW = ((float) newWidth / w);
        float scaleH = ((float) newHeight / h);

        Matrix matrix = new Matrix();

        //缩放图片
        matrix.postScale(scaleW, scaleH);

        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    @Override
    protected void onPostExecute(String s) {
        listener.Confirm(s);
        super.onPostExecute(s);
    }

    public interface WatchBgToolListener {
        void Confirm(String path);
    }
}
