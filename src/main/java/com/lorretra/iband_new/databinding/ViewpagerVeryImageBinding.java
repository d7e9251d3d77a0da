/*
 * Inflates or wraps the viewpager_very_image layout: a FrameLayout root holding a ProgressBar and
 * a PhotoView, both exposed as fields. Inflation ends in bind, which finds loading and then
 * zoom_image_view by id and throws a NullPointerException naming the first one missing.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.lorretra.iband_new.R;

public final class ViewpagerVeryImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final PhotoView zoomImageView;

  private ViewpagerVeryImageBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loading,
      @NonNull PhotoView zoomImageView) {
    this.rootView = rootView;
    this.loading = loading;
    this.zoomImageView = zoomImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerVeryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerVeryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation hands the layout root, not parent, to bind; with attachToParent true
    // the root is added to parent afterwards, so parent must be non-null.
    View root = inflater.inflate(R.layout.viewpager_very_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerVeryImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // Only reached once loading was found; if both views are missing the message names loading,
      // since that lookup runs first.
      id = R.id.zoom_image_view;
      PhotoView zoomImageView = rootView.findViewById(id);
      if (zoomImageView == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root is another type.
      return new ViewpagerVeryImageBinding((FrameLayout) rootView, loading, zoomImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
