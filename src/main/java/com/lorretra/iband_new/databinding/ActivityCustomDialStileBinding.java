/*
 * Binds the activity_custom_dial_stile layout. inflate creates the tree, and bind requires a
 * RecyclerView with the rv_dial_stile ID under the LinearLayout root before returning a binding
 * that holds both.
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

public final class ActivityCustomDialStileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDialStile;

  private ActivityCustomDialStileBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDialStile) {
    this.rootView = rootView;
    this.rvDialStile = rvDialStile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomDialStileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomDialStileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout's own root for bind. A null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_custom_dial_stile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomDialStileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_dial_stile;
      // Assigning to RecyclerView casts the found view; a view with this ID of another type throws
      // ClassCastException rather than the missing-view error.
      RecyclerView rvDialStile = rootView.findViewById(id);
      if (rvDialStile == null) {
        break missingId;
      }

      return new ActivityCustomDialStileBinding((LinearLayout) rootView, rvDialStile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
