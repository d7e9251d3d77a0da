/*
 * Wraps the URL-load error layout, whose LinearLayout root has no children referenced by ID, so
 * the binding exposes only the root. inflate creates the view and passes it to bind, which needs
 * no lookups.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

import java.util.Objects;

public final class ByLoadUrlErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ByLoadUrlErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ByLoadUrlErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ByLoadUrlErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.by_load_url_error, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ByLoadUrlErrorBinding bind(@NonNull View rootView) {
    // With no lookups that can fail, this explicit check is the only guard; a null root throws
    // NullPointerException with the message rootView, before the cast.
    Objects.requireNonNull(rootView, "rootView");

    return new ByLoadUrlErrorBinding((LinearLayout) rootView);
  }
}
