/*
 * Gives typed access to the views of the item_module_edit layout: inflate builds the view tree and
 * passes its root to bind, which finds each required child by ID and stores it through the private
 * constructor. A failed lookup throws NullPointerException carrying the missing ID's resource
 * name.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ItemModuleEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up: bind casts the root itself, so this is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout containerModule;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final TextView tvModule;

  private ItemModuleEditBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerModule, @NonNull ImageView ivControl,
      @NonNull ImageView ivSort, @NonNull TextView tvModule) {
    this.rootView = rootView;
    this.containerModule = containerModule;
    this.ivControl = ivControl;
    this.ivSort = ivSort;
    this.tvModule = tvModule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuleEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is left to addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_module_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RelativeLayout containerModule = (RelativeLayout) rootView;

      // id is set before each lookup, so after a break it still names the view that was null.
      id = R.id.iv_control;
      ImageView ivControl = rootView.findViewById(id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.tv_module;
      TextView tvModule = rootView.findViewById(id);
      if (tvModule == null) {
        break missingId;
      }

      return new ItemModuleEditBinding((RelativeLayout) rootView, containerModule, ivControl,
          ivSort, tvModule);
    }
    // Reached only by break; e.g. a null iv_sort leaves id as R.id.iv_sort for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
