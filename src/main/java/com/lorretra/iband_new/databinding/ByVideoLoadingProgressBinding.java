/*
 * Binds the video-loading progress layout: a LinearLayout root holding a ProgressBar under the
 * platform ID android.R.id.progress. bind looks up that one child and reuses the root itself as
 * progressIndicator. When the ProgressBar is absent, it throws a NullPointerException that names
 * the ID.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ByVideoLoadingProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  /**
   * Same object as rootView, exposed under its own name.
   */
  @NonNull
  public final LinearLayout progressIndicator;

  private ByVideoLoadingProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progress, @NonNull LinearLayout progressIndicator) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ByVideoLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ByVideoLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as this layout's root; parent, if any, only sets its layout
    // parameters.
    View root = inflater.inflate(R.layout.by_video_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ByVideoLoadingProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A framework ID, not the app's R, so the layout must declare the child with the android
      // namespace ID.
      id = android.R.id.progress;
      ProgressBar childProgress = (ProgressBar) rootView.findViewById(id);
      if (childProgress == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step cannot reach the exception.
      LinearLayout progressIndicator = (LinearLayout) rootView;

      return new ByVideoLoadingProgressBinding((LinearLayout) rootView, childProgress,
          progressIndicator);
    }
    // getResourceName also resolves framework IDs, giving the android-qualified name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
