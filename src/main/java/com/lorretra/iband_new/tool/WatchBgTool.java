/*
 * Downloads an image named by the bean through Glide on a background thread, then gives the local
 * file path to a listener on the main thread. Call show only once per instance, because it calls
 * execute and an AsyncTask runs only once. The bean's width and height strings set the download
 * size. Any failure, including a size that is not a number, produces an empty path instead of an
 * exception.
 */
package com.lorretra.iband_new.tool;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.GetDiyIbandpicData_Bean;

import java.io.File;

public class WatchBgTool extends AsyncTask<GetDiyIbandpicData_Bean, Integer, String> {

    private WatchBgToolListener listener;
    private Activity activity;
    private WaitDialog waitDialog;

    public WatchBgTool(BaseActivity activity, WatchBgToolListener listener){
        this.listener = listener;
        this.activity = activity;
        waitDialog = new WaitDialog(activity);
        waitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    public void show(GetDiyIbandpicData_Bean bean){
        this.execute(bean);
    }
    @Override
    protected String doInBackground(GetDiyIbandpicData_Bean... bean) {
        try {
            // A width or height that is not a number throws here and ends up in the catch, which
            // returns "".
            int  w = Integer.parseInt(bean[0].getWidth());
            int  h = Integer.parseInt(bean[0].getHeight());
            // get() blocks until the download finishes, which is why this call sits in
            // doInBackground.
            File file = Glide.with(activity)
                    .load("http://files.example/product/Data/UploadFiles/" + bean[0].getBackground_pic())
                    .downloadOnly(w,h)
                    .get();
            return file.getAbsolutePath();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onPostExecute(String s) {
        // Runs on the main thread; an empty string tells the listener that the download failed.
        listener.Confirm(s);
        super.onPostExecute(s);
    }

    public  interface WatchBgToolListener{
        void Confirm(String filePath);
    }
}
