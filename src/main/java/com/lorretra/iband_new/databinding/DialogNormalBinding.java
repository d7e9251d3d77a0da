/*
 * Binds the dialog_normal layout: two Buttons, a description TextView, and the LinearLayout root,
 * which is exposed both through getRoot and as llRoot. bind looks up goto_cancel, goto_now and
 * tvDesc by id and aborts at the first one missing with a NullPointerException naming it. llRoot
 * is not looked up, so it can never cause that failure.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class DialogNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button gotoCancel;

  @NonNull
  public final Button gotoNow;

  /**
   * Holds the same object as rootView, since bind assigns the root itself to it.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvDesc;

  private DialogNormalBinding(@NonNull LinearLayout rootView, @NonNull Button gotoCancel,
      @NonNull Button gotoNow, @NonNull LinearLayout llRoot, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.gotoCancel = gotoCancel;
    this.gotoNow = gotoNow;
    this.llRoot = llRoot;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets a parent supply layout params without the inflater attaching the
    // view; addView attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.goto_cancel;
      Button gotoCancel = rootView.findViewById(id);
      if (gotoCancel == null) {
        break missingId;
      }

      id = R.id.goto_now;
      Button gotoNow = rootView.findViewById(id);
      if (gotoNow == null) {
        break missingId;
      }

      // Cast, not found by id: the root view doubles as llRoot, and a root that is not a
      // LinearLayout throws ClassCastException here, before tvDesc is checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      return new DialogNormalBinding((LinearLayout) rootView, gotoCancel, gotoNow, llRoot, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
