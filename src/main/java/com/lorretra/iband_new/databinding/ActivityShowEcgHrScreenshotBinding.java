/*
 * Wraps the screenshot screen's view tree. Each inflate overload builds the tree from the layout
 * resource and passes its root to bind, which finds the one required image view by id and keeps it
 * with the FrameLayout root in fields that never change after construction.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityShowEcgHrScreenshotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView screenshotShow;

  private ActivityShowEcgHrScreenshotBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView screenshotShow) {
    this.rootView = rootView;
    this.screenshotShow = screenshotShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowEcgHrScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowEcgHrScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. Attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_show_ecg_hr_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowEcgHrScreenshotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block and skips the constructor call, leaving id set to
    // the missing view's id.
    missingId: {
      id = R.id.screenshot_show;
      ImageView screenshotShow = rootView.findViewById(id);
      if (screenshotShow == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a FrameLayout.
      return new ActivityShowEcgHrScreenshotBinding((FrameLayout) rootView, screenshotShow);
    }
    // Converts the id into its package:type/entry resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
