/*
 * Binds the item_watch_type_image layout: a LinearLayout root, exposed again as rlUnitView,
 * holding one check box. inflate builds the tree and bind performs the single lookup. A missing
 * check box throws a NullPointerException naming its id.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ItemWatchTypeImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout rlUnitView;

  private ItemWatchTypeImageBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout rlUnitView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.rlUnitView = rlUnitView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchTypeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchTypeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params; the addView below attaches, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_watch_type_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchTypeImageBinding bind(@NonNull View rootView) {
    // With only one lookup, the error is raised inline instead of through a labelled block.
    int id = R.id.checkBox;
    CheckBox checkBox = rootView.findViewById(id);
    if (checkBox == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rlUnitView is the root itself, so a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout rlUnitView = (LinearLayout) rootView;

    return new ItemWatchTypeImageBinding((LinearLayout) rootView, checkBox, rlUnitView);
  }
}
