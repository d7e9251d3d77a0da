// Stand-in for photolibrary's picker screen (top.limuyang2:photolibrary, not served): lists MediaStore images to tick.
package top.limuyang2.photolibrary.activity;

import android.content.ContentUris;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import top.limuyang2.photolibrary.LPhotoHelper;
import top.limuyang2.photolibrary.databinding.LPpActivityPhotoPickerBinding;
import top.limuyang2.photolibrary.databinding.LPpItemPhotoPickerBinding;
import top.limuyang2.photolibrary.util.LPPImageType;

/**
 * Shows every image MediaStore holds whose MIME type is one of the requested types, newest first.
 * In single mode a tap returns that image at once; otherwise taps tick up to the maximum and the
 * apply button returns the ticked ones. The Uris go back under LPhotoHelper.EXTRA_SELECTED_PHOTOS.
 */
public class LPhotoPickerActivity extends AppCompatActivity {
    private LPpActivityPhotoPickerBinding binding;
    private final List<Uri> photos = new ArrayList<>();
    private final ArrayList<Uri> selected = new ArrayList<>();
    private int maxChooseCount;
    private int columns;
    private boolean singleChoose;
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout holds an AppCompat Toolbar; fall back to an AppCompat theme if the manifest
        // gave none.
        TypedArray a = obtainStyledAttributes(androidx.appcompat.R.styleable.AppCompatTheme);
        boolean appCompatTheme = a.hasValue(androidx.appcompat.R.styleable.AppCompatTheme_windowActionBar);
        a.recycle();
        if (!appCompatTheme) setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxChooseCount = Math.max(1, intent.getIntExtra(LPhotoHelper.EXTRA_MAX_CHOOSE_COUNT, 9));
        columns = Math.max(1, intent.getIntExtra(LPhotoHelper.EXTRA_COLUMNS_NUMBER, 3));
        singleChoose = intent.getBooleanExtra(LPhotoHelper.EXTRA_SINGLE_CHOOSE, false);
        boolean pauseOnScroll = intent.getBooleanExtra(LPhotoHelper.EXTRA_PAUSE_ON_SCROLL, false);
        String[] types = intent.getStringArrayExtra(LPhotoHelper.EXTRA_IMAGE_TYPES);
        if (types == null || types.length == 0) types = LPPImageType.ofAll();

        binding = LPpActivityPhotoPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolBar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        binding.toolBar.setNavigationOnClickListener(v -> finish());
        binding.photoPickerTitle.setText("All photos");
        // The preview button is always hidden and the open-last-album extra is never read, so this
        // stub shows one flat grid of every matching image with no preview screen, unlike the
        // library's picker, which offers a preview of ticked photos and album switching.
        binding.previewBtn.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(singleChoose ? View.GONE : View.VISIBLE);
        binding.applyBtn.setOnClickListener(v -> returnSelection());
        updateApplyButton();

        adapter = new PhotoAdapter();
        binding.pickerRecycler.setLayoutManager(new GridLayoutManager(this, columns));
        binding.pickerRecycler.setAdapter(adapter);
        if (pauseOnScroll) {
            binding.pickerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(LPhotoPickerActivity.this).resumeRequests();
                    } else {
                        Glide.with(LPhotoPickerActivity.this).pauseRequests();
                    }
                }
            });
        }
        final String[] queryTypes = types;
        new Thread(() -> {
            List<Uri> found = queryImages(queryTypes);
            runOnUiThread(() -> {
                if (isFinishing()) return;
                photos.clear();
                photos.addAll(found);
                adapter.notifyDataSetChanged();
            });
        }, "LPhotoPicker-query").start();
    }

    /** Reads image ids from MediaStore, filtered by MIME type through selection arguments. */
    private List<Uri> queryImages(String[] types) {
        List<Uri> list = new ArrayList<>();
        StringBuilder selection = new StringBuilder(MediaStore.Images.Media.MIME_TYPE).append(" IN (");
        for (int i = 0; i < types.length; i++) selection.append(i == 0 ? "?" : ",?");
        selection.append(")");
        Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = getContentResolver().query(base,
                new String[]{MediaStore.Images.Media._ID},
                selection.toString(), types,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                while (cursor.moveToNext()) {
                    list.add(ContentUris.withAppendedId(base, cursor.getLong(idColumn)));
                }
            }
        } catch (RuntimeException e) {
            // No storage permission or no media provider: the grid stays empty.
        }
        return list;
    }

    private void updateApplyButton() {
        binding.applyBtn.setText("Done (" + selected.size() + "/" + maxChooseCount + ")");
        binding.applyBtn.setEnabled(!selected.isEmpty());
    }

    private void returnSelection() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(LPhotoHelper.EXTRA_SELECTED_PHOTOS, new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    private void onPhotoTapped(int position) {
        Uri uri = photos.get(position);
        if (singleChoose) {
            selected.clear();
            selected.add(uri);
            returnSelection();
            return;
        }
        if (selected.contains(uri)) {
            selected.remove(uri);
        } else if (selected.size() >= maxChooseCount) {
            Toast.makeText(this, "At most " + maxChooseCount + " photos", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(uri);
        }
        adapter.notifyItemChanged(position);
        updateApplyButton();
    }

    private class PhotoHolder extends RecyclerView.ViewHolder {
        final LPpItemPhotoPickerBinding item;

        PhotoHolder(LPpItemPhotoPickerBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {
        @NonNull
        @Override
        public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LPpItemPhotoPickerBinding item = LPpItemPhotoPickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            int side = parent.getWidth() / columns;
            if (side > 0) {
                ViewGroup.LayoutParams lp = item.getRoot().getLayoutParams();
                lp.height = side;
                item.getRoot().setLayoutParams(lp);
            }
            PhotoHolder holder = new PhotoHolder(item);
            View.OnClickListener tap = v -> {
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) onPhotoTapped(pos);
            };
            item.getRoot().setOnClickListener(tap);
            item.checkView.setOnClickListener(tap);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
            Uri uri = photos.get(position);
            holder.item.checkView.setVisibility(singleChoose ? View.GONE : View.VISIBLE);
            holder.item.checkView.setChecked(selected.contains(uri));
            Glide.with(LPhotoPickerActivity.this).load(uri).centerCrop().into(holder.item.imgView);
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
