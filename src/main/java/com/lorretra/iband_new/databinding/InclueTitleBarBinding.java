/*
 * Binds the inclue_title_bar layout: a LinearLayout root with three required TextViews found by
 * dialog_cancel, dialog_ok and dialog_title. Both inflate overloads inflate the layout and pass it
 * to bind, which collects the three views and returns a binding only when none is missing.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class InclueTitleBarBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView dialogCancel;

  public final TextView dialogOk;

  public final TextView dialogTitle;

  private InclueTitleBarBinding(LinearLayout rootView, TextView dialogCancel, TextView dialogOk,
      TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogOk = dialogOk;
    this.dialogTitle = dialogTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InclueTitleBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InclueTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching is done by addView
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.inclue_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InclueTitleBarBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The ids are checked in the order cancel, ok, title. If dialog_ok and dialog_title were both
    // missing, id would hold dialog_ok and the message would name only that.
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      TextView dialogOk = rootView.findViewById(id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even with all
      // three TextViews present.
      return new InclueTitleBarBinding((LinearLayout) rootView, dialogCancel, dialogOk,
          dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
