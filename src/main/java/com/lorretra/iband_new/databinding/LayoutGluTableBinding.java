/*
 * Binds the layout_glu_table layout: a LinearLayout root with one TextView, tv_version. inflate
 * builds the tree and bind finds that view, throwing a NullPointerException with its resource name
 * if it is absent.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class LayoutGluTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVersion;

  private LayoutGluTableBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGluTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params come from the layout alone and the caller attaches the
    // root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGluTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below attaches the root and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_glu_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGluTableBinding bind(@NonNull View rootView) {
    // A single lookup, so the error is raised inline without a labelled block.
    int id = R.id.tv_version;
    TextView tvVersion = rootView.findViewById(id);
    if (tvVersion == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutGluTableBinding((LinearLayout) rootView, tvVersion);
  }
}
