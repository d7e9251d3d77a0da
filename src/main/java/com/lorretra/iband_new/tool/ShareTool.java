/*
 * Captures a view as a PNG and shares it. show() displays the wait dialog and runs the task on the
 * window's decor view or on a given view. doInBackground draws the view on the main thread through
 * onMain, waits for it, and writes the bitmap to the app's Pictures directory. onPostExecute opens
 * the image viewer and, if a path came back and the dialog is still showing, opens a share chooser
 * and closes the dialog. Being an AsyncTask, each instance can be executed only once.
 */
package com.lorretra.iband_new.tool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.content.FileProvider;

import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.view.bigimageview.ViewBigImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * ShareTool.java
 */
public class ShareTool extends AsyncTask<View, Integer, String> {

    private Activity context;
    private WaitDialog waitDialog;

    public ShareTool(BaseFragmentActivity context) {
        this.context = context;
        waitDialog = new WaitDialog(context);
        waitDialog.setOnDismissListener(dialog -> {});
    }

    public ShareTool(BaseActivity context) {
        this.context = context;
        waitDialog = new WaitDialog(context);
        waitDialog.setOnDismissListener(dialog -> {});
    }

    public void show() {
        View view = context.getWindow().getDecorView();
        waitDialog.show();
        execute(view);
    }

    public void show(View view) {
        waitDialog.show();
        execute(view);
    }

    private void share(String url) {
        Log.e("Share_Image", "image file path is " + url);
        File file = new File(url);
        if (file.exists()) {
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(context,context.getPackageName() + ".provider" , file);
            }else {
                imageUri = Uri.fromFile(file);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, context.getTitle()));
        }
    }

    private String setImage(Bitmap bitmap) {
        String filePath = "";
        if (null != bitmap) {
            try {
                // The millisecond timestamp gives each screenshot its own file name, so earlier
                // screenshots are not overwritten.
                filePath = DirTool.Companion.getExternalFileDirPath("Pictures") + File.separator + "share_screenshot_" + System.currentTimeMillis() + ".png";
                File file = new File(filePath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                try (FileOutputStream os = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
                filePath = "";
            }
        }
        // Returns "" when the bitmap is null or the write fails.
        return filePath;
    }

    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight() ;
        }
        // The height is the sum of the children's heights, so the whole scrolled content is
        // captured, not just the visible part. For example, a width of 1080 and children of 3000
        // give a 1080x3000 bitmap. RGB_565 stores no alpha and uses 2 bytes per pixel.
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // Views draw on the main thread; this background task waits for it, so the image holds the report.
        onMain(() -> {
            scrollView.draw(canvas);
            return null;
        });
        return bitmap;
    }

    /** Runs view work on the main thread and waits for its result; null if it failed. */
    private static <T> T onMain(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        // The caller must not be on the main thread: task.get would wait for a main-loop run that
        // cannot happen while that thread is blocked.
        new Handler(Looper.getMainLooper()).post(task);
        try {
            return task.get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected String doInBackground(View... params) {
        View view = params[0];
        Bitmap bitmap;
        if (view instanceof ScrollView) {
            bitmap = getBitmapByView((ScrollView) view);
        } else {
            bitmap = onMain(() -> {
                // The drawing cache is destroyed and rebuilt so it shows the view as it is now. A
                // new bitmap is made from it while still on the main thread.
                view.setDrawingCacheEnabled(false);
                view.destroyDrawingCache();
                view.buildDrawingCache();
                Bitmap cache = view.getDrawingCache();
                return cache == null ? null : Bitmap.createBitmap(cache);
            });
        }
        // A null bitmap, or a failed write, gives "" here.
        return setImage(bitmap);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The viewer is started even when result is "", before the emptiness check below.
        ViewBigImageActivity.start(context,result,"ecg report");
        // If the wait dialog was dismissed before the task finished, no share chooser is opened.
        if (!TextUtils.isEmpty(result) && waitDialog.isShowing()) {
            share(result);
            cancel();
        }
    }

    /**
     * Only closes the wait dialog; the background task keeps running.
     */
    public void onDestroy() {
        cancel();
    }

    private void cancel() {
        try {
            waitDialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
