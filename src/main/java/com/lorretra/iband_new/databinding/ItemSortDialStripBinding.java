/*
 * Binds item_sort_dial_strip, a RelativeLayout root containing one ImageView with ID iv_one;
 * inflate creates the views and bind resolves that image or throws NullPointerException with its
 * resource name.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ItemSortDialStripBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOne;

  private ItemSortDialStripBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOne) {
    this.rootView = rootView;
    this.ivOne = ivOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortDialStripBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied and the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortDialStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sort_dial_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortDialStripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null result means the inflated layout has no iv_one anywhere under the root.
      ImageView ivOne = rootView.findViewById(R.id.iv_one);
      if (ivOne == null) {
        id = R.id.iv_one;
        break missingId;
      }

      // Cast fails with ClassCastException if the root is not a RelativeLayout.
      return new ItemSortDialStripBinding((RelativeLayout) rootView, ivOne);
    }
    // Only the failure path reaches here, with id always R.id.iv_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
