/*
 * Binds item_pop_end_button, whose only exposed view is the LinearLayout root itself, so bind does
 * no ID lookups and cannot report a missing child.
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

public final class ItemPopEndButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind just casts the root.
   */
  @NonNull
  public final LinearLayout llView;

  private ItemPopEndButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llView) {
    this.rootView = rootView;
    this.llView = llView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopEndButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopEndButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pop_end_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopEndButtonBinding bind(@NonNull View rootView) {
    // With no lookup here, nothing else would fail on null, since casting null succeeds; this
    // check stops a binding being built around a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout llView = (LinearLayout) rootView;

    return new ItemPopEndButtonBinding((LinearLayout) rootView, llView);
  }
}
