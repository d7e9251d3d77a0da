/*
 * Wraps the dialog_date_select layout, whose root must be a LinearLayout, and exposes its single
 * DatePicker. inflate builds the view tree and passes it to bind. bind finds the picker by id and
 * throws NullPointerException naming the id if it is absent.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class DialogDateSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker dpDate;

  /**
   * Only bind calls this, and only after the picker lookup has succeeded.
   */
  private DialogDateSelectBinding(@NonNull LinearLayout rootView, @NonNull DatePicker dpDate) {
    this.rootView = rootView;
    this.dpDate = dpDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a true attachToParent is honored by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dp_date;
      DatePicker dpDate = rootView.findViewById(id);
      if (dpDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated or given root is not a LinearLayout.
      return new DialogDateSelectBinding((LinearLayout) rootView, dpDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
