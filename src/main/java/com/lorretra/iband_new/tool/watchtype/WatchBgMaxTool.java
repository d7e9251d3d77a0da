/*
 * Runs once as an AsyncTask to shrink an image file larger than 1 MiB by re-encoding it as JPEG in
 * place at the same path. show starts the task, and onPostExecute hands Confirm the input path, or
 * an empty string if an exception was thrown.
 */
package com.lorretra.iband_new.tool.watchtype;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.lorretra.iband_new.tool.LogUtils;

import java.io.File;
import java.io.FileOutputStream;

public class WatchBgMaxTool extends AsyncTask<String, Integer, String> {

    /**
     * The limit is in bytes: 1024 * 1024 = 1048576.
     */
    private int max = 1024 * 1024;

    private Activity context;
    private WatchBgToolListener listener;

    public WatchBgMaxTool(Activity context, WatchBgToolListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public void show(String path) {
        execute(path);
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // The image is decoded before the file is deleted, because every rewrite below encodes
            // from this in-memory bitmap.
            Bitmap bitmap = BitmapFactory.decodeFile(strings[0]);
            File myCaptureFile = new File(strings[0]);
            if (myCaptureFile.exists()) {
                // Files at or under the limit, or that cannot be decoded, are left untouched, and
                // their path is still returned.
                if (myCaptureFile.length() > max && bitmap != null) {
                    myCaptureFile.delete();
                    FileOutputStream out = new FileOutputStream(myCaptureFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    int quality = 90;
                    LogUtils.e("file=" + myCaptureFile.length());
                    // Quality goes 90, 80 and on down to 0; after the pass at 0 it becomes -10 and
                    // the loop ends, even if the file is still over max.
                    while (myCaptureFile.length() > max && quality >= 0) {
                        LogUtils.e("while_file=" + myCaptureFile.length());
                        if (myCaptureFile.exists()) {
                            myCaptureFile.delete();
                        }
                        out = new FileOutputStream(myCaptureFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                        out.flush();
                        out.close();
                        quality = quality - 10;
                    }
                }
            }
            return myCaptureFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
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
