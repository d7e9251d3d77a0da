/*
 * Holds one picker grid cell: a FrameLayout root with an ImageView and an LPPSmoothCheckBox, both
 * in final fields. inflate creates the cell and passes its root to bind. bind returns an instance
 * only when both ids resolve and throws a NullPointerException with the first missing id's name
 * otherwise.
 */
package top.limuyang2.photolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import top.limuyang2.photolibrary.R;
import top.limuyang2.photolibrary.widget.LPPSmoothCheckBox;

public final class LPpItemPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LPPSmoothCheckBox checkView;

  @NonNull
  public final ImageView imgView;

  private LPpItemPhotoPickerBinding(@NonNull FrameLayout rootView,
      @NonNull LPPSmoothCheckBox checkView, @NonNull ImageView imgView) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.imgView = imgView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LPpItemPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LPpItemPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the cell root itself, which bind needs, while a given parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.l_pp_item_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LPpItemPhotoPickerBinding bind(@NonNull View rootView) {
    int id;
    // checkView is tried before imgView, so if both are absent the error names checkView.
    missingId: {
      id = R.id.checkView;
      // The view under this id must be an LPPSmoothCheckBox, or the cast throws
      // ClassCastException.
      LPPSmoothCheckBox checkView = (LPPSmoothCheckBox) rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = (ImageView) rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new LPpItemPhotoPickerBinding((FrameLayout) rootView, checkView, imgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
