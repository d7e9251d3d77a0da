/*
 * Shows the image files whose paths come in the launching intent, one per page of a
 * HackyViewPager, with a "current/total" counter. The save and share buttons act on the page in
 * view: save copies it to the media store, share offers it through a chooser. start builds the
 * intent for a single path. onCreate drops empty paths; when none are left, the counter shows the
 * no-data hint and both buttons are hidden. Each page loads its file with Glide, shows a spinner
 * until the load ends either way, and closes the activity when tapped.
 */
package com.lorretra.iband_new.view.bigimageview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ActivityViewBigImageBinding;
import com.lorretra.iband_new.databinding.ViewpagerVeryImageBinding;
import com.lorretra.iband_new.tool.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen preview of image files (a shared report screenshot) in a HackyViewPager, with the
 * page number, a save-to-gallery and a share button. Tapping an image closes the preview.
 */
public class ViewBigImageActivity extends BaseActivity {

    /** ArrayList of image file paths. */
    public static final String EXTRA_PATHS = "image_paths";
    /** Title of the share chooser. */
    public static final String EXTRA_TITLE = "image_title";

    private ActivityViewBigImageBinding binding;
    /**
     * Only the non-empty paths from EXTRA_PATHS; the adapter's page count and the counter both
     * read this list.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    /**
     * Used as the media store description and as the share chooser's title.
     */
    private String title;

    /** Shows the image file at path; title names the share chooser. */
    public static void start(Context context, String path, String title) {
        // Wrapped in a list because onCreate reads EXTRA_PATHS as a string ArrayList.
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        Intent intent = new Intent(context, ViewBigImageActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATHS, list);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityViewBigImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBar(getString(R.string.title_image_preview), true);
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        if (given != null) {
            for (String p : given) {
                // Null or empty entries are skipped so every page has a path to load.
                if (!TextUtils.isEmpty(p)) paths.add(p);
            }
        }
        title = getIntent().getStringExtra(EXTRA_TITLE);
        binding.tvSaveBigImage.setText(R.string.hint_save);
        binding.tvSaveBigImage.setOnClickListener(this);
        binding.btEcgReportShare.setOnClickListener(this);
        binding.veryImageViewpager.setAdapter(new ImageAdapter());
        binding.veryImageViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with swipes.
                upIndex();
            }
        });
        int visibility = paths.isEmpty() ? View.GONE : View.VISIBLE;
        binding.tvSaveBigImage.setVisibility(visibility);
        binding.btEcgReportShare.setVisibility(visibility);
        // Sets the counter for the page shown at start, for example "1/3" for three images, or the
        // no-data hint.
        upIndex();
    }

    private void upIndex() {
        if (paths.isEmpty()) {
            binding.veryImageViewpagerText.setText(R.string.hint_no_data);
        } else {
            // Pages are zero-based, so the second of three images shows "2/3".
            binding.veryImageViewpagerText.setText((binding.veryImageViewpager.getCurrentItem() + 1) + "/" + paths.size());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Needed because with an empty list the current item would index nothing.
        if (paths.isEmpty()) return;
        String path = paths.get(binding.veryImageViewpager.getCurrentItem());
        if (v.getId() == R.id.tv_save_big_image) {
            save(path);
        } else if (v.getId() == R.id.bt_ecg_report_share) {
            share(path);
        }
    }

    /** Copies the image into the phone's gallery. */
    private void save(String path) {
        String url = null;
        try {
            // insertImage returns the new entry's URI string, or null when it fails. Exceptions
            // are caught, so they also end in the failure toast.
            url = MediaStore.Images.Media.insertImage(getContentResolver(), path, new File(path).getName(), title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyToast().show(url == null ? R.string.hint_save_fail : R.string.hint_save_success);
    }

    private void share(String path) {
        File file = new File(path);
        if (!file.exists()) return;
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".provider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Falls back to the activity title when no title was passed.
        startActivity(Intent.createChooser(intent, TextUtils.isEmpty(title) ? getTitle() : title));
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page's root view as its key, so an identity check is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ViewpagerVeryImageBinding page = ViewpagerVeryImageBinding.inflate(getLayoutInflater(), container, false);
            page.loading.setVisibility(View.VISIBLE);
            // Tapping an image closes the whole preview.
            page.zoomImageView.setOnClickListener(v -> finish());
            Glide.with(ViewBigImageActivity.this).load(new File(paths.get(position)))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            page.loading.setVisibility(View.GONE);
                            // Returning false lets Glide still deliver its result to the image
                            // view; the listener only hides the spinner, on either outcome.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target,
                                                       @NonNull DataSource dataSource, boolean isFirstResource) {
                            page.loading.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(page.zoomImageView);
            // Under the PagerAdapter contract the adapter adds the page to the container itself.
            container.addView(page.getRoot());
            return page.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same root view that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }
}
