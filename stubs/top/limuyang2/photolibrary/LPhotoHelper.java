// Stand-in for photolibrary's LPhotoHelper (top.limuyang2:photolibrary, not served): builds the picker request.
package top.limuyang2.photolibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import top.limuyang2.photolibrary.activity.LPhotoPickerActivity;
import top.limuyang2.photolibrary.util.LPPImageType;

/**
 * Opens {@link LPhotoPickerActivity} with the chosen options. The picker answers with the picked
 * image Uris, which {@link #getSelectedPhotos(Intent)} reads back.
 */
public class LPhotoHelper {
    public static final String EXTRA_MAX_CHOOSE_COUNT = "top.limuyang2.photolibrary.MaxChooseCount";
    public static final String EXTRA_COLUMNS_NUMBER = "top.limuyang2.photolibrary.ColumnsNumber";
    public static final String EXTRA_IMAGE_TYPES = "top.limuyang2.photolibrary.ImageTypes";
    public static final String EXTRA_PAUSE_ON_SCROLL = "top.limuyang2.photolibrary.PauseOnScroll";
    public static final String EXTRA_SINGLE_CHOOSE = "top.limuyang2.photolibrary.SingleChoose";
    public static final String EXTRA_OPEN_LAST_ALBUM = "top.limuyang2.photolibrary.OpenLastAlbum";
    /** Result extra: ArrayList of the picked image Uris. */
    public static final String EXTRA_SELECTED_PHOTOS = "top.limuyang2.photolibrary.SelectedPhotos";

    private final Builder builder;

    private LPhotoHelper(Builder builder) {
        this.builder = builder;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LPhotoPickerActivity.class);
        intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, builder.maxChooseCount);
        intent.putExtra(EXTRA_COLUMNS_NUMBER, builder.columnsNumber);
        intent.putExtra(EXTRA_IMAGE_TYPES, builder.imageTypes);
        intent.putExtra(EXTRA_PAUSE_ON_SCROLL, builder.pauseOnScroll);
        intent.putExtra(EXTRA_SINGLE_CHOOSE, builder.singleChoose);
        intent.putExtra(EXTRA_OPEN_LAST_ALBUM, builder.openLastAlbum);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The picked Uris in the order they were ticked. A null intent (cancelled pick) or an intent
     * without the extra gives an empty list.
     */
    public static ArrayList<Uri> getSelectedPhotos(Intent intent) {
        if (intent == null) return new ArrayList<>();
        ArrayList<Uri> list = intent.getParcelableArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return list == null ? new ArrayList<>() : list;
    }

    public static class Builder {
        private int maxChooseCount = 9;
        private int columnsNumber = 3;
        private String[] imageTypes = LPPImageType.ofAll();
        private boolean pauseOnScroll = false;
        private boolean singleChoose = false;
        private boolean openLastAlbum = false;

        public Builder maxChooseCount(int count) {
            this.maxChooseCount = Math.max(1, count);
            return this;
        }

        public Builder columnsNumber(int columns) {
            this.columnsNumber = Math.max(1, columns);
            return this;
        }

        public Builder imageType(String[] types) {
            this.imageTypes = types;
            return this;
        }

        public Builder pauseOnScroll(boolean pause) {
            this.pauseOnScroll = pause;
            return this;
        }

        public Builder isSingleChoose(boolean single) {
            this.singleChoose = single;
            return this;
        }

        public Builder isOpenLastAlbum(boolean openLast) {
            this.openLastAlbum = openLast;
            return this;
        }

        public LPhotoHelper build() {
            return new LPhotoHelper(this);
        }
    }
}
