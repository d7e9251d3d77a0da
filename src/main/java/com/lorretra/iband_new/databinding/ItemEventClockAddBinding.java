/*
 * Wraps the item_event_clock_add layout, whose only bound view is its root LinearLayout, exposed
 * both through getRoot and as the public llView field. The inflate overloads build the tree and
 * call bind. bind performs no child lookups, so it cannot fail on a missing ID.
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

public final class ItemEventClockAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llView;

  private ItemEventClockAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llView) {
    this.rootView = rootView;
    this.llView = llView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventClockAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventClockAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_clock_add, parent, false);
    // A true attachToParent needs a non-null parent, and the root is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventClockAddBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and be stored, since no findViewById
    // call follows that would fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llView = (LinearLayout) rootView;

    return new ItemEventClockAddBinding((LinearLayout) rootView, llView);
  }
}
