/*
 * Gives typed access to the fragment_google_map layout by keeping only its root, a RelativeLayout.
 * No child view is looked up, so bind has no missing-ID failure.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

import java.util.Objects;

public final class FragmentGoogleMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentGoogleMapBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params; the attach happens afterwards and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_google_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoogleMapBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView. Otherwise the cast
    // requires the root to be a RelativeLayout.
    Objects.requireNonNull(rootView, "rootView");

    return new FragmentGoogleMapBinding((RelativeLayout) rootView);
  }
}
