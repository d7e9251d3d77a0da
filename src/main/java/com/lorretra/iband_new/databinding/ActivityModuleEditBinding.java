/*
 * Binds the activity_module_edit layout, which exposes no child views, only its ConstraintLayout
 * root. The inflate overloads build the tree and pass it to bind. bind checks the argument for
 * null and casts it.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityModuleEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityModuleEditBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModuleEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModuleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_module_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModuleEditBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else to dereference rootView. Without this check, a
    // null would pass the cast and yield a binding whose getRoot() returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException unless the root is a ConstraintLayout or a subclass
    // of it.
    return new ActivityModuleEditBinding((ConstraintLayout) rootView);
  }
}
