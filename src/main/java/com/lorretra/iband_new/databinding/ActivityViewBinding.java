/*
 * Inflates activity_view and exposes a RecyclerView plus a nested LayoutTitlebarBinding built from
 * the view found under layout_titlebar. bind looks up layout_titlebar, binds it through
 * LayoutTitlebarBinding.bind, and only then searches for rv_view. The first ID not found ends bind
 * with a NullPointerException naming it.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object rather than a view, so callers reach the title bar's children through its
   * fields.
   */
  @NonNull
  public final LayoutTitlebarBinding layoutTitlebar;

  @NonNull
  public final RecyclerView rvView;

  private ActivityViewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitlebarBinding layoutTitlebar, @NonNull RecyclerView rvView) {
    this.rootView = rootView;
    this.layoutTitlebar = layoutTitlebar;
    this.rvView = rvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_titlebar;
      // Looked up as a plain View, since it is only handed on to LayoutTitlebarBinding.bind.
      View layoutTitlebar = rootView.findViewById(id);
      if (layoutTitlebar == null) {
        break missingId;
      }
      // Runs before the rv_view check. If rv_view then turns out to be missing, this nested
      // binding is dropped and the exception names rv_view.
      LayoutTitlebarBinding binding_layoutTitlebar = LayoutTitlebarBinding.bind(layoutTitlebar);

      id = R.id.rv_view;
      RecyclerView rvView = rootView.findViewById(id);
      if (rvView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityViewBinding((LinearLayout) rootView, binding_layoutTitlebar, rvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
