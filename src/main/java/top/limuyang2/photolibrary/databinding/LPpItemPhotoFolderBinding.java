/*
 * Holds one folder list row: a LinearLayout root with a name TextView, a count TextView and an
 * ImageView, each kept in a final field. inflate builds the row from its layout and hands the root
 * to bind. bind checks the three ids in turn and stops at the first absent one, throwing with that
 * id's resource name, so a returned row binding is always complete.
 */
package top.limuyang2.photolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import top.limuyang2.photolibrary.R;

public final class LPpItemPhotoFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView folderCount;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ImageView folderPhotoIv;

  private LPpItemPhotoFolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView folderCount, @NonNull TextView folderName,
      @NonNull ImageView folderPhotoIv) {
    this.rootView = rootView;
    this.folderCount = folderCount;
    this.folderName = folderName;
    this.folderPhotoIv = folderPhotoIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LPpItemPhotoFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LPpItemPhotoFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the row's own root, even when parent is given
    // for layout params. The manual addView below is the only attach step.
    View root = inflater.inflate(R.layout.l_pp_item_photo_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LPpItemPhotoFolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is count, name, then image. A row missing both name and image is therefore
    // reported as missing folder_name.
    missingId: {
      id = R.id.folder_count;
      TextView folderCount = (TextView) rootView.findViewById(id);
      if (folderCount == null) {
        break missingId;
      }

      id = R.id.folder_name;
      TextView folderName = (TextView) rootView.findViewById(id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.folder_photo_iv;
      ImageView folderPhotoIv = (ImageView) rootView.findViewById(id);
      if (folderPhotoIv == null) {
        break missingId;
      }

      // Requires the row root to be a LinearLayout; another root type throws ClassCastException
      // here.
      return new LPpItemPhotoFolderBinding((LinearLayout) rootView, folderCount, folderName,
          folderPhotoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
