/*
 * Displays a saved screenshot image full screen. onCreate reads the file path from the
 * "intent_screenshot_path" extra and, when it is present, loads it into the ImageView with Glide.
 * share builds an ACTION_SEND chooser for an existing image file, using a FileProvider content URI
 * on Android 7.0 and later.
 */
package com.lorretra.iband_new.activity.history;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;

import java.io.File;

public class ShowEcgHrScreenshotActivity extends BaseActivity {
    private ImageView screenshotImage;


    /**
     * intent param
     */
    private String screenshotPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature and fullscreen flag are set before super.onCreate and setContentView,
        // because window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN//全屏显示
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ecg_hr_screenshot);
        hideBottomUIMenu();
        screenshotImage = (ImageView) $(R.id.screenshot_show);
        screenshotPath = getIntent().getStringExtra("intent_screenshot_path");
        Log.e("Show_act_screenshot","image path is "+screenshotPath);
        // A missing or empty path leaves the image view blank.
        if (screenshotPath == null || screenshotPath.equals("") == true){
            return;
        }
        // Glide decodes the file off the main thread and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(screenshotPath).into(screenshotImage);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * Does nothing when the file does not exist.
     */
    private void share(String path, BaseActivity context) {
        Log.e("Share_Image", "image file path is " + path);
        File f = new File(path);
        if (f.exists()) {
            final Uri uri;
            // From Android 7.0 a file URI shared with another app throws FileUriExposedException,
            // so a content URI is built; the authority package name plus ".provider" must match
            // the provider declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", f);
            } else {
                uri = Uri.fromFile(f);
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // NEW_TASK lets the chooser start from the given context.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The chooser is titled with the passed activity's title.
            context.startActivity(Intent.createChooser(shareIntent, context.getTitle()));
        }
    }
}
