/*
 * Binds the item_color layout, whose root RelativeLayout is exposed both through getRoot and as
 * the rlUnitView field. The two other children are plain Views, found by id in bind after either
 * inflate overload builds the tree.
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

public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlUnitView;

  @NonNull
  public final View view;

  @NonNull
  public final View viewBg;

  private ItemColorBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlUnitView,
      @NonNull View view, @NonNull View viewBg) {
    this.rootView = rootView;
    this.rlUnitView = rlUnitView;
    this.view = view;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is set, and a null parent then fails at
    // addView.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    RelativeLayout rlUnitView = (RelativeLayout) rootView;

    int id;
    // Each failed lookup breaks out with id naming the view that was not found.
    missingId: {
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // rootView and rlUnitView hold the same object, so changes through either field affect the
      // whole row.
      return new ItemColorBinding((RelativeLayout) rootView, rlUnitView, view, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
