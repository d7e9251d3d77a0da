/*
 * Binds item_new_alert, whose LinearLayout root contains a single AlertMenuItems view exposed as
 * menu; inflate builds the layout and bind looks that view up by ID.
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
import com.lorretra.iband_new.view.items.AlertMenuItems;

public final class ItemNewAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlertMenuItems menu;

  private ItemNewAlertBinding(@NonNull LinearLayout rootView, @NonNull AlertMenuItems menu) {
    this.rootView = rootView;
    this.menu = menu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater itself; when attachToParent is true, addView below attaches it,
    // so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_new_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one required child, so a null here is the only way to reach the exception below.
      AlertMenuItems menu = rootView.findViewById(R.id.menu);
      if (menu == null) {
        id = R.id.menu;
        break missingId;
      }

      // Cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemNewAlertBinding((LinearLayout) rootView, menu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
