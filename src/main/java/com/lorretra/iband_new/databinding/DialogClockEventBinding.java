/*
 * Binds the clock-event dialog layout: a LinearLayout root with an EditText and three TextViews.
 * bind resolves ed, textView, tv_cancel and tv_confirm in that order and builds the binding only
 * if every lookup succeeds. The first null lookup leaves the labeled block, and its ID is reported
 * by name in a NullPointerException. The binding holds references only and reads or writes no text
 * itself.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class DialogClockEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ed;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so instances only come from bind.
   */
  private DialogClockEventBinding(@NonNull LinearLayout rootView, @NonNull EditText ed,
      @NonNull TextView textView, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ed = ed;
    this.textView = textView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClockEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClockEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_clock_event, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClockEventBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so a break leaves it on the failing ID.
    int id;
    missingId: {
      id = R.id.ed;
      // Example: if the layout lacks ed, the search stops here and the message names ed before any
      // TextView is checked.
      EditText ed = (EditText) rootView.findViewById(id);
      if (ed == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; another root type throws ClassCastException.
      return new DialogClockEventBinding((LinearLayout) rootView, ed, textView, tvCancel,
          tvConfirm);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
