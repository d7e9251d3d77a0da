/*
 * Binds item_pop_watch_type, a LinearLayout root holding three LinearLayout children for delete,
 * edit and name. inflate creates the tree, and bind looks up the three children by ID, then reuses
 * the root itself as llView.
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

public final class ItemPopWatchTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linDelete;

  @NonNull
  public final LinearLayout linEdit;

  @NonNull
  public final LinearLayout linName;

  /**
   * Not a child: holds the same object as rootView.
   */
  @NonNull
  public final LinearLayout llView;

  private ItemPopWatchTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linDelete, @NonNull LinearLayout linEdit,
      @NonNull LinearLayout linName, @NonNull LinearLayout llView) {
    this.rootView = rootView;
    this.linDelete = linDelete;
    this.linEdit = linEdit;
    this.linName = linName;
    this.llView = llView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopWatchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopWatchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; with attachToParent true, the addView below attaches it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_pop_watch_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopWatchTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order lin_delete, lin_edit, lin_name; the first absent one is the one
      // reported.
      LinearLayout linDelete = rootView.findViewById(R.id.lin_delete);
      if (linDelete == null) {
        id = R.id.lin_delete;
        break missingId;
      }

      LinearLayout linEdit = rootView.findViewById(R.id.lin_edit);
      if (linEdit == null) {
        id = R.id.lin_edit;
        break missingId;
      }

      LinearLayout linName = rootView.findViewById(R.id.lin_name);
      if (linName == null) {
        id = R.id.lin_name;
        break missingId;
      }

      // Cast after the lookups, so a wrong root type surfaces as ClassCastException only once all
      // three children exist.
      LinearLayout llView = (LinearLayout) rootView;

      return new ItemPopWatchTypeBinding((LinearLayout) rootView, linDelete, linEdit, linName,
          llView);
    }
    // Resolves the recorded ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
