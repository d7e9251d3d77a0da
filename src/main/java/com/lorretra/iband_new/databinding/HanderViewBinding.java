/*
 * Wraps the hander_view layout, whose LinearLayout root is the only view the binding exposes.
 * There are no child lookups, so binding cannot fail on a missing id.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class HanderViewBinding implements ViewBinding {

  private final LinearLayout rootView;

  private HanderViewBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HanderViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HanderViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.hander_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HanderViewBinding bind(View rootView) {
    // With no child lookups, nothing else would reject null, since a cast of null succeeds. This
    // check therefore keeps a binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HanderViewBinding((LinearLayout) rootView);
  }
}
